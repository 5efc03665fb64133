/*
 * Turns SDK events into RxJava streams, with one private subject per kind of event, from SDK start
 * and stop to surface, state, profile, configuration, mission and ONVIF events. SDK code calls a
 * notifyOn method, which pushes the value into the matching subject with onNext. Each subscriber
 * gets that value through the onX getter, which hands out the subject typed as a plain Observable.
 * Stateful events use BehaviorSubject, so a late subscriber still sees the latest value; one-off
 * events use PublishSubject, so values sent before a subscription are dropped. Nothing here
 * completes or errors any subject, so subscribers must dispose their own subscriptions.
 */
package com.ralvevia.mojosdk.internal;

import android.view.SurfaceHolder;

import com.ralvevia.mojosdk.MoJoSDKReactiveListener;
import com.ralvevia.mojosdk.configuration.Configuration;
import com.ralvevia.mojosdk.configuration.LiveProfile;
import com.ralvevia.mojosdk.configuration.ServerProfile;
import com.ralvevia.mojosdk.configuration.StoreProfile;
import com.ralvevia.mojosdk.enums.AudioCaptureState;
import com.ralvevia.mojosdk.enums.ConfigState;
import com.ralvevia.mojosdk.enums.ConnectionState;
import com.ralvevia.mojosdk.enums.ForwardState;
import com.ralvevia.mojosdk.enums.IntercomState;
import com.ralvevia.mojosdk.enums.LiveState;
import com.ralvevia.mojosdk.enums.RecordState;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.enums.VideoCaptureState;
import com.ralvevia.mojosdk.models.ConnectionInfo;
import com.ralvevia.mojosdk.models.LiveStreamInfo;
import com.ralvevia.mojosdk.models.Message;
import com.ralvevia.mojosdk.models.ONVIFData;
import com.ralvevia.mojosdk.models.ONVIFInfo;
import com.ralvevia.mojosdk.models.RecordSpaceInfo;
import com.ralvevia.mojosdk.models.RecordedVideoFileInfo;
import com.ralvevia.mojosdk.models.SurfaceHolderInfo;
import com.ralvevia.mojosdk.utils.Empty;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.net.URL;
import java.util.Date;

/**
 * Holds no state besides the subjects, so each event kind's value lives only inside its own
 * subject. Calls to the same notify method should not overlap across threads, because RxJava
 * subjects do not serialize concurrent onNext calls.
 */
public class MoJoSDKReactiveListenerImpl implements MoJoSDKReactiveListener
{
    // # EMPTY
    private PublishSubject<Empty> _onSDKStart = PublishSubject.create();
    private PublishSubject<Empty> _onSDKStop = PublishSubject.create();

    // # SURFACE
    private PublishSubject<SurfaceHolder> _onSurfaceCreated = PublishSubject.create();
    private PublishSubject<SurfaceHolderInfo> _onSurfaceChanged = PublishSubject.create();
    private PublishSubject<SurfaceHolder> _onSurfaceDestroyed = PublishSubject.create();

    // # STATE
    private BehaviorSubject<LiveState> _onLiveStateChange = BehaviorSubject.create();
    private BehaviorSubject<RecordState> _onRecordStateChange = BehaviorSubject.create();
    private BehaviorSubject<ConfigState> _onConfigStateChange = BehaviorSubject.create();
    private BehaviorSubject<ForwardState> _onForwardStateChange = BehaviorSubject.create();
    private BehaviorSubject<ConnectionState> _onConnectionStateChange = BehaviorSubject.create();
    private BehaviorSubject<VideoCaptureState> _onVideoCaptureStateChange = BehaviorSubject.create();
    private BehaviorSubject<AudioCaptureState> _onAudioCaptureStateChange = BehaviorSubject.create();
    private BehaviorSubject<IntercomState> _onIntercomStateChange = BehaviorSubject.create();

    // # BOOLEAN
    private PublishSubject<Boolean> _onSnapshot = PublishSubject.create();

    // # OTHER
    private PublishSubject<Message> _onMessage = PublishSubject.create();
    private BehaviorSubject<ConnectionInfo> _onConnectionInfo = BehaviorSubject.create();
    private BehaviorSubject<LiveStreamInfo> _onLiveStreamInfo = BehaviorSubject.create();

    // # TIME UPDATE
    private PublishSubject<Date> _onLiveTimeUpdate = PublishSubject.create();
    private PublishSubject<Date> _onRecordTimeUpdate = PublishSubject.create();

    // # RECORD
    private PublishSubject<RecordedVideoFileInfo> _onVideoFileRecorded = PublishSubject.create();
    private PublishSubject<RecordSpaceInfo> _onRecordSpaceInfo = PublishSubject.create();

    // # LIVE PROFILE
    private PublishSubject<LiveProfile> _onNewLiveProfileAdded = PublishSubject.create();
    private PublishSubject<LiveProfile> _onLiveProfileUpdated = PublishSubject.create();
    private PublishSubject<LiveProfile> _onLiveProfileSelected = PublishSubject.create();
    private PublishSubject<LiveProfile> _onLiveProfileRemoved = PublishSubject.create();

    // # STORE PROFILE
    private PublishSubject<StoreProfile> _onNewStoreProfileAdded = PublishSubject.create();
    private PublishSubject<StoreProfile> _onStoreProfileUpdated = PublishSubject.create();
    private PublishSubject<StoreProfile> _onStoreProfileSelected = PublishSubject.create();
    private PublishSubject<StoreProfile> _onStoreProfileRemoved = PublishSubject.create();

    // # SERVER PROFILE
    private PublishSubject<ServerProfile> _onNewServerProfileAdded = PublishSubject.create();
    private PublishSubject<ServerProfile> _onServerProfileUpdated = PublishSubject.create();
    private PublishSubject<ServerProfile> _onServerProfileSelected = PublishSubject.create();
    private PublishSubject<ServerProfile> _onServerProfileRemoved = PublishSubject.create();

    // # CONFIGURATION CHANGE
    private PublishSubject<SDKResult> _onReloadConfiguration = PublishSubject.create();
    private PublishSubject<Configuration> _onConfigurationChange = PublishSubject.create();

    // # MISSIONS
    private BehaviorSubject<Boolean> _onMissionsListChanged = BehaviorSubject.create();
    private BehaviorSubject<Boolean> _onMissionSelected = BehaviorSubject.create();

    // # ONVIF
    private BehaviorSubject<ONVIFInfo> _onONVIFProbeMatches = BehaviorSubject.create();
    private BehaviorSubject<String> _onONVIFConnect = BehaviorSubject.create();
    private BehaviorSubject<String> _onONVIFDisconnect = BehaviorSubject.create();
    private BehaviorSubject<ONVIFData> _onONVIFData = BehaviorSubject.create();

    /**
     * Each getter returns the same subject instance on every call, so all subscribers of one event
     * share one stream rather than getting copies.
     */
    @Override
    public Observable<Empty> onSDKStart()
    {
        return _onSDKStart;
    }

    @Override
    public Observable<Empty> onSDKStop()
    {
        return _onSDKStop;
    }

    @Override
    public Observable<SurfaceHolder> onSurfaceCreated()
    {
        return _onSurfaceCreated;
    }

    @Override
    public Observable<SurfaceHolderInfo> onSurfaceChanged()
    {
        return _onSurfaceChanged;
    }

    @Override
    public Observable<SurfaceHolder> onSurfaceDestroyed()
    {
        return _onSurfaceDestroyed;
    }

    /**
     * For example, if notifyOnLiveStateChange ran twice, a subscriber that arrives afterwards gets
     * only the second state, and then every later one.
     */
    @Override
    public Observable<LiveState> onLiveStateChange()
    {
        return _onLiveStateChange;
    }

    @Override
    public Observable<RecordState> onRecordStateChange()
    {
        return _onRecordStateChange;
    }

    @Override
    public Observable<ConfigState> onConfigStateChange()
    {
        return _onConfigStateChange;
    }

    @Override
    public Observable<ForwardState> onForwardStateChange()
    {
        return _onForwardStateChange;
    }

    @Override
    public Observable<ConnectionState> onConnectionStateChange()
    {
        return _onConnectionStateChange;
    }

    @Override
    public Observable<VideoCaptureState> onVideoCaptureStateChange()
    {
        return _onVideoCaptureStateChange;
    }

    @Override
    public Observable<AudioCaptureState> onAudioCaptureStateChange()
    {
        return _onAudioCaptureStateChange;
    }

    @Override
    public Observable<IntercomState> onIntercomStateChange()
    {
        return _onIntercomStateChange;
    }

    @Override
    public Observable<Boolean> onSnapshot()
    {
        return _onSnapshot;
    }

    @Override
    public Observable<Message> onMessage()
    {
        return  _onMessage;
    }

    @Override
    public Observable<ConnectionInfo> onConnectionInfo()
    {
        return _onConnectionInfo;
    }

    @Override
    public Observable<LiveStreamInfo> onLiveStreamInfo()
    {
        return _onLiveStreamInfo;
    }

    @Override
    public Observable<Date> onLiveTimeUpdate()
    {
        return _onLiveTimeUpdate;
    }

    @Override
    public Observable<Date> onRecordTimeUpdate()
    {
        return _onRecordTimeUpdate;
    }

    @Override
    public Observable<RecordedVideoFileInfo> onVideoFileRecorded()
    {
        return _onVideoFileRecorded;
    }

    @Override
    public Observable<RecordSpaceInfo> onRecordSpaceInfo()
    {
        return _onRecordSpaceInfo;
    }

    @Override
    public Observable<LiveProfile> onNewLiveProfileAdded()
    {
        return _onNewLiveProfileAdded;
    }

    @Override
    public Observable<LiveProfile> onLiveProfileUpdated()
    {
        return _onLiveProfileUpdated;
    }

    @Override
    public Observable<LiveProfile> onLiveProfileSelected()
    {
        return _onLiveProfileSelected;
    }

    @Override
    public Observable<LiveProfile> onLiveProfileRemoved()
    {
        return _onLiveProfileRemoved;
    }

    @Override
    public Observable<StoreProfile> onNewStoreProfileAdded()
    {
        return _onNewStoreProfileAdded;
    }

    @Override
    public Observable<StoreProfile> onStoreProfileUpdated()
    {
        return _onStoreProfileUpdated;
    }

    @Override
    public Observable<StoreProfile> onStoreProfileSelected()
    {
        return _onStoreProfileSelected;
    }

    @Override
    public Observable<StoreProfile> onStoreProfileRemoved()
    {
        return _onStoreProfileRemoved;
    }

    @Override
    public Observable<ServerProfile> onNewServerProfileAdded()
    {
        return _onNewServerProfileAdded;
    }

    @Override
    public Observable<ServerProfile> onServerProfileUpdated()
    {
        return _onServerProfileUpdated;
    }

    @Override
    public Observable<ServerProfile> onServerProfileSelected()
    {
        return _onServerProfileSelected;
    }

    @Override
    public Observable<ServerProfile> onServerProfileRemoved()
    {
        return _onServerProfileRemoved;
    }

    @Override
    public Observable<SDKResult> onReloadConfiguration()
    {
        return _onReloadConfiguration;
    }

    @Override
    public Observable<Configuration> onConfigurationChange()
    {
        return _onConfigurationChange;
    }

    @Override
    public Observable<Boolean> onMissionsListChanged()
    {
        return _onMissionsListChanged;
    }

    @Override
    public Observable<Boolean> onMissionSelected()
    {
        return _onMissionSelected;
    }

    /**
     * This getter does what the others do: it exposes the kept ONVIF probe result.
     */
    @Override
    public Observable<ONVIFInfo> onONVIFProbeMatches() {
        return _onONVIFProbeMatches;
    }

    /**
     * Each notifyOn method is a single onNext on its subject, sent synchronously on the caller's
     * thread, so subscribers without their own scheduler run inside this call before it returns.
     */
    public void notifyOnSDKStart()
    {
        // Empty.VOID is the one value sent for every start, so subscribers can't tell two starts
        // apart by payload.
        _onSDKStart.onNext(Empty.VOID);
    }

    public void notifyOnSDKStop()
    {
        _onSDKStop.onNext(Empty.VOID);
    }

    public void notifyOnSurfaceCreated(SurfaceHolder surfaceHolder)
    {
        _onSurfaceCreated.onNext(surfaceHolder);
    }

    public void notifyOnSurfaceChanged(SurfaceHolderInfo surfaceHolderInfo)
    {
        _onSurfaceChanged.onNext(surfaceHolderInfo);
    }

    public void notifyOnSurfaceDestroyed(SurfaceHolder surfaceHolder)
    {
        _onSurfaceDestroyed.onNext(surfaceHolder);
    }

    /**
     * RxJava 2 subjects reject null in onNext, so none of these notify methods may be passed null.
     */
    public void notifyOnLiveStateChange(LiveState liveState)
    {
        _onLiveStateChange.onNext(liveState);
    }

    public void notifyOnRecordStateChange(RecordState recordState)
    {
        _onRecordStateChange.onNext(recordState);
    }

    public void notifyOnConfigStateChange(ConfigState configState)
    {
        _onConfigStateChange.onNext(configState);
    }

    public void notifyOnForwardStateChange(ForwardState forwardState)
    {
        _onForwardStateChange.onNext(forwardState);
    }

    public void notifyOnConnectionStateChange(ConnectionState connectionState)
    {
        _onConnectionStateChange.onNext(connectionState);
    }

    public void notifyOnVideoCaptureStateChange(VideoCaptureState videoCaptureState)
    {
        _onVideoCaptureStateChange.onNext(videoCaptureState);
    }

    public void notifyOnAudioCaptureStateChange(AudioCaptureState audioCaptureState)
    {
        _onAudioCaptureStateChange.onNext(audioCaptureState);
    }

    public void notifyOnIntercomStateChange(IntercomState intercomState)
    {
        _onIntercomStateChange.onNext(intercomState);
    }

    /**
     * A boxed Boolean, so a null value here fails in onNext rather than being sent as false.
     */
    public void notifyOnSnapshot(Boolean saved)
    {
        _onSnapshot.onNext(saved);
    }

    public void notifyOnMessage(Message message)
    {
        _onMessage.onNext(message);
    }

    public void notifyOnConnectionInfo(ConnectionInfo connectionInfo)
    {
        _onConnectionInfo.onNext(connectionInfo);
    }

    public void notifyOnLiveStreamInfo(LiveStreamInfo liveStreamInfo)
    {
        _onLiveStreamInfo.onNext(liveStreamInfo);
    }

    public void notifyOnLiveTimeUpdate(Date time)
    {
        _onLiveTimeUpdate.onNext(time);
    }

    public void notifyOnRecordTimeUpdate(Date time)
    {
        _onRecordTimeUpdate.onNext(time);
    }

    /**
     * Converts the URL to its string form before it reaches subscribers, for example a file URL
     * becomes the string that URL.toString returns, packed with the oldTechFile flag into a new
     * RecordedVideoFileInfo.
     */
    public void notifyOnVideoFileRecorded(URL filePath, Boolean oldTechFile)
    {
        // filePath must not be null, since toString is called on it before anything is sent.
        RecordedVideoFileInfo recordedVideoFileInfo = new RecordedVideoFileInfo(filePath.toString(), oldTechFile);
        _onVideoFileRecorded.onNext(recordedVideoFileInfo);
    }

    public void notifyOnRecordSpaceInfo(RecordSpaceInfo recordSpaceInfo)
    {
        _onRecordSpaceInfo.onNext(recordSpaceInfo);
    }

    public void notifyOnNewLiveProfileAdded(LiveProfile liveProfile)
    {
        _onNewLiveProfileAdded.onNext(liveProfile);
    }

    public void notifyOnLiveProfileUpdated(LiveProfile liveProfile)
    {
        _onLiveProfileUpdated.onNext(liveProfile);
    }

    public void notifyOnLiveProfileSelected(LiveProfile liveProfile)
    {
        _onLiveProfileSelected.onNext(liveProfile);
    }

    public void notifyOnLiveProfileRemoved(LiveProfile liveProfile)
    {
        _onLiveProfileRemoved.onNext(liveProfile);
    }

    public void notifyOnNewStoreProfileAdded(StoreProfile storeProfile)
    {
        _onNewStoreProfileAdded.onNext(storeProfile);
    }

    public void notifyOnStoreProfileUpdated(StoreProfile storeProfile)
    {
        _onStoreProfileUpdated.onNext(storeProfile);
    }

    public void notifyOnStoreProfileSelected(StoreProfile storeProfile)
    {
        _onStoreProfileSelected.onNext(storeProfile);
    }

    public void notifyOnStoreProfileRemoved(StoreProfile storeProfile)
    {
        _onStoreProfileRemoved.onNext(storeProfile);
    }

    public void notifyOnNewServerProfileAdded(ServerProfile serverProfile)
    {
        _onNewServerProfileAdded.onNext(serverProfile);
    }

    public void notifyOnServerProfileUpdated(ServerProfile serverProfile)
    {
        _onServerProfileUpdated.onNext(serverProfile);
    }

    public void notifyOnServerProfileSelected(ServerProfile serverProfile)
    {
        _onServerProfileSelected.onNext(serverProfile);
    }

    public void notifyOnServerProfileRemoved(ServerProfile serverProfile)
    {
        _onServerProfileRemoved.onNext(serverProfile);
    }

    public void notifyOnReloadConfiguration(SDKResult sdkResult)
    {
        _onReloadConfiguration.onNext(sdkResult);
    }

    public void notifyOnConfigurationChange(Configuration configuration)
    {
        _onConfigurationChange.onNext(configuration);
    }

    /**
     * The primitive boolean is boxed on the way into the subject, so unlike notifyOnSnapshot, this
     * method cannot be handed a null.
     */
    public void notifyOnMissionsListChanged(boolean added)
    {
        _onMissionsListChanged.onNext(added);
    }

    public void notifyOnMissionSelected(boolean selected)
    {
        _onMissionSelected.onNext(selected);
    }

    /**
     * Each probe match replaces the kept value, so a subscriber joining after several matches sees
     * only the last ONVIFInfo.
     */
    public void notifyOnONVIFProbeMatches(ONVIFInfo info) {
        _onONVIFProbeMatches.onNext(info);
    }

    /**
     * Stores the host as the latest connect value; a later connect to another host replaces it.
     */
    public void notifyOnONVIFConnect(String host) {
        _onONVIFConnect.onNext(host);
    }

    /**
     * Works like connect but on its own subject, so the latest connect host and the latest
     * disconnect host are kept apart and can both be present at once.
     */
    public void notifyOnONVIFDisconnect(String host) {
        _onONVIFDisconnect.onNext(host);
    }

    /**
     * Keeps the latest ONVIFData, which each new subscriber of this subject gets at once.
     */
    public void notifyOnONVIFData(ONVIFData data) {
        _onONVIFData.onNext(data);
    }
}
