/*
 * Declares the binding shape for the list_item_profile layout: a name TextView, a selection
 * ImageView and a ProfileItemViewModel slot that a concrete subclass fills through setViewModel.
 * Static inflate overloads build the layout from R.layout.list_item_profile, with or without a
 * parent. Bind overloads wrap a view already inflated from it. Overloads without a component pass
 * DataBindingUtil's default component.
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
import com.ralvevia.mojopro.settings.profiles.ProfileItemViewModel;

public abstract class ListItemProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView selectedImageView;

  @Bindable
  protected ProfileItemViewModel mViewModel;

  /**
   * Views arrive already resolved, so the subclass picks which mapped view fills each field.
   */
  protected ListItemProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameTextView, ImageView selectedImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTextView = nameTextView;
    this.selectedImageView = selectedImageView;
  }

  public abstract void setViewModel(@Nullable ProfileItemViewModel viewModel);

  @Nullable
  public ProfileItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<ListItemProfileBinding>inflateInternal(inflater, R.layout.list_item_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned view has no parent layout params until it is added somewhere.
    return ViewDataBinding.<ListItemProfileBinding>inflateInternal(inflater, R.layout.list_item_profile, null, false, component);
  }

  @NonNull
  public static ListItemProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base which binding to build for the view; the cast expects it to be
    // this type.
    return (ListItemProfileBinding)bind(component, view, R.layout.list_item_profile);
  }
}
