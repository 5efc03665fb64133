/*
 * On every focus change, gained or lost, sets the wrapped TextInputLayout's end icon to the
 * clear-text button.
 */
package com.ralvevia.mojopro.connexions

import android.view.View

import com.google.android.material.textfield.TextInputLayout

internal class ItemEditTextFocusListener(
        private val inputLayout: TextInputLayout
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        inputLayout.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
    }
}
