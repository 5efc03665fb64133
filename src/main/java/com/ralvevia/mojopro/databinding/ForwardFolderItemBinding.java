/*
 * Gives typed access to the folder_item_forward layout. It exposes six of its views as final
 * fields and holds a ForwarditemFolderViewModel. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload in ViewDataBinding.bind, both with
 * R.layout.folder_item_forward. These return the concrete subclass, which fills the fields from
 * the views it finds by id.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.forward.folder.ForwarditemFolderViewModel;

public abstract class ForwardFolderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView allFolders;

  @NonNull
  public final CardView folderCard;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView folderPic;

  @NonNull
  public final TextView folderSize;

  @NonNull
  public final ImageView folderSizeImageView;

  @Bindable
  protected ForwarditemFolderViewModel mViewModel;

  /**
   * The order of these parameters must match the casts in ForwardFolderItemBindingImpl. Swapping
   * the two ImageViews or the three TextViews would still compile but would wire the wrong view.
   */
  protected ForwardFolderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allFolders, CardView folderCard, TextView folderName, ImageView folderPic,
      TextView folderSize, ImageView folderSizeImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allFolders = allFolders;
    this.folderCard = folderCard;
    this.folderName = folderName;
    this.folderPic = folderPic;
    this.folderSize = folderSize;
    this.folderSizeImageView = folderSizeImageView;
  }

  /**
   * In ForwardFolderItemBindingImpl this only stores the model and schedules no rebind.
   */
  public abstract void setViewModel(@Nullable ForwarditemFolderViewModel viewModel);

  @Nullable
  public ForwarditemFolderViewModel getViewModel() {
    return mViewModel;
  }

  public static ForwardFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForwardFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout joins root only when attachToRoot is true. The component supplies the binding
    // adapters, and the three-argument overload passes the default one.
    return ViewDataBinding.<ForwardFolderItemBinding>inflateInternal(inflater, R.layout.folder_item_forward, root, attachToRoot, component);
  }

  public static ForwardFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForwardFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned detached, and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<ForwardFolderItemBinding>inflateInternal(inflater, R.layout.folder_item_forward, null, false, component);
  }

  public static ForwardFolderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForwardFolderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from folder_item_forward; the cast succeeds only for
    // a view of that layout.
    return (ForwardFolderItemBinding)bind(component, view, R.layout.folder_item_forward);
  }
}
