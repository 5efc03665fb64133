/*
 * Keeps the camera settings views in step with a CameraSettingsViewModel: it finds the layout's
 * views by slot, watches 25 of the view model's LiveData values, and writes visibility, text, tint
 * and Rx subjects onto those views. Each watched value owns one bit of mDirtyFlags, bits 0 to 24,
 * matching its field id; bit 25 (0x2000000) marks a new view model and bit 26 (0x4000000) a full
 * invalidation. A LiveData change reaches onFieldChange, which sets that value's bit, while
 * setViewModel and invalidateAll set their own bit and request a rebind. executeBindings then
 * takes and clears the mask under the lock, recomputes only the values whose bits are set, and
 * writes only the views those values drive. The three toggle buttons work in the other direction:
 * numbered callbacks land in _internalCallbackOnCheckedChanged, which forwards the checked state
 * to whatever view model is set at that moment.
 */
package com.ralvevia.mojopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevia.mojopro.R;

/**
 * Implements the callback Listener so the three toggle callbacks, built with this binding as their
 * target, call back into _internalCallbackOnCheckedChanged with their id.
 */
public class CameraSettingsFragmentBindingImpl extends CameraSettingsFragmentBinding implements com.ralvevia.mojopro.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * No layouts are included, so mapBindings gets no include table and there are no child
     * bindings to refresh.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression; each gets a fixed slot, 57 to 65, in the
     * bindings array so the constructor can hand it to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once at class load. The slot numbers must match the indices cast in the private
        // constructor, e.g. seekZoom is slot 57 and is cast to VerticalSeekBar there, and isoTextV
        // is slot 65 and is cast to TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seekZoom, 57);
        sViewsWithIds.put(R.id.zoomImageViewUp, 58);
        sViewsWithIds.put(R.id.zoomImageViewDown, 59);
        sViewsWithIds.put(R.id.focusImageViewUp, 60);
        sViewsWithIds.put(R.id.focusImageViewDown, 61);
        sViewsWithIds.put(R.id.settingsCameraHorizentalScrollView, 62);
        sViewsWithIds.put(R.id.childScrollView, 63);
        sViewsWithIds.put(R.id.wbsText, 64);
        sViewsWithIds.put(R.id.isoTextV, 65);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views with binding expressions but no public field are read from their slot in the private
     * constructor, e.g. mboundView33 from slot 33, and written only in executeBindings. This one,
     * mboundView1, is shown only while isWbMode is true.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Shown only while isIsoMode is true; mboundView18 follows isZoomMode and mboundView19 follows
     * isFocusMode the same way.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView18;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView19;
    /**
     * The preset row, hidden when the mode text index is 1, or 2 with no preset selected.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView32;
    @NonNull
    private final android.widget.TextView mboundView33;
    /**
     * Visible only when the mode rotation index is 0, like mboundView43 and mboundView53.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView34;
    /**
     * Hidden when the mode text index is 1; it is only recomputed when the index itself, the view
     * model or the whole binding changes.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView35;
    @NonNull
    private final android.widget.TextView mboundView36;
    /**
     * Shows the same unboxed ISO value as isoText.
     */
    @NonNull
    private final android.widget.TextView mboundView39;
    /**
     * Visible only when the mode rotation index is 1, like mboundView50 and modeWB.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView40;
    /**
     * Hidden when the ISO mode text index is 1, like mboundView44; mboundView51 and mboundView54
     * follow the focus index in the same way.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView41;
    @NonNull
    private final android.widget.TextView mboundView42;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView43;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView44;
    @NonNull
    private final android.widget.TextView mboundView45;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView50;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView51;
    @NonNull
    private final android.widget.TextView mboundView52;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView53;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView54;
    @NonNull
    private final android.widget.TextView mboundView55;
    // checked-change callbacks of the three toggles
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;
    /**
     * The second constructor argument in each callback is its id: mCallback6 is 3 (audio),
     * mCallback5 is 2 (grid), mCallback4 is 1 (flash); that id picks the case in
     * _internalCallbackOnCheckedChanged.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback5;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback4;

    /**
     * mapBindings walks the root view and fills a 66-slot array, slots 0 to 65, with the views it
     * finds, using sViewsWithIds for the id-only views and sIncludes, null here, for includes.
     */
    public CameraSettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array. The casts below are passed in the superclass constructor's
     * parameter order, so a slot holding a different view type fails here with a
     * ClassCastException.
     */
    private CameraSettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 25 is the number of observable field ids this binding can register, matching cases 0 to
        // 24 in onFieldChange and the 25 updateLiveDataRegistration ids in executeBindings.
        super(bindingComponent, root, 25
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.ToggleButton) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ToggleButton) bindings[26]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.ToggleButton) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.ralvevia.mojopro.camerasettings.VerticalSeekBar) bindings[20]
            , (com.ralvevia.mojopro.camerasettings.VerticalSeekBar) bindings[13]
            , (com.ralvevia.mojopro.camerasettings.VerticalSeekBar) bindings[2]
            , (com.ralvevia.mojopro.camerasettings.VerticalSeekBar) bindings[57]
            , (android.widget.HorizontalScrollView) bindings[62]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[64]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            );
        // Clears the tag on each bound view after mapBindings has used it to locate the view, so
        // no binding tag is left on the views.
        this.afterPointer.setTag(null);
        this.audioToggle.setTag(null);
        this.beforePointer.setTag(null);
        this.circleText.setTag(null);
        this.connectingCircle.setTag(null);
        this.flashToggle.setTag(null);
        this.focusCircle.setTag(null);
        this.focusCircleText.setTag(null);
        this.focusStop.setTag(null);
        this.focuslayout.setTag(null);
        this.gridToggle.setTag(null);
        this.isoButton.setTag(null);
        this.isoCircle.setTag(null);
        this.isoCircleText.setTag(null);
        this.isoStop.setTag(null);
        this.isoText.setTag(null);
        this.isolayout.setTag(null);
        // The mboundView fields are final, so each must be assigned here from its slot before the
        // constructor ends; the slot index equals the number in the field name.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView18 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView32 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.TextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView50 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView51 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView52 = (android.widget.TextView) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView54 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView55 = (android.widget.TextView) bindings[55];
        this.mboundView55.setTag(null);
        this.modeWB.setTag(null);
        this.montImageView.setTag(null);
        this.pr1.setTag(null);
        this.pr2.setTag(null);
        this.pr3.setTag(null);
        this.pr4.setTag(null);
        this.prSection.setTag(null);
        this.seekFocus.setTag(null);
        this.seekIso.setTag(null);
        this.seekWhiteBalence.setTag(null);
        this.squareflashStop.setTag(null);
        this.wbButton.setTag(null);
        this.wbText.setTag(null);
        this.wbValueText.setTag(null);
        this.wblayout.setTag(null);
        this.zoomImageView.setTag(null);
        this.zoomlayout.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.ralvevia.mojopro.generated.callback.OnCheckedChangeListener(this, 3);
        // These must exist before the first executeBindings, which passes them to setListeners
        // when bit 26 is set; as final fields they cannot be replaced later.
        mCallback5 = new com.ralvevia.mojopro.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback4 = new com.ralvevia.mojopro.generated.callback.OnCheckedChangeListener(this, 1);
        // Replaces the initial all-ones mask with bit 26 alone and requests a rebind, so the first
        // pass runs every value block and attaches the toggle listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so pending field bits are dropped. Nothing is lost, because each
     * value block in executeBindings tests bit 26 as well as its own bit, and the preset row step
     * depends on one of those blocks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000L;
        }
        // Called outside the lock; executeBindings later reads and clears mDirtyFlags under the
        // same monitor.
        requestRebind();
    }

    /**
     * True while any bit is pending, including bits set by onFieldChange since the last pass; with
     * no includes there are no child bindings to consult.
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
     * Generic setter keyed by variable id. Id 1, the view model, is the only variable, and any
     * other id returns false so the caller knows nothing was applied. A value of the wrong type
     * for id 1 throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.ralvevia.mojopro.camerasettings.CameraSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. executeBindings then registers null for every field id, reads each value as
     * false, 0 or null, and so hides every view whose visibility comes from a boolean, since a
     * null Boolean unboxes to false.
     */
    public void setViewModel(@Nullable com.ralvevia.mojopro.camerasettings.CameraSettingsViewModel ViewModel) {
        // The field is written outside the lock; bit 25, set just after, is what makes the next
        // executeBindings read it and re-register all LiveData against it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        // Notifies listeners of property id 1, the same id setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called with the field id that updateLiveDataRegistration attached to a LiveData, and each
     * case number must equal that id; e.g. isoText is registered as 5 in executeBindings and
     * handled as case 5 here. Each cast must match the registered type, which is why case 21 casts
     * to LiveData rather than MutableLiveData.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWbVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsoModeTextIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelWbCloudTint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelWbText((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelIsoIconTint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsoText((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelModeRotationIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelIsIsoMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelWbSunnyTint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelIsPresetSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelWbIridescentTint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelIsWbMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelFocusModeTextIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelIsFocusMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelWbIconTint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelFocusIconTint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelIsoVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelZoomVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelIsZoomMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelFocusVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelGridToggleVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelFlashVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangeViewModelZoomIconTint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelWbIncandescentTint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeViewModelModeTextIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // An unknown local field id reports no change and sets no bit.
        return false;
    }
    /**
     * Every handler follows this pattern: fieldId 0 ORs bit 1 << localFieldId into the mask under
     * the lock, here bit 0 (0x1), and returns true; any other fieldId is ignored and returns
     * false.
     */
    private boolean onChangeViewModelWbVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWbVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsoModeTextIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIsoModeTextIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWbCloudTint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWbCloudTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWbText(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelWbText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsoIconTint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsoIconTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsoText(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIsoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelModeRotationIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelModeRotationIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsIsoMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsIsoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWbSunnyTint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWbSunnyTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200) is part of the 0x7000200 mask, so a change in preset selection reruns the
     * preset row logic without re-applying the mode text views, which wait for bits 24 to 26.
     */
    private boolean onChangeViewModelIsPresetSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPresetSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWbIridescentTint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWbIridescentTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsWbMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsWbMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFocusModeTextIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFocusModeTextIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFocusMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFocusMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWbIconTint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWbIconTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFocusIconTint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFocusIconTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsoVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZoomVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelZoomVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsZoomMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsZoomMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFocusVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFocusVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGridToggleVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGridToggleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 (0x200000). Its value is later used as a raw visibility code for flashToggle.
     */
    private boolean onChangeViewModelFlashVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelFlashVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZoomIconTint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelZoomIconTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWbIncandescentTint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWbIncandescentTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 24 (0x1000000) drives the main mode text views and, together with bit 9, the preset row.
     */
    private boolean onChangeViewModelModeTextIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelModeTextIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and clears the mask, computes every value whose bit, bit 25 or bit 26 is set, and only
     * then writes the views. Values are gathered before any view is touched, so the writes in one
     * pass all come from one snapshot of the view model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and zeroing it in one locked step means a change that arrives mid-pass
        // sets a fresh bit in mDirtyFlags for the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a concurrent setViewModel cannot swap the object halfway through this
        // pass; the new one is picked up on the pass its bit 25 triggers.
        com.ralvevia.mojopro.camerasettings.CameraSettingsViewModel viewModel = mViewModel;
        // These defaults are what a view receives when its block is skipped. Each view write below
        // uses the same mask as the block that computes its value, so a default is only written
        // when that block ran. The exception is the subjects and ranges, which are written as null
        // and 0 when no view model is set.
        boolean modeTextIndexIsOne = false;
        java.lang.Boolean wbCloudTintValue = null;
        int isIsoModeVisibility = 0;
        java.lang.Boolean wbSunnyTintValue = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> onCloudClick = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> onScrollRight = null;
        int minWb = 0;
        io.reactivex.subjects.BehaviorSubject<java.lang.Integer> wbProgress = null;
        io.reactivex.subjects.BehaviorSubject<java.lang.Integer> isoProgress = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> isoModeChanger = null;
        int wbVisibilityVisibility = 0;
        java.lang.Boolean wbIconTintValue = null;
        int zoomVisibilityVisibility = 0;
        int focusVisibilityVisibility = 0;
        java.lang.Boolean zoomIconTintValue = null;
        int modeTextIndexOneVisibility = 0;
        int maxWb = 0;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> onWBClick = null;
        int minFocus = 0;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> focusModeChanger = null;
        int minISO = 0;
        io.reactivex.subjects.BehaviorSubject<java.lang.Integer> focusProgress = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> onFocusClick = null;
        java.lang.Boolean focusIconTintValue = null;
        int isoVisibilityVisibility = 0;
        int isZoomModeVisibility = 0;
        int maxISO = 0;
        int isFocusModeVisibility = 0;
        int modeTextIndexUnboxed = 0;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> wbModeChanger = null;
        int flashVisibilityValue = 0;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> onIsoClick = null;
        int isWbModeVisibility = 0;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> onIncandescentClick = null;
        java.lang.Boolean wbIncandescentTintValue = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> onZoomClick = null;
        java.lang.Boolean wbIridescentTintValue = null;
        int maxFocus = 0;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> onScrollLeft = null;
        java.lang.Boolean isoIconTintValue = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> onSunnyClick = null;
        int gridToggleVisibilityVisibility = 0;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> onIridescentClick = null;
        java.lang.Integer modeTextIndexValue = null;
        java.lang.Integer focusModeTextIndexValue = null;
        int focusModeTextIndexVisibility = 0;
        java.lang.Integer isoModeTextIndexValue = null;
        int isoModeTextIndexVisibility = 0;
        int isoTextValue = 0;
        int modeRotationIndexZeroVisibility = 0;
        int modeRotationIndexOneVisibility = 0;
        int wbTextValue = 0;

        // 0x7ffffff covers bits 0 to 26: any watched value, a new view model or a full
        // invalidation. Each inner block tests its own bit together with 0x6000000, bits 25 and
        // 26, so a new view model makes every block re-read and re-register its LiveData.
        if ((dirtyFlags & 0x7ffffffL) != 0) {
            if ((dirtyFlags & 0x6000001L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWbVisibility = null;
                if (viewModel != null) {
                    viewModelWbVisibility = viewModel.getWbVisibility();
                }
                // Binds field id 0 to the current LiveData so its later changes come back as case
                // 0 of onFieldChange; with no view model, null is registered.
                updateLiveDataRegistration(0, viewModelWbVisibility);
                // safeUnbox turns a null Boolean into false, so an unset value hides the white
                // balance layout.
                boolean wbVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWbVisibility != null ? viewModelWbVisibility.getValue() : null);
                // Records which branch was taken in the local copy of the mask only; mDirtyFlags
                // is not touched.
                dirtyFlags |= wbVisible ? 0x40000000L : 0x20000000L;
                // 0 and 8 are View.VISIBLE and View.GONE, so wbVisibility true gives 0 and false
                // or null gives 8.
                wbVisibilityVisibility = wbVisible ? 0 : 8;
            }
            if ((dirtyFlags & 0x6000002L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIsoModeTextIndex = null;
                if (viewModel != null) {
                    viewModelIsoModeTextIndex = viewModel.getIsoModeTextIndex();
                }
                updateLiveDataRegistration(1, viewModelIsoModeTextIndex);
                if (viewModelIsoModeTextIndex != null) {
                    isoModeTextIndexValue = viewModelIsoModeTextIndex.getValue();
                }
                // A null index unboxes to 0, which is not 1. The test is inverted compared with
                // the boolean visibilities: index 1 hides mboundView41 and mboundView44 with 8,
                // and any other index, e.g. 0 or 2, shows them with 0.
                boolean isoModeTextIndexIsOne = androidx.databinding.ViewDataBinding.safeUnbox(isoModeTextIndexValue) == 1;
                dirtyFlags |= isoModeTextIndexIsOne ? 0x100000000L : 0x80000000L;
                isoModeTextIndexVisibility = isoModeTextIndexIsOne ? 8 : 0;
            }
            if ((dirtyFlags & 0x6000004L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWbCloudTint = null;
                if (viewModel != null) {
                    viewModelWbCloudTint = viewModel.getWbCloudTint();
                }
                updateLiveDataRegistration(2, viewModelWbCloudTint);
                // Tint values stay boxed and may remain null; setwbPrTint receives them exactly as
                // read.
                if (viewModelWbCloudTint != null) {
                    wbCloudTintValue = viewModelWbCloudTint.getValue();
                }
            }
            if ((dirtyFlags & 0x6000008L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelWbText = null;
                if (viewModel != null) {
                    viewModelWbText = viewModel.getWbText();
                }
                updateLiveDataRegistration(3, viewModelWbText);
                // A null white balance value becomes 0 before it reaches setWhiteBalanceTextView.
                wbTextValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWbText != null ? viewModelWbText.getValue() : null);
            }
            if ((dirtyFlags & 0x6000010L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsoIconTint = null;
                if (viewModel != null) {
                    viewModelIsoIconTint = viewModel.getIsoIconTint();
                }
                updateLiveDataRegistration(4, viewModelIsoIconTint);
                if (viewModelIsoIconTint != null) {
                    isoIconTintValue = viewModelIsoIconTint.getValue();
                }
            }
            if ((dirtyFlags & 0x6000020L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIsoText = null;
                if (viewModel != null) {
                    viewModelIsoText = viewModel.getIsoText();
                }
                updateLiveDataRegistration(5, viewModelIsoText);
                // A null ISO value becomes 0 for both isoText and mboundView39.
                isoTextValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsoText != null ? viewModelIsoText.getValue() : null);
            }
            // Plain getters, not LiveData: ranges and Rx subjects are read only when a view model
            // is set or everything is invalidated, so a later change inside the view model is not
            // seen until one of those happens. With a null view model this block is skipped and
            // the adapters receive null subjects and 0 for every min and max.
            if ((dirtyFlags & 0x6000000L) != 0 && viewModel != null) {
                maxWb = viewModel.getMaxWb();
                onZoomClick = viewModel.getOnZoomClick();
                onWBClick = viewModel.getOnWBClick();
                minFocus = viewModel.getMinFocus();
                maxISO = viewModel.getMaxISO();
                focusModeChanger = viewModel.getFocusModeChanger();
                onIsoClick = viewModel.getOnIsoClick();
                minISO = viewModel.getMinISO();
                onCloudClick = viewModel.getOnCloudClick();
                maxFocus = viewModel.getMaxFocus();
                focusProgress = viewModel.getFocusProgress();
                onScrollLeft = viewModel.getOnScrollLeft();
                onSunnyClick = viewModel.getOnSunnyClick();
                onScrollRight = viewModel.getOnScrollRight();
                minWb = viewModel.getMinWb();
                onIridescentClick = viewModel.getOnIridescentClick();
                wbModeChanger = viewModel.getWbModeChanger();
                wbProgress = viewModel.getWbProgress();
                onIncandescentClick = viewModel.getOnIncandescentClick();
                isoProgress = viewModel.getIsoProgress();
                isoModeChanger = viewModel.getIsoModeChanger();
                onFocusClick = viewModel.getOnFocusClick();
            }
            if ((dirtyFlags & 0x6000040L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelModeRotationIndex = null;
                if (viewModel != null) {
                    viewModelModeRotationIndex = viewModel.getModeRotationIndex();
                }
                updateLiveDataRegistration(6, viewModelModeRotationIndex);
                // Example: index 0 makes the zero group visible and the one group gone, and 1 does
                // the reverse. Any other value, such as 2, hides both groups. Null counts as 0.
                int modeRotationIndex = androidx.databinding.ViewDataBinding.safeUnbox(viewModelModeRotationIndex != null ? viewModelModeRotationIndex.getValue() : null);
                boolean modeRotationIndexIsOne = modeRotationIndex == 1;
                boolean modeRotationIndexIsZero = modeRotationIndex == 0;
                dirtyFlags |= modeRotationIndexIsOne ? 0x4000000000L : 0x2000000000L;
                dirtyFlags |= modeRotationIndexIsZero ? 0x10000000L : 0x8000000L;
                modeRotationIndexOneVisibility = modeRotationIndexIsOne ? 0 : 8;
                modeRotationIndexZeroVisibility = modeRotationIndexIsZero ? 0 : 8;
            }
            // Each of the four mode flags (ISO here, then white balance, focus and zoom) shows or
            // hides one container: mboundView12, mboundView1, mboundView19 and mboundView18, with
            // false or null meaning gone.
            if ((dirtyFlags & 0x6000080L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsIsoMode = null;
                if (viewModel != null) {
                    viewModelIsIsoMode = viewModel.isIsoMode();
                }
                updateLiveDataRegistration(7, viewModelIsIsoMode);
                boolean isoMode = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsIsoMode != null ? viewModelIsIsoMode.getValue() : null);
                dirtyFlags |= isoMode ? 0x400000000L : 0x200000000L;
                isIsoModeVisibility = isoMode ? 0 : 8;
            }
            if ((dirtyFlags & 0x6000100L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWbSunnyTint = null;
                if (viewModel != null) {
                    viewModelWbSunnyTint = viewModel.getWbSunnyTint();
                }
                updateLiveDataRegistration(8, viewModelWbSunnyTint);
                if (viewModelWbSunnyTint != null) {
                    wbSunnyTintValue = viewModelWbSunnyTint.getValue();
                }
            }
            if ((dirtyFlags & 0x6000400L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWbIridescentTint = null;
                if (viewModel != null) {
                    viewModelWbIridescentTint = viewModel.getWbIridescentTint();
                }
                updateLiveDataRegistration(10, viewModelWbIridescentTint);
                if (viewModelWbIridescentTint != null) {
                    wbIridescentTintValue = viewModelWbIridescentTint.getValue();
                }
            }
            if ((dirtyFlags & 0x6000800L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsWbMode = null;
                if (viewModel != null) {
                    viewModelIsWbMode = viewModel.isWbMode();
                }
                updateLiveDataRegistration(11, viewModelIsWbMode);
                boolean wbMode = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsWbMode != null ? viewModelIsWbMode.getValue() : null);
                dirtyFlags |= wbMode ? 0x1000000000L : 0x800000000L;
                isWbModeVisibility = wbMode ? 0 : 8;
            }
            if ((dirtyFlags & 0x6001000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelFocusModeTextIndex = null;
                if (viewModel != null) {
                    viewModelFocusModeTextIndex = viewModel.getFocusModeTextIndex();
                }
                updateLiveDataRegistration(12, viewModelFocusModeTextIndex);
                if (viewModelFocusModeTextIndex != null) {
                    focusModeTextIndexValue = viewModelFocusModeTextIndex.getValue();
                }
                // As with the ISO index, focus index 1 hides mboundView51 and mboundView54, and
                // null counts as 0, which shows them.
                boolean focusModeTextIndexIsOne = androidx.databinding.ViewDataBinding.safeUnbox(focusModeTextIndexValue) == 1;
                dirtyFlags |= focusModeTextIndexIsOne ? 0x400000000000L : 0x200000000000L;
                focusModeTextIndexVisibility = focusModeTextIndexIsOne ? 8 : 0;
            }
            if ((dirtyFlags & 0x6002000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsFocusMode = null;
                if (viewModel != null) {
                    viewModelIsFocusMode = viewModel.isFocusMode();
                }
                updateLiveDataRegistration(13, viewModelIsFocusMode);
                boolean focusMode = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFocusMode != null ? viewModelIsFocusMode.getValue() : null);
                dirtyFlags |= focusMode ? 0x1000000000000L : 0x800000000000L;
                isFocusModeVisibility = focusMode ? 0 : 8;
            }
            if ((dirtyFlags & 0x6004000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWbIconTint = null;
                if (viewModel != null) {
                    viewModelWbIconTint = viewModel.getWbIconTint();
                }
                updateLiveDataRegistration(14, viewModelWbIconTint);
                if (viewModelWbIconTint != null) {
                    wbIconTintValue = viewModelWbIconTint.getValue();
                }
            }
            if ((dirtyFlags & 0x6008000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFocusIconTint = null;
                if (viewModel != null) {
                    viewModelFocusIconTint = viewModel.getFocusIconTint();
                }
                updateLiveDataRegistration(15, viewModelFocusIconTint);
                if (viewModelFocusIconTint != null) {
                    focusIconTintValue = viewModelFocusIconTint.getValue();
                }
            }
            // Like the white balance visibility above, the ISO, zoom, focus and grid visibility
            // booleans each show or hide one layout or toggle, with false or null meaning gone.
            if ((dirtyFlags & 0x6010000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsoVisibility = null;
                if (viewModel != null) {
                    viewModelIsoVisibility = viewModel.getIsoVisibility();
                }
                updateLiveDataRegistration(16, viewModelIsoVisibility);
                boolean isoVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsoVisibility != null ? viewModelIsoVisibility.getValue() : null);
                dirtyFlags |= isoVisible ? 0x10000000000000L : 0x8000000000000L;
                isoVisibilityVisibility = isoVisible ? 0 : 8;
            }
            if ((dirtyFlags & 0x6020000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelZoomVisibility = null;
                if (viewModel != null) {
                    viewModelZoomVisibility = viewModel.getZoomVisibility();
                }
                updateLiveDataRegistration(17, viewModelZoomVisibility);
                boolean zoomVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelZoomVisibility != null ? viewModelZoomVisibility.getValue() : null);
                dirtyFlags |= zoomVisible ? 0x100000000000L : 0x80000000000L;
                zoomVisibilityVisibility = zoomVisible ? 0 : 8;
            }
            if ((dirtyFlags & 0x6040000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsZoomMode = null;
                if (viewModel != null) {
                    viewModelIsZoomMode = viewModel.isZoomMode();
                }
                updateLiveDataRegistration(18, viewModelIsZoomMode);
                boolean zoomMode = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsZoomMode != null ? viewModelIsZoomMode.getValue() : null);
                dirtyFlags |= zoomMode ? 0x4000000000000L : 0x2000000000000L;
                isZoomModeVisibility = zoomMode ? 0 : 8;
            }
            if ((dirtyFlags & 0x6080000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFocusVisibility = null;
                if (viewModel != null) {
                    viewModelFocusVisibility = viewModel.getFocusVisibility();
                }
                updateLiveDataRegistration(19, viewModelFocusVisibility);
                boolean focusVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFocusVisibility != null ? viewModelFocusVisibility.getValue() : null);
                dirtyFlags |= focusVisible ? 0x400000000000000L : 0x200000000000000L;
                focusVisibilityVisibility = focusVisible ? 0 : 8;
            }
            if ((dirtyFlags & 0x6100000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGridToggleVisibility = null;
                if (viewModel != null) {
                    viewModelGridToggleVisibility = viewModel.getGridToggleVisibility();
                }
                updateLiveDataRegistration(20, viewModelGridToggleVisibility);
                boolean gridToggleVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGridToggleVisibility != null ? viewModelGridToggleVisibility.getValue() : null);
                dirtyFlags |= gridToggleVisible ? 0x100000000000000L : 0x80000000000000L;
                gridToggleVisibilityVisibility = gridToggleVisible ? 0 : 8;
            }
            if ((dirtyFlags & 0x6200000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelFlashVisibility = null;
                if (viewModel != null) {
                    viewModelFlashVisibility = viewModel.getFlashVisibility();
                }
                updateLiveDataRegistration(21, viewModelFlashVisibility);
                // Unlike the other visibilities this is an Integer passed straight to
                // setVisibility, so the view model has to hold a View visibility code; null
                // becomes 0, which is visible.
                flashVisibilityValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlashVisibility != null ? viewModelFlashVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x6400000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelZoomIconTint = null;
                if (viewModel != null) {
                    viewModelZoomIconTint = viewModel.getZoomIconTint();
                }
                updateLiveDataRegistration(22, viewModelZoomIconTint);
                if (viewModelZoomIconTint != null) {
                    zoomIconTintValue = viewModelZoomIconTint.getValue();
                }
            }
            if ((dirtyFlags & 0x6800000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWbIncandescentTint = null;
                if (viewModel != null) {
                    viewModelWbIncandescentTint = viewModel.getWbIncandescentTint();
                }
                updateLiveDataRegistration(23, viewModelWbIncandescentTint);
                if (viewModelWbIncandescentTint != null) {
                    wbIncandescentTintValue = viewModelWbIncandescentTint.getValue();
                }
            }
            // The mask 0x7000200 adds bit 24 (mode text index) and bit 9 (preset selected) to bits
            // 25 and 26, because the preset row depends on both values.
            if ((dirtyFlags & 0x7000200L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelModeTextIndex = null;
                if (viewModel != null) {
                    viewModelModeTextIndex = viewModel.getModeTextIndex();
                }
                updateLiveDataRegistration(24, viewModelModeTextIndex);
                if (viewModelModeTextIndex != null) {
                    modeTextIndexValue = viewModelModeTextIndex.getValue();
                }
                // Kept in a method-level local so the preset row step below can test the same
                // value for 2.
                modeTextIndexUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(modeTextIndexValue);
                modeTextIndexIsOne = modeTextIndexUnboxed == 1;
                // Only a change of the index itself, the view model or a full invalidation
                // (0x7000000) gets here; a preset-only change skips the mode views.
                if ((dirtyFlags & 0x7000000L) != 0) {
                    dirtyFlags |= modeTextIndexIsOne ? 0x40000000000L : 0x20000000000L;
                }
                // This branch bit, 0x20000000000000, is read below as "index is not 1", which
                // opens the check for index 2.
                if ((dirtyFlags & 0x7000200L) != 0) {
                    if (modeTextIndexIsOne) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000000L;
                    }
                }
                if ((dirtyFlags & 0x7000000L) != 0) {
                    // Index 1 hides mboundView35; any other index, including null read as 0, shows
                    // it.
                    modeTextIndexOneVisibility = modeTextIndexIsOne ? 8 : 0;
                }
            }
        }

        // the preset row is hidden in mode 1, and in mode 2 while no preset is selected
        boolean modeTextIndexIsTwo = false;
        // Runs only when the mode block ran with an index other than 1, and records in branch bit
        // 0x10000000000 whether the index is 2.
        if ((dirtyFlags & 0x20000000000000L) != 0) {
            modeTextIndexIsTwo = modeTextIndexUnboxed == 2;
            if (modeTextIndexIsTwo) {
                    dirtyFlags |= 0x10000000000L;
            }
            else {
                    dirtyFlags |= 0x8000000000L;
            }
        }
        // Starts hidden: when the mode block ran with index 1, the assignment below is skipped and
        // the row stays gone.
        boolean presetRowHidden = true;
        boolean noPresetSelected = false;
        // isPresetSelected is registered as field 9 only on this path, that is, when the mode text
        // index is 2.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPresetSelected = null;
            if (viewModel != null) {
                viewModelIsPresetSelected = viewModel.isPresetSelected();
            }
            updateLiveDataRegistration(9, viewModelIsPresetSelected);
            // Inverted after unboxing, so a null selection counts as not selected and hides the
            // row.
            noPresetSelected = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPresetSelected != null ? viewModelIsPresetSelected.getValue() : null);
        }
        // Resets the flag when the index was 1 or was not 2, so only mode 2 can hide the row
        // through the preset state.
        if ((dirtyFlags & 0x20000000000000L) == 0 || !modeTextIndexIsTwo) {
            noPresetSelected = false;
        }
        int presetRowVisibility = 0;
        // Worked cases: index 1 gives gone; index 2 with no preset selected gives gone; index 2
        // with a preset selected, or any other index such as 0 or 3, gives visible.
        if ((dirtyFlags & 0x7000200L) != 0) {
            if (!modeTextIndexIsOne) {
                presetRowHidden = noPresetSelected;
            }
            dirtyFlags |= presetRowHidden ? 0x1000000000000000L : 0x800000000000000L;
            presetRowVisibility = presetRowHidden ? 8 : 0;
        }
        // Rx subjects and seek bar ranges reach the adapters only on bit 25 or 26, the same
        // condition under which they were read. pr1 to pr4 get the cloud, sunny, iridescent and
        // incandescent subjects, in that order.
        if ((dirtyFlags & 0x6000000L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.afterPointer, onScrollRight);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.beforePointer, onScrollLeft);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.connectingCircle, wbModeChanger);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.focusCircle, focusModeChanger);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.isoButton, onIsoClick);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.isoCircle, isoModeChanger);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.montImageView, onFocusClick);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.pr1, onCloudClick);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.pr2, onSunnyClick);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.pr3, onIridescentClick);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.pr4, onIncandescentClick);
            // Each seek bar gets its progress subject with its own min and max, all read in the
            // same pass and so from the same view model.
            com.ralvevia.mojopro.utils.BindingAdapters.rxFocusProgress(this.seekFocus, focusProgress, minFocus, maxFocus);
            com.ralvevia.mojopro.utils.BindingAdapters.rxIsoProgress(this.seekIso, isoProgress, minISO, maxISO);
            com.ralvevia.mojopro.utils.BindingAdapters.rxWBProgress(this.seekWhiteBalence, wbProgress, minWb, maxWb);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.wbButton, onWBClick);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.zoomImageView, onZoomClick);
        }
        // The toggle listeners depend on no view model value, only on the fixed callbacks, so they
        // are attached on a full invalidation (bit 26) and not when the view model changes. Each
        // callback reads mViewModel when it fires.
        if ((dirtyFlags & 0x4000000L) != 0) {
            // No two-way binding is wired: a null inverse listener is passed with each callback.
            androidx.databinding.InverseBindingListener noInverseListener = (androidx.databinding.InverseBindingListener) null;
            // Audio gets id 3, flash id 1 and grid id 2, matching the cases in
            // _internalCallbackOnCheckedChanged.
            com.ralvevia.mojopro.utils.BindingAdapters.setListeners(this.audioToggle, mCallback6, noInverseListener);
            com.ralvevia.mojopro.utils.BindingAdapters.setListeners(this.flashToggle, mCallback4, noInverseListener);
            com.ralvevia.mojopro.utils.BindingAdapters.setListeners(this.gridToggle, mCallback5, noInverseListener);
        }
        // The mode text index, boxed and possibly null, sets the text of three views and drives
        // the preset section, the white balance seek bar and the square drawable through their
        // adapters.
        if ((dirtyFlags & 0x7000000L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setCameraSettingMode(this.circleText, modeTextIndexValue);
            com.ralvevia.mojopro.utils.BindingAdapters.setCameraSettingMode(this.mboundView33, modeTextIndexValue);
            this.mboundView35.setVisibility(modeTextIndexOneVisibility);
            com.ralvevia.mojopro.utils.BindingAdapters.setCameraSettingMode(this.mboundView36, modeTextIndexValue);
            com.ralvevia.mojopro.utils.BindingAdapters.setCameraSettingModePrVisibility(this.prSection, modeTextIndexValue);
            com.ralvevia.mojopro.utils.BindingAdapters.setCameraSettingModeAutoMVisibility(this.seekWhiteBalence, modeTextIndexValue);
            com.ralvevia.mojopro.utils.BindingAdapters.setCameraSettingModeDrawable(this.squareflashStop, modeTextIndexValue);
        }
        if ((dirtyFlags & 0x6200000L) != 0) {
            this.flashToggle.setVisibility(flashVisibilityValue);
        }
        // The focus index goes boxed, null included, to the text and drawable adapters, while its
        // derived visibility (index 1 hides) goes to mboundView51 and mboundView54.
        if ((dirtyFlags & 0x6001000L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setCameraSettingMode(this.focusCircleText, focusModeTextIndexValue);
            com.ralvevia.mojopro.utils.BindingAdapters.setCameraSettingModeDrawable(this.focusStop, focusModeTextIndexValue);
            this.mboundView51.setVisibility(focusModeTextIndexVisibility);
            com.ralvevia.mojopro.utils.BindingAdapters.setCameraSettingMode(this.mboundView52, focusModeTextIndexValue);
            this.mboundView54.setVisibility(focusModeTextIndexVisibility);
            com.ralvevia.mojopro.utils.BindingAdapters.setCameraSettingMode(this.mboundView55, focusModeTextIndexValue);
        }
        if ((dirtyFlags & 0x6080000L) != 0) {
            this.focuslayout.setVisibility(focusVisibilityVisibility);
        }
        if ((dirtyFlags & 0x6100000L) != 0) {
            this.gridToggle.setVisibility(gridToggleVisibilityVisibility);
        }
        // Icon tints are passed boxed, so a null LiveData value reaches setSettingIconTint as
        // null.
        if ((dirtyFlags & 0x6000010L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setSettingIconTint(this.isoButton, isoIconTintValue);
        }
        // The ISO index is passed boxed to its text and drawable adapters, while the derived
        // visibility goes to mboundView41 and mboundView44.
        if ((dirtyFlags & 0x6000002L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setCameraSettingMode(this.isoCircleText, isoModeTextIndexValue);
            com.ralvevia.mojopro.utils.BindingAdapters.setCameraSettingModeDrawable(this.isoStop, isoModeTextIndexValue);
            this.mboundView41.setVisibility(isoModeTextIndexVisibility);
            com.ralvevia.mojopro.utils.BindingAdapters.setCameraSettingMode(this.mboundView42, isoModeTextIndexValue);
            this.mboundView44.setVisibility(isoModeTextIndexVisibility);
            com.ralvevia.mojopro.utils.BindingAdapters.setCameraSettingMode(this.mboundView45, isoModeTextIndexValue);
        }
        if ((dirtyFlags & 0x6000020L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setIsoTextView(this.isoText, isoTextValue);
            com.ralvevia.mojopro.utils.BindingAdapters.setIsoTextView(this.mboundView39, isoTextValue);
        }
        if ((dirtyFlags & 0x6010000L) != 0) {
            this.isolayout.setVisibility(isoVisibilityVisibility);
        }
        if ((dirtyFlags & 0x6000800L) != 0) {
            this.mboundView1.setVisibility(isWbModeVisibility);
        }
        if ((dirtyFlags & 0x6000080L) != 0) {
            this.mboundView12.setVisibility(isIsoModeVisibility);
        }
        if ((dirtyFlags & 0x6040000L) != 0) {
            this.mboundView18.setVisibility(isZoomModeVisibility);
        }
        if ((dirtyFlags & 0x6002000L) != 0) {
            this.mboundView19.setVisibility(isFocusModeVisibility);
        }
        // Uses the same 0x7000200 mask as the block that computes the value, so a preset-only
        // change updates this row alone.
        if ((dirtyFlags & 0x7000200L) != 0) {
            this.mboundView32.setVisibility(presetRowVisibility);
        }
        // Zero group: mboundView34, mboundView43, mboundView53; one group: mboundView40,
        // mboundView50 and modeWB.
        if ((dirtyFlags & 0x6000040L) != 0) {
            this.mboundView34.setVisibility(modeRotationIndexZeroVisibility);
            this.mboundView40.setVisibility(modeRotationIndexOneVisibility);
            this.mboundView43.setVisibility(modeRotationIndexZeroVisibility);
            this.mboundView50.setVisibility(modeRotationIndexOneVisibility);
            this.mboundView53.setVisibility(modeRotationIndexZeroVisibility);
            this.modeWB.setVisibility(modeRotationIndexOneVisibility);
        }
        if ((dirtyFlags & 0x6008000L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setSettingIconTint(this.montImageView, focusIconTintValue);
        }
        // Each white balance preset button takes its own tint, gated by its own bit: pr1 cloud,
        // pr2 sunny, pr3 iridescent, pr4 incandescent.
        if ((dirtyFlags & 0x6000004L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setwbPrTint(this.pr1, wbCloudTintValue);
        }
        if ((dirtyFlags & 0x6000100L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setwbPrTint(this.pr2, wbSunnyTintValue);
        }
        if ((dirtyFlags & 0x6000400L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setwbPrTint(this.pr3, wbIridescentTintValue);
        }
        if ((dirtyFlags & 0x6800000L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setwbPrTint(this.pr4, wbIncandescentTintValue);
        }
        if ((dirtyFlags & 0x6004000L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setSettingIconTint(this.wbButton, wbIconTintValue);
        }
        // wbText and wbValueText both show the same unboxed white balance value.
        if ((dirtyFlags & 0x6000008L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setWhiteBalanceTextView(this.wbText, wbTextValue);
            com.ralvevia.mojopro.utils.BindingAdapters.setWhiteBalanceTextView(this.wbValueText, wbTextValue);
        }
        if ((dirtyFlags & 0x6000001L) != 0) {
            this.wblayout.setVisibility(wbVisibilityVisibility);
        }
        if ((dirtyFlags & 0x6400000L) != 0) {
            com.ralvevia.mojopro.utils.BindingAdapters.setSettingIconTint(this.zoomImageView, zoomIconTintValue);
        }
        if ((dirtyFlags & 0x6020000L) != 0) {
            this.zoomlayout.setVisibility(zoomVisibilityVisibility);
        }
    }
    /**
     * Target of the three toggle callbacks: sourceId is the id the callback was built with, and
     * callbackArg_1 is the button's new checked state.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel not null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ralvevia.mojopro.camerasettings.CameraSettingsViewModel viewModel = mViewModel;



        // With no view model the change is dropped and nothing is kept for a later one; an id
        // other than 1, 2 or 3 does nothing.
        switch(sourceId) {
            // Id 1 comes from mCallback4, attached to flashToggle.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onFlashCheckedChange(callbackArg_1);
                }
                break;
            }
            // Id 2 comes from mCallback5, attached to gridToggle.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onGridCheckedChange(callbackArg_1);
                }
                break;
            }
            // Id 3 comes from mCallback6, attached to audioToggle.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onAudioCheckedChange(callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
