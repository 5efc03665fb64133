package com.ralvevia.mojosdk.managers;

import android.content.Context;

/**
 * Path manager for default mojo path management.
 */
public class DefaultPathManager extends PathManager {
	/**
	 * Adds nothing to PathManager; it only passes the three paths and the context through.
	 */
	public DefaultPathManager(Context context, String outPath, String tmpPath, String captureDirectory) {
		super(context, outPath, tmpPath, captureDirectory);
	}
}
