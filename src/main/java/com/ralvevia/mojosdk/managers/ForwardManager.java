package com.ralvevia.mojosdk.managers;

import android.content.Context;

import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.models.ForwardFile;

import java.util.List;

/**
 * Recordings forwarding module: file forward queue (add, define order, remove, start or pause...).
 */
public class ForwardManager {
	/**
	 * All queue state lives in CoreManager; this class only forwards calls to it and keeps no
	 * state of its own.
	 */
	private CoreManager coreManager;
	
	/**
	 * The context argument is not kept.
	 */
	public ForwardManager(Context context, CoreManager coreManager) {
		this.coreManager = coreManager;
	}
	
	/**
	 * Get the list of files in the Forwarding queue.
	 * @return List<ForwardFile>
	 */
	public List<ForwardFile> getList() {
		// Returns whatever CoreManager hands back; whether it is a copy or the live queue is
		// decided there.
		return coreManager.getForwardFileList();
	}
	
	/**
	 * Stop Forward queue.
	 * @return SDKResult.SUCCESS if queue is stopped, another SDKResult if not.
	 */
	public SDKResult stop() {
		return coreManager.stopForwardQueue();
	}
	
	/**
	 * Pause Forward queue.
	 * @return SDKResult.SUCCESS if queue is pausing, another SDKResult if not.
	 */
	public SDKResult pause() {
		// Queue-wide pause, distinct from pause(ForwardFile) which targets a single transfer.
		return coreManager.pauseForwardQueue();
		
	}
	
	/**
	 * Resume Forward paused queue.
	 * @return SDKResult.SUCCESS if queue is resuming, another SDKResult if not.
	 */
	public SDKResult resume() {
		return coreManager.resumeForwardQueue();
	}
	
	/**
	 * Try to pause the forward file.
	 * @param file The targeted file
	 * @return SDKResult.SUCCESS if file is pausing, another SDKResult if not.
	 */
	public SDKResult pause(ForwardFile file) {
		// canPause can be checked first; the SDKResult still reports refusal if the state changes
		// between the two calls.
		return coreManager.pauseForwardFile(file);
	}
	
	/**
	 * Check if the transfer of this file can be paused.
	 * @param file The targeted file
	 * @return True if file can be paused
	 */
	public boolean canPause(ForwardFile file) {
		return coreManager.canPauseForwardFile(file);
	}
	
	/**
	 * Try to resume the forward file.
	 * @param file The targeted file
	 * @return SDKResult.SUCCESS if file is resuming, another SDKResult if not.
	 */
	public SDKResult resume(ForwardFile file) {
		return coreManager.resumeForwardFile(file);
	}
	
	/**
	 * Check if the transfer of this file can be resumed.
	 * @param file The targeted file
	 * @return True if file can be resumed
	 */
	public boolean canResume(ForwardFile file) {
		return coreManager.canResumeForwardFile(file);
	}
	
	/**
	 * Requeue the forward file to be transferred again.
	 * @param file The targeted file
	 * @return SDKResult.SUCCESS if file is requeued, another SDKResult if not.
	 */
	public SDKResult retry(ForwardFile file) {
		// Puts a file back in the queue to send again; canRetry reports beforehand whether that is
		// allowed.
		return coreManager.retryForwardFile(file);
	}
	
	/**
	 * Check if the transfer of this file can be retried.
	 * @param file The targeted file
	 * @return True if file can be retried
	 */
	public boolean canRetry(ForwardFile file) {
		return coreManager.canRetryForwardFile(file);
	}
	
	/**
	 * Add file to Forwarding queue.
	 * @param file File to add in the queue.
	 * @return SDKResult.SUCCESS if file is added, another SDKResult if not.
	 */
	public SDKResult add(ForwardFile file) {
		return coreManager.addForwardFile(file);
	}
	
	/**
	 * Remove file from Forwarding queue.
	 * @param file File to remove from the queue.
	 * @return SDKResult.SUCCESS if file is removed, another SDKResult if not.
	 */
	public SDKResult remove(ForwardFile file) {
		return coreManager.removeForwardFile(file);
	}
	
	/**
	 * Update Forwarding queue.
	 * @param file File to set priority up (on top of queue).
	 * @return SDKResult.SUCCESS if file updated in the queue, another SDKResult if not.
	 */
	public SDKResult updatePriority(ForwardFile file) {
		// Moves the file to the head of the queue instead of changing its position by steps.
		return coreManager.updatePriorityForwardFile(file);
	}
}
