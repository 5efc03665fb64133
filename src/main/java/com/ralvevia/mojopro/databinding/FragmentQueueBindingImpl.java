/*
 * Binds the queue fragment's layout to a QueueFragmentViewModel by wiring five views to the
 * model's click subjects, showing a bitrate and setting two views' visibility from three integer
 * LiveData fields. setViewModel and the LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, reads only the values
 * whose bits are set and pushes them into the views. Bit 3 (the model) and bit 4 (full invalidate)
 * belong to every mask, so either one refreshes everything, while one LiveData change touches only
 * its own views.
 */
package com.ralvevia.mojopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;

/**
 * Adds dirty tracking and the binding logic on top of the view fields that FragmentQueueBinding
 * holds.
 */
public class FragmentQueueBindingImpl extends FragmentQueueBinding  {

    /**
     * The layout includes no sub-layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the id of each view that has no bound expression to its slot in the bindings array;
        // slots 8 to 19 are found by id, while slots 0 to 7 are the eight views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.connexionTestingProgressView, 9);
        sViewsWithIds.put(R.id.connexionText, 10);
        sViewsWithIds.put(R.id.nameView, 11);
        sViewsWithIds.put(R.id.selectAllTextView, 12);
        sViewsWithIds.put(R.id.folderQueueDetailRecyclerView, 13);
        sViewsWithIds.put(R.id.deleteViewText, 14);
        sViewsWithIds.put(R.id.resumeViewtext, 15);
        sViewsWithIds.put(R.id.pauseViewtext, 16);
        sViewsWithIds.put(R.id.emptyQueue, 17);
        sViewsWithIds.put(R.id.emptyQueueImageView, 18);
        sViewsWithIds.put(R.id.emptyQueueViewtext, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentQueueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, slots 0 to 19, so a new id entry above also needs
        // a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentQueueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots this binding observes, matching cases 0 to 2 in
        // onFieldChange; each cast must match the view type found at that slot or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (com.github.rongi.rotate_layout.layout.RotateLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        // Clear the tags that mapBindings used to locate the bound views, before any binding runs.
        this.closebtn.setTag(null);
        this.connexionState.setTag(null);
        this.deleteView.setTag(null);
        // The inner ConstraintLayout at slot 1 has no field in the parent class, so it is kept
        // here for its visibility binding.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.pauseView.setTag(null);
        this.resumeView.setTag(null);
        this.rotateLayoutForwardQueue.setTag(null);
        this.selectAllView.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Starts with everything dirty so the first pass fills every view, replacing the all-ones
        // initial value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 4 is enough because every mask in executeBindings includes
                // 0x10, e.g. 0x10 & 0x19 = 0x10, so all reads and view updates run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; there are no included bindings to ask as
            // well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id that setViewModel also notifies for the viewModel variable; any other id
        // returns false so the caller knows that variable is not part of this layout.
        if (1 == variableId) {
            setViewModel((com.ralvevia.mojopro.forward.queueFragment.QueueFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralvevia.mojopro.forward.queueFragment.QueueFragmentViewModel ViewModel) {
        // The field is written before the bit is set, so the rebind requested below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 appears in masks 0x18, 0x19, 0x1a and 0x1c, so a new model re-reads the click
            // subjects and re-registers all three LiveData observers.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that property id 1, the viewModel, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // bitrate, 1 connecting visibility, 2 bitrate visibility; any other slot is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormattedBitrate((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelActionImageConnectingVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelActionImageBitrateVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFormattedBitrate(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelFormattedBitrate, int fieldId) {
        // A LiveData change arrives with fieldId 0; only then is bit 0 set, and returning true
        // lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionImageConnectingVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelActionImageConnectingVisibility, int fieldId) {
        // Same rule as the bitrate handler, marking bit 1 so that only mboundView1's visibility is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionImageBitrateVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelActionImageBitrateVisibility, int fieldId) {
        // Marks bit 2, which reaches only the connexionState visibility block under mask 0x1c.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a change that arrives during this pass sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null or 0 and keep those values when the model or a LiveData is
        // null, so the view updates below still run, with defaults.
        java.lang.Integer ViewModelFormattedBitrateGetValue = null;
        int viewModelActionImageConnectingVisibilityViewVISIBLEViewGONE = 0;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnClickSelect = null;
        int safeUnboxViewModelFormattedBitrateGetValue = 0;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnClickPause = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnClickDelete = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnClickDone = null;
        int viewModelActionImageBitrateVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFormattedBitrate = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelActionImageConnectingVisibility = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnClickResume = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelActionImageBitrateVisibility = null;
        java.lang.Integer viewModelActionImageBitrateVisibilityGetValue = null;
        // Reading the field once makes every read in this pass use the same model instance.
        com.ralvevia.mojopro.forward.queueFragment.QueueFragmentViewModel viewModel = mViewModel;
        java.lang.Integer viewModelActionImageConnectingVisibilityGetValue = null;

        // 0x1f covers all five flags; when none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The click subjects are re-read only when the model changes or everything is
            // invalidated, since no LiveData slot watches them.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onClickSelect
                        viewModelOnClickSelect = viewModel.getOnClickSelect();
                        // read viewModel.onClickPause
                        viewModelOnClickPause = viewModel.getOnClickPause();
                        // read viewModel.onClickDelete
                        viewModelOnClickDelete = viewModel.getOnClickDelete();
                        // read viewModel.onClickDone
                        viewModelOnClickDone = viewModel.getOnClickDone();
                        // read viewModel.onClickResume
                        viewModelOnClickResume = viewModel.getOnClickResume();
                    }
            }
            // Mask 0x19 matches a bitrate change, a new model or a full invalidate.
            if ((dirtyFlags & 0x19L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getFormattedBitrate()
                        viewModelFormattedBitrate = viewModel.getFormattedBitrate();
                    }
                    // Moves the slot 0 observer to the current LiveData; with a null model this
                    // passes null and leaves slot 0 unobserved.
                    updateLiveDataRegistration(0, viewModelFormattedBitrate);


                    // A null LiveData and a null value both become 0 after safeUnbox, so the text
                    // adapter always receives an int.
                    if (viewModelFormattedBitrate != null) {
                        // read viewModel.getFormattedBitrate().getValue()
                        ViewModelFormattedBitrateGetValue = viewModelFormattedBitrate.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getFormattedBitrate().getValue())
                    safeUnboxViewModelFormattedBitrateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelFormattedBitrateGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getActionImageConnectingVisibility()
                        viewModelActionImageConnectingVisibility = viewModel.getActionImageConnectingVisibility();
                    }
                    // Slot 1 must match case 1 in onFieldChange, which sets bit 1 so this block
                    // runs again.
                    updateLiveDataRegistration(1, viewModelActionImageConnectingVisibility);


                    // The integer goes straight to setVisibility below; null unboxes to 0, which
                    // is View.VISIBLE, so mboundView1 stays shown when there is no value.
                    if (viewModelActionImageConnectingVisibility != null) {
                        // read viewModel.getActionImageConnectingVisibility().getValue()
                        viewModelActionImageConnectingVisibilityGetValue = viewModelActionImageConnectingVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getActionImageConnectingVisibility().getValue())
                    viewModelActionImageConnectingVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelActionImageConnectingVisibilityGetValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getActionImageBitrateVisibility()
                        viewModelActionImageBitrateVisibility = viewModel.getActionImageBitrateVisibility();
                    }
                    // Slot 2 drives connexionState's visibility, apart from the slot 0 value that
                    // sets its text.
                    updateLiveDataRegistration(2, viewModelActionImageBitrateVisibility);


                    if (viewModelActionImageBitrateVisibility != null) {
                        // read viewModel.getActionImageBitrateVisibility().getValue()
                        viewModelActionImageBitrateVisibilityGetValue = viewModelActionImageBitrateVisibility.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getActionImageBitrateVisibility().getValue())
                    viewModelActionImageBitrateVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelActionImageBitrateVisibilityGetValue);
            }
        }
        // With a null model the five subjects are still null here and are passed to rxClick as
        // such.
        if ((dirtyFlags & 0x18L) != 0) {

            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.closebtn, viewModelOnClickDone);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.deleteView, viewModelOnClickDelete);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.pauseView, viewModelOnClickPause);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.resumeView, viewModelOnClickResume);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.selectAllView, viewModelOnClickSelect);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs on a bitrate change even when visibility has not changed, because
            // connexionState's visibility is set in its own block.
            com.ralvevia.mojopro.utils.BindingAdapters.setforwardBitRateTextView(this.connexionState, safeUnboxViewModelFormattedBitrateGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.connexionState.setVisibility(viewModelActionImageBitrateVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A LiveData value such as View.GONE (8) hides this slot 1 layout, while 0 shows it.
            this.mboundView1.setVisibility(viewModelActionImageConnectingVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.formattedBitrate
        flag 1 (0x2L): viewModel.actionImageConnectingVisibility
        flag 2 (0x4L): viewModel.actionImageBitrateVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
