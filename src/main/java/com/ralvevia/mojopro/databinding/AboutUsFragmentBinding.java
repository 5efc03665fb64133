/*
 * Holds the six views of the fragment_aboutus layout and a bindable AboutUsViewModel, and offers
 * static factories that inflate or bind that layout. Every factory ends in inflateInternal or bind
 * with R.layout.fragment_aboutus. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). AboutUsFragmentBindingImpl implements setViewModel and
 * supplies the view fields through the constructor.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.aboutUs.AboutUsViewModel;

public abstract class AboutUsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView buildVersionText;

  @NonNull
  public final ConstraintLayout fragmentAboutLeft;

  @NonNull
  public final ImageView mojoLogo;

  @NonNull
  public final Button sendSuggestionButton;

  @NonNull
  public final LinearLayout spacerView;

  @NonNull
  public final TextView startDiagText;

  /**
   * Stays null until setViewModel runs. In AboutUsFragmentBindingImpl the setter writes this field
   * and then schedules a rebind.
   */
  @Bindable
  protected AboutUsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Each view is assigned
   * once here and never replaced.
   */
  protected AboutUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buildVersionText, ConstraintLayout fragmentAboutLeft, ImageView mojoLogo,
      Button sendSuggestionButton, LinearLayout spacerView, TextView startDiagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buildVersionText = buildVersionText;
    this.fragmentAboutLeft = fragmentAboutLeft;
    this.mojoLogo = mojoLogo;
    this.sendSuggestionButton = sendSuggestionButton;
    this.spacerView = spacerView;
    this.startDiagText = startDiagText;
  }

  /**
   * getViewModel reads mViewModel, so any implementation must write that field for the getter to
   * return what was set.
   */
  public abstract void setViewModel(@Nullable AboutUsViewModel viewModel);

  @Nullable
  public AboutUsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutUsFragmentBinding>inflateInternal(inflater, R.layout.fragment_aboutus, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, ending in inflateInternal with a null root and attachToRoot false.
   */
  @NonNull
  public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AboutUsFragmentBinding>inflateInternal(inflater, R.layout.fragment_aboutus, null, false, component);
  }

  /**
   * view should be the root inflated from fragment_aboutus. The result of ViewDataBinding.bind is
   * cast to this type.
   */
  public static AboutUsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutUsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AboutUsFragmentBinding)bind(component, view, R.layout.fragment_aboutus);
  }
}
