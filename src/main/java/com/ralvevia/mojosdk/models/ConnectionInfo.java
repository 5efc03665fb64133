/*
 * Sorts a flat array of per-link reports into cellular, Ethernet and Wi-Fi lists, keeps a count
 * for each, and sums their transmit bitrates on demand. It also holds the stream bitrate and
 * lost-packet count it is built with. The lists and counts are public and set once in the
 * constructor, so getTotalTxBitrate reads whatever the lists hold when it is called.
 */
package com.ralvevia.mojosdk.models;

import com.ralvevia.mojosdk.enums.ConnectionLinkType;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class ConnectionInfo {
    public Integer streamBitrate;
    public Integer lostPackets;

    public List<LinkInfo> cellularLinks;
    public List<LinkInfo> ethernetLinks;
    public List<LinkInfo> wifiLinks;

    public Integer totalCellularLinks;
    public Integer totalEthernetLinks;
    public Integer totalWifiLinks;

    public ConnectionInfo(final LinkInfo[] linkInfo, final int streamBitrate, final int lostStreamPackets) {

        this.streamBitrate = streamBitrate;
        this.lostPackets = lostStreamPackets;

        // Each list is filtered from the whole array on its own. A link whose type is none of the
        // three, or null, lands in no list, so the three counts can sum to less than the array
        // length. A null array throws here.
        cellularLinks = Arrays.stream(linkInfo)
            .filter(link -> link.type == ConnectionLinkType.CELLULAR)
            .collect(Collectors.toList());
        ethernetLinks = Arrays.stream(linkInfo)
            .filter(link -> link.type == ConnectionLinkType.ETHERNET)
            .collect(Collectors.toList());
        wifiLinks = Arrays.stream(linkInfo)
            .filter(link -> link.type == ConnectionLinkType.WIFI)
            .collect(Collectors.toList());

        totalCellularLinks = cellularLinks.size();
        totalEthernetLinks = ethernetLinks.size();
        totalWifiLinks = wifiLinks.size();
    }

    /**
     * Each list is summed separately, and an empty list gives an empty Optional that adds nothing,
     * so no links yields 0. For example, cellular 1200 and 800 plus Wi-Fi 500 gives 2500.
     */
    public Integer getTotalTxBitrate()
    {
        final Optional<Integer> total_cellular = this.cellularLinks.stream().map(link -> link.txBitrate).reduce(Integer::sum);
        final Optional<Integer> total_ethernet = this.ethernetLinks.stream().map(link -> link.txBitrate).reduce(Integer::sum);
        final Optional<Integer> total_wifi = this.wifiLinks.stream().map(link -> link.txBitrate).reduce(Integer::sum);

        Integer result = 0;

        if (total_cellular.isPresent()) {
            result += total_cellular.get();
        }
        if (total_ethernet.isPresent()) {
            result += total_ethernet.get();
        }
        if (total_wifi.isPresent()) {
            result += total_wifi.get();
        }

        return result;
    }
}
