package com.ralvevia.mojosdk.models;

import java.util.Set;

/**
 * All information associated with an audio (sound) recording device which may be available for selection for recording
 * media or to an external output as needed.
 * <p>
 * See {@link com.ralvevia.mojosdk.MojoCore#getAvailableAudioInputs()}
 * <p>
 */
public class AudioInput {
    /**
     * All possible audio input types that could be used for capturing live audio data.
     */
    public enum AudioInputType {
        /** Audio capture from built-in microphone */
        BUILT_IN,
        /** Audio capture from external Bluetooth connected microphone */
        EXTERNAL_BLUETOOTH,
        /** Audio capture from all other types of external microphone than built-in and external Bluetooth */
        EXTERNAL_OTHER
    }

    /** The Identity of the audio input. Use this id in the select method in {@link com.ralvevia.mojosdk.MojoCore} */
    public String id;

    /** Display name of audio input */
    public String name;

    /** The type of audio input as {@link AudioInputType} */
    public AudioInputType type;

    /** The currently selected configuration */
    public AudioInputConfiguration currentConfiguration;

    /** The {@link Set} of possible {@link AudioInputConfiguration} values this audio input can use */
    public Set<AudioInputConfiguration> configurations;
}
