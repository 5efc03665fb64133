/*
 * Unchecked SDK error that carries only a message, with no cause.
 */
package com.ralvevia.mojosdk.utils;

public class MoJoSDKException extends RuntimeException {

    public MoJoSDKException(String message) {
        super(message);
    }
}
