/*
 * Declares typed, final view fields for the activity_splash layout, along with static helpers that
 * either inflate that layout or bind an existing view tree. Every inflate overload ends in
 * inflateInternal with R.layout.activity_splash, and every bind overload ends in the base bind
 * with the same layout id. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;

public abstract class SplashScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView requirePermissionText;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final TextView startText;

  /**
   * The subclass passes views already looked up from the layout, and each final field is set once
   * here. _localFieldCount is the number of observer slots, which the splash implementation sets
   * to zero.
   */
  protected SplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView imageView2, ProgressBar progressBar,
      TextView requirePermissionText, Button settingsButton, TextView startText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.progressBar = progressBar;
    this.requirePermissionText = requirePermissionText;
    this.settingsButton = settingsButton;
    this.startText = startText;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding registered for R.layout.activity_splash being a
    // SplashScreenBinding.
    return (SplashScreenBinding)ViewDataBinding.<SplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned detached; the caller
    // must add it to a hierarchy.
    return (SplashScreenBinding)ViewDataBinding.<SplashScreenBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static SplashScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, this wraps a view tree that already exists, so the view must come from
    // activity_splash.
    return (SplashScreenBinding)bind(component, view, R.layout.activity_splash);
  }
}
