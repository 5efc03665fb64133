/*
 * Base class for the SDK tests. Before each test it starts the SDK the way the app does, on a
 * phone that has already granted camera, audio and phone-state permissions. It registers the
 * cameras first, hands the SDK an activity, initializes the SDK, and blocks until both the
 * permission callback and the started state arrive. After each test it stops the preview if one is
 * running. Its helpers wait on Rx state streams or poll a condition, and connect adds, selects and
 * connects a profile named "Studio".
 */
package com.ralvevia.mojosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ralvevia.mojosdk.configuration.ServerProfile;
import com.ralvevia.mojosdk.enums.ConnectionState;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.factories.ProfileFactory;
import com.ralvevia.mojosdk.managers.OnPermissionGranted;
import com.ralvevia.mojosdk.managers.StateManager;
import com.ralvevia.mojosdk.views.VideoPreview;

import io.reactivex.Observable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the SDK as the app does, on a phone that granted what it asks for. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {

    /**
     * Receives the SDK's permission answer; the latch counts down only when permission is granted,
     * so a refusal makes startSdk time out.
     */
    public static class PermissionActivity extends Activity implements OnPermissionGranted {
        final CountDownLatch granted = new CountDownLatch(1);

        @Override
        public void onPermissionGranted(boolean isGranted) {
            if (isGranted) granted.countDown();
        }
    }

    protected PermissionActivity activity;
    protected MoJoSDK sdk;
    protected StateManager state;

    @Before
    public void startSdk() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        // Granted ahead of time, so the SDK's permission request succeeds without a prompt.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // Must come before initialize, which lists the cameras.
        PhoneCameras.register(application);
        activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // The activity handed to the SDK is the one whose latch startSdk waits on.
        sdk = MoJoSDK.getInstance(activity);
        sdk.initialize(application);
        // Fails the setup if no grant arrives within 10 seconds.
        assertTrue(activity.granted.await(10, TimeUnit.SECONDS));
        state = sdk.getStateManager();
        await(state.rxIsSDKStarted(), true);
    }

    @After
    public void stopPreview() {
        // Skipped when the state says the preview cannot be stopped, as when it was never started.
        if (state.canStopPreview()) sdk.stopPreview();
    }

    protected static <T> void await(Observable<T> states, T expected) {
        // Blocks until the stream emits the expected value; after 10 seconds without it,
        // blockingFirst throws the timeout error.
        states.filter(expected::equals).timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    protected static void eventually(BooleanSupplier condition) throws InterruptedException {
        // Checks up to 100 times, 100 ms apart (about 10 s), then asserts once more so a condition
        // that never held fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        assertTrue(condition.getAsBoolean());
    }

    /** Shows the preview view, which registers itself with the SDK, then starts the preview. */
    protected void startPreview() {
        // Running the looper afterwards lets the view attach and register before startPreview is
        // called.
        activity.setContentView(new VideoPreview(activity, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SDKResult.SUCCESS, sdk.startPreview());
    }

    protected static ServerProfile server(String name, ServerProfile.ServerType type) {
        ServerProfile profile = ProfileFactory.createServerProfile(RuntimeEnvironment.getApplication());
        profile.name = name;
        profile.serverType = type;
        profile.ipAddress = "hub.example.com";
        profile.deviceIdentifier = "phone-1";
        profile.password = "secret_1";
        return profile;
    }

    protected String serverId(String name) {
        // Throws if no profile has that name; with duplicate names, any one of them may be
        // returned.
        return sdk.getConfiguration().serverProfiles.stream().filter(profile -> profile.name.equals(name)).findAny().get().id;
    }

    protected void connect(ServerProfile.ServerType type) {
        // Always adds a profile named "Studio", so a test that calls this after adding another
        // "Studio" may select either profile.
        assertEquals(SDKResult.SUCCESS, sdk.addServerProfile(server("Studio", type)));
        assertEquals(SDKResult.SUCCESS, sdk.selectServerProfile(serverId("Studio")));
        assertEquals(SDKResult.SUCCESS, sdk.connect());
        await(state.rxConnectionState(), ConnectionState.CONNECTED);
    }
}
