/*
 * Locates the four views of fragment_mission_dialog and holds a MissionsFragmentViewModel without
 * binding any expression from it. The constructor maps the views, clears the root's tag, stores
 * this binding on the root and calls invalidateAll. executeBindings then only resets the dirty
 * flags, so a scheduled rebind changes no view. setViewModel only stores the reference, and
 * getViewModel returns the new model at once.
 */
package com.ralvevia.mojopro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionsFragmentViewModel;
import com.github.rongi.rotate_layout.layout.RotateLayout;

public class FragmentDialogMissionsBindingImpl extends FragmentDialogMissionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Three ids fill slots 1 to 3. Slot 0 is the RotateLayout root, found through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.name_view, 2);
        sViewsWithIds.put(R.id.missionsRecyclerView, 3);
    }
    /**
     * -1L leaves every bit pending until the first executeBindings sets the word to 0.
     */
    private  long mDirtyFlags = -1L;

    public FragmentDialogMissionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: three mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDialogMissionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (RotateLayout) bindings[0]
            , (Toolbar) bindings[1]
            );
        // Clears the tag that let the mapping find slot 0.
        this.rotateLayoutMission.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 and schedules a pass; that pass only resets the word to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first pass, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is taken; any other id returns false.
        if (1 == variableId) {
            setViewModel((MissionsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MissionsFragmentViewModel ViewModel) {
        // Sets no flag and requests no rebind, since executeBindings reads nothing from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // no bound expressions; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
