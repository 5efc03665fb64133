package com.ralvevia.mojosdk.enums;

/**
 * Enums describing the lifecycle stages of the SDK core.
 */
public enum CoreStatus {
    /**
     * Core is not running.
     */
    OFF,
    STARTING,
    STOPPING,
    ON,
    TESTING_BANDWIDTH,
    ERROR,
    CONFIGURING,
    INITIALIZED,
    PAUSED
}
