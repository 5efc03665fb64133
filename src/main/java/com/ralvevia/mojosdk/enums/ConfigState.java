/*
 * Four configuration states: done, configuring, needing a reload, or error.
 */
package com.ralvevia.mojosdk.enums;

public enum ConfigState {
    DONE,
    CONFIGURING,
    NEED_RELOAD,
    ERROR
}
