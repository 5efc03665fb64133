/*
 * Tints menu item icons with a colour resource. tintAllIcons walks every item by index and hands
 * each id to tintIcon, which wraps the icon, tints the wrapper and puts it back on the item.
 */
package com.ralvevia.mojopro.utils

import android.content.Context
import android.view.Menu
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object MenuTintUtils {
    fun tintAllIcons(context: Context, menu: Menu?, color: Int) {
        menu?.let {
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                tintIcon(context, menu, item.itemId, color)
            }
        }

    }

    fun tintIcon(context: Context, menu: Menu?, itemId: Int, color: Int) {
        // Returns early when the menu is null, the id has no item, or the item has no icon.
        val icon = menu?.findItem(itemId)?.icon ?: return
        val drawable = DrawableCompat.wrap(icon)
        // color is a resource id, resolved through ContextCompat.getColor; passing an
        // already-resolved ARGB value here would be looked up as an id.
        DrawableCompat.setTint(
            drawable,
            ContextCompat.getColor(context, color)
        )
        menu.findItem(itemId)?.icon = drawable
    }
}
