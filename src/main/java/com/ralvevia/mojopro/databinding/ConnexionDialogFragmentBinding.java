/*
 * Binds the connexion dialog layout to two view models. It holds final references to the layout's
 * views: a bottom row, four text views and three dividers. It also holds the two bound variables
 * and offers static factories that either inflate fragment_dialog_connexion or attach to a view
 * already inflated from it. Subclasses supply both setters, which decide how a new view model
 * reaches the views. The overloads without a component argument forward to the ones that take
 * DataBindingUtil's default component.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.connexionDialogFragment.ConnexionDialogFragmentViewModel;
import com.ralvevia.mojopro.connexions.ConnexionItemViewModel;

public abstract class ConnexionDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat bottomLinearLayout;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView editTextView;

  @NonNull
  public final TextView selectTextView;

  /**
   * Dialog view model read by the subclass's binding pass; it stays null until setViewModel stores
   * one.
   */
  @Bindable
  protected ConnexionDialogFragmentViewModel mViewModel;

  /**
   * Item view model for the connexion the dialog acts on; filling it is left to the subclass's
   * setter.
   */
  @Bindable
  protected ConnexionItemViewModel mViewModelConnexion;

  /**
   * Receives views already located by the subclass and keeps them final. _localFieldCount tells
   * the base class how many observable fields the subclass will register.
   */
  protected ConnexionDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat bottomLinearLayout, TextView cancelTextView,
      TextView deleteTextView, View divider1, View divider2, View divider3, TextView editTextView,
      TextView selectTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLinearLayout = bottomLinearLayout;
    this.cancelTextView = cancelTextView;
    this.deleteTextView = deleteTextView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.editTextView = editTextView;
    this.selectTextView = selectTextView;
  }

  public abstract void setViewModel(@Nullable ConnexionDialogFragmentViewModel viewModel);

  @Nullable
  public ConnexionDialogFragmentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModelConnexion(@Nullable ConnexionItemViewModel viewModelConnexion);

  @Nullable
  public ConnexionItemViewModel getViewModelConnexion() {
    return mViewModelConnexion;
  }

  @NonNull
  public static ConnexionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnexionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated root unattached, so the caller must
    // place it itself.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static ConnexionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnexionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here: inflateInternal inflates fragment_dialog_connexion and
    // returns the binding tied to it, typed as this class.
    return ViewDataBinding.<ConnexionDialogFragmentBinding>inflateInternal(inflater, R.layout.fragment_dialog_connexion, root, attachToRoot, component);
  }

  @NonNull
  public static ConnexionDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnexionDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_dialog_connexion; the cast
    // relies on the view coming from that layout.
    return (ConnexionDialogFragmentBinding)bind(component, view, R.layout.fragment_dialog_connexion);
  }
}
