/*
 * Holds one CoreStatus for each of eight areas: core, connection, live, record, forward, SIP
 * registration, and intercom SIP transmit and receive. It renders them as a multi-line text
 * report. The constructor takes all eight positionally and they share one type, so swapped
 * arguments still compile.
 */
package com.ralvevia.mojosdk.models;

import com.ralvevia.mojosdk.enums.CoreStatus;

public class CoreStatuses {
    public CoreStatus coreStatus;
    public CoreStatus connectionStatus;
    public CoreStatus liveStatus;
    public CoreStatus recordStatus;
    public CoreStatus forwardStatus;
    public CoreStatus sipRegisterStatus;
    public CoreStatus intercomSipTxStatus;
    public CoreStatus intercomSipRxStatus;

    /**
     * Arguments map one to one onto the fields in their declared order; the sixth,
     * sipRegisterstatus, is stored in sipRegisterStatus.
     */
    public CoreStatuses(CoreStatus coreStatus, CoreStatus connectionStatus, CoreStatus liveStatus,
                        CoreStatus recordStatus, CoreStatus forwardStatus, CoreStatus sipRegisterstatus,
                        CoreStatus intercomSipTxStatus, CoreStatus intercomSipRxStatus) {
        this.coreStatus = coreStatus;
        this.connectionStatus = connectionStatus;
        this.liveStatus = liveStatus;
        this.recordStatus = recordStatus;
        this.forwardStatus = forwardStatus;
        this.sipRegisterStatus = sipRegisterstatus;
        this.intercomSipTxStatus = intercomSipTxStatus;
        this.intercomSipRxStatus = intercomSipRxStatus;
    }

    @Override
    public String toString() {
        // Writes a header line, then one "Label: value" line per field, each ending in a newline;
        // a null status prints as "null".
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append("CoreStatues are:\n");
        resultBuilder.append("CoreStatus: ").append(this.coreStatus).append('\n');
        resultBuilder.append("Connection: ").append(this.connectionStatus).append('\n');
        resultBuilder.append("LiveStatus: ").append(this.liveStatus).append('\n');
        resultBuilder.append("RecordStatus: ").append(this.recordStatus).append('\n');
        resultBuilder.append("ForwardStatus: ").append(this.forwardStatus).append('\n');
        resultBuilder.append("SipRegisterStatus: ").append(this.sipRegisterStatus).append('\n');
        resultBuilder.append("IntercomSipTxStatus: ").append(this.intercomSipTxStatus).append('\n');
        resultBuilder.append("IntercomSipRxStatus: ").append(this.intercomSipRxStatus).append('\n');

        return resultBuilder.toString();
    }
}
