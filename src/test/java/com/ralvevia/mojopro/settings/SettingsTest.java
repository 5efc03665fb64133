/*
 * Opens the Settings page in the running app, changes each setting through its views, and reads
 * the result back. The result comes from calib_appli.conf, the app's preferences, the SDK or the
 * main activity. openSettings must run first: it sets controller, main and page, on which the
 * view, text, checked, pick and slide helpers depend. conf() reads the core's JSON file anew on
 * every call, and live() and store() take the default entry of its liveProfile and storeProfile.
 * Managed restrictions are set on the restrictions service before the page opens, so the page
 * meets them on its first show.
 */
package com.ralvevia.mojopro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvevia.mojopro.AppTest;
import com.ralvevia.mojopro.MainActivity;
import com.ralvevia.mojopro.R;
import com.ralvevia.mojosdk.MoJoSDK;
import com.ralvevia.mojosdk.configuration.ServerProfile;
import com.ralvevia.mojosdk.enums.VideoCaptureState;
import com.ralvevia.mojosdk.factories.ProfileFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Settings page (J26-J37): each setting changed through the page's views and read back from the configuration
 * the core keeps (calib_appli.conf) or from the app's preferences; managed restrictions applied when it opens.
 */
public class SettingsTest extends AppTest {

    /**
     * Set by openSettings. The portrait test fills main and page itself because there the Settings
     * page sits at another index.
     */
    private ActivityController<? extends Activity> controller;
    private MainActivity main;
    private SettingsFragment page;

    /** Starts the app with a connexion and turns to the Settings page, as its drawer item does. */
    private void openSettings() throws Exception {
        haveConnexion();
        controller = launch(true);
        main = (MainActivity) controller.get();
        // Index 4 is the Settings page while no Missions page is present; the portrait test uses 5
        // once a mission adds that page.
        main.getViewPageLand().setCurrentItem(4);
        idle(300);
        // The fragment is taken from the pager adapter at the same index that was shown.
        page = (SettingsFragment) main.getPagerAdapter().getItem(4);
    }

    private View view(int id) {
        // Ids are looked up under the page's root view, so ids used elsewhere in the activity
        // resolve to the page's own views.
        return page.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean checked(int id) {
        return ((CompoundButton) view(id)).isChecked();
    }

    /** Opens a setting's list from its label and picks an entry. */
    private void pick(int label, String entry) throws Exception {
        view(label).performClick();
        idle(100);
        // The list opens as a bottom sheet in the main activity, outside the page, so its rows are
        // searched from main.
        ViewGroup rows = main.findViewById(R.id.spinnerBottomSheetDialogLand).findViewById(R.id.spinnerRecyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Every row whose text equals entry is clicked. If none matches, nothing is picked and
            // the assertions that follow fail on the unchanged value.
            if (((TextView) row.findViewById(R.id.textTextView)).getText().toString().equals(entry)) row.performClick();
        }
        idle(100);
    }

    /** Taps a slider at the given fraction of its track. */
    private void slide(int id, float fraction) throws Exception {
        SeekBar bar = (SeekBar) view(id);
        // x is placed on the track between the paddings; for a 1000-pixel bar with no padding, 0.2
        // lands at x = 200.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the same point make a tap. The tap moves the thumb there and
            // ends the touch, the moment the tests expect the value to be stored.
            bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, bar.getHeight() / 2f, 0));
        }
        idle(100);
    }

    /** The configuration the core keeps. */
    private JSONObject conf() throws Exception {
        // The file is read again on each call, so every assertion sees what the core last wrote.
        return new JSONObject(new String(Files.readAllBytes(new File(app.getFilesDir(), "calib_appli.conf").toPath())));
    }

    private JSONObject live() throws Exception {
        return conf().getJSONObject("liveProfile").getJSONObject("default");
    }

    private JSONObject store() throws Exception {
        return conf().getJSONObject("storeProfile").getJSONObject("default");
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the preferences file is named after the package.
        return app.getSharedPreferences(app.getPackageName(), 0);
    }

    @Test
    public void advancedModeShowsTheAdvancedSettingsAndTheProTools() throws Exception {
        openSettings();
        // The advanced frame starts hidden.
        assertEquals(View.GONE, page.getBinding().advencedFrame.getVisibility());
        view(R.id.modeSwitchCompat).performClick();
        idle(100);
        // The default given to getBoolean is the opposite of the expected value throughout, so a
        // missing key fails the test as well.
        assertTrue(prefs().getBoolean("settingMode", false));
        assertEquals(View.VISIBLE, page.getBinding().advencedFrame.getVisibility());
        assertTrue(texts(page.requireView()).contains("[Advanced]"));
        // The activity's name mode follows the switch too.
        assertTrue(main.getNameMode().getValue());
    }

    @Test
    public void videoResolutionGoesToBothProfilesAndBoundsTheBitrate() throws Exception {
        openSettings();
        // Picking a resolution writes it to both profiles and to the label.
        pick(R.id.textResolutionVideo, "640x360");
        assertEquals("640x360", live().getString("videoResolution"));
        assertEquals("640x360", store().getString("videoResolution"));
        assertEquals("640x360", text(R.id.textResolutionVideo));
        // 4500 kb/s is above what 640x360 allows
        assertEquals(2000, live().getInt("videoBitrateControl"));
        // 2000 kb/s divided by 1000 is shown as 2.0 Mbps.
        assertEquals("2.0 Mbps", text(R.id.videoBitrateControlValueTextView));

        // A list left open when the screen is made again (a turn) does not show on the new one
        view(R.id.textResolutionVideo).performClick();
        idle(100);
        main = (MainActivity) controller.recreate().get();
        // The list was left open before the recreate; the new activity's sheet is the one checked.
        assertFalse(main.findViewById(R.id.spinnerBottomSheetDialogLand).isShown());
    }

    @Test
    public void aFrameRateOfTheCameraIsSavedAndTakenAtOnce() throws Exception {
        openSettings();
        pick(R.id.textVideoFramerate, "25");
        // The frame rate is stored as text with a comma and a fraction, so 25 becomes 25,0.
        assertEquals("25,0", conf().getJSONObject("video").getString("standard"));
        assertEquals("25", text(R.id.textVideoFramerate));
        idle(500);
        // After half a second the camera reports 25000, 25 times 1000, as its FPS. The progress
        // shade is gone, so the rate was applied without leaving the page busy.
        assertEquals(25000, (int) MoJoSDK.getInstance().getCaptureManager().getCurrentVideoInput().currentConfiguration.getFPS());
        assertEquals(View.GONE, page.getBinding().progressBarViewShadow.getVisibility());
    }

    @Test
    public void aFrameRateTheCameraRefusesIsReportedAndTheLastOneKept() throws Exception {
        Bundle restrictions = new Bundle();
        // The restriction asks for 60 fps before the page opens, so the page tries that rate on
        // its first show.
        restrictions.putString("videoFramerate", "60");
        shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(restrictions);
        openSettings();
        // The 2300 ms idle leaves time for the attempt and for its failure dialog to show.
        idle(2300);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.rotateLayoutDialog);
        assertEquals("60 fps is not supported by this camera", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        idle(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the dialog closes, the label and the file both hold 30 and capture is ACTIVE, so
        // the refused rate was not kept.
        assertEquals("30", text(R.id.textVideoFramerate));
        assertEquals("30,0", conf().getJSONObject("video").getString("standard"));
        assertEquals(VideoCaptureState.ACTIVE, MoJoSDK.getInstance().getStateManager().getVideoCaptureState());
    }

    @Test
    public void audioModeGoesToBothProfilesAndRestartsTheCapture() throws Exception {
        openSettings();
        pick(R.id.textaudioChannel, "Stereo");
        assertEquals("Stereo", live().getString("audioChannel"));
        assertEquals("Stereo", store().getString("audioChannel"));
        assertEquals("Stereo", text(R.id.textaudioChannel));
        // Stereo reaches both profiles. After 1200 ms capture is ACTIVE again, so the restart the
        // change brings has finished.
        idle(1200);
        assertEquals(VideoCaptureState.ACTIVE, MoJoSDK.getInstance().getStateManager().getVideoCaptureState());
    }

    @Test
    public void audioGainControlLetsAHeadsetGainBeSetOrResetsIt() throws Exception {
        openSettings();
        // A headset is reported plugged in first, and advanced mode is switched on before the gain
        // switch is used.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        view(R.id.modeSwitchCompat).performClick();
        view(R.id.audioGainSwitchCompat).performClick();
        idle(100);
        assertTrue(prefs().getBoolean("audioGain", false));
        assertTrue(texts(page.requireView()).contains("[Audio gain enabled]"));
        assertTrue(main.getControllerSeekBarLand().isEnabled());
        // 800 is set so that turning the gain off can be seen to bring the bar back to 500 and to
        // store 500 as the headset gain.
        main.getControllerSeekBarLand().setProgress(800);
        view(R.id.audioGainSwitchCompat).performClick();
        idle(100);
        assertFalse(prefs().getBoolean("audioGain", true));
        assertFalse(main.getControllerSeekBarLand().isEnabled());
        assertEquals(500, main.getControllerSeekBarLand().getProgress());
        assertEquals(500, prefs().getInt("gainValueHeadsetValue", 0));
    }

    @Test
    public void dynamicResolutionGivesTheLiveProfileTheAutoResolution() throws Exception {
        openSettings();
        view(R.id.dynamicResoltionSwitchCompat).performClick();
        idle(100);
        // Only the live profile takes the automatic resolution; the record profile and the label
        // keep 1280x720.
        assertEquals("AUTO_16_9_720pMAX", live().getString("videoResolution"));
        assertEquals("1280x720", store().getString("videoResolution"));
        assertEquals("1280x720", text(R.id.textResolutionVideo));
        view(R.id.dynamicResoltionSwitchCompat).performClick();
        idle(100);
        // Turning it off gives the live profile the fixed resolution back.
        assertEquals("1280x720", live().getString("videoResolution"));
    }

    @Test
    public void latencyIsStoredWhenTheSliderIsLeftAndAboveFiveSecondsInWholeSeconds() throws Exception {
        openSettings();
        SeekBar bar = (SeekBar) view(R.id.latencySeek);
        // 0..1000 covers 1200 ms to the 10 s the live profiles allow
        slide(R.id.latencySeek, 0.2f);
        // The slope 8.8 spreads 8800 ms over 1000 steps. A progress of 200 gives 1200 + 1760 =
        // 2960 ms, which shows as 3.0 s.
        int latency = (int) (1200 + bar.getProgress() * 8.8f);
        assertEquals(latency, live().getInt("delay"));
        assertEquals(String.format(Locale.US, "%.1f s", latency / 1000f), text(R.id.latencyValueTextView));
        // If this tap lands at progress 500, the same slope gives 5600 ms. The stored 5000 and the
        // 5.0 s label show the part below a whole second is dropped.
        slide(R.id.latencySeek, 0.5f);
        assertEquals(5000, live().getInt("delay"));
        assertEquals("5.0 s", text(R.id.latencyValueTextView));
    }

    @Test
    public void videoBitrateIsStoredWhenTheSliderIsLeft() throws Exception {
        openSettings();
        SeekBar bar = (SeekBar) view(R.id.videoBitrateControlSeekBar);
        // 0..1000 covers 1000 to 6000 kb/s at 1280x720
        slide(R.id.videoBitrateControlSeekBar, 0.2f);
        // Each step adds 5 kb/s. A progress of 200 gives 1000 + 1000 = 2000 kb/s, which shows as
        // 2.0 Mbps.
        int bitrate = 1000 + bar.getProgress() * 5;
        assertEquals(bitrate, live().getInt("videoBitrateControl"));
        assertEquals(String.format(Locale.US, "%.1f Mbps", bitrate / 1000f), text(R.id.videoBitrateControlValueTextView));
    }

    @Test
    public void liveAndRecordAudioBitratesGoToTheirOwnProfile() throws Exception {
        openSettings();
        pick(R.id.textDebitAudio, "128kbps");
        assertEquals("128kbps", live().getString("audioQualityLevel"));
        // The live list leaves the record profile at 64kbps until the record list is used.
        assertEquals("64kbps", store().getString("audioQualityLevel"));
        pick(R.id.textDebitAudioRecord, "128kbps");
        assertEquals("128kbps", store().getString("audioQualityLevel"));
        assertEquals("128kbps", text(R.id.textDebitAudio));
        assertEquals("128kbps", text(R.id.textDebitAudioRecord));
    }

    @Test
    public void autoForwardNeedsAutoSave() throws Exception {
        openSettings();
        // Turning auto-forward on also turns auto-save on. Turning auto-save off then clears
        // auto-forward, in both the preferences and the switches.
        view(R.id.autoForwardSwitchCompat).performClick();
        idle(100);
        assertTrue(prefs().getBoolean("recordAutoForward", false));
        assertTrue(prefs().getBoolean("recordAutoSave", false));
        assertTrue(checked(R.id.recordAutoSaveSwitchCompat));
        view(R.id.recordAutoSaveSwitchCompat).performClick();
        idle(100);
        assertFalse(prefs().getBoolean("recordAutoSave", true));
        assertFalse(prefs().getBoolean("recordAutoForward", true));
        assertFalse(checked(R.id.autoForwardSwitchCompat));
    }

    @Test
    public void portraitTurnsTheScreenAndKeepsTheSettingsPageWithAMissionPageBeforeIt() throws Exception {
        haveConnexion();
        main = (MainActivity) launch(true).get();
        // A Manager-type server profile is added and then selected by name. findAny().get() throws
        // if no profile has that name.
        ServerProfile manager = ProfileFactory.createServerProfile(app);
        manager.name = "Desk";
        manager.serverType = ServerProfile.ServerType.Manager;
        manager.ipAddress = "manager.example.com";
        manager.deviceIdentifier = "phone-1";
        manager.password = "secret_1";
        MoJoSDK sdk = MoJoSDK.getInstance();
        sdk.addServerProfile(manager);
        sdk.selectServerProfile(sdk.getConfiguration().serverProfiles.stream().filter(p -> p.name.equals("Desk")).findAny().get().id);
        sdk.connect();
        // The idle lets the connect complete and the mission popup appear.
        idle(1000);
        // a mission picked from the popup adds the Missions page before the Settings page
        ((ViewGroup) main.findViewById(R.id.missionDialog).findViewById(R.id.missionsRecyclerView)).getChildAt(0).performClick();
        idle(300);
        // The mission's detail fragment is found by its tag and its select label tapped; the 3 s
        // idle lets the Missions page be added.
        main.getSupportFragmentManager().findFragmentByTag("MissionBottomDialogFragment").requireView()
                .findViewById(R.id.selectTextView).performClick();
        idle(3000);
        // With the Missions page added, Settings moves to index 5. The page is found as the
        // resumed SettingsFragment rather than through the adapter.
        main.getViewPageLand().setCurrentItem(5);
        idle(300);
        page = (SettingsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingsFragment && f.isResumed()).findFirst().get();
        // Advanced mode is switched on before the orientation is picked.
        view(R.id.modeSwitchCompat).performClick();
        pick(R.id.textOrientationSpinner, "Portrait");
        idle(200);
        assertEquals("Portrait", prefs().getString("orientation", null));
        // Portrait is stored as a preference and shows as 270 degrees, both in the activity's
        // orientation and in the rotate layout's angle. The pager stays on index 5.
        assertEquals(270, (int) main.getMyOrientation().getValue());
        assertEquals(270f, main.getBinding().rotateLayoutPager.getAngle(), 0);
        assertEquals(5, main.getViewPageLand().getCurrentItem());
    }

    @Test
    public void managedRestrictionsAreAppliedWhenThePageOpens() throws Exception {
        Bundle restrictions = new Bundle();
        // All twelve restrictions are placed in one bundle handed to the restrictions service
        // before the page opens.
        restrictions.putBoolean("proModeEnabled", true);
        restrictions.putString("videoResolution", "640x480");
        restrictions.putString("audioMode", "Stereo");
        restrictions.putBoolean("audioGainEnabled", true);
        restrictions.putString("appOrientation", "Portrait");
        restrictions.putBoolean("dynamicResolutionEnabled", true);
        restrictions.putInt("delay", 2000);
        restrictions.putInt("videoBitrateControl", 1500);
        restrictions.putString("liveAudioQualityLevel", "128kbps");
        restrictions.putString("recordAudioQualityLevel", "128kbps");
        restrictions.putBoolean("recordAutoForward", true);
        restrictions.putBoolean("recordAutoSave", true);
        shadowOf((RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE)).setApplicationRestrictions(restrictions);
        openSettings();
        // The 1800 ms idle lets the page apply the restrictions.
        idle(1800);
        assertTrue(prefs().getBoolean("settingMode", false));
        assertEquals("Portrait", prefs().getString("orientation", null));
        assertEquals(270, (int) main.getMyOrientation().getValue());
        assertTrue(prefs().getBoolean("audioGain", false));
        assertTrue(prefs().getBoolean("recordAutoForward", false));
        assertTrue(prefs().getBoolean("recordAutoSave", false));
        JSONObject live = live();
        // With dynamic resolution on, 640x480 gives the live profile AUTO_4_3_480pMAX while the
        // record profile keeps 640x480.
        assertEquals("AUTO_4_3_480pMAX", live.getString("videoResolution"));
        assertEquals("Stereo", live.getString("audioChannel"));
        assertEquals(2000, live.getInt("delay"));
        assertEquals(1500, live.getInt("videoBitrateControl"));
        assertEquals("128kbps", live.getString("audioQualityLevel"));
        JSONObject store = store();
        assertEquals("640x480", store.getString("videoResolution"));
        assertEquals("Stereo", store.getString("audioChannel"));
        assertEquals("128kbps", store.getString("audioQualityLevel"));
        // The labels must appear in this order with the restricted values, so the page's own views
        // were refreshed and not only the stored settings.
        assertTrue(texts(page.requireView()).contains("[Advanced] [Video resolution] [640x480] [Video frame rate] [30] "
                + "[Audio mode] [Stereo] [Audio gain enabled]"));
    }
}
