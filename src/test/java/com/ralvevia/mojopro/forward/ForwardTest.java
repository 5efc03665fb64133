/*
 * Drives the app's Forward page end to end under Robolectric. Each test writes fake media files
 * into DCIM and the media store, then calls start, which fills the shared fields screen, main and
 * sdk; every helper that reads views, the queue or states needs those fields set first. The test
 * then taps views and checks the rows, the SDK forward queue's file states, the JSON kept in
 * SharedPref and the forward notification. Time passes only through run, which advances the main
 * looper's clock and also sleeps so the SDK's own threads make progress; until polls a condition
 * with it.
 */
package com.ralvevia.mojopro.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralvevia.mojopro.AppTest;
import com.ralvevia.mojopro.MainActivity;
import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.SliderLayoutManagerLandscape;
import com.ralvevia.mojopro.forward.queueFragment.QueueFragment;
import com.ralvevia.mojopro.forward.queueFragment.QueueItemViewModel;
import com.ralvevia.mojopro.utils.MyBoundService;
import com.ralvevia.mojopro.utils.SharedPref;
import com.ralvevia.mojosdk.MoJoSDK;
import com.ralvevia.mojosdk.enums.ConnectionState;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.models.ForwardFile;
import com.ralvevia.mojosdk.models.ForwardFile.ForwardFileState;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The Forward page (J51-J58): albums of the phone's media store, an album's files, the forward queue the core works
 * through while connected, and the notification of a running forward.
 */
public class ForwardTest extends AppTest {

    /**
     * Null until start runs, which is why the teardown checks it before driving the lifecycle.
     */
    private ActivityController<? extends Activity> screen;
    private MainActivity main;
    private MoJoSDK sdk;

    /** The screen goes, as the process would, before the next test's application starts. */
    @After
    public void closeScreen() {
        // The isDestroyed check keeps a screen that a test already destroyed itself, as the play
        // test does, from being driven through pause, stop and destroy a second time.
        if (screen != null && !main.isDestroyed()) screen.pause().stop().destroy();
    }

    /** Starts the app up to the main screen; with page, turns to the Forward page as its drawer item does. */
    private void start(boolean page) throws Exception {
        sharedStorage();
        haveConnexion();
        screen = launch(true);
        main = (MainActivity) screen.get();
        sdk = MoJoSDK.getInstance();
        // Without the page the screen stays where launch left it; the notification test uses this
        // because it reads no Forward views.
        if (!page) return;
        // Index 2 is the Forward page, the same position the drawer callback below is told was
        // selected.
        main.getViewPageLand().setCurrentItem(2, false); // the drawer's scroll animation wants drawing, which no test screen does
        RecyclerView drawer = main.findViewById(R.id.drawerRecyclerView);
        ((SliderLayoutManagerLandscape) drawer.getLayoutManager()).getCallback().onItemSelected(2);
        // Gives the page's fragment time to lay out and load its albums before any test reads the
        // rows.
        run(300);
    }

    /** A file of that size in an album of DCIM, put in the media store as the SDK puts a record or a snapshot. */
    private File media(String album, String name, long bytes) throws IOException {
        // Gives a path such as DCIM/MoJoPro/take1.mp4, the ending the queue's play test later
        // expects in the provider URI.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), album + "/" + name);
        // The result of mkdirs is not checked because a second file in the same album finds the
        // folder already there.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its exact size without writing content, so even the 600 MB
            // file of the notification test costs nothing to make.
            out.setLength(bytes);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, album);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        app.getContentResolver().insert(name.endsWith(".jpg") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** Queues a file as the save screen's "forward after save" does. */
    private void queue(File file) {
        // Asserting SUCCESS here makes a refused add fail at this line rather than at a later
        // state lookup.
        assertEquals(SDKResult.SUCCESS, sdk.getForwardManager().add(new ForwardFile(file, 0)));
    }

    /** The state the core gives the queued file of that name. */
    private ForwardFileState state(String name) {
        // Matches by file name alone, so the tests give each file a distinct name; get() throws
        // when no queued file has that name, so a file that left the queue fails loudly.
        return sdk.getForwardManager().getList().stream().filter(f -> f.file.getName().equals(name)).findAny().get().state;
    }

    /** Lets the main looper (its clock too) and the SDK's threads run for about that time. */
    private static void run(long millis) throws InterruptedException {
        // Steps of 20 ms, so run(300) takes 15 steps and a value that is not a multiple of 20
        // rounds up, for example 30 giving 2 steps or 40 ms. idleFor runs whatever main-thread
        // tasks fall due as the looper's clock moves, and the sleep gives the SDK's real threads
        // the same span of wall time.
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Waits up to 300 rounds of run(40), about 12 seconds. The final check is repeated after the
     * loop so that a timeout fails as an assertion.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) run(40);
        assertTrue(condition.getAsBoolean());
    }

    private void click(View view) throws InterruptedException {
        // performClick returns true only when a click listener handled the tap, so a view that has
        // lost its listener fails here.
        assertTrue(view.performClick());
        run(300);
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The rows of a list, as texts. */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Reads only the rows currently attached to the list, not the adapter's count, and ends
        // each row with "| ", which is why every expected string has a trailing separator.
        for (int i = 0; i < list.getChildCount(); i++) out.append(texts(list.getChildAt(i))).append("| ");
        return out.toString();
    }

    private RecyclerView list(int id) {
        return (RecyclerView) view(id);
    }

    /** The button of a toolbar that opens the queue (around the count badge). */
    private View queueButton(View screen) {
        // The badge's parent is the clickable button; the cast is needed because getParent returns
        // a ViewParent.
        return (View) screen.findViewById(R.id.forwardSizeView).getParent();
    }

    /** Opens the album of that tile of the Forward page; returns its screen. */
    private View openAlbum(int tile) throws InterruptedException {
        // The tile index is the child position in the album grid, and the tap goes to its picture,
        // which is where the opening listener sits.
        click(((RecyclerView) page().findViewById(R.id.folderRecycler)).getChildAt(tile).findViewById(R.id.folderPic));
        return main.getSupportFragmentManager().findFragmentByTag("FolderDataFragment").requireView();
    }

    private View page() {
        // Lookups stay inside the Forward fragment because the album screen reuses ids such as
        // forwardNumbersTextView and forwardSizeView, so searching the whole activity could find
        // the wrong copy.
        return main.getPagerAdapter().getForwardFragment().requireView();
    }

    @Test
    public void theAppsAlbumComesFirstAndOtherAlbumsListsThemAll() throws Exception {
        media("MoJoPro", "take1.mp4", 2_000_000);
        media("MoJoPro", "take2.mp4", 1_000_000);
        media("Camera", "beach.jpg", 500_000);
        start(true);
        RecyclerView albums = page().findViewById(R.id.folderRecycler);
        // Only the app's album is shown with its count; the Camera album sits behind the second
        // tile until that tile is opened.
        assertEquals("[MoJoPro] [2] | [More albums] [Other albums] | ", rows(albums));
        assertFalse(page().findViewById(R.id.forwardMainReturn).isShown());

        // Opening the second tile replaces it with the other albums, while the app's album keeps
        // first place.
        click(albums.getChildAt(1).findViewById(R.id.folderPic));
        assertEquals("[MoJoPro] [2] | [Camera] [1] | ", rows(albums));
        // A folder opened from them closes onto them
        click((View) openAlbum(1).findViewById(R.id.returnImageView).getParent());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("FolderDataFragment"));
        assertEquals("[MoJoPro] [2] | [Camera] [1] | ", rows(albums));
        // Only this return button brings back the top view; closing a folder lands on the
        // other-albums list, as the asserts above show.
        click(page().findViewById(R.id.forwardMainReturn));
        assertEquals("[MoJoPro] [2] | [More albums] [Other albums] | ", rows(albums));
        assertFalse(page().findViewById(R.id.forwardMainReturn).isShown());
    }

    @Test
    public void theChosenFilesOfAnAlbumAreForwardedWhileConnected() throws Exception {
        File take1 = media("MoJoPro", "take1.mp4", 2_000_000);
        File take2 = media("MoJoPro", "take2.mp4", 1_000_000);
        start(true);
        View folder = openAlbum(0);
        RecyclerView files = folder.findViewById(R.id.folderDetailRecyclerView);
        assertEquals("MoJoPro", ((TextView) folder.findViewById(R.id.nameTextView)).getText().toString());
        // The size column truncates whole MB: take1's 2,000,000 bytes divided by 1,048,576 is
        // about 1.9, shown as "1 MB".
        assertTrue(rows(files), rows(files).startsWith("[take1.mp4] ") && rows(files).contains("[1 MB] | [take2.mp4] "));
        assertFalse(folder.findViewById(R.id.forwardView).isShown());

        // Tapping a row selects it, which is what brings out the forward and delete actions.
        click(files.getChildAt(0));
        assertTrue(folder.findViewById(R.id.forwardView).isShown() && folder.findViewById(R.id.deleteView).isShown());
        click(folder.findViewById(R.id.forwardView));
        // Only the selected take1 is queued; take2 was never selected.
        assertEquals(List.of(take1.getPath()), queuedPaths());
        assertEquals(ForwardFileState.WAITING, state("take1.mp4"));
        assertTrue(files.getChildAt(0).findViewById(R.id.forwardFinishIcon).isShown());
        assertFalse(files.getChildAt(1).findViewById(R.id.forwardFinishIcon).isShown());
        assertFalse(folder.findViewById(R.id.forwardView).isShown());
        assertEquals("1", ((TextView) folder.findViewById(R.id.forwardNumbersTextView)).getText().toString());
        // The queue is written under "resumeForward" as soon as a file is added; the restore test
        // writes the same key before the app starts.
        assertTrue(SharedPref.INSTANCE.read("resumeForward", "").contains(take1.getPath()));

        connect();
        // The file stays WAITING until a connection exists; the core then works through it to
        // SUCCESS.
        until(() -> state("take1.mp4") == ForwardFileState.SUCCESS);

        // A file deleted from its album is gone from the phone, and the album's count with it
        click(files.getChildAt(1));
        click(folder.findViewById(R.id.deleteView));
        assertFalse(take2.exists());
        assertFalse(rows(files), rows(files).contains("take2"));
        click((View) folder.findViewById(R.id.returnImageView).getParent());
        // The album's count on the page falls from 2 to 1 once take2 is deleted from the phone.
        assertEquals("[MoJoPro] [1] | [More albums] [Other albums] | ", rows(page().findViewById(R.id.folderRecycler)));
    }

    @Test
    public void aFileIsPlayedFromItsAlbumAndFromTheQueue() throws Exception {
        File take = media("MoJoPro", "take1.mp4", 1_000_000);
        media("MoJoPro", "snap.jpg", 100_000);
        start(true);
        RecyclerView files = openAlbum(0).findViewById(R.id.folderDetailRecyclerView);
        // In this album the jpg row comes first, so child 1 is the video.
        click(files.getChildAt(1).findViewById(R.id.mediaImage));
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // A play from an album carries a media-store URI; querying it returns the row whose DATA
        // column holds the file's path.
        try (Cursor row = app.getContentResolver().query(play.getData(), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(take.getPath(), row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
        }
        click(files.getChildAt(0).findViewById(R.id.mediaImage));
        assertEquals("image/*", shadowOf(main).getNextStartedActivity().getType());

        queue(take);
        run(300);
        click(queueButton(openAlbum(0)));
        RecyclerView queue = list(R.id.folderQueueDetailRecyclerView);
        click(queue.getChildAt(0).findViewById(R.id.queueMediaImage));
        play = shadowOf(main).getNextStartedActivity();
        assertEquals("video/*", play.getType());
        // A play from the queue instead goes through the app's file provider, so it needs the
        // read-permission flag for the viewer to open the URI.
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(play.getData().toString(), play.getData().toString().startsWith("content://com.ralvevia.mojopro.provider/")
                && play.getData().getPath().endsWith("/DCIM/MoJoPro/take1.mp4"));

        // The rows' clicks are let go of with the screen.
        QueueItemViewModel row = ((QueueFragment) main.getSupportFragmentManager().findFragmentByTag("queueFragment")).queueAdapter.getItem(0);
        // The row's play click has an observer while the screen lives, and must lose it when the
        // screen is destroyed so the row does not keep the dead screen.
        assertTrue(row.getOnPlayClick().hasObservers());
        screen.pause().stop().destroy();
        assertFalse(row.getOnPlayClick().hasObservers());
    }

    @Test
    public void anAlbumOpenWhenTheScreenIsMadeAgainStillOpensTheQueueWhichComesBackToo() throws Exception {
        media("MoJoPro", "take1.mp4", 1_000_000);
        start(true);
        openAlbum(0);
        for (int turn = 0; turn < 2; turn++) { // the album alone, then with the queue it opened
            // recreate makes a new activity, so main is reassigned; every helper reads views
            // through main.
            main = (MainActivity) screen.recreate().get();
            click(queueButton(main.getSupportFragmentManager().findFragmentByTag("FolderDataFragment").requireView()));
            // The queue opens empty because nothing was queued in this test.
            assertTrue(shown(R.id.queueDialog) && shown(R.id.emptyQueue));
        }
    }

    @Test
    public void theQueueOpensFromThePageWithItsCountAndCloses() throws Exception {
        File take1 = media("MoJoPro", "take1.mp4", 2_000_000);
        File take2 = media("MoJoPro", "take2.mp4", 500_000);
        start(true);
        // The badge stays hidden while the queue is empty.
        assertFalse(page().findViewById(R.id.forwardSizeView).isShown());
        queue(take1);
        queue(take2);
        run(300);
        assertEquals("2", ((TextView) page().findViewById(R.id.forwardNumbersTextView)).getText().toString());
        assertFalse(shown(R.id.queueDialog));

        click(queueButton(page()));
        assertTrue(shown(R.id.queueDialog));
        String rows = rows(list(R.id.folderQueueDetailRecyclerView));
        // take1's 2,000,000 bytes again show as "1 MB", followed by its state button's label.
        assertTrue(rows, rows.startsWith("[take1.mp4] ") && rows.contains("[1 MB] [Pause] | [take2.mp4] "));
        assertFalse(shown(R.id.emptyQueue));
        click(view(R.id.closebtn));
        assertFalse(shown(R.id.queueDialog));
    }

    @Test
    public void queuedFilesAreSelectedOneByOneOrAllAndDeleted() throws Exception {
        File take1 = media("MoJoPro", "take1.mp4", 1_000_000);
        File take2 = media("MoJoPro", "take2.mp4", 1_000_000);
        File take3 = media("MoJoPro", "take3.mp4", 1_000_000);
        start(true);
        queue(take1);
        queue(take2);
        run(300);
        click(queueButton(page()));
        RecyclerView queue = list(R.id.folderQueueDetailRecyclerView);
        assertFalse(shown(R.id.deleteView));
        click(queue.getChildAt(0));
        assertTrue(shown(R.id.deleteView) && shown(R.id.pauseView));
        assertEquals("Select all", text(R.id.selectAllTextView));
        // Once both rows are selected, the toggle switches to "Unselect all"; deselecting both
        // below hides the actions again.
        click(queue.getChildAt(1));
        assertEquals("Unselect all", text(R.id.selectAllTextView));
        click(queue.getChildAt(1));
        click(queue.getChildAt(0));
        assertFalse(shown(R.id.deleteView));

        click(view(R.id.selectAllView));
        assertEquals("Unselect all", text(R.id.selectAllTextView));
        click(view(R.id.deleteView));
        assertTrue(sdk.getForwardManager().getList().isEmpty());
        assertTrue(shown(R.id.emptyQueue));
        // Emptying the queue hides the page's count badge once more.
        assertFalse(page().findViewById(R.id.forwardSizeView).isShown());

        // A file queued after the queue was emptied is resumed with the queue once connected.
        queue(take3);
        sdk.getForwardManager().pause(); // as the HUD does when a live starts
        connect();
        until(() -> state("take3.mp4") == ForwardFileState.SUCCESS);
    }

    @Test
    public void theSelectedFilesArePausedAndResumedByTheirState() throws Exception {
        // The 20 MB size keeps take1 in forward long enough for the disconnect to catch it partway
        // through.
        File take1 = media("MoJoPro", "take1.mp4", 20_000_000);
        File take2 = media("MoJoPro", "take2.mp4", 1_000_000);
        start(true);
        connect();
        queue(take1);
        queue(take2);
        // The connexion drops with take1 in forward, take2 waiting.
        for (int i = 0; i < 400 && state("take1.mp4") != ForwardFileState.IN_FORWARD; i++) Thread.sleep(5);
        assertEquals(SDKResult.SUCCESS, sdk.disconnect());
        until(() -> sdk.getStateManager().getConnectionState() == ConnectionState.NOT_CONNECTED);
        // After the disconnect the file that was mid-forward keeps IN_FORWARD rather than going
        // back to WAITING.
        assertEquals(ForwardFileState.IN_FORWARD, state("take1.mp4"));
        assertEquals(ForwardFileState.WAITING, state("take2.mp4"));

        click(queueButton(page()));
        click(view(R.id.selectAllView));
        click(view(R.id.pauseView));
        // Pause acts on every selected file whatever its state, both IN_FORWARD and WAITING.
        assertEquals(ForwardFileState.PAUSED, state("take1.mp4"));
        assertEquals(ForwardFileState.PAUSED, state("take2.mp4"));
        assertTrue(shown(R.id.resumeView));
        assertFalse(shown(R.id.pauseView));
        click(view(R.id.resumeView));
        // Resuming while disconnected puts both files back to WAITING, including take1 that was in
        // forward.
        assertEquals(ForwardFileState.WAITING, state("take1.mp4"));
        assertEquals(ForwardFileState.WAITING, state("take2.mp4"));

        // A row's state button: a waiting file is paused, a paused one resumed.
        RecyclerView queue = list(R.id.folderQueueDetailRecyclerView);
        // Child 1 is take2; its state button toggles by state, and its label reads "Resume" while
        // paused.
        click(queue.getChildAt(1).findViewById(R.id.stateView));
        assertEquals(ForwardFileState.PAUSED, state("take2.mp4"));
        assertEquals("Resume", ((TextView) queue.getChildAt(1).findViewById(R.id.skillTextView)).getText().toString());
        click(queue.getChildAt(1).findViewById(R.id.stateView));
        assertEquals(ForwardFileState.WAITING, state("take2.mp4"));
    }

    @Test
    public void aRowActsOnceOnATapAfterAnotherRowWasSelected() throws Exception {
        File take1 = media("MoJoPro", "take1.mp4", 1_000_000);
        File take2 = media("MoJoPro", "take2.mp4", 1_000_000);
        start(true);
        queue(take1);
        queue(take2);
        run(300);
        click(queueButton(page()));
        RecyclerView queue = list(R.id.folderQueueDetailRecyclerView);
        click(queue.getChildAt(0)); // the rows are bound anew with the selection
        // After the rebind, a tap on take2's picture must start exactly one viewer; the second
        // read returns null, which shows the rebind added no duplicate listener.
        click(queue.getChildAt(1).findViewById(R.id.queueMediaImage));
        assertTrue(shadowOf(main).getNextStartedActivity().getData().getPath().endsWith("/take2.mp4"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aFileThatFailedIsRetriedFromItsStateButton() throws Exception {
        File take = media("MoJoPro", "take1.mp4", 1_000_000);
        // Moving the file away makes the forward fail once the device is connected; moving it back
        // lets the retry succeed.
        File away = new File(take.getPath() + ".away");
        start(true);
        queue(take);
        assertTrue(take.renameTo(away));
        connect();
        until(() -> state("take1.mp4") == ForwardFileState.ERROR);
        click(queueButton(page()));
        View row = list(R.id.folderQueueDetailRecyclerView).getChildAt(0);
        assertEquals("Error", ((TextView) row.findViewById(R.id.skillTextView)).getText().toString());

        assertTrue(away.renameTo(take));
        click(row.findViewById(R.id.stateView));
        until(() -> state("take1.mp4") == ForwardFileState.SUCCESS);
    }

    @Test
    public void theQueueSavedByTheLastRunIsRestoredAndResumedOnceConnected() throws Exception {
        File take1 = media("MoJoPro", "take1.mp4", 1_000_000);
        File take2 = media("MoJoPro", "take2.mp4", 1_000_000);
        // Written before start so the app finds a saved queue at launch; the order of the list is
        // kept in the restored queue.
        SharedPref.INSTANCE.write("resumeForward", new Gson().toJson(List.of(new ForwardFile(take1, 0), new ForwardFile(take2, 0))));
        start(true);
        assertEquals(List.of(take1.getPath(), take2.getPath()), queuedPaths());
        assertEquals("2", ((TextView) page().findViewById(R.id.forwardNumbersTextView)).getText().toString());

        sdk.getForwardManager().pause(); // as the HUD does when a live starts
        connect();
        until(() -> state("take1.mp4") == ForwardFileState.SUCCESS && state("take2.mp4") == ForwardFileState.SUCCESS);
    }

    @Test
    public void theForwardedFilesAreStoredOnceEachAlsoAfterTheScreenWasLeft() throws Exception {
        File take1 = media("MoJoPro", "take1.mp4", 1_000_000);
        File take2 = media("MoJoPro", "take2.mp4", 1_000_000);
        start(true);
        connect();
        queue(take1);
        until(() -> forwarded().contains("take1.mp4"));
        // Leaves and returns without destroying the activity, so the same screen must not store
        // take1 again when take2 completes.
        screen.pause().stop().restart().resume(); // the user leaves the app and comes back
        run(300);
        queue(take2);
        until(() -> forwarded().contains("take2.mp4"));
        // Each file appears exactly once in the stored list, in the order the files were
        // forwarded.
        assertEquals(List.of("take1.mp4", "take2.mp4"), forwarded());
    }

    @Test
    public void aRunningForwardShowsItsProgressInANotificationUntilItEnds() throws Exception {
        // 600,000,000 bytes keeps the forward running long enough for progress to show;
        // start(false) because no page view is read.
        File take = media("MoJoPro", "take1.mp4", 600_000_000);
        start(false);
        connect();
        queue(take);
        // peek leaves the intent queued; the next line takes it off.
        until(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyBoundService.class.getName(), started.getComponent().getClassName());
        // Robolectric records a started service without creating it, so the test builds it from
        // the same intent to run its notification code.
        MyBoundService service = Robolectric.buildService(MyBoundService.class, started).create().get();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        until(() -> notificationText(notifications, R.id.mediaNameNotification).equals("take1.mp4"));
        // 600,000,000 divided by 1,048,576 is about 572.2, shown truncated as "572 MB".
        assertEquals("572 MB", notificationText(notifications, R.id.sizeTextNotification));
        // The notification's views are inflated from its contentView so the progress bar can be
        // read.
        until(() -> ((ProgressBar) shadowOf(notifications).getNotification(1).contentView.apply(app, null)
                .findViewById(R.id.progressBarNotification)).getProgress() > 0);

        // The forward ends when its last file leaves the queue.
        sdk.getForwardManager().remove(sdk.getForwardManager().getList().get(0));
        // Removing the only file ends the forward; the service then stops itself and its
        // notification is cleared.
        until(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    private String notificationText(NotificationManager notifications, int id) {
        Notification shown = shadowOf(notifications).getNotification(1);
        // An absent notification gives an empty string, so until keeps polling instead of throwing
        // before the notification is posted.
        return shown == null ? "" : ((TextView) shown.contentView.apply(app, null).findViewById(id)).getText().toString();
    }

    /** The names of the files the app stored as forwarded. */
    private List<String> forwarded() {
        // The "[]" default gives an empty list when nothing has been stored yet.
        ForwardFile[] stored = new Gson().fromJson(SharedPref.INSTANCE.read("listOfForwardedFile", "[]"), ForwardFile[].class);
        return Arrays.stream(stored).map(f -> f.file.getName()).collect(Collectors.toList());
    }

    private List<String> queuedPaths() {
        // Paths in queue order, which the restore test compares against the order it saved.
        return sdk.getForwardManager().getList().stream().map(f -> f.file.getPath()).collect(Collectors.toList());
    }
}
