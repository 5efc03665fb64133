/*
 * Binds the connections list screen to a ConnexionsViewModel, where the only bound behaviour is
 * wiring the add button's clicks to the model's OnAddConnectionClick subject. mDirtyFlags uses 0x1
 * for a new model and 0x2 for full invalidation, and executeBindings rewires the button whenever
 * either bit is set.
 */
package com.ralvevia.mojopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralvevia.mojopro.R;

public class ConnectionsFragmentBindingImpl extends ConnectionsFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has only an id, so it takes slot 2. Slots 0 and 1, the root and the
        // button, are the bound views.
        sViewsWithIds.put(R.id.connexionRecyclerView, 2);
    }

    public ConnectionsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConnectionsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed (count 0), which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[1]
            );
        this.fragmentConnection.setTag(null);
        this.sendSuggestionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is set only here and falls inside the 0x3 mask, so a full invalidation
                // rebinds the button.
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
        if (1 == variableId) {
            setViewModel((com.ralvevia.mojopro.connexions.ConnexionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralvevia.mojopro.connexions.ConnexionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings fetch the click subject from the new model.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnAddConnectionClick = null;
        com.ralvevia.mojopro.connexions.ConnexionsViewModel viewModel = mViewModel;

        // The 0x3 mask covers a model change and a full invalidation. With a null model, rxClick
        // receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getOnAddConnectionClick()
                    viewModelOnAddConnectionClick = viewModel.getOnAddConnectionClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.sendSuggestionButton, viewModelOnAddConnectionClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
