/*
 * Binds one navigation-drawer row to a DrawerItemViewModel. The constructor collects the row's
 * views into an index-addressed array, passes them to the base binding, creates the click callback
 * and marks the binding dirty. setViewModel records the model, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the dirty bits under the lock, copies the model's icon
 * visibilities, image and title into the views, and attaches the row click listener only on full
 * invalidation. A click calls onDrawerItemClick on whatever model is current at that moment.
 */
package com.ralvevia.mojopro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.generated.callback.OnClickListener;

public class ItemDrawerBindingImpl extends ItemDrawerBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry only an id, with no binding expression, are found through this table
        // and stored at the given array index, so slots 6, 7 and 8 below come from here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav, 6);
        sViewsWithIds.put(R.id.circleOrange, 7);
        sViewsWithIds.put(R.id.forwardNumbersTextView, 8);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ItemDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array, one past the highest slot (8) read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 local observable fields because the model's values are plain getters read
        // once per rebind, so onFieldChange always returns false. Each cast must match the view
        // type found at that slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing these tags removes the markers used to find the views during mapping.
        this.iconCheck.setTag(null);
        this.iconForwardIn.setTag(null);
        this.iconForwardPause.setTag(null);
        this.navIcon.setTag(null);
        this.parentView.setTag(null);
        this.titleTextView.setTag(null);
        // setRootTag stores this binding on the root so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x2 alone passes both the 0x3 view-update check
                // and the 0x2 listener check, so no pending work is lost.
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
            setViewModel((com.ralvevia.mojopro.drawer.DrawerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralvevia.mojopro.drawer.DrawerItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 reruns the view-value block but not the listener block, because the existing
            // listener already reads mViewModel at click time.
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
            // The flags are snapshotted and cleared under the lock. A setter that runs during this
            // pass sets fresh bits and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibilityIconCheck = 0;
        int viewModelVisibilityIconForwardOUT = 0;
        int viewModelVisibilityIconForwardIN = 0;
        int viewModelTitle = 0;
        com.ralvevia.mojopro.drawer.DrawerItemViewModel viewModel = mViewModel;
        int viewModelImage = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value stays 0. All three icons then get visibility 0
                // (View.VISIBLE), and 0 is passed for image and title.
                if (viewModel != null) {
                    // read viewModel.visibilityIconCheck
                    viewModelVisibilityIconCheck = viewModel.getVisibilityIconCheck();
                    // read viewModel.visibilityIconForwardOUT
                    viewModelVisibilityIconForwardOUT = viewModel.getVisibilityIconForwardOUT();
                    // read viewModel.visibilityIconForwardIN
                    viewModelVisibilityIconForwardIN = viewModel.getVisibilityIconForwardIN();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.iconCheck.setVisibility(viewModelVisibilityIconCheck);
            this.iconForwardIn.setVisibility(viewModelVisibilityIconForwardIN);
            this.iconForwardPause.setVisibility(viewModelVisibilityIconForwardOUT);
            com.ralvevia.mojopro.drawer.DrawerAdapterKt.setImageResource(this.navIcon, viewModelImage);
            com.ralvevia.mojopro.drawer.DrawerAdapterKt.setText(this.titleTextView, viewModelTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.parentView.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ralvevia.mojopro.drawer.DrawerItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is copied to a local first, so a concurrent setViewModel(null) can't clear it
        // between this check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onDrawerItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
