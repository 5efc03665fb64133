/*
 * Applies and reads capture settings (torch flash, white balance, ISO, focus mode, exposure
 * compensation and zoom) on the android.hardware.Camera currently held by the shared
 * Camera1VideoCaptureManager. Every setter fetches the camera and a fresh Parameters object,
 * checks the request against what the camera reports as supported, and writes the Parameters back.
 * On success it records the value in a map keyed by the current video input's id.
 * configureParameters replays those stored values onto the current camera, so settings follow each
 * input across camera changes. With no open camera, getters fall back to stored values or fixed
 * defaults, and setters return a bad-state result.
 */
package com.ralvevia.mojosdk.managers.capture;

import android.hardware.Camera;

import androidx.lifecycle.MutableLiveData;

import com.ralvevia.mojosdk.enums.FocusMode;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.enums.WhiteBalanceMode;
import com.ralvevia.mojosdk.models.VideoInput;
import com.ralvevia.mojosdk.utils.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class Camera1CameraSettingsManager extends CameraSettingsManager {

    /**
     * Source of the current Camera and VideoInput; each method asks it again on every call rather
     * than keeping its own camera reference.
     */
    private Camera1VideoCaptureManager videoCaptureManager;

    /**
     * Last successfully applied setting per video input, keyed by the input id converted with
     * Integer.valueOf. Setters write it only after setParameters returns. configureParameters
     * reads it, and so do the getters when no camera is open.
     */
    private HashMap<Integer, WhiteBalanceMode> whiteBalanceMode = new HashMap<>();
    private HashMap<Integer, String> isoMode = new HashMap<>();
    private HashMap<Integer, FocusMode> focusMode = new HashMap<>();
    private HashMap<Integer, Integer> exposureCompensation = new HashMap<>();
    private HashMap<Integer, Float> zoom = new HashMap<>();

    /**
     * One LiveData object is returned by getISOValue, getWBValue and getFocusValue; nothing in
     * this class posts a value to it.
     */
    public MutableLiveData ISOValue = new MutableLiveData();
    /**
     * Support flags are handed out as LiveData and updated with postValue, so an observer sees a
     * new value only after the main thread processes it, not when the query returns.
     */
    public MutableLiveData isSupportedWB;
    public MutableLiveData isSupportedZoom;
    public MutableLiveData isSupportedISO;

    /**
     * The support flags start as false until a support query finds an open camera.
     */
    public Camera1CameraSettingsManager(Camera1VideoCaptureManager videoCaptureManager) {
        this.videoCaptureManager = videoCaptureManager;
        isSupportedZoom = new MutableLiveData(false);
        isSupportedWB = new MutableLiveData(false);
        isSupportedISO = new MutableLiveData(false);
    }

    @Override
    public void configureParameters() {
        // Replays each stored setting for the current input through the normal setter, so every
        // value is validated again against the camera now open. A value that camera rejects is
        // skipped, because the setter's result is ignored here.
        Camera currentCamera = this.videoCaptureManager.getCurrentCamera();
        VideoInput currentVideoInput = this.videoCaptureManager.getCurrentVideoInput();
        if (currentCamera == null) {
            Logger.e(this, "Current camera null");
            return;
        }

        // The same Integer.valueOf conversion of the input id keys every map, so the replay finds
        // exactly the entries the setters stored.
        int videoInputID = Integer.valueOf(currentVideoInput.id);

        // Each setter reads and writes the full Parameters on its own, so the settings are applied
        // one setParameters call at a time in this order, and one rejected value does not block
        // the rest.
        WhiteBalanceMode wb = whiteBalanceMode.get(videoInputID);
        if (wb != null) setWhiteBalanceMode(wb);

        FocusMode fm = focusMode.get(videoInputID);
        if (fm != null) setFocusMode(fm);

        String iso = isoMode.get(videoInputID);
        if (iso != null) setISOMode(iso);

        Integer exposure = exposureCompensation.get(videoInputID);
        if (exposure != null) setExposureCompensation(exposure);

        Float zoomF = zoom.get(videoInputID);
        if (zoomF != null) setZoomFactor(zoomF);
    }

    /**
     * Flash
     */

    @Override
    public SDKResult setFlashEnabled(Boolean enabled) {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        if (camera == null) {
            Logger.e(this, "Current camera null");
            return SDKResult.CAPTURE_BAD_STATE;
        }
        if (!isFlashSupported()) {
            return SDKResult.CAPTURE_SETTINGS_NOT_SUPPORTED;
        }
        // Torch keeps the flash lit continuously during video; disabling selects the off mode.
        String flash = enabled ? "torch" : Camera.Parameters.FLASH_MODE_OFF;
        // getParameters returns a separate Parameters object, so the change takes effect only once
        // it is passed back through setParameters.
        Camera.Parameters params = camera.getParameters();
        params.setFlashMode(flash);
        camera.setParameters(params);
        return SDKResult.SUCCESS;
    }

    @Override
    public Boolean isFlashEnabled() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        if (camera == null) {
            Logger.e(this, "Current camera null");
            return false;
        }
        // A camera with no flash unit reports a null flash mode, which reads as not enabled.
        return "torch".equals(camera.getParameters().getFlashMode());
    }

    @Override
    public Boolean isFlashSupported() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        if (camera == null) {
            Logger.e(this, "Current camera null");
            return false;
        }

        List<String> supportedFlashModes = camera.getParameters().getSupportedFlashModes();
        // Support means the torch mode is listed; getSupportedFlashModes returns null on a camera
        // without flash, hence the null check.
        boolean isSupported = supportedFlashModes != null && supportedFlashModes.contains("torch");
        return isSupported;
    }

    /**
     * White Balance
     */

    @Override
    public MutableLiveData<Boolean> isWhiteBalanceSupported() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        // The flag follows the open camera; with no camera it keeps its last value.
        if (camera != null) isSupportedWB.postValue(camera.getParameters().getSupportedWhiteBalance() != null);
        return isSupportedWB;
    }

    @Override
    public SDKResult setWhiteBalanceMode(WhiteBalanceMode wb) {

        Camera camera = this.videoCaptureManager.getCurrentCamera();
        VideoInput input = this.videoCaptureManager.getCurrentVideoInput();

        if (camera == null) {
            Logger.e(this, "Current camera null");
            return SDKResult.CAPTURE_BAD_STATE;
        }
        if (wb == null) {
            return SDKResult.GENERIC_BAD_INPUT;
        }
        // Modes with no Camera1 equivalent come back as "unknown" and are rejected before the
        // camera is touched.
        String value = whiteBalanceFromAPIToCamera(wb);
        if (value.equals("unknown")) return SDKResult.CAPTURE_SETTINGS_BAD_STATE;
        Camera.Parameters parameters = camera.getParameters();
        List<String> supportedWhiteBalance = parameters.getSupportedWhiteBalance();
        // A null list means the camera offers no white balance choice at all.
        if (supportedWhiteBalance == null || !supportedWhiteBalance.contains(value)) return SDKResult.CAPTURE_SETTINGS_BAD_STATE;

        parameters.setWhiteBalance(value);
        camera.setParameters(parameters);

        // Stored only after setParameters returns, since setParameters throws a RuntimeException
        // for values the camera refuses.
        whiteBalanceMode.put(Integer.valueOf(input.id), wb);

        return SDKResult.SUCCESS;
    }

    @Override
    public WhiteBalanceMode getWhiteBalanceMode() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        VideoInput input = this.videoCaptureManager.getCurrentVideoInput();
        // With no camera, the value last stored for the input is returned, or null if none was
        // set. With a camera, the live parameter is translated, which gives null for a mode with
        // no enum counterpart.
        if (camera == null) {
            if (input == null) return null;
            return whiteBalanceMode.get(Integer.valueOf(input.id));
        } else {
            String value = camera.getParameters().getWhiteBalance();
            return whiteBalanceFromCameraToAPI(value);
        }
    }

    @Override
    public List<WhiteBalanceMode> getSupportedWhiteBalanceModes() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        if (camera == null) {
            return Collections.emptyList();
        } else {
            // Camera modes with no enum counterpart map to null and are filtered out, so this list
            // can be shorter than the camera's own list.
            return camera.getParameters().getSupportedWhiteBalance().stream().map(this::whiteBalanceFromCameraToAPI).filter(Objects::nonNull).collect(Collectors.toList());
        }
    }

    /**
     * Any enum value not listed in the switch falls through to "unknown", which the setter
     * rejects.
     */
    private String whiteBalanceFromAPIToCamera(WhiteBalanceMode wb) {
        switch (wb) {
            case AUTO: return Camera.Parameters.WHITE_BALANCE_AUTO;
            case INCANDESCENT: return Camera.Parameters.WHITE_BALANCE_INCANDESCENT;
            case FLUORESCENT: return Camera.Parameters.WHITE_BALANCE_FLUORESCENT;
            case WARM_FLUORESCENT: return Camera.Parameters.WHITE_BALANCE_WARM_FLUORESCENT;
            case DAYLIGHT: return Camera.Parameters.WHITE_BALANCE_DAYLIGHT;
            case CLOUDY_DAYLIGHT: return Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT;
            case TWILIGHT: return Camera.Parameters.WHITE_BALANCE_TWILIGHT;
            case SHADE: return Camera.Parameters.WHITE_BALANCE_SHADE;
        }
        return "unknown";
    }

    /**
     * Unrecognised strings give null. The argument must be non-null, because a switch on a null
     * String throws NullPointerException.
     */
    private WhiteBalanceMode whiteBalanceFromCameraToAPI(String wb) {
        switch (wb) {
            case Camera.Parameters.WHITE_BALANCE_AUTO: return WhiteBalanceMode.AUTO;
            case Camera.Parameters.WHITE_BALANCE_INCANDESCENT: return WhiteBalanceMode.INCANDESCENT;
            case Camera.Parameters.WHITE_BALANCE_FLUORESCENT: return WhiteBalanceMode.FLUORESCENT;
            case Camera.Parameters.WHITE_BALANCE_WARM_FLUORESCENT: return WhiteBalanceMode.WARM_FLUORESCENT;
            case Camera.Parameters.WHITE_BALANCE_DAYLIGHT: return WhiteBalanceMode.DAYLIGHT;
            case Camera.Parameters.WHITE_BALANCE_CLOUDY_DAYLIGHT: return WhiteBalanceMode.CLOUDY_DAYLIGHT;
            case Camera.Parameters.WHITE_BALANCE_TWILIGHT: return WhiteBalanceMode.TWILIGHT;
            case Camera.Parameters.WHITE_BALANCE_SHADE: return WhiteBalanceMode.SHADE;
        }
        return null;
    }

    @Override
    public SDKResult setWhiteBalanceModeWithRGB(int rgb) {
        return SDKResult.SUCCESS;
    }

    /**
     * ISO
     */

    @Override
    public MutableLiveData<Boolean> isISOSupported() {
        // The camera lists its ISO values; with no camera the list is empty.
        isSupportedISO.postValue(!getSupportedISOModes().isEmpty());
        return isSupportedISO;
    }

    @Override
    public SDKResult setISOMode(String isoValue) {
        // ISO has no typed Camera1 setter, so it is set through the key that getISOValuesParameter
        // and getISOParameter find in the flattened parameters. The requested value must appear
        // exactly in the comma-separated list the camera publishes.
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        VideoInput input = this.videoCaptureManager.getCurrentVideoInput();
        if (camera == null) return SDKResult.CAPTURE_BAD_STATE;
        if (isoValue == null) return SDKResult.GENERIC_BAD_INPUT;
        Camera.Parameters parameters = camera.getParameters();

        // Re-checking if we are supporting ISO
        String isoValuesParameter = getISOValuesParameter();
        if (isoValuesParameter == null) {
            return SDKResult.CAPTURE_NOT_SUPPORTED;
        }

        // Checking if our specific ISO is supported
        if (!doesSupportSpecificIsoMode(isoValuesParameter, isoValue)) {
            return SDKResult.CAPTURE_NOT_SUPPORTED;
        }

        String isoParameter = getISOParameter();
        if(isoParameter == null) return SDKResult.CAPTURE_SETTINGS_ERROR;

        // Uses the generic key/value setter, because the ISO key name is discovered at run time.
        parameters.set(isoParameter, isoValue);
        camera.setParameters(parameters);
        isoMode.put(Integer.valueOf(input.id), isoValue);
        return SDKResult.SUCCESS;
    }

    /**
     * Reads the comma-separated list under the given key and looks for an exact string match. For
     * example, with "auto,100,200" the value "200" matches but "ISO200" and " 200" do not.
     */
    private boolean doesSupportSpecificIsoMode(String isoValuesParameter, String isoValue) {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        if (camera == null) return false;
        String supportedIsoValue = camera.getParameters().get(isoValuesParameter);
        if (supportedIsoValue == null) return false;

        return Arrays.stream(supportedIsoValue.split(","))
                .filter(value -> value.equals(isoValue)).findAny().isPresent();
    }

    @Override
    public String getISOMode() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        VideoInput input = this.videoCaptureManager.getCurrentVideoInput();

        // Without a camera, returns the stored value for the input. With a camera, returns the
        // live value under the derived ISO key, or null when that key is absent.
        if(camera == null) {
            if(input == null) return null;
            return isoMode.get(Integer.valueOf(input.id));
        } else {
            String isoParameter = getISOParameter();
            if(isoParameter == null) return null;

            return camera.getParameters().get(isoParameter);
        }
    }

    @Override
    public List<String> getSupportedISOModes() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        if(camera == null) {
            return Collections.emptyList();
        } else {
            String isoValuesParameter = getISOValuesParameter();
            String isoParameter = getISOParameter();
            if(isoValuesParameter == null || isoParameter == null) {
                Logger.e(this, "getSupportedIsoModes: no ISO supported");
                return Collections.emptyList();
            } else {
                // The entries are the camera's raw strings in the camera's order; Arrays.asList
                // gives a fixed-size list.
                return Arrays.asList(camera.getParameters().get(isoValuesParameter).split(","));
            }
        }
    }

    // The parameter holding the current ISO is assumed to have the same name as the parameter
    // listing all the ISO values, without the "-values" part; it is only used if it exists.
    private String getISOParameter() {
        // Requires an open camera, because getCurrentCamera is dereferenced directly. Every caller
        // in this class checks for null before reaching here.
        Camera.Parameters parameters = videoCaptureManager.getCurrentCamera().getParameters();
        String isoValuesParameter = getISOValuesParameter();
        if(isoValuesParameter != null) {
            // For example, the list key "iso-values" gives the key "iso". replace removes every
            // occurrence of "-values", and the result is used only if the camera actually has that
            // key.
            String isoParameter = isoValuesParameter.replace("-values", "");
            if (parameters.get(isoParameter) != null) return isoParameter;
        }
        return null;
    }

    private String getISOValuesParameter() {
        // flatten serialises all parameters as key=value pairs joined by semicolons. Any pair
        // whose text contains both "iso" and "values" qualifies, and its key is the part before
        // the first '='. The match looks at the whole pair, value included, and findAny returns
        // one match if several qualify.
        return Arrays.stream(videoCaptureManager
                .getCurrentCamera()
                .getParameters()
                .flatten()
                .split(";"))
                .filter(line -> line != null && line.contains("iso") && line.contains("values"))
                .findAny()
                .map(line -> line.substring(0, line.indexOf('=')))
                .orElse(null);
    }

    /**
     * Focus Mode
     */

    @Override
    public MutableLiveData<Boolean> isFocusModeSupported() {
        // Shares the white-balance flag object.
        return isSupportedWB;
    }

    @Override
    public SDKResult setFocusMode(FocusMode mode) {

        Camera camera = this.videoCaptureManager.getCurrentCamera();
        VideoInput input = this.videoCaptureManager.getCurrentVideoInput();

        if(camera == null) return SDKResult.CAPTURE_BAD_STATE;
        if (mode == null) return SDKResult.GENERIC_BAD_INPUT;
        String value = focusModeFromAPIToCamera(mode);
        Camera.Parameters parameters = camera.getParameters();
        // The mode must appear in the camera's own list. An enum value with no mapping arrives
        // here as "unknown" rather than being rejected earlier.
        if (!parameters.getSupportedFocusModes().contains(value)) return SDKResult.CAPTURE_SETTINGS_NOT_SUPPORTED;
        parameters.setFocusMode(value);
        camera.setParameters(parameters);
        focusMode.put(Integer.valueOf(input.id), mode);
        return SDKResult.SUCCESS;
    }

    @Override
    public FocusMode getFocusMode() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        VideoInput input = this.videoCaptureManager.getCurrentVideoInput();
        // Same fallback as white balance: the stored value when no camera is open, otherwise the
        // live mode translated to the enum.
        if(camera == null) {
            if(input == null) return null;
            return focusMode.get(Integer.valueOf(input.id));
        } else {
            String value = camera.getParameters().getFocusMode();
            return focusModeFromCameraToAPI(value);
        }
    }

    @Override
    public List<FocusMode> getSupportedFocusModes() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        if(camera == null) {
            return Collections.emptyList();
        } else {
            return camera.getParameters().getSupportedFocusModes().stream().map(this::focusModeFromCameraToAPI).filter(Objects::nonNull).collect(Collectors.toList());
        }
    }

    /**
     * OFF maps to the fixed-focus mode; any enum value not listed returns "unknown".
     */
    private String focusModeFromAPIToCamera(FocusMode focusMode) {
        switch (focusMode) {
            case AUTO: return Camera.Parameters.FOCUS_MODE_AUTO;
            case CONTINUOUS_VIDEO: return Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            case OFF: return Camera.Parameters.FOCUS_MODE_FIXED;
            case CONTINUOUS_PICTURE: return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            case INFINITY: return Camera.Parameters.FOCUS_MODE_INFINITY;
            case EDOF: return Camera.Parameters.FOCUS_MODE_EDOF;
            case MACRO: return Camera.Parameters.FOCUS_MODE_MACRO;
        }
        return "unknown";
    }

    /**
     * Inverse of the mapping above, so the fixed mode reads back as OFF. An unrecognised string
     * gives null, and a null string throws in the switch.
     */
    private FocusMode focusModeFromCameraToAPI(String focusMode) {
        switch (focusMode) {
            case Camera.Parameters.FOCUS_MODE_AUTO: return FocusMode.AUTO;
            case Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO: return FocusMode.CONTINUOUS_VIDEO;
            case Camera.Parameters.FOCUS_MODE_FIXED: return FocusMode.OFF;
            case Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE: return FocusMode.CONTINUOUS_PICTURE;
            case Camera.Parameters.FOCUS_MODE_INFINITY: return FocusMode.INFINITY;
            case Camera.Parameters.FOCUS_MODE_EDOF: return FocusMode.EDOF;
            case Camera.Parameters.FOCUS_MODE_MACRO: return FocusMode.MACRO;
        }
        return null;
    }

    @Override
    public MutableLiveData<Integer> getISOValue() {
        return ISOValue;
    }

    @Override
    public MutableLiveData<Integer> getWBValue() {
        return ISOValue;
    }

    @Override
    public MutableLiveData<Float> getFocusValue() {
        return ISOValue;
    }

    /**
     * Focus Distance
     */

    @Override
    public Boolean isFocusDistanceSupported() {
        // Focus distance has no Camera1 control here: support is false, setting reports not
        // supported, the distance reads 0 and the range is null.
        return false;
    }

    @Override
    public SDKResult setFocusDistance(float distance) {
        return SDKResult.CAPTURE_SETTINGS_NOT_SUPPORTED;
    }

    @Override
    public Float getFocusDistance() {
        return 0.0f;
    }

    @Override
    public Float[] getFocusDistanceRange() {
        return null;
    }

    /**
     * Exposure Compensation
     */

    @Override
    public Boolean isExposureCompensationSupported() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        if(camera == null) return false;

        Camera.Parameters parameters = camera.getParameters();
        int minExp = parameters.getMinExposureCompensation();
        int maxExp = parameters.getMaxExposureCompensation();
        // Camera1 reports both limits as 0 when exposure compensation is unsupported, so any
        // non-zero limit means support.
        boolean isSupported = minExp != 0 || maxExp != 0;
        return isSupported;
    }

    @Override
    public SDKResult setExposureCompensation(int exposureCompensation) {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        VideoInput input = this.videoCaptureManager.getCurrentVideoInput();
        if(camera == null) return SDKResult.CAPTURE_BAD_STATE;

        Camera.Parameters parameters = camera.getParameters();
        // Limits are counted in compensation steps, not EV. For example, a range of -12 to 12 with
        // a step of 1/6 covers -2 to +2 EV, and a request of 13 returns bad input.
        int min = getExposureCompensationRange()[0];
        int max = getExposureCompensationRange()[1];
        if (exposureCompensation < min || exposureCompensation > max) return SDKResult.GENERIC_BAD_INPUT;
        parameters.setExposureCompensation(exposureCompensation);
        camera.setParameters(parameters);
        this.exposureCompensation.put(Integer.valueOf(input.id), exposureCompensation);
        return SDKResult.SUCCESS;
    }

    @Override
    public Integer getExposureCompensation() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        VideoInput input = this.videoCaptureManager.getCurrentVideoInput();
        if(camera == null) {
            // Without a camera this gives 0 if there is no input. Otherwise it gives the stored
            // value, which is null if none was set.
            if(input == null) return 0;
            return this.exposureCompensation.get(Integer.valueOf(input.id));
        } else {
            return camera.getParameters().getExposureCompensation();
        }
    }

    @Override
    public Integer[] getExposureCompensationRange() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        // With no camera, both entries are null; setExposureCompensation returns before this case
        // because it checks the camera first.
        if(camera == null) return new Integer[2];

        Camera.Parameters parameters = camera.getParameters();
        int min = parameters.getMinExposureCompensation();
        int max = parameters.getMaxExposureCompensation();
        return new Integer[]{min, max};
    }

    @Override
    public Float getExposureCompensationStep() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        // The step is the EV size of one compensation unit; it is 0 when no camera is open.
        if(camera == null) return 0.0f;
        return camera.getParameters().getExposureCompensationStep();
    }

    /**
     * Zoom
     */

    @Override
    public MutableLiveData<Boolean> isZoomSupported() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        // With no camera, the flag is returned unchanged and keeps its last posted value.
        if(camera == null) return isSupportedZoom;
        isSupportedZoom.postValue(camera.getParameters().isZoomSupported());
        return isSupportedZoom;
    }

    @Override
    public Float[] getZoomFactorRange() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        if(camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            float min = 1.0f;
            // Zoom ratios are percentages indexed from 0 to getMaxZoom. For example, 350 at the
            // last index gives a maximum factor of 3.5. Without zoom support the range is 1 to 1.
            float max = parameters.isZoomSupported() ? parameters.getZoomRatios().get(parameters.getMaxZoom()) / 100.0f : min;
            return new Float[]{min, max};
        } else return new Float[2];
    }

    @Override
    public Float getZoomFactor() {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        // Returns -1 when no camera is open and 1 when zoom is unsupported. Otherwise it returns
        // the ratio at the current zoom index divided by 100, so 200 gives 2.0.
        if(camera == null) return -1.0f;
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) return 1.0f;
        return parameters.getZoomRatios().get(parameters.getZoom()) / 100.0f;
    }

    @Override
    public SDKResult setZoomFactor(Float factor) {
        Camera camera = this.videoCaptureManager.getCurrentCamera();
        // Without a camera the range holds nulls, so it is only read once a camera is open.
        if (camera == null) return SDKResult.CAPTURE_BAD_STATE;
        Float[] allowed = getZoomFactorRange();
        // Rejects factors outside [1, max] before any parameters are changed. Without zoom support
        // the range is 1 to 1, so only 1.0 passes, and it then fails the support check below.
        if (allowed[0] > factor || allowed[1] < factor) {
            Logger.e(this, "Zoom factor out of range : " + factor);
            return SDKResult.CAPTURE_SETTINGS_ERROR;
        }
        VideoInput input = this.videoCaptureManager.getCurrentVideoInput();
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) return SDKResult.CAPTURE_SETTINGS_NOT_SUPPORTED;
        // The factor becomes a percentage, truncated by the int cast, and is snapped to the
        // nearest listed ratio. For example, 1.5 gives 150; with ratios 100, 133, 166, 200 the
        // distances to the middle two are 17 and 16, so index 2 (166) is chosen.
        parameters.setZoom(closestId((int) (factor * 100), parameters.getZoomRatios()));
        camera.setParameters(parameters);
        // Stores the requested factor, not the snapped ratio, so a replay on another camera snaps
        // it again to that camera's ratios.
        zoom.put(Integer.valueOf(input.id), factor);
        return SDKResult.SUCCESS;
    }

    // Index of the zoom ratio nearest to the requested one
    private int closestId(int ideal, List<Integer> list) {
        // Any real distance beats MAX_VALUE, so the first entry is taken at once. A later entry
        // replaces it only if it is strictly closer, so ties keep the earlier index. An empty list
        // returns -1.
        int bestId = list.size() - 1;
        int closest = Integer.MAX_VALUE;
        for (int i = 0; i < list.size(); i += 1) {
            int j = Math.abs(list.get(i) - ideal);
            if (j < closest) {
                bestId = i;
                closest = j;
            }
        }
        return bestId;
    }
}
