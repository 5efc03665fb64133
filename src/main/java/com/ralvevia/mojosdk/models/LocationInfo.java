/*
 * Snapshot of a location status with its latitude and longitude, readable only through getters
 * once built.
 */
package com.ralvevia.mojosdk.models;

public class LocationInfo {
    private DeviceInfo.LocationStatus locationStatus;
    private double longitude;
    private double latitude;

    /**
     * Latitude comes before longitude in the parameters, while the fields are declared and
     * assigned in the opposite order, so callers must follow the parameter order.
     */
    public LocationInfo(final DeviceInfo.LocationStatus locationStatus, final double latitude, final double longitude)
    {
        this.locationStatus = locationStatus;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public DeviceInfo.LocationStatus getLocationStatus() { return this.locationStatus; }
    public double getLongitude() { return this.longitude; }
    public double getLatitude() { return this.latitude; }
}
