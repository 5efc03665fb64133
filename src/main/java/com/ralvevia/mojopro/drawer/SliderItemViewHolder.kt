/*
 * Finds each drawer row's child views once, when the holder is created, so that DrawerAdapter's
 * binds only set text, images, rotation and visibility. Each lookup throws if the inflated layout
 * lacks a view with that ID.
 */
package com.ralvevia.mojopro.drawer

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralvevia.mojopro.R

class SliderItemViewHolder(

    itemView:View
) : RecyclerView.ViewHolder(itemView) {
    var image: ImageView = itemView.findViewById(R.id.nav_icon)
    var textItem: TextView = itemView.findViewById(R.id.titleTextView)


    var iconCheck: ImageView = itemView.findViewById(R.id.icon_check)
    /**
     * Container whose rotation DrawerAdapter sets from icOrientation on every bind.
     */
    var container:LinearLayout=itemView.findViewById(R.id.parentView)
    /**
     * A ConstraintLayout, so setting its visibility shows or hides everything it contains at once.
     */
    var iconForwardIn: ConstraintLayout = itemView.findViewById(R.id.icon_forwardIn)
    var iconForwardOut: ImageView = itemView.findViewById(R.id.icon_forward_pause)
    /**
     * Badge that row 2 fills with the queue count, or "9+" when the count is outside 0 to 9.
     */
    var forwardQueueSize: TextView = itemView.findViewById(R.id.forwardNumbersTextView)

    }
