package com.ralvevia.mojosdk.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.ralvevia.mojosdk.managers.PermissionManager;
import com.ralvevia.mojosdk.models.DeviceInfo;
import com.ralvevia.mojosdk.utils.Logger;

/**
 * Follows the GPS position while the app is in the foreground and stores it in the preferences
 * InfoService reads: LOCATION_STATUS as a DeviceInfo.LocationStatus name, LONGITUDE and LATITUDE
 * as raw long bits of doubles.
 */
public class LocationService implements LocationListener {

    private PermissionManager permissionManager;
    private LocationManager locationManager;
    private SharedPreferences sharedPreferences;

    public LocationService(Context context, PermissionManager permissionManager) {
        this.permissionManager = permissionManager;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        sharedPreferences = context.getSharedPreferences("MOJO_SDK_SHARED_PREFS", Context.MODE_PRIVATE);
    }

    /**
     * Without the location permission or an enabled GPS the status is DISABLE. Otherwise the last
     * known position is stored (INVALID when there is none) and updates follow.
     */
    @SuppressLint("MissingPermission")
    public void startGeolocation() {
        if (!permissionManager.checkLocation() || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Logger.d(this, "Geolocation disabled");
            saveStatus(DeviceInfo.LocationStatus.DISABLE);
            return;
        }
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            // Goes through the listener path so a cached position is stored exactly as a live one,
            // with status VALID.
            onLocationChanged(last);
        } else {
            saveStatus(DeviceInfo.LocationStatus.INVALID);
        }
        // Updates come at most every 10 s (10000 ms) and only after a move of at least 10 m,
        // delivered on the main thread.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, this, Looper.getMainLooper());
    }

    public void stopGeolocation() {
        // Only stops updates; the stored status and position stay as last written.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // One editor writes status and both coordinates, so they change together.
        sharedPreferences.edit()
                .putString("LOCATION_STATUS", DeviceInfo.LocationStatus.VALID.name())
                .putLong("LONGITUDE", Double.doubleToRawLongBits(location.getLongitude()))
                .putLong("LATITUDE", Double.doubleToRawLongBits(location.getLatitude()))
                .apply();
    }

    @Override
    public void onProviderDisabled(String provider) {
        saveStatus(DeviceInfo.LocationStatus.DISABLE);
    }

    @Override
    public void onProviderEnabled(String provider) {
        // A newly enabled GPS has no fix yet, so the status is INVALID until onLocationChanged
        // runs.
        saveStatus(DeviceInfo.LocationStatus.INVALID);
    }

    // Abstract before API 30, so it is implemented for older devices.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    private void saveStatus(DeviceInfo.LocationStatus status) {
        sharedPreferences.edit().putString("LOCATION_STATUS", status.name()).apply();
    }
}
