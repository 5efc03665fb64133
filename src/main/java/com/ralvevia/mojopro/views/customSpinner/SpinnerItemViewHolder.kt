/*
 * Holds one spinner row and looks up its R.id.textTextView once at creation, so each bind can set
 * the text directly.
 */
package com.ralvevia.mojopro.views.customSpinner

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralvevia.mojopro.R

class SpinnerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var textItem: TextView = itemView.findViewById(R.id.textTextView)

}
