/*
 * Concrete binding for activity_save_record, whose eight slots are tagged views 0 to 5 plus
 * id-only views 6 and 7. mDirtyFlags has three bits: 0x1 when the autosave LiveData changes, 0x2
 * when a new view model is set, and 0x4 for a full refresh. executeBindings sets the switch for
 * any of these bits, but rewires the four click subjects only on 0x2 or 0x4. The LiveData is
 * observed as local field 0, and its changes return through onFieldChange.
 */
package com.ralvevia.mojopro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;

/**
 * The file name field and the play, delete and save buttons send their clicks to the view model;
 * the switch shows autosaveForwardValue.
 */
public class SaveRecordActivityBindingImpl extends SaveRecordActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Indexes 0-5 are the root and the views tagged binding_1..5.
    sViewsWithIds = new SparseIntArray();
    // Slots 6 and 7 hold views with ids but no expressions.
    sViewsWithIds.put(R.id.previewImageView, 6);
    sViewsWithIds.put(R.id.filenameTextInputLayout, 7);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Slots 3 to 5 are the play, delete and save buttons, judging by the subjects executeBindings
   * gives them.
   */
  @NonNull
  private final android.widget.Button mboundView3;
  @NonNull
  private final android.widget.Button mboundView4;
  @NonNull
  private final android.widget.Button mboundView5;

  public SaveRecordActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private SaveRecordActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable field slot is reserved for the autosave LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 1
      , (androidx.appcompat.widget.SwitchCompat) bindings[2]
      , (com.google.android.material.textfield.TextInputEditText) bindings[1]
      , (com.google.android.material.textfield.TextInputLayout) bindings[7]
      , (android.widget.ImageView) bindings[6]
      );
    this.autoSaveForwardEnabledSwitchCompat.setTag(null);
    this.filenameEditText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.Button) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.Button) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.Button) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment drops any pending 0x1 or 0x2 bits, but 0x4 alone passes both the 0x7 and the
        // 0x6 tests.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is BR.viewModel; any other id returns false.
    if (1 == variableId) {
      setViewModel((com.ralvevia.mojopro.record.SaveRecordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.ralvevia.mojopro.record.SaveRecordViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Makes the next pass reread both the LiveData and the click subjects.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the LiveData registered by updateLiveDataRegistration(0, ...), and object is
        // that LiveData.
        return onChangeViewModelAutosaveForwardValue((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelAutosaveForwardValue(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutosaveForwardValue, int fieldId) {
    // The LiveData listener reports fieldId 0 (BR._all). Any other id is ignored, and false tells
    // the caller nothing changed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ralvevia.mojopro.record.SaveRecordViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAutosaveForwardValue = null;
    boolean safeUnboxViewModelAutosaveForwardValueGetValue = false;
    io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelFilenameEditTextClicks = null;
    io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelPlayRecordClicks = null;
    io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelDeleteClicks = null;
    io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelSaveClicks = null;

    // For example, setViewModel followed by a LiveData update gives two passes: the first sees 0x2
    // and does everything, the second sees only 0x1 and just calls setChecked.
    if ((dirtyFlags & 0x7L) != 0) {
      // Click subjects are read only for a new model or a full refresh; a LiveData change alone
      // (0x1) skips this.
      if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
          viewModelFilenameEditTextClicks = viewModel.getFilenameEditTextClicks();
          viewModelPlayRecordClicks = viewModel.getPlayRecordClicks();
          viewModelDeleteClicks = viewModel.getDeleteClicks();
          viewModelSaveClicks = viewModel.getSaveClicks();
        }
      }
      if (viewModel != null) {
        // read viewModel.autosaveForwardValue
        viewModelAutosaveForwardValue = viewModel.getAutosaveForwardValue();
      }
      // Runs on every pass: a new model moves the observer to its LiveData, and a null LiveData
      // drops the old observer.
      updateLiveDataRegistration(0, viewModelAutosaveForwardValue);
      if (viewModelAutosaveForwardValue != null) {
        // safeUnbox turns a null value into false, so the switch stays unchecked until the
        // LiveData holds true.
        safeUnboxViewModelAutosaveForwardValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAutosaveForwardValue.getValue());
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // One-way: the switch is set from the model, and nothing here writes a user's toggle back.
      this.autoSaveForwardEnabledSwitchCompat.setChecked(safeUnboxViewModelAutosaveForwardValueGetValue);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.filenameEditText, viewModelFilenameEditTextClicks);
      com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.mboundView3, viewModelPlayRecordClicks);
      com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.mboundView4, viewModelDeleteClicks);
      com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.mboundView5, viewModelSaveClicks);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.autosaveForwardValue
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
