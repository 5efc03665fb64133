package com.ralvevia.mojosdk.managers;

import android.content.Context;

/**
 * Abstract class of Path Manager.
 * Provides all functionality to get and handle paths for MoJoSDK.
 */
public abstract class PathManager {
    
    /**
     * These paths are protected, so subclasses may set or replace them after construction.
     */
    protected String configurationDirPath;

    protected String tempDirPath;
    
    protected String mediaDirPath;

    /**
     * Initializes all paths (configuration, temp and media).
     *
     * @param context           Context of the current application
     * @param configurationDir  Directory for configuration
     * @param tempDir           Directory for Temporary data
     * @param mediaDir          Directory for media
     */
    public PathManager(Context context, String configurationDir, String tempDir, String mediaDir){
        this.configurationDirPath = configurationDir;
        this.tempDirPath = tempDir;
        this.mediaDirPath = mediaDir;
    }

    /**
     * Returns path of configuration directory.
     *
     * @return path of configuration directory
     */
    public String getConfigurationDirPath(){
        return configurationDirPath;
    }

    /**
     * Returns path of temp directory.
     *
     * @return path of temp directory
     */
    public String getTempDirPath(){
        return tempDirPath;
    }

    /**
     * Returns path of media directory.
     *
     * @return path of media directory
     */
    public String getMediaDirPath(){
        return mediaDirPath;
    }
}
