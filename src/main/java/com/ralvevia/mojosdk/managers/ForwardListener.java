package com.ralvevia.mojosdk.managers;

import com.ralvevia.mojosdk.models.ForwardFile;

/**
 * Callback form of forward queue events; ForwardReactiveListener offers the same events as
 * streams.
 */
public interface ForwardListener {
	
	/**
	 * Triggered when a new file is added to the Forwarding queue.
	 */
	void onFileAdd(ForwardFile file);
	
	/**
	 * Triggered when a file is removed from the Forwarding queue.
	 */
	void onFileRemove(ForwardFile file);
	
	/**
	 * Triggered when a file starts or stops transferring in the Forwarding queue.
	 */
	void onFileStateChange(ForwardFile file);
	
	/**
	 * Triggered on every progress tick of the file being transferred. Can be high frequence.
	 */
	void onFileProgress(ForwardFile file);
	
	/**
	 * Triggered on every file correctly finished being transferred.
	 */
	void onFileSuccess(ForwardFile file);
	
	/**
	 * Triggered on every file with a transfer error.
	 */
	void onFileError(ForwardFile file);
}
