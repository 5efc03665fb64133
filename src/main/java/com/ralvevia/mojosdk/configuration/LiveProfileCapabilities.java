package com.ralvevia.mojosdk.configuration;

import com.ralvevia.mojosdk.managers.PathManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live profile capability tables, keyed by framerate, then resolution, then quality level.
 */
public class LiveProfileCapabilities extends ProfileCapabilities {
    /**
     * Key in live profiles capabilities configuration for encoder preset section.
     */
    private static final String ENCODER_PRESET_KEY = "encoder_preset";

    /**
     * Key in live profiles capabilities configuration for minimum range of bitrate setting.
     */
    private static final String BITRATE_MIN_KEY = "bitrate_min";

    /**
     * Key in live profiles capabilities configuration for maximum range of bitrate setting.
     */
    private static final String BITRATE_MAX_KEY = "bitrate_max";

    /**
     * Key in live profiles capabilities configuration specifying if given resolution and framerate is dynamic.
     */
    private static final String DYNAMIC_RESOLUTION_ENABLED_KEY = "dynamic_resolution_enabled";

    public LiveProfileCapabilities(PathManager pathManager) {
        super(pathManager);
    }

    /**
     * Get video bitrate range for defined framerate, resolution and quality level.
     * @param framerate Framerate to select
     * @param resolution Resolution to select
     * @param qualityLevel Quality level to select
     * @return Array with minimum and maximum values or null on error
     */
    public Integer[] getVideoBitrateRange(String framerate, String resolution, String qualityLevel) {
        // Framerate keys in the table carry a comma suffix; a bare "25" is looked up as "25,0".
        if (!framerate.contains(",")) {
            framerate += ",0";
        }

        try {
            JSONObject range = this.videoSection.getJSONObject(framerate)
                    .getJSONObject("resolutions")
                    .getJSONObject(resolution)
                    .getJSONObject("quality_level")
                    .getJSONObject(qualityLevel);

            // Returns {min, max}. Any missing level in the path gives null instead of throwing.
            return new Integer[] { range.getInt(BITRATE_MIN_KEY), range.getInt(BITRATE_MAX_KEY) };
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get video encoder preset for defined framerate as string, resolution and quality level.
     * @param framerate Framerate to select as string
     * @param resolution Resolution to select
     * @param qualityLevel Quality level to select
     * @param isResolutionDynamic Indicates if resolution settings are dynamic
     * @return Encoder preset or null on error
     */
    public String getVideoEncoderPreset(String framerate, String resolution, String qualityLevel, Boolean isResolutionDynamic) {
        // The isResolutionDynamic parameter plays no part in this lookup.
        if (!framerate.contains(",")) {
            framerate += ",0";
        }

        try {
            return this.videoSection.getJSONObject(framerate)
                    .getJSONObject("resolutions")
                    .getJSONObject(resolution)
                    .getJSONObject("quality_level")
                    .getJSONObject(qualityLevel)
                    .getString(ENCODER_PRESET_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get video resolution key using width and height.
     * @param framerate Framerate to select as string
     * @param resolution Resolution to select (width and height separated by 'x' - 1920x1080)
     * @param isResolutionDynamic Indicates if resolution settings are dynamic
     * @return Resolution key or null on error
     */
    public String getVideoResolution(String framerate, String resolution, Boolean isResolutionDynamic) {
        if (!framerate.contains(",")) {
            framerate += ",0";
        }

        String[] split = resolution.split("x");
        // An input without "x", such as "1080", cannot be matched and gives null.
        if (split.length == 1) {
            return null;
        }

        String width = split[0];
        String height = split[1];

        try {
            JSONObject resolutions = this.videoSection.getJSONObject(framerate).getJSONObject("resolutions");
            List<String> ids = new ArrayList<>();
            resolutions.keys().forEachRemaining(ids::add);
            for (int i = 0; i < ids.size(); i++) {
                JSONObject res = this.videoSection.getJSONObject(framerate).getJSONObject("resolutions").getJSONObject(ids.get(i));
                String encodingWidth = res.getString("encoded_width");
                String encodingHeight = res.getString("encoded_height");
                // Every resolution entry must contain this flag here, otherwise the whole search
                // returns null, whereas isDynamic treats a missing flag as false.
                Boolean dynamic = res.getBoolean(DYNAMIC_RESOLUTION_ENABLED_KEY);

                // Width and height are compared as strings, so "1920" and a stored "1920.0" never
                // match.
                if (width.equals(encodingWidth) && height.equals(encodingHeight) && dynamic == isResolutionDynamic) {
                    return ids.get(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    /**
     * Check if resolution is dynamic or not.
     * @param framerate Framerate to select as string
     * @param resolution Resolution key to select
     * @return true if dynamic, false otherwise or null on error
     */
    public Boolean isDynamic(String framerate, String resolution) {
        if (!framerate.contains(",")) {
            framerate += ",0";
        }

        try {
            JSONObject res = this.videoSection.getJSONObject(framerate).getJSONObject("resolutions").getJSONObject(resolution);

            if (res.has(DYNAMIC_RESOLUTION_ENABLED_KEY)) {
                return res.getBoolean(DYNAMIC_RESOLUTION_ENABLED_KEY);
            }

            // A missing flag means the resolution is not dynamic.
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected String getFileName() {
        return "calib_liveProfiles.conf";
    }
}
