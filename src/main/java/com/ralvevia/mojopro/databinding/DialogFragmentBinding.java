/*
 * Declares typed handles for the views of the fragment_dialog_bottom layout, plus two bindable
 * view-model slots. It also provides static factories that inflate that layout or attach to an
 * existing view. Every factory ends in ViewDataBinding.inflateInternal or bind with that same
 * layout id. DialogFragmentBindingImpl fills the final fields in its constructor and implements
 * the abstract setters, while the getters here just return the protected fields those setters
 * write. Callers get an instance first, then set the view models so their values can be pushed
 * into the views.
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

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.connexionDialogFragment.ConnexionDialogFragmentViewModel;
import com.ralvevia.mojopro.connexions.ConnexionItemViewModel;

public abstract class DialogFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomShertDialog;

    @NonNull
    public final TextView cancelTextView;

    @NonNull
    public final ConstraintLayout cancelTextViewPor;

    @NonNull
    public final ConstraintLayout deleteTextViewPor;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final TextView editTextView;

    @NonNull
    public final TextView editTextViewP;

    @NonNull
    public final ConstraintLayout editTextViewPor;

    @NonNull
    public final ConstraintLayout fragmentConnection;

    @NonNull
    public final TextView selectText;

    @NonNull
    public final ConstraintLayout selectTextViewPor;

    /**
     * Holds the dialog's view model; it is null until the subclass setter stores one. It is the
     * field executeBindings reads, so the getter returns exactly what was last set.
     */
    @Bindable
    protected ConnexionDialogFragmentViewModel mViewModel;

    /**
     * Second bindable slot; it stays null until setViewModelConnexion is called on the subclass.
     */
    @Bindable
    protected ConnexionItemViewModel mViewModelConnexion;

    /**
     * Receives views that the subclass has already located in the inflated tree. _localFieldCount
     * tells the base class how many observable fields may be registered; DialogFragmentBindingImpl
     * passes 2.
     */
    protected DialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ConstraintLayout bottomShertDialog, TextView cancelTextView, ConstraintLayout cancelTextViewPor,
                                    ConstraintLayout deleteTextViewPor, View divider1, View divider2, View divider3, TextView editTextView,
                                    TextView editTextViewP, ConstraintLayout editTextViewPor, ConstraintLayout fragmentConnection,
                                    TextView selectText, ConstraintLayout selectTextViewPor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomShertDialog = bottomShertDialog;
        this.cancelTextView = cancelTextView;
        this.cancelTextViewPor = cancelTextViewPor;
        this.deleteTextViewPor = deleteTextViewPor;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.editTextView = editTextView;
        this.editTextViewP = editTextViewP;
        this.editTextViewPor = editTextViewPor;
        this.fragmentConnection = fragmentConnection;
        this.selectText = selectText;
        this.selectTextViewPor = selectTextViewPor;
    }

    public abstract void setViewModel(@Nullable ConnexionDialogFragmentViewModel viewModel);

    @Nullable
    public ConnexionDialogFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModelConnexion(@Nullable ConnexionItemViewModel viewModelConnexion);

    @Nullable
    public ConnexionItemViewModel getViewModelConnexion() {
        return mViewModelConnexion;
    }

    /**
     * Uses the default binding component; with attachToRoot true the inflated layout is added
     * under root, as with LayoutInflater.
     */
    @NonNull
    public static DialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload taking an explicit component; every inflate path converges on
     * inflateInternal with R.layout.fragment_dialog_bottom.
     */
    @NonNull
    @Deprecated
    public static DialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogFragmentBinding>inflateInternal(inflater, R.layout.fragment_dialog_bottom, root, attachToRoot, component);
    }

    @NonNull
    public static DialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the new tree is neither attached nor given a container's layout
     * params.
     */
    @NonNull
    @Deprecated
    public static DialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogFragmentBinding>inflateInternal(inflater, R.layout.fragment_dialog_bottom, null, false, component);
    }

    @NonNull
    public static DialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that is already inflated; the cast relies on bind resolving
     * fragment_dialog_bottom to this binding type.
     */
    @NonNull
    @Deprecated
    public static DialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogFragmentBinding)bind(component, view, R.layout.fragment_dialog_bottom);
    }
}
