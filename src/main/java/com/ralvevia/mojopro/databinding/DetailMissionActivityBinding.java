/*
 * Binds the activity_detail_mission layout to DetailMissionFragmentViewModel. It holds final
 * references to a toolbar, a scroll view, a text input and eight text views, along with the bound
 * view model. Static factories either inflate the layout or attach to a view already inflated from
 * it. Overloads without a component argument forward to DataBindingUtil's default component.
 * Subclasses supply setViewModel, which decides how a new view model reaches these views.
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

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission.DetailMissionFragmentViewModel;
import com.google.android.material.textfield.TextInputEditText;

public abstract class DetailMissionActivityBinding extends ViewDataBinding {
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
   * Null until setViewModel stores a view model; getViewModel returns whatever is stored here.
   */
  @Bindable
  protected DetailMissionFragmentViewModel mViewModel;

  /**
   * Receives views already located by the subclass and keeps them final. _localFieldCount is the
   * number of observable fields the subclass will register.
   */
  protected DetailMissionActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView TitreDesc, TextView TitreTxt, TextView closeBtn,
      TextView commTxt, TextInputEditText commenterEditText, TextView desc, TextView descTxt,
      TextView missionTxt, ScrollView scrollView, TextView selectBtn, Toolbar toolbar) {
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

  public abstract void setViewModel(@Nullable DetailMissionFragmentViewModel viewModel);

  @Nullable
  public DetailMissionFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DetailMissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailMissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false returns the inflated root unattached, leaving placement to
    // the caller.
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static DetailMissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailMissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, inflating activity_detail_mission and returning the
    // binding tied to it.
    return ViewDataBinding.<DetailMissionActivityBinding>inflateInternal(inflater, R.layout.activity_detail_mission, root, attachToRoot, component);
  }

  @NonNull
  public static DetailMissionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailMissionActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_detail_mission; the cast
    // relies on the view coming from that layout.
    return (DetailMissionActivityBinding)bind(component, view, R.layout.activity_detail_mission);
  }
}
