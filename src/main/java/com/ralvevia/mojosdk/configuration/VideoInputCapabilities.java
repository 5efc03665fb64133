/*
 * Narrows the live and store capability lists to the choices that at least one currently available
 * video input can support, as judged by the core manager. Each level filters the level below it. A
 * framerate is kept only if it has a usable resolution, and a store resolution is kept only if it
 * has a usable quality level. Nothing is cached, so every call asks the capture manager and the
 * core manager again and reflects the current inputs and record mode.
 */
package com.ralvevia.mojosdk.configuration;

import com.ralvevia.mojosdk.enums.RecordMode;
import com.ralvevia.mojosdk.managers.CoreManager;
import com.ralvevia.mojosdk.managers.StateManager;
import com.ralvevia.mojosdk.managers.capture.CaptureManager;
import com.ralvevia.mojosdk.utils.Logger;

import java.util.List;
import java.util.stream.Collectors;

public class VideoInputCapabilities {

    private CoreManager coreManager;
    private CaptureManager captureManager;
    private StateManager stateManager;
    private LiveProfileCapabilities liveProfileCapabilities;
    private StoreProfileCapabilities storeProfileCapabilities;

    public VideoInputCapabilities(CoreManager coreManager, CaptureManager captureManager,
                                  StateManager stateManager,
                                  LiveProfileCapabilities liveProfileCapabilities,
                                  StoreProfileCapabilities storeProfileCapabilities) {
        this.coreManager = coreManager;
        this.captureManager = captureManager;
        this.stateManager = stateManager;
        this.liveProfileCapabilities = liveProfileCapabilities;
        this.storeProfileCapabilities = storeProfileCapabilities;
    }

    /**
     * A framerate whose resolutions all fail getLiveVideoAvailableVideoResolutions is dropped, so
     * the result never lists a framerate with no selectable resolution.
     */
    public List<String> getLiveVideoAvailableFramerates() {
        return liveProfileCapabilities.getVideoAvailableFramerates().stream()
                .filter(fps -> { // Keep framerates that have at least one available resolution
                    return getLiveVideoAvailableVideoResolutions(fps).size() > 0;
                }).collect(Collectors.toList());
    }

    /**
     * A live resolution is kept if at least one available input can get a live configuration for
     * this framerate and resolution. anyMatch stops at the first such input, and the logging step
     * calls canGetConfForLive again for every input it visits.
     */
    public List<String> getLiveVideoAvailableVideoResolutions(String fps) {
        return liveProfileCapabilities.getVideoAvailableVideoResolutions(fps).stream()
                .filter(videoResolution -> {
                    return captureManager.getAvailableVideoInputs().stream()
                            .peek(videoInput -> {
                                Logger.d(this, "Resolution available:" + videoResolution + " camera:" + videoInput.id +
                                        " resolution:" + videoInput.configurations.size() + " boolean core:" +
                                        coreManager.canGetConfForLive(videoInput.id, fps, videoResolution) );
                            })
                            .anyMatch(videoInput -> coreManager.canGetConfForLive(videoInput.id, fps, videoResolution));
                }).collect(Collectors.toList());
    }

    public List<String> getStoreVideoAvailableFramerates() {
        return storeProfileCapabilities.getVideoAvailableFramerates().stream()
                .filter(fps -> { // Keep framerates that have at least one available resolution
                    return getStoreVideoAvailableVideoResolutions(fps).size() > 0;
                }).collect(Collectors.toList());
    }

    /**
     * The live path checks resolutions against inputs directly, while the store path pushes that
     * check down to the quality levels.
     */
    public List<String> getStoreVideoAvailableVideoResolutions(String fps) {
        return storeProfileCapabilities.getVideoAvailableVideoResolutions(fps).stream()
                .filter(videoResolution -> { // Keep resolutions that have at least one available quality level
                    return getStoreVideoAvailableQualityLevels(fps, videoResolution).size() > 0;
                }).collect(Collectors.toList());
    }

    /**
     * The record mode is read for each input and quality level, so native and AW recording are
     * checked against different core manager rules. All inputs are checked for each level even
     * after one supports it, and the level is kept when the list of supporting inputs is not
     * empty.
     */
    public List<String> getStoreVideoAvailableQualityLevels(String fps, String videoResolution) {
        return storeProfileCapabilities.getVideoAvailableQualityLevels(fps, videoResolution).stream()
                .filter(qualityLevel -> { // Keep quality levels supported by at least one video input
                    return captureManager.getAvailableVideoInputs().stream()
                            .map(videoInput -> videoInput.id)
                            .filter(videoInputId -> {
                                if (stateManager.getRecordMode() == RecordMode.NATIVE) {
                                    return coreManager.canGetConfForNativeRecord(videoInputId,
                                            fps, videoResolution, qualityLevel);
                                } else {
                                    return coreManager.canGetConfForAWRecord(videoInputId,
                                            fps, videoResolution, qualityLevel);
                                }
                            }).collect(Collectors.toList())
                            .size() > 0;
                }).collect(Collectors.toList());
    }

}
