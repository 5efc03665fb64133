/*
 * Wires two text views of the delete dialog to click subjects of DeleteDialogFragmentViewModel.
 * Setting the view model sets bit 0x1 in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears the mask under the lock, reads both subjects and hands them to rxClick. No
 * observable fields are registered, so only a new view model or invalidateAll starts a pass.
 */
package com.ralvevia.mojopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;

public class DeleteDialogFragmentBindingImpl extends DeleteDialogFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id rather than tag fill slots 3 to 5, after the tagged views at 0 to 2.
        sViewsWithIds.put(R.id.selectTextView, 3);
        sViewsWithIds.put(R.id.divider1, 4);
        sViewsWithIds.put(R.id.divider2, 5);
    }

    public DeleteDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size, one slot per view the layout exposes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeleteDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields: this layout reads no LiveData, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // selectTextView and the dividers were located by id and carry no tag to clear.
        this.deleteTextView.setTag(null);
        this.editTextView.setTag(null);
        this.questionSection.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all-inputs flag; it falls in mask 0x3, so the next pass rebinds both
                // click targets.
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
        // 1: viewModel
        if (1 == variableId) {
            setViewModel((com.ralvevia.mojopro.deleteDialogFragment.DeleteDialogFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralvevia.mojopro.deleteDialogFragment.DeleteDialogFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks a new view model object; it also falls in mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets bits set during the pass start another pass
            // rather than be dropped.
            mDirtyFlags = 0;
        }
        com.ralvevia.mojopro.deleteDialogFragment.DeleteDialogFragmentViewModel viewModel = mViewModel;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelDeleteProfileClicks = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelCancelProfileClicks = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves both subjects null, and rxClick then receives null for
                // each view.
                if (viewModel != null) {
                    // read viewModel.deleteProfileClicks
                    viewModelDeleteProfileClicks = viewModel.getDeleteProfileClicks();
                    // read viewModel.cancelProfileClicks
                    viewModelCancelProfileClicks = viewModel.getCancelProfileClicks();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.deleteTextView, viewModelCancelProfileClicks);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.editTextView, viewModelDeleteProfileClicks);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
