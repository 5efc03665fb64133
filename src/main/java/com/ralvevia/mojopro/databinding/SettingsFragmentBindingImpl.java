/*
 * Binds the settings screen's views to a SettingsViewModel by tracking a bitmask of changed
 * inputs. Each rebind pass re-reads only the view-model values whose bits are set and pushes them
 * into the matching views. Eight LiveData values sit in observer slots 0–7, and a change to any of
 * them reaches onFieldChange, which sets that slot's bit. setViewModel sets bit 8 and
 * invalidateAll sets bit 9; both bits are in every section mask, so either one refreshes
 * everything. executeBindings takes and clears the mask under the instance lock, computes values
 * in a first phase, then writes to views in a second.
 */
package com.ralvevia.mojopro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.utils.Empty;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding  {

    /**
     * The layout includes no other binding layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 18–32 for views that have an id but no binding
        // expression. Slots 0–17 hold the root and the views reached through their layout tags.
        // mapBindings fills one array of 33 entries (indices 0–32) from both sources.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.generalTextLayout, 18);
        sViewsWithIds.put(R.id.generalTextView, 19);
        // This id comes from the core module's R class rather than this module's.
        sViewsWithIds.put(com.ralvevia.core.R.id.scrollView, 20);
        sViewsWithIds.put(R.id.div1, 21);
        sViewsWithIds.put(R.id.div2, 22);
        sViewsWithIds.put(R.id.div3, 23);
        sViewsWithIds.put(R.id.div4, 24);
        sViewsWithIds.put(R.id.liveBar, 25);
        sViewsWithIds.put(R.id.latencyTitleTextView, 26);
        sViewsWithIds.put(R.id.videobitRateMaxText, 27);
        sViewsWithIds.put(R.id.videoBitrateControlSeekBar, 28);
        sViewsWithIds.put(R.id.div5, 29);
        sViewsWithIds.put(R.id.div6, 30);
        sViewsWithIds.put(R.id.progressBarViewShadow, 31);
        sViewsWithIds.put(R.id.progressBar, 32);
    }
    /**
     * The views in slots 2 (mode label) and 8 (audio gain label) take binding expressions but have
     * no public field in the parent, so this class holds them privately.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * mapBindings walks the root view tree once and returns 33 views indexed by slot. The private
     * constructor then casts each one to the type its parent field expects.
     */
    public SettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observer slots, one per LiveData that onFieldChange handles
        // (cases 0–7). The views that follow must match the order of the base constructor's
        // parameters; a reordered index would cast a slot into the wrong field or throw
        // ClassCastException.
        super(bindingComponent, root, 8
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.ProgressBar) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (android.widget.ScrollView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.SeekBar) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views, so they do
        // not linger on the views.
        this.advencedFrame.setTag(null);
        this.audioGainSwitchCompat.setTag(null);
        this.autoForwardSwitchCompat.setTag(null);
        this.dynamicResoltionSwitchCompat.setTag(null);
        this.fragmentAbout.setTag(null);
        this.latencySeek.setTag(null);
        this.latencyValueTextView.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.modeSwitchCompat.setTag(null);
        this.recordAutoSaveSwitchCompat.setTag(null);
        this.textDebitAudio.setTag(null);
        this.textDebitAudioRecord.setTag(null);
        this.textOrientationSpinner.setTag(null);
        this.textResolutionVideo.setTag(null);
        this.textVideoFramerate.setTag(null);
        this.textaudioChannel.setTag(null);
        this.videoBitrateControlValueTextView.setTag(null);
        // setRootTag associates this binding with the root view. invalidateAll then queues the
        // first full bind; until that pass runs, the views show the layout's static values.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
                setViewModel((com.ralvevia.mojopro.settings.SettingsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralvevia.mojopro.settings.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAdvancedMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsDynamicResolution((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsRecordAutoSave((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsAudioGainConfigurable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelInitialAdvancedModeValue((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsRecordAutoForward((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelMyBitRate((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelMyLatencyText((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the id a LiveData change arrives with. It sets its
     * slot's bit (here 0x1, flag 0) and returns true so the base class schedules a rebind. The
     * LiveData argument is not read here; executeBindings fetches the value again.
     */
    private boolean onChangeViewModelIsAdvancedMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAdvancedMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lets a dynamic-resolution change reach only the sections whose mask is 0x302.
     */
    private boolean onChangeViewModelIsDynamicResolution(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDynamicResolution, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRecordAutoSave(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsRecordAutoSave, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAudioGainConfigurable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAudioGainConfigurable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInitialAdvancedModeValue(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelInitialAdvancedModeValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRecordAutoForward(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsRecordAutoForward, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 limits a bit-rate change to the 0x340 sections: reading myBitRate and updating its
     * text view.
     */
    private boolean onChangeViewModelMyBitRate(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMyBitRate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 limits a latency change to the 0x380 sections.
     */
    private boolean onChangeViewModelMyLatencyText(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMyLatencyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask inside the lock means a change arriving while views are
        // being written sets a fresh bit and triggers another pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at false, 0 and null so that when the model or a LiveData is null, views
        // receive these defaults.
        boolean viewModelIsAdvancedModeGetValue = false;
        boolean viewModelIsDynamicResolutionGetValue = false;
        int ViewModelMyLatencyTextGetValue = 0;
        boolean viewModelIsRecordAutoForwardGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAdvancedMode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsDynamicResolution = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsRecordAutoSave = null;
        boolean viewModelIsRecordAutoSaveGetValue = false;
        int advancedFrameViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAudioGainConfigurable = null;
        boolean viewModelIsAudioGainConfigurableGetValue = false;
        com.ralvevia.mojopro.settings.SettingsViewModel viewModel = mViewModel;
        boolean viewModelInitialAdvancedModeValueGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMyBitRate = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsRecordAutoForward = null;
        int viewModelMyBitRateGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMyLatencyText = null;
        java.lang.String modeSwitchCompatViewModelIsAdvancedModeGetValueMboundView2AndroidStringSettingsModeAdvancedMboundView2AndroidStringSettingsModeLite = null;
        java.lang.String audioGainSwitchCompatViewModelIsAudioGainConfigurableGetValueMboundView8AndroidStringAudioGainEnabledMboundView8AndroidStringAudioGainDisabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInitialAdvancedModeValue = null;
        BehaviorSubject<java.lang.Integer> viewModelDelay = null;
        int viewModelMinDelay = 0;
        int viewModelMaxDelay = 0;
        BehaviorSubject<java.lang.String> viewModelVideoFramerate = null;
        BehaviorSubject<java.lang.String> viewModelVideoResolution = null;
        BehaviorSubject<java.lang.String> viewModelAudioQualityLevel = null;
        BehaviorSubject<java.lang.String> viewModelAudioQualityLevelRecord = null;
        BehaviorSubject<java.lang.String> viewModelAudioChannel = null;
        BehaviorSubject<java.lang.String> viewModelOrientation = null;
        PublishSubject<Empty> viewModelShowSpinnerOrientationClicks = null;
        PublishSubject<Empty> viewModelShowspinnerClicks = null;
        PublishSubject<Empty> viewModelShowSpinnerDebitAudioClicks = null;
        PublishSubject<Empty> viewModelShowSpinnerDebitAudioRecordClicks = null;
        PublishSubject<Empty> viewModelShowSpinnerAudioChannelClicks = null;
        PublishSubject<Empty> viewModelShowspinnerVideoFrameRateClicks = null;

        // 0x3ff covers flags 0–9. The higher flags are only ever set on this local copy further
        // down, so a pass with none of flags 0–9 skips all reading.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Mask 0x301 is flags 0, 8 and 9: an advanced-mode change, a new model or a full
            // invalidate. For example, setViewModel sets 0x100, and 0x100 & 0x301 = 0x100, so this
            // section runs, as does every other. A bit-rate change alone sets 0x40, and 0x40 &
            // 0x301 = 0, so this section is skipped.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAdvancedMode
                        viewModelIsAdvancedMode = viewModel.isAdvancedMode();
                    }
                    // Registering even a null LiveData moves slot 0 to the current model's object
                    // or clears it. Changes from a replaced model therefore no longer set bit 0x1.
                    updateLiveDataRegistration(0, viewModelIsAdvancedMode);


                    // safeUnbox maps a null Boolean to false, so an unset value behaves as lite
                    // mode.
                    if (viewModelIsAdvancedMode != null) {
                        // read safeUnbox(viewModel.isAdvancedMode.getValue())
                        viewModelIsAdvancedModeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAdvancedMode.getValue());
                    }
                // Records in the local copy which branch the condition took: 0x800 and 0x8000 when
                // advanced, 0x400 and 0x4000 otherwise, matching flags 11, 15, 10 and 14 of the
                // mapping.
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelIsAdvancedModeGetValue) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // advanced settings are only shown in advanced mode
                    advancedFrameViewVISIBLEViewGONE = viewModelIsAdvancedModeGetValue ? View.VISIBLE : View.GONE;
                    // The label text comes from mboundView2's resources: settingsModeAdvanced when
                    // the value is true, settingsModeLite when it is false or unset.
                    modeSwitchCompatViewModelIsAdvancedModeGetValueMboundView2AndroidStringSettingsModeAdvancedMboundView2AndroidStringSettingsModeLite = viewModelIsAdvancedModeGetValue ? mboundView2.getResources().getString(R.string.settingsModeAdvanced) : mboundView2.getResources().getString(R.string.settingsModeLite);
            }
            // Mask 0x300 is flags 8 and 9 only. These subjects and the delay range come from plain
            // getters with no observer slot, so changes inside them never set a bit here. They are
            // re-read only for a new model or a full invalidate.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read the spinner subjects and the latency range
                        viewModelVideoFramerate = viewModel.getVideoFramerate();
                        viewModelDelay = viewModel.getDelay();
                        viewModelAudioQualityLevelRecord = viewModel.getAudioQualityLevelRecord();
                        viewModelVideoResolution = viewModel.getVideoResolution();
                        viewModelShowSpinnerOrientationClicks = viewModel.getShowSpinnerOrientationClicks();
                        viewModelMaxDelay = viewModel.getMaxDelay();
                        viewModelAudioQualityLevel = viewModel.getAudioQualityLevel();
                        viewModelShowspinnerClicks = viewModel.getShowspinnerClicks();
                        viewModelAudioChannel = viewModel.getAudioChannel();
                        viewModelShowSpinnerDebitAudioClicks = viewModel.getShowSpinnerDebitAudioClicks();
                        viewModelShowSpinnerDebitAudioRecordClicks = viewModel.getShowSpinnerDebitAudioRecordClicks();
                        viewModelMinDelay = viewModel.getMinDelay();
                        viewModelOrientation = viewModel.getOrientation();
                        viewModelShowSpinnerAudioChannelClicks = viewModel.getShowSpinnerAudioChannelClicks();
                        viewModelShowspinnerVideoFrameRateClicks = viewModel.getShowspinnerVideoFrameRateClicks();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDynamicResolution
                        viewModelIsDynamicResolution = viewModel.isDynamicResolution();
                    }
                    // Slot 1 follows the same register-then-unbox steps as slot 0; a null value
                    // leaves the dynamic-resolution switch unchecked.
                    updateLiveDataRegistration(1, viewModelIsDynamicResolution);


                    if (viewModelIsDynamicResolution != null) {
                        // read safeUnbox(viewModel.isDynamicResolution.getValue())
                        viewModelIsDynamicResolutionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsDynamicResolution.getValue());
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMyBitRate()
                        viewModelMyBitRate = viewModel.getMyBitRate();
                    }
                    // Slot 6 holds an Integer; safeUnbox turns a null value into 0, and that 0 is
                    // what the bit-rate text view receives.
                    updateLiveDataRegistration(6, viewModelMyBitRate);


                    if (viewModelMyBitRate != null) {
                        // read safeUnbox(viewModel.getMyBitRate().getValue())
                        viewModelMyBitRateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMyBitRate.getValue());
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRecordAutoSave
                        viewModelIsRecordAutoSave = viewModel.isRecordAutoSave();
                    }
                    // Slot 2 drives only the record auto-save switch.
                    updateLiveDataRegistration(2, viewModelIsRecordAutoSave);


                    if (viewModelIsRecordAutoSave != null) {
                        // read safeUnbox(viewModel.isRecordAutoSave.getValue())
                        viewModelIsRecordAutoSaveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRecordAutoSave.getValue());
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAudioGainConfigurable
                        viewModelIsAudioGainConfigurable = viewModel.isAudioGainConfigurable();
                    }
                    // Slot 3's single boolean drives both the gain switch's checked state and the
                    // gain label below.
                    updateLiveDataRegistration(3, viewModelIsAudioGainConfigurable);


                    if (viewModelIsAudioGainConfigurable != null) {
                        // read safeUnbox(viewModel.isAudioGainConfigurable.getValue())
                        viewModelIsAudioGainConfigurableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAudioGainConfigurable.getValue());
                    }
                // Records the branch in the local copy as 0x2000 (flag 13) for true or 0x1000
                // (flag 12) for false.
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewModelIsAudioGainConfigurableGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // Chooses audioGainEnabled or audioGainDisabled from mboundView8's resources;
                    // an unset value gives the disabled text.
                    audioGainSwitchCompatViewModelIsAudioGainConfigurableGetValueMboundView8AndroidStringAudioGainEnabledMboundView8AndroidStringAudioGainDisabled = mboundView8.getResources().getString(viewModelIsAudioGainConfigurableGetValue ? R.string.audioGainEnabled : R.string.audioGainDisabled);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInitialAdvancedModeValue
                        viewModelInitialAdvancedModeValue = viewModel.getInitialAdvancedModeValue();
                    }
                    // The mode switch's checked state is bound to this slot 4 value, not to
                    // isAdvancedMode. An isAdvancedMode change therefore updates the frame and
                    // label but leaves the switch where it is.
                    updateLiveDataRegistration(4, viewModelInitialAdvancedModeValue);


                    if (viewModelInitialAdvancedModeValue != null) {
                        // read safeUnbox(viewModel.getInitialAdvancedModeValue.getValue())
                        viewModelInitialAdvancedModeValueGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInitialAdvancedModeValue.getValue());
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRecordAutoForward
                        viewModelIsRecordAutoForward = viewModel.isRecordAutoForward();
                    }
                    // Slot 5 drives only the auto-forward switch.
                    updateLiveDataRegistration(5, viewModelIsRecordAutoForward);


                    if (viewModelIsRecordAutoForward != null) {
                        // read safeUnbox(viewModel.isRecordAutoForward.getValue())
                        viewModelIsRecordAutoForwardGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRecordAutoForward.getValue());
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMyLatencyText()
                        viewModelMyLatencyText = viewModel.getMyLatencyText();
                    }
                    // Slot 7 holds an Integer despite its name; a null value becomes 0 before it
                    // reaches setLatencyTextView.
                    updateLiveDataRegistration(7, viewModelMyLatencyText);


                    if (viewModelMyLatencyText != null) {
                        // read safeUnbox(viewModel.getMyLatencyText().getValue())
                        ViewModelMyLatencyTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMyLatencyText.getValue());
                    }
            }
        }
        // The apply phase reuses the read phase's masks, so a view is written only on passes that
        // computed its value, and views whose inputs did not change are left alone.
        if ((dirtyFlags & 0x301L) != 0) {

            // GONE removes the advanced frame from the layout rather than only hiding it, so the
            // space it used is reclaimed.
            this.advencedFrame.setVisibility(advancedFrameViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView2, modeSwitchCompatViewModelIsAdvancedModeGetValueMboundView2AndroidStringSettingsModeAdvancedMboundView2AndroidStringSettingsModeLite);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.audioGainSwitchCompat.setChecked(viewModelIsAudioGainConfigurableGetValue);
            TextViewBindingAdapter.setText(this.mboundView8, audioGainSwitchCompatViewModelIsAudioGainConfigurableGetValueMboundView8AndroidStringAudioGainEnabledMboundView8AndroidStringAudioGainDisabled);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.autoForwardSwitchCompat.setChecked(viewModelIsRecordAutoForwardGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.dynamicResoltionSwitchCompat.setChecked(viewModelIsDynamicResolutionGetValue);
        }
        // Runs only for a new model or a full invalidate, passing the current subjects again. Each
        // spinner text view gets a click subject and a text subject, and latencySeek gets the
        // delay subject with the min and max read above, which are 0 when there is no model.
        if ((dirtyFlags & 0x300L) != 0) {

            com.ralvevia.mojopro.utils.BindingAdapters.rxProgress(this.latencySeek, viewModelDelay, viewModelMinDelay, viewModelMaxDelay);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.textDebitAudio, viewModelShowSpinnerDebitAudioClicks);
            com.ralvevia.mojopro.utils.BindingAdapters.rxTextChanger(this.textDebitAudio, viewModelAudioQualityLevel);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.textDebitAudioRecord, viewModelShowSpinnerDebitAudioRecordClicks);
            com.ralvevia.mojopro.utils.BindingAdapters.rxTextChanger(this.textDebitAudioRecord, viewModelAudioQualityLevelRecord);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.textOrientationSpinner, viewModelShowSpinnerOrientationClicks);
            com.ralvevia.mojopro.utils.BindingAdapters.rxTextChanger(this.textOrientationSpinner, viewModelOrientation);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.textResolutionVideo, viewModelShowspinnerClicks);
            com.ralvevia.mojopro.utils.BindingAdapters.rxTextChanger(this.textResolutionVideo, viewModelVideoResolution);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.textVideoFramerate, viewModelShowspinnerVideoFrameRateClicks);
            com.ralvevia.mojopro.utils.BindingAdapters.rxTextChanger(this.textVideoFramerate, viewModelVideoFramerate);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.textaudioChannel, viewModelShowSpinnerAudioChannelClicks);
            com.ralvevia.mojopro.utils.BindingAdapters.rxTextChanger(this.textaudioChannel, viewModelAudioChannel);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.modeSwitchCompat.setChecked(viewModelInitialAdvancedModeValueGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.recordAutoSaveSwitchCompat.setChecked(viewModelIsRecordAutoSaveGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // Receives the unboxed latency integer, not a string; formatting is left to
            // setLatencyTextView.
            com.ralvevia.mojopro.utils.BindingAdapters.setLatencyTextView(this.latencyValueTextView, ViewModelMyLatencyTextGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Receives the unboxed bit rate, 0 when the LiveData or its value is null.
            com.ralvevia.mojopro.utils.BindingAdapters.setVideoBitRateTextView(this.videoBitrateControlValueTextView, viewModelMyBitRateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isAdvancedMode
        flag 1 (0x2L): viewModel.isDynamicResolution
        flag 2 (0x4L): viewModel.isRecordAutoSave
        flag 3 (0x8L): viewModel.isAudioGainConfigurable
        flag 4 (0x10L): viewModel.initialAdvancedModeValue
        flag 5 (0x20L): viewModel.isRecordAutoForward
        flag 6 (0x40L): viewModel.myBitRate
        flag 7 (0x80L): viewModel.myLatencyText
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): !viewModel.isAdvancedMode
        flag 11 (0x800L): viewModel.isAdvancedMode
        flag 12 (0x1000L): !viewModel.isAudioGainConfigurable
        flag 13 (0x2000L): viewModel.isAudioGainConfigurable
        flag 14 (0x4000L): !viewModel.isAdvancedMode
        flag 15 (0x8000L): viewModel.isAdvancedMode
    flag mapping end*/
}
