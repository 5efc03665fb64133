package com.ralvevia.mojosdk.enums;

/**
 * Enums describing the severity of the message.
 */
public enum MessageLevel {
    /**
     * Informational message, lowest severity.
     */
    INFO,
    WARNING,
    ERROR
}
