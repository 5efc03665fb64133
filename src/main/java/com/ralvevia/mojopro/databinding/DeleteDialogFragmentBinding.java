/*
 * Binds the fragment_dialog_delete layout to DeleteDialogFragmentViewModel. It holds final
 * references to a question section, three text views and two dividers, plus the bound view model.
 * Static factories either inflate the layout or attach to a view already inflated from it.
 * Overloads without a component forward to DataBindingUtil's default one, and subclasses provide
 * setViewModel to decide how a new view model reaches the views.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.deleteDialogFragment.DeleteDialogFragmentViewModel;

public abstract class DeleteDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView deleteTextView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView editTextView;

  @NonNull
  public final ConstraintLayout questionSection;

  @NonNull
  public final TextView selectTextView;

  /**
   * Null until setViewModel stores a view model; the subclass's binding pass reads it from here.
   */
  @Bindable
  protected DeleteDialogFragmentViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track.
   */
  protected DeleteDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteTextView, View divider1, View divider2, TextView editTextView,
      ConstraintLayout questionSection, TextView selectTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteTextView = deleteTextView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.editTextView = editTextView;
    this.questionSection = questionSection;
    this.selectTextView = selectTextView;
  }

  public abstract void setViewModel(@Nullable DeleteDialogFragmentViewModel viewModel);

  @Nullable
  public DeleteDialogFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeleteDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false: the inflated root is returned unattached for the caller
    // to place.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static DeleteDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, inflating fragment_dialog_delete and returning the binding
    // tied to it.
    return ViewDataBinding.<DeleteDialogFragmentBinding>inflateInternal(inflater, R.layout.fragment_dialog_delete, root, attachToRoot, component);
  }

  @NonNull
  public static DeleteDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from fragment_dialog_delete; the cast relies
    // on the view coming from that layout.
    return (DeleteDialogFragmentBinding)bind(component, view, R.layout.fragment_dialog_delete);
  }
}
