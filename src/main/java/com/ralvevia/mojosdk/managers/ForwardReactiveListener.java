package com.ralvevia.mojosdk.managers;

import com.ralvevia.mojosdk.models.ForwardFile;

import io.reactivex.Observable;

/**
 * Stream form of the ForwardListener events, one Observable per event kind.
 */
public interface ForwardReactiveListener {
	
	/**
	 * Triggered when a new file is added to the Forwarding queue.
	 */
	Observable<ForwardFile> onFileAdd();
	
	/**
	 * Triggered when a file is removed from the Forwarding queue.
	 */
	Observable<ForwardFile> onFileRemove();
	
	/**
	 * Triggered when a file starts or stops transferring in the Forwarding queue.
	 */
	Observable<ForwardFile> onFileStateChange();
	
	/**
	 * Triggered on every progress tick of the file being transferred. Can be high frequence.
	 */
	Observable<ForwardFile> onFileProgress();
	
	/**
	 * Triggered on every file correctly finished being transferred.
	 */
	Observable<ForwardFile> onFileSuccess();
	
	/**
	 * Triggered on every file with a transfer error.
	 */
	Observable<ForwardFile> onFileError();
}
