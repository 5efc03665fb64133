/*
 * Fronts all capture work by delegating to an audio capture manager, a Camera2-based video capture
 * manager, and a record manager and a camera settings manager that both wrap that same video
 * manager instance. Most methods forward a call unchanged, but preview and recording calls
 * coordinate audio with video. Previews start and stop video first and touch audio only after
 * video succeeds. In NATIVE record mode the audio preview is stopped for the length of a recording
 * and restarted when it ends. Current inputs and live audio values are read straight from the
 * helper managers' fields.
 */
package com.ralvevia.mojosdk.managers.capture;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.ralvevia.mojosdk.enums.CaptureMode;
import com.ralvevia.mojosdk.enums.FocusMode;
import com.ralvevia.mojosdk.enums.RecordMode;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.enums.WhiteBalanceMode;
import com.ralvevia.mojosdk.managers.CoreManager;
import com.ralvevia.mojosdk.managers.ListenerManager;
import com.ralvevia.mojosdk.managers.PathManager;
import com.ralvevia.mojosdk.managers.StateManager;
import com.ralvevia.mojosdk.models.AudioInput;
import com.ralvevia.mojosdk.models.AudioInputConfiguration;
import com.ralvevia.mojosdk.models.ONVIFData;
import com.ralvevia.mojosdk.models.VideoInput;
import com.ralvevia.mojosdk.models.VideoInputConfiguration;
import com.ralvevia.mojosdk.utils.Logger;
import com.ralvevia.mojosdk.views.VideoPreview;

import java.util.List;

public class DefaultCaptureManager extends CaptureManager {
    /**
     * Holds microphone-side state that several accessors below read directly: peak amplitude,
     * headphone status, input list and current audio input.
     */
    private AudioCaptureManager audioCaptureManager;
    /**
     * Declared as the abstract type but holds the Camera2 implementation built in the constructor;
     * the casts there depend on that.
     */
    private VideoCaptureManager videoCaptureManager;

    /**
     * Both of these are built around the video manager instance, so recording and camera settings
     * act through the same object that drives the preview.
     */
    private RecordManager recordManager;
    private CameraSettingsManager cameraSettingsManager;

    public DefaultCaptureManager (Context context,
                                  PathManager pathManager,
                                  CoreManager coreManager,
                                  StateManager stateManager,
                                  ListenerManager listenerManager) {
        super(context, pathManager, coreManager, stateManager, listenerManager);
        
        audioCaptureManager = new AudioCaptureManager(context, coreManager, stateManager, listenerManager);

        // Must be created before the record and settings managers, which receive this instance.
        videoCaptureManager = new Camera2VideoCaptureManager(context, pathManager, coreManager, stateManager, listenerManager);

        // The cast succeeds only because the video manager was just built as a
        // Camera2VideoCaptureManager; swapping in another VideoCaptureManager subclass would throw
        // ClassCastException here and on the next line.
        recordManager = new Camera2RecordManager((Camera2VideoCaptureManager)videoCaptureManager);
        cameraSettingsManager = new Camera2CameraSettingsManager((Camera2VideoCaptureManager) videoCaptureManager);
    }

    public SDKResult registerVideoPreview(Activity activity, VideoPreview videoPreview) {
        Logger.d(this, "registerVideoPreview");
        return videoCaptureManager.registerVideoPreview(activity, videoPreview);
    }

    public List<VideoInput> getAvailableVideoInputs () {
        return videoCaptureManager.getAvailableVideoInputs();
    }

    public MutableLiveData<Integer> getLiveFps() {
        return videoCaptureManager.getLiveFps();
    }

    public SDKResult setLiveFps(int liveFps) {
        return videoCaptureManager.setLiveFps(liveFps);
    }

    public MutableLiveData<Boolean> isPreview () {
        return videoCaptureManager.isPreview();
    }

    public SDKResult setIsPreview(Boolean isPreview) {
        return videoCaptureManager.setIsPreview(isPreview);
    }

    public List<AudioInput> getAvailableAudioInputs () {
        return audioCaptureManager.getAvailableAudioInputs();
    }

    public SDKResult startPreview() {
        // Video is started first; if it fails, audio is never started and the video failure is
        // returned, so SUCCESS comes back only when both starts report SUCCESS.
        SDKResult videoResult = videoCaptureManager.startPreview();

        if (videoResult == SDKResult.SUCCESS) {
            return audioCaptureManager.startPreview();
        }

        return videoResult;
    }

    /**
     * Starts only the video side for an ONVIF source; the audio preview is not touched.
     */
    public SDKResult startONVIFPreview() {
        return videoCaptureManager.startONVIFPreview();
    }

    public SDKResult stopPreview() {
        // Mirrors startPreview: if stopping video fails, audio is left as it was and the video
        // result is returned.
        SDKResult videoResult = videoCaptureManager.stopPreview();

        if (videoResult == SDKResult.SUCCESS) {
            return audioCaptureManager.stopPreview();
        }
        return videoResult;
    }

    /**
     * In NATIVE record mode the audio preview is stopped before recording begins, and
     * recordManager.startRecord runs only if that stop succeeded; otherwise the audio stop result
     * is returned. In any other mode nothing is recorded here and SUCCESS is returned.
     */
    public SDKResult startRecord(String fileName) {
        if (stateManager.getRecordMode() == RecordMode.NATIVE) {
            SDKResult audioRecorderResult = audioCaptureManager.stopPreview();

            if (audioRecorderResult == SDKResult.SUCCESS) {
                return recordManager.startRecord(fileName);
            }
            return audioRecorderResult;
        }

        return SDKResult.SUCCESS;
    }

    @Override
    public int[] getMaxAmplitude() {
        // Returns the audio manager's array reference itself, so callers see its later writes and
        // any change a caller makes lands in the audio manager's array.
        return audioCaptureManager.liveMaxAmplitude;
    }

    @Override
    public MutableLiveData getHeadphoneConnected() {
        // Raw MutableLiveData with no type argument, taken straight from the audio manager's
        // field.
        return audioCaptureManager.isHeadphoneConnected;
    }

    @Override
    public MutableLiveData getAudioInputList() {
        return audioCaptureManager.audioInputList;
    }

    @Override
    public void setCurrentInput(String label) {
        audioCaptureManager.setCurrentInput(label);
    }

    @Override
    public String getCurrentInputName() {
        return audioCaptureManager.getCurrentInputName();
    }

    /**
     * Pause and resume go straight to the record manager with no record-mode check, unlike start
     * and stop.
     */
    public SDKResult pauseRecord() {
        return recordManager.pauseRecord();
    }

    public SDKResult resumeRecord() {
        return recordManager.resumeRecord();
    }

    public SDKResult stopRecord() {
        // The record manager is stopped in every mode. In NATIVE mode the result of that stop is
        // discarded and the result of restarting the audio preview (stopped by startRecord) is
        // returned instead, so a failed audio restart reports its error even if the recording
        // itself stopped cleanly.
        SDKResult videoRecorderResult = recordManager.stopRecord();

        if (stateManager.getRecordMode() == RecordMode.NATIVE) {
            return audioCaptureManager.startPreview();
        }

        return videoRecorderResult;
    }

    public SDKResult applyVideoConfiguration(CaptureMode captureMode,
                                             VideoInput videoInput,
                                             VideoInputConfiguration videoInputConfiguration) {
        // Video and audio configuration are applied separately, through this method and
        // applyAudioConfiguration, each by its own manager.
        return videoCaptureManager.applyVideoConfiguration(captureMode, videoInput, videoInputConfiguration);
    }

    protected SDKResult applyAudioConfiguration(CaptureMode captureMode,
                                                AudioInput audioInput,
                                                AudioInputConfiguration audioInputConfiguration) {
        return audioCaptureManager.applyAudioConfiguration(captureMode, audioInput, audioInputConfiguration);
    }

    protected void configureCameraSettingsParameters() {
        cameraSettingsManager.configureParameters();
    }

    public void onONVIFPushData (ONVIFData onvifData) {
        // ONVIF data goes only to the video manager; the audio manager never sees it.
        videoCaptureManager.pushDataONVIF(onvifData);
    }

    @Override
    public SDKResult takeSnapshot(String fileName, int rotation) {
        SDKResult result = videoCaptureManager.takeSnapshot(fileName, rotation);
        if( result == SDKResult.SUCCESS ) {
        }
        return result;
    }

    public VideoInput getCurrentVideoInput() {
        // Reads the field directly rather than calling the video manager's abstract
        // getCurrentVideoInput.
        return videoCaptureManager.currentVideoInput;
    }

    /**
     * Package-private and writes the field directly, so no method of the video manager runs on the
     * change.
     */
    void setCurrentVideoInput(VideoInput videoInput) {
        videoCaptureManager.currentVideoInput = videoInput;
    }

    public AudioInput getCurrentAudioInput() {
        return audioCaptureManager.currentAudioInput;
    }

    void setCurrentAudioInput(AudioInput audioInput) {
        // Same direct field write as for video, bypassing setCurrentInput, which selects audio by
        // label.
        audioCaptureManager.currentAudioInput = audioInput;
    }

    /**
     * Gain is stored as the audio manager's buffer amplitude, and getGainAudio reads that same
     * value back.
     */
    public void setGainAudio(float value) { audioCaptureManager.setBufferAmplitude(value); }

    public float getGainAudio(){ return audioCaptureManager.getBufferAmplitude(); }

    @Override
    public void setIsHeadsetSound(boolean isHeadsetSound) {
        audioCaptureManager.setIsHeadsetSound(isHeadsetSound);
    }

    @Override
    public boolean isHeadsetSound() {
        return audioCaptureManager.isHeadsetSound();
    }

    @Override
    public SDKResult setFlashEnabled(Boolean enabled) {
        // This and every camera control below forward unchanged to the settings manager; no
        // support or range check is made at this level.
        return cameraSettingsManager.setFlashEnabled(enabled);
    }

    @Override
    public SDKResult setWhiteBalanceModeWithRGB(int rgb) {
        return cameraSettingsManager.setWhiteBalanceModeWithRGB(rgb);
    }

    @Override
    public MutableLiveData<Integer> getISOValue() {
        return cameraSettingsManager.getISOValue();
    }

    @Override
    public MutableLiveData<Integer> getWBValue() {
        return cameraSettingsManager.getWBValue();
    }

    @Override
    public MutableLiveData<Float> getFocusValue() {
        return cameraSettingsManager.getFocusValue();
    }

    @Override
    public Boolean isFlashEnabled() {
        return cameraSettingsManager.isFlashEnabled();
    }

    @Override
    public Boolean isFlashSupported() {return cameraSettingsManager.isFlashSupported();}

    @Override
    public MutableLiveData<Boolean> isWhiteBalanceSupported() {return cameraSettingsManager.isWhiteBalanceSupported();}

    @Override
    public SDKResult setWhiteBalanceMode(WhiteBalanceMode whiteBalanceMode) {return cameraSettingsManager.setWhiteBalanceMode(whiteBalanceMode);}

    @Override
    public WhiteBalanceMode getWhiteBalanceMode(){return cameraSettingsManager.getWhiteBalanceMode();}

    @Override
    public List<WhiteBalanceMode> getSupportedWhiteBalanceModes() { return cameraSettingsManager.getSupportedWhiteBalanceModes();}

    @Override
    public MutableLiveData<Boolean> isISOSupported() {return cameraSettingsManager.isISOSupported();}

    @Override
    public SDKResult setISOMode(String iso) {return cameraSettingsManager.setISOMode(iso);}

    @Override
    public String getISOMode() {return cameraSettingsManager.getISOMode();}

    @Override
    public List<String> getSupportedISOModes() {return cameraSettingsManager.getSupportedISOModes();}

    @Override
    public MutableLiveData<Boolean> isFocusModeSupported() {return cameraSettingsManager.isFocusModeSupported();}

    @Override
    public SDKResult setFocusMode(FocusMode focusMode) {return cameraSettingsManager.setFocusMode(focusMode);}

    @Override
    public FocusMode getFocusMode(){return cameraSettingsManager.getFocusMode();}

    @Override
    public List<FocusMode> getSupportedFocusModes() { return cameraSettingsManager.getSupportedFocusModes();}

    @Override
    public Boolean isFocusDistanceSupported() {return cameraSettingsManager.isFocusDistanceSupported();}

    @Override
    public SDKResult setFocusDistance(float focusDistance) {return cameraSettingsManager.setFocusDistance(focusDistance);}

    @Override
    public Float getFocusDistance() {return cameraSettingsManager.getFocusDistance();}

    @Override
    public Float[] getFocusDistanceRange() {return cameraSettingsManager.getFocusDistanceRange();}

    @Override
    public Boolean isExposureCompensationSupported() {return cameraSettingsManager.isExposureCompensationSupported();}

    @Override
    public SDKResult setExposureCompensation(int compensation) {return cameraSettingsManager.setExposureCompensation(compensation);}

    @Override
    public Integer getExposureCompensation() {return cameraSettingsManager.getExposureCompensation();}

    @Override
    public Integer[] getExposureCompensationRange() {return cameraSettingsManager.getExposureCompensationRange();}

    @Override
    public Float getExposureCompensationStep() {return cameraSettingsManager.getExposureCompensationStep();}

    @Override
    public MutableLiveData<Boolean> isZoomSupported() {return cameraSettingsManager.isZoomSupported();}

    @Override
    public Float getZoomFactor() {return cameraSettingsManager.getZoomFactor();}

    @Override
    public Float[] getZoomFactorRange() {return cameraSettingsManager.getZoomFactorRange();}

    @Override
    public SDKResult setZoomFactor(Float zoomFactor) {return cameraSettingsManager.setZoomFactor(zoomFactor);}

}
