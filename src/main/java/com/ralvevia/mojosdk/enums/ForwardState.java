package com.ralvevia.mojosdk.enums;

/**
 * Enums describing forwarding states.
 */
public enum ForwardState {
    /**
     * No forwarding in progress.
     */
    INACTIVE,
    STARTING,
    ACTIVE,
    STOPPING
}
