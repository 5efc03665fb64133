package com.ralvevia.mojosdk.enums;

/**
 * Enums describing intercom states.
 */
public enum IntercomState {
    /**
     * Intercom is not in use.
     */
    INACTIVE,
    SIP_REGISTERED,
    SIP_RUNNING
}
