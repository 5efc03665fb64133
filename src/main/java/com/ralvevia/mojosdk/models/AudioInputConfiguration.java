package com.ralvevia.mojosdk.models;

/**
 * All available audio input configuration properties as defined by the underlying operating system.
 * <p>
 * See {@link com.ralvevia.mojosdk.MojoCore#getAvailableAudioInputs()}
 * <p>
 * The parameters are not guaranteed to be supported - always check availability using
 * {@link com.ralvevia.mojosdk.MojoJni#provideAudioInputConfigurations(AudioInput[])}.
 */
public class AudioInputConfiguration {

    /**
     * Configurable audio captures modes for audio input selection
     */
    public enum Mode {
        /** Audio capture mode using single channel recording */
        MONO,
        /** Audio capture mode using dual channels (L+R) recording */
        STEREO
    }

    /** The Identity of the audio input configuration. Use this id in the select method in {@link com.ralvevia.mojosdk.MojoCore} */
    public String id;

    /** Display name of audio input */
    public String readableName;

    /** Mode of the audio capture as {@link Mode}*/
    public Mode mode;

    /** Sample rate of the audio capture as native Integer */
    public Integer sampleRate;

    /** Bits per sample of the audio capture as native Integer */
    public Integer bitsPerSample;

    /**
     * Two configurations are equal when their ids are equal; mode, sample rate and bit depth play
     * no part in the comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        // The argument is cast without a type check, and the receiver's id must be non-null. The
        // hash code is derived from the id as well, so hash-based sets agree with equals.
        return this.id.equals(((AudioInputConfiguration) obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
