package com.ralvevia.mojosdk.enums;

/**
 * Enums describing a possible type of connection link.
 */
public enum ConnectionLinkType {
    /**
     * Fallback when the link type cannot be determined.
     */
    UNKNOWN,
    SYSTEM,
    ETHERNET,
    WIFI,
    WIMAX,
    BLUETOOTH,
    CELLULAR,
    GPS,
    VPN,
    GADGET,
    WIFI_APP,
}
