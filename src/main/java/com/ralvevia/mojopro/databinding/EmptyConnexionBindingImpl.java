/*
 * Binds the empty-connections layout to its view model through a single dirty-flag word.
 * mapBindings gathers the layout's views into an array, and the private constructor passes them to
 * the parent's fields. setViewModel and invalidateAll set flags and request a rebind.
 * executeBindings later takes and clears those flags, then connects the send-suggestion button's
 * clicks to the view model's onAddFirstConnectionClick subject.
 */
package com.ralvevia.mojopro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;

public class EmptyConnexionBindingImpl extends EmptyConnexionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views found by id are placed at these array slots. Slot 0 (the root) and slot 1 (the button)
    // are filled from the layout's binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_check, 2);
    sViewsWithIds.put(R.id.noConnText, 3);
    sViewsWithIds.put(R.id.addConnText, 4);
  }

  public EmptyConnexionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is one more than the highest slot used: slot 4 is the highest here, so the
    // size is 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private EmptyConnexionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.Button) bindings[1]
      );
    // Clearing these tags removes the binding markers from the inflated views, and setRootTag then
    // records this binding on the root view.
    this.fragmentConnection.setTag(null);
    this.sendSuggestionButton.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones starting value of mDirtyFlags with 0x2, so the first pass treats
    // everything as changed.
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
    // Id 1 is the only id accepted, and it is the same id announced by notifyPropertyChanged
    // below. Any other id returns false and changes nothing.
    if (1 == variableId) {
      setViewModel((com.ralvevia.mojopro.connexions.emptyConnexionsActivity.EmptyConnexionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.ralvevia.mojopro.connexions.emptyConnexionsActivity.EmptyConnexionsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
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
    // The flags are copied and zeroed inside the lock. If setViewModel runs during this pass, it
    // sets a fresh bit and requests another pass, so the change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ralvevia.mojopro.connexions.emptyConnexionsActivity.EmptyConnexionsViewModel viewModel = mViewModel;
    io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnAddFirstConnectionClick = null;

    // Mask 0x3 joins flag 0 (view model set) and flag 1 (full invalidation). For example, 0x2
    // after construction passes this test with whatever model is current, including none.
    if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onAddFirstConnectionClick
                    viewModelOnAddFirstConnectionClick = viewModel.getOnAddFirstConnectionClick();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            // When no view model is set, the subject passed here stays null.
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.sendSuggestionButton, viewModelOnAddFirstConnectionClick);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
