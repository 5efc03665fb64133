package com.ralvevia.mojosdk.enums;

/**
 * Enums describing a selected type of recording.
 */
public enum RecordMode {
    /**
     * Recording through the platform's own recorder.
     */
    NATIVE,
    RALVEVIA
}
