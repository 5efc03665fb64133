/*
 * Holds a profile's id; base serialize returns null and buildWithJSON only stores the id.
 */
package com.ralvevia.mojosdk.configuration;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Profile {
    public String id;

    public JSONObject serialize() {
        return null;
    }

    public void buildWithJSON(String id, JSONObject profileJSON) throws JSONException {
        this.id = id;
    }

}
