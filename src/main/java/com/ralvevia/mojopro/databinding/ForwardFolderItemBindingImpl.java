/*
 * Maps the folder item layout's views into fields and tracks a dirty-flag word. Unlike the other
 * bindings, it binds no expression to any view. setViewModel only stores the model, and
 * executeBindings only clears the flags that invalidateAll set.
 */
package com.ralvevia.mojopro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;

public class ForwardFolderItemBindingImpl extends ForwardFolderItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The six views with ids fill slots 1 to 6, and the root ConstraintLayout fills slot 0.
    sViewsWithIds.put(R.id.folderCard, 1);
    sViewsWithIds.put(R.id.folderPic, 2);
    sViewsWithIds.put(R.id.folderName, 3);
    sViewsWithIds.put(R.id.folderSizeImageView, 4);
    sViewsWithIds.put(R.id.folderSize, 5);
    sViewsWithIds.put(R.id.allFolders, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ForwardFolderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The highest slot is 6, so the array has 7 entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ForwardFolderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[6]
      , (androidx.cardview.widget.CardView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[5]
      , (android.widget.ImageView) bindings[4]
      );
    // The root has no id, so it is kept here instead of in a parent field. Its binding tag is
    // cleared before setRootTag records this binding on it.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the flags to 0x2 so hasPendingBindings reports true until the next pass clears
        // them.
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
    // Id 1 is the only id accepted; any other id returns false.
    if (1 == variableId) {
      setViewModel((com.ralvevia.mojopro.forward.folder.ForwarditemFolderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.ralvevia.mojopro.forward.folder.ForwarditemFolderViewModel ViewModel) {
    // No dirty bit is set and no rebind is requested, so views do not change when the model
    // changes; getViewModel simply returns it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is all a bind pass does, after which hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
