/*
 * Base for recording managers holding a MediaRecorder and its output file. Subclasses implement
 * startRecord to configure and start the recorder, while pause, resume and stop here call straight
 * into it. Stop always resets and releases the recorder, even if stop throws, so each recording
 * needs a new recorder.
 */
package com.ralvevia.mojosdk.managers.capture;

import android.media.MediaRecorder;

import com.ralvevia.mojosdk.enums.SDKResult;

import java.io.File;

public abstract class RecordManager {
    protected MediaRecorder videoRecorder;
    protected File videoFile;

    /**
     * Defaults for camera video, default microphone, MPEG-4 container and H.264 video; as
     * protected fields, subclasses can change them.
     */
    protected int videoSource = MediaRecorder.VideoSource.CAMERA;
    protected int audioSource = MediaRecorder.AudioSource.DEFAULT;
    protected int outputFormat = MediaRecorder.OutputFormat.MPEG_4;
    protected int videoEncoder = MediaRecorder.VideoEncoder.H264;

    public abstract SDKResult startRecord(String path);

    /**
     * Returns SUCCESS unconditionally; the helper's result is ignored, and any failure surfaces as
     * an exception from MediaRecorder.
     */
    public SDKResult pauseRecord() {

        pauseVideoRecorder();

        return SDKResult.SUCCESS;
    }

    public SDKResult resumeRecord() {

        resumeVideoRecorder();

        return SDKResult.SUCCESS;
    }

    public SDKResult stopRecord() {

        // The finally block releases the recorder even when MediaRecorder.stop throws, as it does
        // when no valid data was recorded; the exception still propagates, so SUCCESS is returned
        // only when stop completed.
        try {
            stopVideoRecorder();
        } finally {
            releaseVideoRecorder();
        }

        return SDKResult.SUCCESS;
    }

    protected SDKResult startVideoRecorder() {
        videoRecorder.start();
        return SDKResult.SUCCESS;
    }

    protected SDKResult pauseVideoRecorder() {
        videoRecorder.pause();
        return SDKResult.SUCCESS;
    }

    protected SDKResult resumeVideoRecorder() {
        videoRecorder.resume();
        return SDKResult.SUCCESS;
    }

    protected SDKResult stopVideoRecorder() {
        videoRecorder.stop();
        return SDKResult.SUCCESS;
    }

    protected SDKResult releaseVideoRecorder() {
        videoRecorder.reset();
        videoRecorder.release();
        return SDKResult.SUCCESS;
    }
}
