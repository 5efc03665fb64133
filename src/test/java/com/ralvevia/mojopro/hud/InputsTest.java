/*
 * Exercises the main screen's capture inputs through the HudTest helpers: the camera and
 * microphone pickers, the audio gain bar with its level meter, tap-to-focus and pinch zoom on the
 * preview, and the volume keys inside a dialog. Each test calls start before touching views, and
 * some first seed the app's shared preferences so the activity reads them at launch. Results are
 * checked both on screen and through the SDK's capture manager. until polls wherever the SDK
 * finishes work on its own threads.
 */
package com.ralvevia.mojopro.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojosdk.enums.FocusMode;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

/** Capture sources and controls of the main screen (J15-J18) and the volume keys in its dialogs (J05). */
public class InputsTest extends HudTest {

    /**
     * The app's default preferences file, named after the package and opened in private mode (0).
     * Values written here before start are what the screen loads.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences(app.getPackageName(), 0);
    }

    @Test
    public void switchesToTheFrontCamera() throws Exception {
        start();
        // The SDK's input names use a capital C, while the picker's labels do not; the assertions
        // rely on both spellings.
        assertEquals("Back Camera", sdk.getCaptureManager().getCurrentVideoInput().name);
        click(R.id.videoInputImageViewShadow);
        assertTrue(shown(R.id.spinnerBottomSheetDialogLand));
        View picker = view(R.id.spinnerBottomSheetDialogLand);
        // Both cameras are listed, back first.
        assertTrue(texts(picker).contains("[Back camera] [Front camera]"));
        tap(picker, "Front camera");
        // Polled because the camera switch completes after the tap returns.
        until(() -> "Front Camera".equals(sdk.getCaptureManager().getCurrentVideoInput().name));
        // The choice is saved under lastCamera with the SDK's name, not the label.
        assertEquals("Front Camera", prefs().getString("lastCamera", ""));
    }

    @Test
    public void choosesTheMicrophoneWithItsOwnGain() throws Exception {
        // commit writes synchronously, so the stored gain of 620 is in place before launch.
        prefs().edit().putInt("gainValueInternalValue", 620).commit();
        start();
        click(R.id.audioInputImageViewShadow);
        View picker = view(R.id.spinnerBottomSheetDialogLand);
        assertTrue(texts(picker).contains("[Internal microphone]"));
        tap(picker, "Internal microphone");
        assertEquals("Internal Microphone", sdk.getCaptureManager().getCurrentInputName());
        // Choosing the microphone restores its own stored gain to the bar, and 620 on the bar
        // means +12 dB to the SDK.
        assertEquals(620, main.getControllerSeekBarLand().getProgress());
        assertEquals(12f, sdk.getCaptureManager().getGainAudio(), 0.01f);
    }

    @Test
    public void theGainBarSetsTheGainTheLevelMetersShow() throws Exception {
        start();
        // the microphone hears a steady sound at -20 dBFS
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Fills the buffer with 16-bit little-endian samples of 3277, low byte first and
                // then high byte. The i + 1 bound leaves any trailing odd byte untouched.
                for (int i = offsetInBytes; i + 1 < offsetInBytes + sizeInBytes; i += 2) {
                    audioData[i] = (byte) 3277;
                    audioData[i + 1] = (byte) (3277 >> 8);
                }
                // Sleeps as long as the bytes last at 88200 bytes a second, so reads keep pace
                // with real time rather than flooding the meter.
                SystemClock.sleep(sizeInBytes * 1000L / 88200);
                return sizeInBytes;
            }
        });
        SeekBar level = main.getVerticalSeekBarLeft();
        until(() -> level.getProgress() == 31); // 50 + dBFS (mono), truncated toward zero
        SeekBar gain = main.getControllerSeekBarLand();
        // With no gain stored for this input, the bar starts at 500.
        assertEquals(500, gain.getProgress());
        // Aims half a step past 620 on a bar read as 0..740 from bottom to top. Example: on a 740
        // px bar, y = 740 * (1 - 620.5 / 740) = 119.5.
        float y = gain.getHeight() * (1 - 620.5f / 740);
        gain.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        gain.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals(620, gain.getProgress());
        assertEquals(12f, sdk.getCaptureManager().getGainAudio(), 0.01f);
        // The degree text shows the new gain and is visible right after the change.
        assertEquals("+12.0", text(R.id.actualDegreeText));
        assertTrue(shown(R.id.actualDegreeText));
        // The gain is stored under the same key the microphone test seeds.
        assertEquals(620, prefs().getInt("gainValueInternalValue", 0));
        // 31 + 12 = 43: the meter rises by exactly the added gain.
        until(() -> level.getProgress() == 43); // the sound 12 dB louder
        // After 2 s of looper time the degree text hides again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(shown(R.id.actualDegreeText));
    }

    @Test
    public void tapFocusesAndPinchZooms() throws Exception {
        // Pro mode is stored before launch so that a tap shows the focus rectangle.
        prefs().edit().putBoolean("settingMode", true).commit();
        start();
        View screen = main.getWindow().getDecorView(); // the finger lands on the screen, over the Live page
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300, 200, 0));
        assertTrue(shown(R.id.focusRect));
        // A tap shows the rectangle but leaves focus in continuous-picture mode.
        assertEquals(FocusMode.CONTINUOUS_PICTURE, sdk.getCaptureManager().getFocusMode());
        // After 1 s of looper time the rectangle hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown(R.id.focusRect));

        View preview = view(R.id.videoPreview);
        // The first finger goes down at (400, 200), the centre the pinch spreads from.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_DOWN, 400, 200, 0));
        // Spans of 200, 350, 500, 650 and 800 make five moves, each spreading the fingers further
        // apart to zoom in.
        for (int span = 200; span <= 800; span += 150) {
            preview.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, span));
            Thread.sleep(60); // past the zoom throttle
        }
        until(() -> sdk.getCaptureManager().getZoomFactor() > 1.5f);
        // Lifts the second finger: ACTION_POINTER_UP with pointer index 1 packed into the action's
        // index bits.
        preview.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 800));
        // The last finger lifts with a later event time, ending the gesture.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 0, 200, 0));
        assertFalse(shown(R.id.focusRect)); // the fingers lifted after a pinch are no tap
    }

    /**
     * Both fingers sit on y = 200, span apart and centred on x = 400. Example: span 200 puts them
     * at x = 300 and x = 500.
     */
    private static MotionEvent pinch(int action, int span) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            fingers[i].id = i;
            fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i].x = 400 + (i == 0 ? -span : span) / 2f;
            at[i].y = 200;
        }
        // Event time 200 and a pointer count of 2; meta and button state are 0, both precisions
        // are 1, and device, edge flags, source and flags are 0.
        return MotionEvent.obtain(0, 200, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void volumeKeysInADialogSetTheCallVolume() throws Exception {
        start();
        // connect and then page 3 reach the connexion page, where tapping Studio opens the dialog
        // the keys are sent to.
        connect();
        page(3);
        tap(main.getPagerAdapter().getConnexionFragment().requireView(), "Studio");
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The call volume is set to 3 so one step up and one step down can be checked against
        // known values.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0);
        // Each key press is a down and then an up sent straight to the newest dialog; volume up
        // raises the call stream by one step.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }
}
