/*
 * Abstract binding for activity_save_record. It keeps the four views that screen code reaches
 * directly and the @Bindable view model slot, while the concrete subclass applies the bindings.
 * Each static inflate or bind overload only fills in defaults, such as the default component or a
 * null parent with attachToRoot false, before calling the base class with the activity_save_record
 * layout id.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.record.SaveRecordViewModel;

/**
 * Binding for activity_save_record: the file name field, the forward-after-save switch and the
 * preview, with a SaveRecordViewModel variable.
 */
public abstract class SaveRecordActivityBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat autoSaveForwardEnabledSwitchCompat;

  @NonNull
  public final TextInputEditText filenameEditText;

  @NonNull
  public final TextInputLayout filenameTextInputLayout;

  @NonNull
  public final ImageView previewImageView;

  @Bindable
  protected SaveRecordViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the binding may watch; the subclass passes 1 for
   * its LiveData.
   */
  protected SaveRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat autoSaveForwardEnabledSwitchCompat, TextInputEditText filenameEditText,
      TextInputLayout filenameTextInputLayout, ImageView previewImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoSaveForwardEnabledSwitchCompat = autoSaveForwardEnabledSwitchCompat;
    this.filenameEditText = filenameEditText;
    this.filenameTextInputLayout = filenameTextInputLayout;
    this.previewImageView = previewImageView;
  }

  /**
   * Abstract so that the subclass can also set its dirty bit and schedule a rebind when the model
   * changes.
   */
  public abstract void setViewModel(@Nullable SaveRecordViewModel viewModel);

  @Nullable
  public SaveRecordViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static SaveRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_save_record, root, attachToRoot, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static SaveRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_save_record; with attachToRoot false, root only supplies layout params for
    // the new view.
    return ViewDataBinding.<SaveRecordActivityBinding>inflateInternal(inflater, R.layout.activity_save_record, root, attachToRoot, component);
  }

  @NonNull
  public static SaveRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_save_record, null, false, bindingComponent)
   */
  @NonNull
  @Deprecated
  public static SaveRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a view tree.
    return ViewDataBinding.<SaveRecordActivityBinding>inflateInternal(inflater, R.layout.activity_save_record, null, false, component);
  }

  public static SaveRecordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static SaveRecordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the base class for the binding of this view as activity_save_record and casts it to
    // this type.
    return (SaveRecordActivityBinding)bind(component, view, R.layout.activity_save_record);
  }
}
