package com.ralvevia.mojosdk.models;

import java.io.File;
import java.util.Objects;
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
     * An empty path leaves file null. A null path throws at the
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
        // Object.equals below delegates here, so collections use this comparison. A null file is
        // allowed on either side.
        return this.id.equals(other.id) && Objects.equals(this.file, other.file);
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof ForwardFile && equals((ForwardFile) other);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, file);
    }

}
