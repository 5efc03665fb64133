/*
 * Moves the pager to the slider's selected position, stores it as itemPosition, marks it in the
 * drawer adapter, then hides both pointers 1000 ms later.
 */
package com.ralvevia.mojopro

import android.os.Handler
import android.os.Looper

class SetRightNavItemSelectedListener(val activity: MainActivity) : SliderLayoutManagerLandscape.OnItemSelectedListener {
    override fun onItemSelected(layoutPosition: Int) {
        activity.viewPageLand.setCurrentItem(layoutPosition)
        activity.itemPosition = layoutPosition
        activity.adapter?.setSelecteditem(layoutPosition)
        Handler(Looper.getMainLooper()).postDelayed(
            SetRightNavPointerRunnable(this),
            1000
        )
    }
}
