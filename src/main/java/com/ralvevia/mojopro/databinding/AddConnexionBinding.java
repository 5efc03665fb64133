/*
 * Exposes every view of the activity_add_connection layout as a final field, next to a bindable
 * AddConnexionViewModel, and offers the same inflate and bind factories as AboutUsFragmentBinding.
 * The fields cover text inputs, each with a TextInputEditText and a TextInputLayout field, plus
 * switches, an expandable advanced-settings section, a toolbar, and the save and close text views.
 * setViewModel is left abstract. All factories resolve R.layout.activity_add_connection and fall
 * back to DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.ralvevia.mojopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.connexions.AddConnexionViewModel;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddConnexionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView advancedSettingsExpandImageView;

  /**
   * ExpandableLinearLayout comes from the com.github.aakira expandablelayout library per its
   * import, not from the Android framework.
   */
  @NonNull
  public final ExpandableLinearLayout advancedSettingsExpandableLinearlayout;

  @NonNull
  public final TextInputEditText aesKeyEditText;

  /**
   * SwitchCompat is the androidx.appcompat widget, so its API rather than android.widget.Switch
   * applies. The same holds for autoConnectSwitch.
   */
  @NonNull
  public final SwitchCompat aesKeyEnabledSwitchCompat;

  @NonNull
  public final RelativeLayout aesKeyLayout;

  @NonNull
  public final RelativeLayout aesKeyRelativeLayout;

  @NonNull
  public final TextInputLayout aesKeyTextInputLayout;

  @NonNull
  public final TextInputEditText atpPortEditText;

  @NonNull
  public final RelativeLayout atpPortLayout;

  @NonNull
  public final TextInputLayout atpPortTextInputLayout;

  @NonNull
  public final SwitchCompat autoConnectSwitch;

  @NonNull
  public final ConstraintLayout channelDividerLayout;

  @NonNull
  public final ConstraintLayout channelLayout;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final ConstraintLayout channelTextLayout;

  /**
   * closebtn and savebtn are typed TextView, not Button, so only TextView and View methods are
   * available on them without a cast.
   */
  @NonNull
  public final TextView closebtn;

  @NonNull
  public final TextInputEditText deviceIdentifierEditText;

  @NonNull
  public final TextInputLayout deviceIdentifierTextInputLayout;

  /**
   * div1 is typed as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View div1;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final TextInputEditText ipAddressEditText;

  @NonNull
  public final TextInputLayout ipAddressTextInputLayout;

  @NonNull
  public final RelativeLayout ipLayout;

  @NonNull
  public final ImageView montImageView;

  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextInputEditText passwordRalveviaHubEditText;

  @NonNull
  public final RelativeLayout passwordRalveviaHubLayout;

  @NonNull
  public final TextInputLayout passwordRalveviaHubTextInputLayout;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final TextView savebtn;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A FragmentContainerView field. Fragments placed in it are handled by a FragmentManager, not by
   * this binding.
   */
  @NonNull
  public final FragmentContainerView spinnerBottomSheetDialog;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView textChannelProfileId;

  @NonNull
  public final TextView textViewServerType;

  @NonNull
  public final TextView title;

  /**
   * This is androidx.appcompat.widget.Toolbar, per the import, not android.widget.Toolbar. Code
   * expecting the framework class needs this type instead.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topBannerDialog;

  @NonNull
  public final TextInputEditText usernameEditText;

  @NonNull
  public final RelativeLayout usernameLayout;

  @NonNull
  public final TextInputLayout usernameTextInputLayout;

  /**
   * Null until setViewModel is called. getViewModel returns it as is.
   */
  @Bindable
  protected AddConnexionViewModel mViewModel;

  /**
   * Parameters follow the field declaration order, so views must be passed in exactly this
   * sequence. Many share a type, such as TextInputEditText or RelativeLayout, so a swapped pair
   * still compiles and binds the wrong view.
   */
  protected AddConnexionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView advancedSettingsExpandImageView,
      ExpandableLinearLayout advancedSettingsExpandableLinearlayout,
      TextInputEditText aesKeyEditText, SwitchCompat aesKeyEnabledSwitchCompat,
      RelativeLayout aesKeyLayout, RelativeLayout aesKeyRelativeLayout,
      TextInputLayout aesKeyTextInputLayout, TextInputEditText atpPortEditText,
      RelativeLayout atpPortLayout, TextInputLayout atpPortTextInputLayout,
      SwitchCompat autoConnectSwitch, ConstraintLayout channelDividerLayout,
      ConstraintLayout channelLayout, TextView channelText, ConstraintLayout channelTextLayout,
      TextView closebtn, TextInputEditText deviceIdentifierEditText,
      TextInputLayout deviceIdentifierTextInputLayout, View div1, TextInputEditText emailEditText,
      RelativeLayout emailLayout, TextInputLayout emailTextInputLayout,
      TextInputEditText ipAddressEditText, TextInputLayout ipAddressTextInputLayout,
      RelativeLayout ipLayout, ImageView montImageView, TextInputEditText nameEditText,
      TextInputLayout nameTextInputLayout, TextView nameView,
      TextInputEditText passwordRalveviaHubEditText, RelativeLayout passwordRalveviaHubLayout,
      TextInputLayout passwordRalveviaHubTextInputLayout, TextInputEditText passwordEditText,
      RelativeLayout passwordLayout, TextInputLayout passwordTextInputLayout, TextView savebtn,
      ScrollView scrollView, FragmentContainerView spinnerBottomSheetDialog, TextView subTitle,
      TextView textChannelProfileId, TextView textViewServerType, TextView title, Toolbar toolbar,
      ConstraintLayout topBannerDialog, TextInputEditText usernameEditText,
      RelativeLayout usernameLayout, TextInputLayout usernameTextInputLayout) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
    // register. Each view field is then assigned once and never replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedSettingsExpandImageView = advancedSettingsExpandImageView;
    this.advancedSettingsExpandableLinearlayout = advancedSettingsExpandableLinearlayout;
    this.aesKeyEditText = aesKeyEditText;
    this.aesKeyEnabledSwitchCompat = aesKeyEnabledSwitchCompat;
    this.aesKeyLayout = aesKeyLayout;
    this.aesKeyRelativeLayout = aesKeyRelativeLayout;
    this.aesKeyTextInputLayout = aesKeyTextInputLayout;
    this.atpPortEditText = atpPortEditText;
    this.atpPortLayout = atpPortLayout;
    this.atpPortTextInputLayout = atpPortTextInputLayout;
    this.autoConnectSwitch = autoConnectSwitch;
    this.channelDividerLayout = channelDividerLayout;
    this.channelLayout = channelLayout;
    this.channelText = channelText;
    this.channelTextLayout = channelTextLayout;
    this.closebtn = closebtn;
    this.deviceIdentifierEditText = deviceIdentifierEditText;
    this.deviceIdentifierTextInputLayout = deviceIdentifierTextInputLayout;
    this.div1 = div1;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.emailTextInputLayout = emailTextInputLayout;
    this.ipAddressEditText = ipAddressEditText;
    this.ipAddressTextInputLayout = ipAddressTextInputLayout;
    this.ipLayout = ipLayout;
    this.montImageView = montImageView;
    this.nameEditText = nameEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.nameView = nameView;
    this.passwordRalveviaHubEditText = passwordRalveviaHubEditText;
    this.passwordRalveviaHubLayout = passwordRalveviaHubLayout;
    this.passwordRalveviaHubTextInputLayout = passwordRalveviaHubTextInputLayout;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.savebtn = savebtn;
    this.scrollView = scrollView;
    this.spinnerBottomSheetDialog = spinnerBottomSheetDialog;
    this.subTitle = subTitle;
    this.textChannelProfileId = textChannelProfileId;
    this.textViewServerType = textViewServerType;
    this.title = title;
    this.toolbar = toolbar;
    this.topBannerDialog = topBannerDialog;
    this.usernameEditText = usernameEditText;
    this.usernameLayout = usernameLayout;
    this.usernameTextInputLayout = usernameTextInputLayout;
  }

  /**
   * getViewModel reads mViewModel, so an implementation must write that field for the getter to
   * reflect the value set.
   */
  public abstract void setViewModel(@Nullable AddConnexionViewModel viewModel);

  @Nullable
  public AddConnexionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, and the caller adds the
   * returned root view itself. True adds it to root directly.
   */
  @NonNull
  public static AddConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component and passes the layout id, root and attachToRoot unchanged
   * to inflateInternal. The casted generic result is the binding for that layout.
   */
  @Deprecated
  @NonNull
  public static AddConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddConnexionBinding>inflateInternal(inflater, R.layout.activity_add_connection, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent by delegating with the default component. The call ends in
   * inflateInternal with a null root and attachToRoot false.
   */
  @NonNull
  public static AddConnexionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component and always inflates with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static AddConnexionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddConnexionBinding>inflateInternal(inflater, R.layout.activity_add_connection, null, false, component);
  }

  /**
   * view should be the root inflated from activity_add_connection. The default component is used.
   */
  public static AddConnexionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of ViewDataBinding.bind for the activity_add_connection layout id is cast to this
   * type.
   */
  @Deprecated
  public static AddConnexionBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddConnexionBinding)bind(component, view, R.layout.activity_add_connection);
  }
}
