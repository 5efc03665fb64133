/*
 * Exposes the views of the fragment_forward layout as public final fields and holds the
 * ForwardViewModel that the layout binds to. Every static inflate and bind overload ends in a
 * ViewDataBinding call with R.layout.fragment_forward, so the object returned is the concrete
 * subclass the data binding library maps to that layout. Callers read the view fields and hand in
 * a model through the abstract setViewModel. The constructor assigns each field exactly once, so
 * one binding instance refers to one inflated view tree for its whole life.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.forward.ForwardViewModel;
import com.ralvevia.mojopro.forward.folder.AutoFitRecyclerView;

public abstract class ForwardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView albumsText;

  @NonNull
  public final ConstraintLayout albumsTextView;

  @NonNull
  public final ImageView circleRed;

  @NonNull
  public final AutoFitRecyclerView folderRecycler;

  @NonNull
  public final ConstraintLayout forwardMainReturn;

  @NonNull
  public final TextView forwardNumbersTextView;

  @NonNull
  public final ConstraintLayout forwardSizeView;

  @NonNull
  public final ConstraintLayout fragmentForward;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView pauseResumeImageView;

  @NonNull
  public final ImageView returnImageView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ForwardViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order, not layout order. Several share a type, such as
   * three TextViews and four ConstraintLayouts, so swapped arguments would still compile but bind
   * the wrong view. _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected ForwardFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView albumsText, ConstraintLayout albumsTextView, ImageView circleRed,
      AutoFitRecyclerView folderRecycler, ConstraintLayout forwardMainReturn,
      TextView forwardNumbersTextView, ConstraintLayout forwardSizeView,
      ConstraintLayout fragmentForward, TextView nameTextView, ImageView pauseResumeImageView,
      ImageView returnImageView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumsText = albumsText;
    this.albumsTextView = albumsTextView;
    this.circleRed = circleRed;
    this.folderRecycler = folderRecycler;
    this.forwardMainReturn = forwardMainReturn;
    this.forwardNumbersTextView = forwardNumbersTextView;
    this.forwardSizeView = forwardSizeView;
    this.fragmentForward = fragmentForward;
    this.nameTextView = nameTextView;
    this.pauseResumeImageView = pauseResumeImageView;
    this.returnImageView = returnImageView;
    this.toolbar = toolbar;
  }

  /**
   * The forward subclass stores the model, marks it dirty and requests a rebind. A null model is
   * accepted and leads to null subjects being passed to the click adapters.
   */
  public abstract void setViewModel(@Nullable ForwardViewModel viewModel);

  @Nullable
  public ForwardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ForwardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component, so this overload behaves like the deprecated
    // one called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForwardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it. This follows LayoutInflater's contract.
    return ViewDataBinding.<ForwardFragmentBinding>inflateInternal(inflater, R.layout.fragment_forward, root, attachToRoot, component);
  }

  @NonNull
  public static ForwardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForwardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned tree is detached, and its root gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ForwardFragmentBinding>inflateInternal(inflater, R.layout.fragment_forward, null, false, component);
  }

  @NonNull
  public static ForwardFragmentBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated instead of creating one. The layout id passed on
    // tells the library which binding to build for that view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForwardFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ForwardFragmentBinding)bind(component, view, R.layout.fragment_forward);
  }
}
