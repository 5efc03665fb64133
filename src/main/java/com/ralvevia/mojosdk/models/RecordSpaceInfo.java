/*
 * Records the free recording space at a given time, in megabytes and as a percentage, and formats
 * it on one line.
 */
package com.ralvevia.mojosdk.models;

import java.util.Date;

public class RecordSpaceInfo {
    public Date time;
    public Integer freeMemMb;
    public Integer freeMemPercent;

    public RecordSpaceInfo(final Date time, final Integer freeMemMb, final Integer freeMemPercent) {
        this.time = time;
        this.freeMemMb = freeMemMb;
        this.freeMemPercent = freeMemPercent;
    }

    @Override
    public String toString() {
        StringBuffer resultBuffer = new StringBuffer();
        resultBuffer.append("RecordSpaceInfo: ");
        // The Date is printed through its default toString, and any null field appears as "null".
        resultBuffer.append("time = ").append(time).append(" - ");
        resultBuffer.append("freeMemMb = ").append(freeMemMb).append(" - ");
        resultBuffer.append("freeMemPercent = ").append(freeMemPercent);

        return resultBuffer.toString();
    }
}
