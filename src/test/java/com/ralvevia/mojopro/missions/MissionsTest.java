/*
 * Drives the app's mission screens under Robolectric on a connected server, mostly a Manager one,
 * and checks what the user sees: the popup, the mission sheet, the details and the Missions page.
 * Each test first calls connect, which fills the shared screen and main fields that every other
 * helper reads. The SDK works on its own threads, so after each tap or connection a test calls
 * pass to let both the looper and those threads run. Only then does it look up fragments by tag or
 * class, count the pager's pages and read the views' texts.
 */
package com.ralvevia.mojopro.missions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevia.mojopro.AppTest;
import com.ralvevia.mojopro.MainActivity;
import com.ralvevia.mojopro.R;
import com.ralvevia.mojopro.connexions.missionsManagerFragment.MissionsFragment;
import com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission.DetailMissionActivity;
import com.ralvevia.mojopro.connexions.missionsManagerFragment.detailMission.DetailMissionFragment;
import com.ralvevia.mojopro.utils.SharedPref;
import com.ralvevia.mojosdk.MoJoSDK;
import com.ralvevia.mojosdk.configuration.ServerProfile;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.factories.ProfileFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Missions (J46-J50) on a Manager connexion: the popup that comes up with the connexion, the mission sheet, the
 * details (a dialog in landscape, DetailMissionActivity in portrait) and the Missions page.
 */
public class MissionsTest extends AppTest {

    /**
     * Each call returns the SDK singleton, so the tests keep no reference that could outlive an
     * app restart between tests.
     */
    private static MoJoSDK sdk() {
        return MoJoSDK.getInstance();
    }

    /**
     * Kept alongside main so that a test can drive the lifecycle of the very screen it inspects,
     * as the state-saving test does.
     */
    private ActivityController<? extends Activity> screen;
    private MainActivity main;

    /** The main screen, connected to a Manager server (the core stand-in then serves missions.json). */
    private void connectManager() throws Exception {
        connect(ServerProfile.ServerType.Manager);
    }

    /**
     * Order matters: the profile must be added before its id can be found and selected, and a
     * server must be selected before connect. haveConnexion and launch come from AppTest.
     */
    private void connect(ServerProfile.ServerType type) throws Exception {
        haveConnexion();
        screen = launch(true);
        main = (MainActivity) screen.get();
        ServerProfile profile = ProfileFactory.createServerProfile(app);
        profile.name = "Desk";
        profile.serverType = type;
        profile.ipAddress = "manager.example.com";
        profile.deviceIdentifier = "phone-1";
        profile.password = "secret_1";
        assertEquals(SDKResult.SUCCESS, sdk().addServerProfile(profile));
        // The SDK assigns the id, so it is found by name; get() throws NoSuchElementException if
        // no profile is named "Desk".
        String id = sdk().getConfiguration().serverProfiles.stream().filter(p -> p.name.equals("Desk")).findAny().get().id;
        assertEquals(SDKResult.SUCCESS, sdk().selectServerProfile(id));
        assertEquals(SDKResult.SUCCESS, sdk().connect());
        // One second of looper and wall time, 50 steps of 20 ms, so that the connection completes
        // and its missions reach the main screen.
        pass(1000);
    }

    /** Lets the main looper's clock run (delayed posts too) while the SDK's threads work. */
    private static void pass(long millis) throws InterruptedException {
        // Each step advances the looper clock by 20 ms and then sleeps 20 ms of real time, so
        // delayed posts and SDK threads progress together; pass(300) runs 15 steps, and a duration
        // that is not a multiple of 20 rounds up (pass(30) runs 2 steps, 40 ms).
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Returns null when no fragment has that tag, which the tests use to assert that a dialog has
     * closed.
     */
    private Fragment fragment(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Counts by class rather than by tag, so zero means that no instance is left, whatever tag it
     * was shown with.
     */
    private long count(Class<?> type) {
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).count();
    }

    /** Taps a mission row of the popup, then an action of the sheet that opens. */
    private void tapInPopup(int row, int action) throws InterruptedException {
        // row is a child position among the laid-out views, which matches the mission order only
        // while every row is on screen.
        RecyclerView list = main.findViewById(R.id.missionDialog).findViewById(R.id.missionsRecyclerView);
        list.getChildAt(row).performClick();
        pass(300);
        // requireView throws if the sheet has not been created yet, which is why a pass comes
        // between the two taps.
        fragment("MissionBottomDialogFragment").requireView().findViewById(action).performClick();
        pass(300);
    }

    private View detail() {
        return fragment("DetailMissionFragment").requireView();
    }

    /**
     * Null when no MissionsFragment is attached; callers that chain requireView on it expect the
     * page to exist.
     */
    private MissionsFragment missionsPage() {
        return (MissionsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(MissionsFragment.class::isInstance).findAny().orElse(null);
    }

    @Test
    public void aManagerConnexionBringsItsMissionsInThePopup() throws Exception {
        connectManager();
        View popup = main.findViewById(R.id.missionDialog);
        assertEquals(View.VISIBLE, popup.getVisibility());
        // texts (from AppTest) joins the bracketed texts: the header, then the three missions in
        // server order.
        assertEquals("[Missions] [Harbour fire] [City marathon] [Council vote] ", texts(popup));
        // Six pages without a selected mission; a selection raises the count to seven.
        assertEquals(6, main.getPagerAdapter().getCount());
        assertNull(missionsPage());
    }

    @Test
    public void anotherServerBringsNoMissions() throws Exception {
        connect(ServerProfile.ServerType.StreamHub);
        assertNull(fragment("MissionDialogFragment"));
        assertEquals(View.GONE, main.findViewById(R.id.missionDialog).getVisibility());
    }

    @Test
    public void selectingAMissionFromItsSheetAddsTheMissionsPage() throws Exception {
        connectManager();
        // Row 1 is the second mission, whose identifier is "mission-2".
        tapInPopup(1, R.id.selectTextView);
        assertEquals("mission-2", sdk().getCurrentMission().identifier);
        assertNull(fragment("MissionBottomDialogFragment"));
        // The popup closes on a delay, so two more seconds pass before its absence is checked.
        pass(2000);
        assertNull(fragment("MissionDialogFragment"));
        assertEquals(7, main.getPagerAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.missionLayoutLand).getVisibility());
        View page = missionsPage().requireView();
        assertEquals("[Missions] [Harbour fire] [City marathon] [Council vote] ", texts(page));
        RecyclerView rows = page.findViewById(R.id.missionsRecyclerView);
        // Only the selected row, index 1 here, shows the selection icon.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.iconMissionSelect).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iconMissionSelect).getVisibility());
    }

    @Test
    public void disconnectingRemovesTheMissionsPageAndClosesItsSheet() throws Exception {
        connectManager();
        tapInPopup(2, R.id.selectTextView);
        pass(2000);
        // Page 3 is shown without animation before the Missions page's rows are read and tapped.
        main.getViewPageLand().setCurrentItem(3, false);
        pass(300);
        RecyclerView rows = missionsPage().requireView().findViewById(R.id.missionsRecyclerView);
        rows.getChildAt(0).performClick();
        pass(300);
        assertTrue(fragment("MissionBottomDialogFragment").isAdded());

        assertEquals(SDKResult.SUCCESS, sdk().disconnect());
        pass(1000);
        assertEquals(6, main.getPagerAdapter().getCount());
        assertNull(missionsPage());
        assertNull(fragment("MissionBottomDialogFragment"));
        // After a disconnection the landscape mission layout is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.missionLayoutLand).getVisibility());
    }

    @Test
    public void theDetailsOfAMissionShowItsTitleAndDescription() throws Exception {
        connectManager();
        // Row 0 is "Harbour fire"; opening its details also dismisses the sheet.
        tapInPopup(0, R.id.detailTextView);
        assertEquals(1, count(DetailMissionFragment.class));
        assertNull(fragment("MissionBottomDialogFragment"));
        String shown = texts(detail());
        assertTrue(shown, shown.contains("[Harbour fire]"));
        assertTrue(shown, shown.contains("[Cover the fire at the north dock from the east quay.]"));
        detail().findViewById(R.id.closeBtn).performClick();
        pass(300);
        assertEquals(0, count(DetailMissionFragment.class));
        // Opening and closing the details does not make the mission current.
        assertNull(sdk().getCurrentMission());
    }

    @Test
    public void aCommentTypedInTheDetailsIsSavedWithTheMission() throws Exception {
        connectManager();
        tapInPopup(2, R.id.detailTextView);
        ((EditText) detail().findViewById(R.id.commenterEditText)).setText("Steps blocked, film from the square");
        // The comment reaches the SDK within 300 ms of typing, with no save button, at index 2,
        // the same position as row 2.
        pass(300);
        assertEquals("Steps blocked, film from the square", sdk().getMissions()[2].missionComment);
        detail().findViewById(R.id.closeBtn).performClick();
        pass(300);
        // Reopening the same mission's details shows the stored comment again.
        tapInPopup(2, R.id.detailTextView);
        assertEquals("Steps blocked, film from the square",
                ((EditText) detail().findViewById(R.id.commenterEditText)).getText().toString());
    }

    @Test
    public void aMissionSelectedFromItsDetailsBecomesCurrent() throws Exception {
        connectManager();
        tapInPopup(1, R.id.detailTextView);
        detail().findViewById(R.id.selectBtn).performClick();
        pass(300);
        assertEquals("mission-2", sdk().getCurrentMission().identifier);
        // Selecting from the details also closes them, before the popup's delayed close.
        assertEquals(0, count(DetailMissionFragment.class));
        pass(2000);
        assertNull(fragment("MissionDialogFragment"));
        assertEquals(7, main.getPagerAdapter().getCount());
    }

    @Test
    public void leavingTheAppJustAfterSelectingFromTheDetailsDoesNotCrashIt() throws Exception {
        connectManager();
        tapInPopup(1, R.id.detailTextView);
        detail().findViewById(R.id.selectBtn).performClick();
        pass(300);
        // The state is saved before the popup's delayed close runs, so that close has to happen
        // without a fragment transaction failing on saved state.
        screen.pause().stop().saveInstanceState(new Bundle());
        assertTrue(main.getSupportFragmentManager().isStateSaved());
        pass(2000);
        assertNull(fragment("MissionDialogFragment"));
    }

    @Test
    public void inPortraitTheDetailsAreAScreenThatCommentsAndSelects() throws Exception {
        // Written before connecting so that the popup is built for portrait and offers the
        // portrait details action.
        SharedPref.INSTANCE.write("orientation", "Portrait");
        connectManager();
        tapInPopup(0, R.id.detailTextViewPortrait);
        List<Intent> opened = new ArrayList<>();
        // Drains every intent started for a result and keeps those with request code 88, so that
        // exactly one details screen is expected.
        for (IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (next.requestCode == 88) opened.add(next.intent);
        }
        assertEquals(1, opened.size());
        assertEquals(DetailMissionActivity.class.getName(), opened.get(0).getComponent().getClassName());
        // The details activity is built from the very intent main started, as the system would
        // launch it.
        ActivityController<DetailMissionActivity> details = Robolectric.buildActivity(DetailMissionActivity.class, opened.get(0)).setup();
        View screen = details.get().getWindow().getDecorView();
        assertTrue(texts(screen).contains("[Harbour fire]"));

        ((EditText) screen.findViewById(R.id.commenterEditText)).setText("Wind from the west");
        // The comment reaches the SDK synchronously here, with no pass in between.
        assertEquals("Wind from the west", sdk().getMissions()[0].missionComment);
        screen.findViewById(R.id.selectBtn).performClick();
        assertTrue(details.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details.get()).getResultCode());
        assertEquals("mission-1", sdk().getCurrentMission().identifier);

        // Hands the details activity's result back to main as the framework would, which triggers
        // the popup's close and the extra page.
        shadowOf(main).receiveResult(opened.get(0), Activity.RESULT_OK, shadowOf(details.get()).getResultIntent());
        pass(2500);
        assertNull(fragment("MissionDialogFragment"));
        assertEquals(7, main.getPagerAdapter().getCount());
    }

    @Test
    public void detailsWithoutAMissionCloseAtOnce() throws Exception {
        connectManager();
        // An empty arguments bundle carries no mission, so the fragment dismisses itself right
        // after it is shown.
        DetailMissionFragment details = new DetailMissionFragment();
        details.setArguments(new Bundle());
        details.show(main.getSupportFragmentManager(), "DetailMissionFragment");
        pass(300);
        assertEquals(0, count(DetailMissionFragment.class));
    }
}
