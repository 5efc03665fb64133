/*
 * Drives the HUD's live controls in the running app and checks two things: the SDK's live and
 * forward states, and what the screen shows. Most tests call start() and then connect() before the
 * start button is touched. startLive bundles that order with the wait for a running live. Waits go
 * through until(...) with a condition read from the SDK state manager or from the views.
 * Thread.sleep is used where real time must pass, and the main looper's idleFor where only its
 * clock must move.
 */
package com.ralvevia.mojopro.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.ralvevia.mojopro.MainActivity;
import com.ralvevia.mojopro.R;
import com.ralvevia.mojosdk.enums.ForwardState;
import com.ralvevia.mojosdk.enums.LiveState;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.models.ForwardFile;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetwork;

/** Live from the HUD on the Live page (J01-J04), on a connected server. */
public class LiveTest extends HudTest {

    /**
     * Reads the live state from the SDK's state manager on every call, so conditions given to
     * until see its current value.
     */
    private LiveState live() {
        return sdk.getStateManager().getLiveState();
    }

    /**
     * Order matters here: connect() follows start(), and the start button is clicked only once
     * connected. The wait needs both the RUNNING state and the stop button shown, so the screen
     * has caught up with the SDK before a test goes on.
     */
    private void startLive() throws Exception {
        start();
        connect();
        click(R.id.buttonStart);
        until(() -> live() == LiveState.RUNNING && shown(R.id.buttonStop));
    }

    @Test
    public void startsALive() throws Exception {
        startLive();
        // Once running, the start button and the drawer are hidden while the record button shows.
        assertFalse(shown(R.id.buttonStart));
        assertFalse(shown(R.id.drawerRecyclerView));
        assertTrue(shown(R.id.buttonRecord));
    }

    @Test
    public void aScreenMadeAgainNoLongerFollowsTheLive() throws Exception {
        start();
        // The activity shown before the recreate is kept so its views can still be checked after
        // the live starts on the new one.
        MainActivity before = main;
        main = (MainActivity) controller.recreate().get();
        // The old screen's queue dialog is made visible by hand. The last assertion finds it still
        // visible, so starting the live did not reach that old screen's views.
        before.getBinding().queueDialog.setVisibility(View.VISIBLE);
        connect();
        click(R.id.buttonStart);
        until(() -> live() == LiveState.RUNNING);
        assertFalse(shown(R.id.drawerRecyclerView));
        assertEquals(View.VISIBLE, before.getBinding().queueDialog.getVisibility());
    }

    @Test
    public void aRunningForwardIsPausedForTheLiveAndGoesOnWhenRestartedAfterIt() throws Exception {
        start();
        connect();
        File file = new File(sdk.getMediaPath().getMediaDirPath(), "report.mp4");
        // setLength makes a 40,000,000-byte file without writing its data, big enough for the
        // forward to still be under way when the live starts.
        try (RandomAccessFile sparse = new RandomAccessFile(file, "rw")) {
            sparse.setLength(40_000_000L); // about 3 s of forward
        }
        assertEquals(SDKResult.SUCCESS, sdk.getForwardManager().add(new ForwardFile(file, 1)));
        // The live is started only once the forward is ACTIVE, so the forward is interrupted
        // part-way.
        until(() -> sdk.getStateManager().getForwardState() == ForwardState.ACTIVE);
        click(R.id.buttonStart);
        until(() -> live() == LiveState.RUNNING);
        // Progress below 100 shows the forward was stopped before it finished, and the on-screen
        // message tells the user why.
        assertEquals(ForwardState.INACTIVE, sdk.getStateManager().getForwardState());
        assertTrue(sdk.getForwardManager().getList().get(0).progress < 100);
        assertTrue(texts(main.getWindow().getDecorView()).contains(main.getString(R.string.stopForwardWhenStartLiveMessage)));

        // After the live, the forward goes on from the "Restart forwarding?" sheet.
        click(R.id.buttonStop);
        Thread.sleep(600); // past the click throttle
        // The first tap only asked for confirmation; this second one, after the throttle, stops
        // the live.
        click(R.id.buttonStop);
        until(() -> live() == LiveState.INACTIVE);
        // The restart sheet is found through its fragment tag, and its button is tapped by its
        // text.
        tap(main.getSupportFragmentManager().findFragmentByTag("stopForwardDialogFragment").requireView(), "Restart");
        until(() -> sdk.getStateManager().getForwardState() == ForwardState.ACTIVE);
        // SUCCESS on the first queue entry shows the paused forward went on to complete.
        until(() -> sdk.getForwardManager().getList().get(0).state == ForwardFile.ForwardFileState.SUCCESS);
    }

    @Test
    public void stopsALiveOnASecondTapWithinTwoSeconds() throws Exception {
        startLive();
        click(R.id.buttonStop);
        // A single tap only shows the confirm label.
        assertTrue(shown(R.id.buttonConfirmStopTextView));
        // idleFor moves the main looper's clock by two seconds without real waiting. The label is
        // then gone and the live still runs, so a tap after the window does not stop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(shown(R.id.buttonConfirmStopTextView));
        assertEquals(LiveState.RUNNING, live());
        Thread.sleep(600); // past the click throttle
        // Once the window has passed, two fresh taps separated by the throttle are needed: one
        // shows the confirm label again and one stops the live.
        click(R.id.buttonStop);
        Thread.sleep(600);
        click(R.id.buttonStop);
        until(() -> live() == LiveState.INACTIVE && shown(R.id.buttonStart));
        assertFalse(shown(R.id.buttonStop));
    }

    @Test
    public void cancelsALiveThatIsStarting() throws Exception {
        start();
        connect();
        // performClick is called on the view directly, and the wait ends at the first state other
        // than INACTIVE, so the cancel can land before the live is RUNNING.
        view(R.id.buttonStart).performClick();
        until(() -> live() != LiveState.INACTIVE);
        // the circle stands where the start button was while the live starts
        view(R.id.connectingCircle).performClick();
        // Cancelling brings the live back to INACTIVE and the start button back on screen.
        until(() -> live() == LiveState.INACTIVE && shown(R.id.buttonStart));
    }

    @Test
    public void showsTheLinkDetailsAndTheStreamBitrate() throws Exception {
        startLive();
        // Tapping the bitrate opens the link details panel; with no network handed to the SDK yet,
        // both links read Off.
        click(R.id.bitRateLiveTextLand);
        assertTrue(shown(R.id.videoDetail));
        until(() -> text(R.id.wifiStatusTextView).equals("Off") && text(R.id.cellularStatusTextView).equals("Off"));

        // The phone's networks come up: the SDK's three requests (cellular, Wi-Fi, Ethernet) give them to the core
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(3, shadowOf(connectivity).getNetworkCallbacks().size());
        // id starts at 100 and is pre-incremented, so the three networks get ids 101, 102 and 103
        // and interfaces if101 to if103.
        int id = 100;
        for (ConnectivityManager.NetworkCallback request : shadowOf(connectivity).getNetworkCallbacks()) {
            Network network = ShadowNetwork.newInstance(++id);
            LinkProperties link = new LinkProperties();
            link.setInterfaceName("if" + id);
            // Link properties are set before onAvailable, so the interface name is there when the
            // callback reports the network.
            shadowOf(connectivity).setLinkProperties(network, link);
            request.onAvailable(network);
        }
        until(() -> text(R.id.wifiStatusTextView).equals("On") && text(R.id.cellularStatusTextView).equals("On"));
        click(R.id.videoDetail);
        assertFalse(shown(R.id.videoDetail));
        // After the panel closes, the bitrate label is waited on until its value ends in bps.
        until(() -> text(R.id.bitRateLiveTextLand).endsWith("bps"));
    }

    @Test
    public void showsTheBatteryInTheStatusBar() throws Exception {
        start();
        ImageView icon = (ImageView) view(R.id.levelBatteryImageLand);
        // At 45 and discharging, the label shows 45% and the icon is the 30 drawable.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        until(() -> text(R.id.levelBatteryLand).equals("45%"));
        // getCreatedFromResId compares the drawable by the resource it was loaded from.
        assertEquals(R.drawable.ic_battery_30_black, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // One point higher but charging, the icon turns to the charging drawable, so the status
        // and not only the level picks it.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 46)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        until(() -> text(R.id.levelBatteryLand).equals("46%"));
        assertEquals(R.drawable.ic_battery_charging_full_black, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
