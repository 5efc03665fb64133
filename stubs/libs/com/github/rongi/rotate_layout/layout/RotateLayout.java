// Stand-in for com.github.rongi.rotate_layout.layout.RotateLayout (rotate-layout, served by no
// registry here): shows its single child turned counter-clockwise by angle degrees (a multiple of
// 90, as the callers set); measure, layout, drawing and touch follow the turn.
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RotateLayout extends ViewGroup {
    private int angle;

    /** No layout sets an angle: it starts at 0, the callers turn it with setAngle. */
    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        if (this.angle != angle) {
            this.angle = angle;
            requestLayout();
        }
    }

    /** A quarter or three-quarter turn swaps the child's width and height. */
    private boolean isSideways() {
        // Only multiples of 90 lay out right here; the library also handles other angles.
        return ((angle / 90) % 2) != 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(0);
        if (child == null) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        boolean sideways = isSideways();
        LayoutParams lp = child.getLayoutParams();
        child.measure(getChildMeasureSpec(sideways ? heightMeasureSpec : widthMeasureSpec, 0, lp.width),
                getChildMeasureSpec(sideways ? widthMeasureSpec : heightMeasureSpec, 0, lp.height));
        int width = sideways ? child.getMeasuredHeight() : child.getMeasuredWidth();
        int height = sideways ? child.getMeasuredWidth() : child.getMeasuredHeight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * The child is laid out unturned around this layout's centre and turned about its own centre:
     * the framework then draws it turned and maps touch events through the inverse turn.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        int left = (r - l - width) / 2;
        int top = (b - t - height) / 2;
        child.layout(left, top, left + width, top + height);
        child.setRotation(-angle);
    }
}
