/*
 * Gives typed access to the activity_empty_connexions layout. It exposes five of its views as
 * final fields and holds the EmptyConnexionsViewModel that drives them. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_empty_connexions, which return the concrete subclass. That subclass fills the
 * view fields and applies the view model to the button.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.connexions.emptyConnexionsActivity.EmptyConnexionsViewModel;

public abstract class EmptyConnexionBinding extends ViewDataBinding {
  @NonNull
  public final TextView addConnText;

  @NonNull
  public final ConstraintLayout fragmentConnection;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final TextView noConnText;

  @NonNull
  public final Button sendSuggestionButton;

  @Bindable
  protected EmptyConnexionsViewModel mViewModel;

  protected EmptyConnexionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addConnText, ConstraintLayout fragmentConnection, ImageView iconCheck,
      TextView noConnText, Button sendSuggestionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addConnText = addConnText;
    this.fragmentConnection = fragmentConnection;
    this.iconCheck = iconCheck;
    this.noConnText = noConnText;
    this.sendSuggestionButton = sendSuggestionButton;
  }

  /**
   * Each implementation decides what setting the model does; in EmptyConnexionBindingImpl it also
   * flags and schedules a rebind of the button's click handler.
   */
  public abstract void setViewModel(@Nullable EmptyConnexionsViewModel viewModel);

  @Nullable
  public EmptyConnexionsViewModel getViewModel() {
    return mViewModel;
  }

  public static EmptyConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout joins root only when attachToRoot is true. The component supplies the binding
    // adapters, and the three-argument overload passes the default one.
    return ViewDataBinding.<EmptyConnexionBinding>inflateInternal(inflater, R.layout.activity_empty_connexions, root, attachToRoot, component);
  }

  public static EmptyConnexionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned detached, and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<EmptyConnexionBinding>inflateInternal(inflater, R.layout.activity_empty_connexions, null, false, component);
  }

  public static EmptyConnexionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyConnexionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from activity_empty_connexions; the cast succeeds
    // only for a view of that layout.
    return (EmptyConnexionBinding)bind(component, view, R.layout.activity_empty_connexions);
  }
}
