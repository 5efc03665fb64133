/*
 * Connects the mission selection dialog's cancel, detail and select text views to three
 * PublishSubjects from BottomDialogMissionFragmentViewModel. Each action has two text views, and
 * both are passed the same subject through BindingAdapters.rxClick. setViewModel stores the view
 * model, sets bit 0x2 and requests a rebind, and invalidateAll sets 0x4. executeBindings reads the
 * three subjects and rebinds all six views when either bit is set. No observables are registered,
 * so later changes inside the view model do not reach the views unless setViewModel or
 * invalidateAll runs again.
 */
package com.ralvevia.mojopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevia.mojopro.R;

public class MissionSelectionBindingImpl extends MissionSelectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps ids of views without expressions to slots 7 to 13; slot 0 is the root and slots 1
        // to 6 are the six clickable text views.
        sViewsWithIds.put(R.id.bottomLinearLayout, 7);
        sViewsWithIds.put(R.id.divider1, 8);
        sViewsWithIds.put(R.id.divider2, 9);
        sViewsWithIds.put(R.id.rotateLayoutMissionDialog, 10);
        sViewsWithIds.put(R.id.bottomLinearLayoutPortrait, 11);
        sViewsWithIds.put(R.id.divider11, 12);
        sViewsWithIds.put(R.id.divider, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MissionSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the bindings array, indices 0 to 13, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MissionSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable is registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            , (com.github.rongi.rotate_layout.layout.RotateLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing tags on the views that carry expressions, and on the root below, frees their
        // tag slot once they have been located.
        this.cancelTextView.setTag(null);
        this.cancelTextViewPor.setTag(null);
        this.detailTextView.setTag(null);
        this.detailTextViewPortrait.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectPortrait.setTag(null);
        this.selectTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 3 is the mission item view model, id 1 the dialog view model; any other id
        // returns false.
        if (3 == variableId) {
            setViewModelItemMission((com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionItemViewModel) variable);
        }
        else if (1 == variableId) {
            setViewModel((com.ralvevia.mojopro.connexions.missionsManagerFragment.bottomDialogMission.BottomDialogMissionFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModelItemMission(@Nullable com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionItemViewModel ViewModelItemMission) {
        this.mViewModelItemMission = ViewModelItemMission;
    }

    public void setViewModel(@Nullable com.ralvevia.mojopro.connexions.missionsManagerFragment.bottomDialogMission.BottomDialogMissionFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read all three subjects and rebind the six views.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These three locals stay null when no view model is set, and that null is what reaches
        // the rxClick calls.
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> cancelCancelMissionvalue = null;
        com.ralvevia.mojopro.connexions.missionsManagerFragment.bottomDialogMission.BottomDialogMissionFragmentViewModel viewModel = mViewModel;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> cancelSelectionCancelMissiononboardingMissionFragmentBottomDialogSubjectMission = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> cancelDetailMission = null;

        // 0x6 covers a new view model (0x2) and a full invalidate (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cancelClicks
                    cancelCancelMissionvalue = viewModel.getCancelClicks();
                    // read viewModel.selectMissionClicks
                    cancelSelectionCancelMissiononboardingMissionFragmentBottomDialogSubjectMission = viewModel.getSelectMissionClicks();
                    // read viewModel.detailMissionClicks
                    cancelDetailMission = viewModel.getDetailMissionClicks();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All six calls run together, so both views of each pair always get the same subject
            // from the same view model.
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.cancelTextView, cancelCancelMissionvalue);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.cancelTextViewPor, cancelCancelMissionvalue);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.detailTextView, cancelDetailMission);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.detailTextViewPortrait, cancelDetailMission);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.selectPortrait, cancelSelectionCancelMissiononboardingMissionFragmentBottomDialogSubjectMission);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.selectTextView, cancelSelectionCancelMissiononboardingMissionFragmentBottomDialogSubjectMission);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelItemMission
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
