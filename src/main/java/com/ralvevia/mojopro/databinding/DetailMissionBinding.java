/*
 * Declares the views of the fragment_detail_mission layout as final fields, along with the
 * bindable view model they display, and offers static inflate and bind entry points. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout and a binding component. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). A subclass supplies
 * setViewModel and the binding logic, while getViewModel just returns the stored field.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission.DetailMissionFragmentViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class DetailMissionBinding extends ViewDataBinding {

    @NonNull
    public final TextView TitreDesc;
    @NonNull
    public final TextView TitreTxt;
    @NonNull
    public final TextView closeBtn;
    @NonNull
    public final TextView commTxt;
    @NonNull
    public final TextInputEditText commenterEditText;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView descTxt;
    @NonNull
    public final TextView missionTxt;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView selectBtn;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it is null until a
     * model is set.
     */
    @Bindable
    protected DetailMissionFragmentViewModel mViewModel;

    /**
     * The view references are assigned once here and never reassigned. _localFieldCount is passed
     * on unchanged to ViewDataBinding.
     */
    protected DetailMissionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView TitreDesc, TextView TitreTxt, TextView closeBtn, TextView commTxt, TextInputEditText commenterEditText, TextView desc, TextView descTxt, TextView missionTxt, ScrollView scrollView, TextView selectBtn, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.TitreDesc = TitreDesc;
        this.TitreTxt = TitreTxt;
        this.closeBtn = closeBtn;
        this.commTxt = commTxt;
        this.commenterEditText = commenterEditText;
        this.desc = desc;
        this.descTxt = descTxt;
        this.missionTxt = missionTxt;
        this.scrollView = scrollView;
        this.selectBtn = selectBtn;
        this.toolbar = toolbar;
    }

    /**
     * Implementations must store the model in mViewModel, because getViewModel reads that field.
     */
    public abstract void setViewModel(@Nullable DetailMissionFragmentViewModel viewModel);

    @Nullable
    public DetailMissionFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DetailMissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DetailMissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed through unchanged, together with the
        // fragment_detail_mission layout id.
        return ViewDataBinding.<DetailMissionBinding>inflateInternal(inflater, com.ralvevia.mojopro.R.layout.fragment_detail_mission, root, attachToRoot, component);
    }

    @NonNull
    public static DetailMissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DetailMissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<DetailMissionBinding>inflateInternal(inflater, com.ralvevia.mojopro.R.layout.fragment_detail_mission, null, false, component);
    }

    public static DetailMissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailMissionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_detail_mission, because the base
        // bind returns the general ViewDataBinding type.
        return (DetailMissionBinding)bind(component, view, com.ralvevia.mojopro.R.layout.fragment_detail_mission);
    }
}
