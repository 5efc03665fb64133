/*
 * Builds fresh server, live and store profiles filled with fixed default values, returning a new
 * object on each call. The server profile takes its device identifier from the Bluetooth adapter
 * name, while the live and store profiles read their display name from a string resource through
 * the given context.
 */
package com.ralvevia.mojosdk.factories;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.ralvevia.mojosdk.R;
import com.ralvevia.mojosdk.configuration.LiveProfile;
import com.ralvevia.mojosdk.configuration.ServerProfile;
import com.ralvevia.mojosdk.configuration.StoreProfile;

/**
 * Provides ServerProfile, LiveProfile and StoreProfile.
 */
public class ProfileFactory {
    /**
     * Creates ServerProfile.
     * @param context Application context.
     * @return Newly created ServerProfile.
     */
    public static ServerProfile createServerProfile(Context context) {
        // Stays empty when there is no Bluetooth adapter or the adapter reports no name.
        String btDeviceName = "";
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, so both checks are needed
        // before the name is used.
        if (bluetoothAdapter != null && bluetoothAdapter.getName() != null) {
            btDeviceName = bluetoothAdapter.getName();
            // Removes every space, so an adapter named "Tab A" gives the identifier "TabA".
            btDeviceName = btDeviceName.replace(" ", "");
        }

        final ServerProfile serverProfile = new ServerProfile();
        serverProfile.id = "new";
        serverProfile.serverType = ServerProfile.ServerType.StreamHub;
        serverProfile.name = "";
        serverProfile.deviceIdentifier = btDeviceName;
        serverProfile.channelProfileId = "AUTO";
        serverProfile.ipAddress = "";
        serverProfile.atpPort = 7900;
        serverProfile.sipPort = 8886;
        serverProfile.username = "ralvevia";
        serverProfile.password = "<default-password>";
        serverProfile.aesKeyEnabled = false;
        // A new profile starts with encryption off and an empty key.
        serverProfile.aesKey = "";
        serverProfile.autoConnectEnabled = true;
        serverProfile.lastConnectionDate = null;

        return serverProfile;
    }

    /**
     * Creates LiveProfile.
     * @param context Application context.
     * @return Newly created LiveProfile.
     */
    public static LiveProfile createLiveProfile(Context context) {
        final LiveProfile LiveProfile = new LiveProfile();
        LiveProfile.id = "";
        // Read from the profile_new resource, so the name follows the device language.
        LiveProfile.name = context.getResources().getString(R.string.profile_new);
        // These five video and audio defaults equal those in createStoreProfile; change both
        // together to keep them aligned.
        LiveProfile.videoResolution = "1280x720";
        LiveProfile.videoEncodingMode = "h264";
        LiveProfile.videoQualityLevel = "BETTER_FLOW";
        LiveProfile.audioChannel = "Mono";
        LiveProfile.audioQualityLevel = "64kbps";
        // Delay, bonding mode and bitrate settings are set only for live profiles, not in
        // createStoreProfile.
        LiveProfile.delay = 3000;
        LiveProfile.bondingMode = "STANDARD";
        LiveProfile.videoBitrateControl = 4500;
        LiveProfile.videoBitrateMode = "VBR";

        return LiveProfile;
    }

    /**
     * Creates StoreProfile.
     * @param context Application context.
     * @return Newly created StoreProfile.
     */
    public static StoreProfile createStoreProfile(Context context) {
        final StoreProfile storeProfile = new StoreProfile();
        // Left empty here, whereas createServerProfile starts its profile with the id "new".
        storeProfile.id = "";
        storeProfile.name = context.getResources().getString(R.string.profile_new);
        storeProfile.videoResolution = "1280x720";
        storeProfile.videoEncodingMode = "h264";
        storeProfile.videoQualityLevel = "BETTER_FLOW";
        storeProfile.audioChannel = "Mono";
        storeProfile.audioQualityLevel = "64kbps";

        return storeProfile;
    }
}
