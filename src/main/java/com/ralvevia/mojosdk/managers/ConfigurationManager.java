package com.ralvevia.mojosdk.managers;

import android.content.Context;

import com.ralvevia.mojosdk.configuration.JSONConf;
import com.ralvevia.mojosdk.configuration.LiveProfile;
import com.ralvevia.mojosdk.configuration.Profile;
import com.ralvevia.mojosdk.configuration.ServerProfile;
import com.ralvevia.mojosdk.configuration.StoreProfile;
import com.ralvevia.mojosdk.utils.Logger;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON payloads for configuration changes: live, server and store profiles,
 * video framerate and intercom SIP usage.
 */
public final class ConfigurationManager {
	
	/**
	 * The context argument is not kept; every method here only builds a string, so one instance
	 * can be shared.
	 */
	public ConfigurationManager(Context context) {
	}
	
	/**
	 * Select working liveprofile to the one matching the provided liveProfileID.
	 */
	public String getJSONToSelectLiveProfile(String liveProfileID) {
		// Each public builder returns null when a JSONException is raised, so callers must check
		// for null before sending.
		try {
			return getJSONToUpdateItem("liveProfileID", liveProfileID);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Add a new liveprofile to the existing profile list, under a new random id.
	 */
	public String getJSONForNewLiveProfile(LiveProfile newLiveProfile) {
		try {
			// A fresh random id per call means adding the same profile twice yields two separate
			// entries.
			return getJSONItemsForProfile(UUID.randomUUID().toString(), newLiveProfile);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Update the description of a liveprofile in the existing profile list.
	 */
	public String getJSONToUpdateLiveProfile(String liveProfileID, LiveProfile newLiveProfile) {
		// A null id is refused, since it would be written as the profile's "item" and no existing
		// entry could match it.
		if (liveProfileID == null) {
			Logger.e(this, "Cannot update profile without id");
			return null;
		}
		
		try {
			return getJSONItemsForProfile(liveProfileID, newLiveProfile);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Remove the liveprofile corresponding to the provided liveProfileID.
	 */
	public String getJSONToRemoveLiveProfile(String liveProfileID) {
		try {
			return getJSONToRemoveItem(liveProfileID);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Select working serverprofile to the one matching the provided serverProfileID.
	 */
	public String getJSONToSelectServerProfile(String serverProfileID) {
		try {
			return getJSONToUpdateItem("serverProfileID", serverProfileID);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Add a new serverprofile to the existing profile list, under a new random id.
	 */
	public String getJSONForNewServerProfile(ServerProfile newServerProfile) {
		try {
			return getJSONItemsForProfile(UUID.randomUUID().toString(), newServerProfile);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Update the description of a server profile in the existing profile list.
	 */
	public String getJSONToUpdateServerProfile(String serverProfileID, ServerProfile newServerProfile) {
		if (serverProfileID == null) {
			Logger.e(this, "Cannot update profile without id");
			return null;
		}
		
		try {
			JSONObject serialJSONProfile = newServerProfile.serialize();
			// With AES disabled the key is left out, so the update sends no aesKey entry rather
			// than one for a key that is off.
			if (!newServerProfile.aesKeyEnabled) {
				serialJSONProfile.remove("aesKey");
			}
			return getJSONItemsForJSONProfile(serverProfileID, serialJSONProfile);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public String getJSONToUpdateLastConnectionTimestamp(ServerProfile serverProfile) {
		try {
			// Sent as milliseconds since the epoch, as ServerProfile reads and writes it.
			return getJSONToUpdateItem("lastConnectionTimestamp", serverProfile.lastConnectionDate.getTime());
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Remove the serverprofile corresponding to the provided serverProfileID.
	 */
	public String getJSONToRemoveServerProfile(String serverProfileID) {
		try {
			return getJSONToRemoveItem(serverProfileID);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Select working storeprofile to the one matching the provided storeProfileID.
	 */
	public String getJSONToSelectStoreProfile(String storeProfileID) {
		try {
			return getJSONToUpdateItem("storeProfileID", storeProfileID);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Add a new storeprofile to the existing profile list, under a new random id.
	 */
	public String getJSONForNewStoreProfile(StoreProfile newStoreProfile) {
		try {
			return getJSONItemsForProfile(UUID.randomUUID().toString(), newStoreProfile);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Update the description of a Store profile in the existing profile list.
	 */
	public String getJSONToUpdateStoreProfile(String storeProfileID, StoreProfile newStoreProfile) {
		if (storeProfileID == null) {
			Logger.e(this, "Cannot update profile without id");
			return null;
		}
		
		try {
			return getJSONItemsForProfile(storeProfileID, newStoreProfile);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Remove the storeprofile corresponding to the provided storeProfileID.
	 */
	public String getJSONToRemoveStoreProfile(String storeProfileID) {
		try {
			return getJSONToRemoveItem(storeProfileID);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Update the default video framerate for encoding.
	 */
	public String getJSONToUpdateVideoFramerate(String framerate) {
		try {
			// The framerate goes under the "video.standard" item as the given string, with no
			// check of its format.
			return getJSONToUpdateItem("video.standard", framerate);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Update the usage of intercom SIP stack
	 *
	 * @param enabled Enable/disable the usage of the SIP stack
	 */
	public String getJSONToUpdateIntercomSip(Boolean enabled) {
		try {
			return getJSONToUpdateItem("intercomsipEnabled", enabled);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Produces {"list":[{"item":itemID}]}: an entry carrying an id and no value or list marks that
	 * id for removal.
	 */
	private String getJSONToRemoveItem(String itemID) throws JSONException {
		JSONObject removeProfileObj = new JSONObject();
		removeProfileObj.put("item", itemID);
		JSONArray itemsArray = new JSONArray();
		itemsArray.put(removeProfileObj);
		return getJSONSerializedItems(itemsArray);
	}
	
	/**
	 * Produces {"list":[{"item":item,"value":value}]}; a null value makes put drop the "value"
	 * key, leaving only the item name.
	 */
	private String getJSONToUpdateItem(String item, Object value) throws JSONException {
		JSONObject updateItemObj = new JSONObject();
		updateItemObj.put("item", item);
		updateItemObj.put("value", value);
		JSONArray itemsArray = new JSONArray();
		itemsArray.put(updateItemObj);
		return getJSONSerializedItems(itemsArray);
	}
	
	private String getJSONItemsForProfile(String uuid, Profile profile) throws JSONException {
		return getJSONItemsForJSONProfile(uuid, profile.serialize());
	}
	
	/**
	 * Flattens a profile into {"list":[{"item":uuid,"list":[{"item":key,"value":v},...]}]}, one
	 * entry per top-level key, in whatever order keys() returns.
	 */
	private String getJSONItemsForJSONProfile(String uuid, JSONObject serialProfile) throws JSONException {
		JSONArray serialProfileElements = new JSONArray();
		// The wrapper lets the JSONException thrown by put and get pass through the lambda, which
		// cannot declare checked exceptions.
		serialProfile.keys().forEachRemaining(JSONConf.throwingConsumerWrapper(key -> {
			JSONObject serialProfileElement = new JSONObject();
			serialProfileElement.put("item", key);
			serialProfileElement.put("value", serialProfile.get(key));
			serialProfileElements.put(serialProfileElement);
		}));
		
		JSONObject serialProfileList = new JSONObject();
		serialProfileList.put("item", uuid);
		serialProfileList.put("list", serialProfileElements);
		JSONArray list = new JSONArray();
		list.put(serialProfileList);
		return getJSONSerializedItems(list);
	}
	
	/**
	 * Every payload shares this outer {"list": [...]} envelope, so all builders differ only in the
	 * array they pass.
	 */
	private String getJSONSerializedItems(JSONArray itemsArray) throws JSONException {
		JSONObject configurationObj = new JSONObject();
		configurationObj.put("list", itemsArray);
		return configurationObj.toString();
	}
}
