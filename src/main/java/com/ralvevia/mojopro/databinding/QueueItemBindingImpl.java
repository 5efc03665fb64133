/*
 * Binds one queue row to a QueueItemViewModel. mapBindings first finds the row's views through a
 * 15-slot table, and executeBindings then copies the view model's name, status, progress and
 * visibilities into them. A single mDirtyFlags word, guarded by synchronized(this), records what
 * changed: 0x1 for a new view model and 0x2 for a full refresh. A full refresh also attaches the
 * state box's click callback, which reads the current view model when clicked.
 */
package com.ralvevia.mojopro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.generated.callback.OnClickListener;

/**
 * A queue row: name, progress, status text and the state icons come from the QueueItemViewModel;
 * the thumbnail click plays the file and the state box pauses or resumes its forward.
 */
public class QueueItemBindingImpl extends QueueItemBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Indexes 0-9 are the root and the views tagged binding_1..9.
    sViewsWithIds = new SparseIntArray();
    // Views with ids but no expressions get slots 10 to 14, after the tagged ones, so 15 slots are
    // passed to mapBindings.
    sViewsWithIds.put(R.id.queueCreatedAtText, 10);
    sViewsWithIds.put(R.id.queueSizeText, 11);
    sViewsWithIds.put(R.id.queueDurationText, 12);
    sViewsWithIds.put(R.id.pausePlay, 13);
    sViewsWithIds.put(R.id.progressBarWeiting, 14);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public QueueItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private QueueItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observable fields, so nothing ever reaches onFieldChange. The views
    // are passed in the base class's field order, not slot order; for example, slot 13 (pausePlay)
    // is the third argument.
    super(bindingComponent, root, 0
      , (android.widget.RelativeLayout) bindings[5]
      , (android.widget.RelativeLayout) bindings[6]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.ProgressBar) bindings[3]
      , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[14]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[12]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[9]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.RelativeLayout) bindings[4]
      );
    // Views carrying binding_N tags have them reset to null once found; views found by id keep
    // theirs.
    this.buttonRecordSquarePlay.setTag(null);
    this.buttonRecordSquareWaiting.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBar.setTag(null);
    this.queueMediaImage.setTag(null);
    this.queueMediaName.setTag(null);
    this.skillTextView.setTag(null);
    this.squareDone.setTag(null);
    this.squarePause.setTag(null);
    this.stateView.setTag(null);
    // Stores this binding on the root view so a later lookup on the same view returns it.
    setRootTag(root);
    // Built once with source id 1, the only callback this row has.
    mCallback1 = new OnClickListener(this, 1);
    // Replaces the all-ones initial value with 0x2 and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: a pending 0x1 is lost, but 0x2 alone already passes the 0x3 test in
        // executeBindings.
        mDirtyFlags = 0x2L;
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
    // 1 is BR.viewModel; any other id, including BR._all (0), is refused with false.
    if (1 == variableId) {
      setViewModel((com.ralvevia.mojopro.forward.queueFragment.QueueItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.ralvevia.mojopro.forward.queueFragment.QueueItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Only 0x1 is set, so the next pass refreshes the values but does not reattach the state box
      // listener.
      mDirtyFlags |= 0x1L;
    }
    // Reports a change to property 1 (BR.viewModel) to observers, then schedules executeBindings.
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
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change landing during the view updates
      // sets a fresh bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ralvevia.mojopro.forward.queueFragment.QueueItemViewModel viewModel = mViewModel;
    io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnPlayClick = null;
    java.lang.String viewModelName = null;
    int viewModelProgress = 0;
    int viewModelActionForwardInProgressVisibility = 0;
    int viewModelActionForwardWaitingVisibility = 0;
    int viewModelActionForwardOutProgressVisibility = 0;
    int viewModelActionSuccessVisibilityViewVISIBLEViewGONE = 0;
    java.lang.String viewModelStatusName = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null view model every local keeps its default. A visibility of 0 equals
      // View.VISIBLE, so all state views show, progress is 0 and both texts become null.
      if (viewModel != null) {
        viewModelOnPlayClick = viewModel.getOnPlayClick();
        viewModelName = viewModel.getName();
        viewModelProgress = viewModel.getProgress();
        viewModelActionForwardInProgressVisibility = viewModel.getActionForwardInProgressVisibility();
        viewModelActionForwardWaitingVisibility = viewModel.getActionForwardWaitingVisibility();
        viewModelActionForwardOutProgressVisibility = viewModel.getActionForwardOutProgressVisibility();
        // read viewModel.actionSuccessVisibility ? View.VISIBLE : View.GONE
        viewModelActionSuccessVisibilityViewVISIBLEViewGONE = viewModel.getActionSuccessVisibility() ? android.view.View.VISIBLE : android.view.View.GONE;
        viewModelStatusName = viewModel.getStatusName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The same in-progress visibility drives this box and the progress bar, so they show and
      // hide together.
      this.buttonRecordSquarePlay.setVisibility(viewModelActionForwardInProgressVisibility);
      this.buttonRecordSquareWaiting.setVisibility(viewModelActionForwardWaitingVisibility);
      this.progressBar.setProgress(viewModelProgress);
      this.progressBar.setVisibility(viewModelActionForwardInProgressVisibility);
      com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.queueMediaImage, viewModelOnPlayClick);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.queueMediaName, viewModelName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skillTextView, viewModelStatusName);
      this.squareDone.setVisibility(viewModelActionSuccessVisibilityViewVISIBLEViewGONE);
      this.squarePause.setVisibility(viewModelActionForwardOutProgressVisibility);
    }
    // Only a full refresh, which the constructor triggers, attaches this listener.
    if ((dirtyFlags & 0x2L) != 0) {
      this.stateView.setOnClickListener(mCallback1);
    }
  }
  /**
   * sourceId is not checked because 1 is the only id the constructor hands out.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Read at click time, so a row rebound to another view model pauses or resumes that one, and a
    // click before any view model is set does nothing.
    com.ralvevia.mojopro.forward.queueFragment.QueueItemViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.onPauseResumeClick();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
