/*
 * Abstract binding type for fragment_record, with one field for the root ConstraintLayout and no
 * variables. Every static inflate or bind overload fills in the default component where needed,
 * then passes the fragment_record layout id to ViewDataBinding, which returns the concrete
 * binding.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;

/**
 * Binding for the fragment_record layout, exposing only its root constraint layout.
 */
public abstract class RecordFragmentBinding extends ViewDataBinding {

    /**
     * The same view as the binding's root, since the subclass passes slot 0 here.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fragmentRecord;

    /**
     * _localFieldCount counts the observables the binding may watch; the subclass passes 0.
     */
    protected RecordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout fragmentRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentRecord = fragmentRecord;
    }

    @NonNull
    public static RecordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_record, root, attachToRoot, bindingComponent)
     */
    @NonNull
    @Deprecated
    public static RecordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params; the returned binding owns the
        // new view.
        return ViewDataBinding.<RecordFragmentBinding>inflateInternal(inflater, R.layout.fragment_record, root, attachToRoot, component);
    }

    @NonNull
    public static RecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_record, null, false, bindingComponent)
     */
    @NonNull
    @Deprecated
    public static RecordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the caller must add the root to a view tree itself.
        return ViewDataBinding.<RecordFragmentBinding>inflateInternal(inflater, R.layout.fragment_record, null, false, component);
    }

    public static RecordFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
     */
    @Deprecated
    public static RecordFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // bind fails when the view was not inflated from fragment_record.
        return (RecordFragmentBinding)bind(component, view, R.layout.fragment_record);
    }
}
