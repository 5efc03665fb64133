/*
 * Abstract binding for the fragment_mission_selection layout. It exposes thirteen views and two
 * bindable variables: a BottomDialogMissionFragmentViewModel and a MissionItemViewModel. The
 * static inflate and bind factories all end in ViewDataBinding.inflateInternal or bind with that
 * layout id. The overloads without a component use DataBindingUtil's default component. The
 * concrete subclass implements both setters and decides which variables reach the views.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionItemViewModel;
import com.ralvevia.mojopro.connexions.missionsManagerFragment.bottomDialogMission.BottomDialogMissionFragmentViewModel;
import com.github.rongi.rotate_layout.layout.RotateLayout;

public abstract class MissionSelectionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat bottomLinearLayout;
    @NonNull
    public final ConstraintLayout bottomLinearLayoutPortrait;
    @NonNull
    public final TextView cancelTextView;
    @NonNull
    public final TextView cancelTextViewPor;
    @NonNull
    public final TextView detailTextView;
    @NonNull
    public final TextView detailTextViewPortrait;
    @NonNull
    public final View divider;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider11;
    @NonNull
    public final View divider2;
    /**
     * The RotateLayout is located by layout id only; no expression in this binding writes to it.
     */
    @NonNull
    public final RotateLayout rotateLayoutMissionDialog;
    @NonNull
    public final TextView selectPortrait;
    @NonNull
    public final TextView selectTextView;

    /**
     * The dialog view model, written by the subclass's setViewModel and returned by getViewModel.
     */
    @Bindable
    protected BottomDialogMissionFragmentViewModel mViewModel;
    /**
     * The mission item view model, kept separate from mViewModel and read back through
     * getViewModelItemMission.
     */
    @Bindable
    protected MissionItemViewModel mViewModelItemMission;

    /**
     * Each view arrives already located by the subclass and is assigned exactly once to its final
     * field.
     */
    protected MissionSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      LinearLayoutCompat bottomLinearLayout, ConstraintLayout bottomLinearLayoutPortrait, TextView cancelTextView,
                                      TextView cancelTextViewPor, TextView detailTextView, TextView detailTextViewPortrait, View divider,
                                      View divider1, View divider11, View divider2, RotateLayout rotateLayoutMissionDialog,
                                      TextView selectPortrait, TextView selectTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLinearLayout = bottomLinearLayout;
        this.bottomLinearLayoutPortrait = bottomLinearLayoutPortrait;
        this.cancelTextView = cancelTextView;
        this.cancelTextViewPor = cancelTextViewPor;
        this.detailTextView = detailTextView;
        this.detailTextViewPortrait = detailTextViewPortrait;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider11 = divider11;
        this.divider2 = divider2;
        this.rotateLayoutMissionDialog = rotateLayoutMissionDialog;
        this.selectPortrait = selectPortrait;
        this.selectTextView = selectTextView;
    }

    /**
     * The subclass implements this; the getter below returns whatever was last set, null at first.
     */
    public abstract void setViewModel(@Nullable BottomDialogMissionFragmentViewModel viewModel);

    @Nullable
    public BottomDialogMissionFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModelItemMission(@Nullable MissionItemViewModel viewModelItemMission);

    @Nullable
    public MissionItemViewModel getViewModelItemMission() {
        return mViewModelItemMission;
    }

    /**
     * When attachToRoot is true the inflated dialog is added to root; otherwise root, if given,
     * only supplies layout parameters.
     */
    @NonNull
    public static MissionSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MissionSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MissionSelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mission_selection, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and does not attach, leaving the caller to place the returned root.
     */
    @NonNull
    public static MissionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MissionSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MissionSelectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mission_selection, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_mission_selection instead of inflating a new
     * one.
     */
    public static MissionSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MissionSelectionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MissionSelectionBinding)bind(bindingComponent, view, R.layout.fragment_mission_selection);
    }
}
