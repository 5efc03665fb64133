package com.ralvevia.mojosdk.enums;

/**
 * Enums describing the current connection state of the SDK.
 */
public enum ConnectionState {
    /**
     * Initial state before any connection attempt.
     */
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING
}
