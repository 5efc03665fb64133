package com.ralvevia.mojosdk;

/**
 * Video capture state as the app reads it: RUNNING once the camera's repeating request is
 * accepted (VideoCaptureState.ACTIVE).
 */
public enum CaptureState {
    /**
     * Declared in lifecycle order, so ordinal() rises from INACTIVE to RUNNING.
     */
    INACTIVE,
    CONFIGURING,
    RUNNING
}
