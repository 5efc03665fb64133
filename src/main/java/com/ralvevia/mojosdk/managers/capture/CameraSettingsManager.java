/*
 * Declares the camera controls a capture backend must provide. Setters apply flash, white balance,
 * focus, zoom, ISO and exposure compensation and return an SDKResult, while getters report current
 * values, supported modes, ranges and capability flags. The last group returns MutableLiveData so
 * observers can follow values and support flags as they change. CaptureManager declares the same
 * setters and getters.
 */
package com.ralvevia.mojosdk.managers.capture;

import androidx.lifecycle.MutableLiveData;

import com.ralvevia.mojosdk.enums.FocusMode;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.enums.WhiteBalanceMode;

import java.util.List;

public abstract class CameraSettingsManager {

    public abstract void configureParameters();

    public abstract SDKResult setFlashEnabled(Boolean flashEnabled);

    public abstract SDKResult setWhiteBalanceMode(WhiteBalanceMode mode);

    public abstract SDKResult setWhiteBalanceModeWithRGB(int temp);

    public abstract SDKResult setFocusMode(FocusMode mode);

    public abstract SDKResult setFocusDistance(float focusDistance);

    public abstract SDKResult setZoomFactor(Float newZoomFactor);

    public abstract SDKResult setISOMode(String value);

    public abstract SDKResult setExposureCompensation(int exposureCompensation);

    public abstract WhiteBalanceMode getWhiteBalanceMode();

    public abstract Boolean isFlashEnabled();

    public abstract List<WhiteBalanceMode> getSupportedWhiteBalanceModes();

    public abstract List<FocusMode> getSupportedFocusModes();

    public abstract FocusMode getFocusMode();

    public abstract Float getFocusDistance();

    /**
     * Ranges come back as arrays of boxed values, and the implementation decides their length and
     * order.
     */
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

    /**
     * These support flags are LiveData, while flash, focus distance and exposure compensation
     * support are plain Boolean getters above.
     */
    public abstract MutableLiveData<Boolean> isZoomSupported();

    public abstract MutableLiveData<Boolean> isFocusModeSupported();

    public abstract MutableLiveData<Boolean> isISOSupported();

    public abstract MutableLiveData<Boolean> isWhiteBalanceSupported();

}
