/*
 * Base binding for one row of the item_folder_detail_forward layout: it exposes the row's four
 * TextViews and two ImageViews as final fields and holds a MediaItemViewModel. The layout it
 * inflates is item_folder_detail_forward, not a layout named after this class. setViewModel is
 * abstract, so the subclass decides how the model reaches the views. The static overloads without
 * a component pass DataBindingUtil's default component to the overloads that take one, and those
 * name the layout for ViewDataBinding.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.forward.folderData.MediaItemViewModel;

public abstract class MediaItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView createdAtText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView forwardFinishIcon;

    @NonNull
    public final ImageView mediaImage;

    @NonNull
    public final TextView mediaName;

    @NonNull
    public final TextView sizeText;


    @Bindable
    protected MediaItemViewModel mViewModel;

    /**
     * Views arrive in the order of the field declarations, and several share a type, so swapped
     * arguments compile but bind the wrong view.
     */
    protected MediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView createdAtText, TextView durationText, ImageView forwardFinishIcon
        , ImageView mediaImage, TextView mediaName, TextView sizeText) {
        // _localFieldCount is passed on unchanged; it is the number of observable fields the
        // subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.createdAtText = createdAtText;
        this.durationText = durationText;
        this.forwardFinishIcon = forwardFinishIcon;
        this.mediaImage = mediaImage;
        this.mediaName = mediaName;
        this.sizeText = sizeText;
    }

    public abstract void setViewModel(@Nullable MediaItemViewModel ViewModel);

    @Nullable
    public MediaItemViewModel getViewModel() {
        // Returns null before any model has been stored.
        return mViewModel;
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_folder_detail_forward, root, attachToRoot, bindingComponent)
     */
    @NonNull
    @Deprecated
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root right away; otherwise root, if given,
        // only supplies layout parameters.
        return ViewDataBinding.<MediaItemBinding>inflateInternal(inflater, R.layout.item_folder_detail_forward, root, attachToRoot, component);
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_folder_detail_forward, null, false, bindingComponent)
     */
    @NonNull
    @Deprecated
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the row's layout parameters are not taken from any
        // container.
        return ViewDataBinding.<MediaItemBinding>inflateInternal(inflater, R.layout.item_folder_detail_forward, null, false, component);
    }

    public static MediaItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
     */
    @Deprecated
    public static MediaItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from item_folder_detail_forward; the result is cast to this type.
        return (MediaItemBinding)bind(component, view, R.layout.item_folder_detail_forward);
    }
}
