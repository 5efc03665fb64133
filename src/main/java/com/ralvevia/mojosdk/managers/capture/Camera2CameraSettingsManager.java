/*
 * Applies camera2 capture settings to the preview stream of a Camera2VideoCaptureManager. These
 * cover torch flash, preset or gain-based white balance, ISO and exposure time, autofocus mode,
 * touch target or manual distance, exposure compensation, centred digital zoom, stabilization and
 * auto-exposure metering regions. Each setter writes keys into the manager's preview request
 * builder and reissues it on the current session, either as a repeating request or as one-off
 * captures. Requested values are remembered in small arrays indexed by the numeric camera id, and
 * configureParameters replays them after the manager switches camera or session. A capture
 * callback posts live ISO, colour temperature and focus distance into LiveData at a reduced rate,
 * and the support queries post booleans into LiveData as well.
 */
package com.ralvevia.mojosdk.managers.capture;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.RggbChannelVector;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.lifecycle.MutableLiveData;

import com.ralvevia.mojosdk.enums.FocusMode;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.enums.WhiteBalanceMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every per-camera array is read through mCameraId, which stays 0 until configureParameters has
 * parsed the current input's id, so that call should come first whenever the active camera
 * changes.
 */
public class Camera2CameraSettingsManager extends CameraSettingsManager {
    private String TAG = "Camera2CameraSettingsManager";
    /**
     * Side length, in sensor active-array pixels, of the square autofocus region that
     * setFocusTarget builds; the same amount is also subtracted from the scaled touch point before
     * dividing by the view size.
     */
    private static final int FOCUS_AREA_SIZE = 300;
    private CaptureRequest.Builder mPreviewRequestBuilder;
    /**
     * Live sensor sensitivity from capture results; 500 is only the starting value until the first
     * throttled post from mWBCaptureCallback or a post from mISOCaptureCallback arrives.
     */
    public MutableLiveData ISOValue = new MutableLiveData<Integer>(500);
    /**
     * Holds the integer produced by computeValueFromTempurature from the result's
     * colour-correction gains, not the value last passed to setWhiteBalanceModeWithRGB.
     */
    public MutableLiveData WBValue = new MutableLiveData<Integer>(2500);
    /**
     * Live LENS_FOCUS_DISTANCE from capture results, in the camera2 unit of diopters, so larger
     * numbers mean nearer focus.
     */
    public MutableLiveData FOCUSValue = new MutableLiveData<Float>(1.0f);

    /**
     * These four flags start false and are only changed through postValue in the matching
     * is...Supported methods, so an observer sees the new value asynchronously and a caller
     * reading the returned LiveData right away may still see the old one.
     */
    public MutableLiveData isSupportedZoom = new MutableLiveData<Boolean>(false);
    public MutableLiveData isSupportedWb = new MutableLiveData<Boolean>(false);
    public MutableLiveData isSupportedFocus = new MutableLiveData<Boolean>(false);
    public MutableLiveData isSupportedISO = new MutableLiveData<Boolean>(false);
    /**
     * Throttle thresholds for mWBCaptureCallback: a value is posted when its counter is greater
     * than the threshold. For ISO the counter reaches 16 after 16 results, so the first post comes
     * on the 17th result and then one post every 16 results after that.
     */
    private static final int SPEED_CALLBACK_ISO=15;
    private static final int SPEED_CALLBACK_WB=25;
    private static final int SPEED_CALLBACK_FOCUS=15;
    /**
     * Frame counters for the throttle; they are only touched from mWBCaptureCallback and are
     * shared by every request that uses that callback.
     */
    private int speedISO=0;
    private int speedWb=0;
    private int speedfocus=0;

    /**
     * INFO_SUPPORTED_HARDWARE_LEVEL per camera, defaulting to 2 until configureParameters reads
     * it; getSupportedStabilization only looks for optical stabilization when this is 0 or 1.
     */
    private int[] mHardwareLevel = {2, 2};
    //These are general parameters
    private boolean[] mVideoStabilization = {true, true};
    /**
     * Which stabilization key setVideoStabilizationOn and setVideoStabilizationOff write: 0 means
     * LENS_OPTICAL_STABILIZATION_MODE, 1 means CONTROL_VIDEO_STABILIZATION_MODE.
     * getSupportedStabilization sets it as a side effect of its check.
     */
    private int[] mStabilizationType = {0, 0};
    /**
     * Last camera2 AF mode applied per camera; configureParameters reapplies it only when the
     * camera lists it among CONTROL_AF_AVAILABLE_MODES, and setFocusTarget accepts a target only
     * when it is AUTO or MACRO.
     */
    private int[] mAutoFocusMode = {CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO};
    /**
     * Stored as camera2 CONTROL_AWB_MODE constants rather than WhiteBalanceMode values; they are
     * converted back through whiteBalanceFromCamera2ToAPI whenever they are replayed.
     */
    private int[] mWhiteBalanceMode = {CaptureRequest.CONTROL_AWB_MODE_AUTO, CaptureRequest.CONTROL_AWB_MODE_AUTO};
    /**
     * Desired torch state per camera; forced to false in configureParameters when the camera
     * reports no flash unit.
     */
    private boolean[] mFlashMode = {false, false};
    private int[] mExposureCompensation = {0,0};
    private boolean[] mAutoExposureLock = {false,false};
    /**
     * Null means no ISO was ever requested for that camera; otherwise it holds either "auto" or a
     * decimal ISO string exactly as passed to setISOMode.
     */
    private String[] mIsoMode = {null, null};
    /**
     * Manual focus distance in diopters, with -1 meaning unset. setFocusDistance clears
     * mFocusTarget and setFocusTarget clears this, so at most one of the two is replayed by
     * configureParameters.
     */
    private float[] mFocusDistance = {-1.0f, -1.0f};
    /**
     * Last touch focus point per camera as {x, y} in view pixels; -1 in the x slot means no target
     * is stored.
     */
    private float[][] mFocusTarget = {{-1.0f, -1.0f}, {-1.0f, -1.0f}};
    private static final MeteringRectangle[] ZERO_WEIGHT_3A_REGION = {new MeteringRectangle(0, 0, 0, 0, 0)};
    /**
     * The exact List last accepted by setMeteringAreas for each camera; getMeteringAreas returns
     * it as is before consulting the builder.
     */
    private List[] meteringAreas = {null, null};
    /**
     * Read from SCALER_AVAILABLE_MAX_DIGITAL_ZOOM in configureParameters and isZoomSupported;
     * while it is still 0, setZoomFactor rejects every factor because none can be both at least 1
     * and at most 0.
     */
    private float mMaxZoomFactor = 0f;
    private float[] mZoomFactor = {1.0f, 1.0f};

    /**
     * Parsed from the current input's id string and used to index every per-camera array, so only
     * ids 0 and 1 fit the two-slot arrays.
     */
    private int mCameraId;
    private CameraCharacteristics mCameraCharacteristics;
    private CameraCaptureSession mCaptureSession;

    private HashMap<Integer, String> isoMode = new HashMap<>();
    /**
     * Sole source of the preview request builder, the capture session and the camera
     * characteristics; checkObject pulls the builder and session from it before most reads and
     * writes.
     */
    private Camera2VideoCaptureManager videoCaptureManager;
    /**
     * Preview views used only by setFocusTarget to scale a touch point into sensor coordinates;
     * one of them must be non-null and at least as large as the point, or the target is refused.
     */
    protected TextureView mTextureView;

    protected SurfaceView mSurfaceView;

    /**
     * Characteristics are read here so that support queries such as getSupportedWhiteBalanceModes
     * work before configureParameters has run; the builder and session are fetched lazily through
     * checkObject.
     */
    public Camera2CameraSettingsManager(Camera2VideoCaptureManager videoCaptureManager) {
        this.videoCaptureManager = videoCaptureManager;
        if (mCameraCharacteristics == null) {
            mCameraCharacteristics = videoCaptureManager.getCurrentCameraCharacteristics();
        }
    }


    @Override
    public void configureParameters() {
        // Integer.valueOf throws NumberFormatException for a non-numeric input id, which would
        // abort the whole replay before any setting is applied.
        this.mCameraId = Integer.valueOf(videoCaptureManager.getCurrentVideoInput().id);
        // The builder and characteristics are refreshed before any setter runs so that the replay
        // below writes into the manager's current request rather than into one left over from a
        // previous camera.
        this.mPreviewRequestBuilder = videoCaptureManager.getCurrentPreviewRequestBuilder();
        this.mCameraCharacteristics = videoCaptureManager.getCurrentCameraCharacteristics();
        Log.d(TAG, "configureCameraParameters");

        // Stored per camera because getSupportedStabilization, reached later through
        // setVideoStabilizationOn, decides between optical and video stabilization from this
        // level.
        mHardwareLevel[mCameraId] = mCameraCharacteristics.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

        if (mCameraCharacteristics.get(
                CameraCharacteristics.FLASH_INFO_AVAILABLE)) {
            // Reapplies the remembered torch state, which is false unless setFlashEnabled(true)
            // ran earlier for this camera id.
            setFlashEnabled(mFlashMode[mCameraId]);
        } else {
            mFlashMode[mCameraId] = false;
        }
        // Exposure compensation is replayed unconditionally; the default of 0 steps leaves
        // exposure uncompensated.
        setExposureCompensation(mExposureCompensation[mCameraId]);

        // The get result is a Float and unboxing it into the float field throws
        // NullPointerException when the key is absent; the catch keeps the previous maximum and
        // lets the replay continue.
        try {
            if (mCameraCharacteristics != null) {
                mMaxZoomFactor = mCameraCharacteristics.
                        get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        // A factor of exactly 1.0 is the uncropped default and is not reissued; a remembered
        // factor above the new camera's maximum is skipped rather than applied.
        if (mZoomFactor[mCameraId] > 1.0f && mZoomFactor[mCameraId]
                <= mMaxZoomFactor) {
            setZoomFactor(mZoomFactor[mCameraId]);
        }

        // A remembered ISO mode is replayed only when one was set for this camera; otherwise the
        // builder is left as it is.
        if (mIsoMode[mCameraId] != null) {
            setISOMode(mIsoMode[mCameraId]);
        } else {
            getISOMode();
        }


        boolean modeSet = false;

        // The remembered AF mode is applied only if the camera lists it. If it does not, the field
        // is overwritten with the builder's current AF mode, or with -1 or -2 from
        // getDirectFocusMode when there is no session or the request fails.
        int[] focusModes = mCameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        for (int i = 0; i < focusModes.length; i++) {
            if (focusModes[i] == mAutoFocusMode[mCameraId]) {
                setFocusMode(mAutoFocusMode[mCameraId]);
                modeSet = true;
            }
        }
        if (! modeSet) {
            mAutoFocusMode[mCameraId] = getDirectFocusMode();
        }

        // This runs after the AF mode replay on purpose: setFocusDistance switches AF to OFF, so a
        // remembered manual distance wins over the remembered AF mode.
        if (mFocusDistance[mCameraId] >= 0.0f) {
            setFocusDistance(mFocusDistance[mCameraId]);
        }

        // setFocusTarget only proceeds when the AF mode is AUTO or MACRO, so a remembered target
        // is dropped with -2 after a switch to a camera whose replayed AF mode is continuous.
        if (mFocusTarget[mCameraId][0] >= 0.0f) {
            setFocusTarget(mFocusTarget[mCameraId][0], mFocusTarget[mCameraId][1]);
        }

        // Goes through the enum round trip so setWhiteBalanceMode can check the mode against this
        // camera's supported list before writing it.
        setWhiteBalanceMode(whiteBalanceFromCamera2ToAPI(mWhiteBalanceMode[mCameraId]));


        // Stabilization is switched on for every configured camera, whatever mVideoStabilization
        // held before.
        setVideoStabilizationOn();

    }


    /**
     * Returns CAPTURE_SETTINGS_NOT_SUPPORTED only when the camera has no flash unit. A missing
     * session or a failed request still returns SUCCESS, and without a session the remembered
     * state is not updated either.
     */
    @Override
    public SDKResult setFlashEnabled(Boolean isEnabled) {
        if (checkObject()) {
            if (!isFlashSupported()) {
                return SDKResult.CAPTURE_SETTINGS_NOT_SUPPORTED;
            } else {
                this.mFlashMode[mCameraId] = isEnabled;
                // FLASH_MODE_TORCH keeps the LED lit on every frame of the repeating request,
                // which suits video preview, whereas a single-flash mode would fire only once.
                int flashMode = (isEnabled) ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF;

                try {
                    mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);

                    mPreviewRequestBuilder = videoCaptureManager.getCurrentPreviewRequestBuilder();
                    // The repeating request is sent with a null callback, which replaces any
                    // earlier repeating request and so stops the live ISO, white balance and focus
                    // posts until a setter that passes mWBCaptureCallback runs again.
                    mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                            null, null);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return SDKResult.SUCCESS;
    }

    @Override
    public Boolean isFlashEnabled() {
        // Reports the remembered request, not what the camera is doing, and uses mCameraId, so it
        // reflects camera 0 until configureParameters has run.
        return this.mFlashMode[mCameraId];
    }

    @Override
    public Boolean isFlashSupported() {
        return mCameraCharacteristics.get(
                CameraCharacteristics.FLASH_INFO_AVAILABLE);
    }

    /**
     * The lock lives only in the builder and is not stored per camera, so configureParameters does
     * not replay it. A failure is only logged, and the null callback ends live value posting.
     */
    public void setAutoWhiteBalanceLockOn() {
        Log.d(TAG, "setAutoWhiteBalanceLockOn");

        if (checkObject()) {
            try {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, true);

                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                        null, null);
            } catch (CameraAccessException | IllegalStateException ex) {
                ex.printStackTrace();
                Log.e(TAG, "setAutoWhiteBalanceLockOn: not supported");
            }
        }
    }

    public void setAutoWhiteBalanceLockOff() {
        Log.d(TAG, "setAutoWhiteBalanceLockOff");

        if (checkObject()) {
            try {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, false);

                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                        null, null);
            } catch (CameraAccessException | IllegalStateException ex) {
                ex.printStackTrace();
                Log.e(TAG, "setAutoWhiteBalanceLockOff: not supported");
            }
        }
    }

    /**
     * Reads the lock back from the builder, so the answer is false without a session and otherwise
     * reflects whatever the last write left there.
     */
    public boolean getAutoWhiteBalanceLock() {
        Log.d(TAG, "getAutoWhiteBalanceLock");
        return checkObject() &&
                mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AWB_LOCK);
    }

    /**
     * Turns a single integer into per-channel gains for COLOR_CORRECTION_GAINS. Red rises linearly
     * with the input, blue falls linearly, and both green channels stay at 1. For an input of 50:
     * red = 0.635 + 0.0208333 × 50 ≈ 1.677 and blue = 3.7420394 − 0.0287829 × 50 ≈ 2.303. The blue
     * gain reaches zero near an input of 130.
     */
    private static RggbChannelVector computeTemperature(int temperature) {
        // Calculate temperature coefficients.
        float temperatureK = (float) temperature;
        float rTemp = 0.635f + 0.0208333f * temperatureK;
        float gTemp = 1f;
        float bTemp = 3.7420394f + -0.02878290f * temperatureK;
        RggbChannelVector vector = new RggbChannelVector(rTemp, gTemp, gTemp, bTemp);

        return vector;
    }

    /**
     * Estimates a colour temperature from the result gains. Only red, even green and blue are
     * used. They pass through a fixed 3×3 matrix to XYZ, then to xy chromaticity, and then into a
     * cubic in n. For gains (1, 1, 1): XYZ ≈ (0.450, 0.522, −0.475), xy ≈ (0.905, 1.049), n ≈
     * −0.664, and the result is about 2422.
     */
    private static int computeValueFromTempurature(RggbChannelVector vector) {
        // Convert the rggb gains to XYZ
        final double x = vector.getRed() * -0.14282 + vector.getGreenEven() * 1.54924 + vector.getBlue() * -0.95641;
        final double y = vector.getRed() * -0.32466 + vector.getGreenEven() * 1.57837 + vector.getBlue() * -0.73191;
        final double z = vector.getRed() * -0.68202 + vector.getGreenEven() * 0.77073 + vector.getBlue() * -0.56332;

        // Find 1931 xy color coordinates from the XYZ values
        final double xy_x = x / (x + y + z);
        final double xy_y = y / (x + y + z);

        // Cubic approximation of the correlated color temperature
        final double n = (xy_x - 0.332) / (0.1858 - xy_y);
        // The cast truncates toward zero, so the posted WBValue is always a whole number with no
        // rounding.
        final int cct = (int) (n * n * n * 437.0 + n * n * 3601.0 + n * 6861.0 + 5517.0);

        return cct;
    }

    /**
     * All three getters return the same LiveData instances that the capture callbacks post into,
     * so observers registered once keep receiving updates across camera switches.
     */
    @Override
    public MutableLiveData<Integer> getISOValue() {
        return this.ISOValue;
    }

    @Override
    public MutableLiveData<Integer> getWBValue() {
        return this.WBValue;
    }

    @Override
    public MutableLiveData<Float> getFocusValue() {
        return this.FOCUSValue;
    }

    @Override
    public SDKResult setWhiteBalanceModeWithRGB(int whiteBalance_RGB) {
        Log.d(TAG, "setWhiteBalanceMode");
        if (!checkObject() ||
                (mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AWB_MODE) == null)) {
            Log.e(TAG, "setWhiteBalanceMode: not supported");
            return SDKResult.CAPTURE_SETTINGS_NOT_SUPPORTED;
        } else {
            List<WhiteBalanceMode> whiteBalanceModes = getSupportedWhiteBalanceModes();
            if (whiteBalanceModes == null || !getSupportedWhiteBalanceModes().contains(WhiteBalanceMode.OFF)) {
                Log.e(TAG, "setWhiteBalanceMode: value not supported");
                return SDKResult.CAPTURE_SETTINGS_NOT_SUPPORTED;
            }
            try {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AWB_MODE,
                        whiteBalanceFromAPIToCamera2(WhiteBalanceMode.OFF));
                mPreviewRequestBuilder.set(CaptureRequest.COLOR_CORRECTION_MODE,
                        CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX);
                mPreviewRequestBuilder.set(CaptureRequest.COLOR_CORRECTION_GAINS,
                        computeTemperature(whiteBalance_RGB));

                // Sent with a null callback, so live value posting stops until a setter that
                // passes mWBCaptureCallback runs again.
                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                        null, null);
                // Only AWB OFF is remembered, not the gains, so a later replay through
                // configureParameters turns auto white balance off but writes no new gains.
                mWhiteBalanceMode[mCameraId] = CaptureRequest.CONTROL_AWB_MODE_OFF;
            } catch (IllegalStateException | CameraAccessException ex) {
                ex.printStackTrace();
                return SDKResult.CAPTURE_SETTINGS_ERROR;
            }
        }

        return SDKResult.SUCCESS;
    }

    // Posts the live ISO, white balance and focus values at a reduced rate
    private CameraCaptureSession.CaptureCallback mWBCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        // postValue is used because these callbacks come from the camera's callback thread rather
        // than necessarily the main thread. Each of the three values has its own counter, so they
        // are posted on different frames.
        @Override
        public void onCaptureCompleted(CameraCaptureSession session,
                                       CaptureRequest request,
                                       TotalCaptureResult result) {

            // SENSOR_SENSITIVITY may be absent from a result, in which case null is posted to
            // ISOValue when the throttle fires.
            Integer ISO = result.get(CaptureResult.SENSOR_SENSITIVITY);
            if (speedISO> SPEED_CALLBACK_ISO) {
                ISOValue.postValue(ISO);
                speedISO=0;
            }
            speedISO++;
            // COLOR_CORRECTION_GAINS may be missing from a result. A null vector is skipped so it
            // does not throw inside the camera callback.
            RggbChannelVector vector = result.get(CaptureResult.COLOR_CORRECTION_GAINS);
            // The white balance counter still advances on frames without gains, so a skipped post
            // waits for the next full 26-frame cycle rather than retrying on the next frame.
            if (vector != null && speedWb> SPEED_CALLBACK_WB) {
                WBValue.postValue(computeValueFromTempurature(vector));
                speedWb=0;
            }
            speedWb++;
            Float live_focus_distance =
                    result.get(CaptureResult.LENS_FOCUS_DISTANCE);

            // The focus distance is posted even when it is null, the same as ISO.
            if (speedfocus> SPEED_CALLBACK_FOCUS) {
                FOCUSValue.postValue(live_focus_distance);
                speedfocus=0;
            }
            speedfocus++;

        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session,
                                    CaptureRequest request,
                                    CaptureFailure failure) {
        }
    };

    /**
     * Unlike mWBCaptureCallback, this one posts ISO on every completed capture with no throttling
     * and posts nothing else.
     */
    private CameraCaptureSession.CaptureCallback mISOCaptureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session,
                                       CaptureRequest request,
                                       TotalCaptureResult result) {

            Integer ISO = result.get(CaptureResult.SENSOR_SENSITIVITY);
            ISOValue.postValue(ISO);
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session,
                                    CaptureRequest request,
                                    CaptureFailure failure) {
        }
    };

    @Override
    public SDKResult setWhiteBalanceMode(WhiteBalanceMode whiteBalanceMode) {
        Log.d(TAG, "setWhiteBalanceMode");
        if (!checkObject() ||
                (mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AWB_MODE) == null)) {
            Log.e(TAG, "setWhiteBalanceMode: not supported");
            return SDKResult.CAPTURE_SETTINGS_NOT_SUPPORTED;
        } else {
            List<WhiteBalanceMode> whiteBalanceModes = getSupportedWhiteBalanceModes();
            if (whiteBalanceModes == null || !getSupportedWhiteBalanceModes().contains(whiteBalanceMode)) {
                Log.e(TAG, "setWhiteBalanceMode: value not supported");
                return SDKResult.CAPTURE_SETTINGS_NOT_SUPPORTED;
            }
            try {
                // The builder is refetched from the manager so the mode goes into its current
                // request. The repeating request below passes mWBCaptureCallback, which restarts
                // the throttled live value posts.
                mPreviewRequestBuilder = videoCaptureManager.getCurrentPreviewRequestBuilder();
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AWB_MODE,
                        whiteBalanceFromAPIToCamera2(whiteBalanceMode));

                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                        mWBCaptureCallback, null);

                mWhiteBalanceMode[mCameraId] = whiteBalanceFromAPIToCamera2(whiteBalanceMode);
            } catch (CameraAccessException | IllegalStateException ex) {
                ex.printStackTrace();
                return SDKResult.CAPTURE_SETTINGS_ERROR;
            }
        }

        return SDKResult.SUCCESS;
    }

    @Override
    public WhiteBalanceMode getWhiteBalanceMode() {
        Log.d(TAG, "getWhiteBalanceMode");
        // Getting the mode is not read-only: the remembered mode is sent to the camera again
        // through setWhiteBalanceMode, which also restarts live value posting.
        WhiteBalanceMode temp = whiteBalanceFromCamera2ToAPI(mWhiteBalanceMode[mCameraId]);
        setWhiteBalanceMode(whiteBalanceFromCamera2ToAPI(mWhiteBalanceMode[mCameraId]));
        return temp;
    }

    @Override
    public List<WhiteBalanceMode> getSupportedWhiteBalanceModes() {
        Log.d(TAG, "getSupportedWhiteBalanceModes");
        if (mCameraCharacteristics == null) {
            return null;
        }

        int[] wbModes = mCameraCharacteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        if (wbModes == null) {
            Log.e(TAG, "getSupportedWhiteBalanceModes: not supported");
            return null;
        }
        List<WhiteBalanceMode> list = new ArrayList<>();
        for (int i = 0; i < wbModes.length; i++) {
            list.add(whiteBalanceFromCamera2ToAPI(wbModes[i]));
        }
        return list;
    }

    /**
     * A camera2 value outside the nine listed cases maps to null.
     */
    private WhiteBalanceMode whiteBalanceFromCamera2ToAPI(int camera2Mode) {
        Log.d(TAG, "whiteBalanceFromCamera2ToAPI");
        switch (camera2Mode) {
            case CaptureRequest.CONTROL_AWB_MODE_AUTO:
                return WhiteBalanceMode.AUTO;
            case CaptureRequest.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT:
                return WhiteBalanceMode.CLOUDY_DAYLIGHT;
            case CaptureRequest.CONTROL_AWB_MODE_DAYLIGHT:
                return WhiteBalanceMode.DAYLIGHT;
            case CaptureRequest.CONTROL_AWB_MODE_FLUORESCENT:
                return WhiteBalanceMode.FLUORESCENT;
            case CaptureRequest.CONTROL_AWB_MODE_INCANDESCENT:
                return WhiteBalanceMode.INCANDESCENT;
            case CaptureRequest.CONTROL_AWB_MODE_OFF:
                return WhiteBalanceMode.OFF;
            case CaptureRequest.CONTROL_AWB_MODE_SHADE:
                return WhiteBalanceMode.SHADE;
            case CaptureRequest.CONTROL_AWB_MODE_TWILIGHT:
                return WhiteBalanceMode.TWILIGHT;
            case CaptureRequest.CONTROL_AWB_MODE_WARM_FLUORESCENT:
                return WhiteBalanceMode.WARM_FLUORESCENT;
        }
        return null;
    }

    /**
     * A null argument throws NullPointerException at the enum switch. The fallback 0 equals
     * CONTROL_AWB_MODE_OFF, so any value not matched would be treated as AWB off.
     */
    private int whiteBalanceFromAPIToCamera2(WhiteBalanceMode whiteBalanceMode) {
        Log.d(TAG, "whiteBalanceFromAPIToCamera2");
        switch (whiteBalanceMode) {
            case OFF:
                return CaptureRequest.CONTROL_AWB_MODE_OFF;
            case INCANDESCENT:
                return CaptureRequest.CONTROL_AWB_MODE_INCANDESCENT;
            case FLUORESCENT:
                return CaptureRequest.CONTROL_AWB_MODE_FLUORESCENT;
            case WARM_FLUORESCENT:
                return CaptureRequest.CONTROL_AWB_MODE_WARM_FLUORESCENT;
            case DAYLIGHT:
                return CaptureRequest.CONTROL_AWB_MODE_DAYLIGHT;
            case CLOUDY_DAYLIGHT:
                return CaptureRequest.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT;
            case TWILIGHT:
                return CaptureRequest.CONTROL_AWB_MODE_TWILIGHT;
            case SHADE:
                return CaptureRequest.CONTROL_AWB_MODE_SHADE;
            case AUTO:
                return CaptureRequest.CONTROL_AWB_MODE_AUTO;
        }
        return 0;
    }

    @Override
    public MutableLiveData<Boolean> isWhiteBalanceSupported() {
        List<WhiteBalanceMode> list =
                getSupportedWhiteBalanceModes();
        if (list == null) {
            isSupportedWb.postValue(false);
        } else if (list.size() > 0) {
            isSupportedWb.postValue(true);
        }
        return isSupportedWb;
    }

    @Override
    public SDKResult setISOMode(String isoMode) {
        Log.d(TAG, "setIsoMode");
        if (checkObject()) {
            if (isoMode == null) {
                Log.e(TAG, "setIsoMode: null parameter");
                return SDKResult.CAPTURE_SETTINGS_ERROR;
            }
            if (isoMode.equals("auto")) {
                try {
                    mPreviewRequestBuilder.set(
                            CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON);
                    mPreviewRequestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, 0);
                    mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                            mWBCaptureCallback, null);
                    mIsoMode[mCameraId] = isoMode;
                } catch (CameraAccessException | IllegalStateException ex) {
                    ex.printStackTrace();
                    return SDKResult.CAPTURE_SETTINGS_ERROR;
                }
            } else {
                // A numeric ISO outside SENSOR_INFO_SENSITIVITY_RANGE, or a camera without that
                // key, is only logged; the method still returns SUCCESS and stores nothing.
                int iso = Integer.parseInt(isoMode);
                Range<Integer> range =
                        mCameraCharacteristics.get(
                                CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
                if (range != null) {
                    if ((iso >= range.getLower()) && (iso <= range.getUpper())) {
                        try {
                            // Fixing sensitivity requires auto exposure off, and with AE off the
                            // camera also needs an explicit exposure time. That time is derived
                            // from the ISO as iso × 30000 ns, so ISO 400 gives 12,000,000 ns, or
                            // 12 ms.
                            mPreviewRequestBuilder.set(
                                    CaptureRequest.CONTROL_AE_MODE,
                                    CaptureRequest.CONTROL_AE_MODE_OFF);
                            mPreviewRequestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, iso);
                            mPreviewRequestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME,
                                    (long)(iso*30000.0));

                            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                                    mWBCaptureCallback, null);
                            mIsoMode[mCameraId] = isoMode;
                        } catch (CameraAccessException | IllegalStateException ex) {
                            ex.printStackTrace();
                            return SDKResult.CAPTURE_SETTINGS_ERROR;
                        }
                    } else {
                        Log.e(TAG, "setIsoMode: value is out of range");
                    }
                } else {
                    Log.e(TAG, "setIsoMode: not supported");
                }
            }
        }
        return SDKResult.SUCCESS;
    }

    @Override
    public String getISOMode() {
        if (checkObject()) {
            if (mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AE_MODE) ==
                    CaptureRequest.CONTROL_AE_MODE_OFF) {
                return "" + mPreviewRequestBuilder.get(CaptureRequest.SENSOR_SENSITIVITY);
            } else {
                return "auto";
            }
        }
        return mIsoMode[mCameraId];
    }

    @Override
    public List<String> getSupportedISOModes() {
        if (mCameraCharacteristics == null) {
            return null;
        }
        Range<Integer> range =
                mCameraCharacteristics.get(
                        CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
        if (range == null) {
            Log.e(TAG, "getSupportedIsoModes: not supported");
            return null;
        }


        List<String> list = new ArrayList<>();
        list.add("auto");


        int[] fixed = {50, 100, 200, 400, 800, 1600, 3200, 6400};
        list.add("" + range.getLower());
        for(int i = 0; i < fixed.length; i++) {
            if (fixed[i] > range.getLower() && fixed[i] < range.getUpper()) {
                list.add("" + fixed[i]);
            }
        }

        list.add("" + range.getUpper());


        return list;

    }

    @Override
    public MutableLiveData<Boolean> isISOSupported() {
        List<String> list = getSupportedISOModes();
        if (list != null) {
            if (getSupportedISOModes().size() > 0) {
                isSupportedISO.postValue(true);
            } else {
                isSupportedISO.postValue(false);
            }
        } else {
            isSupportedISO.postValue(false);
        }
        return isSupportedISO;
    }

    /**
     * Returns -1 for any FocusMode not listed, which the public setFocusMode turns into
     * CAPTURE_SETTINGS_ERROR.
     */
    private int focusFromAPIToCamera2(FocusMode focusMode) {
        Log.d(TAG, "focusFromAPIToCamera2");
        switch (focusMode) {
            case AUTO:
                return CaptureRequest.CONTROL_AF_MODE_AUTO;
            case MACRO:
                return CaptureRequest.CONTROL_AF_MODE_MACRO;
            case EDOF:
                return CaptureRequest.CONTROL_AF_MODE_EDOF;
            case OFF:
                return CaptureRequest.CONTROL_AF_MODE_OFF;
            case CONTINUOUS_VIDEO:
                return CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
            case CONTINUOUS_PICTURE:
                return CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
        }
        return -1;
    }

    /**
     * Camera2 AF modes without an enum counterpart map to null, and callers pass that null on.
     */
    private FocusMode focusFromCamera2ToAPI(int mode) {
        Log.d(TAG, "focusFromCamera2ToAPI");
        switch (mode) {
            case CaptureRequest.CONTROL_AF_MODE_AUTO:
                return FocusMode.AUTO;
            case CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE:
                return FocusMode.CONTINUOUS_PICTURE;
            case CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO:
                return FocusMode.CONTINUOUS_VIDEO;
            case CaptureRequest.CONTROL_AF_MODE_EDOF:
                return FocusMode.EDOF;
            case CaptureRequest.CONTROL_AF_MODE_MACRO:
                return FocusMode.MACRO;
            case CaptureRequest.CONTROL_AF_MODE_OFF:
                return FocusMode.OFF;
        }
        return null;
    }

    /**
     * The mode is remembered only after the repeating request has been accepted. Without a session
     * it returns SUCCESS and neither applies nor stores anything.
     */
    private SDKResult setFocusMode(int mode) {
        if (checkObject()) {
            try {
                mPreviewRequestBuilder = videoCaptureManager.getCurrentPreviewRequestBuilder();
                mPreviewRequestBuilder.set(
                        CaptureRequest.CONTROL_AF_MODE,
                        mode);
                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                        mWBCaptureCallback, null);
                mAutoFocusMode[mCameraId] = mode;
            } catch (CameraAccessException | IllegalStateException ex) {
                ex.printStackTrace();
                return SDKResult.CAPTURE_SETTINGS_ERROR;
            }
        }
        return SDKResult.SUCCESS;
    }

    @Override
    public SDKResult setFocusMode(FocusMode focusModeVal) {
        Log.d(TAG, "setFocusMode");
        int mode = focusFromAPIToCamera2(focusModeVal);
        if (mode < 0) {
            Log.e(TAG, "setFocusMode: Unknown focus mode");
            return SDKResult.CAPTURE_SETTINGS_ERROR;
        } else {
            setFocusMode(mode);
            return SDKResult.SUCCESS;
        }
    }

    /**
     * Reads CONTROL_AF_MODE from the builder and reissues the repeating request with a null
     * callback. It returns -1 when there is no session and -2 when the request throws, so callers
     * treat any negative value as unknown.
     */
    private int getDirectFocusMode() {
        Log.d(TAG, "getDirectFocusMode");
        int mode;
        if (checkObject()) {
            try {
                mode = mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AF_MODE);
                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                        null, null);
            } catch (CameraAccessException | IllegalStateException ex) {
                ex.printStackTrace();
                mode = -2;
            }
        } else mode = -1;
        return mode;
    }

    @Override
    public FocusMode getFocusMode() {
        Log.d(TAG, "getFocusMode");
        int directMode = getDirectFocusMode();
        if (directMode < 0) {
            directMode = mAutoFocusMode[mCameraId];
        }
        return focusFromCamera2ToAPI(directMode);
    }

    @Override
    public List<FocusMode> getSupportedFocusModes() {
        Log.d(TAG, "getSupportedFocusModes");
        if (mCameraCharacteristics != null) {
            List<FocusMode> focusModes = new ArrayList<>();
            int[] camera2Modes = mCameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            if (camera2Modes != null) {
                for (int i = 0; i < camera2Modes.length; i++) {
                    focusModes.add(focusFromCamera2ToAPI(camera2Modes[i]));
                }
            }
            if (focusModes.size() > 0) {
                return focusModes;
            } else {
                Log.e(TAG, "getSupportedFocusModes: No focus supported");
                return null;
            }
        } else {
            Log.e(TAG, "getSupportedFocusModes: No camera");
            return null;
        }
    }

    @Override
    public MutableLiveData<Boolean> isFocusModeSupported() {
        List<FocusMode> list = getSupportedFocusModes();
        if (list != null &&
                list.size() > 0) {
            isSupportedFocus.postValue(true);
        } else {
            isSupportedFocus.postValue(false);
        }
        return isSupportedFocus;
    }

    /**
     * Return codes are 0 for success or no session, -1 when the camera allows no AF regions, -2
     * when the AF mode is not AUTO or MACRO, and -3 when the point lies beyond the view. The codes
     * -6, -5 and -4 mean the cancel, start or idle capture failed; the last failure overwrites
     * earlier ones.
     */
    public int setFocusTarget(float x, float y) {
        Log.d(TAG, "setFocusTarget");
        int mode = 0;
        boolean results = false;
        if (checkObject()) {
            if (mCameraCharacteristics != null && mCameraCharacteristics.get(
                    CameraCharacteristics.CONTROL_MAX_REGIONS_AF) > 0) {
                if ((mAutoFocusMode[mCameraId] != CaptureRequest.CONTROL_AF_MODE_AUTO) &&
                        (mAutoFocusMode[mCameraId] != CaptureRequest.CONTROL_AF_MODE_MACRO)) {
                    return -2;
                } else {
                    // Only the upper bounds are checked against the view size, so negative
                    // coordinates pass this test. When both views are set, the surface view's size
                    // is the one used in the scaling below.
                    if (((mSurfaceView != null) && (mSurfaceView.getWidth() >= x) &&
                            (mSurfaceView.getHeight() >= y)) ||
                            ((mTextureView != null) && (mTextureView.getWidth() >= x) &&
                                    (mTextureView.getHeight() >= y))) {
                        Rect sensorRect = mCameraCharacteristics.get(
                                CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                        int width = sensorRect.right;
                        int height = sensorRect.bottom;

                        int left = 0;
                        int top = 0;
                        if (mSurfaceView != null) {
                            // The view coordinate is scaled to sensor pixels and the region size
                            // is subtracted before the division. With a 4000×3000 array, a
                            // 1000×750 view and a touch at (500, 375): left = (2,000,000 − 300) /
                            // 1000 = 1999, top = (1,125,000 − 300) / 750 = 1499.
                            left = (int) ((x * width - FOCUS_AREA_SIZE) /
                                    mSurfaceView.getWidth());
                            top = (int) ((y * height - FOCUS_AREA_SIZE) /
                                    mSurfaceView.getHeight());
                            results = true;
                        } else if (mTextureView != null) {
                            left = (int) ((x * width - FOCUS_AREA_SIZE) /
                                    mTextureView.getWidth());
                            top = (int) ((y * height - FOCUS_AREA_SIZE) /
                                    mTextureView.getHeight());
                            results = true;
                        } else {
                            mode = -6;
                        }
                        if (results) {
                            // Despite their names, right and bottom hold the clamped left and top
                            // edges. The example gives a rectangle from (1999, 1499) to (2299,
                            // 1799) with weight 100.
                            int right = clamp(left, 0, width);
                            int bottom = clamp(top, 0, height);
                            Rect rect = new Rect(right, bottom, right + FOCUS_AREA_SIZE, bottom + FOCUS_AREA_SIZE);
                            MeteringRectangle[] regionRect = new MeteringRectangle[1];
                            regionRect[0] = new MeteringRectangle(rect, 100);
                            // The sequence is CANCEL, then START together with the new regions,
                            // then IDLE. These are one-shot captures, so the repeating preview
                            // request keeps running, and leaving IDLE in the builder stops a later
                            // build from firing the trigger again.
                            mPreviewRequestBuilder.set(
                                    CaptureRequest.CONTROL_AF_TRIGGER,
                                    CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
                            try {
                                mCaptureSession.capture(
                                        mPreviewRequestBuilder.build(),
                                        null, null);
                            } catch (CameraAccessException ex) {
                                ex.printStackTrace();
                                mode = -6;
                            }
                            mPreviewRequestBuilder.set(
                                    CaptureRequest.CONTROL_AF_REGIONS, regionRect);
                            mPreviewRequestBuilder.set(
                                    CaptureRequest.CONTROL_AF_TRIGGER,
                                    CaptureRequest.CONTROL_AF_TRIGGER_START);
                            try {
                                mCaptureSession.capture(
                                        mPreviewRequestBuilder.build(),
                                        mWBCaptureCallback, null);
                            } catch (CameraAccessException ex) {
                                ex.printStackTrace();
                                mode = -5;
                            }
                            mPreviewRequestBuilder.set(
                                    CaptureRequest.CONTROL_AF_TRIGGER,
                                    CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                            try {
                                mCaptureSession.capture(
                                        mPreviewRequestBuilder.build(),
                                        null, null);
                            } catch (CameraAccessException ex) {
                                ex.printStackTrace();
                                mode = -4;
                            }
                            // The point is remembered only after all three captures have been
                            // attempted, and the stored manual distance is cleared because a touch
                            // target and a fixed distance exclude each other here.
                            mFocusTarget[mCameraId][0] = x;
                            mFocusTarget[mCameraId][1] = y;
                            mFocusDistance[mCameraId] = -1;
                        } else {
                            Log.e(TAG, "No surface");
                        }
                    } else {
                        mode = -3;
                        Log.e(TAG, "Target is out of the view");
                    }
                }
            } else {
                mode = -1;
                Log.e(TAG, "Region focus is not supported");
            }
        }
        return mode;
    }

    @Override
    public Boolean isFocusDistanceSupported() {
        return true;
    }

    @Override
    public SDKResult setFocusDistance(float focusDistance) {
        Log.d(TAG, "setFocusDistance");
        if (checkObject()) {
            if (!(focusDistance >= 0.0f) || !(focusDistance <= getMinimumFocusDistance())) {
                Log.e(TAG, "setFocusDistance: focusDistance out of range [0, " +
                        getMinimumFocusDistance() + "]");
                return SDKResult.CAPTURE_SETTINGS_ERROR;
            }
            try {
                mPreviewRequestBuilder = videoCaptureManager.getCurrentPreviewRequestBuilder();
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_OFF);
                mPreviewRequestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, focusDistance);
                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                        mWBCaptureCallback, null);
                mFocusDistance[mCameraId] = focusDistance;
                mFocusTarget[mCameraId][0] = -1.0f;
                mFocusTarget[mCameraId][1] = -1.0f;
            } catch (CameraAccessException | IllegalStateException ex) {
                ex.printStackTrace();
                return SDKResult.CAPTURE_SETTINGS_ERROR;
            }
        }
        return SDKResult.SUCCESS;
    }

    @Override
    public Float getFocusDistance() {
        Log.d(TAG, "getFocusDistance");
        if (checkObject()) {
            // The builder has no focus distance until one is set.
            Float live_focus_distance =
                    mPreviewRequestBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE);

            if (!Float.valueOf(mFocusDistance[mCameraId]).equals(live_focus_distance) &&
                    (mFocusDistance[mCameraId] >= 0)) {
                setFocusDistance(mFocusDistance[mCameraId]);
            }
        }
        return mFocusDistance[mCameraId];
    }

    @Override
    public Float[] getFocusDistanceRange() {
        Log.d(TAG, "get focus Distance Range");

        Float[] floats = {0.0f, 0.0f};
        if (mCameraCharacteristics != null) {
            floats[0] = mCameraCharacteristics.get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
            floats[1] = mCameraCharacteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        }
        return floats;
    }

    /**
     * The minimum focus distance is the largest diopter value the lens reaches, so it is the upper
     * bound that setFocusDistance enforces.
     */
    public float getMinimumFocusDistance() {
        Log.d(TAG, "getMinimumFocusDistance");
        if (mCameraCharacteristics != null) {
            return mCameraCharacteristics.get(
                    CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        }
        return 0.0f;
    }

    /**
     * Returns the hyperfocal distance in diopters, which is the smaller end of the focus range
     * returned by getFocusDistanceRange.
     */
    public float getMaximumFocusDistance() {
        Log.d(TAG, "getMinimumFocusDistance");
        if (mCameraCharacteristics != null) {
            return mCameraCharacteristics.get(
                    CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE);
        }
        return 0.0f;
    }

    /**
     * Limits x to the inclusive range min to max. setFocusTarget uses it to keep the AF region's
     * corner inside the active array.
     */
    private int clamp(int x, int min, int max) {
        Log.d(TAG, "clamp");
        if (x < min) return min;
        if (x > max) return max;
        return x;
    }


    /**
     * The lock is remembered only after the request is accepted. It uses a null callback, so live
     * value posting stops until a setter that passes mWBCaptureCallback runs.
     */
    public void setAutoExposureLockOn() {
        Log.d(TAG, "setAutoExposureLockOn");
        try {
            if (checkObject()) {
                mPreviewRequestBuilder.set(
                        CaptureRequest.CONTROL_AE_LOCK, true);

                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                        null, null);
                mAutoExposureLock[mCameraId] = true;
            }
        } catch (CameraAccessException | IllegalStateException ex) {
            ex.printStackTrace();
            Log.e(TAG, "setAutoExposureLockOn: not supported");
        }
    }

    public void setAutoExposureLockOff() {
        Log.d(TAG, "setAutoExposureLockOff");
        try {
            if (checkObject()) {
                mPreviewRequestBuilder.set(
                        CaptureRequest.CONTROL_AE_LOCK, false);

                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                        null, null);
                mAutoExposureLock[mCameraId] = false;
            }
        } catch (CameraAccessException | IllegalStateException ex) {
            ex.printStackTrace();
            Log.e(TAG, "setAutoExposureLockOff: not supported");
        }
    }

    /**
     * The remembered lock is reapplied to the camera every time it is read, which also replaces
     * the repeating request without the live value callback.
     */
    public boolean getAutoExposureLock() {
        Log.d(TAG, "getAutoExposureLock");
        boolean ret = mAutoExposureLock[mCameraId];
        if (mAutoExposureLock[mCameraId] == true) {
            setAutoExposureLockOn();
        } else if (mAutoExposureLock[mCameraId] == false) {
            setAutoExposureLockOff();
        }
        return ret;
    }

    @Override
    public Integer[] getExposureCompensationRange() {
        Log.d(TAG, "getExposureCompensationRange");
        Integer[] range = {0, 0};
        if (mCameraCharacteristics != null) {
            Range<Integer> cameraRange =
                    mCameraCharacteristics.get(
                            CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
            if (cameraRange != null) {
                range[0] = cameraRange.getLower();
                range[1] = cameraRange.getUpper();
            } else {
                Log.e(TAG, "getExposureCompensationRange: not supported");
            }
        }
        return range;
    }

    @Override
    public SDKResult setExposureCompensation(int exposureCompensation) {
        Log.d(TAG, "setExposureCompensation");
        SDKResult errorCode = SDKResult.SUCCESS;
        if (checkObject()) {
            if (mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION) != null) {
                try {
                    mPreviewRequestBuilder.set(
                            CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION,
                            exposureCompensation);
                    mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                            null, null);
                    mExposureCompensation[mCameraId] = exposureCompensation;
                } catch (CameraAccessException | IllegalStateException ex) {
                    ex.printStackTrace();
                    errorCode = SDKResult.GENERIC_BAD_INPUT;
                }
            } else {
                Log.e(TAG, "setExposureCompensation: not supported");
                errorCode = SDKResult.CAPTURE_SETTINGS_NOT_SUPPORTED;
            }
        } else {
            errorCode = SDKResult.CAPTURE_SETTINGS_ERROR;
        }
        return errorCode;
    }

    @Override
    public Integer getExposureCompensation() {
        Log.d(TAG, "getExposureCompensation");
        int ret = 0;
        if (checkObject()) {
            if (mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION) != null) {
                ret = mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION);
            } else {
                Log.e(TAG, "getExposureCompensation: not supported");
            }
        }
        return ret;
    }

    @Override
    public Float getExposureCompensationStep() {
        Log.d(TAG, "getExposureCompensationStep");
        Float ret = 0.2f;
        Rational step =
                mCameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        if (step != null) {
            ret = step.floatValue();
        } else {
            Log.e(TAG, "getExposureCompensationStep: not supported");
        }
        return ret;
    }

    @Override
    public Boolean isExposureCompensationSupported() {
        boolean ret = false;
        if (checkObject()) {
            if (mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION) != null) {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public MutableLiveData<Boolean> isZoomSupported() {
        mMaxZoomFactor = mCameraCharacteristics.
                get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (mMaxZoomFactor != 0) {
            isSupportedZoom.postValue(true);
        } else {
            Log.e(TAG, "isZoomSupported: No camera");
            isSupportedZoom.postValue(false);
        }
        return isSupportedZoom;
    }

    @Override
    public Float[] getZoomFactorRange() {
        return (new Float[]{1.0f, mMaxZoomFactor});
    }

    @Override
    public Float getZoomFactor() {
        return mZoomFactor[mCameraId];
    }

    @Override
    public SDKResult setZoomFactor(Float scaleFactor) {
        Log.d(TAG, "scaleZoom:" + scaleFactor);
        SDKResult errorCode = SDKResult.SUCCESS;
        if (checkObject()) {
            if (!(scaleFactor <= mMaxZoomFactor) || !(scaleFactor >= 1.0f)) {
                Log.e(TAG, "scaleZoom: Scale factor is out of range [1;" +
                        mMaxZoomFactor + "]");
                errorCode = SDKResult.CAPTURE_SETTINGS_ERROR;
            } else {
                Rect sensorRect = mCameraCharacteristics
                        .get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                if (sensorRect != null) {
                    int width = sensorRect.width();
                    int height = sensorRect.height();
                    int cropWidth = (int) (sensorRect.width() / scaleFactor);
                    int cropHeight = (int) (sensorRect.height() / scaleFactor);
                    Rect cropRect = new Rect((width - cropWidth) / 2, (height - cropHeight) / 2,
                            (width + cropWidth) / 2, (height + cropHeight) / 2);
                    try {
                        mPreviewRequestBuilder.set(
                                CaptureRequest.SCALER_CROP_REGION,
                                cropRect);
                        // The crop is kept in the builder, where getViewableRect later reads it as
                        // the reference frame for metering area conversion.
                        mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                                mWBCaptureCallback, null);
                        mZoomFactor[mCameraId] = scaleFactor;
                    } catch (CameraAccessException ex) {
                        ex.printStackTrace();
                        errorCode = SDKResult.CAPTURE_SETTINGS_ERROR;
                    }
                } else {
                    Log.e(TAG, "scaleZoom: Could not scale");
                    errorCode = SDKResult.CAPTURE_SETTINGS_NOT_SUPPORTED;
                }
            }
        } else {
            Log.e(TAG, "scaleZoom: No camera");
            errorCode = SDKResult.CAPTURE_SETTINGS_ERROR;
        }
        return errorCode;
    }

    public void setVideoStabilizationOn() {
        // getSupportedStabilization must run before mStabilizationType is read, because it both
        // checks support and picks the optical or video key. The value 1 written for video
        // stabilization is CONTROL_VIDEO_STABILIZATION_MODE_ON.
        Log.d(TAG, "setVideoStabilizationOn");
        if (checkObject() && getSupportedStabilization()) {
            mVideoStabilization[mCameraId] = true;
            try {
                if (mStabilizationType[mCameraId] == 0) {
                    mPreviewRequestBuilder.set(
                            CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                            CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
                } else {
                    mPreviewRequestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 1);
                }
                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                        null, null);
            } catch (CameraAccessException | IllegalStateException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void setVideoStabilizationOff() {
        // There is no separate checkObject here because getSupportedStabilization calls it and
        // returns false without a session; 0 is CONTROL_VIDEO_STABILIZATION_MODE_OFF.
        Log.d(TAG, "setVideoStabilizationOff");
        if (getSupportedStabilization()) {
            mVideoStabilization[mCameraId] = false;
            try {
                if (mStabilizationType[mCameraId] == 0) {
                    mPreviewRequestBuilder.set(
                            CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE,
                            CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_OFF);
                } else {
                    mPreviewRequestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 0);
                }
                mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                        null, null);
            } catch (CameraAccessException | IllegalStateException ex) {
                ex.printStackTrace();
            }
        }
    }

    public boolean getSupportedStabilization() {
        // Optical stabilization is tried only at hardware levels 0 or 1 and only when it lists
        // LENS_OPTICAL_STABILIZATION_MODE_ON. Otherwise video stabilization is checked. The answer
        // is false without a session, even if the camera supports stabilization.
        boolean supported = false;
        if (checkObject()) {
            int[] oisModes;
            if (((mHardwareLevel[mCameraId] == 1) ||
                    (mHardwareLevel[mCameraId] == 0)) &&
                    ((oisModes = mCameraCharacteristics.get(
                            CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION))
                            != null)) {
                for (int i = 0; i < oisModes.length; i++) {
                    if (oisModes[i] == CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON) {
                        supported = true;
                        mStabilizationType[mCameraId] = 0;
                    }
                }
            }
            if (!supported) {
                int[] evisModes = mCameraCharacteristics.get(
                        CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
                if (evisModes != null) {
                    for (int i = 0; i < evisModes.length; i++) {
                        if (evisModes[i] ==
                                CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
                            supported = true;
                            mStabilizationType[mCameraId] = 1;
                        }
                    }
                }
            }
        }
        return supported;
    }

    public boolean getVideoStabilizationMode() {
        // Reports the remembered request, which configureParameters always sets to true on cameras
        // where stabilization is supported.
        Log.d(TAG, "getVideoStabilizationMode");
        return mVideoStabilization[mCameraId];
    }

    /**
     * rect uses the -1000 to 1000 coordinate space that convertRectToCamera2 expects across the
     * viewable region, and weight is passed unchanged into the MeteringRectangle.
     */
    public static class Area {
        public Rect rect = null;
        public int weight = 0;

        public Area(Rect rect, int weight) {
            this.rect = rect;
            this.weight = weight;
        }
    }

    /**
     * Returns 0 on success, -1 when the camera allows no AE regions and -4 when a capture or
     * request fails. Without a session it also returns 0 but sends and stores nothing. Areas are
     * mapped against the current crop region or the full array.
     */
    public int setMeteringAreas(List<Area> areas) {
        Log.d(TAG, "setMeteringAreas");
        int errorCode = 0;
        Rect sensorRect = getViewableRect();

        if (mCameraCharacteristics.get(
                CameraCharacteristics.CONTROL_MAX_REGIONS_AE) <= 0) {
            errorCode = -1;
            Log.e(TAG, "setMeteringAreas: not supported");
        } else {
            MeteringRectangle[] regions = new MeteringRectangle[areas.size()];
            for (int i = 0; i < areas.size(); i++) {
                regions[i] = convertAreaToMeteringRectangle(sensorRect, areas.get(i));
            }
            if (checkObject()) {
                try {
                    // The CANCEL trigger is overwritten by START before anything is sent, so only
                    // START reaches the camera. START is sent once, then the builder goes back to
                    // IDLE for the repeating request.
                    mPreviewRequestBuilder.set(
                            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL);

                    // support for auto exposure points
                    mPreviewRequestBuilder.set(
                            CaptureRequest.CONTROL_AE_REGIONS, regions);

                    mPreviewRequestBuilder.set(
                            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
                    // A one-off capture carries the START trigger. The repeating request that
                    // follows is built after resetting to IDLE, so the trigger is not resent every
                    // frame and the regions persist.
                    mCaptureSession.capture(mPreviewRequestBuilder.build(),
                            null, null);
                    mPreviewRequestBuilder.set(
                            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                            CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
                    // This repeating request has no callback, so live value posting stops until a
                    // setter that passes mWBCaptureCallback runs again.
                    mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                            null, null);
                    meteringAreas[mCameraId] = areas;
                } catch (CameraAccessException | IllegalStateException ex) {
                    ex.printStackTrace();
                    errorCode = -4;
                }
            }
        }
        return errorCode;
    }

    public List<Area> getMeteringAreas() {
        // The stored list is returned first, unchanged. Otherwise the regions are read from the
        // builder and converted back, and a single region that covers exactly (0, 0) to (width −
        // 1, height − 1) of the viewable rectangle is reported as null, meaning no areas.
        Log.d(TAG, "getMeteringAreas");
        if (meteringAreas[mCameraId] != null) {
            return meteringAreas[mCameraId];
        } else if (mCameraCharacteristics.get(
                CameraCharacteristics.CONTROL_MAX_REGIONS_AE) <= 0) {
            Log.e(TAG, "getMeteringAreas: not supported");
            return null;
        } else {
            if (checkObject()) {
                MeteringRectangle[] regions = mPreviewRequestBuilder.get(
                        CaptureRequest.CONTROL_AE_REGIONS);
                if (regions != null) {
                    Rect sensorRect = getViewableRect();
                    if ((regions.length == 1) && (regions[0].getRect().left == 0) &&
                            (regions[0].getRect().top == 0) &&
                            (regions[0].getRect().right == (sensorRect.width() - 1)) &&
                            (regions[0].getRect().bottom == (sensorRect.height() - 1))) {
                        return null;
                    }
                    List<Area> areas = new ArrayList<>();
                    for (int i = 0; i < regions.length; i++) {
                        areas.add(convertMeteringRectangleToArea(sensorRect, regions[i]));
                    }
                    return areas;
                } else {
                    Log.e(TAG, "getMeteringAreas: no metering areas");
                    return null;
                }
            }
        }
        return null;
    }

    public int getMaxNumMeteringAreas() {
        // This is the camera's CONTROL_MAX_REGIONS_AE limit, or 0 without characteristics;
        // setMeteringAreas does not compare the list size against it.
        Log.d(TAG, "getMaxNumMeteringAreas");
        return ((mCameraCharacteristics != null) ?
                mCameraCharacteristics.get(
                        CameraCharacteristics.CONTROL_MAX_REGIONS_AE) : 0);
    }

    /**
     * Returns the builder's crop region when zoom has set one; otherwise it returns the active
     * array moved to the origin, so an array of (8, 8, 4008, 3008) becomes (0, 0, 4000, 3000).
     */
    private Rect getViewableRect() {
        Log.d(TAG, "getViewableRect");
        if (checkObject()) {
            Rect rect = mPreviewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
            if (rect != null) {
                return rect;
            }
        }
        // use full sensor array
        Rect sensorRect =
                mCameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        sensorRect.right -= sensorRect.left;
        sensorRect.left = 0;
        sensorRect.bottom -= sensorRect.top;
        sensorRect.top = 0;
        return sensorRect;
    }

    private MeteringRectangle convertAreaToMeteringRectangle(Rect sensorRect, Area area) {
        Log.d(TAG, "convertAreaToMeteringRectangle");
        Rect meteringRect = convertRectToCamera2(sensorRect, area.rect);
        return new MeteringRectangle(meteringRect, area.weight);
    }

    /**
     * An area of (−500, −500, 500, 500) on a (0, 0, 4000, 3000) region normalises to 0.25 and
     * 0.75, then maps to 0.25 × 3999 and 0.75 × 3999 across, and likewise down. After truncation
     * this gives (999, 749, 2999, 2249).
     */
    private Rect convertRectToCamera2(Rect sensorRect, Rect rect) {
        Log.d(TAG, "convertRectToCamera2");
        // normalize coordinates to [0,1]
        double left = (rect.left + 1000) / 2000.0;
        double top = (rect.top + 1000) / 2000.0;
        double right = (rect.right + 1000) / 2000.0;
        double bottom = (rect.bottom + 1000) / 2000.0;

        // map to sensor coordinates
        left = sensorRect.left + left * (sensorRect.width() - 1);
        top = sensorRect.top + top * (sensorRect.height() - 1);
        right = sensorRect.left + right * (sensorRect.width() - 1);
        bottom = sensorRect.top + bottom * (sensorRect.height() - 1);

        // clamp to camera sensor bounds
        left = Math.max(left, sensorRect.left);
        top = Math.max(top, sensorRect.top);
        right = Math.max(right, sensorRect.left);
        bottom = Math.max(bottom, sensorRect.top);

        left = Math.min(left, sensorRect.right);
        top = Math.min(top, sensorRect.bottom);
        right = Math.min(right, sensorRect.right);
        bottom = Math.min(bottom, sensorRect.bottom);

        return new Rect((int) left, (int) top, (int) right, (int) bottom);
    }


    private Area convertMeteringRectangleToArea(Rect sensorRect,
                                                MeteringRectangle rect) {
        Log.d(TAG, "convertMeteringRectangleToArea");
        Rect area = convertRectFromCamera2(sensorRect, rect.getRect());
        return new Area(area, rect.getMeteringWeight());
    }

    /**
     * This is the inverse of convertRectToCamera2, but truncation loses a unit: (999, 749, 2999,
     * 2249) on a 4000×3000 region comes back as (−501, −501, 499, 499) rather than (−500, −500,
     * 500, 500).
     */
    private Rect convertRectFromCamera2(Rect crop_region, Rect camera2_rect) {
        Log.d(TAG, "convertRectFromCamera2");

        // normalize coordinates to [0,1]
        double left = camera2_rect.left - crop_region.left;
        left /= crop_region.width() - 1;
        double top = camera2_rect.top - crop_region.top;
        top /= crop_region.height() - 1;
        double right = camera2_rect.right - crop_region.left;
        right /= crop_region.width() - 1;
        double bottom = camera2_rect.bottom - crop_region.top;
        bottom /= crop_region.height() - 1;

        // map to Area.rect coordinates, and clamp to its bounds
        left = Math.max((int) (left * 2000) - 1000, -1000);
        top = Math.max((int) (top * 2000) - 1000, -1000);
        right = Math.max((int) (right * 2000) - 1000, -1000);
        bottom = Math.max((int) (bottom * 2000) - 1000, -1000);

        left = Math.min(left, 1000);
        top = Math.min(top, 1000);
        right = Math.min(right, 1000);
        bottom = Math.min(bottom, 1000);

        return new Rect((int) left, (int) top, (int) right, (int) bottom);
    }

    /**
     * Returns the index of the entry nearest to value, keeping the first on ties. For 350 in [100,
     * 200, 400, 800] the differences are 250, 150, 50 and 450, so it returns 2. An empty list
     * returns −1.
     */
    private int closestId(int value, List<Integer> values) {
        int bestId = values.size() - 1;
        int error = Integer.MAX_VALUE;
        for (int i = 0; i < values.size(); i++) {
            int err = values.get(i) - value;
            int diff = Math.abs(err);
            if (diff < error) {
                error = diff;
                bestId = i;
            }
        }
        return bestId;
    }

    /**
     * Returns false when the manager, its builder or its session is missing. The cached builder is
     * filled only while it is null, but the session is refreshed on every call, so every write
     * goes to the manager's current session.
     */
    private boolean checkObject() {
        if (videoCaptureManager == null ||
                videoCaptureManager.getCurrentPreviewRequestBuilder() == null)
            return false;
        if (mPreviewRequestBuilder == null)
            mPreviewRequestBuilder = videoCaptureManager.getCurrentPreviewRequestBuilder();
        if (videoCaptureManager.getCurrentCaptureSession() == null)
            return false;
        mCaptureSession = videoCaptureManager.getCurrentCaptureSession();
        return true;
    }

    /**
     * Each channel is masked to its low 8 bits, so 256 becomes 0, and alpha is forced to 0xFF. For
     * example, (255, 128, 0) packs to 0xFFFF8000.
     */
    public static int getIntFromColor(int Red, int Green, int Blue){
        Red = (Red << 16) & 0x00FF0000; //Shift red 16-bits and mask out other stuff
        Green = (Green << 8) & 0x0000FF00; //Shift Green 8-bits and mask out other stuff
        Blue = Blue & 0x000000FF; //Mask out anything not blue.

        return 0xFF000000 | Red | Green | Blue; //0xFF000000 for 100% Alpha. Bitwise OR everything together.
    }

}
