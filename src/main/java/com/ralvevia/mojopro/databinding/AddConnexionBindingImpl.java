/*
 * Binds the connection form's views to an AddConnexionViewModel through Android data binding. The
 * constructor maps the 51 view slots, clears their binding tags and calls invalidateAll, which
 * asks for a rebind. Setting the view model, a change in its isManager LiveData, or invalidateAll
 * each sets a bit in mDirtyFlags. executeBindings then takes and clears those bits under a lock
 * and refreshes only the parts they cover. Clicks on the advanced settings header come back
 * through _internalCallbackOnClick, which forwards them to the view model.
 */
package com.ralvevia.mojopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.ralvevia.mojopro.BR;
import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.utils.BindingAdapters;

/**
 * Implements the generated click Listener so the OnClickListener built in the constructor can
 * route header clicks back into _internalCallbackOnClick.
 */
public class AddConnexionBindingImpl extends AddConnexionBinding implements com.ralvevia.mojopro.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills; these views hold
     * slots 16 to 50.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots below 16 are not listed here because mapBindings finds those views through their
        // binding tags in the inflated layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.closebtn, 17);
        sViewsWithIds.put(R.id.nameView, 18);
        sViewsWithIds.put(R.id.savebtn, 19);
        // This id is read from the core module's R class, not from this app's R.
        sViewsWithIds.put(com.ralvevia.core.R.id.scrollView, 20);
        sViewsWithIds.put(R.id.nameTextInputLayout, 21);
        sViewsWithIds.put(R.id.deviceIdentifierTextInputLayout, 22);
        sViewsWithIds.put(R.id.div1, 23);
        sViewsWithIds.put(R.id.ipLayout, 24);
        sViewsWithIds.put(R.id.ipAddressTextInputLayout, 25);
        sViewsWithIds.put(R.id.emailLayout, 26);
        sViewsWithIds.put(R.id.emailTextInputLayout, 27);
        sViewsWithIds.put(R.id.emailEditText, 28);
        sViewsWithIds.put(R.id.passwordRalveviaHubLayout, 29);
        sViewsWithIds.put(R.id.passwordRalveviaHubTextInputLayout, 30);
        sViewsWithIds.put(R.id.passwordRalveviaHubEditText, 31);

        sViewsWithIds.put(R.id.usernameLayout, 32);
        sViewsWithIds.put(R.id.usernameTextInputLayout, 33);
        sViewsWithIds.put(R.id.passwordLayout, 34);
        sViewsWithIds.put(R.id.passwordTextInputLayout, 35);

        sViewsWithIds.put(R.id.advancedSettingsExpandImageView, 36);
        sViewsWithIds.put(R.id.advancedSettingsExpandableLinearlayout, 37);
        sViewsWithIds.put(R.id.atpPortLayout, 38);
        sViewsWithIds.put(R.id.atpPortTextInputLayout, 39);
        sViewsWithIds.put(R.id.channelTextLayout, 40);
        sViewsWithIds.put(R.id.channelLayout, 41);
        sViewsWithIds.put(R.id.channelDividerLayout, 42);
        sViewsWithIds.put(R.id.aesKeyLayout, 43);
        sViewsWithIds.put(R.id.aesKeyRelativeLayout, 44);
        sViewsWithIds.put(R.id.aesKeyTextInputLayout, 45);
        sViewsWithIds.put(R.id.spinnerBottomSheetDialogConnexion, 46);

        sViewsWithIds.put(R.id.subTitle, 49);
        sViewsWithIds.put(R.id.montImageView, 50);

        sViewsWithIds.put(R.id.topBannerDialog, 47);
        sViewsWithIds.put(androidx.media.R.id.title, 48);
    }
        // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Kept as private fields because executeBindings sets their visibility from isManager.
     */
    @Nullable
    private final android.widget.RelativeLayout channelContainer;
    @Nullable
    private final android.view.View channelDivider;

    /**
     * Its click listener is attached on the first full bind.
     */
    @Nullable
    private final android.widget.RelativeLayout advancedSettingsHeader;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener expandClickListener;

    /**
     * Bit 0x1 marks an isManager change, 0x2 a new view model and 0x4 a full invalidation;
     * executeBindings may also set 0x8 or 0x10 to record the visibility branch it took.
     */
    private long mDirtyFlags = -1L;
    public AddConnexionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 51 slots hold indices 0 to 50, which covers every index in sViewsWithIds and every
        // tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private AddConnexionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0 for the isManager LiveData, and the casts
        // must follow the superclass constructor's parameter order exactly.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[36]
                , (com.github.aakira.expandablelayout.ExpandableLinearLayout) bindings[37]
                , (com.google.android.material.textfield.TextInputEditText) bindings[15]
                , (androidx.appcompat.widget.SwitchCompat) bindings[14]
                , (android.widget.RelativeLayout) bindings[43]
                , (android.widget.RelativeLayout) bindings[44]
                , (com.google.android.material.textfield.TextInputLayout) bindings[45]
                , (com.google.android.material.textfield.TextInputEditText) bindings[8]
                , (android.widget.RelativeLayout) bindings[38]
                , (com.google.android.material.textfield.TextInputLayout) bindings[39]
                , (androidx.appcompat.widget.SwitchCompat) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
                , (android.widget.TextView) bindings[17]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[22]
                , (android.view.View) bindings[23]
                , (com.google.android.material.textfield.TextInputEditText) bindings[28]
                , (android.widget.RelativeLayout) bindings[26]
                , (com.google.android.material.textfield.TextInputLayout) bindings[27]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.ImageView) bindings[50]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[21]
                , (android.widget.TextView) bindings[18]
                , (com.google.android.material.textfield.TextInputEditText) bindings[31]
                , (android.widget.RelativeLayout) bindings[29]
                , (com.google.android.material.textfield.TextInputLayout) bindings[30]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (android.widget.RelativeLayout) bindings[34]
                , (com.google.android.material.textfield.TextInputLayout) bindings[35]
                , (android.widget.TextView) bindings[19]
                , (android.widget.ScrollView) bindings[20]
                , (FragmentContainerView) bindings[46]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[48]
                , (androidx.appcompat.widget.Toolbar) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (android.widget.RelativeLayout) bindings[32]
                , (com.google.android.material.textfield.TextInputLayout) bindings[33]

                );
        // Clears the binding tags that mapBindings used to find these views, so the tag values are
        // not left on them afterwards.
        this.aesKeyEditText.setTag(null);
        this.aesKeyEnabledSwitchCompat.setTag(null);
        this.atpPortEditText.setTag(null);
        this.autoConnectSwitch.setTag(null);
        this.channelText.setTag(null);
        this.deviceIdentifierEditText.setTag(null);
        this.ipAddressEditText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.channelContainer = (android.widget.RelativeLayout) bindings[10];
        this.channelContainer.setTag(null);
        this.channelDivider = (android.view.View) bindings[12];
        this.channelDivider.setTag(null);
        this.advancedSettingsHeader = (android.widget.RelativeLayout) bindings[7];
        this.advancedSettingsHeader.setTag(null);
        this.nameEditText.setTag(null);
        this.passwordEditText.setTag(null);
        this.textChannelProfileId.setTag(null);
        this.textViewServerType.setTag(null);
        this.usernameEditText.setTag(null);
        // Tags the root view so this binding can later be found from it.
        setRootTag(root);
        // Callback id 1 is passed back as sourceId when the header is clicked; this is the only
        // callback this class creates.
        this.expandClickListener = new com.ralvevia.mojopro.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind, which also attaches the header click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so the pending bits become 0x4 alone; 0x4 falls inside
            // both the 0x7 and 0x6 masks, so the next executeBindings refreshes everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; any other id returns false, and an object of the
        // wrong type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setViewModel((com.ralvevia.mojopro.connexions.AddConnexionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ralvevia.mojopro.connexions.AddConnexionViewModel ViewModel) {


        // The field is written before the flag is set, so the rebind that follows reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread every subject and the isManager LiveData from the
            // new view model.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that bindable property 1 has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the one slot registered by updateLiveDataRegistration in executeBindings.
            case 0 :
                return onChangeViewModelIsManager((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsManager(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsManager, int fieldId) {
        // LiveData changes arrive with BR._all, so only those mark bit 0x1 and request a rebind;
        // other field ids are ignored.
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
            // Taking and clearing the bits under the same lock means that a change arriving during
            // this pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.reactivex.subjects.BehaviorSubject<java.lang.String> viewModelAesKey = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.Boolean> viewModelAesKeyEnabled = null;
        com.ralvevia.mojopro.connexions.AddConnexionViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsManager = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.String> viewModelChannelProfileId = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelShowSpinnerServerTypeClicks = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.Boolean> viewModelAutoConnectEnabled = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelShowSpinnerChannelClicks = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.String> viewModelName = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.String> viewModelPassword = null;
        int viewModelIsManagerViewGONEViewVISIBLE = 0;
        io.reactivex.subjects.BehaviorSubject<java.lang.Integer> viewModelAtpPort = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.String> viewModelUsername = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.String> viewModelIpAddress = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.String> viewModelDeviceIdentifier = null;

        // Runs when any of the three bits is set, because the isManager visibility depends on the
        // view model, on the LiveData and on a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isManager
                    viewModelIsManager = viewModel.isManager();
                }
                // Replaces whatever LiveData slot 0 observed before, so a newly set view model's
                // isManager is watched and the old one no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelIsManager);

                // read viewModel.isManager.getValue()
                boolean viewModelIsManagerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsManager != null ? viewModelIsManager.getValue() : null);
                if ((dirtyFlags & 0x7L) != 0) {
                    // record which visibility branch was taken
                    if (viewModelIsManagerGetValue) {
                        // Records the branch taken in the local copy of the flags only;
                        // mDirtyFlags is not changed here.
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
            // For example, isManager true gives View.GONE and hides the channel views, while false
            // or null gives View.VISIBLE.
            viewModelIsManagerViewGONEViewVISIBLE = ((viewModelIsManagerGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // Reads the subjects only for a new view model (0x2) or a full invalidation (0x4),
                // so an isManager change alone (0x1) leaves the text and switch bindings as they
                // were.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.autoConnectEnabled
                    viewModelAutoConnectEnabled = viewModel.getAutoConnectEnabled();
                    // read viewModel.aesKey
                    viewModelAesKey = viewModel.getAesKey();
                    // read viewModel.aesKeyEnabled
                    viewModelAesKeyEnabled = viewModel.getAesKeyEnabled();
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                    // read viewModel.showSpinnerServerTypeClicks
                    viewModelShowSpinnerServerTypeClicks = viewModel.getShowSpinnerServerTypeClicks();
                    // read viewModel.channelProfileId
                    viewModelChannelProfileId = viewModel.getChannelProfileId();
                    // read viewModel.username
                    viewModelUsername = viewModel.getUsername();
                    // read viewModel.ipAddress
                    viewModelIpAddress = viewModel.getIpAddress();
                    // read viewModel.atpPort
                    viewModelAtpPort = viewModel.getAtpPort();
                    // read viewModel.deviceIdentifier
                    viewModelDeviceIdentifier = viewModel.getDeviceIdentifier();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.showSpinnerChannelClicks
                    viewModelShowSpinnerChannelClicks = viewModel.getShowSpinnerChannelClicks();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // When the view model is null, every adapter here receives null subjects.
            BindingAdapters.rxText(this.aesKeyEditText, viewModelAesKey);
            BindingAdapters.rxChecked(this.aesKeyEnabledSwitchCompat, viewModelAesKeyEnabled);
            BindingAdapters.rxTextPort(this.atpPortEditText, viewModelAtpPort);
            BindingAdapters.rxChecked(this.autoConnectSwitch, viewModelAutoConnectEnabled);
            BindingAdapters.rxText(this.deviceIdentifierEditText, viewModelDeviceIdentifier);
            BindingAdapters.rxText(this.ipAddressEditText, viewModelIpAddress);
            BindingAdapters.rxText(this.nameEditText, viewModelName);
            BindingAdapters.rxText(this.passwordEditText, viewModelPassword);
            // The channel profile TextView gets both a click binding that feeds the channel
            // spinner subject and a text binding from channelProfileId.
            BindingAdapters.rxClick(textChannelProfileId,viewModelShowSpinnerChannelClicks);
            BindingAdapters.rxTextChanger(textChannelProfileId,viewModelChannelProfileId);
            BindingAdapters.rxClick(this.textViewServerType, viewModelShowSpinnerServerTypeClicks);
            BindingAdapters.rxText(this.usernameEditText, viewModelUsername);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // These three views always share one visibility value, so the channel label, its
            // container and its divider hide or show together.
            this.channelText.setVisibility(viewModelIsManagerViewGONEViewVISIBLE);
            this.channelContainer.setVisibility(viewModelIsManagerViewGONEViewVISIBLE);
            this.channelDivider.setVisibility(viewModelIsManagerViewGONEViewVISIBLE);
        }
        // Only a full invalidation, meaning the constructor's first bind or a later invalidateAll,
        // attaches the header listener; setting the view model alone does not.
        if ((dirtyFlags & 0x4L) != 0) {

            this.advancedSettingsHeader.setOnClickListener(expandClickListener);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ralvevia.mojopro.connexions.AddConnexionViewModel viewModel = mViewModel;


        // sourceId is not checked because only one callback exists, and the click is dropped while
        // no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Passes the clicked view together with the expandable layout and its arrow image, so
            // the view model can toggle the section and update the arrow.
            viewModel.toggleExpandableLayout(callbackArg_0, this.advancedSettingsExpandableLinearlayout, this.advancedSettingsExpandImageView);
        }
    }
}
