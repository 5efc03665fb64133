/*
 * Provides one shared entry point that wires injected managers and services together, starts the
 * SDK, and turns core, state and lifecycle streams into listener notifications. initialize builds
 * the dependency component, caches each manager, keeps a device identifier and calls start. Once
 * permissions are granted, start subscribes to core and state streams, then initializes the core
 * and attaches the process lifecycle. Public capture, live, record and configuration calls first
 * ask StateManager whether the action is allowed and return GENERIC_BAD_STATE if not; otherwise
 * they delegate to CaptureManager and CoreManager. Configuration edits are serialized to JSON by
 * ConfigurationManager and written to the core, then a rebuilt Configuration is compared with the
 * previous one and the differences are reported to listeners.
 */
package com.ralvevia.mojosdk;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.ralvevia.mojosdk.configuration.Capabilities;
import com.ralvevia.mojosdk.configuration.Configuration;
import com.ralvevia.mojosdk.configuration.LiveProfile;
import com.ralvevia.mojosdk.configuration.LiveProfileCapabilities;
import com.ralvevia.mojosdk.configuration.ServerProfile;
import com.ralvevia.mojosdk.configuration.StoreProfile;
import com.ralvevia.mojosdk.configuration.StoreProfileCapabilities;
import com.ralvevia.mojosdk.configuration.VideoInputCapabilities;
import com.ralvevia.mojosdk.di.ContextModule;
import com.ralvevia.mojosdk.di.DaggerMoJoSDKComponent;
import com.ralvevia.mojosdk.di.InternalModule;
import com.ralvevia.mojosdk.di.ListenerModule;
import com.ralvevia.mojosdk.di.ManagerModule;
import com.ralvevia.mojosdk.di.MoJoSDKComponent;
import com.ralvevia.mojosdk.di.ServiceModule;
import com.ralvevia.mojosdk.enums.ConfigState;
import com.ralvevia.mojosdk.enums.ConnectionState;
import com.ralvevia.mojosdk.enums.LiveState;
import com.ralvevia.mojosdk.enums.ProfileValidationResult;
import com.ralvevia.mojosdk.enums.RecordMode;
import com.ralvevia.mojosdk.enums.RecordState;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.enums.VideoCaptureState;
import com.ralvevia.mojosdk.internal.AppLifecycleObserver;
import com.ralvevia.mojosdk.managers.ConfigurationManager;
import com.ralvevia.mojosdk.managers.CoreManager;
import com.ralvevia.mojosdk.managers.ForwardListener;
import com.ralvevia.mojosdk.managers.ForwardManager;
import com.ralvevia.mojosdk.managers.ForwardReactiveListener;
import com.ralvevia.mojosdk.managers.ListenerManager;
import com.ralvevia.mojosdk.managers.OnPermissionGranted;
import com.ralvevia.mojosdk.managers.PathManager;
import com.ralvevia.mojosdk.managers.PermissionManager;
import com.ralvevia.mojosdk.managers.StateManager;
import com.ralvevia.mojosdk.managers.capture.AudioListener;
import com.ralvevia.mojosdk.managers.capture.CaptureManager;
import com.ralvevia.mojosdk.managers.capture.VideoListener;
import com.ralvevia.mojosdk.models.ConnectionInfo;
import com.ralvevia.mojosdk.models.Mission;
import com.ralvevia.mojosdk.models.VideoInput;
import com.ralvevia.mojosdk.models.VideoInputConfiguration;
import com.ralvevia.mojosdk.services.InfoService;
import com.ralvevia.mojosdk.services.LocationService;
import com.ralvevia.mojosdk.utils.Logger;
import com.ralvevia.mojosdk.utils.MoJoSDKException;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Holds the single instance that getInstance returns, so every caller shares the same managers,
 * configuration snapshot and subscriptions; the manager fields stay null until initialize runs.
 */
public class MoJoSDK {

    /**
     * Created lazily inside the synchronized getInstance methods and never replaced after that.
     */
    private static MoJoSDK instance = null;
    /**
     * Static, and overwritten by each getInstance(Activity) call; start reports the permission
     * outcome to it only when it implements OnPermissionGranted.
     */
    private static Activity mActivity = null;
    /**
     * Filled from the dependency component during initialize; the record-state handler uses it for
     * the package lookup and the MediaStore insert.
     */
    private Context context = null;

    private MoJoSDKComponent sdkComponent;
    private CoreManager coreManager;
    private ConfigurationManager configurationManager;
    private StateManager stateManager;
    private CaptureManager captureManager;
    private PermissionManager permissionManager;
    private ForwardManager forwardManager;
    private MoJoSDKReactiveListener reactiveListener;
    private ForwardReactiveListener forwardReactiveListener;
    private ListenerManager listenerManager;
    private LocationService locationService;
    private PathManager pathManager;

    /**
     * Current configuration snapshot, replaced as a whole by setConfiguration at calibration end
     * and after each profile or setting edit; the profile methods read selected profiles and look
     * up ids in it.
     */
    private Configuration configuration;
    /**
     * These four capability objects stay null until the core reports calibration end; profile
     * validation and setVideoFramerate read them.
     */
    private Capabilities capabilities;
    private LiveProfileCapabilities liveProfileCapabilities;
    private StoreProfileCapabilities storeProfileCapabilities;
    private VideoInputCapabilities videoInputCapabilities;

    private InfoService infoService;
    private AppLifecycleObserver lifecycleObserver;

    /**
     * Set to true at the end of initialize even when start returns an error or permissions are
     * later refused.
     */
    private boolean sdkInitialized = false;

    /**
     * Collects every subscription made by start and by the observe methods so they can be disposed
     * together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private static final String PREFS = "PREFS";
    private static final String PREFS_DEVICE_IDENTIFIER = "DEVICE_IDENTIFIER";
    /**
     * Random UUID saved in private shared preferences on the first initialize and read back on
     * later runs, so coreManager.init gets the same identifier across launches.
     */
    private String deviceIdentifier;
    private String appVersionName;

    /**
     * Set by startRecord to media dir + "/" + name + ".mp4"; read when the record state reaches
     * STOPPING to register the file in MediaStore.
     */
    private String recordFilePath;
    private String recordFileName;
    /**
     * True only after an ONVIF connect event has actually started an ONVIF preview; stopPreview
     * then stops the ONVIF stream for endpoint instead of the local capture.
     */
    private boolean isONVIF = false;
    /**
     * Last endpoint reported by an ONVIF connect event; empty until the first such event.
     */
    private String endpoint = "";

    public MoJoSDK() {
        Logger.i(this, "MoJoSDK init");
    }

    /**
     * Creates the instance on first use; the method is synchronized on the class, so two threads
     * cannot each create an instance.
     */
    public static synchronized MoJoSDK getInstance() {
        if (instance == null) {
            instance = new MoJoSDK();
        }
        return instance;
    }

    /**
     * Same as getInstance, but also records the activity used for permission callbacks; a later
     * call with another activity replaces it, and passing null clears it.
     */
    public static synchronized MoJoSDK getInstance(Activity activity) {
        if (instance == null) {
            instance = new MoJoSDK();
        }
        mActivity = activity;
        return instance;
    }

    // -------------------------------------------------------------------------
    // Initialize sub systems
    // -------------------------------------------------------------------------

    public void initialize(Context appContext) {
        // Delegates with a null PathManager and leaves ManagerModule to supply the path manager.
        initialize(appContext, null);
    }

    /**
     * The steps must run in this order. The component must exist before any manager is read from
     * it. The listener manager must be cached before start, because setConfiguration and every
     * stream handler notify through it. deviceIdentifier must be assigned before start, because
     * the permission callback passes it to coreManager.init. Calling initialize again builds a new
     * component and runs start again; start's result is ignored here.
     */
    public void initialize(Context appContext, PathManager customPathManager) {
        // sdk dependencies
        initSDKComponent(appContext, customPathManager);

        // services
        initContext();
        initConfigurationManager();
        initStateManager();
        initCaptureManager();
        initPermissionManager();
        initForwardManager();
        initListenerManager();
        initPathManager();
        initCoreManager();
        initInfoService();
        initLocationService();
        initLifecycleObserver();

        // Example: on first launch no value is stored, so a UUID is generated and saved with
        // apply, which writes asynchronously; later launches read the same string back.
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_IDENTIFIER, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREFS_DEVICE_IDENTIFIER, id).apply();
        }
        this.deviceIdentifier = id;

        // Platform tag passed to the core; it stays MoJoSDK-And unless the package lookup below
        // changes it.
        String platformProduct = "MoJoSDK-And";
        try {
            PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            appVersionName = pInfo.versionName;
            String appPackage = pInfo.packageName;
            // This is a substring match, so any package name containing "mojopro" switches the tag
            // to MoJoPro-And.
            if (appPackage.contains("mojopro")) {
                platformProduct = "MoJoPro-And";
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, appVersionName stays null and the default tag is used;
            // initialization carries on.
            e.printStackTrace();
        }
        // start only launches the permission request; the core is initialized later, in that
        // request's callback.
        start(appVersionName, platformProduct);
        this.sdkInitialized = true;
    }

    /**
     * Throws MoJoSDKException until initialize has finished.
     */
    private void checkInitialized() {
        if (!sdkInitialized) {
            throw new MoJoSDKException("SDK not initialized");
        }
    }

    /**
     * Builds the dependency graph; customPathManager, which may be null, is passed to
     * ManagerModule for injection.
     */
    private void initSDKComponent(Context appContext, PathManager customPathManager) {
        sdkComponent = DaggerMoJoSDKComponent.builder()
                .contextModule(new ContextModule(appContext))
                .managerModule(new ManagerModule(customPathManager))
                .listenerModule(new ListenerModule())
                .serviceModule(new ServiceModule())
                .internalModule(new InternalModule())
                .build();
    }

    /**
     * Each init helper copies one object out of the component into a field and does nothing else.
     */
    private void initContext() {
        context = sdkComponent.getContext();
    }

    private void initCoreManager() {
        coreManager = sdkComponent.getCoreManager();
    }

    private void initConfigurationManager() {
        configurationManager = sdkComponent.getConfigurationManager();
    }

    private void initStateManager() {
        stateManager = sdkComponent.getStateManager();
    }

    private void initCaptureManager() {
        captureManager = sdkComponent.getCaptureManager();
    }

    private void initPermissionManager() {
        permissionManager = sdkComponent.getPermissionManager();
    }

    private void initForwardManager() {
        forwardManager = sdkComponent.getForwardManager();
    }

    private void initInfoService() {
        infoService = sdkComponent.getInfoService();
    }

    private void initLocationService() {
        locationService = sdkComponent.getLocationService();
    }

    /**
     * Caches both reactive listeners next to the manager, so the getters return the same objects
     * the manager notifies.
     */
    private void initListenerManager() {
        listenerManager = sdkComponent.getListenerManager();
        reactiveListener = listenerManager.getReactiveListener();
        forwardReactiveListener = listenerManager.getForwardReactiveListener();
    }

    private void initLifecycleObserver() {
        lifecycleObserver = sdkComponent.getLifecycleObserver();
    }

    /**
     * Subscribes to process lifecycle events. Foreground starts geolocation, the info service and
     * core foreground mode. Background reverses this, stopping the preview before the core
     * switches to background mode. These handlers only take effect after
     * attachApplicationLifecycle registers the observer.
     */
    private void observeLifecycleObserverProperties() {

        // observe application is created

        Disposable lifeCycleFromBackOrCreateDisposable = lifecycleObserver.rxOnAppCreate()
                .subscribe(empty -> {
                    Logger.i(this, "APP IS CREATED");
                });
        compositeDisposable.add(lifeCycleFromBackOrCreateDisposable);

        // observe application is foreground

        Disposable lifeCycleFromBackOrCreateToForegroundDisposable = lifecycleObserver.rxOnAppForeground()
                .subscribe(empty -> {
                    Logger.i(this, "APP IS FOREGROUND");
                    locationService.startGeolocation();
                    infoService.start();
                    coreManager.coreInForeground();
                });
        compositeDisposable.add(lifeCycleFromBackOrCreateToForegroundDisposable);

        // observe application is background

        Disposable lifeCycleFromForegroundToBackgroundDisposable = lifecycleObserver.rxOnAppBackground()
                .subscribe(empty -> {
                    Logger.i(this, "APP IS BACKGROUND");
                    // stopPreview returns GENERIC_BAD_STATE and does nothing when StateManager
                    // refuses; in ONVIF mode it stops the ONVIF stream instead of local capture.
                    stopPreview();
                    coreManager.coreInBackground();
                    locationService.stopGeolocation();
                    infoService.stop();
                });
        compositeDisposable.add(lifeCycleFromForegroundToBackgroundDisposable);
    }

    /**
     * Observers of ProcessLifecycleOwner must be added on the main thread, and start's permission
     * callback runs on a scheduler rather than the main looper, so the registration is posted to
     * the main looper.
     */
    private void attachApplicationLifecycle() {
        // Attach the process lifecycle to the app lifecycle observer on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
            }
        };
        // post returns at once; the observer is only registered on a later main-loop turn, so no
        // lifecycle callback can arrive before then.
        mainHandler.post(myRunnable);
    }

    private void initPathManager() {
        pathManager = sdkComponent.getPathManager();
    }

    /**
     * Observe all MoJoCore callbacks, processing them here and notifying public listeners.
     */
    private void observeCoreManagerCallbacks() {
        // Every handler in this method observes on Schedulers.io(), so listeners hear of core
        // events on IO threads, not the main thread. Core statuses are not forwarded directly;
        // StateManager turns them into state values, which observeStateManagerCallbacks reports.
        Disposable rxOnCoreStatusUpdateDisposable = coreManager.rxOnCoreStatusUpdate()
                .observeOn(Schedulers.io())
                .subscribe(coreStatuses -> {
                    Logger.d(this, "rxOnCoreStatusUpdate: " + coreStatuses.toString());
                    stateManager.updateFromCoreStatuses(coreStatuses);
                });
        compositeDisposable.add(rxOnCoreStatusUpdateDisposable);

        Disposable rxOnConnectionInfoDisposable = coreManager.rxOnConnectionInfo()
                .observeOn(Schedulers.io())
                .subscribe(connectionInfo -> {
                    Logger.d(this, "rxOnConnectionInfo: " + connectionInfo.toString());
                    listenerManager.notifyOnConnectionInfo(connectionInfo);
                });
        compositeDisposable.add(rxOnConnectionInfoDisposable);

        Disposable rxOnLiveStreamInfoDisposable = coreManager.rxOnLiveStreamInfo()
                .observeOn(Schedulers.io())
                .subscribe(liveStreamInfo -> {
                    Logger.d(this, "rxOnLiveStreamInfo");
                    listenerManager.notifyOnLiveStreamInfo(liveStreamInfo);
                });
        compositeDisposable.add(rxOnLiveStreamInfoDisposable);

        Disposable rxOnForwardFileProgress = coreManager.rxOnForwardFileProgress()
                .observeOn(Schedulers.io()).
                        subscribe(file -> {
                            Logger.d(this, "rxOnForwardFileProgress");
                            // The six forward-file streams each map one-to-one to a
                            // ListenerManager notification and change no SDK state.
                            listenerManager.notifyOnFileProgress(file);
                        });
        compositeDisposable.add(rxOnForwardFileProgress);

        Disposable rxOnForwardFileSuccess = coreManager.rxOnForwardFileSuccess()
                .observeOn(Schedulers.io())
                .subscribe(file -> {
                    Logger.d(this, "rxOnForwardFileSuccess");
                    listenerManager.notifyOnFileSuccess(file);
                });
        compositeDisposable.add(rxOnForwardFileSuccess);

        Disposable rxOnForwardFileError = coreManager.rxOnForwardFileError()
                .observeOn(Schedulers.io())
                .subscribe(file -> {
                    Logger.d(this, "rxOnForwardFileError");
                    listenerManager.notifyOnFileError(file);
                });
        compositeDisposable.add(rxOnForwardFileError);

        Disposable rxOnForwardFileStateChange = coreManager.rxOnForwardFileStateChange()
                .observeOn(Schedulers.io())
                .subscribe(file -> {
                    Logger.d(this, "rxOnForwardFileStateChange");
                    listenerManager.notifyOnFileStateChange(file);
                });
        compositeDisposable.add(rxOnForwardFileStateChange);

        Disposable rxOnForwardFileAdd = coreManager.rxOnForwardFileAdd()
                .observeOn(Schedulers.io())
                .subscribe(file -> {
                    Logger.d(this, "rxOnForwardFileAdd");
                    listenerManager.notifyOnFileAdd(file);
                });
        compositeDisposable.add(rxOnForwardFileAdd);

        Disposable rxOnForwardFileRemove = coreManager.rxOnForwardFileRemove()
                .observeOn(Schedulers.io())
                .subscribe(file -> {
                    Logger.d(this, "rxOnForwardFileRemove");
                    listenerManager.notifyOnFileRemove(file);
                });
        compositeDisposable.add(rxOnForwardFileRemove);

        Disposable rxOnCalibrationEnd = coreManager.rxOnCalibrationEnd()
                .observeOn(Schedulers.io())
                .subscribe(calibrationEndResult -> {
                    Logger.d(this, "rxOnCalibrationEnd: " + calibrationEndResult.toString());
                    // Calibration end is when the capability objects are built. The three
                    // path-based ones come first, because VideoInputCapabilities takes the live
                    // and store ones. The configuration is loaded next, and only then is the SDK
                    // marked started, which fires notifyOnSDKStart through the state subscription.
                    // On the first calibration setConfiguration has no previous snapshot and
                    // reports only the configuration change.
                    this.capabilities = new Capabilities(pathManager);
                    this.liveProfileCapabilities = new LiveProfileCapabilities(pathManager);
                    this.storeProfileCapabilities = new StoreProfileCapabilities(pathManager);
                    this.videoInputCapabilities = new VideoInputCapabilities(coreManager, captureManager, stateManager, liveProfileCapabilities, storeProfileCapabilities);
                    setConfiguration(new Configuration(pathManager));
                    stateManager.setSDKStarted(true);
                });
        compositeDisposable.add(rxOnCalibrationEnd);

        Disposable rxOnMessage = coreManager.rxOnMessage()
                .observeOn(Schedulers.io())
                .subscribe(message -> {
                    Logger.d(this, "rxOnMessage: " + message.toString());
                    // Messages, record space, record and live times, and mission changes are
                    // passed to listeners unchanged, from an IO thread.
                    listenerManager.notifyOnMessage(message);
                });
        compositeDisposable.add(rxOnMessage);

        Disposable rxOnRecordSpaceInfo = coreManager.rxOnRecordSpaceInfo()
                .observeOn(Schedulers.io())
                .subscribe(recordSpaceInfo -> {
                    Logger.d(this, "rxOnRecordSpaceInfo: " + recordSpaceInfo.toString());
                    listenerManager.notifyOnRecordSpaceInfo(recordSpaceInfo);
                });
        compositeDisposable.add(rxOnRecordSpaceInfo);

        Disposable rxOnVideoInputConfigUpdate = coreManager.rxOnVideoInputConfigUpdate()
                .observeOn(Schedulers.io())
                .subscribe(event -> {
                    Logger.d(this, "rxOnVideoInputConfigUpdate");
                    // Switches capture to the input it already uses, so that input is set up again
                    // after the core reports a configuration update; the id comes from
                    // captureManager, not from the event.
                    String currentVieoInputId = captureManager.getCurrentVideoInput().id;
                    captureManager.switchVideoInput(currentVieoInputId);
                });
        compositeDisposable.add(rxOnVideoInputConfigUpdate);

        Disposable rxOnNativeRecordStop = coreManager.rxOnNativeRecordStop()
                .observeOn(Schedulers.io())
                .subscribe(event -> {
                    Logger.d(this, "rxOnNativeRecordStop: " + event.toString());
                    // In native record mode the capture recording is stopped here, when the core
                    // signals it, rather than in stopRecord.
                    captureManager.stopRecord();
                });
        compositeDisposable.add(rxOnNativeRecordStop);

        Disposable rxOnReloadConfig = coreManager.rxOnReloadConfig()
                .observeOn(Schedulers.io())
                .subscribe(sdkResult -> {
                    Logger.d(this, "rxOnReloadConfig: " + sdkResult.toString());
                    // Any result other than SUCCESS marks the configuration ERROR; listeners then
                    // receive the raw result in both cases.
                    if (sdkResult == SDKResult.SUCCESS) {
                        stateManager.setConfigState(ConfigState.DONE);
                    } else {
                        stateManager.setConfigState(ConfigState.ERROR);
                    }
                    listenerManager.notifyOnReloadConfiguration(sdkResult);
                });
        compositeDisposable.add(rxOnReloadConfig);

        Disposable rxOnSetItemDisposable = coreManager.rxOnSetItem()
                .observeOn(Schedulers.io())
                .subscribe(sdkResult -> {
                    // Results of item set, add, add-or-set and remove are only logged; callers of
                    // the profile methods get the SDKResult returned directly by setItemsConfig or
                    // removeItemsConfig.
                    Logger.d(this, "rxOnSetItem: " + sdkResult.toString());
                });
        compositeDisposable.add(rxOnSetItemDisposable);

        Disposable rxOnAddItemDisposable = coreManager.rxOnAddItem()
                .observeOn(Schedulers.io())
                .subscribe(sdkResult -> {
                    Logger.d(this, "rxOnAddItem: " + sdkResult.toString());
                });
        compositeDisposable.add(rxOnAddItemDisposable);

        Disposable rxOnAddOrSetItemDisposable = coreManager.rxOnAddOrSetItem()
                .observeOn(Schedulers.io())
                .subscribe(sdkResult -> {
                    Logger.d(this, "rxOnAddItem: " + sdkResult.toString());
                });
        compositeDisposable.add(rxOnAddOrSetItemDisposable);

        Disposable rxOnRemoveItemDisposable = coreManager.rxOnRemoveItem()
                .observeOn(Schedulers.io())
                .subscribe(sdkResult -> {
                    Logger.d(this, "rxOnRemoveItem: " + sdkResult.toString());
                });
        compositeDisposable.add(rxOnRemoveItemDisposable);

        Disposable rxOnRecordTimeInfo = coreManager.rxOnRecordTimeInfo()
                .observeOn(Schedulers.io())
                .subscribe(date -> {
                    Logger.d(this, "rxOnRecordTimeInfo: " + date.toString());
                    listenerManager.notifyOnRecordTimeUpdate(date);
                });
        compositeDisposable.add(rxOnRecordTimeInfo);

        Disposable rxOnLiveTimeInfo = coreManager.rxOnLiveTimeInfo()
                .observeOn(Schedulers.io())
                .subscribe(date -> {
                    Logger.d(this, "rxOnLiveTimeInfo: " + date.toString());
                    listenerManager.notifyOnLiveTimeUpdate(date);
                });
        compositeDisposable.add(rxOnLiveTimeInfo);

        Disposable rxOnMissionsListChanged = coreManager.rxOnMissionsListChanged()
                .observeOn(Schedulers.io())
                .subscribe(missionsListChanged -> {
                    Logger.d(this, "rxOnMissionsListChanged: " + missionsListChanged);
                    listenerManager.notifyOnMissionsListChanged(missionsListChanged);
                });
        compositeDisposable.add(rxOnMissionsListChanged);

        Disposable rxOnMissionSelected = coreManager.rxOnMissionSelected()
                .observeOn(Schedulers.io())
                .subscribe(mission -> {
                    Logger.d(this, "rxOnMissionSelected: " + mission);
                    listenerManager.notifyOnMissionSelected(mission);
                });
        compositeDisposable.add(rxOnMissionSelected);

        Disposable rxOnONVIFProbeMatches = coreManager.rxOnONVIFProbeMatches()
                .observeOn(Schedulers.io())
                .subscribe(onvifInfo -> {
                    Logger.d(this, "rxOnONVIFProbeMatches: endpoint:" + onvifInfo.getEndpoint() + " - device name: " + onvifInfo.getName());
                    // Each probe match registers an input with the fixed id "onvif" and the device
                    // name; one configuration built from literal values is used for both the
                    // regular and the native-record lists. The set holds one element, so each list
                    // has exactly one entry, and a later match registers the same id again.
                    Set<VideoInputConfiguration> videoInputConfiguration = new HashSet<>();
                    videoInputConfiguration.add(new VideoInputConfiguration(720, 1280, 30, 1000));
                    coreManager.registerVideoInput("onvif", onvifInfo.getName(), new ArrayList<>(videoInputConfiguration), new ArrayList<>(videoInputConfiguration));
                    // Listeners are notified only after registration, so an input with id "onvif"
                    // already exists when they react.
                    listenerManager.notifyOnONVIFProbeMatches(onvifInfo);
                });
        compositeDisposable.add(rxOnONVIFProbeMatches);

        Disposable rxOnONVIFConnect = coreManager.rxOnONVIFConnect()
                .observeOn(Schedulers.io())
                .subscribe(endpoint -> {
                    Logger.d(this, "rxOnONVIFConnect: endpoint:" + endpoint);
                    // The endpoint is stored even when preview cannot start, but isONVIF is set
                    // only after startONVIFPreview is called, so stopPreview routes to stopONVIF
                    // only for a started ONVIF preview.
                    this.endpoint = endpoint;
                    if (stateManager.canStartPreview()) {
                        captureManager.startONVIFPreview();
                        isONVIF = true;
                    }
                });
        compositeDisposable.add(rxOnONVIFConnect);

        Disposable rxOnONVIFDisconnect = coreManager.rxOnONVIFDisconnect()
                .observeOn(Schedulers.io())
                .subscribe(endpoint -> {
                    Logger.d(this, "rxOnONVIFDisconnect: endpoint:" + endpoint);
                    // Clears the ONVIF flag and sets video capture to INACTIVE directly, without
                    // calling captureManager.stopPreview or coreManager.switchVideoInput.
                    isONVIF = false;
                    stateManager.setVideoCaptureState(VideoCaptureState.INACTIVE);
                });
        compositeDisposable.add(rxOnONVIFDisconnect);

        Disposable rxOnONVIFData = coreManager.rxOnONVIFData()
                .observeOn(Schedulers.io())
                .subscribe(onvifData -> {
                    captureManager.onONVIFPushData(onvifData);
                });
        compositeDisposable.add(rxOnONVIFData);
    }

    /**
     * None of these subscriptions uses observeOn, so each handler runs on whichever thread
     * StateManager emits from. On the state streams, distinctUntilChanged turns consecutive equal
     * values into one notification: RUNNING, RUNNING, STOPPING gives two.
     */
    private void observeStateManagerCallbacks() {
        // Every true value notifies a start, repeated ones included, because this stream has no
        // distinctUntilChanged.
        Disposable sdkStartedDisposable = stateManager.rxIsSDKStarted()
                .filter(isStarted -> isStarted)
                .subscribe(isStarted -> {
                    Logger.d(this, "SDK is started");
                    listenerManager.notifyOnSDKStart();
                });
        compositeDisposable.add(sdkStartedDisposable);

        // skip(1) drops the first false that gets past the filter, so an initial false does not
        // report a stop. Example: the emissions false, true, false notify one start and one stop,
        // the stop coming from the last false.
        Disposable sdkStoppedDisposable = stateManager.rxIsSDKStarted()
                .filter(isStarted -> !isStarted)
                .skip(1)
                .subscribe(isStarted -> {
                    Logger.d(this, "SDK is stopped");
                    listenerManager.notifyOnSDKStop();
                });
        compositeDisposable.add(sdkStoppedDisposable);

        //region *** CAPTURE STATES

        Disposable captureDisposable = stateManager.rxAudioCaptureState()
                .distinctUntilChanged()
                .subscribe(audioCaptureState -> {
                    Logger.d(this, "Audio capture state changed: " + audioCaptureState.toString());
                    listenerManager.notifyOnAudioCaptureStateChange(audioCaptureState);
                });
        compositeDisposable.add(captureDisposable);

        Disposable capturedDisposable = stateManager.rxVideoCaptureState()
                .distinctUntilChanged()
                .subscribe(videoCaptureState -> {
                    Logger.d(this, "Video capture state changed: " + videoCaptureState.toString());
                    listenerManager.notifyOnVideoCaptureStateChange(videoCaptureState);
                });
        compositeDisposable.add(capturedDisposable);

        //endregion

        // region *** LIVE STATE

        Disposable liveStateDisposable = stateManager.rxLiveState()
                .distinctUntilChanged()
                .subscribe(liveState -> {
                    Logger.d(this, "Live state changed: " + liveState.toString());
                    listenerManager.notifyOnLiveStateChange(liveState);
                });
        compositeDisposable.add(liveStateDisposable);

        //endregion

        // region *** RECORD STATES

        Disposable recordStateDisposable = stateManager.rxRecordState()
                .distinctUntilChanged()
                .subscribe(recordState -> {
                    Logger.d(this, "Record state changed: " + recordState.toString());
                    // On STOPPING the recorded file is added to the external video MediaStore
                    // before listeners hear of the new state. The bucket is named MoJoPro when the
                    // host package contains "mojopro" and MoJoSDK otherwise. The path and name are
                    // the ones saved by the last startRecord call.
                    if (recordState == RecordState.STOPPING) {
                        String prefix = "MoJoSDK";
                        try {
                            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                            String appPackage = pInfo.packageName;
                            if (appPackage.contains("mojopro")) {
                                prefix ="MoJoPro";
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        ContentValues valuesvideos = new ContentValues();
                        valuesvideos.put(MediaStore.Video.Media.DATA, recordFilePath);
                        valuesvideos.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, prefix);
                        valuesvideos.put(MediaStore.Video.Media.DISPLAY_NAME, recordFileName);
                        // The Uri returned by the insert is not kept; the entry is only added.
                        ContentResolver resolver = context.getContentResolver();
                        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, valuesvideos);
                    }
                    listenerManager.notifyOnRecordStateChange(recordState);
                });
        compositeDisposable.add(recordStateDisposable);

        //endregion

        // region *** OTHER STATES

        Disposable forwardStateDisposable = stateManager.rxForwardState()
                .distinctUntilChanged()
                .subscribe(forwardState -> {
                    Logger.d(this, "Forward state changed: " + forwardState.toString());
                    listenerManager.notifyOnForwardStateChange(forwardState);
                });
        compositeDisposable.add(forwardStateDisposable);

        Disposable connectionStateDisposable = stateManager.rxConnectionState()
                .distinctUntilChanged()
                .subscribe(connectionState -> {
                    Logger.d(this, "Connection state changed: " + connectionState.toString());
                    // On CONNECTED, the selected server profile's lastConnectionDate is set to now
                    // in the cached configuration and then written to the core under
                    // "serverProfile." + its id; for example, id "abc" gives "serverProfile.abc".
                    if (connectionState == ConnectionState.CONNECTED) {
                        ServerProfile sp = configuration.selectedServerProfile;
                        sp.lastConnectionDate = new Date();
                        String serverProfileUpdated = configurationManager.getJSONToUpdateLastConnectionTimestamp(sp);
                        coreManager.setItemsConfig(serverProfileUpdated, "serverProfile." + sp.id);
                    }
                    listenerManager.notifyOnConnectionStateChange(connectionState);
                });
        compositeDisposable.add(connectionStateDisposable);

        Disposable configStateDisposable = stateManager.rxConfigState()
                .distinctUntilChanged()
                .subscribe(configState -> {
                    Logger.d(this, "Config state changed: " + configState.toString());
                    // The NEED_RELOAD, DONE and ERROR values this class sets all reach listeners
                    // through here, once for each change.
                    listenerManager.notifyOnConfigStateChange(configState);
                });
        compositeDisposable.add(configStateDisposable);

        Disposable intercomStateDisposable = stateManager.rxIntercomState()
                .distinctUntilChanged()
                .subscribe(intercomState -> {
                    Logger.d(this, "Intercom state changed: " + intercomState.toString());
                    listenerManager.notifyOnIntercomStateChange(intercomState);
                });
        compositeDisposable.add(intercomStateDisposable);

        //endregion
    }

    // -------------------------------------------------------------------------
    // SDK Lifecycle functions
    // -------------------------------------------------------------------------

    private SDKResult start(String appVersion, String platform) {
        // Returns SUCCESS as soon as the permission requests are subscribed, not when permissions
        // are granted; mActivity learns the outcome through OnPermissionGranted, and listeners get
        // notifyOnSDKStart after calibration. A null captureManager yields GENERIC_ERROR before
        // StateManager is consulted.
        Logger.d(this, "start");
        if (captureManager == null) return SDKResult.GENERIC_ERROR;

        if (stateManager.canStartSDK()) {
            Disposable permissionGrantedDisposable = permissionManager.requestAll()
                    .subscribeOn(Schedulers.single())
                    .subscribe(permissionGranted -> {


                        if (permissionGranted) {
                            Logger.d(this, "All permissions are granted: Start SDK.");
                            // The subscriptions are made before coreManager.init, so events the
                            // core emits after init reach the handlers. The lifecycle observer is
                            // attached after init, so the foreground and background handlers act
                            // on an initialized core.
                            observeCoreManagerCallbacks();
                            observeStateManagerCallbacks();
                            coreManager.init(deviceIdentifier, appVersion, platform);
                            observeLifecycleObserverProperties();
                            attachApplicationLifecycle();

                            // Every available input is registered with the core, with its
                            // configuration collections copied into new lists; then the first
                            // video input and the first audio input, if any, are made active.
                            // Empty lists leave no input selected.
                            List<VideoInput> availableVideoInputs = captureManager.getAvailableVideoInputs();
                            availableVideoInputs.forEach(videoInput -> coreManager.registerVideoInput(videoInput.id, videoInput.name, new ArrayList<>(videoInput.configurations), new ArrayList<>(videoInput.nativeRecordConfigurations)));
                            availableVideoInputs.stream().findFirst().ifPresent(videoInput -> captureManager.switchVideoInput(videoInput.id));
                            captureManager.getAvailableAudioInputs().stream().findFirst().ifPresent(audioInput -> captureManager.switchAudioInput(audioInput.id));

                            // The activity learns the outcome only when it implements
                            // OnPermissionGranted; otherwise the result is only logged.
                            if (mActivity instanceof OnPermissionGranted) {
                                ((OnPermissionGranted) mActivity).onPermissionGranted(true);
                            }
                        } else {
                            // On refusal, core callbacks are not observed and coreManager.init is
                            // not called, so calibration end and notifyOnSDKStart do not happen
                            // for this start.
                            Logger.e(this, "Not all permissions are granted");
                            if (mActivity instanceof OnPermissionGranted) {
                                ((OnPermissionGranted) mActivity).onPermissionGranted(false);
                            }
                        }
                    });
            // The location result is ignored. The location request runs alongside the main
            // permission request, made from the same thread: the permission helper's pending
            // requests are not thread-safe.
            Disposable locationPermissionGrantedDisposable = permissionManager.requestLocation()
                    .subscribeOn(Schedulers.single())
                    .subscribe(locationPermissionGranted -> {

                    });

            compositeDisposable.add(permissionGrantedDisposable);
            compositeDisposable.add(locationPermissionGrantedDisposable);
            return SDKResult.SUCCESS;
        } else {
            return SDKResult.GENERIC_BAD_STATE;
        }
    }

    /**
     * Stops the info service before closing the core and returns the close result, or
     * GENERIC_BAD_STATE when StateManager refuses; the subscriptions stay registered.
     */
    public SDKResult stop() {
        if (stateManager.canStopSDK()) {
            infoService.stop();
            SDKResult sdkResult = coreManager.close();
            return sdkResult;
        } else {
            return SDKResult.GENERIC_BAD_STATE;
        }
    }

    // -------------------------------------------------------------------------
    // Connect functions
    // -------------------------------------------------------------------------

    public SDKResult connect() {
        // Connecting and disconnecting only check StateManager and return the core's result
        // unchanged.
        if (stateManager.canConnect()) {
            return coreManager.connect();
        } else {
            return SDKResult.GENERIC_BAD_STATE;
        }
    }

    public SDKResult disconnect() {
        if (stateManager.canDisconnect()) {
            return coreManager.disconnect();
        } else {
            return SDKResult.GENERIC_BAD_STATE;
        }
    }

    // -------------------------------------------------------------------------
    // Live stream + preview functions
    // -------------------------------------------------------------------------

    public SDKResult startLive() {
        // Live start and stop follow the same pattern: a StateManager check, then the core's
        // result.
        if (stateManager.canStartLive()) {
            return coreManager.startLive();
        } else {
            return SDKResult.GENERIC_BAD_STATE;
        }
    }

    public SDKResult stopLive() {
        if (stateManager.canStopLive()) {
            return coreManager.stopLive();
        } else {
            return SDKResult.GENERIC_BAD_STATE;
        }
    }

    /**
     * Local capture starts first. Only when it succeeds is the core pointed at the current video
     * input, and then the core's result is returned. A capture failure is returned as it is, and
     * the core is left untouched.
     */
    public SDKResult startPreview() {
        if (stateManager.canStartPreview()) {

            // start preview
            SDKResult captureManagerResult = captureManager.startPreview();

            if (captureManagerResult == SDKResult.SUCCESS) {

                // enable video input in core
                String currentVieoInputId = captureManager.getCurrentVideoInput().id;
                return coreManager.switchVideoInput(currentVieoInputId);
            } else {
                return captureManagerResult;
            }
        } else {
            return SDKResult.GENERIC_BAD_STATE;
        }
    }

    public SDKResult stopPreview() {
        if (stateManager.canStopPreview()) {

            // In ONVIF mode the ONVIF stream for the stored endpoint is stopped and SUCCESS is
            // returned, without touching local capture or the core's video input.
            if(isONVIF) {
                stopONVIF(endpoint);
                return SDKResult.SUCCESS;
            }

            // disable video input in core
            coreManager.switchVideoInput(null);

            // stop local preview
            SDKResult sdkResult = captureManager.stopPreview();
            // The core is detached from its video input before capture stops; its result is
            // ignored, and only the capture stop result is returned.
            return sdkResult;
        } else {
            return SDKResult.GENERIC_BAD_STATE;
        }
    }

    // -------------------------------------------------------------------------
    // Record functions
    // -------------------------------------------------------------------------

    /**
     * Start recording video to [pathManager.getMediaDirPath]/recordFileName.mp4
     */
    public SDKResult startRecord(String recordFileName) {
        // Path example: getMediaDirPath() "/data/media" with name "clip" gives
        // "/data/media/clip.mp4". Both fields are overwritten before any step can fail, so a
        // failed start still replaces the path used at the next STOPPING.
        if (stateManager.canStartRecord()) {

            this.recordFilePath = pathManager.getMediaDirPath() + "/" + recordFileName + ".mp4";
            this.recordFileName = recordFileName;

            // In NATIVE mode capture is given the file path and must start recording before the
            // core does; in other modes only the core is asked to record.
            if (stateManager.getRecordMode() == RecordMode.NATIVE) {
                SDKResult captureManagerResult = captureManager.startRecord(this.recordFilePath);
                if (captureManagerResult != SDKResult.SUCCESS) {
                    return captureManagerResult;
                }
            }

            // The second core argument is true only in RALVEVIA mode.
            boolean isFirst = stateManager.getRecordMode() == RecordMode.RALVEVIA;
            SDKResult coreManagerResult = coreManager.startRecord(this.recordFilePath, isFirst);
            // If the core refuses in NATIVE mode, the capture recording just started is stopped so
            // capture and core do not diverge; the core's result is returned either way.
            if (coreManagerResult != SDKResult.SUCCESS && stateManager.getRecordMode() == RecordMode.NATIVE) {
                captureManager.stopRecord();
            }
            return coreManagerResult;
        } else {
            return SDKResult.GENERIC_BAD_STATE;
        }
    }

    /**
     * Pause recording video
     */
    public SDKResult pauseRecord() {
        if (stateManager.canPauseRecord()) {

            // Mirrors startRecord: in NATIVE mode capture pauses first, and a core failure resumes
            // capture before the core's result is returned.
            if (stateManager.getRecordMode() == RecordMode.NATIVE) {
                SDKResult captureManagerResult = captureManager.pauseRecord();
                if (captureManagerResult != SDKResult.SUCCESS) {
                    return captureManagerResult;
                }
            }

            SDKResult coreManagerResult = coreManager.pauseRecord();
            if (coreManagerResult != SDKResult.SUCCESS) {
                if (stateManager.getRecordMode() == RecordMode.NATIVE) {
                    captureManager.resumeRecord();
                }
                return coreManagerResult;
            } else {
                // On success the thread sleeps 5 ms and then sets PAUSED itself; an interrupt is
                // printed and does not prevent the state change.
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                stateManager.setRecordState(RecordState.PAUSED);
                return coreManagerResult;
            }

        } else {
            return SDKResult.GENERIC_BAD_STATE;
        }
    }

    /**
     * Resume recording video
     */
    public SDKResult resumeRecord() {
        if (stateManager.canResumeRecord()) {

            // In NATIVE mode capture resumes first; a core failure returns the core's result with
            // capture left resumed, and success sets RUNNING.
            if (stateManager.getRecordMode() == RecordMode.NATIVE) {
                SDKResult captureManagerResult = captureManager.resumeRecord();
                if (captureManagerResult != SDKResult.SUCCESS) {
                    return captureManagerResult;
                }
            }

            SDKResult coreManagerResult = coreManager.resumeRecord();
            if (coreManagerResult != SDKResult.SUCCESS) {
                return coreManagerResult;
            } else {
                stateManager.setRecordState(RecordState.RUNNING);
                return coreManagerResult;
            }
        } else {
            return SDKResult.GENERIC_BAD_STATE;
        }
    }


    /**
     * Stop recording video
     */
    public SDKResult stopRecord() {
        // Only StateManager is checked, and only the core is told to stop here.
        if (stateManager.canStopRecord()) {
            // native capture is stopped when rxOnNativeRecordStop fires
            SDKResult coreManagerResult = coreManager.stopRecord();
            return coreManagerResult;
        } else {
            return SDKResult.GENERIC_BAD_STATE;
        }
    }

    public void setONVIFSendProbe(String endpoint, String addr) {
        // The core's result is logged, not returned, so callers cannot see whether the probe was
        // sent.
        Logger.d(this, "res setONVIFSendProbe : " + coreManager.setONVIFSendProbe(endpoint, addr));
    }

    public void getONVIFDeviceDisplay(String host, String username, String password) {
        coreManager.getONVIFDeviceDisplay(host, username, password);
    }

    public void startONVIF(String host, String username, String password, int idDisplay, int idVideo) {
        Logger.d(this, "startONVIF");
        coreManager.startONVIF(host, username, password, idDisplay, idVideo);
    }

    /**
     * Stops the ONVIF stream and, when StateManager allows stopping live, the live stream too; the
     * live result is discarded. stopPreview calls this in ONVIF mode.
     */
    public void stopONVIF(String endpoint) {
        Logger.d(this, "stopONVIF");
        coreManager.stopONVIF(endpoint);
        if (stateManager.canStopLive()) {
            coreManager.stopLive();
        }
    }

    public void startRTSP(String url) {
        coreManager.startRTSP(url);
    }


    // -------------------------------------------------------------------------
    // ADD/UPDATE/SELECT/REMOVE configuration items profile functions
    // -------------------------------------------------------------------------

    public SDKResult addLiveProfile(LiveProfile liveProfile) {
        if (liveProfile == null) return SDKResult.GENERIC_BAD_INPUT;

        // Every add method follows the same flow. It validates against capabilities, serializes
        // with ConfigurationManager and writes to the core under the kind's key. It then rebuilds
        // the configuration from pathManager, so listeners receive the new-profile diff. The
        // rebuild happens even when the core reports failure, and the core's result is returned.
        if (liveProfile.isValid(capabilities, liveProfileCapabilities) == ProfileValidationResult.VALID) {
            String newLiveProfile = configurationManager.getJSONForNewLiveProfile(liveProfile);

            if (newLiveProfile == null) {
                Logger.e(this, "Live profile serialization error");
                return SDKResult.GENERIC_BAD_INPUT;
            }
            SDKResult sdkResult = coreManager.setItemsConfig(newLiveProfile, "liveProfile");
            setConfiguration(new Configuration(pathManager));
            return sdkResult;
        } else {
            Logger.e(this, "Live profile validation failed");
            return SDKResult.GENERIC_VALIDATION_FAILED;
        }
    }


    /**
     * Checks run in this order: the StateManager check, null inputs, validation, the id's presence
     * in the cached configuration, then serialization. Each failure returns before anything is
     * written.
     */
    public SDKResult updateLiveProfile(String liveProfileId, LiveProfile liveProfile) {
        if (!stateManager.canAlterConfiguration()) return SDKResult.GENERIC_BAD_STATE;
        if (liveProfile == null || liveProfileId == null) return SDKResult.GENERIC_BAD_INPUT;

        if (liveProfile.isValid(capabilities, liveProfileCapabilities) == ProfileValidationResult.VALID) {
            LiveProfile currentLiveProfile = configuration.getLiveProfile(liveProfileId);

            if (currentLiveProfile == null) {
                Logger.e(this, "Live profile not found for id " + liveProfileId);
                return SDKResult.GENERIC_BAD_INPUT;
            }
            String liveJSONProfileUpdated = configurationManager.getJSONToUpdateLiveProfile(liveProfileId, liveProfile);

            if (liveJSONProfileUpdated == null) {
                Logger.e(this, "Live profile serialization error");
                return SDKResult.GENERIC_BAD_INPUT;
            }

            // Only editing the currently selected live profile requires a reload; updating an
            // unselected profile leaves the config state as it was.
            if (liveProfileId.equals(configuration.selectedLiveProfile.id)) {
                stateManager.setConfigState(ConfigState.NEED_RELOAD);
            }

            SDKResult sdkResult = coreManager.setItemsConfig(liveJSONProfileUpdated, "liveProfile");
            setConfiguration(new Configuration(pathManager));
            return sdkResult;
        } else {
            Logger.e(this, "Live profile validation failed");
            return SDKResult.GENERIC_VALIDATION_FAILED;
        }
    }


    public SDKResult selectLiveProfile(String liveProfileId) {
        if (!stateManager.canAlterConfiguration()) return SDKResult.GENERIC_BAD_STATE;
        if (liveProfileId == null) return SDKResult.GENERIC_BAD_INPUT;

        LiveProfile liveProfileToSelect = configuration.getLiveProfile(liveProfileId);

        // check live profile
        if (liveProfileToSelect != null) {
            String liveJSONProfileUpdated = configurationManager.getJSONToSelectLiveProfile(liveProfileId);

            if (liveJSONProfileUpdated == null) {
                Logger.e(this, "Live profile serialization error");
                return SDKResult.GENERIC_BAD_INPUT;
            }

            // Selecting always sets NEED_RELOAD before the write, whether or not the write
            // succeeds.
            stateManager.setConfigState(ConfigState.NEED_RELOAD);

            // Selection writes with a null key, unlike the add and update calls, which name the
            // profile kind.
            SDKResult sdkResult = coreManager.setItemsConfig(liveJSONProfileUpdated, null);
            setConfiguration(new Configuration(pathManager));
            return sdkResult;
        } else {
            Logger.e(this, "Live profile not found for id " + liveProfileId);
            return SDKResult.GENERIC_BAD_INPUT;
        }
    }


    public SDKResult removeLiveProfile(String liveProfileId) {
        if (!stateManager.canAlterConfiguration()) return SDKResult.GENERIC_BAD_STATE;
        if (liveProfileId == null) return SDKResult.GENERIC_BAD_INPUT;

        // The selected profile cannot be removed; the caller must select another one first.
        // Removal uses removeItemsConfig with the same key as add.
        if (liveProfileId.equals(configuration.selectedLiveProfile.id)) {
            Logger.e(this, "You cannot remove the selected live profile. You must select another one before removing profile with id " + liveProfileId);
            return SDKResult.GENERIC_BAD_INPUT;
        }

        String liveJSONProfileUpdated = configurationManager.getJSONToRemoveLiveProfile(liveProfileId);

        if (liveJSONProfileUpdated == null) {
            Logger.e(this, "Live profile serialization error");
            return SDKResult.GENERIC_BAD_INPUT;
        }

        SDKResult sdkResult = coreManager.removeItemsConfig(liveJSONProfileUpdated, "liveProfile");
        setConfiguration(new Configuration(pathManager));
        return sdkResult;
    }

    public SDKResult addServerProfile(ServerProfile serverProfile) {
        if (serverProfile == null) return SDKResult.GENERIC_BAD_INPUT;

        // Server profiles are validated against the general capabilities only.
        if (serverProfile.isValid(capabilities) == ProfileValidationResult.VALID) {
            String newServerProfile = configurationManager.getJSONForNewServerProfile(serverProfile);

            if (newServerProfile == null) {
                return SDKResult.GENERIC_BAD_INPUT;
            }
            SDKResult sdkResult = coreManager.setItemsConfig(newServerProfile, "serverProfile");
            setConfiguration(new Configuration(pathManager));
            return sdkResult;
        } else {
            Logger.e(this, "Server profile validation failed");
            return SDKResult.GENERIC_VALIDATION_FAILED;
        }
    }


    public SDKResult updateServerProfile(String serverProfileId, ServerProfile serverProfile) {
        if (!stateManager.canAlterConfiguration()) return SDKResult.GENERIC_BAD_STATE;
        if (serverProfile == null || serverProfileId == null) return SDKResult.GENERIC_BAD_INPUT;

        if (serverProfile.isValid(capabilities) == ProfileValidationResult.VALID) {
            ServerProfile currentServerProfile = configuration.getServerProfile(serverProfileId);

            if (currentServerProfile == null) {
                Logger.e(this, "Server profile not found for id " + serverProfileId);
                return SDKResult.GENERIC_BAD_INPUT;
            }
            String serverJSONProfileUpdated = configurationManager.getJSONToUpdateServerProfile(serverProfileId, serverProfile);

            if (serverJSONProfileUpdated == null) {
                Logger.e(this, "Server profile serialization error");
                return SDKResult.GENERIC_BAD_INPUT;
            }

            // No server profile is selected until the user picks one.
            if (configuration.selectedServerProfile != null && serverProfileId.equals(configuration.selectedServerProfile.id)) {
                stateManager.setConfigState(ConfigState.NEED_RELOAD);
            }

            SDKResult sdkResult = coreManager.setItemsConfig(serverJSONProfileUpdated, "serverProfile");
            setConfiguration(new Configuration(pathManager));
            return sdkResult;
        } else {
            Logger.e(this, "Server profile validation failed");
            return SDKResult.GENERIC_VALIDATION_FAILED;
        }
    }

    public SDKResult selectServerProfile(String serverProfileId) {
        if (!stateManager.canAlterConfiguration()) return SDKResult.GENERIC_BAD_STATE;
        if (serverProfileId == null) return SDKResult.GENERIC_BAD_INPUT;

        ServerProfile serverProfileToSelect = configuration.getServerProfile(serverProfileId);

        // check server profile
        if (serverProfileToSelect != null) {
            String serverJSONProfileUpdated = configurationManager.getJSONToSelectServerProfile(serverProfileId);

            if (serverJSONProfileUpdated == null) {
                Logger.e(this, "Server profile serialization error");
                return SDKResult.GENERIC_BAD_INPUT;
            }

            // As with live profiles, selecting a server profile always marks the configuration as
            // needing a reload before the write.
            stateManager.setConfigState(ConfigState.NEED_RELOAD);

            SDKResult sdkResult = coreManager.setItemsConfig(serverJSONProfileUpdated, null);
            setConfiguration(new Configuration(pathManager));
            return sdkResult;
        } else {
            Logger.e(this, "Server profile not found for id " + serverProfileId);
            return SDKResult.GENERIC_BAD_INPUT;
        }
    }

    public SDKResult removeServerProfile(String serverProfileId) {
        if (!stateManager.canAlterConfiguration()) return SDKResult.GENERIC_BAD_STATE;
        if (serverProfileId == null) return SDKResult.GENERIC_BAD_INPUT;

        // When no server profile is selected, this check passes for any id.
        if (configuration.selectedServerProfile != null && serverProfileId.equals(configuration.selectedServerProfile.id)) {
            Logger.e(this, "You cannot remove the selected server profile. You must select another one before removing profile with id " + serverProfileId);
            return SDKResult.GENERIC_BAD_INPUT;
        }

        String serverJSONProfileUpdated = configurationManager.getJSONToRemoveServerProfile(serverProfileId);

        if (serverJSONProfileUpdated == null) {
            Logger.e(this, "Server profile serialization error");
            return SDKResult.GENERIC_BAD_INPUT;
        }

        SDKResult sdkResult = coreManager.removeItemsConfig(serverJSONProfileUpdated, "serverProfile");
        setConfiguration(new Configuration(pathManager));
        return sdkResult;
    }

    public SDKResult addStoreProfile(StoreProfile storeProfile) {
        if (storeProfile == null) return SDKResult.GENERIC_BAD_INPUT;

        // Store profiles are validated against both the general and the store capabilities;
        // otherwise the flow matches addLiveProfile.
        if (storeProfile.isValid(capabilities, storeProfileCapabilities) == ProfileValidationResult.VALID) {
            String newstoreProfile = configurationManager.getJSONForNewStoreProfile(storeProfile);

            if (newstoreProfile == null) {
                return SDKResult.GENERIC_BAD_INPUT;
            }
            SDKResult sdkResult = coreManager.setItemsConfig(newstoreProfile, "storeProfile");
            setConfiguration(new Configuration(pathManager));
            return sdkResult;
        } else {
            Logger.e(this, "Store profile validation failed");
            return SDKResult.GENERIC_VALIDATION_FAILED;
        }
    }


    public SDKResult updateStoreProfile(String storeProfileId, StoreProfile storeProfile) {
        if (!stateManager.canAlterConfiguration()) return SDKResult.GENERIC_BAD_STATE;
        if (storeProfile == null || storeProfileId == null) return SDKResult.GENERIC_BAD_INPUT;

        if (storeProfile.isValid(capabilities, storeProfileCapabilities) == ProfileValidationResult.VALID) {
            StoreProfile currentStoreProfile = configuration.getStoreProfile(storeProfileId);

            if (currentStoreProfile == null) {
                Logger.e(this, "Store profile not found for id " + storeProfileId);
                return SDKResult.GENERIC_BAD_INPUT;
            }
            String storeJSONProfileUpdated = configurationManager.getJSONToUpdateStoreProfile(storeProfileId, storeProfile);

            if (storeJSONProfileUpdated == null) {
                Logger.e(this, "Store profile serialization error");
                return SDKResult.GENERIC_BAD_INPUT;
            }

            // The same reload rule as for live profiles applies: only editing the selected store
            // profile sets NEED_RELOAD.
            if (storeProfileId.equals(configuration.selectedStoreProfile.id)) {
                stateManager.setConfigState(ConfigState.NEED_RELOAD);
            }

            SDKResult sdkResult = coreManager.setItemsConfig(storeJSONProfileUpdated, "storeProfile");
            setConfiguration(new Configuration(pathManager));
            return sdkResult;
        } else {
            Logger.e(this, "Store profile validation failed");
            return SDKResult.GENERIC_VALIDATION_FAILED;
        }
    }

    public SDKResult selectStoreProfile(String storeProfileId) {
        if (!stateManager.canAlterConfiguration()) return SDKResult.GENERIC_BAD_STATE;
        if (storeProfileId == null) return SDKResult.GENERIC_BAD_INPUT;

        StoreProfile storeProfileToSelect = configuration.getStoreProfile(storeProfileId);

        // check store profile
        if (storeProfileToSelect != null) {
            String storeJSONProfileUpdated = configurationManager.getJSONToSelectStoreProfile(storeProfileId);

            if (storeJSONProfileUpdated == null) {
                Logger.e(this, "Store profile serialization error");
                return SDKResult.GENERIC_BAD_INPUT;
            }

            stateManager.setConfigState(ConfigState.NEED_RELOAD);

            SDKResult sdkResult = coreManager.setItemsConfig(storeJSONProfileUpdated, null);
            setConfiguration(new Configuration(pathManager));
            return sdkResult;
        } else {
            Logger.e(this, "Store profile not found for id " + storeProfileId);
            return SDKResult.GENERIC_BAD_INPUT;
        }
    }

    public SDKResult removeStoreProfile(String storeProfileId) {
        if (!stateManager.canAlterConfiguration()) return SDKResult.GENERIC_BAD_STATE;
        if (storeProfileId == null) return SDKResult.GENERIC_BAD_INPUT;

        // The selected store profile is protected from removal in the same way as live and server
        // profiles.
        if (storeProfileId.equals(configuration.selectedStoreProfile.id)) {
            Logger.e(this, "You cannot remove the selected store profile. You must select another one before removing profile with id " + storeProfileId);
            return SDKResult.GENERIC_BAD_INPUT;
        }

        String storeJSONProfileUpdated = configurationManager.getJSONToRemoveStoreProfile(storeProfileId);

        if (storeJSONProfileUpdated == null) {
            Logger.e(this, "Store profile serialization error");
            return SDKResult.GENERIC_BAD_INPUT;
        }

        SDKResult sdkResult = coreManager.removeItemsConfig(storeJSONProfileUpdated, "storeProfile");
        setConfiguration(new Configuration(pathManager));
        return sdkResult;
    }

    /**
     * The framerate string must exactly match an entry in liveProfileCapabilities; for example
     * "30" passes only if that exact string is listed. The call always sets NEED_RELOAD, then
     * writes through the single-argument setItemsConfig; liveProfileCapabilities is set only at
     * calibration end.
     */
    public SDKResult setVideoFramerate(String framerate) {
        if (!stateManager.canAlterConfiguration()) return SDKResult.GENERIC_BAD_STATE;

        // Check if framerate is valid
        if (!liveProfileCapabilities.getVideoAvailableFramerates().contains(framerate))
            return SDKResult.GENERIC_BAD_INPUT;

        String framerateJSON = configurationManager.getJSONToUpdateVideoFramerate(framerate);

        if (framerateJSON == null) {
            Logger.e(this, "Store profile serialization error");
            return SDKResult.GENERIC_BAD_INPUT;
        }

        stateManager.setConfigState(ConfigState.NEED_RELOAD);

        SDKResult sdkResult = coreManager.setItemsConfig(framerateJSON);
        setConfiguration(new Configuration(pathManager));
        return sdkResult;
    }

    /**
     * The Boolean is passed to ConfigurationManager as it is; when serialization returns null,
     * GENERIC_BAD_INPUT is returned before NEED_RELOAD is set.
     */
    public SDKResult setIntercomSipEnable(Boolean enable) {
        if (!stateManager.canAlterConfiguration()) return SDKResult.GENERIC_BAD_STATE;

        String intercomSipJSON = configurationManager.getJSONToUpdateIntercomSip(enable);

        if (intercomSipJSON == null) {
            Logger.e(this, "intercomSip serialization error");
            return SDKResult.GENERIC_BAD_INPUT;
        }

        stateManager.setConfigState(ConfigState.NEED_RELOAD);

        SDKResult sdkResult = coreManager.setItemsConfig(intercomSipJSON);
        setConfiguration(new Configuration(pathManager));
        return sdkResult;
    }


    /**
     * Both intercom levels go straight to the core, with no StateManager check or range check
     * here.
     */
    public SDKResult setIntercomCaptureLevel(float enable) {
        return coreManager.setIntercomCaptureLevel(enable);
    }

    public SDKResult setIntercomPlaybackLevel(float enable) {
        return coreManager.setIntercomPlaybackLevel(enable);
    }

    // -------------------------------------------------------------------------
    // Others functions
    // -------------------------------------------------------------------------

    public Mission getCurrentMission() {
        // The mission calls pass straight through to the core, with no state check.
        return coreManager.getCurrentMission();
    }

    public Mission[] getMissions() {
        return coreManager.getMissionList();
    }

    public SDKResult setCurrentMission(String missionId) {
        return coreManager.setCurrentMission(missionId);
    }

    public SDKResult setMissionWithComment(String missionLabel, String missionComment) {
        return coreManager.setMissionWithComment(missionLabel, missionComment);
    }

    /**
     * Runs only when StateManager's shouldReloadConfiguration allows it; the rxOnReloadConfig
     * subscription handles the outcome, setting DONE or ERROR and notifying listeners.
     */
    public SDKResult reloadConfiguration() {
        if (stateManager.shouldReloadConfiguration()) {
            return coreManager.reloadConfig();
        } else {
            return SDKResult.GENERIC_BAD_STATE;
        }
    }

    public ConnectionInfo getConnectionInfo() {
        return coreManager.getConnectionInfo();
    }

    // -------------------------------------------------------------------------
    // SDK components getters functions
    // -------------------------------------------------------------------------

    public StateManager getStateManager() {
        return stateManager;
    }

    /**
     * Exposes StateManager's live state stream directly, without the distinctUntilChanged that
     * listener notifications apply.
     */
    public Observable<LiveState> getLiveStateObservable() {
        return stateManager.rxLiveState();
    }

    public CaptureManager getCaptureManager() {
        return captureManager;
    }

    public ForwardManager getForwardManager() {
        return forwardManager;
    }

    /**
     * May be null until calibration end or a profile edit has built the first snapshot.
     */
    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Null until calibration end builds the capability objects.
     */
    public Capabilities getCapabilities() {
        return capabilities;
    }

    public LiveProfileCapabilities getLiveProfileCapabilities() {
        return liveProfileCapabilities;
    }

    public StoreProfileCapabilities getStoreProfileCapabilities() {
        return storeProfileCapabilities;
    }

    public VideoInputCapabilities getVideoInputCapabilities() {
        return videoInputCapabilities;
    }

    public InfoService getInfoService() {
        return this.infoService;
    }

    public MoJoSDKReactiveListener getReactiveListener() {
        return this.reactiveListener;
    }

    public ForwardReactiveListener getForwardReactiveListener() {
        return this.forwardReactiveListener;
    }

    /**
     * Returns the PathManager instance itself, not a path string.
     */
    public PathManager getMediaPath() {
        return this.pathManager;
    }

    /**
     * Replaces the snapshot and announces it, then compares the previous and new snapshots for
     * each profile kind. Kinds are notified in the order live, server, store, and within each kind
     * as added, updated, removed, selected. With no previous snapshot, as on the first
     * calibration, only the configuration change is reported. Each diff call returns a single
     * profile, so at most one addition, update and removal per kind is reported per call.
     */
    private void setConfiguration(Configuration configuration) {
        Configuration previous = this.configuration;
        this.configuration = configuration;
        this.listenerManager.notifyOnConfigurationChange(configuration);

        if (previous != null && configuration != null) {
            LiveProfile liveProfileAdded = previous.getNewLiveProfile(configuration);
            if (liveProfileAdded != null) {
                this.listenerManager.notifyOnNewLiveProfileAdded(liveProfileAdded);
            }
            LiveProfile liveProfileModified = previous.getLiveProfileUpdated(configuration);
            if (liveProfileModified != null) {
                this.listenerManager.notifyOnLiveProfileUpdated(liveProfileModified);
            }
            LiveProfile liveProfileRemoved = previous.getRemovedLiveProfile(configuration);
            if (liveProfileRemoved != null) {
                this.listenerManager.notifyOnLiveProfileRemoved(liveProfileRemoved);
            }
            boolean liveSelected = previous.hasSelectedLiveProfileChanged(configuration);
            if (liveSelected) {
                // Selection notifications pass the new snapshot's selected profile, which for
                // servers can be null.
                this.listenerManager.notifyOnLiveProfileSelected(configuration.selectedLiveProfile);
            }

            ServerProfile serverProfileAdded = previous.getNewServerProfile(configuration);
            if (serverProfileAdded != null) {
                this.listenerManager.notifyOnNewServerProfileAdded(serverProfileAdded);
            }
            ServerProfile serverProfileModified = previous.getServerProfileUpdated(configuration);
            if (serverProfileModified != null) {
                this.listenerManager.notifyOnServerProfileUpdated(serverProfileModified);
            }
            ServerProfile serverProfileRemoved = previous.getRemovedServerProfile(configuration);
            if (serverProfileRemoved != null) {
                this.listenerManager.notifyOnServerProfileRemoved(serverProfileRemoved);
            }
            boolean serverSelected = previous.hasSelectedServerProfileChanged(configuration);
            if (serverSelected) {
                this.listenerManager.notifyOnServerProfileSelected(configuration.selectedServerProfile);
            }

            StoreProfile storeProfileAdded = previous.getNewStoreProfile(configuration);
            if (storeProfileAdded != null) {
                this.listenerManager.notifyOnNewStoreProfileAdded(storeProfileAdded);
            }
            StoreProfile storeProfileModified = previous.getStoreProfileUpdated(configuration);
            if (storeProfileModified != null) {
                this.listenerManager.notifyOnStoreProfileUpdated(storeProfileModified);
            }
            StoreProfile storeProfileRemoved = previous.getRemovedStoreProfile(configuration);
            if (storeProfileRemoved != null) {
                this.listenerManager.notifyOnStoreProfileRemoved(storeProfileRemoved);
            }
            boolean storeSelected = previous.hasSelectedStoreProfileChanged(configuration);
            if (storeSelected) {
                this.listenerManager.notifyOnStoreProfileSelected(configuration.selectedStoreProfile);
            }
        }
    }

    /**
     * Listener registration calls forward straight to ListenerManager and return its result; they
     * need initialize to have run, because listenerManager is null before that.
     */
    public SDKResult registerListener(MoJoSDKListener listener) {
        return this.listenerManager.register(listener);
    }

    public SDKResult unregisterListener(MoJoSDKListener listener) {
        return this.listenerManager.unregister(listener);
    }

    public SDKResult unregisterAllListeners() {
        return this.listenerManager.unregisterAll();
    }

    public SDKResult registerForwardListener(ForwardListener listener) {
        return this.listenerManager.registerForward(listener);
    }

    public SDKResult unregisterForwardListener(ForwardListener listener) {
        return this.listenerManager.unregisterForward(listener);
    }

    public SDKResult unregisterAllForwardListeners() {
        return this.listenerManager.unregisterAllForward();
    }

    public SDKResult registerAudioListener(AudioListener listener) {
        return this.listenerManager.registerAudio(listener);
    }

    public SDKResult unregisterAudioListener(AudioListener listener) {
        return this.listenerManager.unregisterAudio(listener);
    }

    public SDKResult unregisterAllAudioListeners() {
        return this.listenerManager.unregisterAllAudio();
    }

    public SDKResult registerVideoListener(VideoListener listener) {
        return this.listenerManager.registerVideo(listener);
    }

    public SDKResult unregisterVideoListener(VideoListener listener) {
        return this.listenerManager.unregisterVideo(listener);
    }

    public SDKResult unregisterAllVideoListeners() {
        return this.listenerManager.unregisterAllVideo();
    }
}
