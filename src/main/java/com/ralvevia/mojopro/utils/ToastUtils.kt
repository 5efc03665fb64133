/*
 * Shows short toasts from either a string resource ID or a ready string.
 */
package com.ralvevia.mojopro.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {

    /**
     * Resolves the resource ID to text, then passes it to the String overload.
     */
    fun showShortToast(context: Context, stringId: Int) {
        val string = context.resources.getString(stringId)
        showShortToast(context, string)
    }

    fun showShortToast(context: Context, string: String) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
    }
}
