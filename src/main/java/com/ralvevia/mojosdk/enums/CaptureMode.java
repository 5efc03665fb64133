package com.ralvevia.mojosdk.enums;

/**
 * Enums describing a possible type of active capture.
 */
public enum CaptureMode {
    /**
     * Capture feeds a live stream.
     */
    LIVE,
    RECORD
}
