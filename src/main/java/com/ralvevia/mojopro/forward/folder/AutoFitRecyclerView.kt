/*
 * A RecyclerView that lays out a grid whose column count follows its measured width. The
 * columnWidth XML attribute is read once at construction, and each measure pass divides the width
 * by it to set the span count.
 */
package com.ralvevia.mojopro.forward.folder

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoFitRecyclerView : RecyclerView {
    private var manager: GridLayoutManager? = null
    private var columnWidth = 10

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val attrsArray = intArrayOf(android.R.attr.columnWidth)
            val array = context.obtainStyledAttributes(attrs, attrsArray)
            // If the attribute is absent this gives -1, which turns off auto-fit in onMeasure and
            // leaves a single column.
            columnWidth = array.getDimensionPixelSize(0, -1)
            array.recycle()
        }

        // Set up a default grid layout manager
        manager = GridLayoutManager(getContext(), 1)
        layoutManager = manager
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (columnWidth > 0) {
            // Example: a width of 1080 px with 300 px columns gives 3 spans, and the result is
            // forced to at least 1 for narrow views.
            val spanCount = Math.max(1, measuredWidth / columnWidth)
            manager!!.spanCount = spanCount
        }
    }
}
