/*
 * Holds one server connection's settings, loads them from JSON and writes them back, and checks
 * them field by field. buildWithJSON requires most keys and throws JSONException when one is
 * missing, while the channel profile id and the last connection time are optional. serialize
 * writes the same keys back. isValid runs the per-field checks in a fixed order and returns the
 * first result that is not VALID. Several checks read serverType, so it must be set before
 * validating. ServerType converts between the stored integer and the enum.
 */
package com.ralvevia.mojosdk.configuration;

import com.ralvevia.mojosdk.enums.ProfileValidationResult;

import java.util.Date;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connection settings for one server, stored as JSON. Field rules depend on serverType, with
 * RalveviaHub relaxing host and credential checks.
 */
public class ServerProfile extends Profile {

    private static final String NAME_KEY = "name";
    private static final String SERVER_TYPE_KEY = "serverType";
    private static final String CHANNEL_PROFILE_ID_KEY = "channelProfileID";
    private static final String IP_ADDRESS_KEY = "ipAddress";
    private static final String ATP_PORT_KEY = "atpPort";
    private static final String USERNAME_KEY = "username";
    private static final String PASSWORD_KEY = "password";
    public static final String AESKEY_KEY = "aesKey";
    private static final String AESKEY_ENABLED_KEY = "aesKeyEnabled";
    private static final String SIP_PORT_KEY = "sipPort";
    private static final String DEVICE_IDENTIFIER_KEY = "deviceIdentifier";
    private static final String LAST_CONNECTION_KEY = "lastConnectionTimestamp";
    private static final String AUTOCONNECT_KEY = "autoconnectEnabled";
    private static final String DELETABLE_KEY = "deletable";

    /**
     * Length limits used by the static and instance checks below: name 1 to 30, device identifier
     * 1 to 32, username 6 to 20, password up to 20, AES key 6 to 64 characters.
     */
    private static final Integer NAME_MAX_CHARACTER = 30;

    private static final Integer DEVICE_IDENTIFIER_MAX_CHARACTER = 32;

    private static final Integer USERNAME_MIN_CHARACTER = 6;
    private static final Integer USERNAME_MAX_CHARACTER = 20;

    private static final Integer PASSWORD_MAX_CHARACTER = USERNAME_MAX_CHARACTER;

    private static final Integer AES_KEY_MIN_CHARACTER = USERNAME_MIN_CHARACTER;
    private static final Integer AES_KEY_MAX_CHARACTER = 64;

    private static final Pattern IP_PATTERN = Pattern.compile("^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");
    /**
     * One or more labels of 1 to 63 letters, digits, underscores or hyphens joined by dots, for
     * example "cam-server.local".
     */
    private static final Pattern HOST_PATTERN = Pattern.compile("^([a-zA-Z0-9_-]{1,63}\\.)*[a-zA-Z0-9_-]{1,63}$");

    public String name;
    public ServerType serverType;
    public String channelProfileId;
    public String ipAddress;
    public Integer atpPort;
    public String username;
    public String password;
    public String aesKey;
    public Boolean aesKeyEnabled;
    public Integer sipPort;
    public String deviceIdentifier;
    public Date lastConnectionDate;
    public Boolean autoConnectEnabled;

    /**
     * The parent part runs first with the same id and json. Every getString, getInt and getBoolean
     * here throws JSONException on a missing key. An integer server type outside 0 to 2 becomes a
     * null serverType.
     */
    @Override
    public void buildWithJSON(String id, JSONObject json) throws JSONException {
        super.buildWithJSON(id, json);
        this.name = json.getString(NAME_KEY);
        this.serverType = ServerType.valueFom(json.getInt(SERVER_TYPE_KEY));
        // Without the key the channel profile id is "AUTO", so a JSON written for a Manager, which
        // omits the key, reloads with "AUTO".
        if (json.has(CHANNEL_PROFILE_ID_KEY)) {
            this.channelProfileId = json.getString(CHANNEL_PROFILE_ID_KEY);
        } else {
            this.channelProfileId = "AUTO";
        }
        this.ipAddress = json.getString(IP_ADDRESS_KEY);
        this.atpPort = json.getInt(ATP_PORT_KEY);
        this.username = json.getString(USERNAME_KEY);
        this.password = json.getString(PASSWORD_KEY);
        this.aesKeyEnabled = json.getBoolean(AESKEY_ENABLED_KEY);
        this.aesKey = json.getString(AESKEY_KEY);
        this.sipPort = json.getInt(SIP_PORT_KEY);
        this.deviceIdentifier = json.getString(DEVICE_IDENTIFIER_KEY);
        this.autoConnectEnabled = json.getBoolean(AUTOCONNECT_KEY);

        // Without the timestamp, lastConnectionDate keeps its current value, which is null on a
        // new object; the stored long is milliseconds since the epoch, as Date expects.
        if (json.has(LAST_CONNECTION_KEY)) {
            this.lastConnectionDate = new Date(json.getLong(LAST_CONNECTION_KEY));
        }
    }

    /**
     * Returns null instead of a partial object when a put fails. Only a Manager omits the channel
     * profile id, and the timestamp is written only when a date is set.
     */
    @Override
    public JSONObject serialize() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put(NAME_KEY, name);
            json.put(SERVER_TYPE_KEY, serverType.getValue());
            if (serverType != ServerType.Manager) {
                json.put(CHANNEL_PROFILE_ID_KEY, channelProfileId);
            } 
            json.put(IP_ADDRESS_KEY, ipAddress);
            json.put(ATP_PORT_KEY, atpPort);
            json.put(USERNAME_KEY, username);
            json.put(PASSWORD_KEY, password);
            json.put(AESKEY_ENABLED_KEY, aesKeyEnabled);
            json.put(AESKEY_KEY, aesKey);
            json.put(SIP_PORT_KEY, sipPort);
            json.put(DEVICE_IDENTIFIER_KEY, deviceIdentifier);
            json.put(AUTOCONNECT_KEY, autoConnectEnabled);
            if (lastConnectionDate != null) {
                json.put(LAST_CONNECTION_KEY, lastConnectionDate.getTime());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Compares id and ten settings in turn. The password, the SIP port and the last connection
     * date do not take part, so two profiles that differ only in these compare equal. The argument
     * is cast without a type check.
     */
    @Override
    public boolean equals(Object o) {
        ServerProfile profile = (ServerProfile) o;
        if (!(id.equals(profile.id))) {
            return false;
        }
        if (!(name.equals(profile.name))) {
            return false;
        }
        if (serverType != profile.serverType) {
            return false;
        }
        if (!(channelProfileId.equals(profile.channelProfileId))) {
            return false;
        }
        if (!(ipAddress.equals(profile.ipAddress))) {
            return false;
        }
        if (!(atpPort.equals(profile.atpPort))) {
            return false;
        }
        if (!(username.equals(profile.username))) {
            return false;
        }
        if (aesKeyEnabled != profile.aesKeyEnabled) {
            return false;
        }
        if (!(aesKey.equals(profile.aesKey))) {
            return false;
        }
        if (!(deviceIdentifier.equals(profile.deviceIdentifier))) {
            return false;
        }
        if (autoConnectEnabled != profile.autoConnectEnabled) {
            return false;
        }
        return true;
    }

    /**
     * The order sets which error the caller sees. A profile with an empty name and a bad host
     * reports INVALID_LENGTH from the name check and never reaches the host check.
     */
    public ProfileValidationResult isValid(Capabilities capabilities) {
        ProfileValidationResult result = isNameValid(this.name);
        if (result != ProfileValidationResult.VALID) {
            return result;
        }

        result = isDeviceIdentifierValid(this.deviceIdentifier);
        if (result != ProfileValidationResult.VALID) {
            return result;
        }

        result = isIPorHostValid(this.ipAddress);
        if (result != ProfileValidationResult.VALID) {
            return result;
        }

        result = isATPPortValid(this.atpPort);
        if (result != ProfileValidationResult.VALID) {
            return result;
        }
        
        result = isUsernameValid(this.username);
        if (result != ProfileValidationResult.VALID) {
            return result;
        }
        
        result = isPasswordValid(this.password);
        if (result != ProfileValidationResult.VALID) {
            return result;
        }

        // The AES key is checked only when it is enabled, so a disabled profile may keep any
        // stored key text.
        if (this.aesKeyEnabled) {
            result = isAESKeyValid(this.aesKey);
            if (result != ProfileValidationResult.VALID) {
                return result;
            }
        }
        
        // When capabilities are given, the channel profile id must appear in availableChannelIds.
        // This includes the "AUTO" default, which fails unless that list holds "AUTO". With null
        // capabilities the channel check is skipped.
        if (capabilities != null && this.channelProfileId != null
                && !capabilities.availableChannelIds.stream().filter(id -> id.equals(this.channelProfileId))
                .findAny().isPresent()) {
            return ProfileValidationResult.INVALID_CONTENT;
        }

        // Every earlier failure has already returned, so result is VALID here.
        return result;
    }
    
    /**
     * Length is checked before content, so "" gives INVALID_LENGTH and "Studio#1" gives
     * INVALID_CONTENT. Letters, digits, dots, underscores, spaces and hyphens are allowed.
     */
    public static ProfileValidationResult isNameValid(String name) {
        if (name.isEmpty() || name.length() > NAME_MAX_CHARACTER) {
            return ProfileValidationResult.INVALID_LENGTH;
        } else if (!name.matches("[a-zA-Z0-9\\._ -]*")) {
            return ProfileValidationResult.INVALID_CONTENT;
        }
        return ProfileValidationResult.VALID;
    }
    
    /**
     * Same rules as the name, but spaces are not allowed and the limit is 32, so "cam 01" gives
     * INVALID_CONTENT.
     */
    public static ProfileValidationResult isDeviceIdentifierValid(String deviceIdentifier) {
        if (deviceIdentifier.isEmpty() || deviceIdentifier.length() > DEVICE_IDENTIFIER_MAX_CHARACTER) {
            return ProfileValidationResult.INVALID_LENGTH;
        } else if (!deviceIdentifier.matches("[a-zA-Z0-9\\._-]*")) {
            return ProfileValidationResult.INVALID_CONTENT;
        }
        return ProfileValidationResult.VALID;
    }
    
    /**
     * RalveviaHub skips the format check entirely; any other type must match the IP or host
     * pattern.
     */
    public ProfileValidationResult isIPorHostValid(String ipAddress) {
        if (serverType != ServerType.RalveviaHub && !IP_PATTERN.matcher(ipAddress).matches() &&
                !HOST_PATTERN.matcher(ipAddress).matches()) {
            return ProfileValidationResult.INVALID_CONTENT;
        }
        return ProfileValidationResult.VALID;
    }
    
    /**
     * Only negative values are rejected; 0 and any positive value pass.
     */
    public static ProfileValidationResult isATPPortValid(Integer atpPort) {
        if (atpPort < 0) {
            return ProfileValidationResult.INVALID_CONTENT;
        }
        return ProfileValidationResult.VALID;
    }
    
    /**
     * For RalveviaHub the username must look like an e-mail with a lowercase domain and be at most
     * 128 chars. Other types need 6 to 20 chars from [a-zA-Z0-9._-].
     */
    public ProfileValidationResult isUsernameValid(String username) {
        if (serverType != ServerType.RalveviaHub) {
            // "admin" is 5 characters and gives INVALID_LENGTH; "admin_01" passes.
            if (username.length() < USERNAME_MIN_CHARACTER || username.length() > USERNAME_MAX_CHARACTER) {
                return ProfileValidationResult.INVALID_LENGTH;
            } else if (!username.matches("[a-zA-Z0-9\\._-]*")) {
                return ProfileValidationResult.INVALID_CONTENT;
            }
        } else {
            if (username.length() > 128) {
                return ProfileValidationResult.INVALID_LENGTH;
            } else if (!username.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) {
                return ProfileValidationResult.INVALID_CONTENT;
            }
        }
        return ProfileValidationResult.VALID;
    }
    
    /**
     * Other server types need 1 to 20 characters from letters, digits and underscores, so "pass-1"
     * gives INVALID_CONTENT. RalveviaHub checks only the 128-character limit, so an empty password
     * passes.
     */
    public ProfileValidationResult isPasswordValid(String password) {
        if (serverType != ServerType.RalveviaHub) {
            if (password.isEmpty() || password.length() > PASSWORD_MAX_CHARACTER) {
                return ProfileValidationResult.INVALID_LENGTH;
            } else if (!password.matches("[a-zA-Z0-9_]*")) {
                return ProfileValidationResult.INVALID_CONTENT;
            }
        } else {
            if (password.length() > 128) { /* RalveviaHub rules on password */
                return ProfileValidationResult.INVALID_LENGTH;
            }
        }
        return ProfileValidationResult.VALID;
    }
    
    /**
     * Six to 64 ASCII letters or digits; "abc12" is too short and "abc-123" gives INVALID_CONTENT.
     */
    public static ProfileValidationResult isAESKeyValid(String aesKey) {
        if (aesKey.length() < AES_KEY_MIN_CHARACTER || aesKey.length() > AES_KEY_MAX_CHARACTER) {
            return ProfileValidationResult.INVALID_LENGTH;
        } else if (!aesKey.matches("[a-zA-Z0-9]*")) {
            return ProfileValidationResult.INVALID_CONTENT;
        }
        return ProfileValidationResult.VALID;
    }

    /**
     * The integer in parentheses is what serialize stores under "serverType".
     */
    public enum ServerType {
        StreamHub(0),
        Manager(1),
        RalveviaHub(2);

        private final Integer value;

        ServerType(Integer value) {
            this.value = value;
        }

        Integer getValue() {
            return this.value;
        }

        /**
         * The reverse of getValue: 0, 1 and 2 map to the three constants, and any other number
         * gives null.
         */
        static ServerType valueFom(Integer valueOf) {
            switch (valueOf) {
                case 0: return StreamHub;
                case 1: return Manager;
                case 2: return RalveviaHub;
                default: return null;
            }
        }
    }

}
