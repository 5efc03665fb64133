/*
 * Carries one raw PCM audio buffer with its timestamp, sample rate, bit depth and channel count.
 */
package com.ralvevia.mojosdk.models;

public class PcmInfo {
    public byte[] data;
    public long timestamp;
    public int samplingRate;
    public int bitsPerSample;
    public int nbOfChannels;
    /**
     * isInterlaced and isDualMono are int flags rather than booleans, and are stored exactly as
     * passed.
     */
    public int isInterlaced;
    public int isDualMono;

    public PcmInfo(final byte[] data, final long timestamp, final int samplingRate, final int bitsPerSample, final int nbOfChannels, final int isInterlaced, final int isDualMono)
    {
        this.data = data;
        this.timestamp = timestamp;
        this.samplingRate = samplingRate;
        this.bitsPerSample = bitsPerSample;
        this.nbOfChannels = nbOfChannels;
        this.isInterlaced = isInterlaced;
        this.isDualMono = isDualMono;
    }
}
