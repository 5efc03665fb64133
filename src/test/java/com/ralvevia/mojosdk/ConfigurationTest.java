/*
 * Exercises the SDK's configuration API on the SDK that SdkTest starts. Live, server and store
 * profiles each go through add, update, select and remove. A profile that is still selected cannot
 * be removed until another one is selected, and an invalid profile is refused on add. Profiles are
 * found by name after adding because the SDK assigns their ids. A frame rate change leaves the
 * configuration needing a reload, and the reload then applies the new rate to the current video
 * input.
 */
package com.ralvevia.mojosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralvevia.mojosdk.configuration.Configuration;
import com.ralvevia.mojosdk.configuration.LiveProfile;
import com.ralvevia.mojosdk.configuration.ServerProfile;
import com.ralvevia.mojosdk.configuration.StoreProfile;
import com.ralvevia.mojosdk.enums.ConfigState;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.factories.ProfileFactory;

import org.junit.Test;

/** Profiles and frame rate, written through the core into calib_appli.conf. */
public class ConfigurationTest extends SdkTest {

    @Test
    public void startsWithTheShippedConfiguration() {
        Configuration configuration = sdk.getConfiguration();
        assertEquals("default", configuration.selectedLiveProfile.id);
        assertEquals("default", configuration.selectedStoreProfile.id);
        assertNull(configuration.selectedServerProfile);
        // The frame rate is a string with a comma decimal separator.
        assertEquals("30,0", configuration.videoFramerate);
        // Two inputs, matching the back and front cameras that PhoneCameras registers.
        assertEquals(2, sdk.getCaptureManager().getAvailableVideoInputs().size());
    }

    @Test
    public void addsUpdatesSelectsAndRemovesLiveProfiles() {
        LiveProfile profile = ProfileFactory.createLiveProfile(activity);
        profile.name = "Night";
        assertEquals(SDKResult.SUCCESS, sdk.addLiveProfile(profile));
        // The copy read back from the configuration carries the id that the SDK assigned, which
        // the update and remove calls need.
        LiveProfile added = sdk.getConfiguration().liveProfiles.stream().filter(p -> p.name.equals("Night")).findAny().get();
        added.videoResolution = "AUTO_16_9_1080pMAX";
        added.videoBitrateControl = 8000;
        assertEquals(SDKResult.SUCCESS, sdk.updateLiveProfile(added.id, added));
        assertEquals("AUTO_16_9_1080pMAX", sdk.getConfiguration().getLiveProfile(added.id).videoResolution);
        assertEquals(SDKResult.SUCCESS, sdk.selectLiveProfile(added.id));
        assertEquals(added.id, sdk.getConfiguration().selectedLiveProfile.id);
        // GENERIC_BAD_INPUT because the profile is still selected; it can be removed only after
        // "default" is selected again.
        assertEquals(SDKResult.GENERIC_BAD_INPUT, sdk.removeLiveProfile(added.id));
        assertEquals(SDKResult.SUCCESS, sdk.selectLiveProfile("default"));
        assertEquals(SDKResult.SUCCESS, sdk.removeLiveProfile(added.id));
        assertNull(sdk.getConfiguration().getLiveProfile(added.id));

        // The removed profile is re-added with a bitrate of 50000, which validation refuses.
        added.videoBitrateControl = 50000;
        assertEquals(SDKResult.GENERIC_VALIDATION_FAILED, sdk.addLiveProfile(added));
    }

    @Test
    public void addsUpdatesSelectsAndRemovesServerProfiles() {
        assertEquals(SDKResult.SUCCESS, sdk.addServerProfile(server("Studio", ServerProfile.ServerType.StreamHub)));
        ServerProfile studio = sdk.getConfiguration().getServerProfile(serverId("Studio"));
        studio.ipAddress = "10.0.0.8";
        assertEquals(SDKResult.SUCCESS, sdk.updateServerProfile(studio.id, studio));
        assertEquals("10.0.0.8", sdk.getConfiguration().getServerProfile(studio.id).ipAddress);
        assertEquals("", sdk.getConfiguration().getServerProfile(studio.id).aesKey);
        assertEquals(SDKResult.SUCCESS, sdk.selectServerProfile(studio.id));
        assertEquals(studio.id, sdk.getConfiguration().selectedServerProfile.id);
        assertEquals(SDKResult.GENERIC_BAD_INPUT, sdk.removeServerProfile(studio.id));
        assertEquals(SDKResult.SUCCESS, sdk.addServerProfile(server("Backup", ServerProfile.ServerType.Manager)));
        assertEquals(SDKResult.SUCCESS, sdk.removeServerProfile(serverId("Backup")));
        // Of "Studio" and "Backup", only "Studio" remains.
        assertEquals(1, sdk.getConfiguration().serverProfiles.size());

        ServerProfile invalid = server("Bad", ServerProfile.ServerType.StreamHub);
        // An empty password fails validation on add.
        invalid.password = "";
        assertEquals(SDKResult.GENERIC_VALIDATION_FAILED, sdk.addServerProfile(invalid));
    }

    @Test
    public void addsUpdatesSelectsAndRemovesStoreProfilesAndSetsTheFrameRate() {
        StoreProfile profile = ProfileFactory.createStoreProfile(activity);
        profile.name = "Archive";
        assertEquals(SDKResult.SUCCESS, sdk.addStoreProfile(profile));
        StoreProfile added = sdk.getConfiguration().storeProfiles.stream().filter(p -> p.name.equals("Archive")).findAny().get();
        added.audioChannel = "Stereo";
        assertEquals(SDKResult.SUCCESS, sdk.updateStoreProfile(added.id, added));
        assertEquals("Stereo", sdk.getConfiguration().getStoreProfile(added.id).audioChannel);
        assertEquals(SDKResult.SUCCESS, sdk.selectStoreProfile(added.id));
        assertEquals(SDKResult.GENERIC_BAD_INPUT, sdk.removeStoreProfile(added.id));
        assertEquals(SDKResult.SUCCESS, sdk.selectStoreProfile("default"));
        assertEquals(SDKResult.SUCCESS, sdk.removeStoreProfile(added.id));
        assertNull(sdk.getConfiguration().getStoreProfile(added.id));

        added.videoResolution = "800x600";
        // A resolution of "800x600" fails validation.
        assertEquals(SDKResult.GENERIC_VALIDATION_FAILED, sdk.addStoreProfile(added));

        assertEquals(SDKResult.SUCCESS, sdk.setVideoFramerate("25,0"));
        assertEquals("25,0", sdk.getConfiguration().videoFramerate);
        // An unsupported rate is refused as bad input, not as a validation failure.
        assertEquals(SDKResult.GENERIC_BAD_INPUT, sdk.setVideoFramerate("24,0"));
    }

    @Test
    public void reloadsOnlyAChangedConfiguration() throws InterruptedException {
        // With nothing changed there is nothing to reload, so the call returns GENERIC_BAD_STATE.
        assertEquals(SDKResult.GENERIC_BAD_STATE, sdk.reloadConfiguration());
        assertEquals(SDKResult.SUCCESS, sdk.setVideoFramerate("25,0"));
        assertEquals(ConfigState.NEED_RELOAD, state.getConfigState());
        assertEquals(SDKResult.SUCCESS, sdk.reloadConfiguration());
        await(state.rxConfigState(), ConfigState.DONE);
        // getFPS reports thousandths of a frame per second, so "25,0" shows as 25000 once the
        // reload reaches the camera.
        eventually(() -> sdk.getCaptureManager().getCurrentVideoInput().currentConfiguration.getFPS() == 25000);
    }
}
