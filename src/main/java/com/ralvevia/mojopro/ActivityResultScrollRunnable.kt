/*
 * Smoothly scrolls the drawer list to the position stored in SharedPref under "lastPagePosition",
 * read with 0 as default, reaching the activity through its parent runnable.
 */
package com.ralvevia.mojopro

import androidx.recyclerview.widget.RecyclerView
import com.ralvevia.mojopro.utils.SharedPref

class ActivityResultScrollRunnable(val parent: ActivityResultRunnable) : Runnable {
    override fun run() {
        val lastPosition = SharedPref.read("lastPagePosition", 0)
        parent.activity.findViewById<RecyclerView>(R.id.drawerRecyclerView).smoothScrollToPosition(
            lastPosition
        )
    }
}
