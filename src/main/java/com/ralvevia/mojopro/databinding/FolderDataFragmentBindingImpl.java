/*
 * Binds the folder-detail layout to its view model. mapBindings gathers 21 views into an array,
 * and the constructor hands most of them to the parent's fields. It keeps three containers that
 * have no id in private fields. setViewModel and invalidateAll set bits in one dirty-flag word and
 * request a rebind. executeBindings then reads five click subjects from the view model and
 * attaches each to its view with rxClick: delete, forward, close, queue and select.
 */
package com.ralvevia.mojopro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;

public class FolderDataFragmentBindingImpl extends FolderDataFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views found by id go to slots 6 to 20. Slots 0 to 5 (the root and five containers used for
    // clicks) are filled from the layout's binding tags.
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.returnImageView, 7);
    sViewsWithIds.put(R.id.nameTextView, 8);
    sViewsWithIds.put(R.id.albumsTextView, 9);
    sViewsWithIds.put(R.id.pauseResumeImageView, 10);
    sViewsWithIds.put(R.id.forwardSizeView, 11);
    sViewsWithIds.put(R.id.circleRed, 12);
    sViewsWithIds.put(R.id.forwardNumbersTextView, 13);
    sViewsWithIds.put(R.id.selectAllTextView, 14);
    sViewsWithIds.put(R.id.folderDetailRecyclerView, 15);
    sViewsWithIds.put(R.id.deleteViewText, 16);
    sViewsWithIds.put(R.id.forwardViewtext, 17);
    sViewsWithIds.put(R.id.emptyView, 18);
    sViewsWithIds.put(R.id.emptyImageView, 19);
    sViewsWithIds.put(R.id.emptyViewtext, 20);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Slot 1 has no id and no parent field; executeBindings attaches the close subject to it.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  /**
   * Slot 2 has no id and no parent field; executeBindings attaches the queue subject to it.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

  public FolderDataFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The highest slot is 20, so the array needs 21 entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private FolderDataFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads the slot assigned above. For example, slot 9 is albumsTextView and slot 6 is
    // the toolbar, and their positions match the parent constructor's parameter order.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[9]
      , (android.widget.ImageView) bindings[12]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (android.widget.TextView) bindings[16]
      , (android.widget.ImageView) bindings[19]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
      , (android.widget.TextView) bindings[20]
      , (androidx.recyclerview.widget.RecyclerView) bindings[15]
      , (android.widget.TextView) bindings[13]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[8]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.TextView) bindings[14]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (androidx.appcompat.widget.Toolbar) bindings[6]
      );
    // The six views taken from binding tags have those tags cleared here, and setRootTag then
    // records this binding on the root.
    this.deleteView.setTag(null);
    this.forwardView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.selectAllView.setTag(null);
    setRootTag(root);
    // Sets flags to 0x2 and schedules the first pass, replacing the all-ones starting value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, from a new view model or a full invalidation, means a bind pass is still
      // owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the only id accepted, and it matches the property id announced in setViewModel. Any
    // other id returns false and leaves the binding unchanged.
    if (1 == variableId) {
      setViewModel((com.ralvevia.mojopro.forward.folderData.FolderDataFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.ralvevia.mojopro.forward.folderData.FolderDataFragmentViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 marks the view model as changed. The rebind request then makes executeBindings
      // re-read all five subjects from the new model.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under the lock, so a change arriving during this pass sets
    // fresh bits and causes another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnClickClose = null;
    io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnClickDelete = null;
    io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnClickQueue = null;
    io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnClickForward = null;
    com.ralvevia.mojopro.forward.folderData.FolderDataFragmentViewModel viewModel = mViewModel;
    io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnClickSelect = null;

    // Mask 0x3 covers both a new view model (0x1) and a full invalidation (0x2). Either one
    // re-reads all five subjects together.
    if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, all five subjects stay null and are passed to rxClick as
                // null.
                if (viewModel != null) {
                    // read viewModel.onClickForward
                    viewModelOnClickForward = viewModel.getOnClickForward();
                    // read viewModel.onClickSelect
                    viewModelOnClickSelect = viewModel.getOnClickSelect();
                    // read viewModel.onClickQueue
                    viewModelOnClickQueue = viewModel.getOnClickQueue();
                    // read viewModel.onClickDelete
                    viewModelOnClickDelete = viewModel.getOnClickDelete();
                    // read viewModel.onClickClose
                    viewModelOnClickClose = viewModel.getOnClickClose();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // Each call pairs one view with one subject. The close and queue subjects go to the
            // untagged containers held in mboundView1 and mboundView2.
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.deleteView, viewModelOnClickDelete);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.forwardView, viewModelOnClickForward);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.mboundView1, viewModelOnClickClose);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.mboundView2, viewModelOnClickQueue);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.selectAllView, viewModelOnClickSelect);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
