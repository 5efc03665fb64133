/*
 * Describes the outcome of a recording: the output file's location, parsed as a URL, and a success
 * flag.
 */
package com.ralvevia.mojosdk.models;

import java.net.MalformedURLException;
import java.net.URL;

public class RecordedVideoFileInfo {
    public URL outputFileURL;
    public Boolean success;

    public RecordedVideoFileInfo(final String path, final Boolean success) {
        // If the path is not a valid URL, for example a bare file path with no scheme, the
        // exception is printed and both fields stay null, success included.
        try {
            this.outputFileURL = new URL(path);
            this.success = success;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        StringBuffer resultBuffer = new StringBuffer();
        resultBuffer.append("RecordedVideoFileInfo: ");
        resultBuffer.append("outputFileURL = ").append(outputFileURL).append(" - ");
        resultBuffer.append("success = ").append(success);

        return resultBuffer.toString();
    }
}
