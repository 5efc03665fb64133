/*
 * Drives the camera tools panel over the preview under Robolectric and checks what reaches the
 * camera by reading the repeating capture request that the shadowed session last received. Each
 * test calls start first. start stores the settings mode, launches the main activity, advances the
 * main looper's clock and keeps the panel's binding in tools. The click, drag and tapPreview
 * helpers then act on views and idle briefly so their effects land. sent reads one key from
 * CameraSession.repeating, a static field shared by every session, so each assertion sees only the
 * newest request.
 */
package com.ralvevia.mojopro.camerasettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.ralvevia.mojopro.AppTest;
import com.ralvevia.mojopro.MainActivity;
import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.databinding.CameraSettingsFragmentBinding;
import com.ralvevia.mojopro.utils.SharedPref;
import com.ralvevia.mojosdk.MoJoSDK;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;

/** J19–J25: the camera tools over the preview, each setting read from the request the camera repeats. */
@Config(shadows = CameraToolsTest.CameraSession.class)
public class CameraToolsTest extends AppTest {

    /** The camera session keeps the last repeating request: what the camera applies to each frame. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class CameraSession extends ShadowCameraCaptureSessionImpl {
        /**
         * Static so the tests can read it without holding the shadow instance. Volatile so a write
         * made on another thread is seen by the test thread. It is only ever replaced, so a read
         * before the first request gives null and any later read gives the latest request.
         */
        static volatile CaptureRequest repeating;

        /**
         * Overrides the shadowed session's method so each new repeating request is recorded before
         * the default shadow behaviour runs.
         */
        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
                throws CameraAccessException {
            repeating = request;
            // Delegating keeps the superclass shadow's return value and handling, so the app sees
            // the same result as without the override.
            return super.setRepeatingRequest(request, callback, handler);
        }
    }

    private MainActivity main;
    /**
     * Set by start from the camera settings fragment's binding; the tests reach every tool view
     * through it.
     */
    private CameraSettingsFragmentBinding tools;

    /** The main screen with the camera running, pro mode stored or not, after the overlay's start-up auto modes. */
    private void start(boolean pro) throws Exception {
        // Written before launch so the activity reads the mode when it builds the panel: true
        // shows the pro tools, false leaves them hidden, as the first test checks.
        SharedPref.INSTANCE.write("settingMode", pro);
        haveConnexion();
        main = (MainActivity) launch(true).get();
        // 2.5 s of looper time lets the delayed start-up tasks, including the overlay's auto
        // modes, run before the test acts, so later requests reflect the test's own changes.
        elapse(2500);
        tools = main.getCameraSettingsFragment().binding;
    }

    /** Lets the given time pass on the main looper's clock (delayed tasks run). */
    private static void elapse(long millis) throws InterruptedException {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle(150);
    }

    private static void click(View view) throws InterruptedException {
        view.performClick();
        idle(150);
    }

    /** Touches the vertical bar where it shows the given progress. */
    private static void drag(SeekBar bar, int progress) throws InterruptedException {
        // The bar is vertical with its maximum at the top, so y counts up from the bottom edge by
        // (progress - min + 0.5) steps of height / (max - min). The half step aims at the middle
        // of the wanted value. Example: a 0..10 bar 200 px high with progress 4 gives y = 200 -
        // 4.5 * 20 = 110.
        float y = bar.getHeight() - (progress - bar.getMin() + 0.5f) * bar.getHeight() / (bar.getMax() - bar.getMin());
        // A down and then an up at the same point makes a tap, which the bar takes as a jump to
        // that position.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Half the width keeps the touch inside the bar.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() / 2f, y, 0));
        }
        idle(150);
    }

    private void tapPreview() throws InterruptedException {
        View preview = main.findViewById(R.id.videoPreview);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Taps at (100, 100) in the preview's own coordinates. In auto mode this shows no
            // focus rectangle; in pro mode it does.
            preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 100, 0));
        }
        idle(150);
    }

    private static <T> T sent(CaptureRequest.Key<T> key) {
        // Throws NullPointerException while no repeating request has been recorded, so call it
        // only after start.
        return CameraSession.repeating.get(key);
    }

    /**
     * Auto exposure on, auto white balance and continuous-picture focus. It is checked right after
     * pro mode is switched on, which shows that switching on leaves the auto modes as they were.
     */
    private void assertAutoModes() {
        assertEquals(CaptureRequest.CONTROL_AE_MODE_ON, (int) sent(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_AUTO, (int) sent(CaptureRequest.CONTROL_AWB_MODE));
        assertEquals(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE, (int) sent(CaptureRequest.CONTROL_AF_MODE));
    }

    @Test
    public void theSettingsModeSwitchShowsAndHidesTheProToolsInAutoModesWithTapToFocus() throws Exception {
        start(false);
        View focusRect = main.findViewById(R.id.focusRect);
        tapPreview();
        assertEquals(View.GONE, focusRect.getVisibility());
        assertEquals(View.GONE, tools.wblayout.getVisibility());
        // Pager item 4 is where the mode switch is found; 500 ms lets the page change settle
        // before the click.
        main.getViewPageLand().setCurrentItem(4);
        elapse(500);

        click(main.findViewById(R.id.modeSwitchCompat));
        // The switch makes all five pro tools visible at once.
        for (View tool : new View[] {tools.gridToggle, tools.wblayout, tools.isolayout, tools.zoomlayout, tools.focuslayout}) {
            assertEquals(View.VISIBLE, tool.getVisibility());
        }
        assertAutoModes();
        // Back to item 0, where taps on the preview reach tap-to-focus again.
        main.getViewPageLand().setCurrentItem(0);
        elapse(500);
        tapPreview();
        assertEquals(View.VISIBLE, focusRect.getVisibility());

        main.getViewPageLand().setCurrentItem(4);
        elapse(500);
        click(main.findViewById(R.id.modeSwitchCompat)); // the page's view is made anew
        // With the switch off, the pro tools hide once more.
        assertEquals(View.GONE, tools.isolayout.getVisibility());
        assertEquals(View.GONE, tools.gridToggle.getVisibility());
    }

    @Test
    public void flashTurnsTheTorchOnAndOffAndHidesOnACameraWithout() throws Exception {
        start(true);
        // Each click toggles the torch: the first turns it on and the second turns it off.
        click(tools.flashToggle);
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, (int) sent(CaptureRequest.FLASH_MODE));
        click(tools.flashToggle);
        assertEquals(CaptureRequest.FLASH_MODE_OFF, (int) sent(CaptureRequest.FLASH_MODE));

        MoJoSDK.getInstance().getCaptureManager().switchVideoInput("1"); // the front camera has no torch
        // 600 ms lets the camera switch finish and the panel refresh the flash toggle.
        elapse(600);
        assertEquals(View.GONE, tools.flashToggle.getVisibility());
    }

    @Test
    public void gridShowsOverThePreview() throws Exception {
        start(true);
        View grid = main.findViewById(R.id.gridRelativeLayout);
        // The grid toggle alternates the overlay between shown and gone.
        click(tools.gridToggle);
        assertEquals(View.VISIBLE, grid.getVisibility());
        click(tools.gridToggle);
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void headsetMonitoringFollowsTheAudioToggle() throws Exception {
        start(true);
        // The first click turns headset monitoring off and the second turns it back on.
        click(tools.audioToggle);
        assertFalse(MoJoSDK.getInstance().getCaptureManager().isHeadsetSound());
        click(tools.audioToggle);
        assertTrue(MoJoSDK.getInstance().getCaptureManager().isHeadsetSound());
    }

    @Test
    public void whiteBalanceGoesFromAutoToAPresetToManualKelvinAndBack() throws Exception {
        start(true);
        // Opens the white balance tool. connectingCircle then steps through its modes in turn:
        // presets, manual, then auto.
        click(tools.wbButton);
        click(tools.connectingCircle); // presets
        assertTrue(tools.prSection.isShown());
        // pr1 sends cloudy daylight and pr4 sends incandescent.
        click(tools.pr1);
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT, (int) sent(CaptureRequest.CONTROL_AWB_MODE));
        click(tools.pr4);
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_INCANDESCENT, (int) sent(CaptureRequest.CONTROL_AWB_MODE));

        click(tools.connectingCircle); // manual
        drag(tools.seekWhiteBalence, 5000); // 5750 K
        // Manual kelvin turns auto white balance off and sends a colour transform with explicit
        // gains.
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_OFF, (int) sent(CaptureRequest.CONTROL_AWB_MODE));
        assertEquals(CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX, (int) sent(CaptureRequest.COLOR_CORRECTION_MODE));
        // Red gain is checked to within 1e-4 of 0.635 + 0.0208333 * 57 = 0.635 + 1.1875 = 1.8225.
        assertEquals(0.635f + 0.0208333f * 57, sent(CaptureRequest.COLOR_CORRECTION_GAINS).getRed(), 1e-4);

        click(tools.connectingCircle); // auto
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_AUTO, (int) sent(CaptureRequest.CONTROL_AWB_MODE));
    }

    @Test
    public void isoGoesManualWithinTheCameraRangeAndBackToAuto() throws Exception {
        start(true);
        // isoButton opens the ISO tool, and isoCircle switches it between manual and auto.
        click(tools.isoButton);
        click(tools.isoCircle); // manual
        drag(tools.seekIso, 1600); // half of 100..3200
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) sent(CaptureRequest.CONTROL_AE_MODE));
        // Dragging to 1600 sends a sensitivity of 1650, and the button label shows the same value.
        assertEquals(1650, (int) sent(CaptureRequest.SENSOR_SENSITIVITY));
        assertEquals("[ISO] [1650] ", texts(tools.isoButton));

        click(tools.isoCircle); // auto
        assertEquals(CaptureRequest.CONTROL_AE_MODE_ON, (int) sent(CaptureRequest.CONTROL_AE_MODE));
    }

    @Test
    public void focusGoesToAManualDistanceAndBackToAutoAndZoomCropsTheSensor() throws Exception {
        start(true);
        assertEquals(-1f, MoJoSDK.getInstance().getCaptureManager().getFocusDistance(), 0f); // none set: the camera focuses itself
        click(tools.montImageView);
        click(tools.focusCircle); // manual
        drag(tools.seekFocus, 4); // the bar runs from far (0 dioptres) at the top to near at the bottom
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, (int) sent(CaptureRequest.CONTROL_AF_MODE));
        // Bar position 4 gives a lens focus distance of 6 dioptres in the request.
        assertEquals(6f, sent(CaptureRequest.LENS_FOCUS_DISTANCE), 0f);
        click(tools.focusCircle); // auto
        assertEquals(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE, (int) sent(CaptureRequest.CONTROL_AF_MODE));

        click(tools.zoomImageView);
        drag(tools.seekZoom, 11); // 2x
        // A 2x zoom sends a 2000 by 1500 crop centred on (2000, 1500), which is half the width and
        // height of a 4000 by 3000 region.
        assertEquals(new Rect(1000, 750, 3000, 2250), sent(CaptureRequest.SCALER_CROP_REGION));
        assertEquals(2f, MoJoSDK.getInstance().getCaptureManager().getZoomFactor(), 0f);
    }

    @Test
    public void manualSettingsComeBackWhenThePreviewRestarts() throws Exception {
        start(true);
        click(tools.isoButton);
        click(tools.isoCircle);
        drag(tools.seekIso, 1600);
        // Stopping and starting the preview builds a new repeating request; the assertions show
        // the manual ISO is applied to it again.
        main.getPreviewViewModel().stopPreview();
        main.getPreviewViewModel().startPreview();
        elapse(600);
        assertEquals(CaptureRequest.CONTROL_AE_MODE_OFF, (int) sent(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(1650, (int) sent(CaptureRequest.SENSOR_SENSITIVITY));
    }
}
