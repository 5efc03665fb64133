/*
 * Holder for one raw video frame: pixel bytes, width, height and a format code, set once in the
 * constructor and read back through getters. The byte array is stored by reference, not copied.
 */
package com.ralvevia.mojosdk.models;

public class ONVIFData {
    private byte[] data;
    private int width;
    private int height;
    private int format;

    /**
     * The format is a {@link FrameInfo.Format} value: 0 YV12, 1 NV21, 2 NV12.
     */
    public ONVIFData(final byte[] data, final int width, final int height, final int format) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public byte[] getData() { return this.data; }
    public int getWidth() { return this.width; }
    public int getHeight() { return this.height; }
    public int getFormat() { return this.format; }
}
