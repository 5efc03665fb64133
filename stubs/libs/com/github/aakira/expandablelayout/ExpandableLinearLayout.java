// Stand-in for com.github.aakira.expandablelayout.ExpandableLinearLayout (expandable-layout, served
// by no registry here): a LinearLayout that collapses to no height and expands back on toggle().
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralvevia.mojopro.R;

public class ExpandableLinearLayout extends LinearLayout {
    private boolean expanded;

    /** Starts collapsed unless the layout sets app:ael_expanded="true". */
    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLinearLayout);
        expanded = a.getBoolean(R.styleable.ExpandableLinearLayout_ael_expanded, false);
        a.recycle();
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
