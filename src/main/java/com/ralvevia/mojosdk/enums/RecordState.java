package com.ralvevia.mojosdk.enums;

/**
 * Enums describing recording states.
 */
public enum RecordState {
    /**
     * No recording in progress.
     */
    INACTIVE,
    STARTING,
    RUNNING,
    PAUSED,
    STOPPING
}
