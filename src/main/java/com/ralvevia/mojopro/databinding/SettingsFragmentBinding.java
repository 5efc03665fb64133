/*
 * Holds typed references to the views of the settings layout and links that layout to a
 * SettingsViewModel through the data binding library. The static inflate and bind methods are the
 * entry points; every overload ends in a ViewDataBinding call with R.layout.fragment_settings and
 * a binding component. When a caller passes no component, DataBindingUtil.getDefaultComponent() is
 * used. The view fields are final and set once in the constructor. The view model lives in
 * mViewModel, and only a concrete subclass can set it, through setViewModel.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.settings.SettingsViewModel;

/**
 * Abstract because setViewModel has no body here, so a subclass must decide how a view model is
 * stored and pushed into the views.
 */
public abstract class SettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout advencedFrame;

  @NonNull
  public final SwitchCompat audioGainSwitchCompat;

  @NonNull
  public final SwitchCompat autoForwardSwitchCompat;

  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final View div3;

  @NonNull
  public final View div4;

  @NonNull
  public final View div5;

  @NonNull
  public final View div6;

  @NonNull
  public final SwitchCompat dynamicResoltionSwitchCompat;

  @NonNull
  public final ConstraintLayout fragmentAbout;

  @NonNull
  public final LinearLayout generalTextLayout;

  @NonNull
  public final TextView generalTextView;

  @NonNull
  public final SeekBar latencySeek;

  @NonNull
  public final TextView latencyTitleTextView;

  @NonNull
  public final TextView latencyValueTextView;

  @NonNull
  public final RelativeLayout liveBar;

  @NonNull
  public final SwitchCompat modeSwitchCompat;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressBarViewShadow;

  @NonNull
  public final SwitchCompat recordAutoSaveSwitchCompat;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textDebitAudio;

  @NonNull
  public final TextView textDebitAudioRecord;

  @NonNull
  public final TextView textOrientationSpinner;

  @NonNull
  public final TextView textResolutionVideo;

  @NonNull
  public final TextView textVideoFramerate;

  @NonNull
  public final TextView textaudioChannel;

  @NonNull
  public final SeekBar videoBitrateControlSeekBar;

  @NonNull
  public final TextView videoBitrateControlValueTextView;

  @NonNull
  public final TextView videobitRateMaxText;

  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * Each view argument is copied into the field of the same name, so a subclass must pass the
   * views in this exact parameter order.
   */
  protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout advencedFrame, SwitchCompat audioGainSwitchCompat,
      SwitchCompat autoForwardSwitchCompat, View div1, View div2, View div3, View div4, View div5,
      View div6, SwitchCompat dynamicResoltionSwitchCompat, ConstraintLayout fragmentAbout,
      LinearLayout generalTextLayout, TextView generalTextView, SeekBar latencySeek,
      TextView latencyTitleTextView, TextView latencyValueTextView, RelativeLayout liveBar,
      SwitchCompat modeSwitchCompat, ProgressBar progressBar,
      ConstraintLayout progressBarViewShadow, SwitchCompat recordAutoSaveSwitchCompat,
      ScrollView scrollView, TextView textDebitAudio, TextView textDebitAudioRecord,
      TextView textOrientationSpinner, TextView textResolutionVideo, TextView textVideoFramerate,
      TextView textaudioChannel, SeekBar videoBitrateControlSeekBar,
      TextView videoBitrateControlValueTextView, TextView videobitRateMaxText) {
    // Must run before the field assignments, since Java requires the superclass constructor first;
    // the base class gets the component, the root view and the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.advencedFrame = advencedFrame;
    this.audioGainSwitchCompat = audioGainSwitchCompat;
    this.autoForwardSwitchCompat = autoForwardSwitchCompat;
    this.div1 = div1;
    this.div2 = div2;
    this.div3 = div3;
    this.div4 = div4;
    this.div5 = div5;
    this.div6 = div6;
    this.dynamicResoltionSwitchCompat = dynamicResoltionSwitchCompat;
    this.fragmentAbout = fragmentAbout;
    this.generalTextLayout = generalTextLayout;
    this.generalTextView = generalTextView;
    this.latencySeek = latencySeek;
    this.latencyTitleTextView = latencyTitleTextView;
    this.latencyValueTextView = latencyValueTextView;
    this.liveBar = liveBar;
    this.modeSwitchCompat = modeSwitchCompat;
    this.progressBar = progressBar;
    this.progressBarViewShadow = progressBarViewShadow;
    this.recordAutoSaveSwitchCompat = recordAutoSaveSwitchCompat;
    this.scrollView = scrollView;
    this.textDebitAudio = textDebitAudio;
    this.textDebitAudioRecord = textDebitAudioRecord;
    this.textOrientationSpinner = textOrientationSpinner;
    this.textResolutionVideo = textResolutionVideo;
    this.textVideoFramerate = textVideoFramerate;
    this.textaudioChannel = textaudioChannel;
    this.videoBitrateControlSeekBar = videoBitrateControlSeekBar;
    this.videoBitrateControlValueTextView = videoBitrateControlValueTextView;
    this.videobitRateMaxText = videobitRateMaxText;
  }

  /**
   * Accepts null, so callers can detach the view model; the effect on the views is left to the
   * subclass.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  /**
   * Returns the stored field without copying; the result is null before any view model has been
   * set.
   */
  @Nullable
  public SettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component, so callers don't have to pass one.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root may still be
    // used to size the layout but the layout is not attached.
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  /**
   * For a layout with no parent; it forwards with the default component to the two-argument
   * overload.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and the caller has to
    // add it to a hierarchy.
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static SettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up a binding for the view and the settings layout id and returns the
    // general ViewDataBinding type, so the result is cast to this class.
    return (SettingsFragmentBinding)bind(component, view, R.layout.fragment_settings);
  }
}
