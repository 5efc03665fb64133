/*
 * Lays out the drawer list vertically in reverse order and attaches a LinearSnapHelper. When
 * scrolling stops, it reports to the callback the layout position of the child nearest the list's
 * center. onAttachedToWindow must run first, because it sets the recyclerView that the idle
 * handler reads.
 */
package com.ralvevia.mojopro

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

class SliderLayoutManagerLandscape(context: Context?) : LinearLayoutManager(context) {
    var callback: OnItemSelectedListener? = null
    private lateinit var recyclerView: RecyclerView


    init {
        orientation = RecyclerView.VERTICAL
        reverseLayout = true
        stackFromEnd = false
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        this.recyclerView = view!!
        val linearSnapHelper = LinearSnapHelper()
        linearSnapHelper.attachToRecyclerView(this.recyclerView)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Horizontal deltas are fed into vertical scrolling while the orientation is vertical;
        // otherwise no horizontal scroll is consumed.
        return if (orientation == VERTICAL) super.scrollVerticallyBy(dx, recycler, state) else 0
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val recyclerViewCenterX = recyclerViewCenterX
            var minDistance = recyclerView.height
            // position stays -1 when no child is nearer than the list height, and that -1 is still
            // passed to the callback.
            var position = -1
            // pick the child whose center is closest to the list center
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                // Midpoint is bottom plus half of (top - bottom); for example, top 100 and bottom
                // 300 give 300 + (-100) = 200.
                val distance: Int = Math.abs(
                    getDecoratedBottom(child) +
                            (getDecoratedTop(child) - getDecoratedBottom(child)) / 2 - recyclerViewCenterX
                )
                if (distance < minDistance) {
                    minDistance = distance
                    position = recyclerView.getChildLayoutPosition(child)
                }
            }
            if (callback != null) callback!!.onItemSelected(position)
        }
    }

    private val recyclerViewCenterX: Int
        get() {
            // top - bottom is minus the height, so the result is about height/2; for example,
            // height 800 gives -400 + 800 = 400.
            val extraLayoutSpace = (recyclerView.top - recyclerView.bottom)
            return extraLayoutSpace / 2 + recyclerView.height
        }

    interface OnItemSelectedListener {
        fun onItemSelected(layoutPosition: Int)
    }

}
