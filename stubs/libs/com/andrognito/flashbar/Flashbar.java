// Stand-in for com.andrognito.flashbar.Flashbar (flashbar, served by no registry here): the builder
// calls of BannerUtils.showBanner, showing a banner (icon, title, message) over the activity's
// content, dismissed after its duration, by a sideways swipe when enabled, or by dismiss().
package com.andrognito.flashbar;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Flashbar {
    public enum Gravity { TOP, BOTTOM }

    private final Builder builder;
    private LinearLayout bar;

    private Flashbar(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Activity activity = builder.activity;
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        bar = new LinearLayout(activity);
        bar.setGravity(android.view.Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding, padding, padding);
        if (builder.backgroundColorRes != 0) {
            bar.setBackgroundColor(activity.getColor(builder.backgroundColorRes));
        }
        if (builder.showIcon && builder.iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(builder.iconRes);
            icon.setScaleType(builder.iconScaleType);
            icon.setScaleX(builder.iconScale);
            icon.setScaleY(builder.iconScale);
            if (builder.iconColorFilterRes != 0) {
                icon.setColorFilter(activity.getColor(builder.iconColorFilterRes));
            }
            icon.setPadding(0, 0, padding, 0);
            bar.addView(icon);
        }
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        if (builder.title != null) {
            TextView title = new TextView(activity);
            title.setText(builder.title);
            title.setTextColor(0xffffffff);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            texts.addView(title);
        }
        if (builder.message != null) {
            TextView message = new TextView(activity);
            message.setText(builder.message);
            message.setTextColor(0xffffffff);
            texts.addView(message);
        }
        bar.addView(texts);
        if (builder.swipeToDismiss) {
            bar.setOnTouchListener(new SwipeToDismiss());
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // In this stub the banner is added to the content view and later removed without any enter
        // or exit animation, unlike the Flashbar library, whose banners slide in and out by
        // default.
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, builder.gravity == Gravity.TOP
                        ? android.view.Gravity.TOP : android.view.Gravity.BOTTOM));
        if (builder.duration > 0) {
            bar.postDelayed(this::dismiss, builder.duration);
        }
    }

    public void dismiss() {
        if (bar != null && bar.getParent() != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
    }

    /** Follows the finger sideways; let go past a third of the width, the banner is dismissed. */
    private class SwipeToDismiss implements View.OnTouchListener {
        private float downX;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    view.setTranslationX(event.getRawX() - downX);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (Math.abs(event.getRawX() - downX) > view.getWidth() / 3f) {
                        dismiss();
                    } else {
                        view.setTranslationX(0);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class Builder {
        private final Activity activity;
        private Gravity gravity = Gravity.BOTTOM;
        private int backgroundColorRes;
        private long duration;
        private boolean swipeToDismiss;
        private CharSequence title;
        private CharSequence message;
        private boolean showIcon;
        private float iconScale = 1f;
        private ImageView.ScaleType iconScaleType = ImageView.ScaleType.CENTER_CROP;
        private int iconRes;
        private int iconColorFilterRes;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder gravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder backgroundColorRes(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        /** Shown for duration milliseconds; without one, until dismissed. */
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder enableSwipeToDismiss() {
            this.swipeToDismiss = true;
            return this;
        }

        public Builder title(int titleRes) {
            this.title = activity.getText(titleRes);
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder showIcon(float scale, ImageView.ScaleType scaleType) {
            this.showIcon = true;
            this.iconScale = scale;
            this.iconScaleType = scaleType;
            return this;
        }

        public Builder icon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder iconColorFilterRes(int colorRes) {
            this.iconColorFilterRes = colorRes;
            return this;
        }

        public Flashbar build() {
            return new Flashbar(this);
        }
    }
}
