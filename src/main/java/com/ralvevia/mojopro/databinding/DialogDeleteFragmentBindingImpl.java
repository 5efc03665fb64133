/*
 * Wires the two buttons of fragment_dialog_delete_por to a DeleteDialogFragmentViewModel. The
 * first button gets the delete-profile PublishSubject and the second the cancel-profile subject,
 * both through BindingAdapters.rxClick. Construction finds the 11 views, clears the tags on the
 * root and both buttons, and calls invalidateAll. setViewModel sets dirty bit 0x2 and requests a
 * rebind, and executeBindings clears the flags under the lock and rebinds when bit 0x2 or 0x4 is
 * set. The connexion variable is stored but plays no part in binding.
 */
package com.ralvevia.mojopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevia.mojopro.R;

public class DialogDeleteFragmentBindingImpl extends DialogDeleteFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id-only views use slots 3 to 10. Slot 0 is the root, and slots 1 and 2 are the two
        // buttons, which carry bindings and are found by tag.
        sViewsWithIds.put(R.id.bottomShertDialog, 3);
        sViewsWithIds.put(R.id.selectTextView, 4);
        sViewsWithIds.put(R.id.divider1, 5);
        sViewsWithIds.put(R.id.deleteTextViewPor, 6);
        sViewsWithIds.put(R.id.deleteTextView, 7);
        sViewsWithIds.put(R.id.divider3, 8);
        sViewsWithIds.put(R.id.cancelTextViewPor, 9);
        sViewsWithIds.put(R.id.cancelTextView, 10);
    }
    /**
     * The base class has no fields for the two buttons, so they are kept here for executeBindings
     * to use.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;

    public DialogDeleteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indices 0 through 10, matching the highest index given in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogDeleteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes fragmentConnection. Each cast fails with ClassCastException if
        // the view at that slot has a different type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        this.fragmentConnection.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Ensures the first pass wires both buttons, even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and it falls inside executeBindings' 0x6 mask.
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
        // Id 2 selects the connexion model and id 1 the dialog model. Any other id returns false
        // and changes nothing.
        if (2 == variableId) {
            setViewModelConnexion((com.ralvevia.mojopro.connexions.ConnexionItemViewModel) variable);
        }
        else if (1 == variableId) {
            setViewModel((com.ralvevia.mojopro.deleteDialogFragment.DeleteDialogFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModelConnexion(@Nullable com.ralvevia.mojopro.connexions.ConnexionItemViewModel ViewModelConnexion) {
        // Only stores the value. No dirty bit is set and no rebind is requested, because no bound
        // view reads this model.
        this.mViewModelConnexion = ViewModelConnexion;
    }
    @Override
    public void setViewModel(@Nullable com.ralvevia.mojopro.deleteDialogFragment.DeleteDialogFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to clear the flags, so it
            // cannot be lost.
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            // The snapshot and the reset are one locked step, so later changes schedule a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvevia.mojopro.deleteDialogFragment.DeleteDialogFragmentViewModel viewModel = mViewModel;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelDeleteProfileClicks = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelCancelProfileClicks = null;

        // Mask 0x6 covers the view-model bit and the full-rebind bit but not 0x1. Example:
        // dirtyFlags of 0x2 gives 0x2 & 0x6 = 0x2, so the subjects are read; a null view model
        // leaves both subjects null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.deleteProfileClicks
                    viewModelDeleteProfileClicks = viewModel.getDeleteProfileClicks();
                    // read viewModel.cancelProfileClicks
                    viewModelCancelProfileClicks = viewModel.getCancelProfileClicks();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The first button gets the delete subject and the second the cancel subject; swapping
            // the slots would swap the actions.
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.mboundView1, viewModelDeleteProfileClicks);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.mboundView2, viewModelCancelProfileClicks);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelConnexion
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
