/*
 * Records video from a Camera2 capture session into a file with MediaRecorder. startRecord reads
 * the current input's configuration and the store profile's bitrates, then setupVideoRecorder
 * builds and prepares a recorder and hands it to the capture manager's preview. After that,
 * startVideoRecorder adds the recorder surface to the repeating preview request and starts
 * recording 200 ms later. The recorder lives in the inherited videoRecorder field, which every
 * method shares, and each failure path resets, releases and clears it. Calls are expected in the
 * order start, stop, release, and stopVideoRecorder deletes the file when nothing valid was
 * recorded.
 */
package com.ralvevia.mojosdk.managers.capture;

import android.hardware.camera2.CameraAccessException;
import android.media.MediaRecorder;
import android.os.Handler;

import com.ralvevia.mojosdk.MoJoSDK;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.models.VideoInputConfiguration;
import com.ralvevia.mojosdk.utils.Logger;

import java.io.File;

public class Camera2RecordManager extends RecordManager {

    private static final String TAG = "CameraXRecordManager";

    private Camera2VideoCaptureManager videoCaptureManager;
    /**
     * File being recorded; it is set only after prepare succeeds, and stopVideoRecorder uses it to
     * delete an empty recording.
     */
    private File mVideoFile = null;

    public Camera2RecordManager(Camera2VideoCaptureManager videoCaptureManager) {
        this.videoCaptureManager = videoCaptureManager;
    }

    @Override
    public SDKResult startRecord(String file) {
        VideoInputConfiguration config = videoCaptureManager.getCurrentVideoInput().currentConfiguration;
        int videoBitrate = getVideoBitrate();
        int audioBitrate = getAudioBitrate();
        File videoFile = new File(file);

        Logger.d(TAG, "File:" + videoFile.getAbsolutePath());

        // An audioHAL of 0 makes setupVideoRecorder add the camcorder audio source and the AAC
        // encoder, so audio is always recorded here; "auto" is the preview mode passed on to
        // startVideoPreview.
        SDKResult result = setupVideoRecorder(videoFile, config.getWidth(), config.getHeight(),
                config.getFPS(), "auto", videoBitrate, audioBitrate, 0);//Records with audio each time

        if(result != SDKResult.SUCCESS) {
            return result;
        }
        // Only reached after setup succeeded, so videoRecorder is non-null and prepared at this
        // point.
        result = startVideoRecorder();
        return result;
    }

    /**
     * Looks up the video bitrate for the configured frame rate and the store profile's resolution
     * and quality; setupVideoRecorder multiplies the value by 1000.
     */
    private int getVideoBitrate() {
        String frameRate = MoJoSDK.getInstance().getConfiguration().videoFramerate;
        String resolution = MoJoSDK.getInstance().getConfiguration().selectedStoreProfile.videoResolution;
        String quality = MoJoSDK.getInstance().getConfiguration().selectedStoreProfile.videoQualityLevel;

        return MoJoSDK.getInstance().getStoreProfileCapabilities().getVideoBitrate(frameRate, resolution, quality);
    }

    private int getAudioBitrate() {
        String quality = MoJoSDK.getInstance().getConfiguration().selectedStoreProfile.audioQualityLevel;
        return MoJoSDK.getInstance().getStoreProfileCapabilities().getAudioEncodingBitrate(quality);
    }

    public SDKResult setupVideoRecorder(File videoFile, int videoWidth, int videoHeight, int framerate,
                                        String previewMode, int bitrateV, int bitrateA, int audioHAL) {
        SDKResult result = SDKResult.SUCCESS;
        // A copy, so that remapping the encoder value below leaves the inherited videoEncoder
        // field unchanged.
        int tempVideoEncoder = videoEncoder;

        Logger.d(TAG, "setupVideoRecorder");
        videoRecorder = new MediaRecorder();

        // MediaRecorder needs its sources set before setOutputFormat, so the audio source comes
        // first, and only when audioHAL is 0.
        if(audioHAL == 0) {
            videoRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        }
        videoRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);

        try {
            videoRecorder.setOutputFormat(outputFormat);
            // getFPS is divided by 1000 with integer division, e.g. 29970 gives 29 and 30000 gives
            // 30.
            videoRecorder.setVideoFrameRate(framerate / 1000);
            videoRecorder.setVideoSize(videoWidth, videoHeight);
            // Multiplied by 1000, so 5000 from getVideoBitrate becomes 5,000,000; the audio
            // bitrate below is passed as given.
            videoRecorder.setVideoEncodingBitRate(bitrateV * 1000);

            // An encoder value of 5 is replaced by H264; any other value goes to setVideoEncoder
            // unchanged.
            if (videoEncoder == 5) {
                tempVideoEncoder = MediaRecorder.VideoEncoder.H264;
            }
            videoRecorder.setVideoEncoder(tempVideoEncoder);
        }
        catch (Exception e) {
            // The recorder is released and cleared so no half-configured instance remains, and the
            // error result skips every later step.
            Logger.e(TAG, "setupVideoRecorder: Could not set parameters");    videoRecorder.reset();
            videoRecorder.release();
            videoRecorder = null;
            e.printStackTrace();

            result = SDKResult.CAPTURE_SETTINGS_ERROR;
        }

        // Audio settings come after setOutputFormat and before prepare, as the MediaRecorder call
        // order requires.
        if(result == SDKResult.SUCCESS) {
            if(audioHAL == 0) {
                videoRecorder.setAudioEncodingBitRate(bitrateA);

                // Any channel setting other than "Mono" gives stereo.
                if(MoJoSDK.getInstance().getConfiguration().selectedStoreProfile.audioChannel.equals("Mono")) {
                    videoRecorder.setAudioChannels(1);
                }
                else {
                    videoRecorder.setAudioChannels(2);
                }

                videoRecorder.setAudioSamplingRate(44100);

                videoRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            videoRecorder.setOutputFile(videoFile.getAbsolutePath());
            try{
                // The orientation hint and prepare come last, because prepare must run after the
                // output file is set.
                videoRecorder.setOrientationHint(videoCaptureManager.getCameraOrientation());
                videoRecorder.prepare();
            }
            catch(Exception ex) {
                Logger.e(TAG, "setupVideoRecorder: Could not prepare");
                videoRecorder.reset();
                videoRecorder.release();
                videoRecorder = null;
                ex.printStackTrace();

                result = SDKResult.CAPTURE_ERROR;
            }

            // If the preview fails, the recorder is released and the result becomes CAPTURE_ERROR
            // whatever startVideoPreview returned.
            if(result == SDKResult.SUCCESS) {
                mVideoFile = videoFile;
                result = videoCaptureManager.startVideoPreview(previewMode, videoRecorder);
                if(result != SDKResult.SUCCESS) {
                    Logger.e(TAG, "setupVideoRecorder: Could not start preview");
                    videoRecorder.reset();
                    videoRecorder.release();
                    videoRecorder = null;
                    result = SDKResult.CAPTURE_ERROR;
                }
            }
        }

        return result;
    }

    @Override
    public SDKResult startVideoRecorder() {
        Logger.d(TAG, "startVideoRecorder");
        // Always returns SUCCESS, because the start runs later on a Handler bound to the calling
        // thread's looper. Failures there are only logged, and a failed start leaves videoRecorder
        // null.
        SDKResult result = SDKResult.SUCCESS;
        // Start recording after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try{
                    // The recorder surface must be a target of the repeating preview request
                    // before start, so that camera frames reach the encoder.
                    videoCaptureManager.getCurrentPreviewRequestBuilder().addTarget(videoRecorder.getSurface());
                    videoCaptureManager.getCurrentCaptureSession().setRepeatingRequest(videoCaptureManager.getCurrentPreviewRequestBuilder().build(), null, null);

                    try {
                        videoRecorder.start();
                    }
                    catch(Exception ex) {
                        Logger.e(TAG, "startVideoRecorder: Could not start");
                        videoRecorder.reset();
                        videoRecorder.release();
                        videoRecorder = null;
                        ex.printStackTrace();
                    }
                }
                catch (IllegalStateException | CameraAccessException ex) {
                    // Surface or session errors leave the recorder prepared and unreleased.
                    Logger.e(TAG, "startVideoRecorder: Could start surface");
                    ex.printStackTrace();
                }

            }
        }, 200);

        return result;
    }

    @Override
    public SDKResult stopVideoRecorder() {
        Logger.d(TAG, "stopVideoRecorder");
        SDKResult result = SDKResult.SUCCESS;
        // A null recorder, after a failed setup or start, turns stop into a no-op that still
        // reports SUCCESS.
        if(videoRecorder != null) {
            try {
                videoRecorder.stop();
            }
            catch (RuntimeException ex) {
                //Throws an exception if no valid data was recorded
                //Video file will be deleted
                Logger.i(TAG, "releaseVideoRecorder: File is empty, it will be deleted");
                if(mVideoFile != null) {
                    mVideoFile.delete();
                }
            }
        }

        return result;
    }

    @Override
    public SDKResult releaseVideoRecorder() {
        Logger.d(TAG, "releaseVideoRecorder");
        SDKResult result = SDKResult.SUCCESS;
        if (videoRecorder != null)
        {
            videoRecorder.reset();
            videoRecorder.release();
        }
        // The preview is restarted in "auto" mode with no recorder, whether or not a recorder
        // existed.
        videoCaptureManager.startVideoPreview("auto", null);
        return result;
    }
}
