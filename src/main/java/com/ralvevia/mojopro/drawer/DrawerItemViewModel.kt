/*
 * Wraps one DrawerItem, copying its label, icon and three visibility flags into fields that
 * DrawerAdapter reads. onDrawerItemClick logs and emits the item on a PublishSubject, which
 * delivers it only to observers subscribed at that moment.
 */
package com.ralvevia.mojopro.drawer

import android.util.Log
import com.ralvevia.mojopro.enums.DrawerItem
import io.reactivex.subjects.PublishSubject

class DrawerItemViewModel constructor(private val drawerItemId: DrawerItem) {
    private val drawerItemClicks = PublishSubject.create<DrawerItem>()
    val title = drawerItemId.label
    val image = drawerItemId.icon
    var visibilityIconCheck = drawerItemId.visibilityCheckIcon
    var visibilityIconForwardIN = drawerItemId.visibilityForwardIn
    var visibilityIconForwardOUT = drawerItemId.visibilityForwardOut


    fun onDrawerItemClick() {
        Log.d("DrawerItemViewModel", "onDrawerItemClick()")
        drawerItemClicks.onNext(drawerItemId)
    }
}
