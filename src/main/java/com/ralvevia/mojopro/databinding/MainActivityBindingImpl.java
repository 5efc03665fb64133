/*
 * Binds MainViewModel's LiveData values to the views of the main screen layout, keeping each
 * portrait view and its Land counterpart in step. The constructors collect the layout's views into
 * a 68-slot array through mapBindings, hand most of them to MainActivityBinding, then schedule a
 * first full pass. Changes arrive through setViewModel or, for each of fourteen LiveData slots,
 * through onFieldChange; both record the change as a bit in mDirtyFlags under a lock and leave
 * view updates to executeBindings. executeBindings takes and clears those bits, re-reads only the
 * affected LiveData, re-registers observers on them, and pushes the values into views through
 * setVisibility and BindingAdapters.
 */
package com.ralvevia.mojopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevia.mojopro.R;

/**
 * Bit layout of mDirtyFlags: bits 0x1 through 0x2000 mark LiveData slots 0 to 13 in the order of
 * onFieldChange, 0x4000 marks a new view model and 0x8000 a full invalidation. Every block in
 * executeBindings tests a mask that joins its own bit with 0xc000, so setViewModel or
 * invalidateAll refreshes everything. mDirtyFlags starts with every bit set until the
 * constructor's invalidateAll narrows it to 0x8000. A new LiveData property needs a free bit, a
 * case in onFieldChange, and a compute block and an apply block that use the same mask.
 */
public class MainActivityBindingImpl extends MainActivityBinding {

    /**
     * Null: this layout has no included bindings for mapBindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 33 to 67 of the bindings array; mapBindings uses it to place
     * views found by id, and the constructor's casts read these same slot numbers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering continues after slots 0 to 32; views in this range get no expression in
        // executeBindings and are only passed on to MainActivityBinding.
        sViewsWithIds.put(R.id.videoPreview, 33);
        sViewsWithIds.put(R.id.clockLayout, 34);
        sViewsWithIds.put(R.id.clock, 35);
        sViewsWithIds.put(R.id.intercomImage, 36);
        sViewsWithIds.put(R.id.battery, 37);
        sViewsWithIds.put(R.id.levelBattery, 38);
        sViewsWithIds.put(R.id.clockLand, 39);
        sViewsWithIds.put(R.id.levelBatteryLand, 40);
        sViewsWithIds.put(R.id.degree50, 41);
        sViewsWithIds.put(R.id.Degree50, 42);
        sViewsWithIds.put(R.id.Degree30, 43);
        sViewsWithIds.put(R.id.Degree18, 44);
        sViewsWithIds.put(R.id.Degree6, 45);
        sViewsWithIds.put(R.id.Degree0, 46);
        sViewsWithIds.put(R.id.actualDegree, 47);
        sViewsWithIds.put(R.id.actualDegreeText, 48);
        sViewsWithIds.put(R.id.hideMain, 49);
        sViewsWithIds.put(R.id.cameraSettingsContainer, 50);
        sViewsWithIds.put(R.id.rotateLayoutPager, 51);
        sViewsWithIds.put(R.id.viewPager, 52);
        sViewsWithIds.put(R.id.bottomShertDialog, 53);
        sViewsWithIds.put(R.id.deleteBottomSheetDialog, 54);
        sViewsWithIds.put(R.id.spinnerBottomSheetDialog, 55);
        sViewsWithIds.put(R.id.spinnerBottomSheetDialogLand, 56);
        sViewsWithIds.put(R.id.queueDialog, 57);
        sViewsWithIds.put(R.id.missionDialog, 58);
        sViewsWithIds.put(R.id.topBannerDialog, 59);
        sViewsWithIds.put(androidx.media.R.id.title, 60);
        sViewsWithIds.put(R.id.subTitle, 61);
        sViewsWithIds.put(R.id.montImageView, 62);
        sViewsWithIds.put(R.id.topBannerDialogLand, 63);
        sViewsWithIds.put(R.id.titleLand, 64);
        sViewsWithIds.put(R.id.subTitleLand, 65);
        sViewsWithIds.put(R.id.montImageViewLand, 66);
        sViewsWithIds.put(R.id.focusRect, 67);
    }
    /**
     * Slots 0, 11, 2, 4 and 5 are held in these fields rather than passed to MainActivityBinding;
     * all but the root receive values in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView batteryLevelImageView;
    @NonNull
    private final android.widget.LinearLayout bitRateLayout;
    @NonNull
    private final android.widget.ImageView wifiImageView;
    @NonNull
    private final android.widget.ImageView ethernetImageView;

    /**
     * Used on a view hierarchy that is already inflated: mapBindings walks root and fills an array
     * of 68 slots, indexes 0 to 67, which the private constructor then distributes.
     */
    public MainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 68 must cover the highest slot index in use, 67 for focusRect; a smaller size would
        // leave later casts reading past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array; the final fields below are assigned only here, after the
     * superclass has taken its share of the views.
     */
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 equals the number of LiveData slots, 0 to 13, that onFieldChange handles. The
        // casts are positional: each must line up with the MainActivityBinding constructor's
        // parameter order, and a wrong index or type shows up at construction as a
        // ClassCastException or as a view stored in the wrong field.
        super(bindingComponent, root, 14
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (androidx.fragment.app.FragmentContainerView) bindings[53]
            , (androidx.fragment.app.FragmentContainerView) bindings[50]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextClock) bindings[35]
            , (android.widget.TextClock) bindings[39]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.fragment.app.FragmentContainerView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[49]
            , (androidx.fragment.app.FragmentContainerView) bindings[28]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[40]
            , (androidx.fragment.app.FragmentContainerView) bindings[58]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[66]
            , (androidx.fragment.app.FragmentContainerView) bindings[57]
            , (com.github.rongi.rotate_layout.layout.RotateLayout) bindings[51]
            , (com.ralvevia.mojopro.views.landscapeSeekBar.ControllerSeekBarLand) bindings[26]
            , (com.ralvevia.mojopro.views.landscapeSeekBar.MyVerticalSeekBar) bindings[22]
            , (com.ralvevia.mojopro.views.landscapeSeekBar.MyVerticalSeekBarRight) bindings[23]
            , (com.ralvevia.mojopro.views.landscapeSeekBar.VerticalPeekLeftSeekBar) bindings[24]
            , (com.ralvevia.mojopro.views.landscapeSeekBar.VerticalpeekSeekBarRight) bindings[25]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.fragment.app.FragmentContainerView) bindings[55]
            , (androidx.fragment.app.FragmentContainerView) bindings[56]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (com.ralvevia.mojosdk.views.VideoPreview) bindings[33]
            , (com.ralvevia.mojopro.views.pager.CustomViewPager) bindings[52]
            , (android.widget.ImageView) bindings[14]
            );
        // Slots 0 to 32, the views not listed in sViewsWithIds, have their tags set to null once
        // mapping is done; views placed by sViewsWithIds are left untouched.
        this.bitRateLiveText.setTag(null);
        this.bitRateLiveTextLand.setTag(null);
        this.cellularIndicatorImageView.setTag(null);
        this.cellularIndicatorImageViewLand.setTag(null);
        this.downPointer.setTag(null);
        this.drawerRecyclerView.setTag(null);
        this.ethernetImageViewLand.setTag(null);
        this.forwardIconLayout.setTag(null);
        this.forwardLayoutLand.setTag(null);
        this.gridRelativeLayout.setTag(null);
        this.hudContainer.setTag(null);
        this.interComLayout.setTag(null);
        this.intercomLayoutLand.setTag(null);
        this.levelBatteryImageLand.setTag(null);
        // These five slots are read after the superclass call because they have no field in
        // MainActivityBinding; each cast must match the view type at that slot.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.batteryLevelImageView = (android.widget.ImageView) bindings[11];
        this.batteryLevelImageView.setTag(null);
        this.bitRateLayout = (android.widget.LinearLayout) bindings[2];
        this.bitRateLayout.setTag(null);
        this.wifiImageView = (android.widget.ImageView) bindings[4];
        this.wifiImageView.setTag(null);
        this.ethernetImageView = (android.widget.ImageView) bindings[5];
        this.ethernetImageView.setTag(null);
        this.missionLayout.setTag(null);
        this.missionLayoutLand.setTag(null);
        this.seekSonorControllerLand.setTag(null);
        this.seekSonorLandLeft.setTag(null);
        this.seekSonorLandRight.setTag(null);
        this.seekSonorPeekLandLeft.setTag(null);
        this.seekSonorPeekLandRight.setTag(null);
        this.serverTypeLayout.setTag(null);
        this.serverTypeLayoutLand.setTag(null);
        this.soundDegrees.setTag(null);
        this.statusBar.setTag(null);
        this.statusBarLand.setTag(null);
        this.upPointer.setTag(null);
        this.wifiImageViewLand.setTag(null);
        // Ties root to this binding object so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // Schedules the first pass; without it the views keep their layout defaults until a
        // LiveData or the view model changes.
        invalidateAll();
    }

    /**
     * Forces a complete pass: bit 0x8000 is part of every mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so bits already set are replaced; nothing is lost,
                // because 0x8000 alone selects every compute and apply block.
                mDirtyFlags = 0x8000L;
        }
        // Bits keep accumulating until executeBindings clears them, so changes made by several
        // calls before that pass are handled together.
        requestRebind();
    }

    /**
     * True whenever any dirty bit remains, including the all-ones value the field holds before the
     * constructor's invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for callers that only hold a variable id. Id 1 is the view model; any other
     * id returns false and changes nothing. A non-null value of another type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.ralvevia.mojopro.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the view model and marks bit 0x4000, which through the 0xc000 part of every mask makes
     * the next pass re-read and re-register all fourteen LiveData and re-read the click subject.
     */
    @Override
    public void setViewModel(@Nullable com.ralvevia.mojopro.MainViewModel ViewModel) {
        // Written outside the lock; executeBindings copies mViewModel into a local once, so one
        // pass works with a single view model throughout.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Uses property id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        // A null ViewModel is accepted: on the next pass every LiveData local stays null, nulls
        // are registered for all slots, and views fall back to the null-value defaults.
        super.requestRebind();
    }

    /**
     * Called with the slot number a LiveData was registered under in executeBindings; each case's
     * cast must match the type registered at that slot. Returns true only when a dirty bit was
     * set. Unknown slots fall through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWifiStateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNetworkCheck((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelStreamBitrateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBattryLevel((androidx.lifecycle.MutableLiveData<com.ralvevia.mojosdk.models.DeviceInfo.BatteryLevel>) object, fieldId);
            case 4 :
                return onChangeViewModelInterComState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelEthernetCheck((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsPreviewActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelVisibilityGridView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelIsPortraitMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelVisibilitydrawerRecyclerView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelMissionState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelStreamBitrateVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelIsConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                case 13 :
                    return onChangeViewModelForwardIconVisibility((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);

        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty; any other field id is ignored and returns false. Bit
     * 0x1 feeds mask 0xc001, which refreshes both Wi-Fi images.
     */
    private boolean onChangeViewModelWifiStateText(androidx.lifecycle.LiveData<java.lang.String> ViewModelWifiStateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2, mask 0xc002: both cellular indicator images.
     */
    private boolean onChangeViewModelNetworkCheck(androidx.lifecycle.LiveData<java.lang.String> ViewModelNetworkCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4, mask 0xc004: the text of both bit-rate labels. Their visibility is tracked
     * separately under 0x800.
     */
    private boolean onChangeViewModelStreamBitrateText(androidx.lifecycle.LiveData<java.lang.String> ViewModelStreamBitrateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8, mask 0xc008: both battery level images.
     */
    private boolean onChangeViewModelBattryLevel(androidx.lifecycle.MutableLiveData<com.ralvevia.mojosdk.models.DeviceInfo.BatteryLevel> ViewModelBattryLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10, mask 0xc010: visibility of both intercom layouts.
     */
    private boolean onChangeViewModelInterComState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInterComState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20, mask 0xc020: both ethernet images.
     */
    private boolean onChangeViewModelEthernetCheck(androidx.lifecycle.LiveData<java.lang.String> ViewModelEthernetCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40, mask 0xc040: one flag drives seven views, the HUD container, five seek bars and
     * soundDegrees.
     */
    private boolean onChangeViewModelIsPreviewActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPreviewActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80, mask 0xc080: the grid layout.
     */
    private boolean onChangeViewModelVisibilityGridView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibilityGridView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100, mask 0xc100: statusBar and statusBarLand, which always receive opposite
     * visibilities.
     */
    private boolean onChangeViewModelIsPortraitMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPortraitMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200, mask 0xc200: the drawer list and both pointer images.
     */
    private boolean onChangeViewModelVisibilitydrawerRecyclerView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibilitydrawerRecyclerView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400, mask 0xc400: both mission layouts.
     */
    private boolean onChangeViewModelMissionState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMissionState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800, mask 0xc800: visibility of both bit-rate labels, taken directly from the Integer
     * value.
     */
    private boolean onChangeViewModelStreamBitrateVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelStreamBitrateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000, mask 0xd000, which is 0x1000 | 0xc000: both server type layouts.
     */
    private boolean onChangeViewModelIsConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000, mask 0xe000, which is 0x2000 | 0xc000: both forward icon layouts.
     */
    private boolean onChangeViewModelForwardIconVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelForwardIconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First, each dirty LiveData is fetched, re-registered and read into
     * locals. Then each dirty view is set from those locals. Both phases test the same mask per
     * property, so a view is touched only when its value was recomputed in the same pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: changes that arrive while views are being set mark
        // bits for the next pass instead of being wiped by a later clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so a concurrent setViewModel cannot give one pass a mix of two view models.
        com.ralvevia.mojopro.MainViewModel viewModel = mViewModel;
        java.lang.String viewModelWifiStateTextGetValue = null;
        java.lang.String viewModelNetworkCheckGetValue = null;
        java.lang.String viewModelStreamBitrateTextGetValue = null;
        com.ralvevia.mojosdk.models.DeviceInfo.BatteryLevel viewModelBattryLevelGetValue = null;
        // Defaults for values no block recomputes; each one is read only in an apply block whose
        // mask also guarded its computation. Note that 0 equals View.VISIBLE.
        int interComVisibility = 0;
        java.lang.String viewModelEthernetCheckGetValue = null;
        int previewVisibility = 0;
        java.lang.Boolean viewModelVisibilityGridViewGetValue = null;
        int statusBarVisibility = 0;
        int statusBarLandVisibility = 0;
        java.lang.Boolean viewModelVisibilitydrawerRecyclerViewGetValue = null;
        int missionVisibility = 0;
        int viewModelStreamBitrateVisibilityGetValue = 0;
        int serverTypeVisibility = 0;
        int forwardIconVisibility = 0;
        // Not a LiveData: no observer is registered for this subject, so it is re-read only when
        // the view model changes or on invalidation.
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnClickbitRateLive = null;

        // 0xffff covers all sixteen bits the handlers and setters use; when none is set, no
        // LiveData is read.
        if ((dirtyFlags & 0xffffL) != 0) {

            // Example: after onFieldChange(0, ...) mDirtyFlags is 0x1. Then 0x1 & 0xc001 is
            // nonzero, so this block and the Wi-Fi apply block run, while 0x1 & 0xc002 is zero and
            // the cellular images are left as they are.
            if ((dirtyFlags & 0xc001L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelWifiStateText = null;
                if (viewModel != null) {
                    // read viewModel.wifiStateText
                    viewModelWifiStateText = viewModel.getWifiStateText();
                }
                // Registers slot 0 on whatever LiveData the view model returns now, so a view
                // model that hands out a different LiveData, or a null view model, is followed
                // from this pass on.
                updateLiveDataRegistration(0, viewModelWifiStateText);

                // A null LiveData or one with no value yet leaves the text null, and null is what
                // setNbWifiLinksImageView receives.
                if (viewModelWifiStateText != null) {
                    // read viewModel.wifiStateText.getValue()
                    viewModelWifiStateTextGetValue = viewModelWifiStateText.getValue();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelNetworkCheck = null;
                if (viewModel != null) {
                    // read viewModel.networkCheck
                    viewModelNetworkCheck = viewModel.getNetworkCheck();
                }
                updateLiveDataRegistration(1, viewModelNetworkCheck);

                if (viewModelNetworkCheck != null) {
                    // read viewModel.networkCheck.getValue()
                    viewModelNetworkCheckGetValue = viewModelNetworkCheck.getValue();
                }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelStreamBitrateText = null;
                if (viewModel != null) {
                    // read viewModel.streamBitrateText
                    viewModelStreamBitrateText = viewModel.getStreamBitrateText();
                }
                updateLiveDataRegistration(2, viewModelStreamBitrateText);

                if (viewModelStreamBitrateText != null) {
                    // read viewModel.streamBitrateText.getValue()
                    viewModelStreamBitrateTextGetValue = viewModelStreamBitrateText.getValue();
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                androidx.lifecycle.MutableLiveData<com.ralvevia.mojosdk.models.DeviceInfo.BatteryLevel> viewModelBattryLevel = null;
                if (viewModel != null) {
                    // read viewModel.battryLevel
                    viewModelBattryLevel = viewModel.getBattryLevel();
                }
                updateLiveDataRegistration(3, viewModelBattryLevel);

                if (viewModelBattryLevel != null) {
                    // read viewModel.battryLevel.getValue()
                    viewModelBattryLevelGetValue = viewModelBattryLevel.getValue();
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInterComState = null;
                if (viewModel != null) {
                    // read viewModel.interComState
                    viewModelInterComState = viewModel.getInterComState();
                }
                updateLiveDataRegistration(4, viewModelInterComState);

                // safeUnbox turns a missing Boolean into false, so a null view model or an unset
                // value hides both intercom layouts. INVISIBLE, unlike GONE, keeps their space in
                // the layout.
                boolean viewModelInterComStateGetValue = safeUnbox(viewModelInterComState != null ? viewModelInterComState.getValue() : null);

                if((dirtyFlags & 0xc010L) != 0) {
                    if(viewModelInterComStateGetValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    interComVisibility = (viewModelInterComStateGetValue) ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelEthernetCheck = null;
                if (viewModel != null) {
                    // read viewModel.ethernetCheck
                    viewModelEthernetCheck = viewModel.getEthernetCheck();
                }
                updateLiveDataRegistration(5, viewModelEthernetCheck);

                if (viewModelEthernetCheck != null) {
                    // read viewModel.ethernetCheck.getValue()
                    viewModelEthernetCheckGetValue = viewModelEthernetCheck.getValue();
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPreviewActive = null;
                if (viewModel != null) {
                    // read viewModel.isPreviewActive
                    viewModelIsPreviewActive = viewModel.isPreviewActive();
                }
                updateLiveDataRegistration(6, viewModelIsPreviewActive);

                boolean viewModelIsPreviewActiveGetValue = safeUnbox(viewModelIsPreviewActive != null ? viewModelIsPreviewActive.getValue() : null);

                if((dirtyFlags & 0xc040L) != 0) {
                    if(viewModelIsPreviewActiveGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // true shows all seven preview controls; false or null makes every one of them
                    // INVISIBLE.
                    previewVisibility = (viewModelIsPreviewActiveGetValue) ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisibilityGridView = null;
                if (viewModel != null) {
                    // read viewModel.visibilityGridView
                    viewModelVisibilityGridView = viewModel.getVisibilityGridView();
                }
                updateLiveDataRegistration(7, viewModelVisibilityGridView);

                if (viewModelVisibilityGridView != null) {
                    // read viewModel.visibilityGridView.getValue()
                    viewModelVisibilityGridViewGetValue = viewModelVisibilityGridView.getValue();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPortraitMode = null;
                if (viewModel != null) {
                    // read viewModel.isPortraitMode
                    viewModelIsPortraitMode = viewModel.isPortraitMode();
                }
                updateLiveDataRegistration(8, viewModelIsPortraitMode);

                // Example: true gives statusBarLandVisibility VISIBLE and statusBarVisibility
                // INVISIBLE; false or null gives the reverse, so exactly one bar is shown.
                boolean viewModelIsPortraitModeGetValue = safeUnbox(viewModelIsPortraitMode != null ? viewModelIsPortraitMode.getValue() : null);

                if((dirtyFlags & 0xc100L) != 0) {
                    if(viewModelIsPortraitModeGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    statusBarLandVisibility = (viewModelIsPortraitModeGetValue) ? View.VISIBLE : View.INVISIBLE;

                if((dirtyFlags & 0xc100L) != 0) {
                    if(viewModelIsPortraitModeGetValue) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    statusBarVisibility = (viewModelIsPortraitModeGetValue) ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisibilitydrawerRecyclerView = null;
                if (viewModel != null) {
                    // read viewModel.visibilitydrawerRecyclerView
                    viewModelVisibilitydrawerRecyclerView = viewModel.getVisibilitydrawerRecyclerView();
                }
                updateLiveDataRegistration(9, viewModelVisibilitydrawerRecyclerView);

                if (viewModelVisibilitydrawerRecyclerView != null) {
                    // read viewModel.visibilitydrawerRecyclerView.getValue()
                    viewModelVisibilitydrawerRecyclerViewGetValue = viewModelVisibilitydrawerRecyclerView.getValue();
                }
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMissionState = null;
                if (viewModel != null) {
                    // read viewModel.missionState
                    viewModelMissionState = viewModel.getMissionState();
                }
                updateLiveDataRegistration(10, viewModelMissionState);

                boolean viewModelMissionStateGetValue = safeUnbox(viewModelMissionState != null ? viewModelMissionState.getValue() : null);

                if((dirtyFlags & 0xc400L) != 0) {
                    if(viewModelMissionStateGetValue) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    missionVisibility = (viewModelMissionStateGetValue) ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelStreamBitrateVisibility = null;
                if (viewModel != null) {
                    // read viewModel.streamBitrateVisibility
                    viewModelStreamBitrateVisibility = viewModel.getStreamBitrateVisibility();
                }
                updateLiveDataRegistration(11, viewModelStreamBitrateVisibility);

                // The Integer goes to setVisibility unchanged, so it must be View.VISIBLE,
                // INVISIBLE or GONE. A null value unboxes to 0, which is View.VISIBLE, so both
                // bit-rate labels show when no value is set.
                viewModelStreamBitrateVisibilityGetValue = safeUnbox(viewModelStreamBitrateVisibility != null ? viewModelStreamBitrateVisibility.getValue() : null);
            }
            // 0xd000 is 0x1000 | 0xc000, the isConnected bit plus the view model and invalidate
            // bits.
            if ((dirtyFlags & 0xd000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsConnected = null;
                if (viewModel != null) {
                    // read viewModel.isConnected
                    viewModelIsConnected = viewModel.isConnected();
                }
                updateLiveDataRegistration(12, viewModelIsConnected);

                boolean viewModelIsConnectedGetValue = safeUnbox(viewModelIsConnected != null ? viewModelIsConnected.getValue() : null);

                if((dirtyFlags & 0xd000L) != 0) {
                    if(viewModelIsConnectedGetValue) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                    serverTypeVisibility = (viewModelIsConnectedGetValue) ? View.VISIBLE : View.INVISIBLE;
            }
            // 0xe000 is 0x2000 | 0xc000, the forward icon bit plus the view model and invalidate
            // bits.
            if ((dirtyFlags & 0xe000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelForwardIconVisibility = null;
                if (viewModel != null) {
                    // read viewModel.forwardIconVisibility
                    viewModelForwardIconVisibility = viewModel.getForwardIconVisibility();
                }
                updateLiveDataRegistration(13, viewModelForwardIconVisibility);

                boolean viewModelForwardIconVisibilityGetValue = safeUnbox(viewModelForwardIconVisibility != null ? viewModelForwardIconVisibility.getValue() : null);

                if((dirtyFlags & 0xe000L) != 0) {
                    if(viewModelForwardIconVisibilityGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    forwardIconVisibility = (viewModelForwardIconVisibilityGetValue) ? View.VISIBLE : View.INVISIBLE;
            }
            // A null view model leaves the subject null, and that null is what rxClick receives on
            // all four views.
            if ((dirtyFlags & 0xc000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onClickbitRateLive
                    viewModelOnClickbitRateLive = viewModel.getOnClickbitRateLive();
                }
            }
        }
        // Apply phase: each block reuses the mask of its compute block, so the locals it reads
        // were refreshed whenever it runs.
        if ((dirtyFlags & 0xc004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bitRateLiveText, viewModelStreamBitrateTextGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bitRateLiveTextLand, viewModelStreamBitrateTextGetValue);
        }
        // Same slot as the text above, but a separate bit, so text and visibility update
        // independently.
        if ((dirtyFlags & 0xc800L) != 0) {
            this.bitRateLiveText.setVisibility(viewModelStreamBitrateVisibilityGetValue);
            this.bitRateLiveTextLand.setVisibility(viewModelStreamBitrateVisibilityGetValue);
        }
        // One subject is wired to four views, so a click on any of them, in either orientation,
        // reaches the same stream. Runs only on 0xc000, because the subject itself is not
        // observed.
        if ((dirtyFlags & 0xc000L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.bitRateLiveTextLand, viewModelOnClickbitRateLive);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.cellularIndicatorImageViewLand, viewModelOnClickbitRateLive);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.bitRateLayout, viewModelOnClickbitRateLive);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.wifiImageViewLand, viewModelOnClickbitRateLive);
        }
        // Both orientations receive the same network string, so the two indicators cannot
        // disagree.
        if ((dirtyFlags & 0xc002L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setNbCellularLinksImageView(this.cellularIndicatorImageView, viewModelNetworkCheckGetValue);
            com.ralvevia.mojopro.utils.BindingAdapters.setNbCellularLinksImageView(this.cellularIndicatorImageViewLand, viewModelNetworkCheckGetValue);
        }
        // The Boolean is passed without safeUnbox, so a null value reaches setShowVisibility as
        // null rather than false.
        if ((dirtyFlags & 0xc200L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setShowVisibility(this.downPointer, viewModelVisibilitydrawerRecyclerViewGetValue);
            com.ralvevia.mojopro.utils.BindingAdapters.setShowVisibility(this.drawerRecyclerView, viewModelVisibilitydrawerRecyclerViewGetValue);
            com.ralvevia.mojopro.utils.BindingAdapters.setShowVisibility(this.upPointer, viewModelVisibilitydrawerRecyclerViewGetValue);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setNbEthernetLinksImageView(this.ethernetImageViewLand, viewModelEthernetCheckGetValue);
            com.ralvevia.mojopro.utils.BindingAdapters.setNbEthernetLinksImageView(this.ethernetImageView, viewModelEthernetCheckGetValue);
        }
        // Set directly rather than through an adapter; the two forward layouts always follow the
        // flag together.
        if ((dirtyFlags & 0xe000L) != 0) {
            this.forwardIconLayout.setVisibility(forwardIconVisibility);
            this.forwardLayoutLand.setVisibility(forwardIconVisibility);
        }
        // Like the drawer views, the grid gets the raw Boolean, null included.
        if ((dirtyFlags & 0xc080L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setShowVisibility(this.gridRelativeLayout, viewModelVisibilityGridViewGetValue);
        }
        // Seven views switch together on the preview flag.
        if ((dirtyFlags & 0xc040L) != 0) {
            this.hudContainer.setVisibility(previewVisibility);
            this.seekSonorControllerLand.setVisibility(previewVisibility);
            this.seekSonorLandLeft.setVisibility(previewVisibility);
            this.seekSonorLandRight.setVisibility(previewVisibility);
            this.seekSonorPeekLandLeft.setVisibility(previewVisibility);
            this.seekSonorPeekLandRight.setVisibility(previewVisibility);
            this.soundDegrees.setVisibility(previewVisibility);
        }
        // Both intercom layouts share one computed visibility.
        if ((dirtyFlags & 0xc010L) != 0) {
            this.interComLayout.setVisibility(interComVisibility);
            this.intercomLayoutLand.setVisibility(interComVisibility);
        }
        // The BatteryLevel may be null when the LiveData, its value or the view model is missing;
        // both images receive it as is.
        if ((dirtyFlags & 0xc008L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setBatteryLevelImageView(this.levelBatteryImageLand, viewModelBattryLevelGetValue);
            com.ralvevia.mojopro.utils.BindingAdapters.setBatteryLevelImageView(this.batteryLevelImageView, viewModelBattryLevelGetValue);
        }
        // Wi-Fi images refresh only on bit 0x1 or on 0xc000.
        if ((dirtyFlags & 0xc001L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setNbWifiLinksImageView(this.wifiImageView, viewModelWifiStateTextGetValue);
            com.ralvevia.mojopro.utils.BindingAdapters.setNbWifiLinksImageView(this.wifiImageViewLand, viewModelWifiStateTextGetValue);
        }
        // Both mission layouts share one computed visibility.
        if ((dirtyFlags & 0xc400L) != 0) {
            this.missionLayout.setVisibility(missionVisibility);
            this.missionLayoutLand.setVisibility(missionVisibility);
        }
        // Driven by isConnected: true shows both server type layouts, false or null makes both
        // INVISIBLE.
        if ((dirtyFlags & 0xd000L) != 0) {
            this.serverTypeLayout.setVisibility(serverTypeVisibility);
            this.serverTypeLayoutLand.setVisibility(serverTypeVisibility);
        }
        // The two bars use separate locals computed from one flag, which keeps them mutually
        // exclusive.
        if ((dirtyFlags & 0xc100L) != 0) {
            this.statusBar.setVisibility(statusBarVisibility);
            this.statusBarLand.setVisibility(statusBarLandVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
