package com.ralvevia.mojopro.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.record.SaveRecordActivity;
import com.ralvevia.mojosdk.enums.LiveState;
import com.ralvevia.mojosdk.enums.RecordState;
import com.ralvevia.mojosdk.enums.VideoCaptureState;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Record from the HUD (J06-J10): on the Record page, or during a live on the Live page. */
public class RecordTest extends HudTest {

    private RecordState record() {
        return sdk.getStateManager().getRecordState();
    }

    private File recorded() {
        return new File(sdk.getMediaPath().getMediaDirPath(), main.getHudFragment().getViewModel().getFilenameRecord() + ".mp4");
    }

    private void startOnTheRecordPage() throws Exception {
        start();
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
        assertFalse(shown(R.id.drawerRecyclerView));
        until(() -> recorded().length() > 0);
    }

    @Test
    public void stoppingTheRecordOpensTheSaveScreen() throws Exception {
        startOnTheRecordPage();
        click(R.id.buttonStopRecord);
        until(() -> record() == RecordState.INACTIVE && shown(R.id.buttonStartRecord));
        Intent save = shadowOf(main).getNextStartedActivity();
        assertEquals(SaveRecordActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(main.getHudFragment().getViewModel().getFilenameRecord(), save.getStringExtra("filename"));
        assertEquals(VideoCaptureState.INACTIVE, sdk.getStateManager().getVideoCaptureState());

        controller.pause().stop(); // the save screen covers the main screen, which comes back once it is saved
        SaveRecordActivity screen = Robolectric.buildActivity(SaveRecordActivity.class, save).setup().get();
        screen.findViewById(R.id.saveButton).performClick();
        idle(100);
        assertTrue(screen.isFinishing());
        controller.restart().resume();
        until(() -> sdk.getStateManager().getVideoCaptureState() == VideoCaptureState.ACTIVE && shown(R.id.hudContainer));
        click(R.id.buttonStartRecord);
        until(() -> record() == RecordState.RUNNING);
    }

    @Test
    public void withAutoSaveAndAutoForwardTheStoppedRecordIsQueued() throws Exception {
        app.getSharedPreferences(app.getPackageName(), 0).edit()
                .putBoolean("recordAutoSave", true).putBoolean("recordAutoForward", true).commit();
        startOnTheRecordPage();
        click(R.id.buttonStopRecord);
        until(() -> record() == RecordState.INACTIVE && shown(R.id.buttonStartRecord));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(recorded(), sdk.getForwardManager().getList().get(0).file);
    }

    @Test
    public void recordsDuringALive() throws Exception {
        start();
        connect();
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
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pausesAndResumesTheRecord() throws Exception {
        startOnTheRecordPage();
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
        click(R.id.buttonSnapshot);
        String[] snapshots = new File(sdk.getMediaPath().getMediaDirPath()).list((dir, name) -> name.matches("snapshot_.*\\.jpeg"));
        assertEquals(1, snapshots.length);
        assertFalse(shown(R.id.buttonSnapshot)); // until the camera has written it
    }
}
