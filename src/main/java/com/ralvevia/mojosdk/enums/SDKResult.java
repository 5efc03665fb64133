package com.ralvevia.mojosdk.enums;

import android.util.SparseArray;

import com.ralvevia.mojosdk.utils.Logger;

/**
 * Enums describing possible results from the SDK.
 */
public enum SDKResult {
    /**
     * Success value
     */
    SUCCESS(Constants.GENERIC_SDK_RESULT_OFFSET),
    /**
     * The SDK is in a bad or invalid state to process the requested command
     */
    GENERIC_BAD_STATE(Constants.GENERIC_SDK_RESULT_OFFSET + 1),
    /**
     * One or more of the SDK's arguments were invalid
     */
    GENERIC_BAD_INPUT(Constants.GENERIC_SDK_RESULT_OFFSET + 2),
    /**
     * Validation failed
     */
    GENERIC_VALIDATION_FAILED(Constants.GENERIC_SDK_RESULT_OFFSET + 3),
    /**
     * Unspecified error
     */
    GENERIC_ERROR(Constants.GENERIC_SDK_RESULT_OFFSET + 4),
    /**
     * The file already exists
     */
    FILE_ALREADY_EXISTS(Constants.GENERIC_SDK_RESULT_OFFSET + 5),

    /**
     * The capture process is in bad state to accomplish the command
     */
    CAPTURE_BAD_STATE(Constants.CAPTURE_RESULT_OFFSET),
    /**
     * The requested capture operation is not supported
     */
    CAPTURE_NOT_SUPPORTED(Constants.CAPTURE_RESULT_OFFSET + 1),
    /**
     * Unspecified capture process error
     */
    CAPTURE_ERROR(Constants.CAPTURE_RESULT_OFFSET + 2),

    /**
     * Capture settings status is already on
     */
    CAPTURE_SETTINGS_STATUS_ON(Constants.CAPTURE_SETTINGS_RESULT_OFFSET),
    /**
     * Capture settings status is already off
     */
    CAPTURE_SETTINGS_STATUS_OFF(Constants.CAPTURE_SETTINGS_RESULT_OFFSET + 1),
    /**
     * Capture settings are in bad state to accomplish the command
     */
    CAPTURE_SETTINGS_BAD_STATE(Constants.CAPTURE_SETTINGS_RESULT_OFFSET + 2),
    /**
     * One or more settings are not supported
     */
    CAPTURE_SETTINGS_NOT_SUPPORTED(Constants.CAPTURE_SETTINGS_RESULT_OFFSET + 3),
    /**
     * Unspecified capture settings error
     */
    CAPTURE_SETTINGS_ERROR(Constants.CAPTURE_SETTINGS_RESULT_OFFSET + 4),
    /**
     * Operation not permitted
     */
    CORE_OPERATION_NOT_PERMITTED(Constants.CORE_RESULT_OFFSET),
    /**
     * I/O error
     */
    CORE_IO_ERROR(Constants.CORE_RESULT_OFFSET + 1),
    /**
     * Out of memory
     */
    CORE_OUT_OF_MEMORY(Constants.CORE_RESULT_OFFSET + 2),
    /**
     * Bad address
     */
    CORE_BAD_ADDRESS(Constants.CORE_RESULT_OFFSET + 3),
    /**
     * File exists
     */
    CORE_FILE_EXISTS(Constants.CORE_RESULT_OFFSET + 4),
    /**
     * Invalid argument
     */
    CORE_INVALID_ARGUMENT(Constants.CORE_RESULT_OFFSET + 5);

    /**
     * Each result family gets its own block of 100 codes, so a family may grow to 100 members
     * before colliding with the next.
     */
    private static class Constants {
        // Generic SDK result offset
        private static final int GENERIC_SDK_RESULT_OFFSET = 0;
        // Capture result offset
        private static final int CAPTURE_RESULT_OFFSET = 100;
        // Capture settings result offset
        private static final int CAPTURE_SETTINGS_RESULT_OFFSET = 200;
        // Core result offset
        private static final int CORE_RESULT_OFFSET = 300;
    }

    /**
     * Returns SDKResult from core error codes.
     * @param coreErrorCode Core error code (0 or a negated errno value).
     * @return SDKResult from core error codes.
     */
    public static SDKResult valueOfCore(int coreErrorCode) {
        // Core codes are 0 or a negated errno; each known errno maps to one CORE_* value and is
        // logged as an error.
        switch (coreErrorCode) {
            case 0:
                return SUCCESS;
            case -1:
                Logger.e("SDKResult", "[valueOfCore] Operation not permitted");
                return CORE_OPERATION_NOT_PERMITTED;
            case -5:
                Logger.e("SDKResult", "[valueOfCore] IO Error");
                return CORE_IO_ERROR;
            case -12:
                Logger.e("SDKResult", "[valueOfCore] Out of memory");
                return CORE_OUT_OF_MEMORY;
            case -14:
                Logger.e("SDKResult", "[valueOfCore] Bad address");
                return CORE_BAD_ADDRESS;
            case -17:
                Logger.e("SDKResult", "[valueOfCore] File exists");
                return CORE_FILE_EXISTS;
            case -22:
                Logger.e("SDKResult", "[valueOfCore] Invalid argument");
                return CORE_INVALID_ARGUMENT;
            // Unlisted negative or positive codes collapse to GENERIC_ERROR without logging, so
            // their exact cause is lost.
            default:
                return GENERIC_ERROR;
        }
    }

    private final int value;
    /**
     * Lookup from numeric code to result, filled once when the enum class initializes.
     */
    private static SparseArray<SDKResult> map = new SparseArray<SDKResult>();
    SDKResult(int value) {
        this.value = value;
    }
    static {
        // Codes must stay unique across all constants, or a later put replaces an earlier entry
        // for the same key.
        for (SDKResult sdkResult : SDKResult.values()) {
            map.put(sdkResult.value, sdkResult);
        }
    }
}
