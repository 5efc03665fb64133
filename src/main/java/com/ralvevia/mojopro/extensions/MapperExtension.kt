/*
 * Maps true to View.VISIBLE and false to View.GONE, never INVISIBLE.
 */
package com.ralvevia.mojopro.extensions

import android.view.View

val Boolean.toViewVisibility: Int
    get() = if (this) View.VISIBLE else View.GONE
