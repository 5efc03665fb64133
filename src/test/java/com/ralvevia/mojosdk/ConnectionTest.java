/*
 * Covers what travels over the server connection, on the SDK that SdkTest starts. Each test
 * connects through SdkTest.connect, which returns only once the state is CONNECTED. The tests
 * check the connect and disconnect cycle with the configuration reload it leaves pending, the
 * forward queue sending a waiting file once connected, and the mission list of a Manager server.
 * Observers subscribe before each action so that the event the action fires is not missed.
 */
package com.ralvevia.mojosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvevia.mojosdk.configuration.Configuration;
import com.ralvevia.mojosdk.configuration.ServerProfile;
import com.ralvevia.mojosdk.enums.ConfigState;
import com.ralvevia.mojosdk.enums.ConnectionState;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.models.ForwardFile;
import com.ralvevia.mojosdk.models.Mission;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;

/** What goes through the server connection: the connection itself, the forward queue, missions. */
public class ConnectionTest extends SdkTest {

    @Test
    public void connectsToTheSelectedServerProfile() throws InterruptedException {
        // Before any connection, disconnect fails with GENERIC_BAD_STATE, and connect fails with
        // CORE_INVALID_ARGUMENT because no server profile is selected.
        assertEquals(SDKResult.GENERIC_BAD_STATE, sdk.disconnect());
        assertEquals(SDKResult.CORE_INVALID_ARGUMENT, sdk.connect());
        long start = System.currentTimeMillis();
        connect(ServerProfile.ServerType.StreamHub);
        // The selection still waits for its reload through the connection's status updates.
        assertEquals(ConfigState.NEED_RELOAD, state.getConfigState());
        eventually(() -> {
            // A new Configuration is read from the media path each time, so the check sees what
            // was written to disk rather than the SDK's copy in memory.
            ServerProfile server = new Configuration(sdk.getMediaPath()).selectedServerProfile;
            // start is truncated to whole seconds, so a date saved without milliseconds still
            // passes; for example 12345 ms becomes 12000.
            return server.lastConnectionDate != null && server.lastConnectionDate.getTime() >= start / 1000 * 1000;
        });
        assertEquals(SDKResult.SUCCESS, sdk.reloadConfiguration());
        await(state.rxConfigState(), ConfigState.DONE);
        assertEquals(SDKResult.SUCCESS, sdk.disconnect());
        await(state.rxConnectionState(), ConnectionState.NOT_CONNECTED);
    }

    @Test
    public void forwardsAFileOnceConnected() throws IOException {
        File file = new File(sdk.getMediaPath().getMediaDirPath(), "report.mp4");
        // 600000 zero bytes make a file of a known size to forward.
        Files.write(file.toPath(), new byte[600_000]);
        ForwardFile report = new ForwardFile(file, 1);
        // Subscribed before the file is queued, so the success event cannot fire before the
        // observer exists.
        TestObserver<ForwardFile> success = sdk.getForwardReactiveListener().onFileSuccess().test();
        assertEquals(SDKResult.SUCCESS, sdk.getForwardManager().add(report));
        // The file waits in the queue until a server is connected.
        assertEquals(ForwardFile.ForwardFileState.WAITING, sdk.getForwardManager().getList().get(0).state);
        connect(ServerProfile.ServerType.StreamHub);
        success.awaitCount(1);
        assertEquals(report.id, success.values().get(0).id);
        assertEquals(ForwardFile.ForwardFileState.SUCCESS, sdk.getForwardManager().getList().get(0).state);

        TestObserver<ForwardFile> error = sdk.getForwardReactiveListener().onFileError().test();
        // A file that does not exist fails, and the failed entry can still be retried.
        assertEquals(SDKResult.SUCCESS, sdk.getForwardManager().add(new ForwardFile(new File(file.getParent(), "gone.mp4"), 1)));
        error.awaitCount(1);
        assertTrue(sdk.getForwardManager().canRetry(error.values().get(0)));
    }

    @Test
    public void listsSelectsAndCommentsTheMissionsOfAManagerServer() {
        // No missions are listed before a Manager server is connected.
        assertEquals(0, sdk.getMissions().length);
        connect(ServerProfile.ServerType.Manager);
        Mission[] missions = sdk.getMissions();
        assertEquals(3, missions.length);
        TestObserver<Boolean> selected = sdk.getReactiveListener().onMissionSelected().test();
        assertEquals(SDKResult.SUCCESS, sdk.setCurrentMission(missions[1].identifier));
        // The selection event carries true.
        selected.awaitCount(1).assertValue(true);
        assertEquals(missions[1].identifier, sdk.getCurrentMission().identifier);
        TestObserver<Boolean> changed = sdk.getReactiveListener().onMissionsListChanged().test();
        assertEquals(SDKResult.SUCCESS, sdk.setMissionWithComment(missions[1].identifier, "On site at nine"));
        changed.awaitCount(1);
        assertEquals("On site at nine", sdk.getMissions()[1].missionComment);
        // An identifier that matches no mission is refused.
        assertEquals(SDKResult.CORE_INVALID_ARGUMENT, sdk.setCurrentMission("unknown"));
    }
}
