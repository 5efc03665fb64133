/*
 * Adds a 4 dp inset on all four sides of every item, converting it to pixels once at construction.
 */
package com.ralvevia.mojopro.forward.folder

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralvevia.mojopro.utils.ScreenUtils

/**
 * Puts the same small margin around every grid cell.
 */
class MarginDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val margin = ScreenUtils.dpToPx(context, 4f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Neighbouring items each add their own inset, so inner gaps are 8 dp while outer edges
        // get 4 dp.
        outRect.set(margin, margin, margin, margin)
    }
}
