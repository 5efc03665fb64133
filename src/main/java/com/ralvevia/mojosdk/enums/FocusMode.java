package com.ralvevia.mojosdk.enums;

/**
 * Enums describing possible camera focus modes.
 */
public enum FocusMode {
    /**
     * Single-shot automatic focus.
     */
    AUTO,
    CONTINUOUS_VIDEO,
    OFF,
    CONTINUOUS_PICTURE,
    INFINITY,
    MACRO,
    EDOF
}
