package com.ralvevia.mojopro.camerasettings

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * SeekBar drawn and touched bottom-to-top: minimum at the bottom, maximum at the top.
 */
open class VerticalSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {

    /**
     * Width and height are handed over swapped, so the track is laid out along this view's height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = super.onSizeChanged(h, w, oldh, oldw)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent measures a horizontal bar from swapped specs, and the result is swapped back.
        // The bar's length becomes this view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(c: Canvas) {
        // Rotating by -90 turns the track upward. Translating by -height moves it back inside the
        // view, with the minimum at the bottom.
        c.rotate(-90f)
        c.translate(-height.toFloat(), 0f)
        super.onDraw(c)
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // The thumb is placed in onSizeChanged, so a progress set from code moves it there.
        onSizeChanged(width, height, 0, 0)
    }

    private var listener: OnSeekBarChangeListener? = null

    /**
     * Kept here rather than given to the framework, so touches report fromUser = true.
     */
    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        listener = l
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar neither consumes touches nor reports them.
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // This stops parents from taking over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this)
            }
            // Other actions, such as CANCEL, are consumed without changing the progress.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> Unit
            else -> return true
        }
        // For example, height 400, min 0, max 100 and a touch at y 100 give 100 * 300 / 400 = 75.
        // Touches outside the bar are held within min..max.
        progress = (min + (max - min) * (height - event.y) / height).toInt().coerceIn(min, max)
        // The framework listener is never set, so this is the only report of a touch change.
        listener?.onProgressChanged(this, progress, true)
        if (event.action == MotionEvent.ACTION_UP) listener?.onStopTrackingTouch(this)
        return true
    }
}
