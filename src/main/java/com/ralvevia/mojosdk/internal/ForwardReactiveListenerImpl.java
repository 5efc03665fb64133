package com.ralvevia.mojosdk.internal;

import com.ralvevia.mojosdk.managers.ForwardReactiveListener;
import com.ralvevia.mojosdk.models.ForwardFile;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Observables for forwarding events.
 */
public class ForwardReactiveListenerImpl implements ForwardReactiveListener {
    /**
     * Each event type has its own subject, so subscribers choose only the events they need.
     */
    @Override
    public Observable<ForwardFile> onFileProgress() {
        return _onFileProgress;
    }

    @Override
    public Observable<ForwardFile> onFileSuccess() {
        return _onFileSuccess;
    }

    @Override
    public Observable<ForwardFile> onFileError() {
        return _onFileError;
    }

    @Override
    public Observable<ForwardFile> onFileStateChange() {
        return _onFileStateChange;
    }

    @Override
    public Observable<ForwardFile> onFileAdd() {
        return _onFileAdd;
    }

    @Override
    public Observable<ForwardFile> onFileRemove() {
        return _onFileRemove;
    }

    /**
     * Notifies observers that some progress in forwarding made.
     * @param forwardFile Forwarded file.
     */
    public void notifyOnFileProgress(final ForwardFile forwardFile) {
        // PublishSubject does not replay, so observers subscribed after this call miss the event.
        _onFileProgress.onNext(forwardFile);
    }

    /**
     * Notifies observers that file has been successfully forwarded.
     * @param forwardFile Forwarded file.
     */
    public void notifyOnFileSuccess(final ForwardFile forwardFile) {
        _onFileSuccess.onNext(forwardFile);
    }

    /**
     * Notifies observers that error occured during forwarding.
     * @param forwardFile Forwarded file.
     */
    public void notifyOnFileError(final ForwardFile forwardFile) {
        _onFileError.onNext(forwardFile);
    }

    /**
     * Notifies observers of a state change in Forwarding module.
     * @param forwardFile Forwarded file.
     */
    public void notifyOnFileStateChange(final ForwardFile forwardFile) {
        _onFileStateChange.onNext(forwardFile);
    }

    /**
     * Notifies observers that file was added to the forward queue.
     * @param forwardFile Forwarded file.
     */
    public void notifyOnFileAdd(final ForwardFile forwardFile) {
        _onFileAdd.onNext(forwardFile);
    }

    /**
     * Notifies observers that file was removed from forward queue.
     * @param forwardFile Forwarded file.
     */
    public void notifyOnFileRemove(final ForwardFile forwardFile) {
        _onFileRemove.onNext(forwardFile);
    }

    /**
     * Subjects are created with the instance and are never completed or replaced here.
     */
    private PublishSubject<ForwardFile> _onFileProgress = PublishSubject.create();
    private PublishSubject<ForwardFile> _onFileSuccess = PublishSubject.create();
    private PublishSubject<ForwardFile> _onFileError = PublishSubject.create();
    private PublishSubject<ForwardFile> _onFileStateChange = PublishSubject.create();
    private PublishSubject<ForwardFile> _onFileAdd = PublishSubject.create();
    private PublishSubject<ForwardFile> _onFileRemove = PublishSubject.create();
}
