/*
 * Keeps the connexion dialog's views in step with ConnexionDialogFragmentViewModel through a bit
 * mask of dirty flags. A new view model, or a change in its isSelected or isConnected LiveData,
 * sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears the mask
 * under the lock, re-reads only what the set bits need and pushes the results to the views. The
 * select text view's label and click stream come from a nested choice: disconnect when connected,
 * otherwise select when selected, else connect. Cancel, delete and edit clicks go to the matching
 * subjects, and delete is visible only when selected.
 */
package com.ralvevia.mojopro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;

public class ConnexionDialogFragmentBindingImpl extends ConnexionDialogFragmentBinding {

    /**
     * No included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no tag are located by id; the values are their slots in the
        // bindings array, so the dividers take 5 to 7 after the tagged views at 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider1, 5);
        sViewsWithIds.put(R.id.divider2, 6);
        sViewsWithIds.put(R.id.divider3, 7);
    }

    public ConnexionDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size: five tagged views plus the three dividers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ConnexionDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields: slot 0 for isSelected and slot 1 for isConnected,
        // matching updateLiveDataRegistration and onFieldChange. Array indexes follow the layout's
        // tags, so bindings[4] is the cancel view and bindings[1] the select view.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings used to locate these views; the dividers were found by id
        // and have none to clear.
        this.bottomLinearLayout.setTag(null);
        this.cancelTextView.setTag(null);
        this.deleteTextView.setTag(null);
        this.editTextView.setTag(null);
        this.selectTextView.setTag(null);
        // Records this binding on the root so a later bind() on the same view can return it.
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every group test in executeBindings (0x1b, 0x18 and
                // 0x19) includes 0x10, so the next pass recomputes every value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending, including the all-ones starting value the field
            // holds before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: viewModelConnexion, 1: viewModel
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

    @Override
    public void setViewModelConnexion(@Nullable com.ralvevia.mojopro.connexions.ConnexionItemViewModel ViewModelConnexion) {
        this.mViewModelConnexion = ViewModelConnexion;
    }
    @Override
    public void setViewModel(@Nullable com.ralvevia.mojopro.connexionDialogFragment.ConnexionDialogFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls in groups 0x18, 0x19 and 0x1b, so the next pass re-reads every subject and
            // both LiveData values.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of property id 1, the viewModel variable, before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsConnected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelected, int fieldId) {
        // fieldId 0 is a change of the LiveData's own value; other ids are ignored. Bit 0x1 is in
        // groups 0x19 and 0x1b, so the next pass updates delete visibility and the select view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsConnected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 lies only in group 0x1b, so a connection change updates the select
                    // view's label and clicks but not delete visibility.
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
            // Copying then clearing under the lock means changes that arrive during this pass set
            // fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvevia.mojopro.connexionDialogFragment.ConnexionDialogFragmentViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected = null;
        java.lang.Boolean viewModelIsSelectedGetValue = null;
        boolean isSelectedUnboxed = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsConnected = null;
        java.lang.Boolean viewModelIsConnectedGetValue = null;
        boolean isConnectedUnboxed = false;
        int deleteTextViewVisibility = 0;
        java.lang.String selectOrConnectText = null;
        java.lang.String selectTextViewText = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelDeleteProfileClicks = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelEditProfileClicks = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelCancelProfileClicks = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelDisconnectProfileClicks = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelSelectProfileClicks = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelConnectProfileClicks = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> selectOrConnectProfileClicks = null;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> selectTextViewProfileClicks = null;

        // Group 0x1b covers a new view model, the all-inputs flag, and an isSelected or
        // isConnected change.
        if ((dirtyFlags & 0x1bL) != 0) {

            // The cancel, delete and edit subjects depend only on the view model object, so a
            // LiveData-only change (0x1 or 0x2) skips these reads.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deleteProfileClicks
                        viewModelDeleteProfileClicks = viewModel.getDeleteProfileClicks();
                        // read viewModel.editProfileClicks
                        viewModelEditProfileClicks = viewModel.getEditProfileClicks();
                        // read viewModel.cancelProfileClicks
                        viewModelCancelProfileClicks = viewModel.getCancelProfileClicks();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected()
                        viewModelIsSelected = viewModel.isSelected();
                    }
                    // Registering slot 0 against the current LiveData, or null, moves the observer
                    // when the view model is replaced, so onFieldChange hears the right object.
                    updateLiveDataRegistration(0, viewModelIsSelected);

                    if (viewModelIsSelected != null) {
                        // read viewModel.isSelected().getValue()
                        viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
                    }

                    // safeUnbox turns a null value, whether from an unset LiveData or a null view
                    // model, into false, which counts as not selected.
                    isSelectedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGetValue);
                // The derived bits record which side of each ternary applies; they matter only
                // when the matching outer bit is already set.
                if ((dirtyFlags & 0x800L) != 0) {
                    if(isSelectedUnboxed) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if(isSelectedUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x2000L) != 0) {
                    if(isSelectedUnboxed) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read viewModel.isSelected().getValue() ? View.VISIBLE : View.GONE
                    deleteTextViewVisibility = (isSelectedUnboxed) ? android.view.View.VISIBLE : android.view.View.GONE;
            }

                // Read on every 0x1b pass, not only when 0x2 is set, because the select view's
                // label and clicks both depend on it.
                if (viewModel != null) {
                    // read viewModel.isConnected()
                    viewModelIsConnected = viewModel.isConnected();
                }
                // Slot 1 follows isConnected the same way slot 0 follows isSelected.
                updateLiveDataRegistration(1, viewModelIsConnected);

                if (viewModelIsConnected != null) {
                    // read viewModel.isConnected().getValue()
                    viewModelIsConnectedGetValue = viewModelIsConnected.getValue();
                }

                isConnectedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsConnectedGetValue);
            // Connected sets 0x1000 and 0x4000, the disconnect branches. Otherwise 0x800 and
            // 0x2000 send the next block to choose between select and connect.
            if ((dirtyFlags & 0x1bL) != 0) {
                if(isConnectedUnboxed) {
                        dirtyFlags |= 0x1000L | 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L | 0x2000L;
                }
            }
        }

        // Reached only through the bits just set: 0x800 or 0x2000 when not connected, which need
        // isSelected, or 0x4000 when connected, which needs the disconnect subject.
        if ((dirtyFlags & 0x6800L) != 0) {

            // isSelected is read again here because a pass caused only by 0x2 skipped the first
            // read and left isSelectedUnboxed false.
            if ((dirtyFlags & 0x2800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected()
                        viewModelIsSelected = viewModel.isSelected();
                    }
                    updateLiveDataRegistration(0, viewModelIsSelected);

                    if (viewModelIsSelected != null) {
                        // read viewModel.isSelected().getValue()
                        viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
                    }

                    isSelectedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedGetValue);
                if ((dirtyFlags & 0x800L) != 0) {
                    if(isSelectedUnboxed) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if(isSelectedUnboxed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // 0x400 or 0x200 decides whether the select or the connect subject is fetched
                // below.
                if ((dirtyFlags & 0x2000L) != 0) {
                    if(isSelectedUnboxed) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // Example: not connected and selected gives the select string; not connected and
                // not selected gives connect.
                if ((dirtyFlags & 0x800L) != 0) {
                    // read viewModel.isSelected().getValue() ? R.string.select : R.string.connect
                    selectOrConnectText = ((isSelectedUnboxed) ? (selectTextView.getResources().getString(R.string.select)) : (selectTextView.getResources().getString(R.string.connect)));
                }
            }
            // The disconnect subject is fetched only when connected.
            if ((dirtyFlags & 0x4000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.disconnectProfileClicks
                        viewModelDisconnectProfileClicks = viewModel.getDisconnectProfileClicks();
                    }
            }
        }

        // With isConnected true the label is the disconnect string, and selectOrConnectText stays
        // null and is not used.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read viewModel.isConnected().getValue() ? R.string.disconnect : (viewModel.isSelected().getValue() ? R.string.select : R.string.connect)
                selectTextViewText = ((isConnectedUnboxed) ? (selectTextView.getResources().getString(R.string.disconnect)) : (selectOrConnectText));
        }
        // Only the subject of the chosen branch is fetched; the other stays null.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectProfileClicks
                    viewModelSelectProfileClicks = viewModel.getSelectProfileClicks();
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.connectProfileClicks
                    viewModelConnectProfileClicks = viewModel.getConnectProfileClicks();
                }
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                // read viewModel.isSelected().getValue() ? viewModel.selectProfileClicks : viewModel.connectProfileClicks
                selectOrConnectProfileClicks = ((isSelectedUnboxed) ? (viewModelSelectProfileClicks) : (viewModelConnectProfileClicks));
        }
        // Example: connected gives the disconnect clicks, not connected but selected gives the
        // select clicks, and neither gives the connect clicks.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read viewModel.isConnected().getValue() ? viewModel.disconnectProfileClicks : (viewModel.isSelected().getValue() ? viewModel.selectProfileClicks : viewModel.connectProfileClicks)
                selectTextViewProfileClicks = ((isConnectedUnboxed) ? (viewModelDisconnectProfileClicks) : (selectOrConnectProfileClicks));
        }
        // These three views are rewired only when the view model object changes or everything is
        // invalidated.
        if ((dirtyFlags & 0x18L) != 0) {

            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.cancelTextView, viewModelCancelProfileClicks);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.deleteTextView, viewModelDeleteProfileClicks);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.editTextView, viewModelEditProfileClicks);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Applied on a new view model or an isSelected change, using the value computed in the
            // first stage.
            this.deleteTextView.setVisibility(deleteTextViewVisibility);

        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Label and click target are set in the same group, so the shown action matches the
            // subject its clicks feed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectTextView, selectTextViewText);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.selectTextView, selectTextViewProfileClicks);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel.isConnected
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isSelected().getValue() ? R.string.select : R.string.connect
        flag 6 (0x40L): viewModel.isSelected().getValue() ? R.string.select : R.string.connect
        flag 7 (0x80L): viewModel.isSelected().getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.isSelected().getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.isSelected().getValue() ? viewModel.selectProfileClicks : viewModel.connectProfileClicks
        flag 10 (0x400L): viewModel.isSelected().getValue() ? viewModel.selectProfileClicks : viewModel.connectProfileClicks
        flag 11 (0x800L): viewModel.isConnected().getValue() ? R.string.disconnect : (viewModel.isSelected().getValue() ? R.string.select : R.string.connect)
        flag 12 (0x1000L): viewModel.isConnected().getValue() ? R.string.disconnect : (viewModel.isSelected().getValue() ? R.string.select : R.string.connect)
        flag 13 (0x2000L): viewModel.isConnected().getValue() ? viewModel.disconnectProfileClicks : (viewModel.isSelected().getValue() ? viewModel.selectProfileClicks : viewModel.connectProfileClicks)
        flag 14 (0x4000L): viewModel.isConnected().getValue() ? viewModel.disconnectProfileClicks : (viewModel.isSelected().getValue() ? viewModel.selectProfileClicks : viewModel.connectProfileClicks)
    flag mapping end*/
}
