/*
 * Wires the dialog layout's views to a ConnexionDialogFragmentViewModel. Setter calls and LiveData
 * changes set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only the affected views. Slot 0 observes isSelected() and
 * slot 1 observes isConnected(), and onFieldChange turns their changes into bits 0x1 and 0x2. From
 * those two booleans the code picks the click subject for the main button and the select row, the
 * select text, and the delete row's visibility. The edit, delete and cancel buttons get fixed
 * subjects. The constructor ends with invalidateAll, so the first pass binds everything.
 */
package com.ralvevia.mojopro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;

public class DialogFragmentBindingImpl extends DialogFragmentBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 8 to 16 of the array that mapBindings fills. Slots 0 to 7 are found
     * through binding tags instead, which is why only those views have setTag(null) called on them
     * later.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomShertDialog, 8);
        sViewsWithIds.put(R.id.divider1, 9);
        sViewsWithIds.put(R.id.editTextViewPor, 10);
        sViewsWithIds.put(R.id.editTextView, 11);
        sViewsWithIds.put(R.id.divider2, 12);
        sViewsWithIds.put(R.id.editTextViewP, 13);
        sViewsWithIds.put(R.id.divider3, 14);
        sViewsWithIds.put(R.id.cancelTextViewPor, 15);
        sViewsWithIds.put(R.id.cancelTextView, 16);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView3;
    /**
     * These buttons at slots 3, 4, 6 and 7 have no public handle; they are kept only as targets
     * for rxClick.
     */
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;

    /**
     * mapBindings walks root once and returns a 17-element array indexed by the slot numbers
     * above; the private constructor then casts each slot to its view type.
     */
    public DialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two LiveData registrations. Slot 0 is the
        // root layout; slots 1, 2 and 5 are the select row, its text and the delete row.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find slots 0 to 7. The root then gets
        // the binding's own tag through setRootTag.
        this.deleteTextViewPor.setTag(null);
        this.fragmentConnection.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.selectText.setTag(null);
        this.selectTextViewPor.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask executeBindings tests (0x18, 0x19, 0x1a, 0x1b), so
                // this forces a full pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit set by a setter, a LiveData change or invalidateAll has not
        // yet been consumed by executeBindings.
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
        // Id 2 goes to setViewModelConnexion and id 1 to setViewModel. Any other id changes
        // nothing and returns false, telling the caller this layout has no such variable. A value
        // of the wrong type fails the cast with ClassCastException.
        if (2 == variableId) {
            setViewModelConnexion((com.ralvevia.mojopro.connexions.ConnexionItemViewModel) variable);
        }
        else if (1 == variableId) {
            setViewModel((com.ralvevia.mojopro.connexionDialogFragment.ConnexionDialogFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModelConnexion(@Nullable com.ralvevia.mojopro.connexions.ConnexionItemViewModel ViewModelConnexion) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mViewModelConnexion = ViewModelConnexion;
    }
    public void setViewModel(@Nullable com.ralvevia.mojopro.connexionDialogFragment.ConnexionDialogFragmentViewModel ViewModel) {
        // Bit 0x8 is in masks 0x18, 0x19, 0x1a and 0x1b, so a new view model re-reads every
        // subject and both LiveData values. notifyPropertyChanged(1) informs observers of this
        // binding. requestRebind schedules the pass instead of running it inside this call.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for isSelected(), 1 for
        // isConnected(). Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // Only fieldId 0 counts. Setting 0x1 and returning true makes the base class schedule a
        // rebind that refreshes the delete row, the select text and the button subjects.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsConnected, int fieldId) {
        // Same rule for slot 1: bit 0x2 re-evaluates the text and click targets that depend on the
        // connected state.
        if (fieldId == 0) {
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
        // Flags are copied and cleared atomically. A change arriving during this pass therefore
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so the whole pass works with one view model even if setViewModel
        // runs meanwhile. Every read below checks it for null.
        com.ralvevia.mojopro.connexionDialogFragment.ConnexionDialogFragmentViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected = null;
        java.lang.Boolean viewModelIsSelectedGetValue = null;
        int viewModelIsSelectedViewVISIBLEViewGONE = 0;
        java.lang.String selectTextAndroidStringSelectSelectTextAndroidStringConnect = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelGetDeleteProfileClicks = null;
        java.lang.String selectTextAndroidStringDisconnect = null;
        boolean viewModelIsSelectedGetValueBoxingGetBooleanValue = false;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelGetEditProfileClicks = null;
        io.reactivex.subjects.PublishSubject viewModelGetSelectProfileClicks = null;
        boolean viewModelIsConnectedGetValue = false;
        java.lang.Boolean viewModelIsConnectedGetValue1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsConnected = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelGetCancelProfileClicks = null;
        io.reactivex.subjects.PublishSubject viewModelGetConnectProfileClicks = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelGetDisconnectProfileClicks = null;

        // 0x1b is the union of 0x1, 0x2, 0x8 and 0x10, that is, any change that can alter the
        // selected or connected state or the view model.
        if ((dirtyFlags & 0x1bL) != 0) {


            // The edit, delete and cancel subjects depend only on the view model itself, hence
            // mask 0x18.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deleteProfileClicks
                        viewModelGetDeleteProfileClicks = viewModel.getDeleteProfileClicks();
                        // read viewModel.editProfileClicks
                        viewModelGetEditProfileClicks = viewModel.getEditProfileClicks();
                        // read viewModel.cancelProfileClicks
                        viewModelGetCancelProfileClicks = viewModel.getCancelProfileClicks();
                    }
            }


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected()
                        viewModelIsSelected = viewModel.isSelected();
                    }
                    // Re-registers slot 0 against the LiveData just read, so later value changes
                    // arrive through onFieldChange.
                    updateLiveDataRegistration(0, viewModelIsSelected);


                    if (viewModelIsSelected != null) {
                        // read viewModel.isSelected().getValue()
                        viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
                    }


                    // read safeUnbox(viewModel.isSelected().getValue())
                    viewModelIsSelectedGetValueBoxingGetBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGetValue);
                // safeUnbox turns a null view model, LiveData or value into false, so missing
                // state counts as not selected. The 0x8000 and 0x2000 tests below fire only if
                // those bits are already present. Those bits are assigned later, in the
                // isConnected step, which is why the second block repeats this work.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsSelectedGetValueBoxingGetBooleanValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x8000L) != 0) {
                    if(viewModelIsSelectedGetValueBoxingGetBooleanValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x2000L) != 0) {
                    if(viewModelIsSelectedGetValueBoxingGetBooleanValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read safeUnbox(viewModel.isSelected().getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsSelectedViewVISIBLEViewGONE = ((viewModelIsSelectedGetValueBoxingGetBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // isConnected is read on every pass through this block, whichever bit caused it,
                // because the text and the main button depend on it together with isSelected.
                if (viewModel != null) {
                    // read viewModel.isConnected
                    viewModelIsConnected = viewModel.isConnected();
                }


                // Slot 1 follows the isConnected LiveData, so its changes reach
                // onChangeViewModelIsConnected.
                updateLiveDataRegistration(1, viewModelIsConnected);


                if (viewModelIsConnected != null) {
                    // read viewModel.isConnected().getValue()
                    viewModelIsConnectedGetValue1 = viewModelIsConnected.getValue();
                }


                // read safeUnbox(viewModel.isConnected().getValue())
                viewModelIsConnectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsConnectedGetValue1);
            // Connected sets 0x1000, otherwise 0x800; the 0x800 bit later decides whether the
            // select subject must be fetched.
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelIsConnectedGetValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // Connected sets 0x4000 and 0x10000, which lead to fetching the disconnect subject.
            // Not connected sets 0x2000 and 0x8000, which make the next block re-read isSelected
            // and choose between select and connect. Example: connected false and selected true
            // sets 0x2000|0x8000 here, then 0x400 and 0x40 in the next block.
            if((dirtyFlags & 0x1bL) != 0) {
                if(viewModelIsConnectedGetValue) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
        }

        // 0x1b800 gathers the branch bits 0x800, 0x1000, 0x2000, 0x8000 and 0x10000 set above, so
        // this block runs only after the state step has run.
        if ((dirtyFlags & 0x1b800L) != 0) {


            // 0x800 means not connected, so the select row will emit into the select subject.
            if ((dirtyFlags & 0x800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectProfileClicks
                        viewModelGetSelectProfileClicks = viewModel.getSelectProfileClicks();
                    }
            }


            // 0xa000 (0x2000 or 0x8000) means not connected. With those bits now present, the
            // tests below can set 0x400/0x200 and 0x40/0x20, which the first block could not.
            if ((dirtyFlags & 0xa000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected()
                        viewModelIsSelected = viewModel.isSelected();
                    }
                    updateLiveDataRegistration(0, viewModelIsSelected);


                    if (viewModelIsSelected != null) {
                        // read viewModel.isSelected().getValue()
                        viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
                    }


                    // read safeUnbox(viewModel.isSelected().getValue())
                    viewModelIsSelectedGetValueBoxingGetBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsSelectedGetValueBoxingGetBooleanValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x8000L) != 0) {
                    if(viewModelIsSelectedGetValueBoxingGetBooleanValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x2000L) != 0) {
                    if(viewModelIsSelectedGetValueBoxingGetBooleanValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }


            // 0x11000 (0x1000 or 0x10000) means connected, so the disconnect subject is needed.
            if ((dirtyFlags & 0x11000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.disconnectProfileClicks
                        viewModelGetDisconnectProfileClicks = viewModel.getDisconnectProfileClicks();
                    }
            }
        }
        // 0x400 means not connected and selected: the main button emits into the select subject.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectProfileClicks
                    viewModelGetSelectProfileClicks = viewModel.getSelectProfileClicks();
                }
        }
        // 0x200 means not connected and not selected: the main button emits into the connect
        // subject.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.connectProfileClicks
                    viewModelGetConnectProfileClicks = viewModel.getConnectProfileClicks();
                }
        }
        // The disconnect string is resolved only when connected; otherwise it stays null and the
        // choice below does not use it.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (viewModelIsConnectedGetValue) {
                    selectTextAndroidStringDisconnect = this.selectText.getResources().getString(R.string.disconnect);
                }
        }
        // 0x2000 means not connected: the text is the select string when selected, and the connect
        // string otherwise.
        if ((dirtyFlags & 0x2000L) != 0) {

                selectTextAndroidStringSelectSelectTextAndroidStringConnect = ((viewModelIsSelectedGetValueBoxingGetBooleanValue) ? (this.selectText.getResources().getString(R.string.select)) : (this.selectText.getResources().getString(R.string.connect)));
        }
        if ((dirtyFlags & 0x1bL) != 0) {

                // The main button's target goes by priority: connected gives disconnect, otherwise
                // selected gives select and unselected gives connect. Example: connected false and
                // selected false set 0x200, so the connect subject fetched above is used. A null
                // view model passes a null subject.
                com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.mboundView3, ((viewModelIsConnectedGetValue) ? (viewModelGetDisconnectProfileClicks) : (((viewModelIsSelectedGetValueBoxingGetBooleanValue) ? (viewModelGetSelectProfileClicks) : (viewModelGetConnectProfileClicks)))));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectText, ((viewModelIsConnectedGetValue) ? (selectTextAndroidStringDisconnect) : (selectTextAndroidStringSelectSelectTextAndroidStringConnect)));
        }
        // These fixed click targets are rebound only when the view model changes or a full refresh
        // runs.
        if ((dirtyFlags & 0x18L) != 0) {

                com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.mboundView4, viewModelGetEditProfileClicks);
                com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.mboundView6, viewModelGetDeleteProfileClicks);
                com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.mboundView7, viewModelGetCancelProfileClicks);
        }
        // The delete row is shown only while selected; GONE also removes it from the layout.
        if ((dirtyFlags & 0x19L) != 0) {

                this.deleteTextViewPor.setVisibility(viewModelIsSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                // The select row has no connect option: it emits into disconnect when connected,
                // and into select otherwise, whatever isSelected says.
                com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.selectTextViewPor, ((viewModelIsConnectedGetValue) ? (viewModelGetDisconnectProfileClicks) : (viewModelGetSelectProfileClicks)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected()
        flag 1 (0x2L): viewModel.isConnected()
        flag 2 (0x4L): viewModelConnexion
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flags 5 to 16 (0x20L to 0x10000L): branches of the isSelected() and isConnected() conditions
    flag mapping end*/
}
