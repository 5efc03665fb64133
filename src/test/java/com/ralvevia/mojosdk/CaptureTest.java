/*
 * Exercises camera preview, recording and live streaming through the inherited sdk and state, and
 * checks which calls succeed in which state. Each test starts the preview first, because recording
 * and live both depend on it. Asynchronous state changes are awaited on the state streams before
 * the test goes on.
 */
package com.ralvevia.mojosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvevia.mojosdk.configuration.ServerProfile;
import com.ralvevia.mojosdk.enums.LiveState;
import com.ralvevia.mojosdk.enums.RecordMode;
import com.ralvevia.mojosdk.enums.RecordState;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.enums.VideoCaptureState;
import com.ralvevia.mojosdk.models.VideoInputConfiguration;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.util.Date;

import org.junit.Test;

/** Preview, record and live on the phone's cameras. */
public class CaptureTest extends SdkTest {

    @Test
    public void previewsTheBackCameraAtTheLiveProfileSize() {
        // Stopping before any preview has started is refused with a bad-state result, not ignored.
        assertEquals(SDKResult.GENERIC_BAD_STATE, sdk.stopPreview());
        startPreview();
        assertEquals(VideoCaptureState.ACTIVE, state.getVideoCaptureState());
        // The preview opens the camera with id "0" and picks its 1280-wide configuration.
        assertEquals("0", sdk.getCaptureManager().getCurrentVideoInput().id);
        assertEquals(1280, sdk.getCaptureManager().getCurrentVideoInput().currentConfiguration.getWidth());
        // each size and frame rate the camera gives is listed once
        assertFalse(sdk.getCaptureManager().getCurrentVideoInput().configurations.add(new VideoInputConfiguration(1280, 720, 30000, 1000)));
        // A second start while the preview is active is rejected rather than restarting it.
        assertEquals(SDKResult.GENERIC_BAD_STATE, sdk.startPreview());
        assertEquals(SDKResult.SUCCESS, sdk.stopPreview());
        assertEquals(VideoCaptureState.INACTIVE, state.getVideoCaptureState());
    }

    @Test
    public void recordsWhatThePreviewPushesIntoTheRecordFile() {
        // Recording without an active preview is refused.
        assertEquals(SDKResult.GENERIC_BAD_STATE, sdk.startRecord("clip"));
        startPreview();
        assertEquals(SDKResult.SUCCESS, sdk.getCaptureManager().switchRecordMode(RecordMode.RALVEVIA));
        // The observer subscribes before startRecord so it is already listening when the first
        // time update is emitted.
        TestObserver<Date> time = sdk.getReactiveListener().onRecordTimeUpdate().test();
        assertEquals(SDKResult.SUCCESS, sdk.startRecord("clip"));
        await(state.rxRecordState(), RecordState.RUNNING);
        time.awaitCount(1);
        // The first time update is a Date whose epoch value is 1 millisecond.
        assertEquals(1L, time.values().get(0).getTime());
        assertEquals(SDKResult.SUCCESS, sdk.pauseRecord());
        assertEquals(RecordState.PAUSED, state.getRecordState());
        // Pausing an already paused recording is refused.
        assertEquals(SDKResult.GENERIC_BAD_STATE, sdk.pauseRecord());
        assertEquals(SDKResult.SUCCESS, sdk.resumeRecord());
        assertEquals(SDKResult.SUCCESS, sdk.stopRecord());
        await(state.rxRecordState(), RecordState.INACTIVE);
        // The file name is the name passed to startRecord plus ".mp4", and a non-zero length shows
        // frames were written.
        assertTrue(new File(sdk.getMediaPath().getMediaDirPath(), "clip.mp4").length() > 0);
    }

    @Test
    public void livesWhileConnected() {
        assertEquals(SDKResult.GENERIC_BAD_STATE, sdk.startLive());
        startPreview();
        // With a preview but no server connection, live fails with a result distinct from bad
        // state.
        assertEquals(SDKResult.CORE_OPERATION_NOT_PERMITTED, sdk.startLive());
        connect(ServerProfile.ServerType.StreamHub);
        TestObserver<Date> time = sdk.getReactiveListener().onLiveTimeUpdate().test();
        assertEquals(SDKResult.SUCCESS, sdk.startLive());
        await(state.rxLiveState(), LiveState.RUNNING);
        time.awaitCount(1);
        assertEquals(SDKResult.SUCCESS, sdk.stopLive());
        await(state.rxLiveState(), LiveState.INACTIVE);
        // Once live is inactive, a further stop is refused.
        assertEquals(SDKResult.GENERIC_BAD_STATE, sdk.stopLive());
    }
}
