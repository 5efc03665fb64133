package com.ralvevia.mojosdk.utils;

/**
 * The value of events that carry no data, since RxJava 2 subjects reject null.
 */
public enum Empty {
    /**
     * The only constant; subscribers treat it as a bare signal.
     */
    VOID
}
