/*
 * Starts video recording on the Camera1 camera held by the shared Camera1VideoCaptureManager by
 * building and preparing a MediaRecorder. startRecord gathers the current camera, preview surface,
 * camera orientation and the current input's width, height and frame rate. It looks up video and
 * audio bitrates from the SDK's selected store profile, then calls setupVideoRecorder and, only on
 * success, the inherited startVideoRecorder. The recorder, its sources, output format, video
 * encoder and output file are inherited fields that this class fills in.
 */
package com.ralvevia.mojosdk.managers.capture;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import com.ralvevia.mojosdk.MoJoSDK;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.models.VideoInputConfiguration;
import com.ralvevia.mojosdk.utils.Logger;

import java.io.File;
import java.io.IOException;

public class Camera1RecordManager extends RecordManager {

    private Camera1VideoCaptureManager videoCaptureManager;

    public Camera1RecordManager(Camera1VideoCaptureManager videoCaptureManager) {
        this.videoCaptureManager = videoCaptureManager;
    }

    @Override
    public SDKResult startRecord(String videoPath) {
        Camera currentCamera = this.videoCaptureManager.getCurrentCamera();
        Integer currentOriginalOrientation = this.videoCaptureManager.getCameraOrientation();
        SurfaceHolder surfaceHolder = this.videoCaptureManager.getSurfaceHolder();
        VideoInputConfiguration configuration = this.videoCaptureManager.getCurrentVideoInput().currentConfiguration;

        // Both bitrates are fetched before setup. The video value is later multiplied by 1000
        // before reaching MediaRecorder, which takes bits per second, while the audio value is
        // passed through unchanged.
        int videoBitrate = getVideoBitrate();
        int audioBitrate = getAudioBitrate();

        SDKResult setupResult = setupVideoRecorder(new File(videoPath), currentCamera, surfaceHolder,
                configuration.getWidth(), configuration.getHeight(), configuration.getFPS(),
                videoBitrate, audioBitrate, currentOriginalOrientation);

        // A failed setup has already released the recorder and relocked the camera, so its result
        // is returned without starting.
        if (setupResult != SDKResult.SUCCESS) return setupResult;
        return startVideoRecorder();
    }

    private int getVideoBitrate() {
        String videoFps = MoJoSDK.getInstance().getConfiguration().videoFramerate;
        String resolution = MoJoSDK.getInstance().getConfiguration().selectedStoreProfile.videoResolution;
        String quality = MoJoSDK.getInstance().getConfiguration().selectedStoreProfile.videoQualityLevel;
        return MoJoSDK.getInstance().getStoreProfileCapabilities().getVideoBitrate(videoFps, resolution, quality);
    }

    private int getAudioBitrate() {
        String quality = MoJoSDK.getInstance().getConfiguration().selectedStoreProfile.audioQualityLevel;
        return MoJoSDK.getInstance().getStoreProfileCapabilities().getAudioEncodingBitrate(quality);
    }

    private SDKResult setupVideoRecorder(File videoFile, Camera camera, SurfaceHolder surface, int width, int height, int videoFramerate, int videoBitrate, int audioBitrate, int currentCameraOriginalOrientation) {
        videoRecorder = new MediaRecorder();
        // unlock is required before MediaRecorder.setCamera, otherwise the recorder cannot take
        // over the camera. The failure paths lock it again.
        camera.unlock();
        videoRecorder.setCamera(camera);
        videoRecorder.setVideoSource(videoSource);
        videoRecorder.setAudioSource(audioSource);

        // These setters can throw on unsupported values. MediaRecorder requires the output format
        // to be set after the sources and before the encoder, which this order keeps.
        try {
            videoRecorder.setOutputFormat(outputFormat);
            // The frame rate arrives scaled by 1000, so 30000 becomes 30 fps; integer division
            // drops any fraction, so 29970 gives 29.
            videoRecorder.setVideoFrameRate(videoFramerate / 1000);
            videoRecorder.setVideoSize(width, height);
            videoRecorder.setVideoEncodingBitRate(videoBitrate * 1000);
            videoRecorder.setVideoEncoder(videoEncoder);
        } catch (Exception e) {
            videoRecorder.reset();
            videoRecorder.release();
            videoRecorder = null;
            camera.lock();
            Logger.e(this, "setupVideoRecorder: Could not set parameters");
            e.printStackTrace();
            return SDKResult.CAPTURE_ERROR;
        }
        videoRecorder.setAudioEncodingBitRate(audioBitrate);
        // Audio is always mono AAC at 44.1 kHz; only its bitrate comes from the profile.
        videoRecorder.setAudioChannels(1);
        videoRecorder.setAudioSamplingRate(44100);
        videoRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        videoRecorder.setOutputFile(videoFile.getAbsolutePath());
        videoRecorder.setPreviewDisplay(surface.getSurface());

        // Stores the camera orientation as a rotation hint in the recorded file
        try {
            videoRecorder.setOrientationHint(currentCameraOriginalOrientation);
            // prepare must follow every setting. On success, the output file is kept in the
            // inherited videoFile field.
            videoRecorder.prepare();
            this.videoFile = videoFile;
            return SDKResult.SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
            videoRecorder.reset();
            videoRecorder.release();
            videoRecorder = null;
            camera.lock();
            return SDKResult.CAPTURE_ERROR;
        }
    }
}
