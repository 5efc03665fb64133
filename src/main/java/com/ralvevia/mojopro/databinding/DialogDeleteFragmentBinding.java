/*
 * Holds the views of the fragment_dialog_delete_por layout and two bindable variables, a
 * ConnexionItemViewModel and a DeleteDialogFragmentViewModel, and exposes static inflate and bind
 * entry points. The inflate overloads route to ViewDataBinding.inflateInternal with that layout,
 * using DataBindingUtil.getDefaultComponent() when no component is given. bind casts what the base
 * bind returns. The setters for both variables are left to a subclass, and the getters only return
 * what those setters stored.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.connexions.ConnexionItemViewModel;
import com.ralvevia.mojopro.deleteDialogFragment.DeleteDialogFragmentViewModel;

public abstract class DialogDeleteFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomShertDialog;
    @NonNull
    public final TextView cancelTextView;
    @NonNull
    public final ConstraintLayout cancelTextViewPor;
    @NonNull
    public final TextView deleteTextView;
    @NonNull
    public final ConstraintLayout deleteTextViewPor;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider3;
    @NonNull
    public final ConstraintLayout fragmentConnection;
    @NonNull
    public final TextView selectTextView;

    /**
     * Set through setViewModelConnexion and returned by getViewModelConnexion; it is null until
     * then.
     */
    @Bindable
    protected ConnexionItemViewModel mViewModelConnexion;
    /**
     * Set through setViewModel and returned by getViewModel; it is null until then.
     */
    @Bindable
    protected DeleteDialogFragmentViewModel mViewModel;

    /**
     * The references are final and assigned once. The subclass passes the layout root as
     * fragmentConnection.
     */
    protected DialogDeleteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bottomShertDialog, TextView cancelTextView, ConstraintLayout cancelTextViewPor, TextView deleteTextView, ConstraintLayout deleteTextViewPor, View divider1, View divider3, ConstraintLayout fragmentConnection, TextView selectTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomShertDialog = bottomShertDialog;
        this.cancelTextView = cancelTextView;
        this.cancelTextViewPor = cancelTextViewPor;
        this.deleteTextView = deleteTextView;
        this.deleteTextViewPor = deleteTextViewPor;
        this.divider1 = divider1;
        this.divider3 = divider3;
        this.fragmentConnection = fragmentConnection;
        this.selectTextView = selectTextView;
    }

    /**
     * Implementations must write mViewModelConnexion, because the getter reads that field.
     */
    public abstract void setViewModelConnexion(@Nullable ConnexionItemViewModel viewModelConnexion);

    @Nullable
    public ConnexionItemViewModel getViewModelConnexion() {
        return mViewModelConnexion;
    }

    /**
     * Implementations must write mViewModel, because the getter reads that field.
     */
    public abstract void setViewModel(@Nullable DeleteDialogFragmentViewModel viewModel);

    @Nullable
    public DeleteDialogFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogDeleteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDeleteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot unchanged, together with the fragment_dialog_delete_por
        // layout id.
        return ViewDataBinding.<DialogDeleteFragmentBinding>inflateInternal(inflater, com.ralvevia.mojopro.R.layout.fragment_dialog_delete_por, root, attachToRoot, component);
    }

    @NonNull
    public static DialogDeleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDeleteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment; the caller adds the returned root view itself.
        return ViewDataBinding.<DialogDeleteFragmentBinding>inflateInternal(inflater, com.ralvevia.mojopro.R.layout.fragment_dialog_delete_por, null, false, component);
    }

    public static DialogDeleteFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDeleteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from fragment_dialog_delete_por.
        return (DialogDeleteFragmentBinding)bind(component, view, com.ralvevia.mojopro.R.layout.fragment_dialog_delete_por);
    }
}
