/*
 * Holds the video and audio bitrates and a resolution string for a live stream, and formats them
 * on a single line.
 */
package com.ralvevia.mojosdk.models;

public class LiveStreamInfo {
    public Integer videoBitrate;
    public Integer audioBitrate;
    public String resolution;

    public LiveStreamInfo(final int videoBitrate, final int audioBitrate, final String resolution) {
        this.videoBitrate = videoBitrate;
        this.audioBitrate = audioBitrate;
        this.resolution = resolution;
    }

    @Override
    public String toString() {
        // Output reads like "LiveStreamInfo: videoBitrate = 2000kbps - audioBitrate = 128kbps -
        // resolution = 1280x720"; the kbps unit exists only in this text, and the values are
        // stored as given.
        StringBuffer resultBuffer = new StringBuffer();
        resultBuffer.append("LiveStreamInfo: ");
        resultBuffer.append("videoBitrate = ").append(videoBitrate).append("kbps - ");
        resultBuffer.append("audioBitrate = ").append(audioBitrate).append("kbps - ");
        resultBuffer.append("resolution = ").append(resolution);

        return resultBuffer.toString();
    }
}
