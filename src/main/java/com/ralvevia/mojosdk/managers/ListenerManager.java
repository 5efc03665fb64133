/*
 * Fans out SDK events to two kinds of subscriber: reactive listener objects supplied at
 * construction, and sets of callback listeners that callers add and remove at runtime. Most notify
 * methods first hand the event to the general reactive listener and then call the matching
 * callback on every registered MoJoSDKListener. Forward-file events follow the same two steps,
 * using the forward reactive listener and the forward listener set instead. Audio PCM and video
 * frame data skip the reactive side and reach only their own listener sets. The snapshot
 * notification also records a successfully saved image in the device media store before anyone is
 * told.
 */
package com.ralvevia.mojosdk.managers;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.SurfaceHolder;

import com.ralvevia.mojosdk.MoJoSDKListener;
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
import com.ralvevia.mojosdk.internal.ForwardReactiveListenerImpl;
import com.ralvevia.mojosdk.internal.MoJoSDKReactiveListenerImpl;
import com.ralvevia.mojosdk.managers.capture.AudioListener;
import com.ralvevia.mojosdk.managers.capture.VideoListener;
import com.ralvevia.mojosdk.models.ConnectionInfo;
import com.ralvevia.mojosdk.models.ForwardFile;
import com.ralvevia.mojosdk.models.FrameInfo;
import com.ralvevia.mojosdk.models.LiveStreamInfo;
import com.ralvevia.mojosdk.models.Message;
import com.ralvevia.mojosdk.models.ONVIFInfo;
import com.ralvevia.mojosdk.models.PcmInfo;
import com.ralvevia.mojosdk.models.RecordSpaceInfo;
import com.ralvevia.mojosdk.models.SurfaceHolderInfo;

import java.net.URL;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps four independent listener sets, and each register, unregister or clear call touches
 * exactly one of them.
 */
public class ListenerManager {
    /**
     * Read only by notifyOnSnapshotSaved, to look up this app's package and to reach the content
     * resolver.
     */
    private Context context;
    /**
     * Receives every general event before the callback listeners. It is dereferenced without a
     * null check, so it must be non-null by the time any notify method runs.
     */
    private MoJoSDKReactiveListenerImpl reactiveListener;
    /**
     * Receives the six forward-file events and is subject to the same non-null rule as
     * reactiveListener.
     */
    private ForwardReactiveListenerImpl forwardReactiveListener;

    /**
     * Because this is a HashSet, registering the same listener twice keeps one entry, so that
     * listener is called once per event. Matching depends on the listener's equals and hashCode,
     * and the order of delivery among listeners is unspecified.
     */
    private Set<MoJoSDKListener> listeners = new HashSet<>();
    private Set<ForwardListener> forwardlisteners = new HashSet<>();

    /**
     * Fed only by notifyOnAudioPcmInfo, just as videoListeners below is fed only by
     * notifyOnVideoFrameInfo.
     */
    private Set<AudioListener> audioListeners = new HashSet<>();
    private Set<VideoListener> videoListeners = new HashSet<>();


    public ListenerManager(Context context, MoJoSDKReactiveListenerImpl reactiveListener, ForwardReactiveListenerImpl forwardReactiveListener){
        this.context = context;
        this.reactiveListener = reactiveListener;
        this.forwardReactiveListener = forwardReactiveListener;
    }

    /**
     * Rejects null with GENERIC_BAD_INPUT. Adding a listener that is already present still returns
     * SUCCESS.
     */
    public SDKResult register(MoJoSDKListener listener) {
        if(listener != null) {
            this.listeners.add(listener);
            return SDKResult.SUCCESS;
        }else{
            return SDKResult.GENERIC_BAD_INPUT;
        }
    }

    /**
     * Returns SUCCESS even when the listener was never registered, because the boolean from
     * Set.remove is ignored; only null is rejected.
     */
    public SDKResult unregister(MoJoSDKListener listener) {
        if(listener != null) {
            this.listeners.remove(listener);
            return SDKResult.SUCCESS;
        }else{
            return SDKResult.GENERIC_BAD_INPUT;
        }
    }

    /**
     * Clears only the general listener set. The forward, audio and video sets keep their members
     * and each have their own clear method.
     */
    public SDKResult unregisterAll() {
        this.listeners.clear();
        return SDKResult.SUCCESS;
    }

    /**
     * Follows the same null and duplicate rules as register, but applies them to the forward-file
     * listener set.
     */
    public SDKResult registerForward(ForwardListener listener) {
        if(listener != null) {
            this.forwardlisteners.add(listener);
            return SDKResult.SUCCESS;
        }else{
            return SDKResult.GENERIC_BAD_INPUT;
        }
    }

    public SDKResult unregisterForward(ForwardListener listener) {
        if(listener != null) {
            this.forwardlisteners.remove(listener);
            return SDKResult.SUCCESS;
        }else{
            return SDKResult.GENERIC_BAD_INPUT;
        }
    }

    public SDKResult unregisterAllForward() {
        this.forwardlisteners.clear();
        return SDKResult.SUCCESS;
    }

    /**
     * Follows the same null and duplicate rules as register, for listeners of raw audio PCM data.
     */
    public SDKResult registerAudio(AudioListener listener) {
        if(listener != null) {
            this.audioListeners.add(listener);
            return SDKResult.SUCCESS;
        }else{
            return SDKResult.GENERIC_BAD_INPUT;
        }
    }

    public SDKResult unregisterAudio(AudioListener listener) {
        if(listener != null) {
            this.audioListeners.remove(listener);
            return SDKResult.SUCCESS;
        }else{
            return SDKResult.GENERIC_BAD_INPUT;
        }
    }

    public SDKResult unregisterAllAudio() {
        this.audioListeners.clear();
        return SDKResult.SUCCESS;
    }

    /**
     * Follows the same null and duplicate rules as register, for listeners of video frame data.
     */
    public SDKResult registerVideo(VideoListener listener) {
        if(listener != null) {
            this.videoListeners.add(listener);
            return SDKResult.SUCCESS;
        }else{
            return SDKResult.GENERIC_BAD_INPUT;
        }
    }

    public SDKResult unregisterVideo(VideoListener listener) {
        if(listener != null) {
            this.videoListeners.remove(listener);
            return SDKResult.SUCCESS;
        }else{
            return SDKResult.GENERIC_BAD_INPUT;
        }
    }

    public SDKResult unregisterAllVideo() {
        this.videoListeners.clear();
        return SDKResult.SUCCESS;
    }

    /**
     * Returns the same object the notify methods feed, so subscribers to it see every general
     * event that the callback listeners see.
     */
    public MoJoSDKReactiveListener getReactiveListener() {
        return reactiveListener;
    }

    public ForwardReactiveListener getForwardReactiveListener() {
        return forwardReactiveListener;
    }

    /**
     * Every paired notify method delivers to the reactive side first. If a callback throws, the
     * exception leaves forEach and the remaining listeners are skipped. A callback must not
     * register or unregister on the same set while it is being notified, since changing a HashSet
     * during forEach throws ConcurrentModificationException.
     */
    public void notifyOnMessage(Message message) {
        reactiveListener.notifyOnMessage(message);
        listeners.forEach(it -> it.onMessage(message));
    }

    public void notifyOnConnectionInfo(ConnectionInfo info) {
        reactiveListener.notifyOnConnectionInfo(info);
        listeners.forEach(it -> it.onConnectionInfo(info));
    }

    public void notifyOnLiveStreamInfo(LiveStreamInfo info) {
        reactiveListener.notifyOnLiveStreamInfo(info);
        listeners.forEach(it -> it.onStreamInfo(info));
    }

    public void notifyOnLiveTimeUpdate(Date date) {
        reactiveListener.notifyOnLiveTimeUpdate(date);
        listeners.forEach(it -> it.onLiveTimeUpdate(date));
    }

    public void notifyOnRecordTimeUpdate(Date date) {
        reactiveListener.notifyOnRecordTimeUpdate(date);
        listeners.forEach(it -> it.onRecordTimeUpdate(date));
    }

    /**
     * Passes the recorded file's URL and the boxed overtime flag through unchanged, so a null flag
     * reaches listeners as null.
     */
    public void noytifyOnVideoFileRecorded(URL url, Boolean overtime) {
        reactiveListener.notifyOnVideoFileRecorded(url,overtime);
        listeners.forEach(it -> it.onVideoFileRecorded(url,overtime));
    }

    public void notifyOnRecordSpaceInfo(RecordSpaceInfo info) {
        reactiveListener.notifyOnRecordSpaceInfo(info);
        listeners.forEach(it -> it.onRecordSpaceInfo(info));
    }

    public void notifyOnNewLiveProfileAdded(LiveProfile profile) {
        reactiveListener.notifyOnNewLiveProfileAdded(profile);
        listeners.forEach(it -> it.onNewLiveProfileAdded(profile));
    }

    public void notifyOnLiveProfileUpdated(LiveProfile profile) {
        reactiveListener.notifyOnLiveProfileUpdated(profile);
        listeners.forEach(it -> it.onLiveProfileUpdated(profile));
    }

    public void notifyOnLiveProfileSelected(LiveProfile profile) {
        reactiveListener.notifyOnLiveProfileSelected(profile);
        listeners.forEach(it -> it.onLiveProfileSelected(profile));
    }

    public void notifyOnLiveProfileRemoved(LiveProfile profile) {
        reactiveListener.notifyOnLiveProfileRemoved(profile);
        listeners.forEach(it -> it.onLiveProfileRemoved(profile));
    }

    public void notifyOnNewStoreProfileAdded(StoreProfile profile) {
        reactiveListener.notifyOnNewStoreProfileAdded(profile);
        listeners.forEach(it -> it.onNewStoreProfileAdded(profile));
    }

    public void notifyOnStoreProfileUpdated(StoreProfile profile) {
        reactiveListener.notifyOnStoreProfileUpdated(profile);
        listeners.forEach(it -> it.onStoreProfileUpdated(profile));
    }

    public void notifyOnStoreProfileSelected(StoreProfile profile) {
        reactiveListener.notifyOnStoreProfileSelected(profile);
        listeners.forEach(it -> it.onStoreProfileSelected(profile));
    }

    public void notifyOnStoreProfileRemoved(StoreProfile profile) {
        reactiveListener.notifyOnStoreProfileRemoved(profile);
        listeners.forEach(it -> it.onStoreProfileRemoved(profile));
    }

    public void notifyOnNewServerProfileAdded(ServerProfile profile) {
        reactiveListener.notifyOnNewServerProfileAdded(profile);
        listeners.forEach(it -> it.onNewServerProfileAdded(profile));
    }

    public void notifyOnServerProfileUpdated(ServerProfile profile) {
        reactiveListener.notifyOnServerProfileUpdated(profile);
        listeners.forEach(it -> it.onServerProfileUpdated(profile));
    }

    public void notifyOnServerProfileSelected(ServerProfile profile) {
        reactiveListener.notifyOnServerProfileSelected(profile);
        listeners.forEach(it -> it.onServerProfileSelected(profile));
    }

    public void notifyOnServerProfileRemoved(ServerProfile profile) {
        reactiveListener.notifyOnServerProfileRemoved(profile);
        listeners.forEach(it -> it.onServerProfileRemoved(profile));
    }

    public void notifyOnReloadConfiguration(SDKResult result) {
        reactiveListener.notifyOnReloadConfiguration(result);
        listeners.forEach(it -> it.onReloadConfiguration(result));
    }
    public void notifyOnConfigurationChange(Configuration configuration) {
        reactiveListener.notifyOnConfigurationChange(configuration);
        listeners.forEach(it -> it.onConfigurationChange(configuration));
    }

    /**
     * Start and stop carry no payload, so a method reference replaces the lambda used elsewhere.
     */
    public void notifyOnSDKStart() {
        reactiveListener.notifyOnSDKStart();
        listeners.forEach(MoJoSDKListener::onSDKStart);
    }

    public void notifyOnSDKStop() {
        reactiveListener.notifyOnSDKStop();
        listeners.forEach(MoJoSDKListener::onSDKStop);
    }

    public void notifyOnSurfaceCreated(SurfaceHolder surfaceHolder) {
        reactiveListener.notifyOnSurfaceCreated(surfaceHolder);
        listeners.forEach(it -> it.onSurfaceCreated(surfaceHolder));
    }

    public void notifyOnSurfaceChanged(SurfaceHolderInfo surfaceHolderInfo) {
        reactiveListener.notifyOnSurfaceChanged(surfaceHolderInfo);
        listeners.forEach(it -> it.onSurfaceChanged(surfaceHolderInfo));
    }

    public void notifyOnSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        reactiveListener.notifyOnSurfaceDestroyed(surfaceHolder);
        listeners.forEach(it -> it.onSurfaceDestroyed(surfaceHolder));
    }

    public void notifyOnLiveStateChange(LiveState liveState) {
        reactiveListener.notifyOnLiveStateChange(liveState);
        listeners.forEach(it -> it.onLiveStateChange(liveState));
    }

    public void notifyOnRecordStateChange(RecordState recordState) {
        reactiveListener.notifyOnRecordStateChange(recordState);
        listeners.forEach(it -> it.onRecordStateChange(recordState));
    }

    public void notifyOnForwardStateChange(ForwardState forwardState) {
        reactiveListener.notifyOnForwardStateChange(forwardState);
        listeners.forEach(it -> it.onForwardStateChange(forwardState));
    }

    public void notifyOnConnectionStateChange(ConnectionState connectionState) {
        reactiveListener.notifyOnConnectionStateChange(connectionState);
        listeners.forEach(it -> it.onConnectionStateChange(connectionState));
    }

    public void notifyOnConfigStateChange(ConfigState configState) {
        reactiveListener.notifyOnConfigStateChange(configState);
        listeners.forEach(it -> it.onConfigStateChange(configState));
    }

    public void notifyOnIntercomStateChange(IntercomState intercomState) {
        reactiveListener.notifyOnIntercomStateChange(intercomState);
        listeners.forEach(it -> it.onIntercomStateChange(intercomState));
    }

    public void notifyOnVideoCaptureStateChange(VideoCaptureState videoCaptureState) {
        reactiveListener.notifyOnVideoCaptureStateChange(videoCaptureState);
        listeners.forEach(it -> it.onVideoCaptureStateChange(videoCaptureState));
    }

    public void notifyOnAudioCaptureStateChange(AudioCaptureState audioCaptureState) {
        reactiveListener.notifyOnAudioCaptureStateChange(audioCaptureState);
        listeners.forEach(it -> it.onAudioCaptureStateChange(audioCaptureState));
    }

    /**
     * success is unboxed by the if below, so a null value throws before any listener is notified.
     */
    public void notifyOnSnapshotSaved(Boolean success, String path) {
        // Only a successful snapshot is written to the media store; on failure listeners are still
        // notified, with false.
        if(success) {
            // This is the album name used unless the app's package name qualifies for the
            // alternative below.
            String appName = "MoJoSDK";
            try {
                // Looks up this app's own package. If the lookup fails, the stack trace is printed
                // and the default album name is kept.
                PackageInfo m = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String pkg = m.packageName;
                // This is a case-sensitive substring test, so any package name containing
                // "mojopro" anywhere selects "MoJoPro".
                if(pkg.contains("mojopro")) {
                    appName = "MoJoPro";
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            ContentValues values = new ContentValues();
            // The image row points at the file on disk through the DATA column and is grouped
            // under appName as its bucket.
            values.put(MediaStore.Images.Media.DATA, path);
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, appName);
            // The display name is the text after the last slash. For example,
            // "/storage/x/snap_01.jpg" has its last slash at index 10 and yields "snap_01.jpg". A
            // path with no slash gives -1 + 1 = 0, so the whole string is used. path must be
            // non-null whenever success is true.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, path.substring(path.lastIndexOf("/") + 1));
            // The Uri returned for the new row is not kept.
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Listeners receive only the success flag, not the saved path.
        reactiveListener.notifyOnSnapshot(success);
        listeners.forEach(it -> it.onSnapshot(success));
    }

    /**
     * Forward-file events bypass the general reactive listener and the MoJoSDKListener set
     * entirely.
     */
    public void notifyOnFileProgress(ForwardFile file) {
        forwardReactiveListener.notifyOnFileProgress(file);
        forwardlisteners.forEach(it -> it.onFileProgress(file));
    }

    public void notifyOnFileSuccess (ForwardFile file) {
        forwardReactiveListener.notifyOnFileSuccess(file);
        forwardlisteners.forEach(it -> it.onFileSuccess(file));
    }

    public void notifyOnFileError (ForwardFile file) {
        forwardReactiveListener.notifyOnFileError(file);
        forwardlisteners.forEach(it -> it.onFileError(file));
    }

    public void notifyOnFileStateChange(ForwardFile file) {
        forwardReactiveListener.notifyOnFileStateChange(file);
        forwardlisteners.forEach(it -> it.onFileStateChange(file));
    }

    public void notifyOnFileAdd(ForwardFile file) {
        forwardReactiveListener.notifyOnFileAdd(file);
        forwardlisteners.forEach(it -> it.onFileAdd(file));
    }

    public void notifyOnFileRemove(ForwardFile file) {
        forwardReactiveListener.notifyOnFileRemove(file);
        forwardlisteners.forEach(it -> it.onFileRemove(file));
    }

    /**
     * Has no reactive counterpart. With no audio listeners registered, the PCM data is simply
     * dropped.
     */
    public void notifyOnAudioPcmInfo(PcmInfo audioInfo){
        audioListeners.forEach(it -> it.onAudioPcmInfo(audioInfo));
    }

    /**
     * Like audio, frame data goes only to the registered video listeners, with nothing sent to the
     * reactive side.
     */
    public void notifyOnVideoFrameInfo(final FrameInfo videoInfo){
        videoListeners.forEach(it -> it.onVideoFrameInfo(videoInfo));

    }

    public void notifyOnMissionsListChanged(Boolean missions) {
        reactiveListener.notifyOnMissionsListChanged(missions);
        listeners.forEach(it -> it.onMissionsListChanged(missions));
    }

    public void notifyOnMissionSelected(Boolean missionSelected) {
        reactiveListener.notifyOnMissionSelected(missionSelected);
        listeners.forEach(it -> it.onMissionSelected(missionSelected));
    }

    /**
     * The parameter shares its name with its type, so inside the lambda ONVIFInfo refers to the
     * parameter value.
     */
    public void notifyOnONVIFProbeMatches(ONVIFInfo ONVIFInfo) {
        reactiveListener.notifyOnONVIFProbeMatches(ONVIFInfo);
        listeners.forEach(it -> it.onONVIFProbeMatches(ONVIFInfo));
    }

    /**
     * The UUID string is forwarded as given, and notifyOnONVIFDisconnect below forwards it the
     * same way.
     */
    public void notifyOnONVIFConnect(String UUID) {
        reactiveListener.notifyOnONVIFConnect(UUID);
        listeners.forEach(it -> it.onONVIFConnect(UUID));
    }

    public void notifyOnONVIFDisconnect(String UUID) {
        reactiveListener.notifyOnONVIFDisconnect(UUID);
        listeners.forEach(it -> it.onONVIFDisconnect(UUID));
    }
}
