package com.ralvevia.mojosdk.enums;

/**
 * Enums describing possible audio capture states.
 */
public enum AudioCaptureState {
    /**
     * Audio capture is not running.
     */
    INACTIVE,
    ACTIVE,
    ACTIVE_WITH_LOOPBACK,
    CONFIGURING
}
