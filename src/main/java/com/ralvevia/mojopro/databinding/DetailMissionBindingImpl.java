/*
 * Binds fragment_detail_mission to a DetailMissionFragmentViewModel. The mission's title,
 * description and comment are written into text views, including the comment input field, and the
 * select and cancel clickable views receive the view model's PublishSubjects through
 * BindingAdapters.rxClick. Construction maps the 12 views into an array, clears the tags on the
 * bound ones and calls invalidateAll. setViewModel stores the model, sets its dirty bit and
 * requests a rebind. executeBindings, which runs after those requests, swaps the dirty flags out
 * under the lock and refreshes the bound views when either flag bit is set.
 */
package com.ralvevia.mojopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevia.mojopro.R;

public class DetailMissionBindingImpl extends DetailMissionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Id-only views take slots 6 to 11. Slots 0 to 5 hold the root and the five views with
        // binding expressions, which are found by tag; the comment field is the one at slot 5.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.missionTxt, 7);
        sViewsWithIds.put(com.ralvevia.core.R.id.scrollView, 8);
        sViewsWithIds.put(R.id.TitreTxt, 9);
        sViewsWithIds.put(R.id.descTxt, 10);
        sViewsWithIds.put(R.id.commTxt, 11);
    }
    /**
     * Slot 0 of the bindings array; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DetailMissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, indices 0 through 11, the highest being the one given to commTxt above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DetailMissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, so onFieldChange
        // returns false. A view at a slot whose type differs from its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.TitreDesc.setTag(null);
        this.closeBtn.setTag(null);
        // The comment field's tag is cleared because it is one of the bound views, found by tag
        // rather than by id.
        this.commenterEditText.setTag(null);
        this.desc.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectBtn.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes every bound view, even while mViewModel is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 on its own is enough for the 0x3 mask in executeBindings, so the flags
                // are replaced rather than ORed.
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
        // Only variable id 1 is accepted. Other ids return false and change nothing, and a value
        // of the wrong type fails the cast with ClassCastException.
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
            // The bit is set under the lock that executeBindings uses to clear the flags, so it
            // cannot be overwritten by a pass already in progress.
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
            // The read and the reset happen atomically. Changes that arrive after this point set
            // new bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMissionTitle = null;
        com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission.DetailMissionFragmentViewModel viewModel = mViewModel;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelSelectMissionClicks = null;
        com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionItemViewModel viewModelMission = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelCancelDetailClicks = null;
        java.lang.String viewModelMissionComment = null;
        java.lang.String viewModelMissionDesc = null;

        // Example: dirtyFlags of 0x1 after setViewModel, or 0x2 after invalidateAll, gives a
        // nonzero value with 0x3, so the values are read. With a null view model, every value
        // below stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectMissionClicks
                    viewModelSelectMissionClicks = viewModel.getSelectMissionClicks();
                    // read viewModel.mission
                    viewModelMission = viewModel.getMission();
                    // read viewModel.cancelDetailClicks
                    viewModelCancelDetailClicks = viewModel.getCancelDetailClicks();
                }


                // A mission that is null leaves the title, comment and description null.
                if (viewModelMission != null) {
                    // read viewModel.mission.title
                    viewModelMissionTitle = viewModelMission.getTitle();
                    // read viewModel.mission.missionComment
                    viewModelMissionComment = viewModelMission.getMissionComment();
                    // read viewModel.mission.missionDesc
                    viewModelMissionDesc = viewModelMission.getMissionDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.TitreDesc, viewModelMissionTitle);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.closeBtn, viewModelCancelDetailClicks);
            // Each rebind writes the mission's comment into the editable field, so text typed
            // there is replaced whenever it differs from the model's value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commenterEditText, viewModelMissionComment);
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
