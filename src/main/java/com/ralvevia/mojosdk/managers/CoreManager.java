/*
 * Connects the Java side of the SDK to a native core library loaded as mojocore. The constructor
 * copies bundled configuration assets to disk. init then loads the library, initializes and starts
 * the core, and applies the application version and optional display name. Public methods forward
 * to private native methods and convert their integer codes through SDKResult.valueOfCore. The
 * on... methods, described as called from the C/C++ layer, turn events into emissions on RxJava
 * subjects that the rx accessors expose as Observables. The ONVIF probe state in onvifInfo is
 * created by init and then mutated by the probe callback.
 */
package com.ralvevia.mojosdk.managers;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.ralvevia.mojosdk.enums.MessageLevel;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.models.ConnectionInfo;
import com.ralvevia.mojosdk.models.CoreStatuses;
import com.ralvevia.mojosdk.models.DeviceInfo;
import com.ralvevia.mojosdk.models.ForwardFile;
import com.ralvevia.mojosdk.models.FrameInfo;
import com.ralvevia.mojosdk.models.LiveStreamInfo;
import com.ralvevia.mojosdk.models.Message;
import com.ralvevia.mojosdk.models.Mission;
import com.ralvevia.mojosdk.models.ONVIFData;
import com.ralvevia.mojosdk.models.ONVIFInfo;
import com.ralvevia.mojosdk.models.PcmInfo;
import com.ralvevia.mojosdk.models.RecordSpaceInfo;
import com.ralvevia.mojosdk.models.VideoInputConfiguration;
import com.ralvevia.mojosdk.utils.Logger;
import com.getkeepsafe.relinker.ReLinker;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The native library is loaded only inside init, so any native method called earlier, including
 * the static ones, can fail with UnsatisfiedLinkError unless the library was already loaded
 * elsewhere.
 */
public final class CoreManager {

    /**
     * Used by init to load the native library, and by the constructor for its application assets.
     */
    private Context context;
    /**
     * Supplies the configuration, temp and media directories handed to jniInit; the configuration
     * directory also receives the copied assets.
     */
    private PathManager pathManager;
    /**
     * Null until init runs past jniStart; from then on the single shared instance is mutated and
     * re-emitted by onONVIFProbeMatches.
     */
    private ONVIFInfo onvifInfo;

    /***********************
     * CALLBACKS & METHODS *
     ***********************/

    // core status update from C/C++ layer
    private BehaviorSubject<CoreStatuses> _onCoreStatusUpdate = BehaviorSubject.create();
    /**
     * Each accessor returns the subject itself typed as Observable, so callers only see the
     * subscribing side, while this class emits.
     */
    public Observable<CoreStatuses> rxOnCoreStatusUpdate() { return _onCoreStatusUpdate; }

    // backend connection information update from C/C++ layer
    private BehaviorSubject<ConnectionInfo> _onConnectionInfo = BehaviorSubject.create();
    /**
     * BehaviorSubject replays its latest value to each new subscriber, so a late subscriber still
     * learns the current connection state.
     */
    public Observable<ConnectionInfo> rxOnConnectionInfo() { return _onConnectionInfo; }

    // live stream information update from C/C++ layer
    private BehaviorSubject<LiveStreamInfo> _onLiveStreamInfo = BehaviorSubject.create();
    public Observable<LiveStreamInfo> rxOnLiveStreamInfo() { return _onLiveStreamInfo; }

    // forward queue: transfer progression update from C/C++ layer
    private PublishSubject<ForwardFile> _onForwardFileProgress = PublishSubject.create();
    /**
     * PublishSubject delivers only events emitted after subscription; progress reported before
     * subscribing is lost.
     */
    public Observable<ForwardFile> rxOnForwardFileProgress() { return _onForwardFileProgress; }

    // forward queue: file transfer success from C/C++ layer
    private PublishSubject<ForwardFile> _onForwardFileSuccess = PublishSubject.create();
    public Observable<ForwardFile> rxOnForwardFileSuccess() { return _onForwardFileSuccess; }

    // forward queue: file error update from C/C++ layer
    private PublishSubject<ForwardFile> _onForwardFileError = PublishSubject.create();
    public Observable<ForwardFile> rxOnForwardFileError() { return _onForwardFileError; }

    // forward queue: file state update from C/C++ layer
    private BehaviorSubject<ForwardFile> _onForwardFileStateChange = BehaviorSubject.create();
    public Observable<ForwardFile> rxOnForwardFileStateChange() { return _onForwardFileStateChange; }

    // forward queue: new file add update from C/C++ layer
    private PublishSubject<ForwardFile> _onForwardFileAdd = PublishSubject.create();
    public Observable<ForwardFile> rxOnForwardFileAdd() { return _onForwardFileAdd; }

    // forward queue: file remove update from C/C++ layer
    private PublishSubject<ForwardFile> _onForwardFileRemove = PublishSubject.create();
    public Observable<ForwardFile> rxOnForwardFileRemove() { return _onForwardFileRemove; }

    // calibration end from C/C++ layer
    private PublishSubject<SDKResult> _onCalibrationEnd = PublishSubject.create();
    public Observable<SDKResult> rxOnCalibrationEnd() { return _onCalibrationEnd; }

    // json message from C/C++ layer
    private BehaviorSubject<Message> _onMessage = BehaviorSubject.create();
    /**
     * A new subscriber immediately receives the last message, which may be old.
     */
    public Observable<Message> rxOnMessage() { return _onMessage; }

    // available record information from C/C++ layer
    private BehaviorSubject<RecordSpaceInfo> _onRecordSpaceInfo = BehaviorSubject.create();
    public Observable<RecordSpaceInfo> rxOnRecordSpaceInfo() { return _onRecordSpaceInfo; }

    // video input configuration update from C/C++ layer
    private BehaviorSubject<Boolean> _onVideoInputConfigUpdate = BehaviorSubject.create();
    public Observable<Boolean> rxOnVideoInputConfigUpdate() { return _onVideoInputConfigUpdate; }

    // native record stop from C/C++ layer
    private PublishSubject<Boolean> _onNativeRecordStop = PublishSubject.create();
    public Observable<Boolean> rxOnNativeRecordStop() { return _onNativeRecordStop; }

    // C/C++ layer reload config
    private PublishSubject<SDKResult> _onReloadConfig = PublishSubject.create();
    public Observable<SDKResult> rxOnReloadConfig() { return _onReloadConfig; }

    // C/C++ layer set item
    private PublishSubject<SDKResult> _onSetItem = PublishSubject.create();
    public Observable<SDKResult> rxOnSetItem() { return _onSetItem; }

    // C/C++ layer add item
    private PublishSubject<SDKResult> _onAddItem = PublishSubject.create();
    public Observable<SDKResult> rxOnAddItem() { return _onAddItem; }

    // C/C++ layer add or set item
    private PublishSubject<SDKResult> _onAddOrSetItem = PublishSubject.create();
    public Observable<SDKResult> rxOnAddOrSetItem() { return _onAddOrSetItem; }

    // C/C++ layer remove item
    private PublishSubject<SDKResult> _onRemoveItem = PublishSubject.create();
    public Observable<SDKResult> rxOnRemoveItem() { return _onRemoveItem; }

    //available record time reported by the core
    private PublishSubject<Date> _onRecordTimeInfo = PublishSubject.create();
    /**
     * Fed by onRecordTimeInfo; as a publish subject it holds no value for late subscribers.
     */
    public Observable<Date> rxOnRecordTimeInfo() { return _onRecordTimeInfo; }

    //live record time information reported by the core
    private PublishSubject<Date> _onLiveTimeInfo = PublishSubject.create();
    public Observable<Date> rxOnLiveTimeInfo() { return _onLiveTimeInfo; }

    // C/C++ layer mission selected
    private PublishSubject<Boolean> _onMissionSelected = PublishSubject.create();
    public Observable<Boolean> rxOnMissionSelected() { return _onMissionSelected; }

    // C/C++ layer missions list changed
    private PublishSubject<Boolean> _onMissionsListChanged = PublishSubject.create();
    public Observable<Boolean> rxOnMissionsListChanged() { return _onMissionsListChanged; }

    // ONVIF probe matches
    private BehaviorSubject<ONVIFInfo> _onONVIFProbeMatches = BehaviorSubject.create();
    /**
     * Replays the shared onvifInfo instance, so every emission is the same object reference.
     */
    public Observable<ONVIFInfo> rxOnONVIFProbeMatches() { return _onONVIFProbeMatches; }

    // ONVIF connect
    private BehaviorSubject<String> _onONVIFConnect = BehaviorSubject.create();
    public Observable<String> rxOnONVIFConnect() { return _onONVIFConnect; }

    // ONVIF disconnect
    private BehaviorSubject<String> _onONVIFDisconnect = BehaviorSubject.create();
    public Observable<String> rxOnONVIFDisconnect() { return _onONVIFDisconnect; }

    // ONVIF data
    private BehaviorSubject<ONVIFData> _onONVIFData = BehaviorSubject.create();
    /**
     * A late subscriber immediately receives the last pushed frame.
     */
    public Observable<ONVIFData> rxOnONVIFData() { return _onONVIFData; }

    /***************************
     * PUBLIC FEATURES METHODS *
     ***************************/

    // constructor
    public CoreManager(Context context, PathManager pathManager) {
        this.context = context;
        this.pathManager = pathManager;
        // Runs at construction, before init, so the configuration directory passed to jniInit
        // already holds the copied asset files.
        this.createApplicationFiles(this.context, this.pathManager.configurationDirPath);
    }

    /**
     * Steps run in a fixed order: library load, jniInit with the PathManager directories,
     * jniStart, then version, then optional display name.
     */
    public SDKResult init(String licenseKey, String applicationVersion, String applicationDisplayName) {
        // load libraries
        loadCoreLibraries(this.context);

        // initialize core
        int coreResult = this.jniInit(licenseKey,
                this.pathManager.configurationDirPath,
                this.pathManager.tempDirPath,
                this.pathManager.mediaDirPath);

        // A non-zero code from jniInit returns before jniStart is attempted, mapped to its
        // SDKResult.
        if (coreResult != 0) {
            return SDKResult.valueOfCore(coreResult);
        }

        // start core
        coreResult = this.jniStart();

        // A non-zero start code returns before any version is set, leaving onvifInfo unassigned.
        if (coreResult != 0) {
            return SDKResult.valueOfCore(coreResult);
        }

        // init SDKResult
        SDKResult result = SDKResult.GENERIC_ERROR;

        // set application version
        if (applicationVersion != null) {
            // result starts as GENERIC_ERROR, so a null applicationVersion falls straight through
            // to the fallback below.
            result = this.setApplicationVersion(applicationVersion);
        }

        //if the application version fails take a dummy one
        if (result != SDKResult.SUCCESS) {
            // Reached when the version was null, failed the length or character check, or was
            // rejected by the core; the literal passes both checks (5 characters, digits and
            // dots).
            result = this.setApplicationVersion("1.1.4");
        }

        // set optional application display name
        if (result == SDKResult.SUCCESS && applicationDisplayName != null) {
            // The display name is applied only after a version was accepted, and its result
            // replaces the version result; with a null name the version result is returned.
            result = setApplicationDisplayName(applicationDisplayName);
        }

        //initialize ONVIFInfo structure
        this.onvifInfo = new ONVIFInfo();

        // onvifInfo is assigned even when the version or display name failed, but never when
        // jniInit or jniStart failed, so onONVIFProbeMatches needs a started core.
        return result;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of stream; closing both streams is
     * left to the caller.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }

    /**
     * Copies each root-level asset whose name ends in json or conf into configurationDirPath; an
     * existing file of the same name is overwritten because FileOutputStream truncates it.
     */
    private void createApplicationFiles(Context context, String configurationDirPath) {
        AssetManager assetManager = context.getApplicationContext().getAssets();
        if (assetManager == null) {
            Logger.e(this, "Can not get AssetManager");
            return;
        }

        String[] files = null;
        try {
            // Listing with an empty path returns only the asset root; a listing failure aborts the
            // whole copy.
            files = assetManager.list("");
        } catch (IOException e) {
            Logger.e(this, "Failed to get asset file list: " + e.getMessage());
            return;
        }
        for(String fileName : files) {
            // The suffix test has no leading dot, so settings.json and app.conf match, as would
            // any name merely ending in those letters.
            if (fileName.endsWith("json") || fileName.endsWith("conf")) {
                try {
                    InputStream in = assetManager.open(fileName);
                    // The target directory must already exist, otherwise FileOutputStream throws;
                    // the error is logged and the loop continues with the next asset.
                    File outFile = new File(configurationDirPath, fileName);
                    OutputStream out = new FileOutputStream(outFile);
                    copyFile(in, out);
                    in.close();
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    Logger.e(this, "Failed to copy asset file: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Tries the system loader first and retries through ReLinker with the given context only when
     * that throws UnsatisfiedLinkError.
     */
    private static void loadCoreLibraries(Context context) {
        try {
            System.loadLibrary("mojocore");
        }
        catch (UnsatisfiedLinkError e) {
            ReLinker.loadLibrary(context, "mojocore");
        }
    }

    public void onCoreStatusUpdate(final CoreStatuses coreStatuses) {
        // The latest CoreStatuses is replayed to any later subscriber.
        _onCoreStatusUpdate.onNext(coreStatuses);
    }

    public void onLinkDisappear() {
        // getConnectionInfo already emits the fetched value once, so this onNext delivers the same
        // object a second time.
        ConnectionInfo connectionInfo = getConnectionInfo();
        _onConnectionInfo.onNext(connectionInfo);
    }

    public void onNewLink() {
        // Same path as onLinkDisappear; subscribers can tell a new link from a lost one only
        // through the fetched ConnectionInfo content.
        ConnectionInfo connectionInfo = getConnectionInfo();
        _onConnectionInfo.onNext(connectionInfo);
    }

    public void onLiveStreamInfo(int width, int height, String url) {
        // Wraps the three values into one LiveStreamInfo that becomes the replayed current stream
        // description.
        LiveStreamInfo liveStreamInfo = new LiveStreamInfo(width, height, url);
        _onLiveStreamInfo.onNext(liveStreamInfo);
    }

    public void onProgressUpdate(ForwardFile forwardFile, int value) {
        // Only the ForwardFile is emitted; the value argument is not part of the emission.
        _onForwardFileProgress.onNext(forwardFile);
    }

    public void onFileSuccess(ForwardFile src, ForwardFile dst) {
        // Emits src only; dst is not passed on.
        _onForwardFileSuccess.onNext(src);
    }

    public void onFileError(ForwardFile src, ForwardFile dst) {
        // Emits src only, as onFileSuccess does; dst is not passed on.
        _onForwardFileError.onNext(src);
    }

    public void onFileStateChange(ForwardFile forwardFile) {
        // A late subscriber gets only the last file whose state changed, not a full list.
        _onForwardFileStateChange.onNext(forwardFile);
    }

    public void onFileAdd(ForwardFile forwardFile) {
        _onForwardFileAdd.onNext(forwardFile);
    }

    public void onFileRemove(ForwardFile forwardFile) {
        _onForwardFileRemove.onNext(forwardFile);
    }

    public void onCalibrationEnd(int value) {
        // Maps the core's integer code to SDKResult before emitting, the same conversion used by
        // the other int callbacks below.
        SDKResult result = SDKResult.valueOfCore(value);
        _onCalibrationEnd.onNext(result);
    }

    /**
     * Splits messages in two. The recording-space labels become RecordSpaceInfo on
     * rxOnRecordSpaceInfo, and every other label becomes a Message on rxOnMessage, with parsed
     * JSON when possible.
     */
    public void onMessage(String label, MessageLevel level, String info) {
        Message message = null;
        JSONObject infoJson = null;
        if (info != null){
            try {
                // Parsing happens before the label check, so invalid JSON on a recording label
                // produces a plain Message instead of RecordSpaceInfo.
                infoJson = new JSONObject(info);
                if(label.equals("awappsdk_recording") || label.equals("awappsdk_live_record_in_progress")){
                    // optLong and optInt return 0 for missing keys. time is in seconds and scaled
                    // to milliseconds: 3600 becomes 3600000 ms, a Date one hour after the epoch.
                    long timeLong = infoJson.optLong("time");
                    Date timeRemainingRecord = new Date(timeLong * 1000);
                    Integer sizeRemainingRecord = infoJson.optInt("size");
                    Integer percentRemainingRecord = infoJson.optInt("percent");
                    RecordSpaceInfo recordSpaceInfo = new RecordSpaceInfo(timeRemainingRecord,sizeRemainingRecord, percentRemainingRecord);
                    _onRecordSpaceInfo.onNext(recordSpaceInfo);
                    // Recording-space labels never reach rxOnMessage because message stays null.
                    message = null;
                }else {
                    message = new Message(label, level, infoJson);
                }
            }catch (JSONException e){
                e.printStackTrace();
                Logger.e(this, "onMessage: invalid JSON");
                // Invalid JSON still produces a Message, only without the info payload.
                message = new Message(label, level);
            }
        } else {
            message = new Message(label, level);
        }
        if(message != null) {
            _onMessage.onNext(message);
        }
    }

    public void onVideoInputConfigUpdate() {
        // Emits a constant true; subscribers learn only that an update happened and must read the
        // configuration themselves.
        _onVideoInputConfigUpdate.onNext(true);
    }

    public void onNativeRecordStop() {
        _onNativeRecordStop.onNext(true);
    }

    public void onReloadConfig(int value) {
        SDKResult result = SDKResult.valueOfCore(value);
        _onReloadConfig.onNext(result);
    }

    public void onSetItem(int value) {
        SDKResult result = SDKResult.valueOfCore(value);
        _onSetItem.onNext(result);
    }

    public void onAddItem(int value) {
        SDKResult result = SDKResult.valueOfCore(value);
        _onAddItem.onNext(result);
    }

    public void onAddOrSetItem(int value) {
        SDKResult result = SDKResult.valueOfCore(value);
        _onAddOrSetItem.onNext(result);
    }

    public void onRemoveItem(int value) {
        SDKResult result = SDKResult.valueOfCore(value);
        _onRemoveItem.onNext(result);
    }

    public void onRecordTimeInfo(int timeInfo) {
        // The int is used directly as milliseconds since the epoch, without the seconds scaling
        // done in onMessage.
        Date recordTime = new Date(timeInfo);
        _onRecordTimeInfo.onNext(recordTime);
    }

    public void onLiveTimeInfo(int timeInfo) {
        // Same conversion as onRecordTimeInfo: the int is taken as milliseconds since the epoch.
        Date liveTime = new Date(timeInfo);
        _onLiveTimeInfo.onNext(liveTime);
    }

    public void onMissionSelected(boolean valid) {
        // Logs at debug level and forwards the flag unchanged.
        Logger.d(this, "Mission is selected : " + valid);
        _onMissionSelected.onNext(valid);
    }

    public void onMissionsListChanged(boolean valid) {
        Logger.d(this, "Mission list changed is valid : " + valid);
        _onMissionsListChanged.onNext(valid);
    }

    /**
     * Accumulates resolutions per device in the shared onvifInfo. A new name replaces the
     * endpoint, the name and the resolution list, and each width x height pair is then kept once.
     */
    public void onONVIFProbeMatches(String endpoint, String name, int width, int height) {
        //Information should be different from previous
        boolean result = true;
        // Only the name is compared, so a device reporting the same name under another endpoint
        // keeps the earlier endpoint.
        if (!onvifInfo.getName().equals(name)){
            onvifInfo.setEndpoint(endpoint);
            onvifInfo.setName(name);
            onvifInfo.setResolution(new LinkedList<String>());
            onvifInfo.getResolution().add(width + "x" + height);
        }

        // Duplicate check: if 1920x1080 is already listed, result becomes false. After a name
        // change the list already holds the new pair, so it is not added twice.
        for (int i =0; i < onvifInfo.getResolution().size(); i++){
            if (onvifInfo.getResolution().get(i).equals(width + "x" + height)){
                result = false;
            }
        }

        if (result){
            onvifInfo.getResolution().add(width + "x" + height);
        }

         // Emits on every probe match, even when nothing changed, and always the same mutable
         // instance, so earlier subscribers also see later mutations.
         _onONVIFProbeMatches.onNext(onvifInfo);
}


    public void onONVIFConnect(String endpoint) {
        Logger.d(this, "ONVIF Connect Endpoint: " + endpoint);
        _onONVIFConnect.onNext(endpoint);
    }

    public void onONVIFDisconnect(String endpoint) {
        Logger.d(this, "ONVIF Disconnect Endpoint: " + endpoint);
        _onONVIFDisconnect.onNext(endpoint);
    }

    public void onONVIFPushData(byte[] data, int width, int height, int stride) {
        // Passes the frame buffer and its geometry through unchanged, with stride kept separate
        // from width.
        ONVIFData onvifData = new ONVIFData(data, width, height, stride);
        _onONVIFData.onNext(onvifData);
    }

    /*************************
     * CORE INTERFACE ACCESS *
     *************************/

    public static String getCoreVersion() {
        // Static, so it needs no instance, but the native library must already be loaded.
        return jniGetVersion();
    }

    // close core access
    public SDKResult close() {
        // stop core
        int coreResult = jniStop();
        // A stop failure is only logged; close is still attempted, and only its code is returned.
        if (coreResult != 0) {
            Logger.e(this, "Can not stop core (reason: " + coreResult + ")");
        }

        // close core
        coreResult = jniClose();
        if (coreResult != 0) {
            Logger.e(this, "Can not close core (reason: " + coreResult + ")");
        }

        return SDKResult.valueOfCore(coreResult);
    }

    public CoreStatuses getStatus() {
        return jniGetStatus();
    }

    public SDKResult setMediaPath(String mediaDir) {
        return SDKResult.valueOfCore(jniSetMediaPath(mediaDir));
    }

    /** return live time info */
    public int getLiveTimeInfo() {
        return jniGetLiveTimeInfo();
    }

    /** return record time info */
    public int getRecordTimeInfo() {
        return jniGetRecordTimeInfo();
    }

    public ConnectionInfo getConnectionInfo() {
        // Besides returning the core's connection info, pushes it to rxOnConnectionInfo, so every
        // call of this getter also notifies subscribers.
        ConnectionInfo connectionInfo = jniGetConnectionInfo();
        _onConnectionInfo.onNext(connectionInfo);
        return connectionInfo;
    }

    public int coreInBackground() {
        // Returns the raw core int, not an SDKResult.
        return jniCoreInBackground();
    }

    public int coreInForeground() {
        // Returns the raw core int, not an SDKResult, like coreInBackground.
        return jniCoreInForeground();
    }

    public SDKResult setAvailableNetwork(String interfaceName, long id, int route) {
        // Rejects a null name, a name shorter than 3 characters, or an id of 0 before reaching the
        // core; for example wlan0 with id 5 passes.
        if(interfaceName == null || interfaceName.length() < 3 || id == 0){
            Logger.e(this, "Display name length is not supported");
            return SDKResult.GENERIC_VALIDATION_FAILED;
        }
        SDKResult networkResult = SDKResult.valueOfCore(jniSetAvailableNetwork(interfaceName, id, route));
        // Logs the outcome at error level whether or not it succeeded.
        Logger.e(this, "requestNetwork set Available network: " + networkResult);
        return networkResult;
    }

    public SDKResult removeNetwork(String interfaceName, int route) {
        // Same name check as setAvailableNetwork, without the id test.
        if(interfaceName == null || interfaceName.length() < 3){
            Logger.e(this, "interface name length is not supported");
            return SDKResult.GENERIC_VALIDATION_FAILED;
        }
        return SDKResult.valueOfCore(jniRemoveNetwork(interfaceName, route));
    }

    private SDKResult setApplicationVersion(String applicationVersion) {
        // Accepts 3 to 15 characters. The regex below then allows only letters, digits, dot and
        // hyphen, so 2.10.3 passes and 2.0 beta fails on the space.
        if(applicationVersion == null || applicationVersion.length() < 3 || applicationVersion.length() > 15){
            Logger.e(this, "Display name length is not supported");
            return SDKResult.GENERIC_VALIDATION_FAILED;
        }

        String regex = "[A-Za-z0-9.-]+"; // we add the characters that we want to keep (A-Z, 0-9, . and -).
        if(!applicationVersion.matches(regex)){
            Logger.e(this, "Characters of display are not supported");
            return SDKResult.GENERIC_VALIDATION_FAILED;
        }

        return SDKResult.valueOfCore(jniSetApplicationVersion(applicationVersion));
    }

    /**
     * Converts the coordinates to strings, leaving them null when unavailable, and sends the core
     * only the value fields of the level enums.
     */
    public SDKResult setDeviceInfo(DeviceInfo deviceInfo) {
        String sLatitude = null;
        String sLongitude = null;
        try {
            // A NullPointerException while reading the coordinates is caught. If latitude fails
            // both strings stay null; if only longitude fails, latitude is kept.
            sLatitude = Double.toString(deviceInfo.locationLatitude);
            sLongitude = Double.toString(deviceInfo.locationLongitude);
        } catch (NullPointerException n) {
            // The stack trace is printed only when the status claims a valid location; otherwise
            // the failure is silent.
            if (deviceInfo.locationStatus == DeviceInfo.LocationStatus.VALID){
                n.printStackTrace();
            }
        }
        // External storage goes to the core as a boolean that is true only when its level value
        // exceeds UNKNOWN's value.
        return SDKResult.valueOfCore(jniSetAppInfo(deviceInfo.locationStatus,
                                                   sLatitude,
                                                   sLongitude,
                                                   deviceInfo.cellularType.value,
                                                   deviceInfo.batteryLevel.value,
                                                   deviceInfo.internalStorageLevel.value,
                                                   (deviceInfo.externalStorageLevel.value > DeviceInfo.DiskSpaceLevel.UNKNOWN.value)
                                                   ));
    }

    public SDKResult setApplicationDisplayName(String applicationDisplayName) {
        // Allows 3 to 12 characters from letters, digits, dot, underscore, space and hyphen. Field
        // Cam_2 (11 characters) passes; any 13-character name fails before the regex.
        if(applicationDisplayName == null || applicationDisplayName.length() < 3 || applicationDisplayName.length() > 12){
            Logger.e(this, "Display name length is not supported");
            return SDKResult.GENERIC_VALIDATION_FAILED;
        }

        String regex = "[A-Za-z0-9\\._ -]+"; // we add the characters that we want to keep (A-Z, 0-9, ., _, space and -).
        if(!applicationDisplayName.matches(regex)){
            Logger.e(this, "Characters of display are not supported");
            return SDKResult.GENERIC_VALIDATION_FAILED;
        }

        return SDKResult.valueOfCore(jniSetApplicationDisplayName(applicationDisplayName));
    }

    /**
     * This method reloads the configuration file in memory.
     * The result is reported through rxOnReloadConfig.
     */
    public SDKResult reloadConfig() {
        return SDKResult.valueOfCore(jniReloadConfig());
    }


    /**
     * This method set value of an item given by its path.
     * This method can support Integer, String or Boolean; any other value is an invalid argument.
     * At the end of the set of one item, a call back will notify using rxOnSetItem if the value has been set.
     * Once the set has been done, the configuration need to be reload using reloadConfig.
     * */
    public SDKResult setItemConfig(String path, Object value) {
        // Dispatch by runtime type: a Long, a Double or a null value matches no branch and returns
        // CORE_INVALID_ARGUMENT without calling the core.
        if (value instanceof Integer) {
            return SDKResult.valueOfCore(jniSetOneItemConfigInt(path, (Integer) value));
        } else if (value instanceof String) {
            return SDKResult.valueOfCore(jniSetOneItemConfigString(path, value.toString()));
        } else if (value instanceof Boolean) {
            return SDKResult.valueOfCore(jniSetOneItemConfigBoolean(path, (Boolean) value));
        } else {
            return SDKResult.CORE_INVALID_ARGUMENT;
        }
    }


    /**
     * This method set value of all items given by a settings string.
     * Once the set has been done, the configuration need to be reload using reloadConfig.
     * */
    public SDKResult setItemsConfig(String settings) {
        return SDKResult.valueOfCore(jniSetItemsConfig(settings));
    }

    /**
     * This method adds or sets the values of the config item given by its path.
     * A null value is sent as an empty string.
     * At the end of the set, a call back will notify using rxOnAddOrSetItem if the value has been added.
     * Once the set has been done, the configuration need to be reload using reloadConfig.
     * */
    public SDKResult setItemsConfig(String path, String values) {
        // A null values string is replaced by an empty string before the native call.
        return SDKResult.valueOfCore(jniAddOrSetItemsConfig(path, (values != null) ? values : ""));
    }

    /**
     * This method adds or sets the values of the config item given by its path.
     * At the end of the set, a call back will notify using rxOnAddOrSetItem if the value has been added.
     * Once the set has been done, the configuration need to be reload using reloadConfig.
     */
    public SDKResult addItemsConfig(String path, String values) {
        // Uses the same native add-or-set call as setItemsConfig(path, values), but passes values
        // through unchanged, null included.
        return SDKResult.valueOfCore(jniAddOrSetItemsConfig(path, values));
    }

    /**
     * This method remove one value from an array in the config.
     * At the end of the removal, a call back will notify using rxOnRemoveItem if the value has been removed.
     * Once the set has been done, the configuration need to be reload using reloadConfig.
     * */
    public SDKResult removeItemsConfig(String parameters, String item) {
        return SDKResult.valueOfCore(jniRemoveItemsConfig(parameters, item));
    }

    /**
     * This method allows to push directly the YUV frame to the specific AW_VIDEO input. This AW_VIDEO input needs
     * to have been registered into the sdk before.
     * */
    public SDKResult pushYuvFrame(String path, FrameInfo frameInfo) {
        return SDKResult.valueOfCore(jniPushYuvFrame(path, frameInfo));
    }

    /**
     * This method allows pushing PCM data for live or for record.
     */
    public SDKResult pushPcmData(PcmInfo pcmInfo) {
        return SDKResult.valueOfCore(jniPushPcmData(pcmInfo));
    }

    /**
     * This method gets the current active video input.
     * */
    public String getCurrentVideoInput() {
        return jniGetCurrentVideoInput();
    }

    /**
     * This method allows switching the current active video input to the one provided.
     * */
    public SDKResult switchVideoInput(String name) {
        return SDKResult.valueOfCore(jniSwitchVideoInput(name));
    }

    /**
     * This method gets the registered video input list.
     * */
    public List<String> getVideoInputList(){
        ArrayList<String> videoInputVectorList= new ArrayList<>();
        // getNbVideoInput is queried again on each iteration, so each pass makes a native call;
        // indexes run from 0 to the count minus one.
        for (int i=0; i<getNbVideoInput(); i++ ){
            videoInputVectorList.add(getVideoInputAtIndex(i));
        }
        return videoInputVectorList;
    }

    /**
     * This method gets the number of registered video inputs.
     * */
    public int getNbVideoInput(){
        return jniGetNbVideoInput();
    }

    public String getVideoInputAtIndex(int index){
        return jniGetVideoInputAtIndex(index);
    }


    /**
     * This method adds the given video input into the video input array used by the record and live manager.
     * */
    public SDKResult registerVideoInput(String name,
                                        String description,
                                        List<VideoInputConfiguration> lowConfArray,
                                        List<VideoInputConfiguration> highConfArray) {
        // Both lists must be non-null; their sizes are passed next to the arrays, and an empty
        // list gives a zero-length array and size 0.
        VideoInputConfiguration[] lowConfArrayNative= lowConfArray.toArray(new VideoInputConfiguration[lowConfArray.size()]);
        VideoInputConfiguration[] highConfArrayNative= highConfArray.toArray(new VideoInputConfiguration[highConfArray.size()]);

        return  SDKResult.valueOfCore(jniAddVideoInput(name,
                description,
                lowConfArray.size(),
                lowConfArrayNative,
                highConfArray.size(),
                highConfArrayNative
               ));
    }

    /**
     * This method unregister a video input from the sdk.
     * */
    public SDKResult removeVideoInput(String name) {
        return SDKResult.valueOfCore(jniRemoveVideoInput(name));
    }

    public boolean canGetConfForLive(String videoInput, String quality, String codecType){
        return jniCanGetConfForLive(videoInput,quality,codecType);
    }

    public VideoInputConfiguration getConfForLive(String videoInput){
        // Logs through android.util.Log under the CONFIGURATION tag rather than through Logger.
        Log.d("CONFIGURATION","getConfForLive: try");
        return jniGetConfForLive(videoInput);
    }

    public boolean canGetConfForNativeRecord(String videoInput, String quality, String codecType, String model){
        return jniCanGetConfForNativeRecord(videoInput,quality,codecType,model);
    }

    public VideoInputConfiguration getConfForNativeRecord(String videoInput){
        return jniGetConfForNativeRecord(videoInput);
    }

    public boolean canGetConfForAWRecord(String videoInput, String quality, String codecType, String model){
        return jniCanGetConfForAWRecord(videoInput,quality,codecType,model);
    }

    public VideoInputConfiguration getConfForAWRecord(String videoInput){
        return jniGetConfForAWRecord(videoInput);
    }

    public SDKResult startLive(){
        return SDKResult.valueOfCore(jniStartLive());
    }

    public SDKResult stopLive(){
        return SDKResult.valueOfCore(jniStopLive());
    }

    public SDKResult startRecord(String name, boolean batch){
        return SDKResult.valueOfCore(jniStartRecord(name, batch));
    }

    public SDKResult startRecordInMediaPath(String name, boolean batch){
        return SDKResult.valueOfCore(jniStartRecordInMediaPath(name, batch));
    }

    public SDKResult pauseRecord(){
        return SDKResult.valueOfCore(jniPauseRecord());
    }

    public SDKResult resumeRecord(){
        return SDKResult.valueOfCore(jniResumeRecord());
    }

    public SDKResult stopRecord(){
        return SDKResult.valueOfCore(jniStopRecord());
    }


    /***********************
     * FORWARD QUEUE STUFF *
     ***********************/

    public List<ForwardFile> getForwardFileList() {
        // Arrays.asList wraps the native array in a fixed-size list; add or remove on it throws
        // UnsupportedOperationException, and later queue changes are not reflected.
        return Arrays.asList(jniForwardQueueGetList());
    }

    public SDKResult addForwardFile(ForwardFile forwardFile) {
        // forwardFile.file must be non-null; the core receives the bare name and absolute path
        // plus the object's id and priority.
        return SDKResult.valueOfCore(jniForwardQueueAddFile(forwardFile.file.getName(), forwardFile.file.getAbsolutePath(), forwardFile.id, forwardFile.priority));
    }

    public SDKResult removeForwardFile(ForwardFile forwardFile) {
        // The queue is addressed by id only; other fields of the argument are not sent.
        return SDKResult.valueOfCore(jniForwardQueueRemoveFile(forwardFile.id));
    }

    public SDKResult updatePriorityForwardFile(ForwardFile forwardFile) {
        // Sends the priority currently stored on the object, so the field has to be changed before
        // calling.
        return SDKResult.valueOfCore(jniForwardQueueUpdatePriorityFile(forwardFile.id, forwardFile.priority));
    }

    public SDKResult stopForwardQueue() {
        return SDKResult.valueOfCore(jniForwardQueueStop());
    }

    public SDKResult pauseForwardQueue() {
        return SDKResult.valueOfCore(jniForwardQueuePause());
    }

    public SDKResult resumeForwardQueue() {
        return SDKResult.valueOfCore(jniForwardQueueResume());
    }

    public boolean canPauseForwardFile(ForwardFile forwardFile) {
        // A query only; pauseForwardFile does not call it.
        return jniForwardQueueCanPauseFile(forwardFile.id);
    }

    public SDKResult pauseForwardFile(ForwardFile forwardFile) {
        return SDKResult.valueOfCore(jniForwardQueuePauseFile(forwardFile.id));
    }

    public boolean canResumeForwardFile(ForwardFile forwardFile) {
        return jniForwardQueueCanResumeFile(forwardFile.id);
    }

    public SDKResult resumeForwardFile(ForwardFile forwardFile) {
        return SDKResult.valueOfCore(jniForwardQueueResumeFile(forwardFile.id));
    }

    public boolean canRetryForwardFile(ForwardFile forwardFile) {
        return jniForwardQueueCanRetryFile(forwardFile.id);
    }

    public SDKResult retryForwardFile(ForwardFile forwardFile) {
        return SDKResult.valueOfCore(jniForwardQueueRetryFile(forwardFile.id));
    }



    /*********************
     * TRANSFER INTERFACE *
     *********************/

    public SDKResult connect() {
        return SDKResult.valueOfCore(jniConnect());
    }

    public SDKResult disconnect() {
        return SDKResult.valueOfCore(jniDisconnect());
    }

    //The remaining record space on the device.
    public static long getDeviceRemainingRecordSpace() {
        // Static native call with the fixed arguments 1 and null, usable without an instance once
        // the library is loaded.
        return jniGetMaxFileSize(1, null);
    }

    //The remaining record time on the device.
    public static long getDeviceRemainingRecordTime() {
        // Same fixed arguments as getDeviceRemainingRecordSpace, asking the core for time instead
        // of size.
        return jniGetMaxFileTime(1, null);
    }

    /*******************
     * MISSION METHODS *
     *******************/

    public Mission getCurrentMission() {
        return jniGetCurrentMission();
    }

    public Mission[] getMissionList() {
        // Returns the native array as is, unlike getForwardFileList, which wraps it in a list.
        return jniGetMissionList();
    }

    public SDKResult setCurrentMission(String missionName) {
        return SDKResult.valueOfCore(jniSetCurrentMission(missionName));
    }

    public SDKResult setMissionWithComment(String missionName, String comment) {
        return SDKResult.valueOfCore(jniSetMissionWithComment(missionName, comment));
    }

    /**************************
     * INTERCOM SETTERS *
     **************************/

    public SDKResult setIntercomCaptureLevel(float coef){
        return SDKResult.valueOfCore(jniIntercomSetCaptureLevel(coef));
    }

    public SDKResult setIntercomPlaybackLevel(float coef){
        return SDKResult.valueOfCore(jniIntercomSetPlaybackLevel(coef));
    }


    /*******************
     * TRACING METHODS *
     *******************/

    void setLogLevel(int level) {
        // Package-private, so tracing can be set only from within the managers package.
        jniSetTraceLevel(level);
    }

    void resetLogFile() {
        // Passes null to the same native setter that setLogFile uses with a path.
        jniSetTraceFile(null);
    }

    // set trace file path
    void setLogFile(File traceFile) {
        // traceFile must be non-null; only its absolute path is sent to the native side.
        jniSetTraceFile(traceFile.getAbsolutePath());
    }

    // Android only: set log file in default tmp file path
    void setLogFileInTmpFilePath() {
        jniSetTraceFileInTmpDir();
    }

    /**************************
     * ONVIF METHODS *
     **************************/

    public SDKResult setONVIFSendProbe(String addresses, String types) {
        return SDKResult.valueOfCore(jniSetONVIFSendProbe(addresses, types));
    }

    public SDKResult getONVIFDeviceDisplay(String addresses, String username, String password) {
        return SDKResult.valueOfCore(jniGetONVIFDeviceDisplay(addresses, username, password));
    }


    public void startONVIF(String endpoint, String username, String password, int port, int timeout) {
        // The native int result is discarded, so callers receive no status from this call.
        jniStartONVIF(endpoint, username,  password, port, timeout);
    }

    public void stopONVIF(String endpoint) {
        // As with startONVIF, the native result is discarded.
        jniStopONVIF(endpoint);
    }

    /******************
     * RTSP METHODS *
     *******************/

    public void startRTSP(String address) {
        // The native int result is discarded; no status reaches the caller.
        jniStartRTSP(address);
    }

    /********************
     * NATIVE INTERFACE *
     ********************/

    private native int jniInit(String licenseKey,
                               String configPath,
                               String tmpPath,
                               String mediaDirPath);

    private native int jniStart();

    private native int jniStop();

    private native int jniClose();

    private native CoreStatuses jniGetStatus();

    private native int jniSetMediaPath(String mediaDir);

    private native int jniGetLiveTimeInfo();

    private native int jniGetRecordTimeInfo();

    private native int jniCoreInBackground();

    private native int jniCoreInForeground();

    private native int jniSetAvailableNetwork(String interfaceName, long id, int route);

    private native int jniRemoveNetwork(String interfaceName, int route);

    private native int jniSetApplicationVersion(String applicationVersion);

    private native int jniSetAppInfo(DeviceInfo.LocationStatus locationStatus,
                                     String latitude,
                                     String longitude,
                                     String cellularType,
                                     int batteryLevel,
                                     int internalStorage,
                                     boolean externalStorage);

    private native int jniSetApplicationDisplayName(String applicationDisplayName);

    private native int jniReloadConfig();

    private native int jniSetOneItemConfigInt(String path, int value);

    private native int jniSetOneItemConfigString(String path, String value);

    private native int jniSetOneItemConfigBoolean(String path, boolean value);

    private native int jniSetItemsConfig(String settings);

    private native int jniAddOrSetItemsConfig(String path, String values);

    private native int jniAddItemsConfig(String path, String values);

    private native int jniRemoveItemsConfig(String parameters, String item);

    private native int jniPushYuvFrame(String path, FrameInfo frameInfo);

    private native int jniPushPcmData(PcmInfo rawPcmData);

    private native String jniGetCurrentVideoInput();

    private native int jniSwitchVideoInput(String name);

    private native int jniGetNbVideoInput();

    private native String jniGetVideoInputAtIndex(int index);

    /**
     * Array sizes are passed explicitly next to the arrays, as registerVideoInput builds them.
     */
    private native int jniAddVideoInput(String name,
                                        String description,
                                        int updated_low_conf_array_size,
                                        VideoInputConfiguration[] lowConfArray,
                                        int updated_high_conf_array_size,
                                        VideoInputConfiguration[] highConfArray);

    private native int jniRemoveVideoInput(String name);

    private native boolean jniCanGetConfForLive(String videoInput, String quality, String codecType);

    private native VideoInputConfiguration jniGetConfForLive(String videoInput);

    private native boolean jniCanGetConfForNativeRecord(String videoInput, String quality, String codecType, String model);

    private native VideoInputConfiguration jniGetConfForNativeRecord(String videoInput);

    private native boolean jniCanGetConfForAWRecord(String videoInput, String quality, String codecType, String model);

    private native VideoInputConfiguration jniGetConfForAWRecord(String videoInput);

    private native int jniStartLive();

    private native int jniStopLive();

    private native int jniStartRecord(String recordName, boolean record_coeff);

    private native int jniStartRecordInMediaPath(String recordName, boolean record_coeff);

    private native int jniPauseRecord();

    private native int jniResumeRecord();

    private native int jniStopRecord();

    /** connection methods **/

    private native int jniConnect();

    private native int jniDisconnect();

    private native ConnectionInfo jniGetConnectionInfo();

    /**
     * Static natives, callable without an instance once the library is loaded.
     */
    private static native long jniGetMaxFileSize(int accuracy, String filename);

    private static native long jniGetMaxFileTime(int accuracy, String filename);

    /** forward file queue methods **/

    private native ForwardFile[] jniForwardQueueGetList();

    private native int jniForwardQueueAddFile(String fileName, String filePath, String id, int priority);

    private native int jniForwardQueueRemoveFile(String id);

    private native int jniForwardQueueUpdatePriorityFile(String id, int newPriority);

    private native int jniForwardQueueStop();

    private native int jniForwardQueuePause();

    private native int jniForwardQueueResume();

    private native boolean jniForwardQueueCanPauseFile(String id);

    private native int jniForwardQueuePauseFile(String id);

    private native boolean jniForwardQueueCanResumeFile(String id);

    private native int jniForwardQueueResumeFile(String id);

    private native boolean jniForwardQueueCanRetryFile(String id);

    private native int jniForwardQueueRetryFile(String id);

    /** Mission method **/

    private native Mission jniGetCurrentMission();

    private native Mission[] jniGetMissionList();

    private native int jniSetCurrentMission(String missionName);

    private native int jniSetMissionWithComment(String missionName, String comment);

    /** Intercom setter **/

    private native int jniIntercomSetCaptureLevel(float coef);

    private native int jniIntercomSetPlaybackLevel(float coef);

    private static native String jniGetVersion();

    private native int jniSetTraceLevel(int level);

    private native int jniSetTraceFile(String traceFile);

    private native int jniSetTraceFileInTmpDir();

    private native int jniSetONVIFSendProbe(String addresses, String types);

    private native int jniGetONVIFDeviceDisplay(String addresses, String username, String password);

    private native int jniStartONVIF(String endpoint, String username, String password, int port, int timeout);

    private native int jniStopONVIF(String endpoint);

    private native int jniStartRTSP(String address);
}
