/*
 * Describes one network link by name, link type and transmit bitrate; ConnectionInfo groups these
 * by type and sums their bitrates.
 */
package com.ralvevia.mojosdk.models;

import com.ralvevia.mojosdk.enums.ConnectionLinkType;

public class LinkInfo {
    public String name;
    public ConnectionLinkType type;
    public Integer txBitrate;

    public LinkInfo(final String name, final ConnectionLinkType type, final int txBitrate) {
        this.name = name;
        this.type = type;
        this.txBitrate = txBitrate;
    }
}
