/*
 * Smoothly scrolls the drawer list to the activity's itemPosition, reached through the posting
 * runnable.
 */
package com.ralvevia.mojopro

import androidx.recyclerview.widget.RecyclerView

class StartPreviewScrollRunnable(val parent: StartPreviewRunnable) : Runnable {
    override fun run() {
        parent.activity.findViewById<RecyclerView>(R.id.drawerRecyclerView)
            .smoothScrollToPosition(parent.activity.itemPosition)
    }
}
