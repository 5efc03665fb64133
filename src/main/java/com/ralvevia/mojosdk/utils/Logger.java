package com.ralvevia.mojosdk.utils;

import android.util.Log;

/**
 * Static logging through android.util.Log. An object tag is logged under its class's simple name.
 */
public class Logger {

    /**
     * The tag is the object's runtime class, so a subclass logs under its own name; a null tag
     * throws NullPointerException.
     */
    public static void d(Object tag, String msg) {
        d(tag.getClass().getSimpleName(), msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(Object tag, String msg) {
        e(tag.getClass().getSimpleName(), msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(Object tag, String msg) {
        i(tag.getClass().getSimpleName(), msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
