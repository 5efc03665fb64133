package com.ralvevia.mojosdk.models;

import java.io.File;
import java.util.UUID;

public class ForwardFile {

    public enum ForwardFileState {
        WAITING,
        IN_FORWARD,
        PAUSING,
        PAUSED,
        SUCCESS,
        ERROR
    }

    public String id;
    public File file;
    public Integer priority;
    public ForwardFileState state;
    public Integer progress;

    /**
     * An empty path leaves file null, so equals will fail on it later. A null path throws at the
     * length check.
     */
    public ForwardFile(final String id, final String path, final int priority, final ForwardFileState state, final int progress) {
        this.id = id;
        if (path.length() > 0) {
            this.file = new File(path);
        } else {
            this.file = null;
        }
        this.priority = priority;
        this.state = state;
        this.progress = progress;
    }

    /**
     * Gets a fresh random id. State and progress stay null until they are set.
     */
    public ForwardFile(final File file, final int priority) {
        this.id = UUID.randomUUID().toString();
        this.file = file;
        this.priority = priority;
    }

    /* Compare files (based on path and ID) */
    public boolean equals(final ForwardFile other) {
        // This overloads rather than overrides Object.equals, so collections do not use it. A null
        // file on this side throws.
        return this.id.equals(other.id) && this.file.equals(other.file);
    }

}
