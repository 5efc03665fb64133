/*
 * Abstract binding for the item_mission_manager layout, exposing its three views and the bindable
 * MissionItemViewModel. It also provides the static inflate and bind entry points. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with that layout id. The overloads without a
 * component pass DataBindingUtil's default component. The concrete subclass supplies setViewModel
 * and the code that pushes view model values into the views.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionItemViewModel;

public abstract class MissionItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconMissionSelect;
    @NonNull
    public final ConstraintLayout missionItemRecycle;
    @NonNull
    public final TextView missionTitle;

    /**
     * Written by the subclass's setViewModel; null until a view model is set or after null is set.
     */
    @Bindable
    protected MissionItemViewModel mViewModel;

    /**
     * The views arrive already located by the subclass, and _localFieldCount tells the base class
     * how many observable slots the subclass may register.
     */
    protected MissionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView iconMissionSelect, ConstraintLayout missionItemRecycle, TextView missionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconMissionSelect = iconMissionSelect;
        this.missionItemRecycle = missionItemRecycle;
        this.missionTitle = missionTitle;
    }

    public abstract void setViewModel(@Nullable MissionItemViewModel viewModel);

    @Nullable
    public MissionItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true the inflated row is added to root; otherwise root, if given, only
     * supplies layout parameters.
     */
    @NonNull
    public static MissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MissionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mission_manager, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the row to a container.
     */
    @NonNull
    public static MissionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MissionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mission_manager, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from item_mission_manager instead of inflating a new one.
     */
    public static MissionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MissionItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MissionItemBinding)bind(bindingComponent, view, R.layout.item_mission_manager);
    }
}
