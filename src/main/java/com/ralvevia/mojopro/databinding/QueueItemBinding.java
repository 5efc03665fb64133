/*
 * Abstract binding for the item_queue_forward layout. It holds fourteen views of a queue row,
 * among them two progress indicators, several state icons and the media text fields, plus the
 * bindable QueueItemViewModel. The static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a component
 * pass DataBindingUtil's default component. The concrete subclass implements setViewModel and
 * moves view model values into these views.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.forward.queueFragment.QueueItemViewModel;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public abstract class QueueItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout buttonRecordSquarePlay;
    @NonNull
    public final RelativeLayout buttonRecordSquareWaiting;
    @NonNull
    public final ImageView pausePlay;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Unlike progressBar, this indicator is a CircularProgressView, so code that drives it uses
     * that class's own API.
     */
    @NonNull
    public final CircularProgressView progressBarWeiting;
    @NonNull
    public final TextView queueCreatedAtText;
    @NonNull
    public final TextView queueDurationText;
    @NonNull
    public final ImageView queueMediaImage;
    @NonNull
    public final TextView queueMediaName;
    @NonNull
    public final TextView queueSizeText;
    @NonNull
    public final TextView skillTextView;
    @NonNull
    public final ImageView squareDone;
    @NonNull
    public final ImageView squarePause;
    @NonNull
    public final RelativeLayout stateView;

    /**
     * Written by the subclass's setViewModel; getViewModel returns it, null until one is set.
     */
    @Bindable
    protected QueueItemViewModel mViewModel;

    /**
     * Every view is already located by the subclass before this runs, and each is stored once in
     * its final field.
     */
    protected QueueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RelativeLayout buttonRecordSquarePlay, RelativeLayout buttonRecordSquareWaiting, ImageView pausePlay,
                               ProgressBar progressBar, CircularProgressView progressBarWeiting, TextView queueCreatedAtText,
                               TextView queueDurationText, ImageView queueMediaImage, TextView queueMediaName, TextView queueSizeText,
                               TextView skillTextView, ImageView squareDone, ImageView squarePause, RelativeLayout stateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonRecordSquarePlay = buttonRecordSquarePlay;
        this.buttonRecordSquareWaiting = buttonRecordSquareWaiting;
        this.pausePlay = pausePlay;
        this.progressBar = progressBar;
        this.progressBarWeiting = progressBarWeiting;
        this.queueCreatedAtText = queueCreatedAtText;
        this.queueDurationText = queueDurationText;
        this.queueMediaImage = queueMediaImage;
        this.queueMediaName = queueMediaName;
        this.queueSizeText = queueSizeText;
        this.skillTextView = skillTextView;
        this.squareDone = squareDone;
        this.squarePause = squarePause;
        this.stateView = stateView;
    }

    /**
     * Implemented by the concrete subclass, which decides which of the fourteen views react to the
     * model.
     */
    public abstract void setViewModel(@Nullable QueueItemViewModel viewModel);

    @Nullable
    public QueueItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true the row is added to root; otherwise root, if given, only supplies
     * layout parameters.
     */
    @NonNull
    public static QueueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QueueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (QueueItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_queue_forward, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the row itself.
     */
    @NonNull
    public static QueueItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QueueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (QueueItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_queue_forward, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from item_queue_forward instead of inflating a new one.
     */
    public static QueueItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QueueItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (QueueItemBinding)bind(bindingComponent, view, R.layout.item_queue_forward);
    }
}
