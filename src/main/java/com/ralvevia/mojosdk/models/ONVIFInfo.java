package com.ralvevia.mojosdk.models;

import java.util.LinkedList;
import java.util.List;

/**
 * An ONVIF device found by a probe. The name starts empty, so the first probe counts as a new
 * device.
 */
public class ONVIFInfo {
    private String name = "";
    private String endpoint;
    /**
     * Starts as an empty list, so getResolution() returns null only after setResolution(null).
     */
    private List<String> resolution = new LinkedList<>();

    public String getName() { return this.name; }
    public void setName(String name) { this.name = name; }

    public String getEndpoint() { return this.endpoint; }
    public void setEndpoint(String endpoint) { this.endpoint = endpoint; }

    /**
     * Resolutions as "WIDTHxHEIGHT" strings.
     */
    public List<String> getResolution() { return this.resolution; }
    /**
     * The setter takes a LinkedList while the getter returns a List; the list is stored as given,
     * so changes to it show here.
     */
    public void setResolution(LinkedList<String> resolution) { this.resolution = resolution; }
}
