/*
 * Binds the heads-up display layout to a HUDViewModel. On construction it pulls the laid-out views
 * into fields. After that it keeps them in step with the model's LiveData values and click
 * subjects. Changes arrive through setViewModel, invalidateAll, or LiveData observers registered
 * under local field ids 0 to 19, and each path only ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object lock, re-reads just
 * the affected LiveData and pushes the results to views. Each read block and its matching
 * view-update block test the same mask, so both halves agree on what to refresh.
 */
package com.ralvevia.mojopro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.hud.HUDViewModel;
import com.ralvevia.mojopro.utils.BindingAdapters;
import com.ralvevia.mojopro.utils.Empty;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import io.reactivex.subjects.PublishSubject;

/**
 * Holds the view references handed up to HUDFragmentBinding plus three containers the base class
 * has no slot for. All reads and writes of the shared mDirtyFlags word happen inside
 * synchronized(this), so setters and observers on other threads can mark work while a bind pass
 * runs.
 */
public class HUDFragmentBindingImpl extends HUDFragmentBinding {

    /**
     * With no included layouts, mapBindings has no nested binding to create for this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by their ids, not by binding tags. The numbers are their indices in the bindings array
        // and must match the size of 49 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        // Indices 37 to 48 follow the tagged views at 0 to 36, so each id-only view lands in the
        // slot the private constructor reads. For example, connectingTextView is 42 here and is
        // cast from bindings[42] below, so renumbering one side means renumbering the other.
        sViewsWithIds.put(R.id.wifiStatusTextView, 37);
        sViewsWithIds.put(R.id.cellularStatusTextView, 38);
        sViewsWithIds.put(R.id.videoInputImageView, 39);
        sViewsWithIds.put(R.id.audioInputImageViewShadow, 40);
        sViewsWithIds.put(R.id.bandwidthTestingProgressView, 41);
        sViewsWithIds.put(R.id.connectingTextView, 42);
        sViewsWithIds.put(R.id.circleButtonRecord, 43);
        sViewsWithIds.put(R.id.buttonRecordSquare, 44);
        sViewsWithIds.put(R.id.bandwidthRecordTestingProgressView, 45);
        sViewsWithIds.put(R.id.connectingRecordTextView, 46);
        sViewsWithIds.put(R.id.squareButtonStopPlay, 47);
        sViewsWithIds.put(R.id.squareButtonPausePlay, 48);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Container at slot 11, shown or hidden together with the counter views by the running-time
     * visibility value.
     */
    @NonNull
    private final RelativeLayout mboundView11;
    /**
     * Container at slot 9, toggled opposite to counterHudLand by the portrait flag.
     */
    @NonNull
    private final ConstraintLayout mboundView9;
    // bits 0x1..0x80000: view model live data, 0x100000: viewModel, 0x200000: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and fills a 49-slot array from binding tags and
     * from sViewsWithIds. The array must be large enough for the highest index read below, which
     * is 48.
     */
    public HUDFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * The 20 passed to super is the number of local field ids, matching the ids 0 to 19 used by
     * onFieldChange and updateLiveDataRegistration. Views are passed in the order the
     * HUDFragmentBinding constructor takes them, not in index order.
     */
    private HUDFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20
                , (RelativeLayout) bindings[6] // EthernetBlock
                , (ImageView) bindings[7] // EthernetImageView
                , (TextView) bindings[8] // EthernetStatusTextView
                , (AppCompatImageView) bindings[15] // audioInputImageView
                , (ConstraintLayout) bindings[40] // audioInputImageViewShadow
                , (CircularProgressView) bindings[45] // bandwidthRecordTestingProgressView
                , (CircularProgressView) bindings[41] // bandwidthTestingProgressView
                , (TextView) bindings[24] // buttonConfirmStopTextView
                , (RelativeLayout) bindings[20] // buttonLiveRelativeLayout
                , (RelativeLayout) bindings[33] // buttonPlay
                , (RelativeLayout) bindings[34] // buttonPlayRecord
                , (RelativeLayout) bindings[26] // buttonRecord
                , (RelativeLayout) bindings[29] // buttonRecordLayout
                , (RelativeLayout) bindings[25] // buttonRecordRelativeLayout
                , (RelativeLayout) bindings[44] // buttonRecordSquare
                , (RelativeLayout) bindings[35] // buttonRecordSquarePlay
                , (ConstraintLayout) bindings[36] // buttonSnapshot
                , (ImageView) bindings[21] // buttonStart
                , (ImageView) bindings[30] // buttonStartRecord
                , (ImageView) bindings[23] // buttonStop
                , (ImageView) bindings[32] // buttonStopRecord
                , (RelativeLayout) bindings[4] // cellBlock
                , (ImageView) bindings[5] // cellularImageView
                , (TextView) bindings[38] // cellularStatusTextView
                , (ImageView) bindings[18] // circleButtonLand
                , (ImageView) bindings[43] // circleButtonRecord
                , (ImageView) bindings[12] // circleButtonRecordB
                , (RelativeLayout) bindings[22] // connectingCircle
                , (RelativeLayout) bindings[31] // connectingRecordCircle
                , (TextView) bindings[46] // connectingRecordTextView
                , (TextView) bindings[42] // connectingTextView
                , (ConstraintLayout) bindings[10] // counterHud
                , (ConstraintLayout) bindings[16] // counterHudLand
                , (ConstraintLayout) bindings[17] // counterHudPortrait
                , (ImageView) bindings[48] // squareButtonPausePlay
                , (ImageView) bindings[27] // squareButtonStop
                , (ImageView) bindings[47] // squareButtonStopPlay
                , (ImageView) bindings[28] // squareflashStop
                , (TextView) bindings[13] // timeTextView
                , (TextView) bindings[19] // timeTextViewLand
                , (ConstraintLayout) bindings[1] // videoDetail
                , (AppCompatImageView) bindings[39] // videoInputImageView
                , (ConstraintLayout) bindings[14] // videoInputImageViewShadow
                , (RelativeLayout) bindings[2] // wifiBlock
                , (ImageView) bindings[3] // wifiImageView
                , (TextView) bindings[37] // wifiStatusTextView
                );
        // The binding tags were only needed for mapBindings to locate these views, so they are
        // cleared here. The id-only views at slots 37 to 48 were found by id and are left
        // untouched.
        this.EthernetBlock.setTag(null);
        this.EthernetImageView.setTag(null);
        this.EthernetStatusTextView.setTag(null);
        this.audioInputImageView.setTag(null);
        this.buttonConfirmStopTextView.setTag(null);
        this.buttonLiveRelativeLayout.setTag(null);
        this.buttonPlay.setTag(null);
        this.buttonPlayRecord.setTag(null);
        this.buttonRecord.setTag(null);
        this.buttonRecordLayout.setTag(null);
        this.buttonRecordRelativeLayout.setTag(null);
        this.buttonRecordSquarePlay.setTag(null);
        this.buttonSnapshot.setTag(null);
        this.buttonStart.setTag(null);
        this.buttonStartRecord.setTag(null);
        this.buttonStop.setTag(null);
        this.buttonStopRecord.setTag(null);
        this.cellBlock.setTag(null);
        this.cellularImageView.setTag(null);
        this.circleButtonLand.setTag(null);
        this.circleButtonRecordB.setTag(null);
        this.connectingCircle.setTag(null);
        this.connectingRecordCircle.setTag(null);
        this.counterHud.setTag(null);
        this.counterHudLand.setTag(null);
        this.counterHudPortrait.setTag(null);
        // Slots 0, 9 and 11 have no field in HUDFragmentBinding, so the cast and the tag clearing
        // for them happen here.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView9 = (ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.squareButtonStop.setTag(null);
        this.squareflashStop.setTag(null);
        this.timeTextView.setTag(null);
        this.timeTextViewLand.setTag(null);
        this.videoDetail.setTag(null);
        this.videoInputImageViewShadow.setTag(null);
        this.wifiBlock.setTag(null);
        this.wifiImageView.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before a view
        // model is set. With a null model the read blocks yield null, 0 or false.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x200000. Dropping earlier bits loses nothing, because that bit is
     * part of every mask executeBindings checks, so every block runs anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        // Called outside the lock; it schedules executeBindings rather than running the bind here.
        requestRebind();
    }

    /**
     * True whenever any bit is set. That includes the span between construction and the first
     * executeBindings, since the constructor ends in invalidateAll.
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
     * Only variable id 1 is recognised. For any other id nothing changes and false is returned. An
     * object of another type passed under id 1 fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: viewModel
        if (1 == variableId) {
            setViewModel((HUDViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before 0x100000 is set, and that bit is in every mask. A new model
     * therefore refreshes every view and re-registers all 20 LiveData observers. Passing null
     * skips every getter: each registration then receives null, text bindings get null, and
     * unboxed flags become false or 0.
     */
    @Override
    public void setViewModel(@Nullable HUDViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Notifies listeners on this binding that variable 1 changed; the views themselves are
        // only updated through the rebind requested next.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered under localFieldId emits. Each case forwards to a handler
     * that sets bit 1 << localFieldId; for example, 13 (micro index) sets 0x2000. The casts are
     * unchecked and rely on the ids given to updateLiveDataRegistration in executeBindings
     * matching this table. An unknown id returns false, and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 11 :
                return onChangeViewModelVisibilityStartRecord((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelVisibilityConfirmStopText((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelVisibilityConnectingCircle((MutableLiveData<Boolean>) object, fieldId);
            case 0 :
                return onChangeViewModelRunningTimeVisibility((LiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelVisibilityButtonStop((MutableLiveData<Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelVisibilityBitrateDetail((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelCellularStateText((LiveData<String>) object, fieldId);
            case 13 :
                return onChangeViewModelMicroIndex((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelWifiStateText((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelVisibilityButtonPlayRecord((MutableLiveData<Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelVisibilityButtonSnapshot((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelVisibilityButtonStartLive((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelVisibilityButtonStartRecord((MutableLiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelVisibilityStopRecord((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsRecordFrag((MutableLiveData<Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelEthernetStateText((LiveData<String>) object, fieldId);
            case 19 :
                return onChangeViewModelRunningTimeText((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsPortraitMode((MutableLiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelVisibilityButtonPauseRecord((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelVisibilityButtonStopRecord((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole object changed
    private boolean onChangeViewModelVisibilityStartRecord(MutableLiveData<Boolean> ViewModelVisibilityStartRecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 (id 9) selects only the confirm-stop text block.
     */
    private boolean onChangeViewModelVisibilityConfirmStopText(MutableLiveData<Boolean> ViewModelVisibilityConfirmStopText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 (id 3) refreshes both connecting circles, live and record.
     */
    private boolean onChangeViewModelVisibilityConnectingCircle(MutableLiveData<Boolean> ViewModelVisibilityConnectingCircle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 (id 0) drives the six views that share the running-time visibility.
     */
    private boolean onChangeViewModelRunningTimeVisibility(LiveData<Integer> ViewModelRunningTimeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 (id 6) refreshes buttonStop alone.
     */
    private boolean onChangeViewModelVisibilityButtonStop(MutableLiveData<Boolean> ViewModelVisibilityButtonStop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 (id 18) refreshes the four detail blocks that appear and disappear together.
     */
    private boolean onChangeViewModelVisibilityBitrateDetail(MutableLiveData<Boolean> ViewModelVisibilityBitrateDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 (id 10) refreshes the cellular image and the cellular status text from one string.
     */
    private boolean onChangeViewModelCellularStateText(LiveData<String> ViewModelCellularStateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 (id 13) refreshes only the audio input image.
     */
    private boolean onChangeViewModelMicroIndex(MutableLiveData<Integer> ViewModelMicroIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 (id 1) refreshes the wifi image and the wifi status text.
     */
    private boolean onChangeViewModelWifiStateText(LiveData<String> ViewModelWifiStateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 (id 7) refreshes buttonPlayRecord's visibility.
     */
    private boolean onChangeViewModelVisibilityButtonPlayRecord(MutableLiveData<Boolean> ViewModelVisibilityButtonPlayRecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 (id 16) refreshes buttonSnapshot's visibility.
     */
    private boolean onChangeViewModelVisibilityButtonSnapshot(MutableLiveData<Boolean> ViewModelVisibilityButtonSnapshot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 (id 4) refreshes buttonStart's visibility.
     */
    private boolean onChangeViewModelVisibilityButtonStartLive(MutableLiveData<Boolean> ViewModelVisibilityButtonStartLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 (id 8) refreshes buttonStartRecord's visibility.
     */
    private boolean onChangeViewModelVisibilityButtonStartRecord(MutableLiveData<Boolean> ViewModelVisibilityButtonStartRecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 (id 15) refreshes both squareButtonStop and squareflashStop.
     */
    private boolean onChangeViewModelVisibilityStopRecord(MutableLiveData<Boolean> ViewModelVisibilityStopRecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 (id 2) re-runs the swap between the live and record button layouts.
     */
    private boolean onChangeViewModelIsRecordFrag(MutableLiveData<Boolean> ViewModelIsRecordFrag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 (id 17) refreshes the ethernet image and text.
     */
    private boolean onChangeViewModelEthernetStateText(LiveData<String> ViewModelEthernetStateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 (id 19) refreshes both time text views, portrait and landscape.
     */
    private boolean onChangeViewModelRunningTimeText(LiveData<String> ViewModelRunningTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 (id 5) re-runs the swap between counterHudLand and the slot 9 container.
     */
    private boolean onChangeViewModelIsPortraitMode(MutableLiveData<Boolean> ViewModelIsPortraitMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 (id 14) refreshes buttonRecordSquarePlay's visibility.
     */
    private boolean onChangeViewModelVisibilityButtonPauseRecord(MutableLiveData<Boolean> ViewModelVisibilityButtonPauseRecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 (id 12) refreshes buttonStopRecord's visibility.
     */
    private boolean onChangeViewModelVisibilityButtonStopRecord(MutableLiveData<Boolean> ViewModelVisibilityButtonStopRecord, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two passes. First, for each dirty bit it reads the matching LiveData and registers
     * an observer on it; then it applies the collected values to views. Example: only the wifi
     * text changed, so dirtyFlags is 0x2. Then 0x2 & 0x300002 is nonzero, so the wifi blocks run,
     * while 0x2 & 0x300000 is zero, so the click subjects stay bound as before.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared inside the lock. A LiveData change that arrives while views
        // are being updated therefore sets fresh bits and leads to a later pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so a setViewModel call during this pass takes
        // effect on the next one.
        HUDViewModel viewModel = mViewModel;
        // These defaults survive when a read block is skipped, but the matching view block is
        // skipped with it because both test the same mask.
        int viewModelRunningTimeVisibilityGet = 0;
        String viewModelWifiStateTextGet = null;
        int viewModelIsRecordFragVisibleInvisible = 0;
        int viewModelIsRecordFragInvisibleVisible = 0;
        PublishSubject<Empty> snapshotClicks = null;
        PublishSubject<Empty> stopLiveClicks = null;
        PublishSubject<Empty> stopConnectClick = null;
        PublishSubject<Empty> pauseRecordClicks = null;
        PublishSubject<Empty> spinnerVideoClick = null;
        PublishSubject<Empty> startRecordInFragClicks = null;
        PublishSubject<Empty> startLiveClicks = null;
        PublishSubject<Empty> stopRecordClicks = null;
        PublishSubject<Empty> startRecordClicks = null;
        PublishSubject<Empty> onClickClose = null;
        PublishSubject<Empty> stopRecordInFragClicks = null;
        PublishSubject<Empty> playRecordClicks = null;
        Boolean viewModelVisibilityConnectingCircleGet = null;
        Boolean viewModelVisibilityButtonStartLiveGet = null;
        int viewModelIsPortraitModeVisibleInvisible = 0;
        int viewModelIsPortraitModeInvisibleVisible = 0;
        Boolean viewModelVisibilityButtonStopGet = null;
        Boolean viewModelVisibilityButtonPlayRecordGet = null;
        Boolean viewModelVisibilityButtonStartRecordGet = null;
        Boolean viewModelVisibilityConfirmStopTextGet = null;
        String viewModelCellularStateTextGet = null;
        Boolean viewModelVisibilityStartRecordGet = null;
        Boolean viewModelVisibilityButtonStopRecordGet = null;
        Integer viewModelMicroIndexGet = null;
        Boolean viewModelVisibilityButtonPauseRecordGet = null;
        Boolean viewModelVisibilityStopRecordGet = null;
        Boolean viewModelVisibilityButtonSnapshotGet = null;
        String viewModelEthernetStateTextGet = null;
        Boolean viewModelVisibilityBitrateDetailGet = null;
        String viewModelRunningTimeTextGet = null;

        // 0x3fffff spans all 22 tracked bits, so when none is set the whole read pass is skipped.
        if ((dirtyFlags & 0x3fffffL) != 0) {

                if ((dirtyFlags & 0x300001L) != 0) {
                        LiveData<Integer> viewModelRunningTimeVisibility = null;
                        if (viewModel != null) {
                            viewModelRunningTimeVisibility = viewModel.getRunningTimeVisibility();
                        }
                        // Registering under id 0 moves the observer to this LiveData, or drops it
                        // when null, which is what routes later emissions to case 0 of
                        // onFieldChange.
                        updateLiveDataRegistration(0, viewModelRunningTimeVisibility);
                        // safeUnbox turns a missing model, a missing LiveData or a null value into
                        // 0, which equals View.VISIBLE, so by default the six views show.
                        viewModelRunningTimeVisibilityGet = ViewDataBinding.safeUnbox(viewModelRunningTimeVisibility != null ? viewModelRunningTimeVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x300002L) != 0) {
                        LiveData<String> viewModelWifiStateText = null;
                        if (viewModel != null) {
                            viewModelWifiStateText = viewModel.getWifiStateText();
                        }
                        updateLiveDataRegistration(1, viewModelWifiStateText);
                        // A null text is kept as null and passed on unchanged to the wifi adapters
                        // below.
                        if (viewModelWifiStateText != null) {
                            viewModelWifiStateTextGet = viewModelWifiStateText.getValue();
                        }
                }
                if ((dirtyFlags & 0x300004L) != 0) {
                        MutableLiveData<Boolean> viewModelIsRecordFrag = null;
                        if (viewModel != null) {
                            viewModelIsRecordFrag = viewModel.isRecordFrag();
                        }
                        updateLiveDataRegistration(2, viewModelIsRecordFrag);
                        // A missing or null flag unboxes to false, which shows the live button
                        // layouts and hides the record ones.
                        boolean viewModelIsRecordFragGet = ViewDataBinding.safeUnbox(viewModelIsRecordFrag != null ? viewModelIsRecordFrag.getValue() : null);
                        if (viewModelIsRecordFragGet) {
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                                dirtyFlags |= 0x10000000L;
                        }
                        // The two ints mirror each other: true gives VISIBLE and INVISIBLE, false
                        // gives INVISIBLE and VISIBLE. Within this binding, one pair of button
                        // layouts is shown while the other is hidden.
                        viewModelIsRecordFragVisibleInvisible = viewModelIsRecordFragGet ? View.VISIBLE : View.INVISIBLE;
                        viewModelIsRecordFragInvisibleVisible = viewModelIsRecordFragGet ? View.INVISIBLE : View.VISIBLE;
                }
                // The click subjects are not LiveData, so nothing observes them. They are re-read
                // only when the model is replaced or everything is invalidated, never on a
                // LiveData bit alone.
                if ((dirtyFlags & 0x300000L) != 0) {
                        if (viewModel != null) {
                            snapshotClicks = viewModel.getSnapshotClicks();
                            stopLiveClicks = viewModel.getStopLiveClicks();
                            stopConnectClick = viewModel.getStopConnectClick();
                            pauseRecordClicks = viewModel.getPauseRecordClicks();
                            spinnerVideoClick = viewModel.getSpinnerVideoClick();
                            startRecordInFragClicks = viewModel.getStartRecordInFragClicks();
                            startLiveClicks = viewModel.getStartLiveClicks();
                            stopRecordClicks = viewModel.getStopRecordClicks();
                            startRecordClicks = viewModel.getStartRecordClicks();
                            onClickClose = viewModel.getOnClickClose();
                            stopRecordInFragClicks = viewModel.getStopRecordInFragClicks();
                            playRecordClicks = viewModel.getPlayRecordClicks();
                        }
                }
                // Most Boolean flags here stay boxed, so a null value reaches
                // BindingAdapters.setShowVisibility as null rather than false.
                if ((dirtyFlags & 0x300008L) != 0) {
                        MutableLiveData<Boolean> viewModelVisibilityConnectingCircle = null;
                        if (viewModel != null) {
                            viewModelVisibilityConnectingCircle = viewModel.getVisibilityConnectingCircle();
                        }
                        updateLiveDataRegistration(3, viewModelVisibilityConnectingCircle);
                        if (viewModelVisibilityConnectingCircle != null) {
                            viewModelVisibilityConnectingCircleGet = viewModelVisibilityConnectingCircle.getValue();
                        }
                }
                // Registered under id 4; the start-live button's visibility follows this value.
                if ((dirtyFlags & 0x300010L) != 0) {
                        MutableLiveData<Boolean> viewModelVisibilityButtonStartLive = null;
                        if (viewModel != null) {
                            viewModelVisibilityButtonStartLive = viewModel.getVisibilityButtonStartLive();
                        }
                        updateLiveDataRegistration(4, viewModelVisibilityButtonStartLive);
                        if (viewModelVisibilityButtonStartLive != null) {
                            viewModelVisibilityButtonStartLiveGet = viewModelVisibilityButtonStartLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x300020L) != 0) {
                        MutableLiveData<Boolean> viewModelIsPortraitMode = null;
                        if (viewModel != null) {
                            viewModelIsPortraitMode = viewModel.isPortraitMode();
                        }
                        updateLiveDataRegistration(5, viewModelIsPortraitMode);
                        // A missing or null portrait flag unboxes to false.
                        boolean viewModelIsPortraitModeGet = ViewDataBinding.safeUnbox(viewModelIsPortraitMode != null ? viewModelIsPortraitMode.getValue() : null);
                        if (viewModelIsPortraitModeGet) {
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x4000000L;
                        }
                        // True makes counterHudLand VISIBLE and the slot 9 container INVISIBLE;
                        // false reverses both.
                        viewModelIsPortraitModeVisibleInvisible = viewModelIsPortraitModeGet ? View.VISIBLE : View.INVISIBLE;
                        viewModelIsPortraitModeInvisibleVisible = viewModelIsPortraitModeGet ? View.INVISIBLE : View.VISIBLE;
                }
                // Registered under id 6; only buttonStop uses this value.
                if ((dirtyFlags & 0x300040L) != 0) {
                        MutableLiveData<Boolean> viewModelVisibilityButtonStop = null;
                        if (viewModel != null) {
                            viewModelVisibilityButtonStop = viewModel.getVisibilityButtonStop();
                        }
                        updateLiveDataRegistration(6, viewModelVisibilityButtonStop);
                        if (viewModelVisibilityButtonStop != null) {
                            viewModelVisibilityButtonStopGet = viewModelVisibilityButtonStop.getValue();
                        }
                }
                if ((dirtyFlags & 0x300080L) != 0) {
                        MutableLiveData<Boolean> viewModelVisibilityButtonPlayRecord = null;
                        if (viewModel != null) {
                            viewModelVisibilityButtonPlayRecord = viewModel.getVisibilityButtonPlayRecord();
                        }
                        updateLiveDataRegistration(7, viewModelVisibilityButtonPlayRecord);
                        if (viewModelVisibilityButtonPlayRecord != null) {
                            viewModelVisibilityButtonPlayRecordGet = viewModelVisibilityButtonPlayRecord.getValue();
                        }
                }
                // Registered under id 8; the value feeds buttonStartRecord.
                if ((dirtyFlags & 0x300100L) != 0) {
                        MutableLiveData<Boolean> viewModelVisibilityButtonStartRecord = null;
                        if (viewModel != null) {
                            viewModelVisibilityButtonStartRecord = viewModel.getVisibilityButtonStartRecord();
                        }
                        updateLiveDataRegistration(8, viewModelVisibilityButtonStartRecord);
                        if (viewModelVisibilityButtonStartRecord != null) {
                            viewModelVisibilityButtonStartRecordGet = viewModelVisibilityButtonStartRecord.getValue();
                        }
                }
                if ((dirtyFlags & 0x300200L) != 0) {
                        MutableLiveData<Boolean> viewModelVisibilityConfirmStopText = null;
                        if (viewModel != null) {
                            viewModelVisibilityConfirmStopText = viewModel.getVisibilityConfirmStopText();
                        }
                        updateLiveDataRegistration(9, viewModelVisibilityConfirmStopText);
                        if (viewModelVisibilityConfirmStopText != null) {
                            viewModelVisibilityConfirmStopTextGet = viewModelVisibilityConfirmStopText.getValue();
                        }
                }
                if ((dirtyFlags & 0x300400L) != 0) {
                        LiveData<String> viewModelCellularStateText = null;
                        if (viewModel != null) {
                            viewModelCellularStateText = viewModel.getCellularStateText();
                        }
                        updateLiveDataRegistration(10, viewModelCellularStateText);
                        if (viewModelCellularStateText != null) {
                            viewModelCellularStateTextGet = viewModelCellularStateText.getValue();
                        }
                }
                // Registered under id 11; the value feeds buttonRecord, not buttonStartRecord.
                if ((dirtyFlags & 0x300800L) != 0) {
                        MutableLiveData<Boolean> viewModelVisibilityStartRecord = null;
                        if (viewModel != null) {
                            viewModelVisibilityStartRecord = viewModel.getVisibilityStartRecord();
                        }
                        updateLiveDataRegistration(11, viewModelVisibilityStartRecord);
                        if (viewModelVisibilityStartRecord != null) {
                            viewModelVisibilityStartRecordGet = viewModelVisibilityStartRecord.getValue();
                        }
                }
                if ((dirtyFlags & 0x301000L) != 0) {
                        MutableLiveData<Boolean> viewModelVisibilityButtonStopRecord = null;
                        if (viewModel != null) {
                            viewModelVisibilityButtonStopRecord = viewModel.getVisibilityButtonStopRecord();
                        }
                        updateLiveDataRegistration(12, viewModelVisibilityButtonStopRecord);
                        if (viewModelVisibilityButtonStopRecord != null) {
                            viewModelVisibilityButtonStopRecordGet = viewModelVisibilityButtonStopRecord.getValue();
                        }
                }
                // The Integer stays boxed, so a null index reaches setMicroSelectedImageView as
                // null instead of becoming 0.
                if ((dirtyFlags & 0x302000L) != 0) {
                        MutableLiveData<Integer> viewModelMicroIndex = null;
                        if (viewModel != null) {
                            viewModelMicroIndex = viewModel.getMicroIndex();
                        }
                        updateLiveDataRegistration(13, viewModelMicroIndex);
                        if (viewModelMicroIndex != null) {
                            viewModelMicroIndexGet = viewModelMicroIndex.getValue();
                        }
                }
                if ((dirtyFlags & 0x304000L) != 0) {
                        MutableLiveData<Boolean> viewModelVisibilityButtonPauseRecord = null;
                        if (viewModel != null) {
                            viewModelVisibilityButtonPauseRecord = viewModel.getVisibilityButtonPauseRecord();
                        }
                        updateLiveDataRegistration(14, viewModelVisibilityButtonPauseRecord);
                        if (viewModelVisibilityButtonPauseRecord != null) {
                            viewModelVisibilityButtonPauseRecordGet = viewModelVisibilityButtonPauseRecord.getValue();
                        }
                }
                // Registered under id 15; one value drives two stop views.
                if ((dirtyFlags & 0x308000L) != 0) {
                        MutableLiveData<Boolean> viewModelVisibilityStopRecord = null;
                        if (viewModel != null) {
                            viewModelVisibilityStopRecord = viewModel.getVisibilityStopRecord();
                        }
                        updateLiveDataRegistration(15, viewModelVisibilityStopRecord);
                        if (viewModelVisibilityStopRecord != null) {
                            viewModelVisibilityStopRecordGet = viewModelVisibilityStopRecord.getValue();
                        }
                }
                if ((dirtyFlags & 0x310000L) != 0) {
                        MutableLiveData<Boolean> viewModelVisibilityButtonSnapshot = null;
                        if (viewModel != null) {
                            viewModelVisibilityButtonSnapshot = viewModel.getVisibilityButtonSnapshot();
                        }
                        updateLiveDataRegistration(16, viewModelVisibilityButtonSnapshot);
                        if (viewModelVisibilityButtonSnapshot != null) {
                            viewModelVisibilityButtonSnapshotGet = viewModelVisibilityButtonSnapshot.getValue();
                        }
                }
                if ((dirtyFlags & 0x320000L) != 0) {
                        LiveData<String> viewModelEthernetStateText = null;
                        if (viewModel != null) {
                            viewModelEthernetStateText = viewModel.getEthernetStateText();
                        }
                        updateLiveDataRegistration(17, viewModelEthernetStateText);
                        if (viewModelEthernetStateText != null) {
                            viewModelEthernetStateTextGet = viewModelEthernetStateText.getValue();
                        }
                }
                // Registered under id 18; mask 0x340000 is 1 << 18 plus the model and invalidate
                // bits.
                if ((dirtyFlags & 0x340000L) != 0) {
                        MutableLiveData<Boolean> viewModelVisibilityBitrateDetail = null;
                        if (viewModel != null) {
                            viewModelVisibilityBitrateDetail = viewModel.getVisibilityBitrateDetail();
                        }
                        updateLiveDataRegistration(18, viewModelVisibilityBitrateDetail);
                        if (viewModelVisibilityBitrateDetail != null) {
                            viewModelVisibilityBitrateDetailGet = viewModelVisibilityBitrateDetail.getValue();
                        }
                }
                // Registered under id 19, the highest local field id, which is why super receives
                // a count of 20.
                if ((dirtyFlags & 0x380000L) != 0) {
                        LiveData<String> viewModelRunningTimeText = null;
                        if (viewModel != null) {
                            viewModelRunningTimeText = viewModel.getRunningTimeText();
                        }
                        updateLiveDataRegistration(19, viewModelRunningTimeText);
                        if (viewModelRunningTimeText != null) {
                            viewModelRunningTimeTextGet = viewModelRunningTimeText.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x340000L) != 0) {
                // A single flag drives all four detail blocks, so they appear and disappear
                // together.
                BindingAdapters.setShowVisibility(this.EthernetBlock, viewModelVisibilityBitrateDetailGet);
                BindingAdapters.setShowVisibility(this.cellBlock, viewModelVisibilityBitrateDetailGet);
                BindingAdapters.setShowVisibility(this.videoDetail, viewModelVisibilityBitrateDetailGet);
                BindingAdapters.setShowVisibility(this.wifiBlock, viewModelVisibilityBitrateDetailGet);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
                // The same ethernet string feeds both the image adapter and the text adapter.
                BindingAdapters.setNbEthernetLinksImageView(this.EthernetImageView, viewModelEthernetStateTextGet);
                BindingAdapters.setNbEthernetLinksTextView(this.EthernetStatusTextView, viewModelEthernetStateTextGet);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
                // Only the audio input image is bound here; the video input image at slot 39 has
                // no binding in this class.
                BindingAdapters.setMicroSelectedImageView(this.audioInputImageView, viewModelMicroIndexGet);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
                BindingAdapters.setShowVisibility(this.buttonConfirmStopTextView, viewModelVisibilityConfirmStopTextGet);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
                // INVISIBLE, not GONE, is used for the hidden pair, so those layouts still take up
                // their space.
                this.buttonLiveRelativeLayout.setVisibility(viewModelIsRecordFragInvisibleVisible);
                this.buttonPlay.setVisibility(viewModelIsRecordFragVisibleInvisible);
                this.buttonRecordLayout.setVisibility(viewModelIsRecordFragVisibleInvisible);
                this.buttonRecordRelativeLayout.setVisibility(viewModelIsRecordFragInvisibleVisible);
        }
        if ((dirtyFlags & 0x300000L) != 0) {
                // Each rxClick call links one view to one subject. With a null model every subject
                // is null and is passed as such.
                BindingAdapters.rxClick(this.buttonPlayRecord, playRecordClicks);
                BindingAdapters.rxClick(this.buttonRecord, startRecordClicks);
                BindingAdapters.rxClick(this.buttonRecordSquarePlay, pauseRecordClicks);
                BindingAdapters.rxClick(this.buttonSnapshot, snapshotClicks);
                BindingAdapters.rxClick(this.buttonStart, startLiveClicks);
                BindingAdapters.rxClick(this.buttonStartRecord, startRecordInFragClicks);
                BindingAdapters.rxClick(this.buttonStop, stopLiveClicks);
                BindingAdapters.rxClick(this.buttonStopRecord, stopRecordInFragClicks);
                BindingAdapters.rxClick(this.connectingCircle, stopConnectClick);
                BindingAdapters.rxClick(this.squareButtonStop, stopRecordClicks);
                // videoDetail both forwards clicks to onClickClose and has its visibility set from
                // the bitrate detail flag above.
                BindingAdapters.rxClick(this.videoDetail, onClickClose);
                BindingAdapters.rxClick(this.videoInputImageViewShadow, spinnerVideoClick);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
                // Click binding and visibility for buttonPlayRecord sit under different masks, so
                // visibility can change without re-linking the click.
                BindingAdapters.setShowVisibility(this.buttonPlayRecord, viewModelVisibilityButtonPlayRecordGet);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
                BindingAdapters.setShowVisibility(this.buttonRecord, viewModelVisibilityStartRecordGet);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
                BindingAdapters.setShowVisibility(this.buttonRecordSquarePlay, viewModelVisibilityButtonPauseRecordGet);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
                BindingAdapters.setShowVisibility(this.buttonSnapshot, viewModelVisibilityButtonSnapshotGet);
        }
        if ((dirtyFlags & 0x300010L) != 0) {
                BindingAdapters.setShowVisibility(this.buttonStart, viewModelVisibilityButtonStartLiveGet);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
                BindingAdapters.setShowVisibility(this.buttonStartRecord, viewModelVisibilityButtonStartRecordGet);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
                BindingAdapters.setShowVisibility(this.buttonStop, viewModelVisibilityButtonStopGet);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
                BindingAdapters.setShowVisibility(this.buttonStopRecord, viewModelVisibilityButtonStopRecordGet);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
                BindingAdapters.setNbCellularLinksImageView(this.cellularImageView, viewModelCellularStateTextGet);
                TextViewBindingAdapter.setText(this.cellularStatusTextView, viewModelCellularStateTextGet);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
                // The running-time value goes straight to setVisibility, so whatever int the model
                // emits is applied to all six views alike.
                this.circleButtonLand.setVisibility(viewModelRunningTimeVisibilityGet);
                this.circleButtonRecordB.setVisibility(viewModelRunningTimeVisibilityGet);
                this.counterHud.setVisibility(viewModelRunningTimeVisibilityGet);
                this.counterHudPortrait.setVisibility(viewModelRunningTimeVisibilityGet);
                this.mboundView11.setVisibility(viewModelRunningTimeVisibilityGet);
                this.timeTextViewLand.setVisibility(viewModelRunningTimeVisibilityGet);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
                // The live and record connecting circles always share one visibility.
                BindingAdapters.setShowVisibility(this.connectingCircle, viewModelVisibilityConnectingCircleGet);
                BindingAdapters.setShowVisibility(this.connectingRecordCircle, viewModelVisibilityConnectingCircleGet);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
                // Applies the mirrored portrait ints computed in the read pass.
                this.counterHudLand.setVisibility(viewModelIsPortraitModeVisibleInvisible);
                this.mboundView9.setVisibility(viewModelIsPortraitModeInvisibleVisible);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
                // The square stop button and its flash view share the stop-record flag.
                BindingAdapters.setShowVisibility(this.squareButtonStop, viewModelVisibilityStopRecordGet);
                BindingAdapters.setShowVisibility(this.squareflashStop, viewModelVisibilityStopRecordGet);
        }
        if ((dirtyFlags & 0x380000L) != 0) {
                // Both time text views show the same running-time string, so both are updated from
                // one read.
                TextViewBindingAdapter.setText(this.timeTextView, viewModelRunningTimeTextGet);
                TextViewBindingAdapter.setText(this.timeTextViewLand, viewModelRunningTimeTextGet);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
                // The wifi string sets both the image and the status text, in the same way as the
                // cellular pair above.
                BindingAdapters.setNbWifiLinksImageView(this.wifiImageView, viewModelWifiStateTextGet);
                TextViewBindingAdapter.setText(this.wifiStatusTextView, viewModelWifiStateTextGet);
        }
    }
}
