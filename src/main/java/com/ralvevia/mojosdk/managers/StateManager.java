/*
 * Holds the SDK's current states as seeded BehaviorSubjects and works out from them which actions
 * are allowed right now. Core status snapshots come in through updateFromCoreStatuses, which turns
 * each raw CoreStatus into a typed state through the mapTo* methods. The setters push the states a
 * snapshot does not carry, such as the started flag, capture and record mode. Each can* method
 * reads the latest values synchronously, and its rx* twin recomputes a matching condition with
 * combineLatest whenever one of its inputs emits. Every subject is seeded in the constructor, so
 * getValue calls and combined streams have a value from the start.
 */
package com.ralvevia.mojosdk.managers;

import android.content.Context;

import com.ralvevia.mojosdk.enums.AudioCaptureState;
import com.ralvevia.mojosdk.enums.ConfigState;
import com.ralvevia.mojosdk.enums.ConnectionState;
import com.ralvevia.mojosdk.enums.CoreStatus;
import com.ralvevia.mojosdk.enums.ForwardState;
import com.ralvevia.mojosdk.enums.IntercomState;
import com.ralvevia.mojosdk.enums.LiveState;
import com.ralvevia.mojosdk.enums.RecordMode;
import com.ralvevia.mojosdk.enums.RecordState;
import com.ralvevia.mojosdk.enums.VideoCaptureState;
import com.ralvevia.mojosdk.models.CoreStatuses;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class StateManager {

    /**
     * Gates every can* check and is false from construction until setSDKStarted(true). The rx
     * accessor hands the subject out typed as Observable, so callers see only the read side.
     */
    private BehaviorSubject<Boolean> isSDKStarted = BehaviorSubject.create();
    public Observable<Boolean> rxIsSDKStarted() { return isSDKStarted; }

    private BehaviorSubject<LiveState> liveState = BehaviorSubject.create();
    public Observable<LiveState> rxLiveState() { return liveState; }

    private BehaviorSubject<RecordState> recordState = BehaviorSubject.create();
    public Observable<RecordState> rxRecordState() { return recordState; }

    private BehaviorSubject<ConfigState> configState = BehaviorSubject.create();
    public Observable<ConfigState> rxConfigState() { return configState; }

    private BehaviorSubject<ForwardState> forwardState = BehaviorSubject.create();
    public Observable<ForwardState> rxForwardState() { return forwardState; }

    private BehaviorSubject<ConnectionState> connectionState = BehaviorSubject.create();
    public Observable<ConnectionState> rxConnectionState() { return connectionState; }

    private BehaviorSubject<VideoCaptureState> videoCaptureState = BehaviorSubject.create();
    public Observable<VideoCaptureState> rxVideoCaptureState() { return videoCaptureState; }

    private BehaviorSubject<AudioCaptureState> audioCaptureState = BehaviorSubject.create();
    public Observable<AudioCaptureState> rxAudioCaptureState() { return audioCaptureState; }

    private BehaviorSubject<IntercomState> intercomState = BehaviorSubject.create();
    public Observable<IntercomState> rxIntercomState() { return intercomState; }

    /**
     * Has no rx accessor of its own; it feeds getRecordMode, canStartRecord and the record start
     * and pause streams, and starts as NATIVE.
     */
    private BehaviorSubject<RecordMode> recordMode = BehaviorSubject.create();

    /**
     * Seeds every subject, so a new subscriber receives a value at once and combineLatest streams
     * can emit without waiting. The starting point is SDK stopped, everything inactive or
     * disconnected, and config DONE.
     */
    public StateManager(Context context) {
        isSDKStarted.onNext(false);
        liveState.onNext(LiveState.INACTIVE);
        recordState.onNext(RecordState.INACTIVE);
        forwardState.onNext(ForwardState.INACTIVE);
        connectionState.onNext(ConnectionState.NOT_CONNECTED);
        configState.onNext(ConfigState.DONE);
        videoCaptureState.onNext(VideoCaptureState.INACTIVE);
        audioCaptureState.onNext(AudioCaptureState.INACTIVE);
        intercomState.onNext(IntercomState.INACTIVE);
        recordMode.onNext(RecordMode.NATIVE);
    }

    /**
     * Applies one full snapshot. Each field is mapped and emitted even if unchanged, so
     * subscribers see repeated values on every update. Capture states, record mode and the started
     * flag are not touched here. A null status field makes the switch in a mapper throw
     * NullPointerException.
     */
    public void updateFromCoreStatuses(CoreStatuses coreStatuses) {
        liveState.onNext(mapToLiveState(coreStatuses.liveStatus));
        recordState.onNext(mapToRecordState(coreStatuses.recordStatus));
        forwardState.onNext(mapToForwardState(coreStatuses.forwardStatus));
        connectionState.onNext(mapToConnectionState(coreStatuses.connectionStatus));

        // Every core status other than CONFIGURING or ERROR maps to DONE, which must not erase a
        // NEED_RELOAD set by a configuration change: only reloadConfiguration() clears that.
        ConfigState configState = mapToConfigState(coreStatuses.coreStatus);
        // Example: with the current value NEED_RELOAD and a coreStatus of ON, the mapping gives
        // DONE, both tests are false and nothing is emitted; a coreStatus of CONFIGURING maps to
        // CONFIGURING and replaces NEED_RELOAD.
        if (configState != ConfigState.DONE || this.configState.getValue() != ConfigState.NEED_RELOAD) {
            this.configState.onNext(configState);
        }

        // Intercom is derived from three fields. If registration is not ON the result is INACTIVE
        // whatever rx and tx say; registered with rx OFF and tx ON gives SIP_RUNNING; registered
        // with neither ON gives SIP_REGISTERED.
        if (coreStatuses.sipRegisterStatus == CoreStatus.ON) {
            if (coreStatuses.intercomSipRxStatus == CoreStatus.ON ||
                coreStatuses.intercomSipTxStatus == CoreStatus.ON) {
                intercomState.onNext(IntercomState.SIP_RUNNING);
            }
            else {
                intercomState.onNext(IntercomState.SIP_REGISTERED);
            }
        }
        else {
            intercomState.onNext(IntercomState.INACTIVE);
        }
    }

    /**
     * Statuses not listed, such as PAUSED or CONFIGURING, fall to INACTIVE; of the mappers, only
     * this one passes TESTING_BANDWIDTH through.
     */
    public LiveState mapToLiveState(CoreStatus coreStatus) {
        switch (coreStatus) {
            case OFF: return LiveState.INACTIVE;
            case STARTING: return LiveState.STARTING;
            case STOPPING: return LiveState.STOPPING;
            case ON: return LiveState.RUNNING;
            case TESTING_BANDWIDTH: return LiveState.TESTING_BANDWIDTH;
            default: return LiveState.INACTIVE;
        }
    }

    /**
     * PAUSED is kept as its own state, which canResumeRecord depends on; statuses not listed
     * become INACTIVE.
     */
    public RecordState mapToRecordState(CoreStatus coreStatus) {
        switch (coreStatus) {
            case OFF: return RecordState.INACTIVE;
            case STARTING: return RecordState.STARTING;
            case STOPPING: return RecordState.STOPPING;
            case ON: return RecordState.RUNNING;
            case PAUSED: return RecordState.PAUSED;
            default: return RecordState.INACTIVE;
        }
    }

    /**
     * ON maps to ACTIVE rather than RUNNING, and ACTIVE is the value canStopForward checks for.
     */
    public ForwardState mapToForwardState(CoreStatus coreStatus) {
        switch (coreStatus) {
            case OFF: return ForwardState.INACTIVE;
            case STARTING: return ForwardState.STARTING;
            case STOPPING: return ForwardState.STOPPING;
            case ON: return ForwardState.ACTIVE;
            default: return ForwardState.INACTIVE;
        }
    }

    /**
     * Only CONFIGURING and ERROR are told apart; every other status, OFF and ON included, yields
     * DONE.
     */
    public ConfigState mapToConfigState(CoreStatus coreStatus) {
        switch (coreStatus) {
            case CONFIGURING: return ConfigState.CONFIGURING;
            case ERROR: return ConfigState.ERROR;
            default: return ConfigState.DONE;
        }
    }

    /**
     * STARTING and STOPPING become the transitional CONNECTING and DISCONNECTING, which
     * canDisconnect and canConnect treat differently.
     */
    public ConnectionState mapToConnectionState(CoreStatus coreStatus) {
        switch (coreStatus) {
            case OFF: return ConnectionState.NOT_CONNECTED;
            case STARTING: return ConnectionState.CONNECTING;
            case STOPPING: return ConnectionState.DISCONNECTING;
            case ON: return ConnectionState.CONNECTED;
            default: return ConnectionState.NOT_CONNECTED;
        }
    }

    /**
     * Stopping the SDK turns every gate false except canStartSDK and canSetApplicationVersion, and
     * it leaves the other states as they were.
     */
    public void setSDKStarted(Boolean isSDKStarted) {
        this.isSDKStarted.onNext(isSDKStarted);
    }

    /**
     * The value can be overwritten by the next updateFromCoreStatuses, except NEED_RELOAD, which
     * stays until the reload's result.
     */
    public void setConfigState(ConfigState configState) {
        this.configState.onNext(configState);
    }

    public void setRecordState(RecordState recordState) { this.recordState.onNext(recordState); }

    public void setRecordMode(RecordMode recordMode) { this.recordMode.onNext(recordMode); }

    /**
     * Returns the latest mode, which is NATIVE until setRecordMode is called.
     */
    public RecordMode getRecordMode() { return recordMode.getValue(); }

    public void setVideoCaptureState(VideoCaptureState videoCaptureState) { this.videoCaptureState.onNext(videoCaptureState); }

    public void setAudioCaptureState(AudioCaptureState audioCaptureState) { this.audioCaptureState.onNext(audioCaptureState); }

    /**
     * The application version may be set only before start. The flag holds false from
     * construction, so getValue always has a value to unbox here.
     */
    public Boolean canSetApplicationVersion() {
        return !isSDKStarted.getValue();
    }
    /**
     * Emits on every isSDKStarted emission, repeats included, and replays the inverted latest
     * value to each new subscriber.
     */
    public Observable<Boolean> rxCanSetApplicationVersion() {
        return isSDKStarted.map(started -> {
            return !started;
        });
    }

    /**
     * Follows the same rule as canSetApplicationVersion: true only while the SDK is stopped.
     */
    public Boolean canStartSDK() {
        return !isSDKStarted.getValue();
    }
    public Observable<Boolean> rxCanStartSDK() {
        return isSDKStarted.map(started -> {
            return !started;
        });
    }

    public Boolean canStopSDK() {
        return isSDKStarted.getValue();
    }
    /**
     * Returns the subject itself, so this stream is exactly the started flag.
     */
    public Observable<Boolean> rxCanStopSDK() {
        return isSDKStarted;
    }

    /**
     * Connecting is allowed only from NOT_CONNECTED; CONNECTING, CONNECTED and DISCONNECTING all
     * block it.
     */
    public Boolean canConnect() {
        return isSDKStarted.getValue() &&
            connectionState.getValue() == ConnectionState.NOT_CONNECTED;
    }
    /**
     * Recomputes whenever either subject emits. Both subjects are seeded, so the first value
     * arrives on subscribe.
     */
    public Observable<Boolean> rxCanConnect() {
        return Observable.combineLatest(
            isSDKStarted,
            connectionState,
            (started, cs) -> {
                return started && cs == ConnectionState.NOT_CONNECTED;
            });
    }

    /**
     * CONNECTING counts as well, so disconnect is offered while a connection is still being set
     * up; DISCONNECTING and NOT_CONNECTED return false.
     */
    public Boolean canDisconnect() {
        return isSDKStarted.getValue() &&
            (connectionState.getValue() == ConnectionState.CONNECTED ||
            connectionState.getValue() == ConnectionState.CONNECTING);
    }
    public Observable<Boolean> rxCanDisconnect() {
        return Observable.combineLatest(
            isSDKStarted,
            connectionState,
            (started, cs) -> {
                return started && (cs == ConnectionState.CONNECTED || cs == ConnectionState.CONNECTING);
            });
    }

    /**
     * Preview starts only from INACTIVE capture; any other capture state blocks it.
     */
    public Boolean canStartPreview() {
        return isSDKStarted.getValue() &&
                videoCaptureState.getValue() == VideoCaptureState.INACTIVE;
    }
    public Observable<Boolean> rxCanStartPreview() {
        return Observable.combineLatest(
            isSDKStarted,
            videoCaptureState,
            (started, vc) -> {
                return started && vc == VideoCaptureState.INACTIVE;
            });
    }

    /**
     * Uses exactly the same condition as canStartPreview, since both previews depend on the single
     * video capture state.
     */
    public Boolean canStartONVIFPreview() {
        return isSDKStarted.getValue() &&
                videoCaptureState.getValue() == VideoCaptureState.INACTIVE;
    }
    public Observable<Boolean> rxCanStartONVIFPreview() {
        return Observable.combineLatest(
            isSDKStarted,
            videoCaptureState,
            (started, vc) -> {
                return started && vc == VideoCaptureState.INACTIVE;
            });
    }

    /**
     * Only ACTIVE capture allows a stop, so a capture in any other state returns false.
     */
    public Boolean canStopPreview() {
        return isSDKStarted.getValue() &&
                videoCaptureState.getValue() == VideoCaptureState.ACTIVE;
    }
    public Observable<Boolean> rxCanStopPreview() {
        return Observable.combineLatest(
            isSDKStarted,
            videoCaptureState,
            (started, vc) -> {
                return started && vc == VideoCaptureState.ACTIVE;
            });
    }

    /**
     * Forward and live exclude each other at start: forward needs live INACTIVE, and canStartLive
     * needs forward INACTIVE. Forward does not look at video capture.
     */
    public Boolean canStartForward() {
        return isSDKStarted.getValue() &&
                forwardState.getValue() == ForwardState.INACTIVE &&
                liveState.getValue() == LiveState.INACTIVE;
    }
    public Observable<Boolean> rxCanStartForward() {
        return Observable.combineLatest(
            isSDKStarted,
            forwardState,
            liveState,
            (started, fs, ls) -> {
                return started && fs == ForwardState.INACTIVE && ls == LiveState.INACTIVE;
            });
    }

    /**
     * Only ACTIVE allows a stop, so a STARTING forward cannot be stopped through this gate, unlike
     * live and record.
     */
    public Boolean canStopForward() {
        return isSDKStarted.getValue() &&
                forwardState.getValue() == ForwardState.ACTIVE;
    }
    public Observable<Boolean> rxCanStopForward() {
        return Observable.combineLatest(
            isSDKStarted,
            forwardState,
            (started, fs) -> {
                return started && fs == ForwardState.ACTIVE;
            });
    }

    /**
     * Example: started, capture ACTIVE, forward INACTIVE and live INACTIVE gives true; the same
     * with forward STARTING gives false.
     */
    public Boolean canStartLive() {
        return isSDKStarted.getValue() &&
                videoCaptureState.getValue() == VideoCaptureState.ACTIVE &&
                forwardState.getValue() == ForwardState.INACTIVE &&
                liveState.getValue() == LiveState.INACTIVE;
    }
    public Observable<Boolean> rxCanStartLive() {
        return Observable.combineLatest(
            isSDKStarted,
            videoCaptureState,
            forwardState,
            liveState,
            (started, vs, fs, ls) -> {
                return started &&
                    vs == VideoCaptureState.ACTIVE &&
                    fs == ForwardState.INACTIVE &&
                    ls == LiveState.INACTIVE;
            });
    }

    /**
     * Any live state except INACTIVE and STOPPING allows a stop, so STARTING, RUNNING and
     * TESTING_BANDWIDTH each return true.
     */
    public Boolean canStopLive() {
        return isSDKStarted.getValue() &&
                liveState.getValue() != LiveState.INACTIVE &&
                liveState.getValue() != LiveState.STOPPING;
    }
    /**
     * Recomputes whenever any of the three combined subjects emits.
     */
    public Observable<Boolean> rxCanStopLive() {
        return Observable.combineLatest(
            isSDKStarted,
            forwardState,
            liveState,
            (started, fs, ls) -> {
                return started &&
                    ls != LiveState.INACTIVE &&
                    ls != LiveState.STOPPING;
            });
    }

    /**
     * Uses the stored record mode, while the overload lets a caller test a mode before setting it.
     */
    public Boolean canStartRecord() {
        return canStartRecord(recordMode.getValue());
    }

    /**
     * In RALVEVIA mode a record may start while live is running. In any other mode live must be
     * INACTIVE. Both modes need the SDK started, capture ACTIVE and record INACTIVE.
     */
    public Boolean canStartRecord(RecordMode recordMode) {

        // Holds the conditions both modes share, computed before the mode branch.
        boolean unrestrictedRecordStart =
            isSDKStarted.getValue() &&
            videoCaptureState.getValue() == VideoCaptureState.ACTIVE &&
            recordState.getValue() == RecordState.INACTIVE;

        if (recordMode == RecordMode.RALVEVIA) {
            return unrestrictedRecordStart;
        }

        return unrestrictedRecordStart &&
                liveState.getValue() == LiveState.INACTIVE;
    }

    /**
     * Combines five sources, recordMode among them, so a change of mode alone re-evaluates the
     * gate. Example: with live RUNNING, capture ACTIVE and record INACTIVE it emits true under
     * RALVEVIA and false under NATIVE.
     */
    public Observable<Boolean> rxCanStartRecord() {

        return Observable.combineLatest(
            isSDKStarted,
            videoCaptureState,
            recordState,
            liveState,
            recordMode,
            (started, vcs, rs, ls, rm) -> {

                boolean unrestrictedRecordStart = started &&
                        vcs == VideoCaptureState.ACTIVE &&
                        rs == RecordState.INACTIVE;

                if (rm == RecordMode.RALVEVIA) {
                    return unrestrictedRecordStart;
                }

                return unrestrictedRecordStart &&
                        ls == LiveState.INACTIVE;
            });
    }

    /**
     * STARTING, RUNNING and PAUSED each allow a stop, so a paused record can be stopped without
     * resuming it first.
     */
    public Boolean canStopRecord() {
        return isSDKStarted.getValue() &&
                recordState.getValue() != RecordState.INACTIVE &&
                recordState.getValue() != RecordState.STOPPING;
    }
    public Observable<Boolean> rxCanStopRecord() {
        return Observable.combineLatest(
            isSDKStarted,
            recordState,
            (started, rs) -> {
                return started &&
                    rs != RecordState.INACTIVE &&
                    rs != RecordState.STOPPING;
            });
    }

    /**
     * Only RUNNING can be paused; STARTING and PAUSED both return false.
     */
    public Boolean canPauseRecord() {
        return isSDKStarted.getValue() &&
                recordState.getValue() == RecordState.RUNNING;
    }
    /**
     * Unlike canPauseRecord(), this stream also requires NATIVE record mode. The synchronous check
     * and the stream can therefore disagree when the mode is RALVEVIA.
     */
    public Observable<Boolean> rxCanPauseRecord() {
        return Observable.combineLatest(
            isSDKStarted,
            recordState,
            recordMode,
            (started, rs, rm) -> {
                return started &&
                    rs == RecordState.RUNNING &&
                    rm == RecordMode.NATIVE;
            });
    }

    /**
     * Only PAUSED allows a resume, whether that state came from the core's PAUSED status or from
     * setRecordState.
     */
    public Boolean canResumeRecord() {
        return isSDKStarted.getValue() &&
                recordState.getValue() == RecordState.PAUSED;
    }
    public Observable<Boolean> rxCanResumeRecord() {
        return Observable.combineLatest(
            isSDKStarted,
            recordState,
            (started, rs) -> {
                return started &&
                    rs == RecordState.PAUSED;
            });
    }

    /**
     * Configuration may be changed whenever the SDK is started, whatever the config state is.
     */
    public Boolean canAlterConfiguration() {
        return isSDKStarted.getValue();
    }
    public Observable<Boolean> rxCanAlterConfiguration() {
        return isSDKStarted;
    }

    /**
     * Example: started with ERROR gives true; a later snapshot that maps to DONE replaces ERROR
     * and turns this false, while a NEED_RELOAD would stay and keep it true.
     */
    public Boolean shouldReloadConfiguration() {
        return isSDKStarted.getValue() &&
                (configState.getValue() == ConfigState.NEED_RELOAD ||
                        configState.getValue() == ConfigState.ERROR);
    }
    public Observable<Boolean> rxShouldReloadConfiguration() {
        return Observable.combineLatest(
            isSDKStarted,
            configState,
            (started, cs) -> {
                return started &&
                    (cs == ConfigState.NEED_RELOAD || cs == ConfigState.ERROR);
            });
    }

    /**
     * These getters read the subjects' latest values without subscribing, and each subject has
     * held a value since construction.
     */
    public LiveState getLiveState() {
        return liveState.getValue();
    }

    public RecordState getRecordState() {
        return recordState.getValue();
    }

    public ConfigState getConfigState() {
        return configState.getValue();
    }

    public ForwardState getForwardState() {
        return forwardState.getValue();
    }

    public ConnectionState getConnectionState() {
        return connectionState.getValue();
    }

    public VideoCaptureState getVideoCaptureState() { return videoCaptureState.getValue(); }

    /**
     * Audio capture changes only through setAudioCaptureState, and no can* gate reads it.
     */
    public AudioCaptureState getAudioCaptureState() { return audioCaptureState.getValue(); }

    /**
     * Intercom state is written only by updateFromCoreStatuses, so it stays INACTIVE until the
     * first snapshot arrives.
     */
    public IntercomState getIntercomState() { return intercomState.getValue(); }
}
