/*
 * Fills a RecyclerView of drawer rows, picking each row's DrawerItem by position and by whether
 * the view model holds six drawer items or another count. Callers push state through the setters
 * (selected position, forward queue count, icon visibilities), and each setter stores its value in
 * a field and then rebinds every row with notifyDataSetChanged. onBindViewHolder reads those
 * fields on each bind. Row 2 shows the queue badge and the forward icons, and the animated image
 * sits on row 3 for six items or row 4 for seven. Clicks on any row reach the optional callback
 * with the clicked view.
 */
package com.ralvevia.mojopro.drawer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvevia.mojopro.MainViewModel
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.enums.DrawerItem
import com.ralvevia.mojopro.utils.DrawerIdData

class DrawerAdapter(

    private val context: Context,
    private val mainViewModel: MainViewModel
) :
    RecyclerView.Adapter<SliderItemViewHolder>() {
    /**
     * Set by the owner; while null, row clicks do nothing.
     */
    var callback: Callback? = null
    /**
     * Overwritten on every bind, so it holds the item of the row bound most recently, not of any
     * fixed row.
     */
    lateinit var drawerItemId: DrawerItem
    private lateinit var itemView: View
    private lateinit var holderView: View
    var isStartAnimation = false
    /**
     * Keeps the frame animation from the last bind that loaded R.drawable.ic_animation, so the
     * white tint applied to unselected rows also reaches this drawable when another row is bound.
     */
    private var wifiAnimation: AnimationDrawable? = null
    private val array = SparseBooleanArray()
    /**
     * Selected adapter position, compared with holder.adapterPosition on bind to choose orange or
     * white; it starts at 0, so the first row is highlighted until setSelecteditem is called.
     */
    private var pos: Int? = 0
    /**
     * Visibility given to the check icon of the animated row (row 3 for six items, row 4 for
     * seven) on its next bind.
     */
    private var checkVisibility: Int = View.INVISIBLE
    private var forwardOutIconVisibility: Int = View.INVISIBLE
    /**
     * Rotation in degrees given to every row's container on bind; a change shows only after the
     * rows are rebound.
     */
    var icOrientation:Float=1.0f

    /**
     * Count shown in row 2's badge on the next bind.
     */
    private var forwardQueueSize: Int = 0
    private var forwardInIconVisibility: Int = View.INVISIBLE
    /**
     * One listener shared by all rows, attached to each inflated row in onCreateViewHolder.
     */
    private val clickListener = View.OnClickListener {
        it?.let { view ->
            callback?.onItemClicked(view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderItemViewHolder {
        itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_drawer, parent, false)
        itemView.setOnClickListener(clickListener)
        return SliderItemViewHolder(itemView)
    }

    /**
     * pos was just assigned a non-null Int, so pos!! cannot throw here; the full rebind that
     * follows returns the previously selected row to white.
     */
    fun setSelecteditem(selecteditem: Int) {
        pos = selecteditem
        notifyItemChanged(pos!!)
        notifyDataSetChanged()
    }

    fun setForwardQueueSize(queueSize: Int) {
        forwardQueueSize = queueSize
        notifyItemChanged(queueSize)
        notifyDataSetChanged()
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE, which row 2 applies to its outgoing
     * forward icon on its next bind.
     */
    fun setVisibilityForwardOutIcon(visibilityStatus: Int) {
        forwardOutIconVisibility = visibilityStatus
        notifyItemChanged(forwardOutIconVisibility)
        notifyDataSetChanged()
    }

    /**
     * Takes a View visibility constant, which row 2 applies to its incoming forward group on its
     * next bind.
     */
    fun setVisibilityForwardInIcon(visibilityStatus: Int) {
        forwardInIconVisibility = visibilityStatus
        notifyItemChanged(forwardInIconVisibility)
        notifyDataSetChanged()
    }

    fun setVisibilityCheck(visibilityStatus: Int) {
        checkVisibility = visibilityStatus
        notifyItemChanged(checkVisibility)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mainViewModel.drawerItems.size
    }


    /**
     * Used when the drawer does not hold exactly six items: positions 0 to 5 map to the same index
     * of DrawerIdData.getDrawerData(), and any other position, negatives included, maps to index
     * 6; for example, position 6 gives index 6.
     */
    fun mapPositionToDrawerItemIdWithMission(position: Int): DrawerItem {
        return when (position) {
            0 -> DrawerIdData.getDrawerData()[0]
            1 -> DrawerIdData.getDrawerData()[1]
            2 -> DrawerIdData.getDrawerData()[2]
            3 -> DrawerIdData.getDrawerData()[3]
            4 -> DrawerIdData.getDrawerData()[4]
            5 -> DrawerIdData.getDrawerData()[5]
            else -> DrawerIdData.getDrawerData()[6]
        }
    }

    /**
     * Used when the drawer holds exactly six items: positions 0 to 4 map to the same index, and
     * any other position maps to index 5.
     */
    fun mapPositionToDrawerItemId(position: Int): DrawerItem {
        return when (position) {
            0 -> DrawerIdData.getDrawerData()[0]
            1 -> DrawerIdData.getDrawerData()[1]
            2 -> DrawerIdData.getDrawerData()[2]
            3 -> DrawerIdData.getDrawerData()[3]
            4 -> DrawerIdData.getDrawerData()[4]
            else -> DrawerIdData.getDrawerData()[5]
        }
    }

    override fun onBindViewHolder(
        holder: SliderItemViewHolder,
        position: Int
    ) {
        if (mainViewModel.drawerItems.size == 6) {
            drawerItemId = mapPositionToDrawerItemId(position)
        } else {
            drawerItemId = mapPositionToDrawerItemIdWithMission(position)
        }
        // A fresh view model per bind supplies this row's title string resource and image
        // resource.
        val viewModel = DrawerItemViewModel(drawerItemId)

        holderView = holder.container
        holderView.rotation=icOrientation
        holder.textItem.setText(viewModel.title)
        // Holders are reused, so all three icons start hidden and only the row 2, 3 or 4 branches
        // below show them again.
        holder.iconCheck.visibility = View.INVISIBLE
        holder.iconForwardIn.visibility = View.INVISIBLE
        holder.iconForwardOut.visibility = View.INVISIBLE
        // Example: a forwardQueueSize of 12 shows "9+", and 4 shows "4".
        if (position == 2) {

            // Counts of 0 to 9 are shown as digits; negatives and 10 or more all show "9+".
            if ((0..9).contains(forwardQueueSize)) {
                holder.forwardQueueSize.text = forwardQueueSize.toString()
            } else
                holder.forwardQueueSize.text = "9+"

            holder.iconForwardIn.visibility = forwardInIconVisibility
            holder.iconForwardOut.visibility = forwardOutIconVisibility
            holder.image.setImageResource(0)
            holder.image.setImageResource(viewModel.image)
        } else if (position == 3) {
            // With six items, row 3 carries the animation; with seven, row 3 shows its static
            // image and its check icon is always visible.
            if (mainViewModel.drawerItems.size == 6) {
                holder.iconCheck.visibility = checkVisibility
                holder.image.setImageResource(0)
                holder.image.setImageResource(R.drawable.ic_animation)
                // The cast throws ClassCastException unless ic_animation inflates to an
                // AnimationDrawable.
                val frameAnimation: AnimationDrawable = holder.image.drawable as AnimationDrawable
                wifiAnimation = frameAnimation
                // The flag is read only at bind time, so changing isStartAnimation takes effect
                // after the next rebind.
                if (isStartAnimation) frameAnimation.start()
            } else {
                holder.iconCheck.visibility = View.VISIBLE
                holder.image.setImageResource(0)
                holder.image.setImageResource(viewModel.image)

            }
        } else if (position == 4) {
            // With seven items, row 4 carries the animation and the check visibility set through
            // setVisibilityCheck.
            if (mainViewModel.drawerItems.size == 7) {
                holder.iconCheck.visibility = checkVisibility
                holder.image.setImageResource(0)
                holder.image.setImageResource(R.drawable.ic_animation)
                val frameAnimation: AnimationDrawable = holder.image.drawable as AnimationDrawable
                wifiAnimation = frameAnimation

                if (isStartAnimation) {
                    frameAnimation.start()
                }

            } else {
                holder.image.setImageResource(0)
                holder.image.setImageResource(viewModel.image)
            }
        } else {
            holder.image.setImageResource(0)
            holder.image.setImageResource(viewModel.image)
        }


        // Only the row whose adapter position equals pos is orange; every other row is white.
        if (pos != holder.adapterPosition) {
            holder.textItem.setTextColor(Color.WHITE)
            holder.image.setColorFilter(Color.WHITE)
            wifiAnimation?.setTintList(ColorStateList.valueOf(Color.WHITE))
        } else {
            holder.textItem.setTextColor(context.getColor(R.color.orange))
            holder.image.setColorFilter(context.getColor(R.color.orange))
        }
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


}
