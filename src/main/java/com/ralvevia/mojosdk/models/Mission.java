/*
 * Holds a mission's identifier, title, description and comment, each stored as given by the single
 * constructor with no checks.
 */
package com.ralvevia.mojosdk.models;

public class Mission {
    public String identifier;
    public String title;
    public String missionDescription;
    public String missionComment;

    public Mission(final String identifier, final String title, final String missionDescription, final String missionComment) {
        this.identifier = identifier;
        this.title = title;
        this.missionDescription = missionDescription;
        this.missionComment = missionComment;
    }
}
