// Stand-in for com.github.aakira.expandablelayout.ExpandableLinearLayout (expandable-layout, served
// by no registry here): a LinearLayout that collapses to no height and expands back on toggle().
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Flips at once; the library animates the change.
 */
public class ExpandableLinearLayout extends LinearLayout {
    private boolean expanded;

    /** Starts collapsed. */
    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        expanded = !expanded;
        requestLayout();
    }

    /** Collapsed, the children are measured and laid out as usual but clipped to zero height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }
}
