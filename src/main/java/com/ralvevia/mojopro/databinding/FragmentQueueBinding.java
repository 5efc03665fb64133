/*
 * Exposes the nineteen views of fragment_queue_forward as public final fields and holds the
 * QueueFragmentViewModel bound to that layout. The views are ConstraintLayout containers,
 * TextViews, an ImageView, a CircularProgressView, a RecyclerView, a RotateLayout and a Toolbar.
 * Every static inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.fragment_queue_forward. The overloads without a component argument forward
 * DataBindingUtil's default component. The constructor assigns each field once, so a binding
 * refers to a single view tree.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.forward.queueFragment.QueueFragmentViewModel;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.github.rongi.rotate_layout.layout.RotateLayout;

public abstract class FragmentQueueBinding extends ViewDataBinding {
  @NonNull
  public final TextView closebtn;

  @NonNull
  public final TextView connexionState;

  /**
   * The field type must match the widget declared in the layout, because the view found for it is
   * cast to this type.
   */
  @NonNull
  public final CircularProgressView connexionTestingProgressView;

  @NonNull
  public final TextView connexionText;

  @NonNull
  public final ConstraintLayout deleteView;

  @NonNull
  public final TextView deleteViewText;

  @NonNull
  public final ConstraintLayout emptyQueue;

  @NonNull
  public final ImageView emptyQueueImageView;

  @NonNull
  public final TextView emptyQueueViewtext;

  @NonNull
  public final RecyclerView folderQueueDetailRecyclerView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ConstraintLayout pauseView;

  @NonNull
  public final TextView pauseViewtext;

  @NonNull
  public final ConstraintLayout resumeView;

  @NonNull
  public final TextView resumeViewtext;

  @NonNull
  public final RotateLayout rotateLayoutForwardQueue;

  @NonNull
  public final TextView selectAllTextView;

  @NonNull
  public final ConstraintLayout selectAllView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by a subclass in setViewModel; getViewModel returns it, or null before any model is
   * set.
   */
  @Bindable
  protected QueueFragmentViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order, not layout order. Ten of them are TextViews and
   * five are ConstraintLayouts, so swapped arguments would compile but bind the wrong view.
   * Callers must keep exactly this order.
   */
  protected FragmentQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closebtn, TextView connexionState,
      CircularProgressView connexionTestingProgressView, TextView connexionText,
      ConstraintLayout deleteView, TextView deleteViewText, ConstraintLayout emptyQueue,
      ImageView emptyQueueImageView, TextView emptyQueueViewtext,
      RecyclerView folderQueueDetailRecyclerView, TextView nameView, ConstraintLayout pauseView,
      TextView pauseViewtext, ConstraintLayout resumeView, TextView resumeViewtext,
      RotateLayout rotateLayoutForwardQueue, TextView selectAllTextView,
      ConstraintLayout selectAllView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closebtn = closebtn;
    this.connexionState = connexionState;
    this.connexionTestingProgressView = connexionTestingProgressView;
    this.connexionText = connexionText;
    this.deleteView = deleteView;
    this.deleteViewText = deleteViewText;
    this.emptyQueue = emptyQueue;
    this.emptyQueueImageView = emptyQueueImageView;
    this.emptyQueueViewtext = emptyQueueViewtext;
    this.folderQueueDetailRecyclerView = folderQueueDetailRecyclerView;
    this.nameView = nameView;
    this.pauseView = pauseView;
    this.pauseViewtext = pauseViewtext;
    this.resumeView = resumeView;
    this.resumeViewtext = resumeViewtext;
    this.rotateLayoutForwardQueue = rotateLayoutForwardQueue;
    this.selectAllTextView = selectAllTextView;
    this.selectAllView = selectAllView;
    this.toolbar = toolbar;
  }

  /**
   * How the model is stored and whether a rebind follows is left to the subclass.
   */
  public abstract void setViewModel(@Nullable QueueFragmentViewModel viewModel);

  @Nullable
  public QueueFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return ViewDataBinding.<FragmentQueueBinding>inflateInternal(inflater, R.layout.fragment_queue_forward, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container.
    return ViewDataBinding.<FragmentQueueBinding>inflateInternal(inflater, R.layout.fragment_queue_forward, null, false, component);
  }

  @NonNull
  public static FragmentQueueBinding bind(@NonNull View view) {
    // Forwards the default component to the deprecated bind overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree; the layout id tells the library which binding to build for that
    // view.
    return (FragmentQueueBinding)bind(component, view, R.layout.fragment_queue_forward);
  }
}
