/*
 * LiveProfile is a StoreProfile with added delay, bonding mode and video bitrate settings. Each of
 * serialize, buildWithJSON, equals and isValid runs the parent's version and then handles these
 * four fields. isValid checks them against a Capabilities and a LiveProfileCapabilities.
 */
package com.ralvevia.mojosdk.configuration;

import com.ralvevia.mojosdk.enums.ProfileValidationResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

public class LiveProfile extends StoreProfile {
    /**
     * Key in live profile configuration for latency.
     */
    private static final String DELAY_KEY = "delay";

    /**
     * Key in live profile configuration for bonding mode.
     */
    private static final String BONDING_MODE_KEY = "bondingMode";

    /**
     * Key in live profile configuration for video bitrate mode.
     */
    private static final String VIDEO_BITRATE_MODE_KEY = "videoBitrateMode";

    /**
     * Key in live profile configuration for target video bitrate control.
     */
    private static final String VIDEO_BITRATE_CONTROL_KEY = "videoBitrateControl";

    public Integer delay;
    public String bondingMode;
    public Integer videoBitrateControl;
    public String videoBitrateMode;

    @Override
    public JSONObject serialize() {
        JSONObject jsonRepresentation = super.serialize();

        // A null result from the parent means its serialization failed, so that null is returned
        // unchanged.
        if (jsonRepresentation == null) {
            return null;
        }

        try {
            jsonRepresentation.put(DELAY_KEY, this.delay);
            jsonRepresentation.put(BONDING_MODE_KEY, this.bondingMode);
            jsonRepresentation.put(VIDEO_BITRATE_CONTROL_KEY, this.videoBitrateControl);
            jsonRepresentation.put(VIDEO_BITRATE_MODE_KEY, this.videoBitrateMode);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return jsonRepresentation;
    }

    @Override
    public void buildWithJSON(String id, JSONObject liveProfileJSON) throws JSONException {
        // The parent sets the id and its own fields first. Each get call throws JSONException if
        // its key is missing or cannot be converted, which stops the build.
        super.buildWithJSON(id, liveProfileJSON);

        this.delay = liveProfileJSON.getInt(DELAY_KEY);
        this.bondingMode = liveProfileJSON.getString(BONDING_MODE_KEY);
        this.videoBitrateControl = liveProfileJSON.getInt(VIDEO_BITRATE_CONTROL_KEY);
        this.videoBitrateMode = liveProfileJSON.getString(VIDEO_BITRATE_MODE_KEY);
    }

    /**
     * Returns false for null or another type; null fields compare equal only to null fields.
     * hashCode is not overridden alongside equals.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so a null argument returns false here.
        if (!(o instanceof LiveProfile)) {
            return false;
        }
        LiveProfile profileToCompare = (LiveProfile) o;
        if (! Objects.equals(this.delay, profileToCompare.delay)) {
            return false;
        }

        if (! Objects.equals(this.bondingMode, profileToCompare.bondingMode)) {
            return false;
        }

        if (! Objects.equals(this.videoBitrateControl, profileToCompare.videoBitrateControl)) {
            return false;
        }

        if (! Objects.equals(this.videoBitrateMode, profileToCompare.videoBitrateMode)) {
            return false;
        }

        // The live-only fields all match at this point, so the parent's equals decides the result.
        return super.equals(o);
    }

    public ProfileValidationResult isValid(Capabilities capabilities, LiveProfileCapabilities profileCapabilities) {
        ProfileValidationResult result = super.isValid(capabilities, profileCapabilities);

        // A parent failure is returned as is, so the live checks only run on a profile that is
        // valid for the parent.
        if (result != ProfileValidationResult.VALID) {
            return result;
        }

        // Index 0 is the minimum and index 1 is the maximum, in the order Capabilities.mapRange
        // fills them.
        Integer minDelay = capabilities.liveProfileDelayRange[0];
        Integer maxDelay = capabilities.liveProfileDelayRange[1];

        // The null test comes first so the comparisons never unbox null. Both bounds are
        // inclusive: with a range of 0 to 10, a delay of 10 passes and 11 fails.
        if (this.delay == null || this.delay < minDelay || this.delay > maxDelay) {
            return ProfileValidationResult.INVALID_CONTENT;
        }

        if (this.bondingMode == null || !capabilities.availableBondingModes.contains(this.bondingMode)) {
            return ProfileValidationResult.INVALID_CONTENT;
        }

        if (this.videoBitrateMode == null || !capabilities.availableVideoBitrateModes.contains(this.videoBitrateMode)) {
            return ProfileValidationResult.INVALID_CONTENT;
        }

        // The profile passes if any returned framerate yields a bitrate range for this resolution
        // and quality level that contains videoBitrateControl inclusively. A null range means its
        // lookup failed, and that range is skipped. Example: with ranges 1000 to 4000 and null, a
        // value of 4000 passes and 4500 fails.
        Boolean isBitrateSettingValid = profileCapabilities.getVideoAvailableFramerates().stream().map(framerate -> profileCapabilities.getVideoBitrateRange(framerate, this.videoResolution, this.videoQualityLevel))
                .anyMatch(bitratesRange -> bitratesRange != null
                        && this.videoBitrateControl != null
                        && bitratesRange[0] <= this.videoBitrateControl
                        && bitratesRange[1] >= this.videoBitrateControl);
        if (!isBitrateSettingValid) {
            return ProfileValidationResult.INVALID_CONTENT;
        }

        return ProfileValidationResult.VALID;
    }
}
