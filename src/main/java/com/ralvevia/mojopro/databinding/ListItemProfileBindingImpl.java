/*
 * Binds one profile list row to a ProfileItemViewModel: the row's text shows the model's name, the
 * image's visibility follows the model's observable isSelected flag, and a click on the row root
 * calls onProfileItemClick. setViewModel and changes to the watched flag set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and updates only the
 * views the bits select. Bit 0x1 stands for the selected flag, 0x2 for a new view model, and 0x4
 * for a full refresh, which is also the only time the click listener is attached. Every read and
 * write of mDirtyFlags after construction happens while synchronized on the binding.
 */
package com.ralvevia.mojopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevia.mojopro.BR;

public class ListItemProfileBindingImpl extends ListItemProfileBinding implements com.ralvevia.mojopro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback1;

    public ListItemProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the row's three views into an array: index 0 is the root, 1 the name
        // text and 2 the selection image, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding watches, here only the view
        // model's isSelected at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTextView.setTag(null);
        this.selectedImageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.ralvevia.mojopro.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first pass reads every value and also attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone is enough because both the 0x7 and the 0x6
                // tests in executeBindings include it.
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
        // Id 1 is the view-model variable, the same id setViewModel announces. Any other id
        // returns false, so the caller learns this layout has no such variable.
        if (1 == variableId) {
            setViewModel((com.ralvevia.mojopro.settings.profiles.ProfileItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralvevia.mojopro.settings.profiles.ProfileItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread both the name and the isSelected flag from the
            // new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableBoolean ViewModelIsSelected, int fieldId) {
        // Only a whole-object change (BR._all) marks the flag dirty; any other property id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        com.ralvevia.mojopro.settings.profiles.ProfileItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsSelected = null;
        boolean viewModelIsSelectedGet = false;

        // Any of the three bits rereads the model. Example: if only isSelected changed, the flags
        // are 0x1; 0x1 & 0x6 is 0, so the name stays null and the text is left untouched below,
        // while the visibility is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel.name
                    viewModelName = ((dirtyFlags & 0x6L) != 0 && viewModel != null) ? viewModel.getName() : null;
                    // read viewModel.isSelected
                    viewModelIsSelected = (viewModel != null) ? viewModel.isSelected() : null;
                    // Registers the current ObservableBoolean at local id 0 so its changes reach
                    // onFieldChange; a null model passes null and drops the old registration.
                    updateRegistration(0, viewModelIsSelected);


                    // read viewModel.isSelected.get()
                    viewModelIsSelectedGet = (viewModelIsSelected != null) ? viewModelIsSelected.get() : false;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, viewModelName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.ralvevia.mojopro.utils.BindingAdapters.setShowVisibility(this.selectedImageView, viewModelIsSelectedGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ralvevia.mojopro.settings.profiles.ProfileItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so the null test and the call use the same object;
        // a click with no model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onProfileItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

}
