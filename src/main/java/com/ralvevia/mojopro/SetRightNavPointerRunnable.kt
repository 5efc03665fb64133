/*
 * Hides both drawer pointer arrows; posted by the item-selected listener 1000 ms after a
 * selection.
 */
package com.ralvevia.mojopro

import android.view.View

class SetRightNavPointerRunnable(val parent: SetRightNavItemSelectedListener) : Runnable {
    override fun run() {
        parent.activity.downPointer.visibility = View.INVISIBLE
        parent.activity.upPointer.visibility = View.INVISIBLE
    }
}
