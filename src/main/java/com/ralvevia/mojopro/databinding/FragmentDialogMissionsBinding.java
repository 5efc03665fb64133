/*
 * Exposes the views of fragment_mission_dialog as public final fields and holds the
 * MissionsFragmentViewModel bound to that layout. Every static inflate and bind overload ends in a
 * ViewDataBinding call with R.layout.fragment_mission_dialog. The overloads without a component
 * argument pass DataBindingUtil's default component. FragmentMissionsBinding uses the same view
 * model type but a different layout, and the two classes share no fields.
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
import com.github.rongi.rotate_layout.layout.RotateLayout;

public abstract class FragmentDialogMissionsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView missionsRecyclerView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RotateLayout rotateLayoutMission;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by the subclass in setViewModel; getViewModel returns the last value stored, or null
   * before any.
   */
  @Bindable
  protected MissionsFragmentViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order. In the subclass, rotateLayoutMission is slot 0,
   * the layout's root view.
   */
  protected FragmentDialogMissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView missionsRecyclerView, TextView nameView,
      RotateLayout rotateLayoutMission, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.missionsRecyclerView = missionsRecyclerView;
    this.nameView = nameView;
    this.rotateLayoutMission = rotateLayoutMission;
    this.toolbar = toolbar;
  }

  /**
   * The subclass only stores the reference, because nothing in this layout reads the model.
   */
  public abstract void setViewModel(@Nullable MissionsFragmentViewModel viewModel);

  @Nullable
  public MissionsFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDialogMissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogMissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentDialogMissionsBinding>inflateInternal(inflater, R.layout.fragment_mission_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogMissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogMissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container itself.
    return ViewDataBinding.<FragmentDialogMissionsBinding>inflateInternal(inflater, R.layout.fragment_mission_dialog, null, false, component);
  }

  @NonNull
  public static FragmentDialogMissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogMissionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree; the layout id tells the library which binding to build for it.
    return (FragmentDialogMissionsBinding)bind(component, view, R.layout.fragment_mission_dialog);
  }
}
