/*
 * Declares the binding shape for a connection list row inflated from R.layout.connexion_items. It
 * holds a connection icon, the root RelativeLayout itemRecycle, three text views and a
 * ConnexionItemViewModel slot filled by a concrete subclass. The inflate overloads create the row
 * with or without a parent. The bind overloads wrap a row view already inflated from that layout.
 * Overloads without a component use DataBindingUtil's default one.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.connexions.ConnexionItemViewModel;

public abstract class ListItemConnexionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconConnect;

  @NonNull
  public final RelativeLayout itemRecycle;

  @NonNull
  public final TextView lastconn;

  @NonNull
  public final TextView nameConn;

  @NonNull
  public final TextView serverTypeConn;

  @Bindable
  protected ConnexionItemViewModel mViewModel;

  /**
   * Views are passed in, not looked up, so the subclass decides which mapped view fills each
   * field.
   */
  protected ListItemConnexionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconConnect, RelativeLayout itemRecycle, TextView lastconn, TextView nameConn,
      TextView serverTypeConn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconConnect = iconConnect;
    this.itemRecycle = itemRecycle;
    this.lastconn = lastconn;
    this.nameConn = nameConn;
    this.serverTypeConn = serverTypeConn;
  }

  public abstract void setViewModel(@Nullable ConnexionItemViewModel viewModel);

  @Nullable
  public ConnexionItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is connexion_items, not one named after this class, so code inflating
    // that layout should use these methods to get this type.
    return ViewDataBinding.<ListItemConnexionBinding>inflateInternal(inflater, R.layout.connexion_items, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConnexionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned row has no parent layout params until the caller adds it
    // somewhere.
    return ViewDataBinding.<ListItemConnexionBinding>inflateInternal(inflater, R.layout.connexion_items, null, false, component);
  }

  @NonNull
  public static ListItemConnexionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConnexionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base which binding to build for the view; the cast expects it to be
    // this type.
    return (ListItemConnexionBinding)bind(component, view, R.layout.connexion_items);
  }
}
