package com.ralvevia.mojosdk.models;

import java.util.Objects;

/**
 * All available video input configuration properties as defined by the underlying operating system.
 * <p>
 * See {@link com.ralvevia.mojosdk.MojoCore#getAvailableVideoInputs()}
 * <p>
 * The parameters are not guaranteed to be supported - always check availability using
 * {@link com.ralvevia.mojosdk.MojoJni#provideVideoInputConfigurations(com.ralvevia.mojosdk.models.VideoInput[])}.
 */
public class VideoInputConfiguration {
    /*
     * Video width
     * Required parameter
     */
    private int mWidth;

    /*
     * Video height
     * Required parameter
     */
    private int mHeight;

    /**
     * If true, the fps is given as a min/max range
     * If false, the fps is given by numerator/denominator
     */
    private boolean mFpsIsRange;

    /*
     * FPS Numerator, used for video fps.
     */
    private int mFpsNumerator;

    /*
     * FPS Denominator, used for video fps.
     */
    private int mFpsDenominator;

    /** Lower bound of the FPS range */
    private int mFpsMinNumerator;
    /** Lower bound of the FPS range */
    private int mFpsMinDenominator;

    /**
     * Upper bound of the FPS range, kept as a fraction like the lower bound.
     */
    private int mFpsMaxNumerator;
    private int mFpsMaxDenominator;


    /**
     * A fixed frame rate given as a fraction. For example, 30000/1001 is about 29.97 fps.
     */
    public VideoInputConfiguration(final int videoWith,
                                   final int videoHeight,
                                   final int fpsNum,
                                   final int fpsDen) {
        super();
        mWidth = videoWith;
        mHeight = videoHeight;
        mFpsIsRange = false;
        mFpsNumerator = fpsNum;
        mFpsDenominator = fpsDen;
    }

    /**
     * A frame-rate range with each bound given as its own fraction.
     */
    public VideoInputConfiguration(final int videoWidth,
                                   final int videoHeight,
                                   final int fpsMinNum,
                                   final int fpsMinDen,
                                   final int fpsMaxNum,
                                   final int fpsMaxDen) {
        super();
        mWidth = videoWidth;
        mHeight = videoHeight;
        mFpsIsRange = true;
        mFpsMinNumerator = fpsMinNum;
        mFpsMinDenominator = fpsMinDen;
        mFpsMaxNumerator = fpsMaxNum;
        mFpsMaxDenominator = fpsMaxDen;
    }

    /**
     * Overrides Object.equals, with hashCode below, so hash sets of configurations hold each once.
     */
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof VideoInputConfiguration)) {
            return false;
        }
        final VideoInputConfiguration other = (VideoInputConfiguration) o;

        if (mWidth != other.mWidth) {
            return false;
        }

        if (mHeight != other.mHeight) {
            return false;
        }

        if (mFpsIsRange != other.mFpsIsRange) {
            return false;
        }

        // Frame rates are compared as float quotients, so 60/2 equals 30/1. Only the fields for
        // the current mode are compared.
        if (mFpsIsRange) {
            // A zero denominator gives Infinity or NaN, and NaN never compares equal, even to
            // itself.
            if ((float) mFpsMaxNumerator / (float) mFpsMaxDenominator != (float) other.mFpsMaxNumerator / (float) other.mFpsMaxDenominator) {
                return false;
            }

            if ((float) mFpsMinNumerator / (float) mFpsMinDenominator != (float) other.mFpsMinNumerator / (float) other.mFpsMinDenominator) {
                return false;
            }
        } else {
            if ((float) mFpsNumerator / (float) mFpsDenominator != (float) other.mFpsNumerator / (float) other.mFpsDenominator) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only the fields that equal configurations always share; frame rates are left out, as 60/2
     * and 30/1 are equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mWidth, mHeight, mFpsIsRange);
    }

    /**
     * The returned value will be -1 if
     * <ul>
     * <li>{@link VideoInputConfiguration} has a range for fps</li>
     * <li>{@link VideoInputConfiguration} fps denominator is &lt;= 0</li>
     * </ul>
     *
     * @return The fps multiplied by 1000 as an int.
     */
    public int getFPS() {
        // A range has no single frame rate to return.
        if (mFpsIsRange) {
            return -1;
        }

        if (mFpsDenominator > 0) {
            // Integer division truncates before the scaling. For example, 30000/1001 gives 29 and
            // then 29000, not 29970.
            final int fps = mFpsNumerator / mFpsDenominator;
            return fps * 1000;
        }

        return -1;
    }


    @Override
    public String toString() {
        // Prints, for example, "1920x1080@30" or "1920x1080@[15-30]", using truncated integer fps.
        // A zero denominator throws ArithmeticException.
        return new StringBuilder()
                .append(mWidth)
                .append("x")
                .append(mHeight)
                .append("@")
                .append(mFpsIsRange ? "[" + mFpsMinNumerator / mFpsMinDenominator + "-" + mFpsMaxNumerator / mFpsMaxDenominator + "]" : mFpsNumerator / mFpsDenominator).toString();
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public boolean isFpsRange() {
        return mFpsIsRange;
    }

    /**
     * Meaningful only when isFpsRange() is false; otherwise it returns 0.
     */
    public int getFpsNumerator() {
        return mFpsNumerator;
    }

    public int getFpsDenominator() {
        return mFpsDenominator;
    }
}
