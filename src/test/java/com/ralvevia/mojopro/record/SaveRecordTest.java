/*
 * Records a short clip through the SDK, then opens the save screen on it with the same extra the
 * HUD sends. Each test then checks what saving, renaming, deleting or playing does to the file,
 * the media store and the forward queue. recordAndOpen must run first in every test: it sets name,
 * recorded, controller and screen, which the helpers and assertions share. Views are driven by
 * setText and by performClick followed by a short idle. Results are read back from the file
 * system, a media store query and the SDK's forward list.
 */
package com.ralvevia.mojopro.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.ralvevia.mojopro.AppTest;
import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.utils.StringUtils;
import com.ralvevia.mojosdk.MoJoSDK;
import com.ralvevia.mojosdk.enums.RecordMode;
import com.ralvevia.mojosdk.enums.SDKResult;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The save screen the HUD opens when a record stops and auto-save is off, on the file the core recorded. */
public class SaveRecordTest extends AppTest {

    /**
     * Base name passed to startRecord, without extension; it is also the filename extra and the
     * save field's first text.
     */
    private String name;
    /**
     * The .mp4 the core wrote under the media directory for name.
     */
    private File recorded;
    private ActivityController<SaveRecordActivity> controller;
    private SaveRecordActivity screen;

    /** Records through the SDK as the HUD does, then opens the save screen with the HUD's intent. */
    private void recordAndOpen() throws Exception {
        sharedStorage();
        haveConnexion();
        launch(true);
        MoJoSDK sdk = MoJoSDK.getInstance();
        // The record mode is switched before the name is made, and the same mode is passed to
        // getRecordFileName.
        sdk.getCaptureManager().switchRecordMode(RecordMode.RALVEVIA);
        name = StringUtils.INSTANCE.getRecordFileName(RecordMode.RALVEVIA);
        assertEquals(SDKResult.SUCCESS, sdk.startRecord(name));
        // The idles let the record run for half a second and the stop settle before the file is
        // checked to be non-empty.
        idle(500);
        assertEquals(SDKResult.SUCCESS, sdk.stopRecord());
        idle(200);
        recorded = new File(sdk.getMediaPath().getMediaDirPath(), name + ".mp4");
        assertTrue(recorded.length() > 0);
        // The filename extra is the bare name without .mp4. setup() takes the activity through
        // create, start and resume, so its views are ready.
        Intent intent = new Intent(app, SaveRecordActivity.class).putExtra("filename", name);
        controller = Robolectric.buildActivity(SaveRecordActivity.class, intent).setup();
        screen = controller.get();
        idle(100);
    }

    /**
     * Only setText is called: the tests read the field's error straight after, so checking runs as
     * the text changes.
     */
    private void type(String text) {
        ((EditText) screen.findViewById(R.id.filenameEditText)).setText(text);
    }

    private void click(int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        // The 100 ms idle lets work posted by the click run before any assertion.
        idle(100);
    }

    /** The recorded videos the phone's media store lists. */
    private List<String> mediaEntries() {
        List<String> paths = new ArrayList<>();
        // Only the DATA column is asked for, so each row gives a file path; try-with-resources
        // closes the cursor.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Video.Media.DATA}, null, null, null)) {
            while (cursor.moveToNext()) paths.add(cursor.getString(0));
        }
        return paths;
    }

    private List<String> queued() {
        // Paths from the SDK's forward list in queue order, for comparing with file paths.
        return MoJoSDK.getInstance().getForwardManager().getList().stream()
                .map(file -> file.file.getPath()).collect(Collectors.toList());
    }

    @Test
    public void savingUnderANewNameRenamesTheFileAndItsMediaEntry() throws Exception {
        recordAndOpen();
        assertEquals(name, ((EditText) screen.findViewById(R.id.filenameEditText)).getText().toString());
        // A name with spaces is accepted; the file keeps its folder and gets .mp4 added.
        type("Interview take 2");
        click(R.id.saveButton);
        File renamed = new File(recorded.getParent(), "Interview take 2.mp4");
        assertTrue(renamed.length() > 0);
        assertFalse(recorded.exists());
        // The media store holds exactly one entry, the new path, so the old entry was moved and
        // not left beside it.
        assertEquals(List.of(renamed.getPath()), mediaEntries());
        // With the forward switch left off, saving queues nothing.
        assertTrue(queued().isEmpty());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNameThatIsEmptyTooLongOrWithSpecialCharactersIsRefusedAsTypedAndOnSave() throws Exception {
        recordAndOpen();
        TextInputLayout field = screen.findViewById(R.id.filenameTextInputLayout);
        // Each pair is the typed text and the error expected. 65 a's is one past the limit, and 64
        // a's is tried last as accepted.
        String[][] cases = {
                {"", "Required"},
                {"   ", "Required"},
                {"a".repeat(65), "Name: 64 characters at most"},
                {"take/2", "Can't contain special characters"},
                {"take#2", "Can't contain special characters"},
        };
        for (String[] refused : cases) {
            type(refused[0]);
            // The error is checked as typed and again after save, and save must leave the screen
            // open.
            assertEquals(refused[1], String.valueOf(field.getError()));
            click(R.id.saveButton);
            assertEquals(refused[1], String.valueOf(field.getError()));
            assertFalse(screen.isFinishing());
        }
        // None of the refused saves touched the recording.
        assertTrue(recorded.exists());
        type("a".repeat(64));
        assertFalse(field.isErrorEnabled());
    }

    @Test
    public void theNameOfAnotherRecordingIsRefusedAndBothFilesStay() throws Exception {
        recordAndOpen();
        File other = new File(recorded.getParent(), "Interview.mp4");
        // Three known bytes let the test prove the other file was not overwritten.
        Files.write(other.toPath(), new byte[] {1, 2, 3});
        type("Interview");
        click(R.id.saveButton);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(other.toPath()));
        assertTrue(recorded.length() > 0);
        assertEquals("This name cannot be used for the recording",
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.filenameTextInputLayout)).getError()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void turnedWhileOpenTheScreenIsMadeAgainWithItsRecording() throws Exception {
        recordAndOpen();
        screen = controller.recreate().get(); // from Android 13 on, no storage-write permission is granted
        // After the recreate the screen stays open and its file is still there.
        assertFalse(screen.isFinishing());
        assertTrue(recorded.exists());
    }

    @Test
    public void deletingAfterTheConfirmDialogRemovesTheFileAndItsMediaEntry() throws Exception {
        recordAndOpen();
        click(R.id.deleteButton);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("[Delete video] "));
        // The first dialog is dismissed with its negative button, which closes it and keeps the
        // file.
        confirm.findViewById(R.id.negativeButton).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(recorded.exists());

        click(R.id.deleteButton);
        // A second delete opens a new dialog, fetched again as the latest one. Its positive button
        // removes both the file and the media entry and closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertFalse(recorded.exists());
        assertEquals(List.of(), mediaEntries());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void playOpensAVideoViewerOnTheFile() throws Exception {
        recordAndOpen();
        click(R.id.playButton);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        // The read-grant flag is tested as a single bit because the intent may carry other flags
        // too.
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The data is a content URI under the app's provider, built from the media folder and the
        // recorded name.
        assertEquals("content://com.ralvevia.mojopro.provider/external/DCIM/MoJoPro/" + name + ".mp4", play.getData().toString());
    }

    @Test
    public void withForwardAfterSaveTheSavedFileJoinsTheForwardQueue() throws Exception {
        recordAndOpen();
        // The switch is turned on before saving. The name is left as recorded, so the queued path
        // is the original file, which stays in place.
        click(R.id.autoSaveForwardEnabledSwitchCompat);
        click(R.id.saveButton);
        assertEquals(List.of(recorded.getPath()), queued());
        assertTrue(recorded.exists());
        assertTrue(screen.isFinishing());
    }
}
