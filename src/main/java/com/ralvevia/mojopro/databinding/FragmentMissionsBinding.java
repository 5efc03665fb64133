/*
 * Exposes the recycler view, title text and toolbar of fragment_missions_manager as public final
 * fields and holds the MissionsFragmentViewModel bound to that layout. All inflate and bind
 * overloads resolve through ViewDataBinding with R.layout.fragment_missions_manager. The overloads
 * without a component argument forward DataBindingUtil's default component. The layout's root has
 * no public field here; the subclass keeps it in a private field.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionsFragmentViewModel;

public abstract class FragmentMissionsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView missionsRecyclerView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass in setViewModel and null until then.
   */
  @Bindable
  protected MissionsFragmentViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order; the subclass fills them from slots 3, 2 and 1.
   */
  protected FragmentMissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView missionsRecyclerView, TextView nameView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.missionsRecyclerView = missionsRecyclerView;
    this.nameView = nameView;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the reference without scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable MissionsFragmentViewModel viewModel);

  @Nullable
  public MissionsFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree joins root or root only supplies layout parameters.
    return ViewDataBinding.<FragmentMissionsBinding>inflateInternal(inflater, R.layout.fragment_missions_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and must be added by the caller.
    return ViewDataBinding.<FragmentMissionsBinding>inflateInternal(inflater, R.layout.fragment_missions_manager, null, false, component);
  }

  @NonNull
  public static FragmentMissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMissionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the layout id selects the binding the library creates.
    return (FragmentMissionsBinding)bind(component, view, R.layout.fragment_missions_manager);
  }
}
