/*
 * Holds one store profile: its name plus the audio quality level, audio channel, video resolution,
 * quality level and encoding mode. It is read from and written to JSON and checked against two
 * capability sources. isValid takes the channel and encoding lists from a Capabilities object, and
 * the quality levels and resolutions from a ProfileCapabilities tree. No framerate is stored, so
 * the video checks accept a value found under any framerate.
 */
package com.ralvevia.mojosdk.configuration;

import com.ralvevia.mojosdk.enums.ProfileValidationResult;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreProfile extends Profile {

    private static final String NAME_KEY = "name";
    private static final String AUDIO_QUALITY_LEVEL_KEY = "audioQualityLevel";
    private static final String AUDIO_CHANNEL_KEY = "audioChannel";
    private static final String VIDEO_RESOLUTION_KEY = "videoResolution";
    /**
     * The video quality level key is paired with videoQualityLevel.
     */
    private static final String VIDEO_QUALITY_LEVEL_KEY = "videoQualityLevel";
    /**
     * The encoding standard key is paired with the field videoEncodingMode, whose name differs
     * from its key.
     */
    private static final String VIDEO_ENCODING_STANDARD_KEY = "videoEncodingStandard";
    private static final String DELETABLE_KEY = "deletable";

    public String name;
    public String audioQualityLevel;
    public String audioChannel;
    public String videoResolution;
    public String videoEncodingMode;
    public String videoQualityLevel;

    /**
     * Writes only the six named fields and no id; returns null instead of a partial object if a
     * put fails.
     */
    @Override
    public JSONObject serialize() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put(NAME_KEY, name);
            json.put(AUDIO_QUALITY_LEVEL_KEY, audioQualityLevel);
            json.put(AUDIO_CHANNEL_KEY, audioChannel);
            json.put(VIDEO_RESOLUTION_KEY, videoResolution);
            json.put(VIDEO_QUALITY_LEVEL_KEY, videoQualityLevel);
            json.put(VIDEO_ENCODING_STANDARD_KEY, videoEncodingMode);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void buildWithJSON(String profileId, JSONObject json) throws JSONException {
        super.buildWithJSON(profileId, json);
        if (json.has(NAME_KEY)) {
            this.name = json.getString(NAME_KEY);
        } else {
            this.name = profileId;
        }
        this.audioQualityLevel = json.getString(AUDIO_QUALITY_LEVEL_KEY);
        this.audioChannel = json.getString(AUDIO_CHANNEL_KEY);
        this.videoResolution = json.getString(VIDEO_RESOLUTION_KEY);
        this.videoQualityLevel = json.getString(VIDEO_QUALITY_LEVEL_KEY);
        this.videoEncodingMode = json.getString(VIDEO_ENCODING_STANDARD_KEY);
    }

    /**
     * Unlike ServerProfile, a non-StoreProfile argument returns false instead of failing on the
     * cast.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StoreProfile)) {
            return false;
        }
        StoreProfile profile = (StoreProfile) o;
        if (!(id.equals(profile.id))) {
            return false;
        }
        if (!(name.equals(profile.name))) {
            return false;
        }
        if (!(audioQualityLevel.equals(profile.audioQualityLevel))) {
            return false;
        }
        if (!(audioChannel.equals(profile.audioChannel))) {
            return false;
        }
        if (!(videoResolution.equals(profile.videoResolution))) {
            return false;
        }
        if (!(videoQualityLevel.equals(profile.videoQualityLevel))) {
            return false;
        }
        if (!(videoEncodingMode.equals(profile.videoEncodingMode))) {
            return false;
        }
        return true;
    }

    /**
     * Checks run audio, channel, encoding, resolution, then quality level, and the first failure
     * returns INVALID_CONTENT. Every failure returns that same value, so the caller cannot tell
     * which field failed.
     */
    public ProfileValidationResult isValid(Capabilities capabilities,
            ProfileCapabilities capabilitiesProfile) {
        if (audioQualityLevel == null ||
                !capabilitiesProfile.getAudioAvailableQualityLevels().contains(audioQualityLevel)) {
            return ProfileValidationResult.INVALID_CONTENT;
        }
        if (audioChannel == null || !capabilities.availableAudioChannels.contains(audioChannel)) {
            return ProfileValidationResult.INVALID_CONTENT;
        }
        if (videoEncodingMode == null ||
                !capabilities.availableVideoEncodingStandards.contains(videoEncodingMode)) {
            return ProfileValidationResult.INVALID_CONTENT;
        }
        if (videoResolution == null) {
            return ProfileValidationResult.INVALID_CONTENT;
        }
        final String videoResolution2 = videoResolution;
        // The resolution passes if at least one framerate lists it. With framerates "25" and "30"
        // where only "30" lists "1080p", "1080p" passes.
        if (!capabilitiesProfile.getVideoAvailableFramerates().stream()
                .map(framerate ->
                        capabilitiesProfile.getVideoAvailableVideoResolutions(framerate))
                .anyMatch(x -> x.contains(videoResolution2))) {
            return ProfileValidationResult.INVALID_CONTENT;
        }
        // A null videoQualityLevel fails here, because contains(null) finds no matching key.
        if (!capabilitiesProfile.getVideoAvailableFramerates().stream()
                .map(framerate ->
                        capabilitiesProfile.getVideoAvailableQualityLevels(framerate, videoResolution))
                .anyMatch(x -> x.contains(videoQualityLevel))) {
            return ProfileValidationResult.INVALID_CONTENT;
        }
        return ProfileValidationResult.VALID;
    }

}
