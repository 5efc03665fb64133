package com.ralvevia.mojosdk.configuration;

import com.ralvevia.mojosdk.managers.PathManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Capability lists read from the calibration capabilities file, used to check that a profile's
 * settings are allowed.
 */
public class Capabilities extends JSONConf {
    /**
     * Key in capabilities configuration for bonding mode.
     */
    private static final String BONDING_MODE_KEY = "bondingMode";

    /**
     * Key in capabilities configuration for available server types.
     */
    private static final String SERVER_TYPE_KEY = "serverType";

    /**
     * Key in capabilities configuration for channel profile.
     */
    private static final String CHANNEL_PROFILE_KEY = "channelProfile";

    /**
     * Key in capabilities configuration for video section.
     */
    private static final String VIDEO_KEY = "video";

    /**
     * Key in capabilities configuration for video encoding standard.
     */
    private static final String VIDEO_ENCODING_STANDARD_KEY = "videoEncodingStandard";

    /**
     * Key in capabilities configuration for video bitrate mode.
     */
    private static final String VIDEO_BITRATE_MODE_KEY = "videoBitrateMode";

    /**
     * Key in capabilities configuration for live profile delay.
     */
    private static final String DELAY_KEY = "delay";

    /**
     * Key in capabilities configuration for audio channel.
     */
    private static final String AUDIO_CHANNEL_KEY = "audioChannel";

    /**
     * Key in JSON entity for entity name.
     */
    private static final String NAME_KEY = "name";

    /**
     * Key in capabilities configuration for maximum range of a setting.
     */
    private static final String RANGE_MAX_KEY = "max";

    /**
     * Key in capabilities configuration for minimum range of a setting.
     */
    private static final String RANGE_MIN_KEY = "min";

    public List<String> availableBondingModes;
    public List<String> availableServerTypes;
    public List<String> availableChannelIds;
    public List<String> availableVideoEncodingStandards;
    public List<String> availableVideoBitrateModes;
    public Integer[] liveProfileDelayRange;
    public List<String> availableAudioChannels;

    public Capabilities(PathManager pathManager) {
        super(pathManager);
    }

    /**
     * Any missing key stops parsing at that point, leaving it and all later fields null, since the
     * exception is only printed.
     */
    @Override
    protected void buildWithJSON(JSONObject jsonConf) {
        try {
            JSONObject bondingModes = jsonConf.getJSONObject(BONDING_MODE_KEY);
            // Only each entry's name is kept; the object keys themselves are dropped.
            this.availableBondingModes = mapValues(bondingModes);
            JSONObject serverTypes = jsonConf.getJSONObject(SERVER_TYPE_KEY);
            this.availableServerTypes = mapValues(serverTypes);
            JSONObject channelIds = jsonConf.getJSONObject(CHANNEL_PROFILE_KEY);
            this.availableChannelIds = mapValues(channelIds);
            JSONObject videoSection = jsonConf.getJSONObject(VIDEO_KEY);
            JSONObject encodingStandards = videoSection.getJSONObject(VIDEO_ENCODING_STANDARD_KEY);
            this.availableVideoEncodingStandards = mapValues(encodingStandards);
            JSONObject bitrateModes = jsonConf.getJSONObject(VIDEO_BITRATE_MODE_KEY);
            this.availableVideoBitrateModes = mapValues(bitrateModes);
            JSONObject delayRange = jsonConf.getJSONObject(DELAY_KEY);
            this.liveProfileDelayRange = mapRange(delayRange);
            JSONObject audioChannels = jsonConf.getJSONObject(AUDIO_CHANNEL_KEY);
            this.availableAudioChannels = mapValues(audioChannels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the "name" of every entry of the object in key order; an empty object gives an
     * empty list. A missing name is rethrown wrapped in a RuntimeException.
     */
    protected List<String> mapValues(JSONObject values) throws RuntimeException {
        List<String> ids = new ArrayList<>();
        values.keys().forEachRemaining(throwingConsumerWrapper(key -> {
            JSONObject entity = values.getJSONObject(key);
            ids.add(entity.getString(NAME_KEY));
        }));

        return ids;
    }

    /**
     * Returns {min, max}; the -1 defaults are always overwritten or the method throws before
     * returning.
     */
    protected Integer[] mapRange(JSONObject range) throws JSONException {
        Integer[] values = new Integer[] {-1, -1};

        values[0] = range.getInt(RANGE_MIN_KEY);
        values[1] = range.getInt(RANGE_MAX_KEY);

        return values;
    }

    @Override
    protected String getFileName() {
        return "calib_capabilities.conf";
    }
}
