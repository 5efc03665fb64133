/*
 * Maps Android layout resource ids to data binding objects for this app's layouts, and answers the
 * reverse lookups the data binding library asks of a mapper. A layout id first goes through a
 * static sparse table that turns it into a small local code from 1 to 35. A switch on that code
 * checks the root view's tag against the expected string and builds the matching binding class.
 * Two nested holder classes keep the tag-to-layout table and the binding variable id-to-name
 * table, each filled once in a static block when first touched. collectDependencies returns one
 * further mapper from the library's base adapters package.
 */
package com.ralvevia.mojopro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvevia.mojopro.databinding.AboutUsFragmentBindingImpl;
import com.ralvevia.mojopro.databinding.AddConnexionBindingImpl;
import com.ralvevia.mojopro.databinding.AddConnexionFragmentBindingImpl;
import com.ralvevia.mojopro.databinding.CameraSettingsFragmentBindingImpl;
import com.ralvevia.mojopro.databinding.ConnectionsFragmentBindingImpl;
import com.ralvevia.mojopro.databinding.ConnexionDialogFragmentBindingImpl;
import com.ralvevia.mojopro.databinding.DeleteDialogFragmentBindingImpl;
import com.ralvevia.mojopro.databinding.DetailMissionActivityBindingImpl;
import com.ralvevia.mojopro.databinding.DetailMissionBindingImpl;
import com.ralvevia.mojopro.databinding.DialogDeleteFragmentBindingImpl;
import com.ralvevia.mojopro.databinding.DialogFragmentBindingImpl;
import com.ralvevia.mojopro.databinding.DialogFragmentSpinnerBindingImpl;
import com.ralvevia.mojopro.databinding.EmptyConnexionBindingImpl;
import com.ralvevia.mojopro.databinding.FolderDataFragmentBindingImpl;
import com.ralvevia.mojopro.databinding.ForwardFolderItemBindingImpl;
import com.ralvevia.mojopro.databinding.ForwardFragmentBindingImpl;
import com.ralvevia.mojopro.databinding.FragmentDialogMissionsBindingImpl;
import com.ralvevia.mojopro.databinding.FragmentMissionsBindingImpl;
import com.ralvevia.mojopro.databinding.FragmentQueueBindingImpl;
import com.ralvevia.mojopro.databinding.HUDFragmentBindingImpl;
import com.ralvevia.mojopro.databinding.ItemDrawerBindingImpl;
import com.ralvevia.mojopro.databinding.ItemSpinnerBindingImpl;
import com.ralvevia.mojopro.databinding.ListItemConnexionBindingImpl;
import com.ralvevia.mojopro.databinding.ListItemProfileBindingImpl;
import com.ralvevia.mojopro.databinding.LiveFragmentBindingImpl;
import com.ralvevia.mojopro.databinding.MainActivityBindingImpl;
import com.ralvevia.mojopro.databinding.MediaItemBindingImpl;
import com.ralvevia.mojopro.databinding.MissionItemBindingImpl;
import com.ralvevia.mojopro.databinding.MissionSelectionBindingImpl;
import com.ralvevia.mojopro.databinding.QueueItemBindingImpl;
import com.ralvevia.mojopro.databinding.RecordFragmentBindingImpl;
import com.ralvevia.mojopro.databinding.SaveRecordActivityBindingImpl;
import com.ralvevia.mojopro.databinding.SettingsFragmentBindingImpl;
import com.ralvevia.mojopro.databinding.SplashScreenBindingImpl;
import com.ralvevia.mojopro.databinding.StopForwardDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads only the static tables, so any number of instances
 * behave the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 35 with no gaps, one per layout. Code 0 is left unused because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder treats any code not above 0
   * as an unknown layout. Adding a layout takes a new code here, a put in the static block below
   * and a case in the switch; a put with no matching case makes the switch match nothing, and the
   * method returns null.
   */
  private static final int LAYOUT_ACTIVITYADDCONNECTION = 1;

  private static final int LAYOUT_ACTIVITYDETAILMISSION = 2;

  private static final int LAYOUT_ACTIVITYEMPTYCONNEXIONS = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYSAVERECORD = 5;

  private static final int LAYOUT_ACTIVITYSPLASH = 6;

  private static final int LAYOUT_CONNEXIONITEMS = 7;

  private static final int LAYOUT_FOLDERDETAILFORWARD = 8;

  private static final int LAYOUT_FOLDERITEMFORWARD = 9;

  private static final int LAYOUT_FRAGMENTABOUTUS = 10;

  private static final int LAYOUT_FRAGMENTADDCONNECTION = 11;

  private static final int LAYOUT_FRAGMENTCAMERASETTINGS = 12;

  private static final int LAYOUT_FRAGMENTCONNEXIONS = 13;

  private static final int LAYOUT_FRAGMENTDETAILMISSION = 14;

  private static final int LAYOUT_FRAGMENTDIALOGBOTTOM = 15;

  private static final int LAYOUT_FRAGMENTDIALOGCONNEXION = 16;

  private static final int LAYOUT_FRAGMENTDIALOGDELETE = 17;

  private static final int LAYOUT_FRAGMENTDIALOGDELETEPOR = 18;

  private static final int LAYOUT_FRAGMENTDIALOGSPINNER = 19;

  private static final int LAYOUT_FRAGMENTFORWARD = 20;

  private static final int LAYOUT_FRAGMENTHUD = 21;

  private static final int LAYOUT_FRAGMENTLIVE = 22;

  private static final int LAYOUT_FRAGMENTMISSIONDIALOG = 23;

  private static final int LAYOUT_FRAGMENTMISSIONSELECTION = 24;

  private static final int LAYOUT_FRAGMENTMISSIONSMANAGER = 25;

  private static final int LAYOUT_FRAGMENTQUEUEFORWARD = 26;

  private static final int LAYOUT_FRAGMENTRECORD = 27;

  private static final int LAYOUT_FRAGMENTSETTINGS = 28;

  private static final int LAYOUT_FRAGMENTSTOPFORWARD = 29;

  private static final int LAYOUT_ITEMDRAWER = 30;

  private static final int LAYOUT_ITEMFOLDERDETAILFORWARD = 31;

  private static final int LAYOUT_ITEMMISSIONMANAGER = 32;

  private static final int LAYOUT_ITEMQUEUEFORWARD = 33;

  private static final int LAYOUT_ITEMSPINNER = 34;

  private static final int LAYOUT_LISTITEMPROFILE = 35;

  /**
   * The initial capacity of 35 equals the number of puts in the static block, so filling the table
   * should not need to grow its arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Each put ties an R.layout id to its local code. Each code must appear exactly once: if two
    // layouts shared a code, one of them would be checked against the other's tag and build the
    // other's binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_connection, LAYOUT_ACTIVITYADDCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_mission, LAYOUT_ACTIVITYDETAILMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_empty_connexions, LAYOUT_ACTIVITYEMPTYCONNEXIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_record, LAYOUT_ACTIVITYSAVERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connexion_items, LAYOUT_CONNEXIONITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_detail_forward, LAYOUT_FOLDERDETAILFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_item_forward, LAYOUT_FOLDERITEMFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_aboutus, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_connection, LAYOUT_FRAGMENTADDCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_settings, LAYOUT_FRAGMENTCAMERASETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connexions, LAYOUT_FRAGMENTCONNEXIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_mission, LAYOUT_FRAGMENTDETAILMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_bottom, LAYOUT_FRAGMENTDIALOGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_connexion, LAYOUT_FRAGMENTDIALOGCONNEXION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_delete, LAYOUT_FRAGMENTDIALOGDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_delete_por, LAYOUT_FRAGMENTDIALOGDELETEPOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_spinner, LAYOUT_FRAGMENTDIALOGSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forward, LAYOUT_FRAGMENTFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hud, LAYOUT_FRAGMENTHUD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mission_dialog, LAYOUT_FRAGMENTMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mission_selection, LAYOUT_FRAGMENTMISSIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_missions_manager, LAYOUT_FRAGMENTMISSIONSMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_queue_forward, LAYOUT_FRAGMENTQUEUEFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stop_forward, LAYOUT_FRAGMENTSTOPFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drawer, LAYOUT_ITEMDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder_detail_forward, LAYOUT_ITEMFOLDERDETAILFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mission_manager, LAYOUT_ITEMMISSIONMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_queue_forward, LAYOUT_ITEMQUEUEFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner, LAYOUT_ITEMSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_profile, LAYOUT_LISTITEMPROFILE);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. It returns null when the
   * layout id is not in the table. It throws a RuntimeException when the view has no tag, and an
   * IllegalArgumentException when the tag is not the one expected for that layout. Example:
   * activity_main's id maps to code 4; the tag must then equal "layout/activity_main_0", and a
   * MainActivityBindingImpl wrapping the view is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table yields 0, which fails the check below and leads straight to
    // the null return without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from unrelated layouts never need one.
      // For a known layout, a missing tag is treated as an error rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns or throws, so once a listed code enters the switch the final
      // return is never reached. Only a code with no case here could fall through to null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCONNECTION: {
          // equals is called on the constant string rather than on the tag. A tag that is not a
          // String therefore just fails the match and ends in the exception below, not in a cast
          // error.
          if ("layout/activity_add_connection_0".equals(tag)) {
            // Binding class names do not follow the layout file names (activity_add_connection
            // gives AddConnexionBindingImpl, item_folder_detail_forward gives
            // MediaItemBindingImpl), so each pairing has to be read from its case.
            return new AddConnexionBindingImpl(component, view);
          }
          // The message carries the received tag. For example, a view tagged
          // "layout/activity_main_0" passed with activity_add_connection's id fails here, because
          // each case accepts only its own layout's tag with the "_0" suffix.
          throw new IllegalArgumentException("The tag for activity_add_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILMISSION: {
          if ("layout/activity_detail_mission_0".equals(tag)) {
            return new DetailMissionActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_mission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPTYCONNEXIONS: {
          if ("layout/activity_empty_connexions_0".equals(tag)) {
            return new EmptyConnexionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_empty_connexions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVERECORD: {
          if ("layout/activity_save_record_0".equals(tag)) {
            return new SaveRecordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_save_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_CONNEXIONITEMS: {
          if ("layout/connexion_items_0".equals(tag)) {
            return new ListItemConnexionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for connexion_items is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERDETAILFORWARD: {
          if ("layout/folder_detail_forward_0".equals(tag)) {
            return new FolderDataFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for folder_detail_forward is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERITEMFORWARD: {
          if ("layout/folder_item_forward_0".equals(tag)) {
            return new ForwardFolderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for folder_item_forward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTUS: {
          if ("layout/fragment_aboutus_0".equals(tag)) {
            return new AboutUsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_aboutus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCONNECTION: {
          if ("layout/fragment_add_connection_0".equals(tag)) {
            return new AddConnexionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERASETTINGS: {
          if ("layout/fragment_camera_settings_0".equals(tag)) {
            return new CameraSettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONNEXIONS: {
          if ("layout/fragment_connexions_0".equals(tag)) {
            return new ConnectionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connexions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILMISSION: {
          if ("layout/fragment_detail_mission_0".equals(tag)) {
            return new DetailMissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_mission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGBOTTOM: {
          if ("layout/fragment_dialog_bottom_0".equals(tag)) {
            return new DialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCONNEXION: {
          if ("layout/fragment_dialog_connexion_0".equals(tag)) {
            return new ConnexionDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_connexion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGDELETE: {
          if ("layout/fragment_dialog_delete_0".equals(tag)) {
            return new DeleteDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGDELETEPOR: {
          if ("layout/fragment_dialog_delete_por_0".equals(tag)) {
            return new DialogDeleteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_delete_por is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSPINNER: {
          if ("layout/fragment_dialog_spinner_0".equals(tag)) {
            return new DialogFragmentSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORWARD: {
          if ("layout/fragment_forward_0".equals(tag)) {
            return new ForwardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHUD: {
          if ("layout/fragment_hud_0".equals(tag)) {
            return new HUDFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hud is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new LiveFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSIONDIALOG: {
          if ("layout/fragment_mission_dialog_0".equals(tag)) {
            return new FragmentDialogMissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mission_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSIONSELECTION: {
          if ("layout/fragment_mission_selection_0".equals(tag)) {
            return new MissionSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mission_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSIONSMANAGER: {
          if ("layout/fragment_missions_manager_0".equals(tag)) {
            return new FragmentMissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_missions_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUEUEFORWARD: {
          if ("layout/fragment_queue_forward_0".equals(tag)) {
            return new FragmentQueueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_queue_forward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORD: {
          if ("layout/fragment_record_0".equals(tag)) {
            return new RecordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOPFORWARD: {
          if ("layout/fragment_stop_forward_0".equals(tag)) {
            return new StopForwardDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stop_forward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAWER: {
          if ("layout/item_drawer_0".equals(tag)) {
            return new ItemDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLDERDETAILFORWARD: {
          if ("layout/item_folder_detail_forward_0".equals(tag)) {
            return new MediaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder_detail_forward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMISSIONMANAGER: {
          if ("layout/item_mission_manager_0".equals(tag)) {
            return new MissionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mission_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUEUEFORWARD: {
          if ("layout/item_queue_forward_0".equals(tag)) {
            return new QueueItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_queue_forward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPINNER: {
          if ("layout/item_spinner_0".equals(tag)) {
            return new ItemSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPROFILE: {
          if ("layout/list_item_profile_0".equals(tag)) {
            return new ListItemProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_profile is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids absent from the table, such as 0 or the id of any layout not listed
    // in the static block; the view is not inspected in that case.
    return null;
  }

  /**
   * Variant for a binding whose layout has several root views. For a known layout it checks the
   * first view's tag, but it builds nothing: none of the layouts here has a multi-root case, so
   * whenever the method does not throw it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read, so views[0] below is never read
    // from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. A known layout whose first view has no tag
      // throws, while an untagged view for an unknown layout returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag string to its R.layout id. It returns 0 for a null tag or
   * for a tag not in the table. For example, "layout/fragment_hud_0" gives R.layout.fragment_hud,
   * while "layout/fragment_hud" without the suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tested before touching the holder class, so a null tag returns 0 without triggering
    // InnerLayoutIdLookup's static initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that holder's static block, so the
    // 35-entry map is built only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, which is turned into 0 here instead of being unboxed
    // into a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. SparseArray.get returns null for an id not put in
   * InnerBrLookup, and that null is passed straight back. For example, 2 gives
   * "viewModelConnexion", while 4 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A new list holding exactly one new mapper instance is built on each call, so successive calls
   * never share a list or a mapper object.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder whose static block runs only on the first use of sKeys, which keeps the name table out
   * of the outer class's own initialization.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 4 equals the number of entries put below. The ids are the keys and run from 0 to 3
     * with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is bound to "_all", and each of the ids 1 to 3 names one variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "viewModelConnexion");
      sKeys.put(3, "viewModelItemMission");
    }
  }

  /**
   * Holder for the tag-to-layout map. It is loaded on the first getLayoutId call with a non-null
   * tag, and never by getDataBinder, which compares tags against its own string constants.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder checks, so the two must stay in step: a
     * layout added to only one of them is found by one lookup and missed by the other. Capacity 35
     * rounds up to 64 buckets, so the 35 entries stay below the resize threshold of 48.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each key is "layout/" plus the layout file name plus "_0", and each value is that layout's
      // R.layout id, the same id used as a key in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_add_connection_0", R.layout.activity_add_connection);
      sKeys.put("layout/activity_detail_mission_0", R.layout.activity_detail_mission);
      sKeys.put("layout/activity_empty_connexions_0", R.layout.activity_empty_connexions);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_save_record_0", R.layout.activity_save_record);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/connexion_items_0", R.layout.connexion_items);
      sKeys.put("layout/folder_detail_forward_0", R.layout.folder_detail_forward);
      sKeys.put("layout/folder_item_forward_0", R.layout.folder_item_forward);
      sKeys.put("layout/fragment_aboutus_0", R.layout.fragment_aboutus);
      sKeys.put("layout/fragment_add_connection_0", R.layout.fragment_add_connection);
      sKeys.put("layout/fragment_camera_settings_0", R.layout.fragment_camera_settings);
      sKeys.put("layout/fragment_connexions_0", R.layout.fragment_connexions);
      sKeys.put("layout/fragment_detail_mission_0", R.layout.fragment_detail_mission);
      sKeys.put("layout/fragment_dialog_bottom_0", R.layout.fragment_dialog_bottom);
      sKeys.put("layout/fragment_dialog_connexion_0", R.layout.fragment_dialog_connexion);
      sKeys.put("layout/fragment_dialog_delete_0", R.layout.fragment_dialog_delete);
      sKeys.put("layout/fragment_dialog_delete_por_0", R.layout.fragment_dialog_delete_por);
      sKeys.put("layout/fragment_dialog_spinner_0", R.layout.fragment_dialog_spinner);
      sKeys.put("layout/fragment_forward_0", R.layout.fragment_forward);
      sKeys.put("layout/fragment_hud_0", R.layout.fragment_hud);
      sKeys.put("layout/fragment_live_0", R.layout.fragment_live);
      sKeys.put("layout/fragment_mission_dialog_0", R.layout.fragment_mission_dialog);
      sKeys.put("layout/fragment_mission_selection_0", R.layout.fragment_mission_selection);
      sKeys.put("layout/fragment_missions_manager_0", R.layout.fragment_missions_manager);
      sKeys.put("layout/fragment_queue_forward_0", R.layout.fragment_queue_forward);
      sKeys.put("layout/fragment_record_0", R.layout.fragment_record);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_stop_forward_0", R.layout.fragment_stop_forward);
      sKeys.put("layout/item_drawer_0", R.layout.item_drawer);
      sKeys.put("layout/item_folder_detail_forward_0", R.layout.item_folder_detail_forward);
      sKeys.put("layout/item_mission_manager_0", R.layout.item_mission_manager);
      sKeys.put("layout/item_queue_forward_0", R.layout.item_queue_forward);
      sKeys.put("layout/item_spinner_0", R.layout.item_spinner);
      sKeys.put("layout/list_item_profile_0", R.layout.list_item_profile);
    }
  }
}
