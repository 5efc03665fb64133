/*
 * A ViewPager subclass that can switch off its own touch handling, never shows over-scroll glow,
 * and holds two page transformers. The disable flag, set through disableScroll, is checked by both
 * touch overrides: while it is true the pager neither intercepts nor handles touches.
 */
package com.ralvevia.mojopro.views.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.viewpager.widget.ViewPager

class CustomViewPager @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null) :
    ViewPager(
        context, attrs
    ) {


    private var disable = false

    init {
        init()
    }


    private fun init() {
        setOverScrollMode(View.OVER_SCROLL_NEVER)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (disable) {
            false
        } else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (disable) {
            false
        } else super.onTouchEvent(ev)
    }

    fun disableScroll(disable: Boolean?) {
        // Passing null throws a NullPointerException here.
        this.disable = disable!!
    }

    /**
     * Reports ViewPager's own horizontal answer, not the overridden canScrollHorizontally below.
     */
    override fun canScrollVertically(direction: Int) =
        super.canScrollHorizontally(direction)

    class VerticalPageTransformer : ViewPager.PageTransformer {

        override fun transformPage(view: View, position: Float) {

            val pageWidth = view.width
            val pageHeight = view.height

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f

            } else if (position <= 1) { // [-1,1]
                view.alpha = 1f

                // Counteract the default swipe
                view.translationX = pageWidth * -position
                // Set Y position to swipe in from top
                val yPosition = position * pageHeight
                // With pageHeight 800 and position 0.5, the page moves down 400 while translationX
                // cancels the sideways slide, so the page seems to move vertically.
                view.translationY = yPosition

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0f

            }
        }
    }

    class HorizontalPageTransformer : ViewPager.PageTransformer {

        override fun transformPage(view: View, position: Float) {

            val pageWidth = view.width
            // Pages more than one page away from the centre get alpha 0 and are hidden.
            if (position < -1) { // [-Infinity,-1)
                view.alpha = 0f

            } else if (position <= 1) { // [-1,1]
                view.alpha = 1f
                view.translationY = 0f
                view.translationX = position * pageWidth.toFloat()

            } else { // (1,+Infinity]
                view.alpha = 0f
            }
        }
    }

    /**
     * Returns true for every direction, even on the first or last page.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return true
    }
}
