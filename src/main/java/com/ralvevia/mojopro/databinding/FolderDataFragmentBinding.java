/*
 * Gives typed access to the folder_detail_forward layout. It exposes eighteen of its views as
 * final fields and holds the FolderDataFragmentViewModel whose click subjects the subclass
 * attaches to several of them. Every inflate overload ends in ViewDataBinding.inflateInternal, and
 * every bind overload in ViewDataBinding.bind, both with R.layout.folder_detail_forward. These
 * return the concrete subclass, which fills these fields from the views it maps. The constructor
 * only stores the views it is given, in the order of its parameters.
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
import com.ralvevia.mojopro.forward.folderData.FolderDataFragmentViewModel;

public abstract class FolderDataFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView albumsTextView;

  @NonNull
  public final ImageView circleRed;

  /**
   * FolderDataFragmentBindingImpl connects the view model's delete clicks to this container.
   */
  @NonNull
  public final ConstraintLayout deleteView;

  @NonNull
  public final TextView deleteViewText;

  @NonNull
  public final ImageView emptyImageView;

  /**
   * This container and the three views after it are only exposed; FolderDataFragmentBindingImpl
   * binds nothing to them.
   */
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final TextView emptyViewtext;

  @NonNull
  public final RecyclerView folderDetailRecyclerView;

  @NonNull
  public final TextView forwardNumbersTextView;

  @NonNull
  public final ConstraintLayout forwardSizeView;

  /**
   * FolderDataFragmentBindingImpl connects the view model's forward clicks to this container.
   */
  @NonNull
  public final ConstraintLayout forwardView;

  @NonNull
  public final TextView forwardViewtext;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final ImageView pauseResumeImageView;

  @NonNull
  public final ImageView returnImageView;

  @NonNull
  public final TextView selectAllTextView;

  /**
   * FolderDataFragmentBindingImpl connects the view model's select clicks to this container.
   */
  @NonNull
  public final ConstraintLayout selectAllView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected FolderDataFragmentViewModel mViewModel;

  /**
   * The order of these parameters must match the casts in FolderDataFragmentBindingImpl. Swapping
   * two views of the same type would still compile but would wire the wrong view.
   */
  protected FolderDataFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView albumsTextView, ImageView circleRed, ConstraintLayout deleteView,
      TextView deleteViewText, ImageView emptyImageView, ConstraintLayout emptyView,
      TextView emptyViewtext, RecyclerView folderDetailRecyclerView,
      TextView forwardNumbersTextView, ConstraintLayout forwardSizeView,
      ConstraintLayout forwardView, TextView forwardViewtext, TextView nameTextView,
      ImageView pauseResumeImageView, ImageView returnImageView, TextView selectAllTextView,
      ConstraintLayout selectAllView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumsTextView = albumsTextView;
    this.circleRed = circleRed;
    this.deleteView = deleteView;
    this.deleteViewText = deleteViewText;
    this.emptyImageView = emptyImageView;
    this.emptyView = emptyView;
    this.emptyViewtext = emptyViewtext;
    this.folderDetailRecyclerView = folderDetailRecyclerView;
    this.forwardNumbersTextView = forwardNumbersTextView;
    this.forwardSizeView = forwardSizeView;
    this.forwardView = forwardView;
    this.forwardViewtext = forwardViewtext;
    this.nameTextView = nameTextView;
    this.pauseResumeImageView = pauseResumeImageView;
    this.returnImageView = returnImageView;
    this.selectAllTextView = selectAllTextView;
    this.selectAllView = selectAllView;
    this.toolbar = toolbar;
  }

  /**
   * Each implementation decides what setting the model does; in FolderDataFragmentBindingImpl it
   * also flags and schedules a rebind of five click handlers.
   */
  public abstract void setViewModel(@Nullable FolderDataFragmentViewModel viewModel);

  @Nullable
  public FolderDataFragmentViewModel getViewModel() {
    return mViewModel;
  }

  public static FolderDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout joins root only when attachToRoot is true. The component supplies the binding
    // adapters, and the three-argument overload passes the default one.
    return ViewDataBinding.<FolderDataFragmentBinding>inflateInternal(inflater, R.layout.folder_detail_forward, root, attachToRoot, component);
  }

  public static FolderDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned detached, and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<FolderDataFragmentBinding>inflateInternal(inflater, R.layout.folder_detail_forward, null, false, component);
  }

  public static FolderDataFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderDataFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from folder_detail_forward; the cast succeeds only
    // for a view of that layout.
    return (FolderDataFragmentBinding)bind(component, view, R.layout.folder_detail_forward);
  }
}
