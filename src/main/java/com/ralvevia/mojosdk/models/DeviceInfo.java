package com.ralvevia.mojosdk.models;

public class DeviceInfo {

    /**
     * The numeric values do not rise with the charge. VERY_LOW is 0, VERY_VERY_LOW is 8 and EMPTY
     * is 9, so order levels by the enum constant and not by value.
     */
    public enum BatteryLevel{
        /** Constant for battery in charging state*/
        CHARGING(6),

        /** Battery level is above 95%*/
        FULL(5),

        /** Battery value is between 80% and 95%*/
        VERY_HIGH(4),

        /** Battery value is between 60% and 80%*/
        HIGH(3),

        /** Battery value is between 25% and 60%*/
        MEDIUM(2),

        /** Battery value is between 10% and 25%*/
        LOW(1),

        /** Battery value is between 5% and 10%*/
        VERY_LOW(0),

        /** Battery value is between 2% and 5%*/
        VERY_VERY_LOW(8),

        /** Battery is empty or equal to 0%*/
        EMPTY(9);

        public final Integer value;

        BatteryLevel(final Integer value) {
            this.value = value;
        }
    }

    public BatteryLevel batteryLevel;

    public enum CellularType {
        NONE("None"),
        CELLULAR_2G("2G"),
        CELLULAR_3G("3G"),
        CELLULAR_4G("4G"),
        CELLULAR_5G("5G");

        public final String value;

        CellularType(final String value) {
            this.value = value;
        }
    }
    public CellularType cellularType;

    /**
     * Here the values rise as free space falls. UNKNOWN is 0 and sits outside that scale.
     */
    public enum DiskSpaceLevel{
        /** Free space cannot be measured.*/
        UNKNOWN(0),

        /** Limit below which it is probable that encoding will be affected (< 5%)*/
        EMPTY(1),

        /** Free space is very low (< 10%)*/
        ALMOST_EMPTY(2),

        /** Limit below which issues could start be encountered (< 30%)*/
        MEDIUM(3),

        /** Free space is less than 70%*/
        SLIGHTLY_FULL(4),

        /** Disk is almost full (> 90%)*/
        ALMOST_FULL(5),

        /** Disk is full (> 95%)*/
        FULL(6);

        public final Integer value;

        DiskSpaceLevel(final Integer value) {
            this.value = value;
        }
    }

    public DiskSpaceLevel internalStorageLevel;
    public DiskSpaceLevel externalStorageLevel;

    public enum LocationStatus {
        /** Constant for Location disabled */
        DISABLE,
        /** Constant for location not available*/
        INVALID,
        /** Constant for Location available */
        VALID
    }

    public LocationStatus locationStatus;

    // Available if locationStatus is VALID
    public Double locationLatitude;
    public Double locationLongitude;

    /**
     * Each field starts at its "nothing known" constant. Latitude and longitude stay null until
     * locationStatus is VALID.
     */
    public DeviceInfo()
    {
        this.batteryLevel = BatteryLevel.EMPTY;
        this.cellularType = CellularType.NONE;
        this.internalStorageLevel = DiskSpaceLevel.UNKNOWN;
        this.externalStorageLevel = DiskSpaceLevel.UNKNOWN;
        this.locationStatus = LocationStatus.DISABLE;
    }
}
