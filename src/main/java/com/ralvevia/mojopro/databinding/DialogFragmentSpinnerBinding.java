/*
 * Declares typed handles for the views of the fragment_dialog_spinner layout and one bindable
 * SpinnerDialogFragmentViewModel slot. The static inflate and bind factories all resolve through
 * ViewDataBinding with that layout id. DialogFragmentSpinnerBindingImpl fills the final fields in
 * its constructor and implements setViewModel, and the getter returns whatever that setter stored.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.views.customSpinner.SpinnerDialogFragmentViewModel;

public abstract class DialogFragmentSpinnerBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomShertDialog;

    @NonNull
    public final TextView closebtn;

    @NonNull
    public final ConstraintLayout fragmentConnection;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final RecyclerView spinnerRecyclerView;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Null until setViewModel runs; only the subclass writes it.
     */
    @Bindable
    protected SpinnerDialogFragmentViewModel mViewModel;

    /**
     * The subclass passes 0 for _localFieldCount because it registers no observable fields.
     */
    protected DialogFragmentSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ConstraintLayout bottomShertDialog, TextView closebtn, ConstraintLayout fragmentConnection,
                                           TextView nameView, RecyclerView spinnerRecyclerView, ConstraintLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomShertDialog = bottomShertDialog;
        this.closebtn = closebtn;
        this.fragmentConnection = fragmentConnection;
        this.nameView = nameView;
        this.spinnerRecyclerView = spinnerRecyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable SpinnerDialogFragmentViewModel viewModel);

    @Nullable
    public SpinnerDialogFragmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; with attachToRoot true the inflated tree is added under
     * root.
     */
    @NonNull
    public static DialogFragmentSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload with an explicit component; every inflate path ends in inflateInternal
     * with R.layout.fragment_dialog_spinner.
     */
    @NonNull
    @Deprecated
    public static DialogFragmentSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogFragmentSpinnerBinding>inflateInternal(inflater, R.layout.fragment_dialog_spinner, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFragmentSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the result is not attached anywhere.
     */
    @NonNull
    @Deprecated
    public static DialogFragmentSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogFragmentSpinnerBinding>inflateInternal(inflater, R.layout.fragment_dialog_spinner, null, false, component);
    }

    @NonNull
    public static DialogFragmentSpinnerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on bind resolving fragment_dialog_spinner to this binding type.
     */
    @NonNull
    @Deprecated
    public static DialogFragmentSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogFragmentSpinnerBinding)bind(component, view, R.layout.fragment_dialog_spinner);
    }
}
