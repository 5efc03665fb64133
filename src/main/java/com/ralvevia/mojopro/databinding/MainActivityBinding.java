/*
 * Base binding for the activity_main layout: it exposes each view with an id as a public final
 * field and holds the MainViewModel that a subclass binds to those views. The protected
 * constructor receives every view from the subclass and stores each one once. setViewModel is left
 * abstract for that subclass, and getViewModel just returns the stored field. The static inflate
 * and bind overloads without a component pass DataBindingUtil's default component to the overloads
 * that take one, and those name R.layout.activity_main for ViewDataBinding.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevia.mojopro.MainViewModel;
import com.ralvevia.mojopro.R;
import com.github.rongi.rotate_layout.layout.RotateLayout;

public abstract class MainActivityBinding extends ViewDataBinding {

    @NonNull
    public final TextView Degree0;

    @NonNull
    public final TextView Degree18;

    @NonNull
    public final TextView Degree30;

    @NonNull
    public final TextView Degree50;

    /**
     * Declared after Degree50 because the names are ordered as text, not by number; the
     * constructor takes them in the same order.
     */
    @NonNull
    public final TextView Degree6;

    @NonNull
    public final LinearLayout actualDegree;

    @NonNull
    public final TextView actualDegreeText;

    @NonNull
    public final LinearLayout battery;

    @NonNull
    public final TextView bitRateLiveText;

    /**
     * A separate view from bitRateLiveText; writing to one leaves the other unchanged, and the
     * same holds for every field with a Land twin.
     */
    @NonNull
    public final TextView bitRateLiveTextLand;

    @NonNull
    public final FragmentContainerView bottomShertDialog;

    /**
     * A FragmentContainerView hosts fragments that a FragmentManager adds under its id; the other
     * container fields, such as hudContainer and queueDialog, work the same way.
     */
    @NonNull
    public final FragmentContainerView cameraSettingsContainer;

    @NonNull
    public final ImageView cellularIndicatorImageView;

    @NonNull
    public final ImageView cellularIndicatorImageViewLand;

    /**
     * A TextClock formats and refreshes the current time by itself, so nothing in this binding
     * sets its text; the same holds for clockLand.
     */
    @NonNull
    public final TextClock clock;

    @NonNull
    public final TextClock clockLand;

    @NonNull
    public final LinearLayout clockLayout;

    /**
     * Differs from the TextView Degree50 only in the case of its first letter and is a
     * LinearLayout, so a wrong capital reaches a different view of a different type.
     */
    @NonNull
    public final LinearLayout degree50;

    @NonNull
    public final FragmentContainerView deleteBottomSheetDialog;

    /**
     * Typed as AppCompatImageView, like upPointer, unlike the plain ImageView fields, so
     * AppCompat's tint methods are available on these two.
     */
    @NonNull
    public final AppCompatImageView downPointer;

    /**
     * A RecyclerView draws no rows until an adapter is attached to it.
     */
    @NonNull
    public final RecyclerView drawerRecyclerView;

    @NonNull
    public final ImageView ethernetImageViewLand;

    @NonNull
    public final ImageView focusRect;

    @NonNull
    public final LinearLayout forwardIconLayout;

    /**
     * Its twin forwardIconLayout is a LinearLayout while this is an ImageView, so code written for
     * one cannot be reused on the other.
     */
    @NonNull
    public final ImageView forwardLayoutLand;

    @NonNull
    public final RelativeLayout gridRelativeLayout;

    @NonNull
    public final FrameLayout hideMain;

    @NonNull
    public final FragmentContainerView hudContainer;

    @NonNull
    public final LinearLayout interComLayout;

    @NonNull
    public final ImageView intercomImage;

    /**
     * Spelled intercom, while the other view's name is spelled interCom, and typed as ImageView
     * against that view's LinearLayout.
     */
    @NonNull
    public final ImageView intercomLayoutLand;

    @NonNull
    public final TextView levelBattery;

    @NonNull
    public final ImageView levelBatteryImageLand;

    @NonNull
    public final TextView levelBatteryLand;

    @NonNull
    public final FragmentContainerView missionDialog;

    @NonNull
    public final LinearLayout missionLayout;

    /**
     * Same split as the forward and intercom pairs: missionLayout is a LinearLayout, this twin an
     * ImageView; serverTypeLayout and serverTypeLayoutLand follow the same pattern.
     */
    @NonNull
    public final ImageView missionLayoutLand;

    @NonNull
    public final ImageView montImageView;

    @NonNull
    public final ImageView montImageViewLand;

    @NonNull
    public final FragmentContainerView queueDialog;

    /**
     * The only view from the rotate_layout library; code that uses it needs that library's
     * RotateLayout API.
     */
    @NonNull
    public final RotateLayout rotateLayoutPager;

    /**
     * Each of the five seekSonor fields has its own class from views.landscapeSeekBar, so they
     * share no field type and are handled one by one.
     */
    @NonNull
    public final com.ralvevia.mojopro.views.landscapeSeekBar.ControllerSeekBarLand seekSonorControllerLand;

    @NonNull
    public final com.ralvevia.mojopro.views.landscapeSeekBar.MyVerticalSeekBar seekSonorLandLeft;

    @NonNull
    public final com.ralvevia.mojopro.views.landscapeSeekBar.MyVerticalSeekBarRight seekSonorLandRight;

    @NonNull
    public final com.ralvevia.mojopro.views.landscapeSeekBar.VerticalPeekLeftSeekBar seekSonorPeekLandLeft;

    @NonNull
    public final com.ralvevia.mojopro.views.landscapeSeekBar.VerticalpeekSeekBarRight seekSonorPeekLandRight;

    @NonNull
    public final LinearLayout serverTypeLayout;

    @NonNull
    public final ImageView serverTypeLayoutLand;

    @NonNull
    public final RelativeLayout soundDegrees;

    @NonNull
    public final FragmentContainerView spinnerBottomSheetDialog;

    @NonNull
    public final FragmentContainerView spinnerBottomSheetDialogLand;

    @NonNull
    public final RelativeLayout statusBar;

    /**
     * statusBar is a RelativeLayout while this twin is a ConstraintLayout, so layout parameters
     * built for one do not fit the other.
     */
    @NonNull
    public final ConstraintLayout statusBarLand;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView subTitleLand;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleLand;

    @NonNull
    public final ConstraintLayout topBannerDialog;

    @NonNull
    public final ConstraintLayout topBannerDialogLand;

    @NonNull
    public final AppCompatImageView upPointer;

    /**
     * The only view here from the com.ralvevia.mojosdk package; the other custom views come from
     * com.ralvevia.mojopro.views or the rotate_layout library.
     */
    @NonNull
    public final com.ralvevia.mojosdk.views.VideoPreview videoPreview;

    /**
     * CustomViewPager from com.ralvevia.mojopro.views.pager.
     */
    @NonNull
    public final com.ralvevia.mojopro.views.pager.CustomViewPager viewPager;

    @NonNull
    public final ImageView wifiImageViewLand;


    @Bindable
    protected MainViewModel mViewModel;

    /**
     * The views arrive in the same order as the field declarations, capitalised names first, then
     * the rest as text. Many share a type, so passing two in the wrong order still compiles but
     * wires the wrong view to each field.
     */
    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView Degree0, TextView Degree18, TextView Degree30, TextView Degree50, TextView Degree6
        , LinearLayout actualDegree, TextView actualDegreeText, LinearLayout battery
        , TextView bitRateLiveText, TextView bitRateLiveTextLand, FragmentContainerView bottomShertDialog
        , FragmentContainerView cameraSettingsContainer, ImageView cellularIndicatorImageView
        , ImageView cellularIndicatorImageViewLand, TextClock clock, TextClock clockLand
        , LinearLayout clockLayout, LinearLayout degree50, FragmentContainerView deleteBottomSheetDialog
        , AppCompatImageView downPointer, RecyclerView drawerRecyclerView, ImageView ethernetImageViewLand
        , ImageView focusRect, LinearLayout forwardIconLayout, ImageView forwardLayoutLand
        , RelativeLayout gridRelativeLayout, FrameLayout hideMain, FragmentContainerView hudContainer
        , LinearLayout interComLayout, ImageView intercomImage, ImageView intercomLayoutLand
        , TextView levelBattery, ImageView levelBatteryImageLand, TextView levelBatteryLand
        , FragmentContainerView missionDialog, LinearLayout missionLayout, ImageView missionLayoutLand
        , ImageView montImageView, ImageView montImageViewLand, FragmentContainerView queueDialog
        , RotateLayout rotateLayoutPager, com.ralvevia.mojopro.views.landscapeSeekBar.ControllerSeekBarLand seekSonorControllerLand
        , com.ralvevia.mojopro.views.landscapeSeekBar.MyVerticalSeekBar seekSonorLandLeft
        , com.ralvevia.mojopro.views.landscapeSeekBar.MyVerticalSeekBarRight seekSonorLandRight
        , com.ralvevia.mojopro.views.landscapeSeekBar.VerticalPeekLeftSeekBar seekSonorPeekLandLeft
        , com.ralvevia.mojopro.views.landscapeSeekBar.VerticalpeekSeekBarRight seekSonorPeekLandRight
        , LinearLayout serverTypeLayout, ImageView serverTypeLayoutLand, RelativeLayout soundDegrees
        , FragmentContainerView spinnerBottomSheetDialog, FragmentContainerView spinnerBottomSheetDialogLand
        , RelativeLayout statusBar, ConstraintLayout statusBarLand, TextView subTitle
        , TextView subTitleLand, TextView title, TextView titleLand, ConstraintLayout topBannerDialog
        , ConstraintLayout topBannerDialogLand, AppCompatImageView upPointer
        , com.ralvevia.mojosdk.views.VideoPreview videoPreview
        , com.ralvevia.mojopro.views.pager.CustomViewPager viewPager, ImageView wifiImageViewLand) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.Degree0 = Degree0;
        this.Degree18 = Degree18;
        this.Degree30 = Degree30;
        this.Degree50 = Degree50;
        this.Degree6 = Degree6;
        this.actualDegree = actualDegree;
        this.actualDegreeText = actualDegreeText;
        this.battery = battery;
        this.bitRateLiveText = bitRateLiveText;
        this.bitRateLiveTextLand = bitRateLiveTextLand;
        this.bottomShertDialog = bottomShertDialog;
        this.cameraSettingsContainer = cameraSettingsContainer;
        this.cellularIndicatorImageView = cellularIndicatorImageView;
        this.cellularIndicatorImageViewLand = cellularIndicatorImageViewLand;
        this.clock = clock;
        this.clockLand = clockLand;
        this.clockLayout = clockLayout;
        this.degree50 = degree50;
        this.deleteBottomSheetDialog = deleteBottomSheetDialog;
        this.downPointer = downPointer;
        this.drawerRecyclerView = drawerRecyclerView;
        this.ethernetImageViewLand = ethernetImageViewLand;
        this.focusRect = focusRect;
        this.forwardIconLayout = forwardIconLayout;
        this.forwardLayoutLand = forwardLayoutLand;
        this.gridRelativeLayout = gridRelativeLayout;
        this.hideMain = hideMain;
        this.hudContainer = hudContainer;
        this.interComLayout = interComLayout;
        this.intercomImage = intercomImage;
        this.intercomLayoutLand = intercomLayoutLand;
        this.levelBattery = levelBattery;
        this.levelBatteryImageLand = levelBatteryImageLand;
        this.levelBatteryLand = levelBatteryLand;
        this.missionDialog = missionDialog;
        this.missionLayout = missionLayout;
        this.missionLayoutLand = missionLayoutLand;
        this.montImageView = montImageView;
        this.montImageViewLand = montImageViewLand;
        this.queueDialog = queueDialog;
        this.rotateLayoutPager = rotateLayoutPager;
        this.seekSonorControllerLand = seekSonorControllerLand;
        this.seekSonorLandLeft = seekSonorLandLeft;
        this.seekSonorLandRight = seekSonorLandRight;
        this.seekSonorPeekLandLeft = seekSonorPeekLandLeft;
        this.seekSonorPeekLandRight = seekSonorPeekLandRight;
        this.serverTypeLayout = serverTypeLayout;
        this.serverTypeLayoutLand = serverTypeLayoutLand;
        this.soundDegrees = soundDegrees;
        this.spinnerBottomSheetDialog = spinnerBottomSheetDialog;
        this.spinnerBottomSheetDialogLand = spinnerBottomSheetDialogLand;
        this.statusBar = statusBar;
        this.statusBarLand = statusBarLand;
        this.subTitle = subTitle;
        this.subTitleLand = subTitleLand;
        this.title = title;
        this.titleLand = titleLand;
        this.topBannerDialog = topBannerDialog;
        this.topBannerDialogLand = topBannerDialogLand;
        this.upPointer = upPointer;
        this.videoPreview = videoPreview;
        this.viewPager = viewPager;
        this.wifiImageViewLand = wifiImageViewLand;
    }

    /**
     * Abstract here, so how the model reaches mViewModel and the views is decided in the subclass.
     */
    public abstract void setViewModel(@Nullable MainViewModel ViewModel);

    @Nullable
    public MainViewModel getViewModel() {
        // Returns null until a model has been stored.
        return mViewModel;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent)
     */
    @NonNull
    @Deprecated
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated hierarchy is added to root; otherwise root, if
        // given, only supplies layout parameters.
        return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, bindingComponent)
     */
    @NonNull
    @Deprecated
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching; the caller must add the root view to a
        // hierarchy itself.
        return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static MainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @Deprecated Use DataBindingUtil.bind(view, bindingComponent)
     */
    @Deprecated
    public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_main; the result is cast to this type.
        return (MainActivityBinding)bind(component, view, R.layout.activity_main);
    }
}
