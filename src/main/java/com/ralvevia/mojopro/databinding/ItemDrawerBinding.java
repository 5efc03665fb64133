/*
 * Abstract base binding for the item_drawer layout that keeps final references to the row's views
 * and to the DrawerItemViewModel they show, while a concrete subclass supplies setViewModel and
 * the binding logic. The static inflate and bind overloads funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_drawer, using
 * DataBindingUtil's default component when none is passed.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.drawer.DrawerItemViewModel;

public abstract class ItemDrawerBinding extends ViewDataBinding {


    public final ImageView circleOrange;
    public final TextView forwardNumbersTextView;
    public final ImageView iconCheck;
    public final ConstraintLayout iconForwardIn;
    public final ImageView iconForwardPause;
    public final ConstraintLayout nav;
    public final ImageView navIcon;
    public final LinearLayout parentView;
    @Bindable
    protected DrawerItemViewModel mViewModel;
    public final TextView titleTextView;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
     * views are stored as given, once.
     */
    protected ItemDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView circleOrange
        , TextView forwardNumbersTextView
        , ImageView iconCheck
        , ConstraintLayout iconForwardIn
        , ImageView iconForwardPause
        , ConstraintLayout nav
        , ImageView navIcon
        , LinearLayout parentView
        , TextView titleTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleOrange = circleOrange;
        this.forwardNumbersTextView = forwardNumbersTextView;
        this.iconCheck = iconCheck;
        this.iconForwardIn = iconForwardIn;
        this.iconForwardPause = iconForwardPause;
        this.nav = nav;
        this.navIcon = navIcon;
        this.parentView = parentView;
        this.titleTextView = titleTextView;
    }


    public DrawerItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * An implementation must store the model in mViewModel, which getViewModel returns.
     */
    public abstract void setViewModel(@Nullable DrawerItemViewModel viewModel);

    public static ItemDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ItemDrawerBinding>inflateInternal(inflater, R.layout.item_drawer, root, attachToRoot, bindingComponent);
    }

    /**
     * Creates the row with no parent, passing a null root and attachToRoot false.
     */
    public static ItemDrawerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDrawerBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.<ItemDrawerBinding>inflateInternal(inflater, R.layout.item_drawer, null, false, bindingComponent);
    }


    /**
     * Binds a view already inflated from item_drawer rather than inflating a new one.
     */
    public static ItemDrawerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDrawerBinding bind(View view, Object bindingComponent) {
        return (ItemDrawerBinding)bind(bindingComponent, view, R.layout.item_drawer);
    }
}
