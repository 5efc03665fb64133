/*
 * Bundles a SurfaceHolder with its format, width and height so the four values can be passed as
 * one argument. They are set in the constructor, and no setter changes them afterwards.
 */
package com.ralvevia.mojosdk.models;

import android.view.SurfaceHolder;

/**
 * The arguments of a SurfaceHolder.Callback.surfaceChanged call.
 */
public class SurfaceHolderInfo {
    private SurfaceHolder holder;
    private int format;
    private int width;
    private int height;

    public SurfaceHolderInfo(final SurfaceHolder holder, final int format, final int width, final int height) {
        this.holder = holder;
        this.format = format;
        this.width = width;
        this.height = height;
    }

    public SurfaceHolder getHolder() { return this.holder; }
    public int getFormat() { return this.format; }
    public int getWidth() { return this.width; }
    public int getHeight() { return this.height; }
}
