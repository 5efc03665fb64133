package com.ralvevia.mojosdk.enums;

/**
 * Enums describing live streaming states.
 */
public enum LiveState {
    /**
     * No live stream in progress.
     */
    INACTIVE,
    STARTING,
    TESTING_BANDWIDTH,
    RUNNING,
    STOPPING
}
