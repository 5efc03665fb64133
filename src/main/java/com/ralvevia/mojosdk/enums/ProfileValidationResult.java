/*
 * Outcome of validating a profile: valid, or invalid by length or content.
 */
package com.ralvevia.mojosdk.enums;

public enum ProfileValidationResult {
    VALID,
    INVALID_LENGTH,
    INVALID_CONTENT
}
