package com.ralvevia.mojopro.camerasettings

import android.view.MotionEvent
import android.view.View

//returns true for touches on view
internal object ConsumeTouchListener: View.OnTouchListener{
    /**
     * Returning true consumes every touch, so views underneath never receive it.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
