package com.ralvevia.mojosdk.enums;

/**
 * Enums describing possible camera white balance modes.
 */
public enum WhiteBalanceMode {
    /**
     * Automatic white balance is disabled.
     */
    OFF,
    AUTO,
    INCANDESCENT,
    FLUORESCENT,
    WARM_FLUORESCENT,
    DAYLIGHT,
    CLOUDY_DAYLIGHT,
    TWILIGHT,
    SHADE
}
