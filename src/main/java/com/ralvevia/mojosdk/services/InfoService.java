/*
 * Gathers device state (battery, cellular generation, storage fill and a stored location) into one
 * shared DeviceInfo and hands it to mjm. It also requests cellular, Wi-Fi and Ethernet networks
 * and reports each one's arrival and loss to mjm. start() waits for the phone-state permission
 * stream to emit true before it requests networks, starts a refresh that runs at once and then
 * every 100 seconds, and registers a battery receiver. A display-info listener installed one
 * second later can overwrite the cellular type between refreshes. stop() cancels the timer,
 * network requests and receiver.
 */
package com.ralvevia.mojosdk.services;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.managers.CoreManager;
import com.ralvevia.mojosdk.managers.PermissionManager;
import com.ralvevia.mojosdk.models.DeviceInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class InfoService {

    private Context context;

    private PermissionManager permissionManager;
    private CoreManager mjm;

    /**
     * Set by registerBatteryChangedBroadcastReceiver and nulled on unregister, so a stop() before
     * start(), or a second stop(), unregisters nothing.
     */
    private BatteryChangedBroadcastReceiver batteryChangedBroadcastReceiver;

    /**
     * Holds the permission subscription made in start(); stop() leaves it untouched.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Kept apart from compositeDisposable so that stop() can cancel only the periodic refresh.
     */
    private CompositeDisposable deviceInfoTimerCompositeDisposable = new CompositeDisposable();

    private SharedPreferences sharedPreferences;

    /**
     * Posted from the battery receiver; observers see the raw level, the charging flag and the
     * derived bucket.
     */
    public MutableLiveData<Integer> batteryLevelPercentageLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isBatteryChargingLiveData = new MutableLiveData<>();
    public MutableLiveData<DeviceInfo.BatteryLevel> batteryLevelLiveData = new MutableLiveData<>();

    /**
     * Mutated in place by the refresh and by the display-info listener, and the same instance is
     * passed to mjm each time.
     */
    DeviceInfo deviceInfo = new DeviceInfo();

    /**
     * Starts at 100, so until the first battery broadcast arrives the refresh reports FULL.
     */
    private int batteryLevelPercentage = 100;

    private boolean isBatteryCharging = false;

    private ConnectivityManager connection_manager;

    /**
     * Each callback handed to requestNetwork goes through track(), so stop() can unregister
     * exactly those.
     */
    private final List<ConnectivityManager.NetworkCallback> networkCallbacks = new ArrayList<>();

    /**
     * Last interface name seen for each transport, used by onLost when the manager no longer
     * returns link properties for the lost network.
     */
    private String tmpLinkCel;
    private String tmpLinkWifi;
    private String tmpLinkEth;


    public InfoService(Context context, PermissionManager permissionManager, CoreManager mjm) {
        this.context = context;
        this.permissionManager = permissionManager;


        this.mjm = mjm;
        // The location keys read in collectAndSetDeviceInfo come from this private preferences
        // file.
        sharedPreferences = context.getSharedPreferences("MOJO_SDK_SHARED_PREFS", Context.MODE_PRIVATE);

        connection_manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


    }

    public SDKResult start() {

        compositeDisposable.add(

                permissionManager
                        .requestPhoneState()
                        .filter(aBoolean -> aBoolean)
                        .subscribe(aBoolean -> {

                            // Runs only after a true permission result, because of the filter
                            // above; a false result starts nothing.
                            forceConnectionToMobile();
                            startDeviceInfoTimer();
                            registerBatteryChangedBroadcastReceiver();

                        })
        );


        // Posted to the main looper regardless of the permission result, one second after start()
        // returns.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                networkListener();
            }
        }, 1000);

        return SDKResult.SUCCESS;
    }


    private void startDeviceInfoTimer() {

        // interval(0, 100, SECONDS) emits immediately and then every 100 seconds, so the first
        // DeviceInfo is pushed right after the permission is granted.
        deviceInfoTimerCompositeDisposable.add(
                Observable
                        .interval(0, 100, TimeUnit.SECONDS)
                        .subscribe(aLong -> collectAndSetDeviceInfo())
        );


    }

    public SDKResult stop() {

        deviceInfoTimerCompositeDisposable.clear();

        // Unregisters every callback recorded by track(), then empties the list so a later start()
        // records a fresh set.
        for (ConnectivityManager.NetworkCallback callback : networkCallbacks) connection_manager.unregisterNetworkCallback(callback);
        networkCallbacks.clear();

        unregisterBatteryChangedBroadcastReceiver();

        return SDKResult.SUCCESS;
    }


    private void collectAndSetDeviceInfo() {


        // A missing key falls back to DISABLE; a stored string that is not a LocationStatus name
        // makes valueOf throw.
        DeviceInfo.LocationStatus loc = DeviceInfo.LocationStatus.valueOf(sharedPreferences.getString("LOCATION_STATUS", DeviceInfo.LocationStatus.DISABLE.name()));
        // Coordinates are stored as the raw long bits of a double, so they are decoded with
        // longBitsToDouble; a missing key gives 0.0.
        double lng = Double.longBitsToDouble(sharedPreferences.getLong("LONGITUDE", 0));
        double lat = Double.longBitsToDouble(sharedPreferences.getLong("LATITUDE", 0));


        deviceInfo.locationStatus = loc;
        deviceInfo.locationLongitude = lng;
        deviceInfo.locationLatitude = lat;

        // Reads the fields last written by the battery receiver, not a fresh battery query.
        deviceInfo.batteryLevel = getBatteryLevel(batteryLevelPercentage, isBatteryCharging);
        // Overwrites any 5G or 4G value set by the display-info listener with the data network
        // type as of this tick.
        deviceInfo.cellularType = getNetworkCellularType(context);

        deviceInfo.internalStorageLevel = getPrimaryStorageFreeSpaceLevel();
        deviceInfo.externalStorageLevel = getSecondaryStorageFreeSpaceLevel();


        // Pushes the same mutable object every time, not a copy.
        mjm.setDeviceInfo(deviceInfo);
    }

    /**
     * Charging takes priority over the level. Example: 45% while not charging falls in 31..49 and
     * gives LOW. A level of 0, a negative level or one above 100 matches no range and gives EMPTY.
     */
    private DeviceInfo.BatteryLevel getBatteryLevel(int batteryLevelPercentage, boolean isBatteryCharging) {

        if (isBatteryCharging) return DeviceInfo.BatteryLevel.CHARGING;

        if (batteryLevelPercentage == 100) return DeviceInfo.BatteryLevel.FULL;

        if (isBetween(batteryLevelPercentage, 80, 99)) return DeviceInfo.BatteryLevel.VERY_HIGH;

        if (isBetween(batteryLevelPercentage, 60, 79)) return DeviceInfo.BatteryLevel.HIGH;

        if (isBetween(batteryLevelPercentage, 50, 59)) return DeviceInfo.BatteryLevel.MEDIUM;

        if (isBetween(batteryLevelPercentage, 31, 49)) return DeviceInfo.BatteryLevel.LOW;

        if (isBetween(batteryLevelPercentage, 21, 30)) return DeviceInfo.BatteryLevel.VERY_LOW;

        if (isBetween(batteryLevelPercentage, 1, 20))
            return DeviceInfo.BatteryLevel.VERY_VERY_LOW;

        return DeviceInfo.BatteryLevel.EMPTY;
    }


    private DeviceInfo.CellularType getCellularType(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            return getCellularType(telephonyManager.getNetworkType());
        } catch (SecurityException exception) {
            return null;
        }


    }


    /**
     * Uses the override network type from display info, which can report 5G NSA or LTE carrier
     * aggregation where the plain data network type would not.
     */
    private void networkListener() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(new PhoneStateListener() {

            @Override
            public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    Log.d("TAG_NETWORK", "network availble : permission manqued");
                    permissionManager.requestPhoneState();
                    return;
                }
                // NR NSA, NR NSA mmWave and LTE Advanced Pro overrides all count as 5G; LTE CA
                // counts as 4G; any other override leaves the current cellular type unchanged.
                if (telephonyDisplayInfo.getOverrideNetworkType() == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA ||
                        telephonyDisplayInfo.getOverrideNetworkType() == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_ADVANCED_PRO ||
                        telephonyDisplayInfo.getOverrideNetworkType() == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE) {
                    Log.d("TAG_NETWORK", "cellular type is CX  : CELLULAR_5G");
                    deviceInfo.cellularType = DeviceInfo.CellularType.CELLULAR_5G;
                    // Pushes at once instead of waiting up to 100 seconds for the next refresh.
                    mjm.setDeviceInfo(deviceInfo);
                } else if (telephonyDisplayInfo.getOverrideNetworkType() == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_CA) {
                    Log.d("TAG_NETWORK", "cellular type is CX  : CELLULAR_4G");
                    deviceInfo.cellularType = DeviceInfo.CellularType.CELLULAR_4G;
                    mjm.setDeviceInfo(deviceInfo);
                }

            }

        },
                PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED);
    }


    /**
     * Both branches end in the same data-network-type lookup, so the result depends only on that
     * type and not on which transport is active.
     */
    private DeviceInfo.CellularType getNetworkCellularType(Context context) {

        Network network = connection_manager.getActiveNetwork();

        NetworkCapabilities networkCapabilities = connection_manager.getNetworkCapabilities(network);
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (networkCapabilities != null &&
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            // Cellular
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                mTelephonyManager.getDataNetworkType();
            }
            return getCellularType(mTelephonyManager.getDataNetworkType());

        } else {
            // Other transport or no active network
            return getCellularType(mTelephonyManager.getDataNetworkType());

        }

    }


    /**
     * Buckets the platform network-type code into a generation. Example: NETWORK_TYPE_HSPAP gives
     * CELLULAR_3G, and an unknown code, including 0, gives NONE.
     */
    private DeviceInfo.CellularType getCellularType(int networkType) {
        switch (networkType) {
            // 4G
            case 18:
            // Literal 18 is grouped with LTE as 4G.
            case TelephonyManager.NETWORK_TYPE_LTE:
                Log.d("TAG_NETWORK", "cellular type is CX getCellularType  : CELLULAR_4G");

                return DeviceInfo.CellularType.CELLULAR_4G;

            // 3G
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return DeviceInfo.CellularType.CELLULAR_3G;

            // 2G
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return DeviceInfo.CellularType.CELLULAR_2G;

            // 5G
            case 20: // NETWORK_TYPE_NR
                return DeviceInfo.CellularType.CELLULAR_5G;

            default:
                return DeviceInfo.CellularType.NONE;
        }
    }


    /**
     * Issues three separate requests, for cellular, Wi-Fi and Ethernet, each requiring internet
     * capability. The integer 0, 1 or 2 passed to mjm identifies the transport in both
     * setAvailableNetwork and removeNetwork.
     */
    private void forceConnectionToMobile() {

        NetworkRequest.Builder cellBuilder = new NetworkRequest.Builder();
        cellBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        cellBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        // Only the cellular request checks for a missing connectivity service; the later requests
        // call the manager directly.
        if (connection_manager != null) {
            connection_manager.requestNetwork(cellBuilder.build(), track(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    LinkProperties properties = connection_manager.getLinkProperties(network);
                    // Recorded so that onLost can still name the interface after the manager drops
                    // the network's link properties.
                    tmpLinkCel = properties.getInterfaceName();
                    Log.d("TAG_CELL", "requestNetwork cellular onAvailable() " + properties.getInterfaceName());
                    Log.d("TAG_CELL", "requestNetwork network.getNetworkHandle(): " + network.getNetworkHandle());
                    // Passes the interface name and the network handle, tagged 0 for cellular.
                    mjm.setAvailableNetwork(tmpLinkCel, network.getNetworkHandle(), 0);
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    Log.d("TAG_CELL", "requestNetwork cellular onCapabilitiesChanged()");

                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    Log.d("TAG_CELL", "requestNetwork cellular onLinkPropertiesChanged()" + linkProperties.getInterfaceName());
                    // Keeps the fallback name current if the interface changes while the network
                    // stays up.
                    tmpLinkCel = linkProperties.getInterfaceName();
                }

                @Override
                public void onLosing(Network network, int maxMsToLive) {
                    Log.d("TAG_CELL", "requestNetwork cellular onLosing()");
                }

                @Override
                public void onLost(Network network) {
                    // The lost network's properties may already be gone; in that case the last
                    // recorded interface name is used.
                    LinkProperties linkProperties = connection_manager.getLinkProperties(network);
                    if (linkProperties != null) {
                        Log.d("TAG_CELL", "requestNetwork cellular onLost() " + linkProperties.getInterfaceName());
                        mjm.removeNetwork(linkProperties.getInterfaceName(), 0);
                    } else {
                        Log.d("TAG_CELL", "requestNetwork cellular onLost() " + tmpLinkCel);
                        mjm.removeNetwork(tmpLinkCel, 0);
                    }
                }
            }));
        }

        NetworkRequest.Builder wifiBuilder = new NetworkRequest.Builder();
        wifiBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        wifiBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

        connection_manager.requestNetwork(wifiBuilder.build(), track(new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(Network network) {
                LinkProperties properties = connection_manager.getLinkProperties(network);
                tmpLinkWifi = properties.getInterfaceName();
                Log.d("TAG_WIFI", "requestNetwork wifi onAvailable() " + properties.getInterfaceName());
                // Same flow as cellular, tagged 1 for Wi-Fi.
                mjm.setAvailableNetwork(tmpLinkWifi, network.getNetworkHandle(), 1);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                Log.d("TAG_WIFI", "requestNetwork wifi onCapabilitiesChanged()");
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                Log.d("TAG_WIFI", "requestNetwork wifi onLinkPropertiesChanged()");
                tmpLinkWifi = linkProperties.getInterfaceName();

            }

            @Override
            public void onLosing(Network network, int maxMsToLive) {
                Log.d("TAG_WIFI", "requestNetwork wifi onLosing()");
            }

            @Override
            public void onLost(Network network) {
                // Falls back to tmpLinkWifi when the manager returns null for the lost network.
                LinkProperties linkProperties = connection_manager.getLinkProperties(network);
                if (linkProperties != null) {
                    Log.d("TAG_WIFI", "requestNetwork wifi onLost() " + linkProperties.getInterfaceName());
                    mjm.removeNetwork(linkProperties.getInterfaceName(), 1);
                } else {
                    Log.d("TAG_WIFI", "requestNetwork wifi onLost() " + tmpLinkWifi);
                    mjm.removeNetwork(tmpLinkWifi, 1);
                }
            }

        }));


        NetworkRequest.Builder ethernetBuilder = new NetworkRequest.Builder();
        ethernetBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        ethernetBuilder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
        connection_manager.requestNetwork(ethernetBuilder.build(), track(new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(Network network) {
                LinkProperties properties = connection_manager.getLinkProperties(network);
                tmpLinkEth = properties.getInterfaceName();

                Log.d("TAG_ETH", "requestNetwork ethernet onAvailable() " + properties.getInterfaceName());
                // Same flow as cellular, tagged 2 for Ethernet.
                mjm.setAvailableNetwork(tmpLinkEth, network.getNetworkHandle(), 2);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                Log.d("TAG_ETH", "requestNetwork ethernet onCapabilitiesChanged()");
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                Log.d("TAG_ETH", "requestNetwork ethernet onLinkPropertiesChanged()");
                tmpLinkEth = linkProperties.getInterfaceName();
            }

            @Override
            public void onLosing(Network network, int maxMsToLive) {
                Log.d("TAG_ETH", "requestNetwork ethernet onLosing()");
            }

            @Override
            public void onLost(Network network) {
                // Falls back to tmpLinkEth when the manager returns null for the lost network.
                LinkProperties linkProperties = connection_manager.getLinkProperties(network);
                if (linkProperties != null) {
                    Log.d("TAG_ETH", "requestNetwork ethernet onLost() " + linkProperties.getInterfaceName());
                    mjm.removeNetwork(linkProperties.getInterfaceName(), 2);
                } else {
                    Log.d("TAG_ETH", "requestNetwork ethernet onLost() " + tmpLinkEth);
                    mjm.removeNetwork(tmpLinkEth, 2);
                }
            }

        }));

    }

    /**
     * Records the callback before it is handed to requestNetwork, so stop() can release it later.
     */
    private ConnectivityManager.NetworkCallback track(ConnectivityManager.NetworkCallback callback) {
        networkCallbacks.add(callback);
        return callback;
    }

    private DeviceInfo.DiskSpaceLevel getPrimaryStorageFreeSpaceLevel() {
        return getStorageFreeSpaceLevel(getPrimaryStorageFreeSpacePercentage());
    }

    private float getPrimaryStorageFreeSpacePercentage() {

        final File path = Environment.getExternalStorageDirectory();
        // Usable bytes over total bytes, as a percentage. Example: 32 GB usable of 64 GB gives 50,
        // which maps to SLIGHTLY_FULL.
        return (float) path.getUsableSpace() / path.getTotalSpace() * 100f;
    }


    private DeviceInfo.DiskSpaceLevel getSecondaryStorageFreeSpaceLevel() {
        return getStorageFreeSpaceLevel(getSecondaryStorageFreeSpacePercentage());
    }

    private float getSecondaryStorageFreeSpacePercentage() {

        // The returned array can hold null entries for volumes that are not available, hence the
        // null filter.
        File[] files = ContextCompat.getExternalFilesDirs(context, null);
        // Picks the first removable volume among the app's external file dirs.
        Optional<File> storage = Arrays.stream(files)
                .filter(e -> e != null)
                .filter(e -> Environment.isExternalStorageRemovable(e))
                .findFirst();

        if (storage.isPresent()) {
            return (float) ((File) storage.get()).getUsableSpace() / ((File) storage.get()).getTotalSpace() * 100f;
        }

        // No removable volume gives 0, which getStorageFreeSpaceLevel maps to UNKNOWN.
        return 0;
    }

    /**
     * The percentage is free space, so a high value means a nearly empty disk. Example: 85 gives
     * ALMOST_EMPTY and 15 gives FULL. Zero, negative values and NaN (which fails every comparison)
     * fall through to UNKNOWN.
     */
    private DeviceInfo.DiskSpaceLevel getStorageFreeSpaceLevel(float percentage) {

        if (percentage > 95)
            return DeviceInfo.DiskSpaceLevel.EMPTY;

        if (percentage > 80)
            return DeviceInfo.DiskSpaceLevel.ALMOST_EMPTY;

        if (percentage > 60)
            return DeviceInfo.DiskSpaceLevel.MEDIUM;

        if (percentage > 40)
            return DeviceInfo.DiskSpaceLevel.SLIGHTLY_FULL;

        if (percentage > 20)
            return DeviceInfo.DiskSpaceLevel.ALMOST_FULL;

        if (percentage > 0 && percentage <= 20)
            return DeviceInfo.DiskSpaceLevel.FULL;

        return DeviceInfo.DiskSpaceLevel.UNKNOWN;
    }

    private void registerBatteryChangedBroadcastReceiver() {
        batteryChangedBroadcastReceiver = new BatteryChangedBroadcastReceiver();
        // ACTION_BATTERY_CHANGED is sticky, so the receiver is expected to get the current state
        // soon after registering.
        context.registerReceiver(batteryChangedBroadcastReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private void unregisterBatteryChangedBroadcastReceiver() {
        if (batteryChangedBroadcastReceiver != null) context.unregisterReceiver(batteryChangedBroadcastReceiver);
        batteryChangedBroadcastReceiver = null;
    }

    /**
     * Both bounds are inclusive: isBetween(20, 1, 20) is true.
     */
    public static boolean isBetween(int x, int lower, int upper) {
        return lower <= x && x <= upper;
    }


    /**
     * Keeps the outer class's battery fields current for the refresh and publishes them to the
     * LiveData fields.
     */
    private class BatteryChangedBroadcastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // The raw EXTRA_LEVEL is used directly as the percentage; if the extra is missing the
            // level becomes 0.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging, so it is bucketed as CHARGING rather than FULL.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

            batteryLevelPercentage = level;
            isBatteryCharging = isCharging;

            // postValue is used so the update is delivered to observers on the main thread.
            batteryLevelPercentageLiveData.postValue(batteryLevelPercentage);
            isBatteryChargingLiveData.postValue(isBatteryCharging);
            batteryLevelLiveData.postValue(getBatteryLevel(batteryLevelPercentage, isBatteryCharging));
        }


    }

}
