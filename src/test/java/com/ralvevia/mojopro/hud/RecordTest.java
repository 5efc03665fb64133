/*
 * Drives recording from the HUD and checks the SDK's record and capture states, the files written
 * to the media folder and the activities the main screen starts. Tests either start a record on
 * the Record page through startOnTheRecordPage or start a live first. After each click, until
 * polls the SDK state and the button visibility together, since both settle later. record reads
 * the state manager, and recorded names the .mp4 file of the HUD's current record. Further tests
 * cover pausing, snapshots, the save screen and the preview stopping and restarting with the app's
 * lifecycle.
 */
package com.ralvevia.mojopro.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.provider.MediaStore;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.record.SaveRecordActivity;
import com.ralvevia.mojosdk.enums.LiveState;
import com.ralvevia.mojosdk.enums.RecordState;
import com.ralvevia.mojosdk.enums.VideoCaptureState;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Record from the HUD (J06-J10): on the Record page, or during a live on the Live page; the preview while the app is
 * in the background.
 */
public class RecordTest extends HudTest {

    private RecordState record() {
        return sdk.getStateManager().getRecordState();
    }

    private File recorded() {
        // The file sits in the SDK's media directory under the HUD's current record name plus
        // .mp4. File.length() is 0 while the file is absent, so polling for a length above 0 waits
        // for written data.
        return new File(sdk.getMediaPath().getMediaDirPath(), main.getHudFragment().getViewModel().getFilenameRecord() + ".mp4");
    }

    private void startOnTheRecordPage() throws Exception {
        start();
        // Page 1 is the Record page: its record layout shows and the live button does not.
        page(1);
        until(() -> shown(R.id.buttonRecordLayout) && shown(R.id.buttonStartRecord));
        assertFalse(shown(R.id.buttonLiveRelativeLayout));
        click(R.id.buttonStartRecord);
        until(() -> record() == RecordState.RUNNING && shown(R.id.buttonStopRecord));
    }

    @Test
    public void recordsOnTheRecordPage() throws Exception {
        startOnTheRecordPage();
        assertFalse(shown(R.id.buttonStartRecord));
        // The drawer hides while a record runs, so the user cannot change pages.
        assertFalse(shown(R.id.drawerRecyclerView));
        until(() -> recorded().length() > 0);
    }

    @Test
    public void stoppingTheRecordOpensTheSaveScreen() throws Exception {
        startOnTheRecordPage();
        click(R.id.buttonStopRecord);
        until(() -> record() == RecordState.INACTIVE && shown(R.id.buttonStartRecord));
        // getNextStartedActivity pops the intent the main screen started on stop: the save screen,
        // carrying the record's filename.
        Intent save = shadowOf(main).getNextStartedActivity();
        assertEquals(SaveRecordActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(main.getHudFragment().getViewModel().getFilenameRecord(), save.getStringExtra("filename"));
        // Capture stays inactive while the save screen is up.
        assertEquals(VideoCaptureState.INACTIVE, sdk.getStateManager().getVideoCaptureState());

        controller.pause().stop(); // the save screen covers the main screen, which comes back once it is saved
        // setup takes the save screen through to resumed with the captured intent, so it works on
        // the same filename.
        SaveRecordActivity screen = Robolectric.buildActivity(SaveRecordActivity.class, save).setup().get();
        screen.findViewById(R.id.saveButton).performClick();
        idle(100);
        assertTrue(screen.isFinishing());
        // Brought back to the front, the main screen restarts capture and can record again.
        controller.restart().resume();
        until(() -> sdk.getStateManager().getVideoCaptureState() == VideoCaptureState.ACTIVE && shown(R.id.hudContainer));
        click(R.id.buttonStartRecord);
        until(() -> record() == RecordState.RUNNING);
    }

    @Test
    public void withAutoSaveAndAutoForwardTheStoppedRecordIsQueued() throws Exception {
        // Both flags are committed before launch. With them, a stop opens no save screen and
        // queues the file for forwarding instead.
        app.getSharedPreferences(app.getPackageName(), 0).edit()
                .putBoolean("recordAutoSave", true).putBoolean("recordAutoForward", true).commit();
        startOnTheRecordPage();
        click(R.id.buttonStopRecord);
        until(() -> record() == RecordState.INACTIVE && shown(R.id.buttonStartRecord));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The first item in the forward queue is this record's file.
        assertEquals(recorded(), sdk.getForwardManager().getList().get(0).file);
    }

    @Test
    public void recordsDuringALive() throws Exception {
        start();
        connect();
        // buttonStart begins the live, and recording is then a second control on the Live page.
        click(R.id.buttonStart);
        until(() -> sdk.getStateManager().getLiveState() == LiveState.RUNNING && shown(R.id.buttonRecord));
        for (int i = 0; i < 2; i++) { // each stop gives the record button back
            click(R.id.buttonRecord);
            until(() -> record() == RecordState.RUNNING && shown(R.id.squareButtonStop));
            assertFalse(shown(R.id.buttonRecord));
            until(() -> recorded().length() > 0);
            click(R.id.squareButtonStop);
            until(() -> record() == RecordState.INACTIVE && shown(R.id.buttonRecord));
        }
        // Stopping a record during a live opens no save screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pausesAndResumesTheRecord() throws Exception {
        startOnTheRecordPage();
        // buttonRecordSquarePlay pauses and buttonPlayRecord resumes; each button hides while the
        // other shows.
        click(R.id.buttonRecordSquarePlay);
        until(() -> record() == RecordState.PAUSED && shown(R.id.buttonPlayRecord));
        assertFalse(shown(R.id.buttonRecordSquarePlay));
        click(R.id.buttonPlayRecord);
        until(() -> record() == RecordState.RUNNING && shown(R.id.buttonRecordSquarePlay));
        assertFalse(shown(R.id.buttonPlayRecord));
    }

    @Test
    public void takesASnapshotIntoTheMediaFolder() throws Exception {
        start();
        File folder = new File(sdk.getMediaPath().getMediaDirPath());
        for (int shots = 1; shots <= 2; shots++) { // each saved picture gives the button back
            click(R.id.buttonSnapshot); // hides the button until the picture is saved
            until(() -> shown(R.id.buttonSnapshot));
            // Only names matching snapshot_*.jpeg count, so the count grows by one per saved shot.
            String[] snapshots = folder.list((dir, name) -> name.matches("snapshot_.*\\.jpeg"));
            assertEquals(shots, snapshots.length);
            // Sorting by name puts the newest shot last, given names that order by time. The
            // idle(1000) at the end of the loop keeps two shots from sharing a name.
            Arrays.sort(snapshots);
            File snapshot = new File(folder, snapshots[shots - 1]);
            BufferedImage picture = ImageIO.read(snapshot);
            // Each snapshot is saved at 1280 by 720.
            assertEquals(1280, picture.getWidth());
            assertEquals(720, picture.getHeight());
            // The picture is also indexed in MediaStore under its file path, in the app's own
            // album bucket.
            try (Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.MediaColumns.DATA + "=?", new String[] {snapshot.getPath()}, null)) {
                assertTrue(row.moveToFirst());
                assertEquals("MoJoPro", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)));
            }
            idle(1000); // the next snapshot's name has another second
        }
    }

    @Test
    public void homeStopsThePreviewAndBackInFrontItRunsAgain() throws Exception {
        start();
        page(1);
        until(() -> sdk.getStateManager().getVideoCaptureState() == VideoCaptureState.ACTIVE);
        // Pausing and stopping the only activity moves the process lifecycle down to CREATED and
        // stops capture.
        controller.pause().stop();
        until(() -> sdk.getStateManager().getVideoCaptureState() == VideoCaptureState.INACTIVE);
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        controller.restart().resume();
        // Resuming brings capture back without any other call from the test.
        until(() -> sdk.getStateManager().getVideoCaptureState() == VideoCaptureState.ACTIVE);
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        // The SDK's three network requests are made anew, not added to those of the last time in front
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(3, shadowOf(connectivity).getNetworkCallbacks().size());
    }
}
