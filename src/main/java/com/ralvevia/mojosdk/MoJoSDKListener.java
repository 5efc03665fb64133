package com.ralvevia.mojosdk;

import android.view.SurfaceHolder;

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
import com.ralvevia.mojosdk.models.SurfaceHolderInfo;

import java.net.URL;
import java.util.Date;

/**
 * Listener for MoJo SDK events
 */
public interface MoJoSDKListener {
   /**
    * Sent when updated ONVIF information is received.
    *
    * @param onvifInfo     ONVIF information.
    */
   void onONVIFProbeMatches(ONVIFInfo onvifInfo);

   /**
    * Sent when an ONVIF video stream has connected.
    *
    * @param mediaURI The URI of the video stream.
    */
   void onONVIFConnect(String mediaURI);

   /**
    * Sent when an ONVIF video stream has disconnected.
    *
    * @param mediaURI The URI of the video stream.
    */
   void onONVIFDisconnect(String mediaURI);

   /**
    * Sent when ONVIF stream data is received.
    *
    * @param onvifData The ONVIF data.
    */
   void onONVIFData(final ONVIFData onvifData);

   /**
    * Sent when a live profile has been added.
    *
    * @param liveProfile The live profile.
    */
   void onNewLiveProfileAdded(final LiveProfile liveProfile);

   /**
    * Sent when a store profile has been added.
    *
    * @param storeProfile The store profile.
    */
   void onNewStoreProfileAdded(final StoreProfile storeProfile);

   /**
    * Sent when a server profile has been added.
    *
    * @param serverProfile The server profile.
    */
   void onNewServerProfileAdded(final ServerProfile serverProfile);

   /**
    * Sent when a live profile has been updated.
    *
    * @param liveProfile The live profile.
    */
   void onLiveProfileUpdated(final LiveProfile liveProfile);

   /**
    * Sent when a store profile has been updated.
    *
    * @param storeProfile The store profile.
    */
   void onStoreProfileUpdated(final StoreProfile storeProfile);

   /**
    * Sent when a server profile has been updated.
    *
    * @param serverProfile The server profile.
    */
   void onServerProfileUpdated(final ServerProfile serverProfile);

   /**
    * Sent when a live profile has been selected.
    *
    * @param liveProfile The live profile.
    */
   void onLiveProfileSelected(final LiveProfile liveProfile);

   /**
    * Sent when a store profile has been selected.
    *
    * @param storeProfile The store profile.
    */
   void onStoreProfileSelected(final StoreProfile storeProfile);

   /**
    * Sent when a server profile has been selected.
    *
    * @param serverProfile The server profile.
    */
   void onServerProfileSelected(final ServerProfile serverProfile);

   /**
    * Sent when a live profile has been removed.
    *
    * @param liveProfile The live profile.
    */
   void onLiveProfileRemoved(final LiveProfile liveProfile);

   /**
    * Sent when a store profile has been removed.
    *
    * @param storeProfile The store profile.
    */
   void onStoreProfileRemoved(final StoreProfile storeProfile);

   /**
    * Sent when a server profile has been removed.
    *
    * @param serverProfile The server profile.
    */
   void onServerProfileRemoved(final ServerProfile serverProfile);

   /**
    * Sent when the configuration changes.
    *
    * @param configuration The current configuration.
    */
   void onConfigurationChange(final Configuration configuration);

   /**
    * Sent with the result of a configuration reload.
    */
   void onReloadConfiguration(final SDKResult reload);

   /**
    * Sent when the configuration state changes.
    *
    * @param configState The configuration state.
    */
   void onConfigStateChange(final ConfigState configState);

   /**
    * Sent when the connection state changes.
    *
    * @param connectionState The connection state.
    */
   void onConnectionStateChange(final ConnectionState connectionState);

   /**
    * Sent when connection information is available.
    *
    * @param connectionInfo The connection information.
    */
   void onConnectionInfo(final ConnectionInfo connectionInfo);

   /**
    * Sent when recording state changes.
    *
    * @param recordState The recording state.
    */
   void onRecordStateChange(final RecordState recordState);

   /**
    * Sent when the recording time has changed during recording.
    *
    * @param seconds The elapsed time.
    */
   void onRecordTimeUpdate(final Date seconds);

   /**
    * Sent when the live streaming state changes.
    *
    * @param liveState The live stream state.
    */
   void onLiveStateChange(final LiveState liveState);

   /**
    * Sent when the live streaming time changes during streaming.
    *
    * @param seconds The elapsed time.
    */
   void onLiveTimeUpdate(final Date seconds);

   /**
    * Sent when live streaming information is available.
    *
    * @param liveStreamInfo Live streaming information.
    */
   void onStreamInfo(final LiveStreamInfo liveStreamInfo);

   /**
    * Sent when an intercom audio state change occurs.
    *
    * @param intercomState The intercom audio state.
    */
   void onIntercomStateChange(final IntercomState intercomState);

   /**
    * Sent when a audio capture state change occurs.
    *
    * @param audioCaptureState The audio capture state.
    */
   void onAudioCaptureStateChange(final AudioCaptureState audioCaptureState);

   /**
    * Sent when a video capture state change occurs.
    *
    * @param videoCaptureState The video capture state.
    */
   void onVideoCaptureStateChange(final VideoCaptureState videoCaptureState);

   /**
    * Sent when SDK has started.
    */
   void onSDKStart();

   /**
    * Sent when SDK has stopped.
    */
   void onSDKStop();

   /**
    * Sent when text messages are received.
    *
    * @param text The text.
    */
   void onMessage(final Message text);

   /**
    * Sent when record space information is received.
    *
    * @param recordSpaceInfo The record space information.
    */
   void onRecordSpaceInfo(final RecordSpaceInfo recordSpaceInfo);

   /**
    * Sent when still image snapshot is taken.
    *
    * @param success true if the snapshot was successfully taken.
    */
   void onSnapshot(Boolean success);

   /**
    * Sent when a video file has been recorded and saved.
    *
    * @param fileURL The recorded video file.
    * @param success true if the recording succeeded.
    */
   void onVideoFileRecorded(URL fileURL, Boolean success);

   /**
    * Sent when there is a forward state change.
    *
    * @param forwardState The forward state.
    */
   void onForwardStateChange(final ForwardState forwardState);

   /**
    * Sent when a mission set is selected.
    * 
    * @param isSelected True if selected successfully.
    */
   void onMissionSelected(final boolean isSelected);

   /**
    * Sent when missions list will change.
    *
    * @param shouldChange True if missions should be reloaded.
    */
   void onMissionsListChanged(final boolean shouldChange);

   /**
    * Sent when camera preview changes such as when orientation changes.
    *
    * @param surfaceHolderInfo The surface holder information.
    */
   void onSurfaceChanged(SurfaceHolderInfo surfaceHolderInfo);

   /**
    * Sent when camera preview is created.
    *
    * @param surfaceHolder The surface holder.
    */
   void onSurfaceCreated(SurfaceHolder surfaceHolder);

   /**
    * Sent when camera preview is destroyed.
    *
    * @param surfaceHolder The surface holder.
    */
   void onSurfaceDestroyed(SurfaceHolder surfaceHolder);
}
