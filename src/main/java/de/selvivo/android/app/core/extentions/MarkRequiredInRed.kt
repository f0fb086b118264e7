/*
 * Makes a view open the soft keyboard when it gains focus and close it when focus leaves.
 */
package de.selvivo.android.app.core.extentions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.setFocusChanged() {
    // This replaces any focus listener set before, since a view holds only one
    // OnFocusChangeListener.
    this.setOnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            (this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                v,
                InputMethodManager.SHOW_FORCED
            )
        } else {
            (this.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                v.windowToken,
                0
            )
        }
    }
}
