/*
 * Reactive form of the SDK's event callbacks. Each method exposes one kind of SDK event as an
 * RxJava Observable of that event's payload, so callers subscribe to it instead of implementing a
 * listener method. Events with no payload, such as SDK start and stop, use Empty, and state
 * changes carry the new enum value. Profile events come as added, removed, selected and updated
 * for each of the server, store and live profiles.
 */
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
import com.ralvevia.mojosdk.models.ONVIFInfo;
import com.ralvevia.mojosdk.models.RecordSpaceInfo;
import com.ralvevia.mojosdk.models.RecordedVideoFileInfo;
import com.ralvevia.mojosdk.models.SurfaceHolderInfo;
import com.ralvevia.mojosdk.utils.Empty;

import io.reactivex.Observable;

import java.util.Date;

public interface MoJoSDKReactiveListener {

  Observable<SDKResult> onReloadConfiguration();

  Observable<Configuration> onConfigurationChange();

  Observable<Empty> onSDKStop();

  Observable<Empty> onSDKStart();

  Observable<ONVIFInfo> onONVIFProbeMatches();

  /**
   * Elapsed recording time is carried as a Date, as in the callback form.
   */
  Observable<Date> onRecordTimeUpdate();

  Observable<RecordSpaceInfo> onRecordSpaceInfo();

  Observable<RecordState> onRecordStateChange();

  Observable<ConfigState> onConfigStateChange();

  Observable<Message> onMessage();

  Observable<LiveState> onLiveStateChange();

  Observable<Date> onLiveTimeUpdate();

  /**
   * Called onStreamInfo in the callback form.
   */
  Observable<LiveStreamInfo> onLiveStreamInfo();

  Observable<IntercomState> onIntercomStateChange();

  Observable<AudioCaptureState> onAudioCaptureStateChange();

  Observable<VideoCaptureState> onVideoCaptureStateChange();

  Observable<ConnectionInfo> onConnectionInfo();

  Observable<ConnectionState> onConnectionStateChange();

  /**
   * True when the snapshot was taken.
   */
  Observable<Boolean> onSnapshot();

  /**
   * The callback form takes a URL and a success flag; here both arrive as one
   * RecordedVideoFileInfo.
   */
  Observable<RecordedVideoFileInfo> onVideoFileRecorded();

  Observable<SurfaceHolder> onSurfaceCreated();

  Observable<SurfaceHolder> onSurfaceDestroyed();

  Observable<SurfaceHolderInfo> onSurfaceChanged();

  Observable<ServerProfile> onNewServerProfileAdded();

  Observable<StoreProfile> onNewStoreProfileAdded();

  Observable<LiveProfile> onNewLiveProfileAdded();

  Observable<ServerProfile> onServerProfileRemoved();

  Observable<StoreProfile> onStoreProfileRemoved();

  Observable<LiveProfile> onLiveProfileRemoved();

  Observable<ServerProfile> onServerProfileSelected();

  Observable<StoreProfile> onStoreProfileSelected();

  Observable<LiveProfile> onLiveProfileSelected();

  Observable<ServerProfile> onServerProfileUpdated();

  Observable<StoreProfile> onStoreProfileUpdated();

  Observable<LiveProfile> onLiveProfileUpdated();

  Observable<ForwardState> onForwardStateChange();

  /**
   * True when the mission set was selected successfully.
   */
  Observable<Boolean> onMissionSelected();

  /**
   * True when the missions list should be reloaded.
   */
  Observable<Boolean> onMissionsListChanged();
}
