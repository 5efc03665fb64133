/*
 * Declares the abstract binding type for the fragment_add_connection layout, holding a public
 * final reference to each view that code reaches by id. A subclass passes the already mapped views
 * to the constructor and supplies setViewModel, which stores the model in the bindable mViewModel
 * field. The static inflate and bind methods build or attach an instance through ViewDataBinding
 * and DataBindingUtil. The overloads without a component use DataBindingUtil's default component.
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
import com.ralvevia.mojopro.connexions.addConnexionFragment.AddConnexionFragmentViewModel;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Subclasses must implement setViewModel; all view references are fixed once the constructor
 * returns.
 */
public abstract class AddConnexionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView advancedSettingsExpandImageView;
  @NonNull
  public final ExpandableLinearLayout advancedSettingsExpandableLinearlayout;
  @NonNull
  public final TextInputEditText aesKeyEditText;
  @NonNull
  public final SwitchCompat aesKeyEnabledSwitchCompat;
    /**
     * Every view field is final and set only in the constructor, so a view cannot be swapped after
     * binding.
     */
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
  @NonNull
  public final TextView closebtn;
  @NonNull
  public final TextInputEditText deviceIdentifierEditText;
  @NonNull
  public final TextInputLayout deviceIdentifierTextInputLayout;
    /**
     * Typed as a plain View because the divider needs no widget-specific methods.
     */
    @NonNull
    public final View div1;

    @NonNull
  public final TextInputEditText ipAddressEditText;
  @NonNull
  public final TextInputLayout ipAddressTextInputLayout;
    @NonNull
    public final RelativeLayout ipLayout;
  @NonNull
  public final TextInputEditText nameEditText;
  @NonNull
  public final TextInputLayout nameTextInputLayout;
  @NonNull
  public final TextView nameView;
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
     * Holds the container view that the spinner bottom sheet is shown in.
     */
    @NonNull
    public final FragmentContainerView spinnerBottomSheetDialogConnexion;
  @NonNull
  public final TextView textChannelProfileId;
  @NonNull
  public final TextView textViewServerType;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextInputEditText usernameEditText;
  @NonNull
  public final RelativeLayout usernameLayout;
  @NonNull
  public final TextInputLayout usernameTextInputLayout;

  @Bindable
  protected AddConnexionFragmentViewModel mViewModel;

  /**
   * Parameters come in the same order as the fields are declared, and subclasses must pass their
   * mapped views in exactly this order, since neighbouring parameters often share a type and a
   * wrong order would still compile.
   */
  protected AddConnexionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView advancedSettingsExpandImageView, ExpandableLinearLayout advancedSettingsExpandableLinearlayout,
      TextInputEditText aesKeyEditText, SwitchCompat aesKeyEnabledSwitchCompat,
      RelativeLayout aesKeyLayout,RelativeLayout aesKeyRelativeLayout,
      TextInputLayout aesKeyTextInputLayout,TextInputEditText atpPortEditText,
      RelativeLayout atpPortLayout, TextInputLayout atpPortTextInputLayout,
      SwitchCompat autoConnectSwitch, ConstraintLayout channelDividerLayout, ConstraintLayout channelLayout,
      TextView channelText, ConstraintLayout channelTextLayout,
      TextView closebtn, TextInputEditText deviceIdentifierEditText,
      TextInputLayout deviceIdentifierTextInputLayout,
        View div1,
        TextInputEditText ipAddressEditText,
      TextInputLayout ipAddressTextInputLayout, RelativeLayout ipLayout, TextInputEditText nameEditText, TextInputLayout nameTextInputLayout,
      TextView nameView,   TextInputEditText passwordEditText, RelativeLayout passwordLayout,
      TextInputLayout passwordTextInputLayout, TextView savebtn, ScrollView scrollView,
                                           FragmentContainerView spinnerBottomSheetDialogConnexion,
      TextView textChannelProfileId, TextView textViewServerType, Toolbar toolbar,

      TextInputEditText usernameEditText, RelativeLayout usernameLayout,
      TextInputLayout usernameTextInputLayout
                                           ) {
    // The local field count tells the base class how many observable slots to reserve for the
    // subclass's LiveData or observable registrations.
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
      this.ipAddressEditText = ipAddressEditText;
    this.ipAddressTextInputLayout = ipAddressTextInputLayout;
      this.ipLayout = ipLayout;
    this.nameEditText = nameEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.nameView = nameView;
      this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.savebtn = savebtn;
    this.scrollView = scrollView;
      this.spinnerBottomSheetDialogConnexion = spinnerBottomSheetDialogConnexion;
    this.textChannelProfileId = textChannelProfileId;
    this.textViewServerType = textViewServerType;
    this.toolbar = toolbar;

    this.usernameEditText = usernameEditText;
    this.usernameLayout = usernameLayout;
    this.usernameTextInputLayout = usernameTextInputLayout;
  }

  /**
   * The implementation is expected to store the model in mViewModel and request a rebind.
   */
  public abstract void setViewModel(@Nullable AddConnexionFragmentViewModel viewModel);

  @Nullable
  public AddConnexionFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AddConnexionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddConnexionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_add_connection and returns the binding created
    // for that layout, cast to this type.
    return ViewDataBinding.<AddConnexionFragmentBinding>inflateInternal(inflater, R.layout.fragment_add_connection, root, attachToRoot, component);
  }

  @NonNull
  public static AddConnexionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent, so the result is not attached to any
    // view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddConnexionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root view's layout params come only from its own
    // XML attributes.
    return ViewDataBinding.<AddConnexionFragmentBinding>inflateInternal(inflater, R.layout.fragment_add_connection, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from this layout.
   */
  public static AddConnexionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddConnexionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_add_connection; a view from a
    // different layout yields a binding of another type and the cast throws ClassCastException.
    return (AddConnexionFragmentBinding)bind(component, view, R.layout.fragment_add_connection);
  }
}
