/*
 * Binds the mission-detail screen, held in a ConstraintLayout, to a
 * DetailMissionFragmentViewModel. The mission title and description go into two text views, and
 * two clickable views receive the view model's select and cancel PublishSubjects through
 * BindingAdapters.rxClick. The constructor resolves the views into a 12-slot array, then calls
 * invalidateAll, which marks the binding dirty and asks for a rebind; setViewModel does the same
 * with its own bit. executeBindings later takes and clears the dirty bits under the object's lock
 * and, if either bit is set, reads the view model and pushes its values into the views. The
 * dirty-flag long is the mutable state these calls share.
 */
package com.ralvevia.mojopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevia.mojopro.R;

public class DetailMissionActivityBindingImpl extends DetailMissionActivityBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps each view id that has no binding expression to its slot in the bindings array.
        // Slots 0 to 4 hold the root and the four bound views, which are found by tag, so the ids
        // here take slots 5 to 11.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.missionTxt, 6);
        sViewsWithIds.put(com.ralvevia.core.R.id.scrollView, 7);
        sViewsWithIds.put(R.id.TitreTxt, 8);
        sViewsWithIds.put(R.id.descTxt, 9);
        sViewsWithIds.put(R.id.commTxt, 10);
        sViewsWithIds.put(R.id.commenterEditText, 11);
    }
    /**
     * Slot 0 of the bindings array; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DetailMissionActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, indices 0 through 11, which matches the highest index put in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DetailMissionActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange can
        // simply return false. Each slot is cast to the type the base constructor expects, so a
        // layout with a different view type at a slot fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the tags that mapBindings used to find the root and the four bound views, once
        // those views are resolved.
        this.TitreDesc.setTag(null);
        this.closeBtn.setTag(null);
        this.desc.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectBtn.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to fill the bound views even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns the flags rather than ORing them. Bit 0x2 on its own is enough for
        // executeBindings' 0x3 mask to rebind everything.
        synchronized(this) {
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
        // Variable id 1 is the only one accepted. Any other id leaves the binding unchanged and
        // returns false, so the caller knows it was not applied. A value of the wrong type throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission.DetailMissionFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission.DetailMissionFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings uses to clear the flags, so
            // the bit cannot be lost between the read and the reset.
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
            // The snapshot and the reset happen in one locked step. A setViewModel arriving during
            // this pass sets fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMissionTitle = null;
        com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission.DetailMissionFragmentViewModel viewModel = mViewModel;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelSelectMissionClicks = null;
        com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionItemViewModel viewModelMission = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelCancelDetailClicks = null;
        java.lang.String viewModelMissionDesc = null;

        // Example: after setViewModel alone dirtyFlags is 0x1, and after invalidateAll it is 0x2;
        // either value ANDed with 0x3 is nonzero, so the values are read. With a null view model
        // every local stays null, and the views are given null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectMissionClicks
                    viewModelSelectMissionClicks = viewModel.getSelectMissionClicks();
                    // read viewModel.mission
                    viewModelMission = viewModel.getMission();
                    // read viewModel.cancelDetailClicks
                    viewModelCancelDetailClicks = viewModel.getCancelDetailClicks();
                }


                // If the view model's mission is null, the title and description stay null.
                if (viewModelMission != null) {
                    // read viewModel.mission.title
                    viewModelMissionTitle = viewModelMission.getTitle();
                    // read viewModel.mission.missionDesc
                    viewModelMissionDesc = viewModelMission.getMissionDesc();
                }
        }
        // This is the same mask as the read step, so the views are written only in a pass where
        // the values were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.TitreDesc, viewModelMissionTitle);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.closeBtn, viewModelCancelDetailClicks);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, viewModelMissionDesc);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.selectBtn, viewModelSelectMissionClicks);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
