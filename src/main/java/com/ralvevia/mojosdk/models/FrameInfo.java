/*
 * Carries one raw video frame buffer with its timestamp, rotation, dimensions, row stride and
 * pixel format code. The two constructors differ only in whether the stride is passed in or taken
 * from the width.
 */
package com.ralvevia.mojosdk.models;

public class FrameInfo {
    public enum Format
    {
        /**
         * Each constant carries an integer code read through getValue, while the format field
         * below is a plain int rather than this enum.
         */
        NV12(2),
        NV21(1),
        YV12(0);

        private int value;

        Format(final int value) {
            this.value = value;
        }

        public int getValue(){
            return this.value;
        }
    }

    public byte[] data;
    public long timestamp;
    public int rotation;
    public int width;
    public int height;
    public int stride;
    public int sliceHeight;
    public int format;

    public FrameInfo(final byte[] data, final long timestamp, final int rotation, final int width, final int height, final int stride, final int format)
    {
        this.data = data;
        this.timestamp = timestamp;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        this.stride = stride;
        // Both constructors set sliceHeight to height; neither takes it as a separate argument.
        this.sliceHeight = height;
        this.format = format;
    }

    public FrameInfo(final byte[] data, final long timestamp, final int rotation, final int width, final int height, final int format)
    {
        this.data = data;
        this.timestamp = timestamp;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        // With no stride given, rows are treated as having no padding, so a width of 640 gives a
        // stride of 640.
        this.stride = width;
        this.sliceHeight = height;
        this.format = format;
    }
}
