/*
 * Binds a connection list row to a ConnexionItemViewModel and also observes two values inside the
 * model: the isSelected ObservableBoolean as local field 0 and the isConnected MutableLiveData as
 * local field 1. Dirty bits record what changed: 0x1 for isSelected, 0x2 for isConnected, 0x4 for
 * a new model and 0x8 for full invalidation. executeBindings recomputes only the groups whose
 * inputs changed: text on 0xc, icon visibility on 0xd and icon tint on 0xe. It re-registers the
 * current observables on each such pass. Clicks on the inner ConstraintLayout reach the current
 * model's onProfileItemClick.
 */
package com.ralvevia.mojopro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.BR;
import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.generated.callback.OnClickListener;

public class ListItemConnexionBindingImpl extends ListItemConnexionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null, so every bound view is located by its binding marker, not by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ListItemConnexionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 slots, numbered 0 to 5; slot 2 is the inner ConstraintLayout held privately
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemConnexionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are the two observables, watched through onFieldChange by index 0 and
        // 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.iconConnect.setTag(null);
        this.itemRecycle.setTag(null);
        this.lastconn.setTag(null);
        // Slot 2 has no public field in the base class; it is kept here only to receive the click
        // listener.
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.nameConn.setTag(null);
        this.serverTypeConn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because each mask below (0xc, 0xd, 0xe and 0x8) includes it.
                // For example, 0x8 & 0xc = 0x8, so every group runs.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.ralvevia.mojopro.connexions.ConnexionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralvevia.mojopro.connexions.ConnexionItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in 0xc, 0xd and 0xe, so a new model refreshes text, visibility and tint and
            // re-registers both observables. The listener block (0x8 only) is skipped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Any other index falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableBoolean ViewModelIsSelected, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1. Any other field id returns false, so
        // no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base to schedule executeBindings.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All inputs start at defaults. With a null model the row shows a null name and server
        // type, 0 for the last connection, GONE for the icon (selection is false) and the
        // grayPressed tint (null unboxes to false).
        java.lang.Boolean viewModelIsConnectedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsConnected = null;
        androidx.databinding.ObservableBoolean viewModelIsSelected = null;
        long viewModelLastConnexionString = 0;
        boolean viewModelIsSelectedGet = false;
        java.lang.String viewModelName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsConnectedGetValue = false;
        int androidxDatabindingViewGetColorFromResourceIconConnectIsSelectedIconConnectAndroidColorOrangeIconConnectAndroidColorOnSurface = 0;
        int viewModelIsSelectedViewVISIBLEViewGONE = 0;
        com.ralvevia.mojopro.connexions.ConnexionItemViewModel viewModel = mViewModel;
        com.ralvevia.mojosdk.configuration.ServerProfile.ServerType viewModelServerType = null;

        // 0xf: any of the four input bits means at least one group needs recomputing.
        if ((dirtyFlags & 0xfL) != 0) {


                // Text reads need only the model or full-invalidation bits; an isSelected or
                // isConnected change alone skips them.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.lastConnexionString
                            viewModelLastConnexionString = viewModel.getLastConnexionString();
                            // read viewModel.name
                            viewModelName = viewModel.getName();
                            // read viewModel.serverType
                            viewModelServerType = viewModel.getServerType();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isSelected
                            viewModelIsSelected = viewModel.isSelected();
                        }
                        // Points local field 0 at the current ObservableBoolean, dropping the
                        // observer on any earlier one, so an old model's flag stops driving the
                        // row. With a null value it only unregisters.
                        updateRegistration(0, viewModelIsSelected);


                        if (viewModelIsSelected != null) {
                            // read viewModel.isSelected.get()
                            viewModelIsSelectedGet = viewModelIsSelected.get();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelIsSelectedGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read viewModel.isSelected.get() ? View.VISIBLE : View.GONE
                        viewModelIsSelectedViewVISIBLEViewGONE = ((viewModelIsSelectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isConnected
                            viewModelIsConnected = viewModel.isConnected();
                        }
                        // Performs the same swap for the LiveData at field 1. LiveData changes
                        // arrive only while a lifecycle owner is set on this binding.
                        updateLiveDataRegistration(1, viewModelIsConnected);


                        // A null LiveData or null value reaches safeUnbox as null and becomes
                        // false, which gives the grayPressed tint.
                        if (viewModelIsConnected != null) {
                            // read viewModel.isConnected.getValue()
                            viewModelIsConnectedGetValue = viewModelIsConnected.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isConnected.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsConnectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsConnectedGetValue);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsConnectedGetValue) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read safeUnbox(viewModel.isConnected.getValue()) ? @color/orange : @color/grayPressed
                    androidxDatabindingViewGetColorFromResourceIconConnectIsSelectedIconConnectAndroidColorOrangeIconConnectAndroidColorOnSurface = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsConnectedGetValue) ? (getColorFromResource(iconConnect, R.color.orange)) : (getColorFromResource(iconConnect, R.color.grayPressed)));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 21
            if(getBuildSdkInt() >= 21) {

                // setImageTintList needs API 21, so on older builds the tint is skipped. The color
                // int is wrapped in a ColorStateList.
                this.iconConnect.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidxDatabindingViewGetColorFromResourceIconConnectIsSelectedIconConnectAndroidColorOrangeIconConnectAndroidColorOnSurface));
            }
        }
        // Visibility follows only the selection flag: VISIBLE when true, GONE otherwise.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.iconConnect.setVisibility(viewModelIsSelectedViewVISIBLEViewGONE);
        }
        // The listener is set only on full invalidation. It reads mViewModel at click time, so
        // model swaps need no rewiring.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView2.setOnClickListener(mCallback3);
        }
        // In the text group, the last connection time and server type go through the app's
        // BindingAdapters and the name through the stock TextView adapter.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            com.ralvevia.mojopro.utils.BindingAdapters.setLastConnectionTimestampTextView(this.lastconn, viewModelLastConnexionString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameConn, viewModelName);
            com.ralvevia.mojopro.utils.BindingAdapters.setServerTypeText(this.serverTypeConn, viewModelServerType);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ralvevia.mojopro.connexions.ConnexionItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once into a local, so a concurrent setViewModel(null) can't clear it
        // between the check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onProfileItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel.isConnected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(viewModel.isConnected.getValue()) ? @color/orange : @color/grayPressed
        flag 5 (0x20L): safeUnbox(viewModel.isConnected.getValue()) ? @color/orange : @color/grayPressed
        flag 6 (0x40L): viewModel.isSelected.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.isSelected.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
