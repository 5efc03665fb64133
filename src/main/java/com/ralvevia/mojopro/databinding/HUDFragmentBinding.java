/*
 * Holds typed references to the views of the fragment_hud layout and to the HUDViewModel they are
 * bound to, as an abstract base whose concrete subclass implements setViewModel and the binding
 * work. Every static inflate and bind method ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_hud, using DataBindingUtil's default component when
 * none is given, and returns the result as this type. The view fields are final and assigned once
 * in the constructor, so they stay fixed for the life of a binding while only mViewModel changes.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.hud.HUDViewModel;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Cannot be created directly; callers get instances from the static inflate and bind methods.
 */
public abstract class HUDFragmentBinding extends ViewDataBinding {


    /**
     * Each public view field is final and set exactly once from the matching constructor argument.
     */
    public final RelativeLayout EthernetBlock;
    public final ImageView EthernetImageView;
    public final TextView EthernetStatusTextView;
    public final AppCompatImageView audioInputImageView;
    public final ConstraintLayout audioInputImageViewShadow;
    public final CircularProgressView bandwidthRecordTestingProgressView;
    public final CircularProgressView bandwidthTestingProgressView;
    public final TextView buttonConfirmStopTextView;
    public final RelativeLayout buttonLiveRelativeLayout;
    public final RelativeLayout buttonPlay;
    public final RelativeLayout buttonPlayRecord;
    public final RelativeLayout buttonRecord;
    public final RelativeLayout buttonRecordLayout;
    public final RelativeLayout buttonRecordRelativeLayout;
    public final RelativeLayout buttonRecordSquare;
    public final RelativeLayout buttonRecordSquarePlay;
    public final ConstraintLayout buttonSnapshot;
    public final ImageView buttonStart;
    public final ImageView buttonStartRecord;
    public final ImageView buttonStop;
    public final ImageView buttonStopRecord;
    public final RelativeLayout cellBlock;
    public final ImageView cellularImageView;
    public final TextView cellularStatusTextView;
    public final ImageView circleButtonLand;
    public final ImageView circleButtonRecord;
    public final ImageView circleButtonRecordB;
    public final RelativeLayout connectingCircle;
    public final RelativeLayout connectingRecordCircle;
    public final TextView connectingRecordTextView;
    public final TextView connectingTextView;
    public final ConstraintLayout counterHud;
    public final ConstraintLayout counterHudLand;
    public final ConstraintLayout counterHudPortrait;
    @Bindable
    protected HUDViewModel mViewModel;
    public final ImageView squareButtonPausePlay;
    public final ImageView squareButtonStop;
    public final ImageView squareButtonStopPlay;
    public final ImageView squareflashStop;
    public final TextView timeTextView;
    public final TextView timeTextViewLand;
    public final ConstraintLayout videoDetail;
    public final AppCompatImageView videoInputImageView;
    public final ConstraintLayout videoInputImageViewShadow;
    public final RelativeLayout wifiBlock;
    public final ImageView wifiImageView;
    public final TextView wifiStatusTextView;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable fields the subclass
     * can watch; each view argument is stored as given, with no check.
     */
    protected HUDFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout EthernetBlock
        , ImageView EthernetImageView
        , TextView EthernetStatusTextView
        , AppCompatImageView audioInputImageView
        , ConstraintLayout audioInputImageViewShadow
        , CircularProgressView bandwidthRecordTestingProgressView
        , CircularProgressView bandwidthTestingProgressView
        , TextView buttonConfirmStopTextView
        , RelativeLayout buttonLiveRelativeLayout
        , RelativeLayout buttonPlay
        , RelativeLayout buttonPlayRecord
        , RelativeLayout buttonRecord
        , RelativeLayout buttonRecordLayout
        , RelativeLayout buttonRecordRelativeLayout
        , RelativeLayout buttonRecordSquare
        , RelativeLayout buttonRecordSquarePlay
        , ConstraintLayout buttonSnapshot
        , ImageView buttonStart
        , ImageView buttonStartRecord
        , ImageView buttonStop
        , ImageView buttonStopRecord
        , RelativeLayout cellBlock
        , ImageView cellularImageView
        , TextView cellularStatusTextView
        , ImageView circleButtonLand
        , ImageView circleButtonRecord
        , ImageView circleButtonRecordB
        , RelativeLayout connectingCircle
        , RelativeLayout connectingRecordCircle
        , TextView connectingRecordTextView
        , TextView connectingTextView
        , ConstraintLayout counterHud
        , ConstraintLayout counterHudLand
        , ConstraintLayout counterHudPortrait
        , ImageView squareButtonPausePlay
        , ImageView squareButtonStop
        , ImageView squareButtonStopPlay
        , ImageView squareflashStop
        , TextView timeTextView
        , TextView timeTextViewLand
        , ConstraintLayout videoDetail
        , AppCompatImageView videoInputImageView
        , ConstraintLayout videoInputImageViewShadow
        , RelativeLayout wifiBlock
        , ImageView wifiImageView
        , TextView wifiStatusTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.EthernetBlock = EthernetBlock;
        this.EthernetImageView = EthernetImageView;
        this.EthernetStatusTextView = EthernetStatusTextView;
        this.audioInputImageView = audioInputImageView;
        this.audioInputImageViewShadow = audioInputImageViewShadow;
        this.bandwidthRecordTestingProgressView = bandwidthRecordTestingProgressView;
        this.bandwidthTestingProgressView = bandwidthTestingProgressView;
        this.buttonConfirmStopTextView = buttonConfirmStopTextView;
        this.buttonLiveRelativeLayout = buttonLiveRelativeLayout;
        this.buttonPlay = buttonPlay;
        this.buttonPlayRecord = buttonPlayRecord;
        this.buttonRecord = buttonRecord;
        this.buttonRecordLayout = buttonRecordLayout;
        this.buttonRecordRelativeLayout = buttonRecordRelativeLayout;
        this.buttonRecordSquare = buttonRecordSquare;
        this.buttonRecordSquarePlay = buttonRecordSquarePlay;
        this.buttonSnapshot = buttonSnapshot;
        this.buttonStart = buttonStart;
        this.buttonStartRecord = buttonStartRecord;
        this.buttonStop = buttonStop;
        this.buttonStopRecord = buttonStopRecord;
        this.cellBlock = cellBlock;
        this.cellularImageView = cellularImageView;
        this.cellularStatusTextView = cellularStatusTextView;
        this.circleButtonLand = circleButtonLand;
        this.circleButtonRecord = circleButtonRecord;
        this.circleButtonRecordB = circleButtonRecordB;
        this.connectingCircle = connectingCircle;
        this.connectingRecordCircle = connectingRecordCircle;
        this.connectingRecordTextView = connectingRecordTextView;
        this.connectingTextView = connectingTextView;
        this.counterHud = counterHud;
        this.counterHudLand = counterHudLand;
        this.counterHudPortrait = counterHudPortrait;
        this.squareButtonPausePlay = squareButtonPausePlay;
        this.squareButtonStop = squareButtonStop;
        this.squareButtonStopPlay = squareButtonStopPlay;
        this.squareflashStop = squareflashStop;
        this.timeTextView = timeTextView;
        this.timeTextViewLand = timeTextViewLand;
        this.videoDetail = videoDetail;
        this.videoInputImageView = videoInputImageView;
        this.videoInputImageViewShadow = videoInputImageViewShadow;
        this.wifiBlock = wifiBlock;
        this.wifiImageView = wifiImageView;
        this.wifiStatusTextView = wifiStatusTextView;
    }


    /**
     * Returns null until a model has been stored in mViewModel.
     */
    public HUDViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A null model is allowed; an implementation has to store the argument in mViewModel for
     * getViewModel to return it.
     */
    public abstract void setViewModel(@Nullable HUDViewModel viewModel);

    /**
     * Inflates fragment_hud with the default binding component; root and attachToRoot keep their
     * LayoutInflater meaning.
     */
    public static HUDFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload that takes an explicit component; the three-argument inflate delegates here.
     */
    @Deprecated
    public static HUDFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<HUDFragmentBinding>inflateInternal(inflater, R.layout.fragment_hud, root, attachToRoot, bindingComponent);
    }

    /**
     * Parentless form that inflates with a null root and attachToRoot false, so the view comes
     * back unattached.
     */
    public static HUDFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HUDFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.<HUDFragmentBinding>inflateInternal(inflater, R.layout.fragment_hud, null, false, bindingComponent);
    }


    /**
     * Wraps a view already inflated from fragment_hud instead of inflating a new one.
     */
    public static HUDFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HUDFragmentBinding bind(View view, Object bindingComponent) {
        // The layout id tells the library which binding to build for the view, and the cast
        // returns it as this type.
        return (HUDFragmentBinding)bind(bindingComponent, view, R.layout.fragment_hud);
    }
}
