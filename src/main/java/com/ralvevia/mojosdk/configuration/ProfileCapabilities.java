/*
 * Keeps the "video" and "audio" objects of the JSON passed to buildWithJSON and answers lookups
 * along fixed key paths inside them. Video is keyed by framerate, then under "resolutions" by
 * resolution, then under "quality_level" by quality level. Audio holds the sampling rate, the bits
 * per sample and its own "quality_level" map. The list getters expose the keys at each level, so a
 * caller picks a framerate, then a resolution, then a quality level, and passes those keys back to
 * the leaf getters. Every getter except the framerate list returns null when a key is missing or
 * has the wrong type.
 */
package com.ralvevia.mojosdk.configuration;

import com.ralvevia.mojosdk.managers.PathManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProfileCapabilities extends JSONConf {

    protected static final String VIDEO_KEY = "video";
    protected static final String AUDIO_KEY = "audio";
    protected static final String CAMERA_FREQ_KEY = "camera_freq";
    protected static final String RESOLUTION_KEY = "resolutions";
    protected static final String ENCODED_HEIGHT_KEY = "encoded_height";
    protected static final String ENCODED_WIDTH_KEY = "encoded_width";
    protected static final String QUALITY_LEVEL_KEY = "quality_level";
    protected static final String FPS_DOWNSAMPLING_KEY = "fps_downsampling";
    protected static final String FPS_NUM_KEY = "fps_num";
    protected static final String FPS_DENUM_KEY = "fps_denom";
    protected static final String ASPECT_RATIO_KEY = "aspect_ratio";
    protected static final String BITRATE_KEY = "bitrate";
    protected static final String SAMPLING_RATE_KEY = "sampling_rate";
    protected static final String BITS_PER_SAMPLE_KEY = "bits_per_sample";

    /**
     * Both sections are assigned only in buildWithJSON, and every getter dereferences them, so
     * buildWithJSON must have run first.
     */
    protected JSONObject videoSection;
    protected JSONObject audioSection;



    public ProfileCapabilities(PathManager pathManager) {
        super(pathManager);
    }

    /**
     * Reads video before audio, so a missing "audio" key still leaves videoSection set; on a
     * failure the stack trace is printed and any field not yet reached keeps its previous value.
     */
    @Override
    protected void buildWithJSON(JSONObject json) {
        try {
            videoSection = json.getJSONObject(VIDEO_KEY);
            audioSection = json.getJSONObject(AUDIO_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the framerate keys of the video section, which the other video getters take as their
     * fps argument; keys() throws no JSONException, so this method has no catch.
     */
    public List<String> getVideoAvailableFramerates() {
        List<String> formats = new ArrayList<String>();
        videoSection.keys().forEachRemaining(formats::add);
        return formats;
    }

    /**
     * Returns null, not an empty list, when the framerate or its "resolutions" object is absent;
     * an empty list means the framerate exists but lists no resolutions.
     */
    public  List<String> getVideoAvailableVideoResolutions(String fps) {
        try {
            JSONObject resolutions = videoSection.getJSONObject(fps).getJSONObject(RESOLUTION_KEY);
            List<String> resolutionList = new ArrayList<>();
            resolutions.keys().forEachRemaining(resolutionList::add);
            return resolutionList;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Walks fps, then "resolutions", then the resolution, then "quality_level"; a miss at any of
     * these four levels gives null.
     */
    public List<String> getVideoAvailableQualityLevels(String fps, String videoResolution) {
        try {
            JSONObject resolutions = videoSection.getJSONObject(fps)
                    .getJSONObject(RESOLUTION_KEY).getJSONObject(videoResolution)
                    .getJSONObject(QUALITY_LEVEL_KEY);
            List<String> resolutionList = new ArrayList<>();
            resolutions.keys().forEachRemaining(resolutionList::add);
            return resolutionList;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The audio quality levels sit directly under the audio section, with no framerate or
     * resolution level above them.
     */
    public List<String> getAudioAvailableQualityLevels() {
        try {
            JSONObject resolutions = audioSection.getJSONObject(QUALITY_LEVEL_KEY);
            List<String> resolutionList = new ArrayList<>();
            resolutions.keys().forEachRemaining(resolutionList::add);
            return resolutionList;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Reads the framerate's "camera_freq" value as a string; returns null if the framerate or the
     * key is missing.
     */
    public String getVideoAntibanding(String fps) {
        try {
            String value = videoSection.getJSONObject(fps).getString(CAMERA_FREQ_KEY);
            return value;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Both sizes stay strings, as stored; the caller parses them.
     */
    public String[] getVideoEncodedSize(String fps, String videoResolution) {
        try {
            JSONObject videoResolutionConf = videoSection.getJSONObject(fps)
                    .getJSONObject(RESOLUTION_KEY).getJSONObject(videoResolution);
            String encodedHeight = videoResolutionConf.getString(ENCODED_HEIGHT_KEY);
            String encodedWidth = videoResolutionConf.getString(ENCODED_WIDTH_KEY);
            // Height is read first, but the array is ordered width then height, so index 0 is the
            // width.
            return new String[]{encodedWidth, encodedHeight};
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The boxed Integer lets a missing path come back as null instead of a default number.
     */
    public Integer getFPSDownsampling(String fps, String videoResolution, String videoQualityLevel) {
        try {
            return videoSection.getJSONObject(fps)
                    .getJSONObject(RESOLUTION_KEY).getJSONObject(videoResolution)
                    .getJSONObject(QUALITY_LEVEL_KEY)
                    .getJSONObject(videoQualityLevel).getInt(FPS_DOWNSAMPLING_KEY);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The numerator and the denominator are stored per framerate key, for example "fps_num" 30000
     * and "fps_denom" 1001 under one entry, and are read separately.
     */
    public Integer getVideoFramerateNumerator(String fps) {
        try {
            return videoSection.getJSONObject(fps).getInt(FPS_NUM_KEY);
        } catch (JSONException e) {
            return null;
        }
    }

    public Integer getVideoFramerateDenominator(String fps) {
        try {
            return videoSection.getJSONObject(fps).getInt(FPS_DENUM_KEY);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The bitrate is looked up by audio quality level only; it does not depend on any video
     * choice.
     */
    public Integer getAudioEncodingBitrate(String audioQualityLevel) {
        try {
            return audioSection.getJSONObject(QUALITY_LEVEL_KEY)
                    .getJSONObject(audioQualityLevel).getInt(BITRATE_KEY);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Sampling rate and bits per sample are single values for the whole audio section, not per
     * quality level.
     */
    public Integer getAudioSamplingRate() {
        try {
            return audioSection.getInt(SAMPLING_RATE_KEY);
        } catch (JSONException e) {
            return null;
        }
    }

    public Integer getAudioBitsPerSample() {
        try {
            return audioSection.getInt(BITS_PER_SAMPLE_KEY);
        } catch (JSONException e) {
            return null;
        }
    }

}
