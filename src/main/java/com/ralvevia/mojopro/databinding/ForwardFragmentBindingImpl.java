/*
 * Connects the fragment_forward view tree to a ForwardViewModel by routing two clickable
 * containers to the model's click subjects. The constructor locates 13 views in one pass, hands
 * them to the base fields and calls invalidateAll. Later changes go through a dirty-flag word
 * guarded by synchronized(this). setViewModel and invalidateAll set bits and request a rebind, and
 * executeBindings takes and clears those bits and reapplies both click bindings when either bit is
 * set. onFieldChange returns false and the base constructor gets a field count of 0, so only a new
 * model or an invalidation triggers work.
 */
package com.ralvevia.mojopro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.forward.ForwardViewModel;
import com.ralvevia.mojopro.forward.folder.AutoFitRecyclerView;
import com.ralvevia.mojopro.utils.BindingAdapters;
import com.ralvevia.mojopro.utils.Empty;

import io.reactivex.subjects.PublishSubject;

public class ForwardFragmentBindingImpl extends ForwardFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 12 of the bindings array. Slots 0 to 2 are found through
        // view tags, which is why the constructor clears the tags of those three views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.returnImageView, 4);
        sViewsWithIds.put(R.id.nameTextView, 5);
        sViewsWithIds.put(R.id.albumsTextView, 6);
        sViewsWithIds.put(R.id.albumsText, 7);
        sViewsWithIds.put(R.id.pauseResumeImageView, 8);
        sViewsWithIds.put(R.id.forwardSizeView, 9);
        sViewsWithIds.put(R.id.circleRed, 10);
        sViewsWithIds.put(R.id.forwardNumbersTextView, 11);
        sViewsWithIds.put(R.id.folderRecycler, 12);
    }
    @NonNull
    private final ConstraintLayout mboundView2;
    /**
     * Starts at -1L, with all bits set, so the binding counts as pending from construction. Bit
     * 0x1 marks a new view model and bit 0x2 a full invalidation.
     */
    private  long mDirtyFlags = -1L;

    public ForwardFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the ten mapped ids plus the three tagged views in slots 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ForwardFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[10]
            , (AutoFitRecyclerView) bindings[12]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            , (Toolbar) bindings[3]
            );
        this.forwardMainReturn.setTag(null);
        this.fragmentForward.setTag(null);
        // Slot 2 has no id in the map and no public field. It is kept because executeBindings
        // wires the queue click subject to it.
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so the library can return it for that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word rather than OR-ing into it, which drops a pending 0x1. No
                // work is lost, because 0x2 alone passes the 0x3 mask (0x2 & 0x3 = 2) and the
                // model is reread anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false so the caller knows the variable was
        // not taken. A value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setViewModel((ForwardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ForwardViewModel ViewModel) {
        // The model is written before the flag is set. This way the pass triggered below reads the
        // new model when it loads mViewModel after taking the flags.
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
            // Copying and clearing happen under one lock, so a setViewModel arriving mid-pass sets
            // a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PublishSubject<Empty> viewModelOnClickQueue = null;
        ForwardViewModel viewModel = mViewModel;
        PublishSubject<Empty> viewModelOnClickMain = null;

        // Example: after setViewModel on a clean binding, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so
        // both subjects are read. With a null model both stay null and null reaches rxClick.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onClickQueue
                    viewModelOnClickQueue = viewModel.getOnClickQueue();
                    // read viewModel.onClickMain
                    viewModelOnClickMain = viewModel.getOnClickMain();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // forwardMainReturn gets onClickMain and slot-2 container mboundView2 gets
            // onClickQueue.
            BindingAdapters.rxClick(this.forwardMainReturn, viewModelOnClickMain);
            BindingAdapters.rxClick(this.mboundView2, viewModelOnClickQueue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
