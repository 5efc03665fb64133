/*
 * Concrete binding for the stop-forward dialog. It puts the found views into the base class
 * fields, and on each rebind it reads the two click subjects from the view model and passes them
 * to BindingAdapters.rxClick for the buttons. Shared state lives in mDirtyFlags, guarded by
 * synchronized(this): setters and invalidateAll set bits and request a rebind, and executeBindings
 * clears the bits and applies the work. A null view model still causes a rebind, which then passes
 * null subjects to the adapters.
 */
package com.ralvevia.mojopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevia.mojopro.R;

public class StopForwardDialogBindingImpl extends StopForwardDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings builds. Slots 0 to 2 are instead
        // the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.alertDialogStopF, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.divider1, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    public StopForwardDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: slots 0 to 6, one per view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StopForwardDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.github.rongi.rotate_layout.layout.RotateLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.rotateLayoutStopFDialog.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the buttons are handed to rxClick even before any setViewModel
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It replaces any pending bits, and executeBindings
                // treats it like a model change because it tests the mask 0x3.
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

    /**
     * Id 1 is the only variable accepted; any other id returns false and changes nothing. A value
     * of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.ralvevia.mojopro.forward.stopForwardDialog.StopForwardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralvevia.mojopro.forward.stopForwardDialog.StopForwardViewModel ViewModel) {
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
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the bind queues
            // a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvevia.mojopro.forward.stopForwardDialog.StopForwardViewModel viewModel = mViewModel;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> onCancelClick = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> onStopForwardClick = null;

        // Example: after only setViewModel, dirtyFlags is 0x1, and after invalidateAll it is 0x2;
        // both are nonzero under 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onCancelClick
                    onCancelClick = viewModel.getOnCancelClick();
                    // read viewModel.onStopForwardClick
                    onStopForwardClick = viewModel.getOnStopForwardClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The negative button gets onStopForwardClick and the positive button gets
            // onCancelClick.
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.negativeButton, onStopForwardClick);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.positiveButton, onCancelClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
