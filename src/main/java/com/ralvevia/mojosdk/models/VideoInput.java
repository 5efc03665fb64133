package com.ralvevia.mojosdk.models;

import java.util.Set;

/**
 * All information associated with a camera device which may be available for selection for recording or streaming media.
 * <p>
 * See {@link com.ralvevia.mojosdk.MojoCore#getAvailableVideoInputs()}
 */
public class VideoInput {
    /**
     * All possible video input types that could be used for capturing live/record video data.
     */
    public enum VideoInputType {
        /** Video capture from back-facing built-in camera*/
        BUILT_IN_BACK,
        /** Video capture from front-facing built-in camera*/
        BUILT_IN_FRONT,
        /** Video capture from any other types of video input type (e.g. Video dongles)*/
        OTHER
    }

    /** The Identity of the video input. Use this id in the select method in {@link com.ralvevia.mojosdk.MojoCore} */
    public String id;

    /** Display name of video input */
    public String name;

    /** The type of video input as {@link VideoInputType} */
    public VideoInputType type;

    /** Used for streaming (Event feed or SIP) video */
    public VideoInputConfiguration currentConfiguration;

    /** Used for streaming (Event feed or SIP) video */
    public Set<VideoInputConfiguration> configurations;

    /** Used for native recording */
    public Set<VideoInputConfiguration> nativeRecordConfigurations;
}
