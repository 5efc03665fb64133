package com.ralvevia.mojosdk.configuration;

import com.ralvevia.mojosdk.managers.PathManager;
import com.ralvevia.mojosdk.utils.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application configuration read from the calibration file, holding feature switches, the three
 * profile sets and the profile selected in each.
 */
public class Configuration extends JSONConf {
    /**
     * Key in configuration for video overlay enabling.
     */
    private static final String VIDEO_OVERLAY_ENABLED_KEY = "videoOverlayEnabled";

    /**
     * Key in configuration for thumbnails enabling.
     */
    private static final String THUMBNAILS_ENABLED_KEY = "thumbnailsEnabled";

    /**
     * Key in configuration for dynamic latency enabling.
     */
    private static final String DYNAMIC_LATENCY_ENABLED_KEY = "dynamicLatencyEnabled";

    /**
     * Key in configuration for bonding mode enabling.
     */
    private static final String BONDING_MODE_ENABLED_KEY = "bondingModeEnabled";

    /**
     * Key in configuration for auto record enabling.
     */
    private static final String AUTO_RECORD_ENABLED_KEY = "autoRecordEnabled";

    /**
     * Key in configuration for geolocation enabling.
     */
    private static final String GEOLOCATION_ENABLED_KEY = "geolocationEnabled";

    /**
     * Key in configuration for intercom enabling.
     */
    private static final String INTERCOM_ENABLED_KEY = "intercomsipEnabled";

    /**
     * Key in configuration storing information about video capture.
     */
    private static final String VIDEO_SECTION_KEY = "video";

    /**
     * Key in configuration for video framerate.
     */
    private static final String VIDEO_STANDARD_KEY = "standard";

    /**
     * Key in configuration for Store profile id.
     */
    private static final String STORE_PROFILE_ID_KEY = "storeProfileID";

    /**
     * Key in configuration for Server profile id.
     */
    private static final String SERVER_PROFILE_ID_KEY = "serverProfileID";

    /**
     * Key in configuration for Live profile id.
     */
    private static final String LIVE_PROFILE_ID_KEY = "liveProfileID";

    /**
     * Key in configuration for list of Live profiles.
     */
    private static final String LIVE_PROFILE_SECTION_KEY = "liveProfile";

    /**
     * Key in configuration for list of Store profiles.
     */
    private static final String STORE_PROFILE_SECTION_KEY = "storeProfile";

    /**
     * Key in configuration for list of Server profiles.
     */
    private static final String SERVER_PROFILE_SECTION_KEY = "serverProfile";

    public String videoFramerate;

    public Boolean bondingModeEnabled;
    public Boolean dynamicLatencyEnabled;
    public Boolean thumbnailsEnabled;
    public Boolean videoOverlayEnabled;
    public Boolean geolocationEnabled;
    public Boolean intercomEnabled;
    public Boolean autoRecordEnabled;

    public Set<LiveProfile> liveProfiles;
    public Set<StoreProfile> storeProfiles;
    public Set<ServerProfile> serverProfiles;

    public LiveProfile selectedLiveProfile;
    public StoreProfile selectedStoreProfile;
    public ServerProfile selectedServerProfile;

    public Configuration(PathManager pathManager) {
        super(pathManager);
    }

    /**
     * A missing flag reads as false and a missing section or id leaves its profiles unselected; a
     * missing video standard stops parsing there and later fields stay null, since the exception is
     * only printed.
     */
    @Override
    protected void buildWithJSON(JSONObject jsonConf) {
        try {
            this.bondingModeEnabled = jsonConf.optBoolean(BONDING_MODE_ENABLED_KEY);
            this.dynamicLatencyEnabled = jsonConf.optBoolean(DYNAMIC_LATENCY_ENABLED_KEY);
            this.thumbnailsEnabled = jsonConf.optBoolean(THUMBNAILS_ENABLED_KEY);
            this.geolocationEnabled = jsonConf.optBoolean(GEOLOCATION_ENABLED_KEY);
            this.intercomEnabled = jsonConf.optBoolean(INTERCOM_ENABLED_KEY);
            this.autoRecordEnabled = jsonConf.optBoolean(AUTO_RECORD_ENABLED_KEY);
            this.videoOverlayEnabled = jsonConf.optBoolean(VIDEO_OVERLAY_ENABLED_KEY);
            JSONObject videoSection = jsonConf.optJSONObject(VIDEO_SECTION_KEY);
            if (videoSection != null) {
                this.videoFramerate = videoSection.getString(VIDEO_STANDARD_KEY);
            }

            // The selected id is read before its section so the matching profile can be picked out
            // while the section is walked.
            String liveProfileId = jsonConf.optString(LIVE_PROFILE_ID_KEY);
            this.liveProfiles = new HashSet<>();
            JSONObject liveProfilesSection = jsonConf.optJSONObject(LIVE_PROFILE_SECTION_KEY);
            if (liveProfilesSection != null) {
                // A bad profile entry is rethrown as a RuntimeException, which the JSONException
                // catch below does not catch, so it escapes this method.
                liveProfilesSection.keys().forEachRemaining(throwingConsumerWrapper(key -> {
                    JSONObject liveProfileJSON = liveProfilesSection.getJSONObject(key);
                    LiveProfile liveProfile = new LiveProfile();
                    liveProfile.buildWithJSON(key, liveProfileJSON);
                    this.liveProfiles.add(liveProfile);
                    // If no key matches the id, the selected profile stays null.
                    if (liveProfileId.equals(key)) {
                        this.selectedLiveProfile = liveProfile;
                    }
                }));
            }

            String storeProfileId = jsonConf.optString(STORE_PROFILE_ID_KEY);
            this.storeProfiles = new HashSet<>();
            JSONObject storeProfilesSection = jsonConf.optJSONObject(STORE_PROFILE_SECTION_KEY);
            if (storeProfilesSection != null) {
                storeProfilesSection.keys().forEachRemaining(throwingConsumerWrapper(key -> {
                    JSONObject storeProfileJSON = storeProfilesSection.getJSONObject(key);
                    StoreProfile storeProfile = new StoreProfile();
                    storeProfile.buildWithJSON(key, storeProfileJSON);
                    this.storeProfiles.add(storeProfile);
                    if (storeProfileId.equals(key)) {
                        this.selectedStoreProfile = storeProfile;
                    }
                }));
            }

            String serverProfileId = jsonConf.optString(SERVER_PROFILE_ID_KEY);
            this.serverProfiles = new HashSet<>();
            JSONObject serverProfilesSection = jsonConf.optJSONObject(SERVER_PROFILE_SECTION_KEY);
            if (serverProfilesSection != null) {
                serverProfilesSection.keys().forEachRemaining(throwingConsumerWrapper(key -> {
                    JSONObject serverProfileJSON = serverProfilesSection.getJSONObject(key);
                    ServerProfile serverProfile = new ServerProfile();
                    serverProfile.buildWithJSON(key, serverProfileJSON);
                    this.serverProfiles.add(serverProfile);
                    if (serverProfileId.equals(key)) {
                        this.selectedServerProfile = serverProfile;
                    }
                }));
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    @Override
    protected String getFileName() {
        return "calib_appli.conf";
    }

    /**
     * Returns null when no profile has this id.
     */
    public LiveProfile getLiveProfile(String profileId) {
        return this.liveProfiles.stream()
                .filter(profile -> profile.id.equals(profileId))
                .findAny().orElse(null);
    }

    public StoreProfile getStoreProfile(String profileId) {
        return this.storeProfiles.stream()
                .filter(profile -> profile.id.equals(profileId))
                .findAny().orElse(null);
    }

    public ServerProfile getServerProfile(String profileId) {
        return this.serverProfiles.stream()
                .filter(profile -> profile.id.equals(profileId))
                .findAny().orElse(null);
    }

    /**
     * Find new Live profile compared to provided configuration
     * @param configuration Configuration to compare with
     * @return New Live profile or null if none
     */
    public LiveProfile getNewLiveProfile(Configuration configuration) {
        // Profile sets are compared only by size first, so an addition paired with a removal
        // reports no new profile.
        if (this.liveProfiles.size() == configuration.liveProfiles.size()) {
            return null;
        }

        // Ids present here; the profile in the other configuration that is not among them counts
        // as new.
        List<String> prevProfiles = this.liveProfiles.stream().map(profile -> profile.id).collect(Collectors.toList());
        return configuration.liveProfiles.stream()
                .filter(profile -> !prevProfiles.contains(profile.id))
                .findAny().orElse(null);
    }

    /**
     * Compare selected Live profiles in current configuration and provided one
     * @param configuration Configuration to compare with
     * @return true if Live profiles ids are different
     */
    public Boolean hasSelectedLiveProfileChanged(Configuration configuration) {
        // A side with no selected profile counts as having no id.
        return ! Objects.equals(this.selectedLiveProfile == null ? null : this.selectedLiveProfile.id,
                configuration.selectedLiveProfile == null ? null : configuration.selectedLiveProfile.id);
    }

    /**
     * Find updated Live profile compared to provided configuration
     * @param configuration Configuration to compare with
     * @return Updated Live profile or null if none
     */
    public LiveProfile getLiveProfileUpdated(Configuration configuration) {
        // Only configurations with equal profile counts are checked for an edited profile.
        if (this.liveProfiles.size() != configuration.liveProfiles.size()) {
            return null;
        }

        List<String> currentProfilesIds = this.liveProfiles.stream().map(profile -> profile.id).collect(Collectors.toList());
        for (String currentProfileId: currentProfilesIds) {
            LiveProfile currentProfile = this.getLiveProfile(currentProfileId);
            LiveProfile newProfile = configuration.getLiveProfile(currentProfileId);

            // This is a reference comparison, so two profiles parsed separately always differ, and
            // the first id in set order is returned even if its content is unchanged.
            if (currentProfile != newProfile) {
                return newProfile;
            }
        }

        return null;
    }

    /**
     * Find removed Live profile compared to provided configuration
     * @param configuration Configuration to compare with
     * @return Removed Live profile or null if none
     */
    public LiveProfile getRemovedLiveProfile(Configuration configuration) {
        if (this.liveProfiles.size() == configuration.liveProfiles.size()) {
            return null;
        }

        // Ids in the other configuration; a profile here that is not among them counts as removed.
        List<String> prevProfiles = configuration.liveProfiles.stream().map(profile -> profile.id).collect(Collectors.toList());
        return this.liveProfiles.stream()
                .filter(profile -> !prevProfiles.contains(profile.id))
                .findAny().orElse(null);
    }

    /**
     * Find new Store profile compared to provided configuration
     * @param configuration Configuration to compare with
     * @return New Store profile or null if none
     */
    public StoreProfile getNewStoreProfile(Configuration configuration) {
        // Same size-only test as for Live profiles.
        if (this.storeProfiles.size() == configuration.storeProfiles.size()) {
            return null;
        }

        List<String> prevProfiles = this.storeProfiles.stream().map(profile -> profile.id).collect(Collectors.toList());
        return configuration.storeProfiles.stream()
                .filter(profile -> !prevProfiles.contains(profile.id))
                .findAny().orElse(null);
    }

    /**
     * Compare selected Store profiles in current configuration and provided one
     * @param configuration Configuration to compare with
     * @return true if Store profiles ids are different, false otherwise
     */
    public Boolean hasSelectedStoreProfileChanged(Configuration configuration) {
        // A side with no selected profile counts as having no id.
        return ! Objects.equals(this.selectedStoreProfile == null ? null : this.selectedStoreProfile.id,
                configuration.selectedStoreProfile == null ? null : configuration.selectedStoreProfile.id);
    }

    /**
     * Find updated Store profile compared to provided configuration
     * @param configuration Configuration to compare with
     * @return Updated Store profile or null if none
     */
    public StoreProfile getStoreProfileUpdated(Configuration configuration) {
        if (this.storeProfiles.size() != configuration.storeProfiles.size()) {
            return null;
        }

        List<String> currentProfilesIds = this.storeProfiles.stream().map(profile -> profile.id).collect(Collectors.toList());
        for (String currentProfileId: currentProfilesIds) {
            StoreProfile currentProfile = this.getStoreProfile(currentProfileId);
            StoreProfile newProfile = configuration.getStoreProfile(currentProfileId);

            // This is a reference comparison, as with Live profiles.
            if (currentProfile != newProfile) {
                return newProfile;
            }
        }

        return null;
    }

    /**
     * Find removed Store profile compared to provided configuration
     * @param configuration Configuration to compare with
     * @return Removed Store profile or null if none
     */
    public StoreProfile getRemovedStoreProfile(Configuration configuration) {
        if (this.storeProfiles.size() == configuration.storeProfiles.size()) {
            return null;
        }

        List<String> prevProfiles = configuration.storeProfiles.stream().map(profile -> profile.id).collect(Collectors.toList());
        return this.storeProfiles.stream()
                .filter(profile -> !prevProfiles.contains(profile.id))
                .findAny().orElse(null);
    }

    /**
     * Find new Server profile compared to provided configuration
     * @param configuration Configuration to compare with
     * @return New Server profile or null if none
     */
    public ServerProfile getNewServerProfile(Configuration configuration) {
        if (this.serverProfiles.size() == configuration.serverProfiles.size()) {
            return null;
        }

        List<String> prevProfiles = this.serverProfiles.stream().map(profile -> profile.id).collect(Collectors.toList());
        return configuration.serverProfiles.stream()
                .filter(profile -> !prevProfiles.contains(profile.id))
                .findAny().orElse(null);
    }

    /**
     * Compare selected Server profiles in current configuration and provided one
     * @param configuration Configuration to compare with
     * @return true if Server profiles ids are different, false otherwise
     */
    public Boolean hasSelectedServerProfileChanged(Configuration configuration) {
        // Unlike the Live and Store variants, this one tolerates null selections on either side.
        if (configuration.selectedServerProfile != null) {
            if (this.selectedServerProfile != null) {
                Logger.d(this, "Selected server profile not null: " + configuration.selectedServerProfile.id);
                return !this.selectedServerProfile.id.equals(configuration.selectedServerProfile.id);
            }

            Logger.d(this, "Selected server profile null: " + configuration.selectedServerProfile.id);
            // This side adopts the other's selection here, so a second call with the same argument
            // compares ids and can return false.
            this.selectedServerProfile = configuration.selectedServerProfile;
            return true;
        }

        Logger.d(this, "Selected server profile null false");
        return false;
    }

    /**
     * Find updated Server profile compared to provided configuration
     * @param configuration Configuration to compare with
     * @return Updated Server profile or null if none
     */
    public ServerProfile getServerProfileUpdated(Configuration configuration) {
        if (this.serverProfiles.size() != configuration.serverProfiles.size()) {
            return null;
        }

        List<String> currentProfilesIds = this.serverProfiles.stream().map(profile -> profile.id).collect(Collectors.toList());
        for (String currentProfileId: currentProfilesIds) {
            ServerProfile currentProfile = this.getServerProfile(currentProfileId);
            ServerProfile newProfile = configuration.getServerProfile(currentProfileId);

            // This is a reference comparison, as with Live profiles.
            if (currentProfile != newProfile) {
                return newProfile;
            }
        }

        return null;
    }

    /**
     * Find removed Server profile compared to provided configuration
     * @param configuration Configuration to compare with
     * @return Removed Server profile or null if none
     */
    public ServerProfile getRemovedServerProfile(Configuration configuration) {
        if (this.serverProfiles.size() == configuration.serverProfiles.size()) {
            return null;
        }

        List<String> prevProfiles = configuration.serverProfiles.stream().map(profile -> profile.id).collect(Collectors.toList());
        return this.serverProfiles.stream()
                .filter(profile -> !prevProfiles.contains(profile.id))
                .findAny().orElse(null);
    }
}
