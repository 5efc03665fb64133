package com.ralvevia.mojosdk.enums;

/**
 * Enums describing possible video capture states.
 */
public enum VideoCaptureState {
    /**
     * Video capture is not running.
     */
    INACTIVE,
    ACTIVE,
    CONFIGURING
}
