/*
 * Base class for a capture backend that switches the video input, the audio input, the capture
 * mode and the record mode through one shared pattern. Each switch refuses to run while the
 * StateManager reports CONFIGURING, looks up a configuration and marks the state CONFIGURING. It
 * then lets the subclass apply the configuration through applyVideoConfiguration or
 * applyAudioConfiguration, stores it on the input only on success, and puts back the state it
 * found. The capture mode is kept in a private field, while the record mode lives in the
 * StateManager and is read when a RECORD configuration is chosen. Preview, recording, audio, ONVIF
 * and camera settings are left to subclasses.
 */
package com.ralvevia.mojosdk.managers.capture;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ralvevia.mojosdk.CaptureState;
import com.ralvevia.mojosdk.enums.AudioCaptureState;
import com.ralvevia.mojosdk.enums.CaptureMode;
import com.ralvevia.mojosdk.enums.FocusMode;
import com.ralvevia.mojosdk.enums.RecordMode;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.enums.VideoCaptureState;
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
import java.util.Optional;

public abstract class CaptureManager {

    /**
     * Starts as LIVE and changes only through setMode; switchVideoInput and switchAudioInput apply
     * the configuration for whatever mode is stored here.
     */
    private CaptureMode mode = CaptureMode.LIVE;

    protected Context context;
    protected PathManager pathManager;
    protected CoreManager coreManager;
    protected StateManager stateManager;
    protected ListenerManager listenerManager;

    public CaptureManager(Context context,
                          PathManager pathManager,
                          CoreManager coreManager,
                          StateManager stateManager,
                          ListenerManager listenerManager) {
        this.context = context;
        this.pathManager = pathManager;
        this.coreManager = coreManager;
        this.listenerManager = listenerManager;
        this.stateManager = stateManager;
    }

    /**
     * Sets Recording mode to Native or AW
     */
    public SDKResult switchRecordMode(RecordMode recordMode) {

        VideoInputConfiguration conf;

        // This lookup only tests whether the current input supports the record mode; the
        // configuration actually applied is looked up again in switchVideoInput.
        if(recordMode == RecordMode.NATIVE) {
            conf = coreManager.getConfForNativeRecord(getCurrentVideoInput().id);
        }
        else {
            conf = coreManager.getConfForAWRecord(getCurrentVideoInput().id);
        }

        // With no configuration, the record mode stays as it was and nothing is reapplied.
        if(conf != null) {
            stateManager.setRecordMode(recordMode);
        }
        else {
            return SDKResult.CAPTURE_NOT_SUPPORTED;
        }

        // Reapplies the current input: in RECORD mode it picks up the new record mode, and in LIVE
        // mode the live configuration is applied again. The record mode stays changed even if this
        // returns an error.
        return switchVideoInput(getCurrentVideoInput().id);
    }

    /**
     * Sets capture and records mode to Live or Recording
     */
    public SDKResult switchMode(CaptureMode captureMode) {

        // Rejects overlapping switches; the CONFIGURING state set below acts as the lock, kept in
        // the StateManager that the other switch methods share.
        if (stateManager.getVideoCaptureState() == VideoCaptureState.CONFIGURING) {
            Logger.e(this, "Already configuring");
            return SDKResult.CAPTURE_BAD_STATE;
        }
        VideoInput videoInput = getCurrentVideoInput();

        VideoInputConfiguration videoInputConfiguration =
                getVideoInputConfiguration(captureMode, videoInput.id);

        if (videoInputConfiguration == null) {
            Logger.e(this, "Configuration not found for id " + videoInput.id + " and mode " + captureMode);
            return SDKResult.CAPTURE_NOT_SUPPORTED;
        }

        // The earlier state is saved so the capture returns to it, e.g. ACTIVE, instead of a fixed
        // state once configuring ends.
        VideoCaptureState oldState = stateManager.getVideoCaptureState();
        stateManager.setVideoCaptureState(VideoCaptureState.CONFIGURING);

        SDKResult result = applyVideoConfiguration(captureMode, videoInput, videoInputConfiguration);
        // On failure, the input keeps its old configuration and the mode field is unchanged.
        if (result == SDKResult.SUCCESS) {
            videoInput.currentConfiguration = videoInputConfiguration;
            setMode(captureMode);
        }

        stateManager.setVideoCaptureState(oldState);

        // Runs right away and whatever the result, unlike the 500 ms delay in switchVideoInput.
        configureCameraSettingsParameters();

        return result;
    }

    /**
     * Called on switching video input with default video configurations
     */
    public SDKResult switchVideoInput(String inputId) {
        if (stateManager.getVideoCaptureState() == VideoCaptureState.CONFIGURING) {
            Logger.e(this, "Video already configuring");
            return SDKResult.CAPTURE_BAD_STATE;
        }
        // Matches by id; if several inputs share an id, findAny may return any of them.
        Optional<VideoInput> foundVideoInput =  getAvailableVideoInputs().stream()
                .filter(input -> input.id.equals(inputId))
                .findAny();
        if (!foundVideoInput.isPresent()) {
            Logger.e(this, "Video input not found for id " + inputId);
            return SDKResult.CAPTURE_ERROR;
        }

        // Uses the stored mode, so a LIVE capture gets the live configuration and a RECORD capture
        // gets the one for the current record mode.
        VideoInputConfiguration videoInputConfiguration = getVideoInputConfiguration(mode, inputId);

        if (videoInputConfiguration == null) {
            Logger.e(this, "Configuration not found for id " + inputId + " and mode " + mode);
            return SDKResult.CAPTURE_NOT_SUPPORTED;
        }

        VideoCaptureState oldState = stateManager.getVideoCaptureState();
        stateManager.setVideoCaptureState(VideoCaptureState.CONFIGURING);

        SDKResult result = applyVideoConfiguration(mode, foundVideoInput.get(), videoInputConfiguration);
        if (result == SDKResult.SUCCESS) {
            VideoInput newCurrentInput = foundVideoInput.get();
            newCurrentInput.currentConfiguration = videoInputConfiguration;
            setCurrentVideoInput(newCurrentInput);
            // The core manager is told only when it already has a current input, and its result
            // then replaces the success from applying the configuration.
            if (coreManager.getCurrentVideoInput() != null) {
                result = coreManager.switchVideoInput(inputId);
            }
        }

        // The state is restored before the delayed settings step runs.
        stateManager.setVideoCaptureState(oldState);

        // Configure camera settings parameters after a delay
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                configureCameraSettingsParameters();
            }
        }, 500);
        return result;
    }

    public SDKResult switchAudioInput(String inputId) {
        if (stateManager.getAudioCaptureState() == AudioCaptureState.CONFIGURING) {
            Logger.e(this, "Audio already configuring");
            return SDKResult.CAPTURE_BAD_STATE;
        }
        Optional<AudioInput> foundAudioInput =  getAvailableAudioInputs().stream()
                .filter(input -> input.id.equals(inputId))
                .findAny();
        if (!foundAudioInput.isPresent()) {
            Logger.e(this, "Audio input not found for id " + inputId);
            return SDKResult.CAPTURE_ERROR;
        }

        // Audio has no per-mode lookup: the input's first configuration is used, and an empty list
        // yields CAPTURE_NOT_SUPPORTED.
        Optional<AudioInputConfiguration> audioInputConfiguration = foundAudioInput.get().configurations.stream()
                .findFirst();

        AudioInputConfiguration configuration = null;
        if (audioInputConfiguration.isPresent()) {
            configuration = audioInputConfiguration.get();
        }

        if (configuration == null) {
            Logger.e(this, "Configuration not found for id " + inputId + " and mode " + mode);
            return SDKResult.CAPTURE_NOT_SUPPORTED;
        }

        AudioCaptureState oldState = stateManager.getAudioCaptureState();
        stateManager.setAudioCaptureState(AudioCaptureState.CONFIGURING);

        // Uses the same guard-and-restore as the video path, but on the audio capture state only,
        // so this guard does not look at the video state.
        SDKResult result = applyAudioConfiguration(mode, foundAudioInput.get(), configuration);
        if (result == SDKResult.SUCCESS) {
            AudioInput newCurrentInput = foundAudioInput.get();
            newCurrentInput.currentConfiguration = configuration;
            setCurrentAudioInput(newCurrentInput);
        }

        stateManager.setAudioCaptureState(oldState);
        return result;
    }

    public CaptureMode getMode() {
        return mode;
    }

    public CaptureState getState() {
        // ACTIVE maps to RUNNING, CONFIGURING to CONFIGURING, and every other video state to
        // INACTIVE; the audio state is not consulted.
        switch (stateManager.getVideoCaptureState()) {
            case ACTIVE: return CaptureState.RUNNING;
            case CONFIGURING: return CaptureState.CONFIGURING;
            default: return CaptureState.INACTIVE;
        }
    }

    /**
     * The capture can be restarted once no video configuration is in progress.
     */
    public boolean canBeRestart() {
        return stateManager.getVideoCaptureState() != VideoCaptureState.CONFIGURING;
    }

    public abstract MutableLiveData<List<String>> getAudioInputList();

    // Abstract interface

    public abstract String getCurrentInputName();

    public abstract void setCurrentInput(String name);

    public abstract MutableLiveData<Integer> getLiveFps();

    public abstract SDKResult setLiveFps(int fps);

    // Input management
    public abstract List<AudioInput> getAvailableAudioInputs();

    public abstract List<VideoInput> getAvailableVideoInputs();

    /**
     * The switch methods call these only after the subclass has applied the configuration
     * successfully.
     */
    abstract void setCurrentAudioInput(AudioInput input);

    abstract void setCurrentVideoInput(VideoInput input);

    public abstract AudioInput getCurrentAudioInput();

    public abstract VideoInput getCurrentVideoInput();

    // Live management
    public abstract SDKResult startPreview();

    public abstract SDKResult stopPreview();

    public abstract SDKResult startRecord(String fileName);

    public abstract SDKResult pauseRecord();

    public abstract SDKResult resumeRecord();

    public abstract SDKResult stopRecord();

    public abstract SDKResult takeSnapshot(String path, int quality);

    // Video Preview
    public abstract SDKResult registerVideoPreview(Activity activity, VideoPreview preview);

    // Audio management
    public abstract void setGainAudio(float audioGain);

    public abstract float getGainAudio();

    public abstract int[] getMaxAmplitude();

    //Interactive Broadcasting + ONVIF
    public abstract SDKResult setIsPreview(Boolean enable);

    public abstract MutableLiveData<Boolean> isPreview();

    public abstract MutableLiveData<Boolean> getHeadphoneConnected();

    public abstract void setIsHeadsetSound(boolean enabled);

    public abstract boolean isHeadsetSound();

    public abstract void onONVIFPushData(ONVIFData onvifData);

    public abstract SDKResult startONVIFPreview();

    /** CameraSettings Methods **/

    protected abstract void configureCameraSettingsParameters();

    /**
     * Camera setting controls with the same signatures as CameraSettingsManager;
     * configureCameraSettingsParameters above runs after mode and input switches.
     */
    public abstract SDKResult setFlashEnabled(Boolean flashEnabled);

    public abstract SDKResult setWhiteBalanceMode(WhiteBalanceMode mode);

    public abstract SDKResult setWhiteBalanceModeWithRGB(int temp);

    public abstract SDKResult setFocusMode(FocusMode mode);

    public abstract SDKResult setFocusDistance(float focusDistance);

    public abstract SDKResult setZoomFactor(Float newZoomFactor);

    public abstract SDKResult setISOMode(String value);

    public abstract SDKResult setExposureCompensation(int exposureCompensation);

    public abstract Boolean isFlashEnabled();

    public abstract List<WhiteBalanceMode> getSupportedWhiteBalanceModes();

    public abstract List<FocusMode> getSupportedFocusModes();

    public abstract WhiteBalanceMode getWhiteBalanceMode();

    public abstract FocusMode getFocusMode();

    public abstract Float getFocusDistance();

    public abstract Float[] getFocusDistanceRange();

    public abstract List<String> getSupportedISOModes();

    public abstract String getISOMode();

    public abstract Float getZoomFactor();

    public abstract Float[] getZoomFactorRange();

    public abstract Integer[] getExposureCompensationRange();

    public abstract Boolean isExposureCompensationSupported();

    public abstract Integer getExposureCompensation();

    public abstract Float getExposureCompensationStep();

    public abstract Boolean isFlashSupported();

    public abstract Boolean isFocusDistanceSupported();

    /** LiveData **/
    public abstract MutableLiveData<Integer> getWBValue();

    public abstract MutableLiveData<Float> getFocusValue();

    public abstract MutableLiveData<Integer> getISOValue();

    public abstract MutableLiveData<Boolean> isZoomSupported();

    public abstract MutableLiveData<Boolean> isFocusModeSupported();

    public abstract MutableLiveData<Boolean> isISOSupported();

    public abstract MutableLiveData<Boolean> isWhiteBalanceSupported();

    // Private

    private VideoInputConfiguration getVideoInputConfiguration(CaptureMode mode, String videoInputId) {
        // RECORD chooses between the native and AW configuration by the record mode in the
        // StateManager. A mode matching neither case falls through to null, which callers report
        // as CAPTURE_NOT_SUPPORTED.
        switch (mode) {
            case RECORD:
                if(stateManager.getRecordMode() == RecordMode.NATIVE) {
                    return coreManager.getConfForNativeRecord(videoInputId);
                }
                else {
                    return coreManager.getConfForAWRecord(videoInputId);
                }
            case LIVE:
                Log.d("CONFIGURATION", "getVideoInputConfiguration: try");
                return coreManager.getConfForLive(videoInputId);
        }
        return null;
    }

    /**
     * Protected, so subclasses can change the mode too; switchMode calls it only after a
     * successful apply.
     */
    protected void setMode(CaptureMode mode) {
        this.mode = mode;
    }

    /**
     * Both hooks run while the matching capture state is CONFIGURING, and a result other than
     * SUCCESS leaves the current input and its configuration as they were.
     */
    protected abstract SDKResult applyAudioConfiguration(CaptureMode mode, AudioInput audioInput, AudioInputConfiguration audioInputConfiguration);

    protected abstract SDKResult applyVideoConfiguration(CaptureMode mode, VideoInput videoInput, VideoInputConfiguration videoInputConfiguration);


}
