/*
 * Typed view holder for the stop-forward dialog layout. It exposes each view of
 * R.layout.fragment_stop_forward as a final field and keeps the bound StopForwardViewModel for its
 * concrete subclass to push into the views. Every static factory ends in
 * ViewDataBinding.inflateInternal or the inherited bind lookup, and each uses DataBindingUtil's
 * default component when the caller gives none. Callers get an instance from a factory and then
 * call setViewModel to connect the model.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.forward.stopForwardDialog.StopForwardViewModel;
import com.github.rongi.rotate_layout.layout.RotateLayout;

public abstract class StopForwardDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alertDialogStopF;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final RotateLayout rotateLayoutStopFDialog;

  @NonNull
  public final TextView title;

  /**
   * Holds the last model passed to setViewModel and is null until then. It is protected so the
   * subclass can write it and read it back when it rebinds.
   */
  @Bindable
  protected StopForwardViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it must watch. The view
   * arguments are stored as given, so they must be the views of this layout.
   */
  protected StopForwardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alertDialogStopF, View divider, View divider1, TextView negativeButton,
      TextView positiveButton, RotateLayout rotateLayoutStopFDialog, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertDialogStopF = alertDialogStopF;
    this.divider = divider;
    this.divider1 = divider1;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.rotateLayoutStopFDialog = rotateLayoutStopFDialog;
    this.title = title;
  }

  /**
   * The subclass stores the model and schedules a rebind; it does not update the views at once.
   */
  public abstract void setViewModel(@Nullable StopForwardViewModel viewModel);

  @Nullable
  public StopForwardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StopForwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StopForwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StopForwardDialogBinding>inflateInternal(inflater, R.layout.fragment_stop_forward, root, attachToRoot, component);
  }

  @NonNull
  public static StopForwardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the view is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StopForwardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StopForwardDialogBinding>inflateInternal(inflater, R.layout.fragment_stop_forward, null, false, component);
  }

  @NonNull
  public static StopForwardDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StopForwardDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_stop_forward, because bind picks the
    // binding class by that layout id.
    return (StopForwardDialogBinding)bind(component, view, R.layout.fragment_stop_forward);
  }
}
