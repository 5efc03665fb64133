/*
 * Adds a per-quality-level video bitrate lookup to the shared capability tree and reads it from
 * its own configuration file.
 */
package com.ralvevia.mojosdk.configuration;

import com.ralvevia.mojosdk.managers.PathManager;

import org.json.JSONException;

public class StoreProfileCapabilities extends ProfileCapabilities {
    
    private static final String FILENAME = "calib_storeProfiles.conf";

    public StoreProfileCapabilities(PathManager pathManager) {
        super(pathManager);
    }
    
    /* Video specific */
    
    public Integer getVideoBitrate(String fps, String videoResolution, String videoQualityLevel) {
        try {
            return videoSection.getJSONObject(fps)
                    .getJSONObject(RESOLUTION_KEY).getJSONObject(videoResolution)
                    .getJSONObject(QUALITY_LEVEL_KEY)
                    .getJSONObject(videoQualityLevel).getInt(BITRATE_KEY);
        } catch (JSONException e) {
            return null;
        }
    }
    
    @Override
    protected String getFileName() {
        return FILENAME;
    }

}
