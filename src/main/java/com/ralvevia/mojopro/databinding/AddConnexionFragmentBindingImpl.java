/*
 * Binds the add-connection screen's views to an AddConnexionFragmentViewModel. The constructor
 * fills a 41-slot view array, stores the typed view fields and schedules a first full pass.
 * Changes set bits in mDirtyFlags under the object lock: setViewModel sets 0x2, a change to the
 * isManager LiveData sets 0x1, and invalidateAll sets 0x4. requestRebind later runs
 * executeBindings, which clears the flags and pushes only the affected state to the views. The
 * model's Rx subjects go to BindingAdapters for text, checked and click wiring, and isManager sets
 * three views' visibility. The one click listener, on the advanced-settings row, reaches
 * toggleExpandableLayout through _internalCallbackOnClick.
 */
package com.ralvevia.mojopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralvevia.mojopro.BR;
import com.ralvevia.mojopro.R;

/**
 * Implementing the callback Listener lets the OnClickListener held in mCallback2 call back into
 * _internalCallbackOnClick with its source id, here always 1.
 */
public class AddConnexionFragmentBindingImpl extends AddConnexionFragmentBinding implements com.ralvevia.mojopro.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts are used, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expression to slots 16–40 of the bindings
        // array. Slots 0–15 hold the root and the views that are bound or reused below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(com.ralvevia.mojopro.R.id.addConnexionTextView, 17);
        sViewsWithIds.put(com.ralvevia.mojopro.R.id.cancelCommandTextView, 18);
        sViewsWithIds.put(com.ralvevia.mojopro.R.id.connectTextView, 19);
        // This id is resolved from the core module's R class, not this app's, so that scroll view
        // must keep its id in that module.
        sViewsWithIds.put(com.ralvevia.core.R.id.scrollView, 20);
        sViewsWithIds.put(R.id.nameTextInputLayout, 21);
        sViewsWithIds.put(R.id.deviceIdentifierTextInputLayout, 22);
        sViewsWithIds.put(R.id.div1, 23);
        sViewsWithIds.put(R.id.ipLayout, 24);
        sViewsWithIds.put(R.id.ipAddressTextInputLayout, 25);
        sViewsWithIds.put(R.id.usernameLayout, 26);
        sViewsWithIds.put(R.id.usernameTextInputLayout, 27);
        sViewsWithIds.put(R.id.passwordLayout, 28);
        sViewsWithIds.put(R.id.passwordTextInputLayout, 29);
        sViewsWithIds.put(R.id.advancedSettingsExpandImageView, 30);
        sViewsWithIds.put(R.id.advancedSettingsExpandableLinearlayout, 31);
        sViewsWithIds.put(R.id.atpPortLayout, 32);
        sViewsWithIds.put(R.id.atpPortTextInputLayout, 33);
        sViewsWithIds.put(R.id.channelTextLayout, 34);
        sViewsWithIds.put(R.id.channelLayout, 35);
        sViewsWithIds.put(R.id.channelDividerLayout, 36);
        sViewsWithIds.put(R.id.aesKeyLayout, 37);
        sViewsWithIds.put(R.id.aesKeyRelativeLayout, 38);
        sViewsWithIds.put(com.ralvevia.mojopro.R.id.aesKeyTitleTextView, 39);
        sViewsWithIds.put(R.id.spinnerBottomSheetDialogConnexion, 40);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView10 and mboundView12 share channelText's isManager-driven visibility, and
     * mboundView7 receives the advanced-settings click listener.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * The array size 41 covers every slot index used, from 0 up to 40, so it must grow if a higher
     * slot is added.
     */
    public AddConnexionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private AddConnexionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields (only the isManager LiveData, local id 0).
        // Each cast picks a view by slot, in the order of the base class constructor's parameters,
        // so the two orders must stay matched.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[30]
            , (com.github.aakira.expandablelayout.ExpandableLinearLayout) bindings[31]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[38]
            , (com.google.android.material.textfield.TextInputLayout) bindings[39]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[33]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (android.view.View) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ScrollView) bindings[20]
            , (androidx.fragment.app.FragmentContainerView) bindings[40]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            );
        // Clears the tag on each bound view, including the layout-set tags, so that later code
        // does not find them on the views.
        this.aesKeyEditText.setTag(null);
        this.aesKeyEnabledSwitchCompat.setTag(null);
        this.atpPortEditText.setTag(null);
        this.autoConnectSwitch.setTag(null);
        this.channelText.setTag(null);
        this.deviceIdentifierEditText.setTag(null);
        this.ipAddressEditText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.nameEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.textChannelProfileId.setTag(null);
        this.textViewServerType.setTag(null);
        this.usernameEditText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view afterwards.
        setRootTag(root);
        // listeners
        mCallback2 = new com.ralvevia.mojopro.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback2 exists, because the first pass (flag 0x4) installs that listener
        // on mboundView7.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 falls inside both the 0x7 and 0x6 masks,
                // so a full pass rebinds everything and also installs the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value, so a binding that has not
            // yet executed always reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts. Any other id returns false so the caller
        // knows nothing was set.
        if (1 == variableId) {
            setViewModel((com.ralvevia.mojopro.connexions.addConnexionFragment.AddConnexionFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralvevia.mojopro.connexions.addConnexionFragment.AddConnexionFragmentViewModel ViewModel) {
        // The field is written before the flag and the rebind request, so the next executeBindings
        // reads the new model. Bit 0x2 triggers both the 0x7 and the 0x6 blocks.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the isManager LiveData that executeBindings registers under that
            // id.
            case 0 :
                return onChangeViewModelIsManager((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsManager(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsManager, int fieldId) {
        // Only a whole-value change marks bit 0x1. Returning true tells the base class the binding
        // is now dirty.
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
        // Reading and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsManager = null;
        com.ralvevia.mojopro.connexions.addConnexionFragment.AddConnexionFragmentViewModel viewModel = mViewModel;
        boolean viewModelIsManagerGetValue = false;
        int viewModelIsManagerGetValueViewGONEViewVISIBLE = 0;
        io.reactivex.subjects.BehaviorSubject<java.lang.String> viewModelAesKey = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.Boolean> viewModelAesKeyEnabled = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.String> viewModelPassword = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.String> viewModelName = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelShowSpinnerServerTypeClicks = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.String> viewModelChannelProfileId = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.String> viewModelUsername = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.String> viewModelIpAddress = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.Integer> viewModelAtpPort = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.String> viewModelDeviceIdentifier = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.Boolean> viewModelAutoConnectEnabled = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelShowSpinnerChannelClicks = null;

        // 0x7 covers isManager (0x1), viewModel (0x2) and full invalidation (0x4). For example, if
        // only isManager changed, dirtyFlags is 0x1: this block and the visibility block run, but
        // the 0x6 blocks are skipped, so text and click wiring stay untouched.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isManager()
                    viewModelIsManager = viewModel.isManager();
                }
                // Called even with null, so swapping or clearing the model moves the observation
                // from the old LiveData to the new one, or to none.
                updateLiveDataRegistration(0, viewModelIsManager);


                if (viewModelIsManager != null) {
                    // read viewModel.isManager().getValue()
                    viewModelIsManagerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsManager.getValue());
                }
            // Bit 0x10 marks the true branch and bit 0x8 the false branch, in the local copy only.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsManagerGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModelIsManager.getValue() ? View.GONE : View.VISIBLE
                viewModelIsManagerGetValueViewGONEViewVISIBLE = ((viewModelIsManagerGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The subjects are read only when the model changed or on a full pass, since they are
        // fetched once from the model and not observed. With a null model, every subject stays
        // null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getAutoConnectEnabled()
                    viewModelAutoConnectEnabled = viewModel.getAutoConnectEnabled();
                    // read viewModel.getAesKey()
                    viewModelAesKey = viewModel.getAesKey();
                    // read viewModel.getAesKeyEnabled()
                    viewModelAesKeyEnabled = viewModel.getAesKeyEnabled();
                    // read viewModel.getPassword()
                    viewModelPassword = viewModel.getPassword();
                    // read viewModel.getShowSpinnerServerTypeClicks()
                    viewModelShowSpinnerServerTypeClicks = viewModel.getShowSpinnerServerTypeClicks();
                    // read viewModel.getChannelProfileId()
                    viewModelChannelProfileId = viewModel.getChannelProfileId();
                    // read viewModel.getUsername()
                    viewModelUsername = viewModel.getUsername();
                    // read viewModel.getIpAddress()
                    viewModelIpAddress = viewModel.getIpAddress();
                    // read viewModel.getAtpPort()
                    viewModelAtpPort = viewModel.getAtpPort();
                    // read viewModel.getDeviceIdentifier()
                    viewModelDeviceIdentifier = viewModel.getDeviceIdentifier();
                    // read viewModel.getName()
                    viewModelName = viewModel.getName();
                    // read viewModel.getShowSpinnerChannelClicks()
                    viewModelShowSpinnerChannelClicks = viewModel.getShowSpinnerChannelClicks();
                }
        }
        // Each adapter receives the subject read above, which is null when no model is set.
        if ((dirtyFlags & 0x6L) != 0) {

            com.ralvevia.mojopro.utils.BindingAdapters.rxText(this.aesKeyEditText, viewModelAesKey);
            com.ralvevia.mojopro.utils.BindingAdapters.rxChecked(this.aesKeyEnabledSwitchCompat, viewModelAesKeyEnabled);
            com.ralvevia.mojopro.utils.BindingAdapters.rxTextPort(this.atpPortEditText, viewModelAtpPort);
            com.ralvevia.mojopro.utils.BindingAdapters.rxChecked(this.autoConnectSwitch, viewModelAutoConnectEnabled);
            com.ralvevia.mojopro.utils.BindingAdapters.rxText(this.deviceIdentifierEditText, viewModelDeviceIdentifier);
            com.ralvevia.mojopro.utils.BindingAdapters.rxText(this.ipAddressEditText, viewModelIpAddress);
            com.ralvevia.mojopro.utils.BindingAdapters.rxText(this.nameEditText, viewModelName);
            com.ralvevia.mojopro.utils.BindingAdapters.rxText(this.passwordEditText, viewModelPassword);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.textChannelProfileId, viewModelShowSpinnerChannelClicks);
            // textChannelProfileId gets both a click binding and a text binding from two different
            // subjects.
            com.ralvevia.mojopro.utils.BindingAdapters.rxTextChanger(this.textChannelProfileId, viewModelChannelProfileId);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.textViewServerType, viewModelShowSpinnerServerTypeClicks);
            com.ralvevia.mojopro.utils.BindingAdapters.rxText(this.usernameEditText, viewModelUsername);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All three views get the same value, so they show or hide together.
            this.channelText.setVisibility(viewModelIsManagerGetValueViewGONEViewVISIBLE);
            this.mboundView10.setVisibility(viewModelIsManagerGetValueViewGONEViewVISIBLE);
            this.mboundView12.setVisibility(viewModelIsManagerGetValueViewGONEViewVISIBLE);
        }
        // The listener does not depend on the model, so it is installed only on a full pass. The
        // callback reads mViewModel when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView7.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.ralvevia.mojopro.connexions.addConnexionFragment.AddConnexionFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Before a model is set, clicks do nothing. sourceId is not checked because mCallback2 is
        // the only callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Passes the clicked view along with the expandable layout and its arrow image, so the
            // model can toggle the section and update the arrow.
            viewModel.toggleExpandableLayout(callbackArg_0, advancedSettingsExpandableLinearlayout, advancedSettingsExpandImageView);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isManager()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.isManager().getValue() ? View.GONE : View.VISIBLE
        flag 4 (0x10L): viewModel.isManager().getValue() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
