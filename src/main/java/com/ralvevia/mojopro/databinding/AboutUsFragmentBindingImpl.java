/*
 * Binds an AboutUsViewModel to the about screen through a bitmask of dirty flags. Bit 0x1 marks an
 * isLoading LiveData change, 0x2 a new view model and 0x4 a full invalidate. Setters and the
 * LiveData callback only set bits and request a rebind. executeBindings later snapshots and clears
 * the mask under the object lock, rereads only the values whose bits are set, and pushes them
 * through BindingAdapters. The loading flag both toggles startDiagText and chooses which
 * long-click subject the logo feeds.
 */
package com.ralvevia.mojopro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;

public class AboutUsFragmentBindingImpl extends AboutUsFragmentBinding {

    /**
     * There are no included layouts. spacerView is found by its id into slot 5, while the other
     * views are located through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spacerView, 5);
    }

    public AboutUsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AboutUsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the casts: 0 is the root ConstraintLayout, 1 the logo, 2 the
        // version text, 3 the diag text, 4 the button and 5 the spacer. The 1 is the
        // observed-field count, used by isLoading at local field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used to find these views. spacerView, located by id, is left
        // as it is.
        this.buildVersionText.setTag(null);
        this.fragmentAboutLeft.setTag(null);
        this.mojoLogo.setTag(null);
        this.sendSuggestionButton.setTag(null);
        this.startDiagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 alone is enough: every block in
                // executeBindings tests a mask that includes it, directly or through 0x8 or 0x10.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.ralvevia.mojopro.aboutUs.AboutUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. A null view model later binds defaults: no text values, no click subjects
     * and a hidden startDiagText.
     */
    public void setViewModel(@Nullable com.ralvevia.mojopro.aboutUs.AboutUsViewModel ViewModel) {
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
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // fieldId 0 means the whole value changed. Setting 0x1 and returning true makes the
        // framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSdkVersion = null;
        com.ralvevia.mojopro.aboutUs.AboutUsViewModel viewModel = mViewModel;
        int viewModelAppVersion = 0;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        boolean viewModelIsLoadingGetValueBoolean1 = false;
        io.reactivex.subjects.PublishSubject<android.view.View> viewModelOnLongClickOnHeadingStartJavaLangObjectViewModelOnLongClickOnHeadingStop = null;
        int viewModelIsLoadingGetValueViewVISIBLEViewGONE = 0;
        io.reactivex.subjects.PublishSubject<com.ralvevia.mojopro.utils.Empty> viewModelOnClickSendEmail = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The version values and the email subject are reread only for 0x2 or 0x4. An
            // isLoading-only change (0x1) skips them, and the matching 0x6 block below leaves
            // those views untouched.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sdkVersion
                        viewModelSdkVersion = viewModel.getSdkVersion();
                        // read viewModel.onClickSendEmail
                        viewModelOnClickSendEmail = viewModel.getOnClickSendEmail();
                        // read viewModel.appVersion
                        viewModelAppVersion = viewModel.getAppVersion();
                    }
            }
            // read viewModel.isLoading()
            viewModelIsLoading = null;
            if (viewModel != null) {
                // read viewModel.isLoading()
                viewModelIsLoading = viewModel.isLoading();
            }
            // Moves the observation of local field 0 to the current LiveData. It drops the
            // observation when the view model or its isLoading is null.
            updateLiveDataRegistration(0, viewModelIsLoading);


            if (viewModelIsLoading != null) {
                // read viewModel.isLoading().getValue()
                viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading().getValue())
            viewModelIsLoadingGetValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingGetValueBoolean1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading().getValue()) ? View.VISIBLE : View.GONE
            viewModelIsLoadingGetValueViewVISIBLEViewGONE = ((viewModelIsLoadingGetValueBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading().getValue()) ? View.GONE : View.VISIBLE
            int viewModelIsLoadingGetValueViewGONEViewVISIBLE = ((viewModelIsLoadingGetValueBoolean1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading().getValue()) ? View.GONE : View.VISIBLE) == (View.VISIBLE)
            boolean viewModelIsLoadingGetValueViewGONEViewVISIBLEViewVISIBLE1 = (viewModelIsLoadingGetValueViewGONEViewVISIBLE) == (android.view.View.VISIBLE);
            // For example, isLoading true gives GONE, which is not VISIBLE, so bit 0x8 picks the
            // stop subject. False gives VISIBLE, and bit 0x10 picks the start subject.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingGetValueViewGONEViewVISIBLEViewVISIBLE1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        // Exactly one of 0x10 and 0x8 is set whenever the 0x7 block ran. The shared local
        // therefore ends up holding the start subject, the stop subject, or null when there is no
        // view model.
        if ((dirtyFlags & 0x10L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onLongClickOnHeadingStart()
                    viewModelOnLongClickOnHeadingStartJavaLangObjectViewModelOnLongClickOnHeadingStop = viewModel.getOnLongClickOnHeadingStart();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onLongClickOnHeadingStop()
                    viewModelOnLongClickOnHeadingStartJavaLangObjectViewModelOnLongClickOnHeadingStop = viewModel.getOnLongClickOnHeadingStop();
                }
        }

        // Formats about_legal_notice_v2 with appVersion and sdkVersion. These are 0 and null when
        // no view model is set.
        if ((dirtyFlags & 0x6L) != 0) {

            com.ralvevia.mojopro.utils.BindingAdapters.setFormattedText(this.buildVersionText, this.buildVersionText.getResources().getString(R.string.about_legal_notice_v2), viewModelAppVersion, viewModelSdkVersion);
            com.ralvevia.mojopro.utils.BindingAdapters.rxClick(this.sendSuggestionButton, viewModelOnClickSendEmail);
        }
        // Runs for any dirty bit. It rewires the logo's long click to the chosen subject and shows
        // startDiagText only while isLoading is true.
        if ((dirtyFlags & 0x7L) != 0) {

            com.ralvevia.mojopro.utils.BindingAdapters.rxLongClick(this.mojoLogo, viewModelOnLongClickOnHeadingStartJavaLangObjectViewModelOnLongClickOnHeadingStop);
            this.startDiagText.setVisibility(viewModelIsLoadingGetValueViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
