/*
 * Start-up tests built on AppTest's launch, each checking which screen is left showing. Without a
 * saved connexion the empty-connexions screen shows. With one, MainActivity has both fragments
 * added and video capture is active. With permissions refused, the splash stays and shows its
 * settings button and permission text.
 */
package com.ralvevia.mojopro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ralvevia.mojopro.connexions.emptyConnexionsActivity.EmptyConnexionsActivity;
import com.ralvevia.mojopro.splash.SplashActivity;
import com.ralvevia.mojosdk.MoJoSDK;
import com.ralvevia.mojosdk.enums.VideoCaptureState;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void withoutConnexionTheEmptyConnexionsScreenShows() throws Exception {
        Activity shown = launch(true).get();
        assertTrue(shown instanceof EmptyConnexionsActivity);
    }

    @Test
    public void withAConnexionTheMainScreenShowsTheHudAndThePreview() throws Exception {
        haveConnexion();
        MainActivity main = (MainActivity) launch(true).get();
        // The extra second lets the SDK's threads and the main looper run before the capture state
        // is read.
        idle(1000);
        assertTrue(main.getHudFragment().isAdded());
        assertTrue(main.getCameraSettingsFragment().isAdded());
        assertEquals(VideoCaptureState.ACTIVE, MoJoSDK.getInstance().getStateManager().getVideoCaptureState());
    }

    @Test
    public void refusedPermissionsKeepTheSplashAndPointToTheSettings() throws Exception {
        // launch(false) denies every requested permission, so no later activity replaces the
        // splash.
        SplashActivity splash = (SplashActivity) launch(false).get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.settingsButton).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.requirePermissionText).getVisibility());
    }
}
