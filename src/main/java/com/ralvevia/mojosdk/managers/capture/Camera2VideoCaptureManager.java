package com.ralvevia.mojosdk.managers.capture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.ImageReader.OnImageAvailableListener;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.ralvevia.mojosdk.enums.CaptureMode;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.enums.VideoCaptureState;
import com.ralvevia.mojosdk.managers.CoreManager;
import com.ralvevia.mojosdk.managers.ListenerManager;
import com.ralvevia.mojosdk.managers.PathManager;
import com.ralvevia.mojosdk.managers.StateManager;
import com.ralvevia.mojosdk.models.FrameInfo;
import com.ralvevia.mojosdk.models.ONVIFData;
import com.ralvevia.mojosdk.models.SurfaceHolderInfo;
import com.ralvevia.mojosdk.models.VideoInput;
import com.ralvevia.mojosdk.models.VideoInputConfiguration;
import com.ralvevia.mojosdk.utils.Logger;
import com.ralvevia.mojosdk.views.VideoPreview;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Sets up the Camera2 capture session with the configured params (size / fps / antibanding / rotation)
 * and manages the capture workflow: setupCamera -> startPreview -> stopPreview -> releaseCamera,
 * plus snapshots and ONVIF frame rendering.
 */

public class Camera2VideoCaptureManager extends VideoCaptureManager implements SurfaceHolder.Callback {

    /**
     * Activity given when the video preview is registered
     */
    private Activity mActivity;

    /**
     * Log tag
     * @hide
     */
    private static final String TAG = "Camera2VideoCaptureManager";

    /**
     * Frame counting state used to measure the fps
     */
    int frameCount;
    /**
     * Start time in milliseconds of the current fps window; 0 means no window has started, and the
     * first raw frame then starts one.
     */
    long frameTime;

    /**
     * ||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||
     * SURFACE / PREVIEW
     * ||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||
     */

    /**
     * Holder object of the {@link SurfaceView}
     */
    private SurfaceHolder holder;

    /**
     * Surface view in the app or external app
     */
    protected SurfaceView mSurfaceView;

    /**
     * Texture view in the SDK
     */
    protected TextureView mTextureView;

    /**
     * Timestamp when the camera has been activated
     * @hide
     */
    private long mAbsoluteTimestamp = 0;

    /**
     * Variable that stores difference between start time of the capture and mAbsolute timestamp
     * @hide
     */
    private long mTimestampDelta;

    /**
     * State of the camera
     */
    private int mCameraStatus = -1;

    /**
     * Token variable to inform current camera status (Init, Failed, Active,...)
     */
    private final Object mCameraToken = 0;

    /**
     * ||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||
     * CAMERA2 SPECIFIC VARIABLES
     * ||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||||
     */

    private Object mSurfaceLock = new Object();

    /**
     * Handler of incoming messages of the {@link HandlerThread}
     * Use for video capture
     * @hide
     */
    private Handler mBackgroundHandler;

    /**
     * An additional thread for running tasks that shouldn't block the UI.
     * Use for video capture
     * @hide
     */
    private HandlerThread mBackgroundThread;

    /**
     * Handler of the jpeg incoming images and the {@link HandlerThread}
     * Use for snapshot capture
     * @hide
     */
    private Handler mJpegBackgroundHandler;

    /**
     * An additional thread for jpeg capture
     * Use for snapshot capture
     * @hide
     */
    private HandlerThread mJpegBackgroundThread;

    /**
     * Handler of raw incoming images and the {@link HandlerThread}
     * Use for video capture
     * @hide
     */
    private Handler mRawBackgroundHandler;

    /**
     * An additional thread for raw capture
     * Use for video capture
     * @hide
     */
    private HandlerThread mRawBackgroundThread;

    /**
     * A {@link CameraCaptureSession } for camera preview
     * @hide
     */
    private CameraCaptureSession mCaptureSession;

    /**
     * Returns if a snapshot is in progress
     * @hide
     */
    private boolean mSnapshotInProgress;

    /**
     * JPEG Quality value for snapshot (between 0 and 100)
     * @hide
     */
    private int mJpegQuality;

    /**
     * File for snapshot saving
     * @hide
     */
    private File mPictureFile;

    /**
     * A reference to the opened {@link CameraDevice}.
     * @hide
     */
    private CameraDevice mCamera;

    /**
     * The system {@link CameraManager}.
     * @hide
     */
    private CameraManager mCameraManager;

    /**
     * A reference to the opened {@link CameraCharacteristics } of the current device
     * @hide
     */
    private CameraCharacteristics mCameraCharacteristics;

    /**
     * A reference to the id of the camera device
     * @hide
     */
    private String mCameraIdString;

    /**
     * A {@link CaptureRequest.Builder} for camera preview
     * @hide
     */
    private CaptureRequest.Builder mPreviewRequestBuilder;

    /**
     * A {@link ImageReader} for preview (video) capture
     */
    private ImageReader mRawImageReader;

    /**
     * An {@link ImageReader} that handles jpeg image capture (from raw or preview)
     */
    private ImageReader mJpegImageReader;

    /**
     * List of available cameras.
     * @hide
     */
    private List<VideoInput> availableVideoInputs;

    /**
     * Helper type to handle sensor orientation events.
     */
    private OrientationListener mOrientationListener = null;

    /**
     * Whether the auto rotation by sensor event is on
     */
    private boolean mIsOrientationListener = true;

    /**
     * An OrientationEventListener
     */
    private OrientationListener _orientationListener = null;

    /**
     * A subject that will be changed with the video rotation of the device
     */
    private BehaviorSubject<Integer> _deviceRotation = BehaviorSubject.createDefault(0);

    /**
     * A Rotating offset that will track the device rotation
     */
    private int mVideoRotation = 0;

    /**
     * If the SDK/Global var is on control of rotation
     */
    private boolean autoRotationControl = true;

    /**
     * A {@link MutableLiveData} to any fragment that has a viewer to follow the measured fps
     * @hide
     */
    public MutableLiveData liveFps = new MutableLiveData<>(0);

    /**
     * A {@link MutableLiveData} to any fragment that has a viewer to follow the state of the preview
     * @hide
     */
    public MutableLiveData isPreview = new MutableLiveData<>(false);
    /**
     * Keeps isPreview from being posted true on every raw frame: only the first frame after a
     * reset posts it. setIsPreview and stopPreview clear it again.
     */
    boolean isPreviewTested = false;

    /**
     * Every surfaceChanged callback is pushed here so observeDeviceOrientation can react to it
     * while its subscriptions are live.
     */
    private PublishSubject<SurfaceHolderInfo> _surfaceChanged;

    /**
     * A {@link MediaRecorder} whose surface receives the capture, if any
     * @hide
     */
    private MediaRecorder mVideoRecorder = null;

    /**
     * Disposable component to group the multiple rotation observers
     * Use for register/dispose orientation events observers.
     */
    private CompositeDisposable orientationCompositeDisposable = new CompositeDisposable();


    /**
     * Kept so setCameraSurface can restart capture with the same antibanding profile after it
     * swaps the preview surface.
     */
    private String mProfileAntibanding;
    /**
     * Whole frames per second, taken from the configuration's FPS divided by 1000 (30000 gives
     * 30). It sets both the AE target range and the frame duration.
     */
    private int mVideoFrameRate = 0;

    /**
     * Destination rectangle for ONVIF frames. It is created empty by startONVIFCameraPreview and
     * sized on the UI thread in pushDataONVIF.
     */
    private Rect rect;

    /**
     * Constructor.
     * @param context The application's {@link Context}.
     * @param pathManager The {@link PathManager} instance.
     * @param coreManager The {@link CoreManager} instance.
     * @param stateManager The {@link StateManager} instance.
     * @param listenerManager The {@link ListenerManager} instance.
     */
    public Camera2VideoCaptureManager(Context context, PathManager pathManager,
                                      CoreManager coreManager, StateManager stateManager,
                                      ListenerManager listenerManager){
        super(context, pathManager, coreManager, stateManager, listenerManager);

        // Created before the camera list is built so surfaceChanged never sees a null subject.
        _surfaceChanged = PublishSubject.create();

        // List the available cameras
        getAvailableVideoInputs();

    }

    /**
     * Returns list of available video inputs from the device.
     * @return List of available video inputs.
     */
    @Override
    public List<VideoInput> getAvailableVideoInputs(){
        // The list is built once and cached; later calls return the same list, even when a camera
        // error left it empty.
        if(availableVideoInputs == null){
            boolean isSucceed;
            availableVideoInputs = new ArrayList<>();
            try {
                mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                CameraCharacteristics cameraCharacteristics;
                String cameraIds[] = mCameraManager.getCameraIdList();
                for (int i = 0; i < cameraIds.length; i++) {
                    VideoInput videosource = buildVideoInput(cameraIds[i]);

                    // The index is passed, not the id; allowCamera2Support looks up the id again
                    // from getCameraIdList by index.
                    isSucceed = allowCamera2Support(i);

                    // At most two inputs are kept, and only cameras with at least LIMITED hardware
                    // level and a SurfaceTexture output map.
                    if (videosource != null && isSucceed == true && availableVideoInputs.size() < 2) {
                        boolean isNewVideoSource = true;
                        for (int j = 0; j < availableVideoInputs.size(); j++) {
                            // Inputs are deduplicated by display name, so a second back camera
                            // ("Back Camera") is skipped.
                            if (availableVideoInputs.get(j).name.equals(videosource.name)) {
                                isNewVideoSource = false;
                            }
                        }
                        if (isNewVideoSource == true) {
                            cameraCharacteristics = mCameraManager.getCameraCharacteristics(mCameraManager.getCameraIdList()[i]);
                            availableVideoInputs.add(videosource);

                            //Set the back camera as default
                            if(cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK){
                                currentVideoInput = videosource;
                                mCameraCharacteristics = cameraCharacteristics;
                            }
                            else if((cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) && currentVideoInput == null){
                                currentVideoInput = videosource;
                                mCameraCharacteristics = cameraCharacteristics;
                            }
                        }
                    }
                }
            } catch (CameraAccessException ex) {
                ex.printStackTrace();
            }
        }

        return availableVideoInputs;
    }

    /**
     * Display the current fps in the SDK
     *
     * @hide
     */
    @Override
    public SDKResult setLiveFps(int fps)  {
        liveFps.postValue(fps);
        return SDKResult.SUCCESS;
    }

    /**
     * Returns a {@link MutableLiveData} object to follow the changements of the fps
     * (Not imply the framerate from the preset)
     *
     * @hide
     */
    @Override
    public MutableLiveData<Integer> getLiveFps()  {
        return this.liveFps;
    }

    /**
     * Display true if the stream is opened
     *
     * @hide
     */
    @Override
    public MutableLiveData<Boolean> isPreview()  {
        return this.isPreview;
    }

    /**
     * Changes the value of the preview {@link MutableLiveData}
     *
     * @hide
     */
    @Override
    public SDKResult setIsPreview(Boolean value)  {
        // The value argument is ignored. The flag is always posted false and the first-frame test
        // is re-armed, so the next raw frame posts true again.
        isPreviewTested = false;
        isPreview.postValue(false);
        return SDKResult.SUCCESS;
    }

    /**
     * Returns the {@link CameraCharacteristics} of the current device
     *
     * @hide
     */
    public CameraCharacteristics getCurrentCameraCharacteristics(){
        return mCameraCharacteristics;
    }

    /**
     * Returns the {@link CaptureRequest.Builder } of the session
     *
     * @hide
     */
    public CaptureRequest.Builder getCurrentPreviewRequestBuilder(){
        return mPreviewRequestBuilder;
    }

    /**
     * Returns the {@link CameraCaptureSession } of the current device
     *
     * @hide
     */
    public CameraCaptureSession getCurrentCaptureSession(){
        return mCaptureSession;
    }

    /**
     * Returns the {@link SurfaceHolder } of the current device
     *
     * @hide
     */
    @Override
    public SurfaceHolder getSurfaceHolder(){
        return holder;
    }

    /**
     * Returns the current {@link VideoInput} used.
     * @return The currently used {@link VideoInput}.
     */
    @Override
    public VideoInput getCurrentVideoInput(){
        return currentVideoInput;
    }

    /**
     * Returns the current offset angle tracked by the listener
     * @return The current rotating angle
     */
    @Override
    public int getCameraOrientation(){
        return mVideoRotation;
    }

    /**
     * Returns the activity given when the video preview was registered.
     * @return The registered {@link Activity}.
     */
    public Activity getActivity() {
        return this.mActivity;
    }

    /**
     * Create the {@link VideoInput} object.
     * @param id The id of the camera.
     * @return The {@link VideoInput} object representing the camera.
     * @throws CameraAccessException If the accessed camera does not exist.
     * @hide
     */
    private VideoInput buildVideoInput(String id) throws CameraAccessException {
        VideoInput videoInput = new VideoInput();

        videoInput.id = id;

        // Both the normal AE fps ranges and the high speed ranges are merged into one [lower,
        // upper] list, which is used for both configuration sets.
        Range[] rangesFps = mCameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

        StreamConfigurationMap map = mCameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
        Range<Integer>[] rangesHiFps = map.getHighSpeedVideoFpsRanges();

        List<int[]> rangesFpsTmp = new ArrayList();
        for (Range f : rangesFps) {
            rangesFpsTmp.add(new int[]{((Integer)f.getLower()).intValue(), ((Integer)f.getUpper()).intValue()});
        }
        for (Range<Integer> f : rangesHiFps) {
            rangesFpsTmp.add(new int[]{f.getLower().intValue(), f.getUpper().intValue()});
        }


        // A camera with no SurfaceTexture sizes is dropped; the caller treats null as "not
        // available".
        if(sizes == null){
            return null;
        }

        // Lens facings other than front and back (for example external) leave name and type unset.
        int lensFacingCharateristic =  mCameraManager.getCameraCharacteristics(videoInput.id).get(CameraCharacteristics.LENS_FACING);
        if (lensFacingCharateristic == CameraCharacteristics.LENS_FACING_FRONT) {
            videoInput.name = "Front Camera";
            videoInput.type = VideoInput.VideoInputType.BUILT_IN_FRONT;
        }
        else if (lensFacingCharateristic == CameraCharacteristics.LENS_FACING_BACK) {
            videoInput.name = "Back Camera";
            videoInput.type = VideoInput.VideoInputType.BUILT_IN_BACK;
        }

        videoInput.configurations = getAvailableConfigurations(sizes, rangesFpsTmp);
        videoInput.nativeRecordConfigurations = getAvailableNativeRecordConfigurations(sizes, rangesFpsTmp);

        return videoInput;

    }

    /**
     * Create the list of available configurations (video stream).
     * @param sizes The sizes supported by the camera.
     * @param ranges The frame rates supported by the camera.
     * @return Return a list of available configurations.
     * @hide
     */
    private Set<VideoInputConfiguration> getAvailableConfigurations(Size[] sizes, List<int[]> ranges){
        // Rules applied to each fps range. A fixed range (lower == upper) adds every size at that
        // rate. The first range ending at 30 with lower < 25 adds 25 fps. The first range ending
        // at 120 with lower < 35, on API above 25, adds 50 and 60 fps. Rates are stored times 1000
        // with a scale of 1000, so 30 fps becomes 30000.
        Set<VideoInputConfiguration> videoInputConfigurations = new HashSet<>();

        boolean availabled30 = true;
        boolean available120 = true;

        for(int[] range:ranges) {

            Logger.d(TAG,"FPS Range lower:" + range[0] + " upper:" + range[1]);

            if (range[0] == range[1]) {

                for (int i = 0; i < sizes.length; i++) {

                    // The aspect filter uses integer math on width*10/height and keeps values from
                    // 11 to 19. 1920x1080 gives 17 and is kept, 640x480 gives 13 and is kept,
                    // 1080x1080 gives 10 and is dropped, 2000x1000 gives 20 and is dropped.
                    if((sizes[i].getWidth() * 10 /sizes[i].getHeight() < 20) && (sizes[i].getWidth() * 10 /sizes[i].getHeight() > 10) ) {
                        videoInputConfigurations.add(new VideoInputConfiguration(sizes[i].getWidth(), sizes[i].getHeight(), range[0] * 1000, 1000));
                        // The log prints range[1]*1000, which equals the stored rate only because
                        // this branch needs lower == upper.
                        Logger.d(TAG,"getAvailableConfigurations: resolution : " + sizes[i].getWidth() + "x" + sizes[i].getHeight() + " fps:" + range[1] * 1000);
                    }
                }
            }
            else if (availabled30 && (range[1] == 30) && (range[0] < 25) ) {
                for (int i = 0; i < sizes.length; i++) {
                    if((sizes[i].getWidth() * 10 /sizes[i].getHeight() < 20) && (sizes[i].getWidth() * 10 /sizes[i].getHeight() > 10) ) {
                        videoInputConfigurations.add(new VideoInputConfiguration(sizes[i].getWidth(), sizes[i].getHeight(), 25000, 1000));
                        Logger.d(TAG,"getAvailableConfigurations: resolution : " + sizes[i].getWidth() + "x" + sizes[i].getHeight() + " fps:25000");
                    }
                }
                // This flag makes only the first qualifying 30 fps range add the 25 fps entries;
                // the set would absorb duplicates anyway.
                availabled30 = false;
            }
            else if (available120 && (range[1] == 120) && (range[0] < 35) &&  (Build.VERSION.SDK_INT) > 25) {
                for (int i = 0; i < sizes.length; i++) {
                    if((sizes[i].getWidth() * 10 /sizes[i].getHeight() < 20) && (sizes[i].getWidth() * 10 /sizes[i].getHeight() > 10) ) {
                        videoInputConfigurations.add(new VideoInputConfiguration(sizes[i].getWidth(), sizes[i].getHeight(), 50000, 1000));
                        videoInputConfigurations.add(new VideoInputConfiguration(sizes[i].getWidth(), sizes[i].getHeight(), 60000, 1000));
                        Logger.d(TAG,"getAvailableConfigurations: resolution : " + sizes[i].getWidth() + "x" + sizes[i].getHeight() + " fps:60000");
                    }
                }
                available120 = false;
            }
        }
        return videoInputConfigurations;
    }

    /**
     * Create the list of available configurations (native record).
     * @param sizes The sizes supported by the camera.
     * @param ranges The frame rates supported by the camera.
     * @return Return a list of available configurations.
     * @hide
     */
    private Set<VideoInputConfiguration> getAvailableNativeRecordConfigurations(Size[] sizes, List<int[]> ranges){
        // Applies the same range and aspect rules as getAvailableConfigurations, so both sets hold
        // the same entries for one camera.
        Set<VideoInputConfiguration> videoInputConfigurations = new HashSet<>();

        boolean availabled30 = true;
        boolean available120 = true;

        for(int[] range:ranges) {

            Logger.d(TAG, "FPS Range lower:" + range[0] + " upper:" + range[1]);

            if (range[0] == range[1]) {
                for (int i = 0; i < sizes.length; i++) {
                    if((sizes[i].getWidth() * 10 /sizes[i].getHeight() < 20) && (sizes[i].getWidth() * 10 /sizes[i].getHeight() > 10) ) {
                        videoInputConfigurations.add(new VideoInputConfiguration(sizes[i].getWidth(), sizes[i].getHeight(), range[0] * 1000, 1000));
                        Logger.d(TAG, "getAvailableConfigurations: resolution : " + sizes[i].getWidth() + "x" + sizes[i].getHeight() + " fps:" + range[1] * 1000);
                    }
                }
            }
            else if (availabled30 && (range[1] == 30) && (range[0] < 25) ) {
                for (int i = 0; i < sizes.length; i++) {
                    if((sizes[i].getWidth() * 10 /sizes[i].getHeight() < 20) && (sizes[i].getWidth() * 10 /sizes[i].getHeight() > 10) ) {
                        videoInputConfigurations.add(new VideoInputConfiguration(sizes[i].getWidth(), sizes[i].getHeight(), 25000, 1000));
                        Logger.d(TAG, "getAvailableConfigurations: resolution : " + sizes[i].getWidth() + "x" + sizes[i].getHeight() + " fps:25000");
                    }
                }
                availabled30 = false;
            }
            else if (available120 && (range[1] == 120) && (range[0] < 35) &&  (Build.VERSION.SDK_INT) > 25) {
                for (int i = 0; i < sizes.length; i++) {
                    if((sizes[i].getWidth() * 10 /sizes[i].getHeight() < 20) && (sizes[i].getWidth() * 10 /sizes[i].getHeight() > 10) ) {
                        videoInputConfigurations.add(new VideoInputConfiguration(sizes[i].getWidth(), sizes[i].getHeight(), 50000, 1000));
                        videoInputConfigurations.add(new VideoInputConfiguration(sizes[i].getWidth(), sizes[i].getHeight(), 60000, 1000));
                        Logger.d(TAG, "getAvailableConfigurations: resolution : " + sizes[i].getWidth() + "x" + sizes[i].getHeight() + " fps:60000");
                    }
                }
                available120 = false;
            }
        }
        return videoInputConfigurations;
    }

    /**
     * Set the internal surface used to display the preview to receive a video preview.
     * @param surfaceView The {@link SurfaceView} used for the preview.
     * @hide
     */
    @Override
    public SDKResult registerVideoPreview(Activity context, VideoPreview surfaceView){
        Logger.d(this, "registerVideoPreview");

        this.mActivity = context;

        // The callback is added before the surface is stored, so surfaceCreated and surfaceChanged
        // events for this view reach the listener manager.
        this.holder = surfaceView.getHolder();
        this.holder.addCallback(this);

        videoPreview = surfaceView;

        setCameraSurface(surfaceView);

        return SDKResult.SUCCESS;
    }

    /**
     * Sets the current preview surface.
     * @param surfaceView The {@link SurfaceView} used for the preview.
     * @return Returns an {@link Integer} value indicating the result of the operation.<br/>
     * -1 means parameter error.<br/>
     * 0 means success.
     */
    public int setCameraSurface(SurfaceView surfaceView) {
        int retValue;

        Logger.d(TAG,"setCameraSurface Surface view");

        if (null != surfaceView) {
            // Case of initial setting
            if(mCamera == null) {
                mSurfaceView = surfaceView;
                // Only one of the two view kinds is set at a time. createCameraPreviewSession and
                // pushDataONVIF pick the TextureView first.
                mTextureView = null;
            }
            // Case of an update during execution
            else {
                // Stop capture
                releaseCamera();
                // Set new surface
                mSurfaceView = surfaceView;
                mTextureView = null;
                // Start capture again
                startVideoPreview(mProfileAntibanding, null);
            }
            retValue = 0;
        } else {
            Logger.e(TAG,"setCameraSurface: Wrong parameter(s)");
            retValue = -1;
        }
        return retValue;
    }

    /**
     * Sets the current preview surface.
     * @param textureView The {@link TextureView} used for the preview.
     * @return Returns an {@link Integer} value indicating the result of the operation.<br/>
     * -1 means parameter error.<br/>
     * 0 means success.
     */
    public int setCameraSurface(TextureView textureView) {
        int retValue;

        Logger.d(TAG,"setCameraSurface Texture view");

        if (null != textureView) {
            // Case of initial setting
            if(mCamera == null) {
                mTextureView = textureView;
                mSurfaceView = null;
            }
            // Case of an update during execution
            else {
                // Stop capture
                releaseCamera();
                // Set new surface
                mTextureView = textureView;
                mSurfaceView = null;
                // Start capture again
                startVideoPreview(mProfileAntibanding, null);
            }
            retValue = 0;
        } else {
            Logger.e(TAG,"setCameraSurface: Wrong parameter(s)");
            retValue = -1;
        }
        return retValue;
    }

    public SurfaceView getSurfaceView() {
        Logger.d(TAG,"getSurfaceView");
        return mSurfaceView;
    }

    public TextureView getTextureView() {
        Logger.d(TAG,"getTextureView");
        return mTextureView;
    }

    /**
     * Starts the preview of the current video input.
     * @return Return a {@link SDKResult} value indicating the result of the operation.
     * @hide
     */
    @Override
    public SDKResult startPreview(){
        // The orientation listener is made before capture starts, so mVideoRotation follows the
        // device from the first frames.
        initOrientationListener();

        observeDeviceOrientation();
        // This entry point always uses the "auto" antibanding profile and no recorder.
        return startVideoPreview("auto", null);
    }

    /**
     * Starts the video capture from current video input.
     * @return Return a {@link SDKResult} value indicating the result of the operation.
     * @hide
     */
    public SDKResult startVideoPreview(String profileAntibanding, MediaRecorder recorder){
        Logger.d(TAG, "startVideoPreview");

        // An open camera is fully released first. That also stops the handler threads, which are
        // started again just below.
        if (mCamera != null) {
            releaseCamera();
        }
        // -1 is the "pending" value. The camera and session callbacks replace it with 0 on success
        // or a negative code on failure.
        mCameraStatus = -1;

        // The threads must exist before setupCamera, because setupCamera returns SUCCESS without
        // opening anything when any of them is null.
        startBackgroundThread();

        videoPreview.setVisibility(View.VISIBLE);
        // The configuration stores fps times 1000; integer division gives whole fps, so 29970
        // becomes 29.
        mVideoFrameRate = ((int)currentVideoInput.currentConfiguration.getFPS()/1000);
        mProfileAntibanding = profileAntibanding;
        mVideoRecorder = recorder;

        SDKResult result = setupCamera(currentVideoInput);
        if(result == SDKResult.SUCCESS) {
            // This blocks the calling thread until onConfigured, onConfigureFailed or a device
            // error sets the status. The loop rechecks every 200 ms, so a missed notify only
            // delays the wake-up. The callbacks run on mBackgroundHandler or the session's default
            // handler, so this waiting thread must not be the one that delivers them.
            synchronized (mCameraToken) {
                while (mCameraStatus == -1) {
                    try {
                        mCameraToken.wait(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt ends the wait with status -4, which SDKResult.valueOfCore
                        // turns into the result.
                        mCameraStatus = -4;
                    }
                }
            }
            result = SDKResult.valueOfCore(mCameraStatus);
        }
        if(result == SDKResult.SUCCESS) {
            // The repeating request is built only after the session exists, because
            // mPreviewRequestBuilder and mCaptureSession are set by the callbacks.
            result = startCameraPreview(profileAntibanding);
        }
        return result;
    }

    /**
     * Starts the video preview for payload or SDK rendering from current video input.
     * @return Return a {@link SDKResult} value indicating the result of the operation.
     */
    private SDKResult startCameraPreview(String profileAntibanding) {
        Logger.d(TAG, "startCameraPreview");
        SDKResult sdkResult = SDKResult.SUCCESS;

        // A fixed [fps, fps] AE range asks for a constant frame rate instead of letting auto
        // exposure lower it.
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(mVideoFrameRate, mVideoFrameRate));
        try {
            // Antibanding
            if (profileAntibanding.equals("50hz")) {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_50HZ);
            }
            else if (profileAntibanding.equals("60hz")) {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_60HZ);
            }
            else {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_AUTO);
            }

            // Frame duration in nanoseconds is 10^9 / fps, so 30 fps gives 33333333 ns and 25 fps
            // gives 40000000 ns. An fps of 0 would divide by zero.
            long phi = (long) Math.pow(10, 9) / mVideoFrameRate;
            mPreviewRequestBuilder.set(CaptureRequest.SENSOR_FRAME_DURATION, phi);
            // With a recorder, the raw reader is not a session output (see
            // createCameraPreviewSession), so it must not be a target. Frames then reach only the
            // preview and the recorder, and none go to sendFrameInfo.
            if(mVideoRecorder == null) {
                mPreviewRequestBuilder.addTarget(mRawImageReader.getSurface());
            }
            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, null);

            // The state becomes ACTIVE only once the repeating request is accepted.
            stateManager.setVideoCaptureState(VideoCaptureState.ACTIVE);
        } catch (CameraAccessException ex) {
            ex.printStackTrace();
            sdkResult = SDKResult.CAPTURE_ERROR;
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            sdkResult = SDKResult.CAPTURE_ERROR;
        }
        return sdkResult;
    }

    /**
     * Stops the preview for payload or SDK rendering from current video input.
     * @return Return a {@link SDKResult} value indicating the result of the operation.
     */
    @Override
    public SDKResult stopPreview() {
        releaseOrientationListener();

        disposeOrientationObservers();
        isPreviewTested = false;
        isPreview.postValue(false);
        return stopCameraPreview();
    }

    /**
     * Stops the video preview for payload or SDK rendering from current video input.
     * @return Return a {@link SDKResult} value indicating the result of the operation.
     * @hide
     */
    private SDKResult stopCameraPreview() {
        // Only the reported state changes. The session, camera and threads stay open until
        // releaseCamera.
        stateManager.setVideoCaptureState(VideoCaptureState.INACTIVE);
        return SDKResult.SUCCESS;
    }

    /**
     * Applies a new configuration (payload or SDK capture) to the current video input.
     * @param camera The {@link VideoInput} to use for the capture.
     * @param configuration The associated {@link VideoInputConfiguration} to apply on the @camera.
     * @return Return a {@link SDKResult} value indicating the result of the operation.<br/>
     * @hide
     */
    @Override
    public SDKResult applyVideoConfiguration(CaptureMode captureMode, VideoInput camera, VideoInputConfiguration configuration){
        if (configuration == null)
        {
            // With no configuration given, any entry of the camera's set is used, since HashSet
            // order is undefined. An empty set returns CAPTURE_ERROR.
            Optional<VideoInputConfiguration> config = camera.configurations.stream().findFirst();
            if (config != null)
                configuration = config.orElse(null);
            if(configuration == null)
                return SDKResult.CAPTURE_ERROR;
        }

        try {
            // camera.id is used as an index into getCameraIdList, which assumes ids are numeric
            // and match their position in the list.
            mCameraCharacteristics = mCameraManager.getCameraCharacteristics(mCameraManager.getCameraIdList()[Integer.valueOf(camera.id).intValue()]);
        } catch(CameraAccessException ex){
            ex.printStackTrace();
        }

        // With a camera open, the new input and configuration are stored and capture restarts on
        // the preview's UI thread. SUCCESS is returned before that restart has run.
        if (mCamera != null) {
            stopCameraPreview();

            currentVideoInput = camera;
            currentVideoInput.currentConfiguration = configuration;
            videoPreview.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // startVideoPreview is called with the recorder, so the recorder
                            // surface is part of the session. It is then added as a target of the
                            // repeating request; on failure the recorder is reset, released and
                            // dropped.
                            if (mVideoRecorder != null) {
                                startVideoPreview("auto", mVideoRecorder);
                                try {
                                    mPreviewRequestBuilder.addTarget(mVideoRecorder.getSurface());
                                    mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, null);
                                } catch(CameraAccessException ex){
                                    ex.printStackTrace();
                                    mVideoRecorder.reset();
                                    mVideoRecorder.release();
                                    mVideoRecorder = null;
                                }
                            }
                            else {
                                startVideoPreview("auto", null);
                            }
                        }
                    }
            );
            return SDKResult.SUCCESS;
        }

        // With no camera open, this only prepares and opens the camera; the preview is started
        // later.
        return setupCamera(camera);
    }

    /**
     * Setup the bundle for the current capture.
     * @param camera The {@link VideoInput} to setup.
     * @hide
     */
    private SDKResult setupCamera(VideoInput camera) {
        Logger.d(TAG,"setupCamera");

        SDKResult sdkResult = SDKResult.SUCCESS;

        // This is a guard for calls made before startBackgroundThread, for example
        // applyVideoConfiguration while idle. It reports SUCCESS without doing anything.
        if (mBackgroundThread == null || mJpegBackgroundThread == null || mRawBackgroundThread == null) {
            return sdkResult;
        }

        try {
            try {
                mCameraCharacteristics = mCameraManager.getCameraCharacteristics(mCameraManager.getCameraIdList()[Integer.valueOf(camera.id).intValue()]);
            } catch(CameraAccessException ex){
                ex.printStackTrace();
            }

            // Check if the current camera is the front one
            if (mCameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                // If so skip the back cameras when choosing the output
                sdkResult = setupCameraOutput(mCameraManager, CameraCharacteristics.LENS_FACING_BACK);
            } else {
                // If not skip the front cameras
                sdkResult = setupCameraOutput(mCameraManager, CameraCharacteristics.LENS_FACING_FRONT);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            sdkResult = SDKResult.CAPTURE_SETTINGS_ERROR;
            // Losing camera resources
            stopPreview();
            // Restart the camera
            final Handler handler = new Handler( Looper.getMainLooper() );
            handler.postDelayed( new Runnable() {
                @Override
                public void run() {
                    startPreview();
                }
            }, 500);
        }
        if(sdkResult == SDKResult.SUCCESS) {
            try {
                // Open the camera
                mCameraManager.openCamera(mCameraIdString, mStateCallback, mBackgroundHandler);
            } catch (CameraAccessException ex) {
                ex.printStackTrace();
                Logger.e(TAG,"setupCamera: could not access camera " + mCameraIdString);
                sdkResult = SDKResult.CAPTURE_ERROR;
            }catch (SecurityException ex){
                ex.printStackTrace();
                Logger.e(TAG,"setupCamera: could not access camera "+mCameraIdString+" without permission");
                sdkResult = SDKResult.CAPTURE_ERROR;
            }
        } else {
            Logger.e(TAG,"setupCamera: could not find camera " + camera.id);
            sdkResult = SDKResult.CAPTURE_ERROR;
        }
        return sdkResult;
    }

    /**
     * Creates the raw and jpeg image readers and picks the first camera whose lens facing differs from the given one.
     */
    private SDKResult setupCameraOutput(CameraManager manager, int facing) {
        Logger.d(TAG,"setupCameraOutput");

        SDKResult sdkResult = SDKResult.SUCCESS;

        try {
           for (String cameraId : manager.getCameraIdList()) {
                if (manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING) != facing) {
                    // Both readers use the current configuration's size. The raw reader holds up
                    // to 5 YUV images and the JPEG reader holds 1, so only one snapshot can be
                    // pending.
                    mRawImageReader = ImageReader.newInstance(currentVideoInput.currentConfiguration.getWidth(), currentVideoInput.currentConfiguration.getHeight(), ImageFormat.YUV_420_888, 5);
                    mRawImageReader.setOnImageAvailableListener(mOnRawImageAvailableListener, mRawBackgroundHandler);

                    mJpegImageReader = ImageReader.newInstance(currentVideoInput.currentConfiguration.getWidth(), currentVideoInput.currentConfiguration.getHeight(), ImageFormat.JPEG, 1);
                    mJpegImageReader.setOnImageAvailableListener(mOnJpegImageAvailableListener, mJpegBackgroundHandler);

                    // When no camera matches, mCameraIdString keeps its previous value and the
                    // readers are not recreated, yet SUCCESS is still returned.
                    mCameraIdString = cameraId;
                    break;
                }
            }

        } catch (CameraAccessException ex) {
            ex.printStackTrace();
            sdkResult = SDKResult.CAPTURE_SETTINGS_ERROR;
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            sdkResult = SDKResult.CAPTURE_SETTINGS_ERROR;
        }
        return sdkResult;
    }

    /**
     * Creating a {@link CameraCaptureSession } for the camera preview.
     * @hide
     */
    private int createCameraPreviewSession() {
        Logger.d(TAG,"createCameraPreviewSession");

        int retValue;

        // At least one view and the raw reader are needed. The JPEG reader is created together
        // with the raw reader in setupCameraOutput.
        if ((mTextureView == null) && (mSurfaceView == null) || (null == mRawImageReader)) {
            Logger.e(TAG,"createCameraPreviewSession: Wrong parameter(s)");
            retValue = -1;
        } else {
            try {
                // TEMPLATE_RECORD favours a steady frame rate over still quality, which matches
                // the fixed fps range set later.
                mPreviewRequestBuilder = mCamera.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                // Get the current preview surface
                Surface mPreviewSurface = null;
                // A TextureView whose SurfaceTexture is not ready yet falls through to the
                // SurfaceView, if one is set.
                if (mTextureView != null && mTextureView.getSurfaceTexture() != null) {
                    mPreviewSurface = new Surface(mTextureView.getSurfaceTexture());
                } else if((mSurfaceView != null)) {
                        mPreviewSurface = mSurfaceView.getHolder().getSurface();
                } else {
                    Logger.e(TAG, "createCameraPreviewSession: Invalid surface");
                }

                List<Surface> surfaces = new LinkedList<Surface>();
                if (null != mPreviewSurface) {
                    mPreviewRequestBuilder.addTarget(mPreviewSurface);
                    try {
                        surfaces.add(mPreviewSurface);
                        retValue = 0;
                    } catch (IllegalArgumentException e) {
                        Logger.e(TAG, "createCameraPreviewSession: Invalid surface: " + mPreviewSurface.toString());
                        e.printStackTrace();
                        retValue = -4;
                    }
                } else {
                    Logger.e(TAG, "createCameraPreviewSession: Could not retrieve surface");
                    return -3;
                }

                // An invalid surface (for example a SurfaceView not yet created) returns -4 before
                // any session is requested; onOpened then reports failure.
                if (!mPreviewSurface.isValid()) {
                    Logger.e(TAG,"createCameraPreviewSession: Invalid surface: "+mPreviewSurface.toString());
                    return -4;
                }

                // The session outputs are preview + recorder + JPEG when recording, and preview +
                // JPEG + raw otherwise. Every surface later added as a request target must be in
                // this list.
                if(mVideoRecorder != null && mVideoRecorder.getSurface() != null) {
                    surfaces.add(mVideoRecorder.getSurface());
                    surfaces.add(mJpegImageReader.getSurface());
                } else {
                    surfaces.add(mJpegImageReader.getSurface());
                    surfaces.add(mRawImageReader.getSurface());
                    mPreviewRequestBuilder.set(CaptureRequest.JPEG_QUALITY, (byte)90);
                }

                // A null handler delivers session callbacks on the looper of the calling thread,
                // which here is mBackgroundThread because onOpened runs there.
                mCamera.createCaptureSession(surfaces, mCaptureSessionListener, null);
            } catch (CameraAccessException ex) {
                Logger.e(TAG,"createCameraPreviewSession: Failed to make repeating preview request");
                retValue = -2;
            }
        }
        return retValue;
    }

    /**
     * Reset the camera.
     * @hide
     */
    private void removeCameraParameters() {
        Logger.d(TAG,"removeCameraParameters");

        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
    }

    /**
     * Releases the resources associated to the current video capture from video input.
     */
    public void releaseCamera() {
        Logger.d(TAG,"releaseCamera");

        // Teardown order is session, then device, then readers, then threads. The readers'
        // surfaces are closed only after nothing can still write to them.
        removeCameraParameters();

        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mPreviewRequestBuilder != null) {
            mPreviewRequestBuilder = null;
        }
        if (mCamera != null) {
            mCamera.close();
            mCamera = null;
        }
        if (mRawImageReader != null) {
            mRawImageReader.close();
            mRawImageReader = null;
        }
        if (mJpegImageReader != null) {
            mJpegImageReader.close();
            mJpegImageReader = null;
        }

        // quitSafely and join wait for already-queued callbacks on the three threads before
        // returning.
        stopBackgroundThread();

    }

    /**
     * Async task used to save the JPEG image to disk (rotation included).
     * @hide
     */
    private class SaveImageTask extends AsyncTask<PictureSnapshot, Void, Integer> {
        File mFile;

        @Override
        protected Integer doInBackground(PictureSnapshot... params) {
            int retValue;
            retValue = 0;
            mFile = params[0].file;
            // Save bitmap to file
            FileOutputStream output = null;
            try {
                output = new FileOutputStream(params[0].file);
                // The saved JPEG is decoded, rotated by the rotation captured when the frame
                // arrived, then re-encoded at the requested quality.
                Bitmap original = BitmapFactory.decodeByteArray(params[0].data, 0, params[0].data.length);
                Bitmap bitmap = rotate(original, params[0].rotation);
                // Compress it as JPEG
                bitmap.compress(Bitmap.CompressFormat.JPEG, params[0].quality, output);
                output.flush();
                output.close();
                // An empty output file is deleted and reported as a failure.
                if (mFile.length() == 0) {
                    mFile.delete();
                    retValue = -1;
                }
            } catch (IOException | IllegalArgumentException ex) {
                ex.printStackTrace();
                retValue = -1;
            }
            return retValue;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // onPostExecute runs on the main thread. Clearing the flag there lets the next
            // takeSnapshot proceed only after the listener has been told.
            mSnapshotInProgress = false;
            if (result == -1) {
                listenerManager.notifyOnSnapshotSaved(false, mFile.getAbsolutePath());
            } else {
                listenerManager.notifyOnSnapshotSaved(true, mFile.getAbsolutePath());
            }
        }
    }

    /**
     * Start a snapshot task.
     */
    @Override
    public SDKResult takeSnapshot(String fileName, int quality) {
        SDKResult retValue;
        retValue = SDKResult.SUCCESS;

        if (mCamera == null) {
            Logger.e(this, "Current camera null");
            retValue = SDKResult.CAPTURE_BAD_STATE;
        } else if (mSnapshotInProgress == true) {
            Logger.e(this, "Snapshot already in progress");
            retValue = SDKResult.CAPTURE_BAD_STATE;
        } else if (quality < 0 || quality > 100) {
            Logger.e(this, "Bad quality level : Should be between 0 and 100 : not " + quality);
            retValue = SDKResult.CAPTURE_ERROR;
        } else {
            String path = pathManager.getMediaDirPath();
            File mediaDir = new File(path);
            if (!mediaDir.exists()) {
                mediaDir.mkdirs();
            }
            if ((!mediaDir.exists()) || (!mediaDir.canWrite())) {
                Logger.e(this, "Cannot create dir for snapshots");
                retValue = SDKResult.CAPTURE_ERROR;
            } else {
                if (null == fileName) {
                    Logger.e(this, "File problem for snapshot");
                    retValue = SDKResult.CAPTURE_ERROR;
                } else {
                    // Any extension is replaced by ".jpeg", so "shot.png" and "shot" both become
                    // "shot.jpeg" in the media directory. An existing file is overwritten.
                    int pos = fileName.lastIndexOf('.');
                    String name = "";
                    if (pos == -1)
                        name = fileName;
                    else
                        name = fileName.substring(0, pos);
                    File newFile = new File(path + "/" + name + ".jpeg");
                    if (!newFile.exists()) {
                        try {
                            newFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Logger.e(this, "Could not create file");
                            return SDKResult.CAPTURE_ERROR;
                        }
                    }
                    // If the file is not a writable regular file, no capture starts, yet SUCCESS
                    // is still returned.
                    if (newFile.isFile() && newFile.canWrite()) {
                        mSnapshotInProgress = true;
                        mPictureFile = newFile;
                        mJpegQuality = quality;
                        if (takePicture() != 0) {
                            mSnapshotInProgress = false;
                            retValue = SDKResult.CAPTURE_ERROR;
                        }
                    }
                }
            }
        }
        return retValue;
    }

    /**
     * Uses the JpegImageReader to start the picture capture.
     */
    private int takePicture() {
        int retValue;
        try {
            // The JPEG surface is added to the shared preview builder only for this one capture.
            // It is removed in the JPEG listener, or here if the capture cannot be sent.
            mPreviewRequestBuilder.addTarget(mJpegImageReader.getSurface());
            mCaptureSession.capture(mPreviewRequestBuilder.build(), mCaptureCallback, mBackgroundHandler);

            retValue = 0;
        } catch (CameraAccessException ex) {
            ex.printStackTrace();
            mPreviewRequestBuilder.removeTarget(mJpegImageReader.getSurface());
            retValue = -2;
        }

        return retValue;
    }

    /**
     * Rotates bitmap using an angle. The bitmap is returned unchanged when i == 0.
     */
    private static Bitmap rotate(Bitmap bitmap, int i) {
        // Rotation is in degrees, applied clockwise by Matrix.postRotate. When memory runs out,
        // the unrotated bitmap is returned.
        if (i == 0) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(i);

        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            Logger.e("", "Not enough memory to rotate image.");
        }
        return bitmap;
    }

    /**
     * callback object used to catch picture result.
     * @hide
     */
    private final OnImageAvailableListener mOnJpegImageAvailableListener = new OnImageAvailableListener() {

        @Override
        public void onImageAvailable(ImageReader reader) {
            saveImage(reader);
            // The JPEG target is removed again so later repeating requests built from this builder
            // do not feed the one-image reader.
            mPreviewRequestBuilder.removeTarget(mJpegImageReader.getSurface());
        }

    };

    /**
     * Counts frames and publishes the measured fps once per second.
     * @return The new frame time and frame count.
     * @hide
     */
    public Object[] initFPSNew(String tag, long tab1, int triggerSum) {
        // Init stats
        long t0 = tab1;
        // Frames are counted until at least 1000 ms have passed since t0. The count is then
        // published as the fps and the window restarts at 0. With 30 frames between t0 and t0+1000
        // ms, setLiveFps(30) is called. The first call only sets t0 and counts 1.
        int trS = triggerSum;

        if (t0 == 0) {
            t0 = System.currentTimeMillis();
            trS += 1;
        } else {
            long t1 = System.currentTimeMillis();
            double d = (t1 - t0) / 1000.0;
            if (d >= 1) {
                Log.v("TAGFPS", tag + "" + trS);
                setLiveFps(trS);
                t0 = System.currentTimeMillis();
                trS = 0;
            } else {
                trS += 1;
            }
        }
        return new Object[]{t0, trS};
    }

    private void saveImage(ImageReader reader){
        Logger.d(TAG,"saveImage");

        // The reader holds one image, so the latest image is this capture. A JPEG is a single
        // plane.
        Image img = reader.acquireLatestImage();
        ByteBuffer buffer = img.getPlanes()[0].getBuffer();
        byte[] imgbuf = new byte[buffer.remaining()];
        buffer.get(imgbuf);
        img.close();
        // Quality, file and rotation are copied when the image arrives, so later changes to the
        // fields do not affect this save.
        PictureSnapshot snapshot = new PictureSnapshot(mJpegQuality, mPictureFile, mVideoRotation, imgbuf);
        SaveImageTask saveTask = new SaveImageTask();
        saveTask.execute(snapshot);
    }

    /**
     * {@link android.hardware.camera2.CameraDevice.StateCallback } state object used to follow the session state
     * and start the capture.
     * @hide
     */
    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            Logger.d(TAG,"onOpened");

            // This method is called when the camera is opened.  We create the preview session here.
            mCamera = camera;
            int retValue = createCameraPreviewSession();

            // A non-zero result means no session was requested, so no session callback will fire.
            // The waiter is released with -2 here instead.
            if(retValue != 0){
                camera.close();
                synchronized (mCameraToken) {
                    mCameraStatus = -2;
                    mCameraToken.notify();
                }
                mCamera = null;
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            Logger.d(TAG,"onDisconnected");

            // Close camera
            camera.close();
            synchronized (mCameraToken) {
                mCameraStatus = -2;
                mCameraToken.notify();
            }
            mCamera = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            Logger.e(TAG,"onError: Camera failed with error " + error);

            // Close camera
            camera.close();
            synchronized (mCameraToken) {
                mCameraStatus = -2;
                mCameraToken.notify();
            }
            mCamera = null;
        }
    };

    /**
     * {@link android.hardware.camera2.CameraCaptureSession.StateCallback } state object used to follow the capture session
     * @hide
     */
    public final CameraCaptureSession.StateCallback mCaptureSessionListener = new CameraCaptureSession.StateCallback() {

        @Override
        public void onActive(CameraCaptureSession session) {
            Logger.d(TAG,"onActive");
        }

        @Override
        public void onCaptureQueueEmpty(CameraCaptureSession session) {
            Logger.d(TAG,"onCaptureQueueEmpty");
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            Logger.d(TAG,"onConfigured");
            // The camera is already closed
            if (null == mCamera) {
                Logger.e(TAG,"onActive: mCamera is null");
                synchronized (mCameraToken) {
                    mCameraStatus = -3;
                    mCameraToken.notify();
                }
                return;
            }
            // When the session is ready, we start displaying the preview.
            mCaptureSession = session;
            synchronized (mCameraToken) {
                mCameraStatus = 0;
                mCameraToken.notify();
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            synchronized (mCameraToken) {
                mCameraStatus = -3;
                mCameraToken.notify();
            }
            Logger.e(TAG,"onConfigureFailed");
        }
    };

    /**
     * Baseline class for the different picture info in the workflow.
     * @hide
     */
    private class PictureSnapshot {
        int quality;
        File file;
        int rotation;
        byte[] data;

        PictureSnapshot(int quality, File file, int rotation, byte[] data) {
            this.quality = quality;
            this.file = file;
            this.rotation = rotation;
            this.data = data;
        }
    }

    /**
     * Callback object used to catch picture raw buffer bytes.
     * @hide
     */
    private final OnImageAvailableListener mOnRawImageAvailableListener = new OnImageAvailableListener() {

        @Override
        public void onImageAvailable(ImageReader reader) {

            // The first raw frame after a reset marks the preview as running.
            if(isPreviewTested == false){
                isPreview.postValue(true);
                isPreviewTested = true;
            }

            // Calculate fps
            try{
                // The fps counter is advanced on every raw frame, even one that acquireLatestImage
                // then returns as null.
                Object[] tabTime = initFPSNew("Measure fps is-->", frameTime, frameCount);
                frameTime = (long) tabTime[0];
                frameCount = (int) tabTime[1];
            }catch (Exception e){e.printStackTrace();Log.v("Camera2VideoCaptureManager", "Exception Camera2" + e.getMessage());}
            
            Image img = reader.acquireLatestImage();
            if(null != img) {
                Image.Plane[] planes = img.getPlanes();
                // The first frame anchors sensor time to wall-clock time. Frame time in ms is
                // delta + timestamp/10^6, so later frames keep the sensor's spacing on the
                // wall-clock scale.
                if (mAbsoluteTimestamp == 0)
                {
                    mAbsoluteTimestamp = System.currentTimeMillis();
                    mTimestampDelta = mAbsoluteTimestamp - (img.getTimestamp()/1000000);
                }
                int format;
                // Check if the image is Yuv_420_888
                if (img.getFormat() == ImageFormat.YUV_420_888) {
                    int imageWidth = img.getWidth();
                    int imageHeight = img.getHeight();
                    format = FrameInfo.Format.NV12.getValue();

                    // Buffer size for 4:2:0 is width*height*3/2, so 1920x1080 needs 3110400 bytes.
                    // If the Y row stride exceeds the width, the buffer is enlarged to hold every
                    // plane that is copied.
                    int needed = planes[0].getBuffer().remaining() + planes[1].getBuffer().remaining();
                    if (planes[1].getPixelStride() == 1) {
                        for (int i = 2; i < planes.length; ++i) {
                            needed += planes[i].getBuffer().remaining();
                        }
                    }
                    byte[] imgbuf = new byte[Math.max(imageWidth * imageHeight * 3 / 2, needed)];
                    int offset = 0;
                    int retValue = 0;

                    ByteBuffer buffer = planes[0].getBuffer();
                    int remaining = buffer.remaining();
                    buffer.get(imgbuf, offset, remaining);
                    offset += remaining;

                    buffer = planes[1].getBuffer();
                    // A chroma pixel stride of 1 with quarter-size planes means separate U and V
                    // planes. Both are copied after Y in plane order. A stride of 2 means
                    // interleaved chroma: only plane 1 is copied, and it already holds both
                    // components.
                    if (planes[1].getPixelStride() == 1 && buffer.remaining() == imageWidth * imageHeight / 4) {
                        format = FrameInfo.Format.YV12.getValue();
                        for (int i = 1; i < planes.length; ++i) {
                            buffer = planes[i].getBuffer();
                            remaining = buffer.remaining();
                            buffer.get(imgbuf, offset, remaining);
                            offset += remaining;
                        }
                    } else if (planes[1].getPixelStride() == 2) {
                        format = FrameInfo.Format.NV12.getValue();
                        buffer.get(imgbuf, offset, buffer.remaining());
                    } else {
                        Logger.e(TAG,"Format is not supported (Pixel stride: " + planes[1].getPixelStride() + " Buffer size: " + buffer.remaining());
                        retValue = -1;
                    }
                    long time = (mTimestampDelta + (img.getTimestamp()/1000000));
                    int width = img.getWidth();
                    int height = img.getHeight();
                    // Only plane 0's row stride is passed with the frame, so the receiver must
                    // handle Y padding on its own.
                    int strideWidth = planes[0].getRowStride();
                    // The image is closed before the frame is sent, since all data was copied into
                    // imgbuf. The reader can then reuse the buffer within its limit of 5 images.
                    img.close();
                    if(retValue == 0) {
                        final FrameInfo frame = new FrameInfo(imgbuf, time, mVideoRotation, width, height, strideWidth, format);
                        // Each frame is sent on a new AsyncTask, so the raw reader thread is not
                        // blocked by sendFrameInfo.
                        AsyncTask<FrameInfo, Void, Void> sendTask = new AsyncTask<FrameInfo, Void, Void>() {
                            @Override
                            protected Void doInBackground(FrameInfo... params) {
                                sendFrameInfo(params[0]);
                                return null;
                            }
                        };
                        sendTask.execute(frame);
                    }
                } else {
                    img.close();
                    Logger.e(TAG,"Unknown image format: " + img.getFormat());
                }
            }
        }
    };

    /**
     * callback object used to catch picture result.
     * @hide
     */
    private CameraCaptureSession.CaptureCallback mCaptureCallback = new CameraCaptureSession.CaptureCallback() {

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            Logger.d(TAG,"mCaptureCallback::onCaptureCompleted");
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            // A failed capture clears the snapshot flag so a new one can start. No saved
            // notification is sent in that case.
            mSnapshotInProgress = false;
            Logger.e(TAG,"mCaptureCallback::onCaptureFailed");
        }
    };

    //---------------------------------------------------------------------------
    // SurfaceViewDelegate functions
    //---------------------------------------------------------------------------

    /**
     * Callback listening for surface creation.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Logger.d(this, "surfaceCreated");
        this.listenerManager.notifyOnSurfaceCreated(surfaceHolder);
   }

    /**
     * Callback listening for surface disposal.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Logger.d(this, "surfaceDestroyed");
        this.listenerManager.notifyOnSurfaceDestroyed(surfaceHolder);
    }

    /**
     * Callback listening for surface changes.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        SurfaceHolderInfo holderInfo = new SurfaceHolderInfo(surfaceHolder, format, width, height);
        _surfaceChanged.onNext(holderInfo);
        this.listenerManager.notifyOnSurfaceChanged(holderInfo);
    }

    /**
     * Set the auto rotation mode by sensor event.
     */
    public void setAutoRotationOn() {
        Logger.d(TAG,"setAutoRotationOn");

        // getSupportedAutoRotation uses mOrientationListener when set, or a temporary listener
        // otherwise, to check whether orientation can be detected.
        if(getSupportedAutoRotation() == true) {
            mIsOrientationListener = true;
            if (mCamera != null) {
                if (mOrientationListener != null) {
                    mOrientationListener.enable();
                }
            }
        }
    }

    /**
     Inactivate the auto rotation mode by sensor event.
     */
    public void setAutoRotationOff() {
        Logger.d(TAG,"setAutoRotationOff");

        if(getSupportedAutoRotation() == true) {
            mIsOrientationListener = false;
            if (mCamera != null) {
                if (mOrientationListener != null) {
                    mOrientationListener.disable();
                }
            }
        }
    }

    /**
     Returns the current auto rotation status
     */
    public boolean getAutoRotation() {
        Logger.d(TAG,"getAutoRotation");

        return mIsOrientationListener;
    }


    /**
     * @return whether the orientation listener can detect orientation.
     */
    public boolean getSupportedAutoRotation() {
        OrientationListener listener = (mOrientationListener != null) ? mOrientationListener
                : new OrientationListener(context, SensorManager.SENSOR_DELAY_NORMAL);
        if (listener.canDetectOrientation()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Orientation listener custom class.
     */
    private class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // The "orientation" preference in the activity's package-named preferences decides
            // portrait mode. A missing value defaults to "it", which counts as landscape.
            boolean isPortrait = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).getString("orientation", "it").equals("Portrait");
            if (autoRotationControl) {
                // Mapping from sensor angle: in portrait, angles at or below 40 or at or above 310
                // give 90 and 140–220 give 270. In landscape, 220–310 gives 0 and 40–140 gives
                // 180. Other angles keep the previous rotation.
                if (!(orientation > 40 && orientation < 310 || !isPortrait)) {
                    mVideoRotation = 90;
                }
                else if (orientation <= 310 && orientation >= 220 && !isPortrait){
                    mVideoRotation = 0;
                }
                else if (orientation <= 220 && orientation >= 140 && isPortrait) {
                    mVideoRotation = 270;
                }
                else if (orientation <= 140 && orientation >= 40 && !isPortrait){
                    mVideoRotation = 180;
                }
                try {
                    // For the front camera in portrait, 90 and 270 are swapped (270-180=90,
                    // 90+180=270) to undo the mirrored sensor.
                    if (mCameraManager.getCameraCharacteristics(currentVideoInput.id).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                        if(mVideoRotation == 90 || mVideoRotation == 270) {
                            if (isPortrait) {
                                if(mVideoRotation == 270) {
                                    mVideoRotation -= 180;
                                } else {
                                    mVideoRotation += 180;
                                }
                            }
                        }
                    }
                    _deviceRotation.onNext(mVideoRotation);
                } catch (CameraAccessException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void initOrientationListener () {
        // The listener is created on each startPreview and released in stopPreview. getActivity
        // must be set (registerVideoPreview) before events arrive.
        _orientationListener = new OrientationListener(context, SensorManager.SENSOR_DELAY_NORMAL);
        _orientationListener.enable();
    }

    private void releaseOrientationListener(){
        if(_orientationListener != null) {
            _orientationListener.disable();
            _orientationListener = null;
        }
    }

    private void observeDeviceOrientation(){
        orientationCompositeDisposable.add(
                _deviceRotation.distinctUntilChanged()
                .zipWith(_deviceRotation.distinctUntilChanged().skip(1), (r1, r2) -> r1 == 1 && r2 == 3 || r1 == 3 && r2 == 1)
                .filter(onePortrait -> onePortrait)
                .subscribe(onePortrait -> {
                })
        );

        orientationCompositeDisposable.add(
                _surfaceChanged.subscribe(holderInfo ->{

            SurfaceHolder h = holderInfo.getHolder();
            if (mCamera != null && h.getSurface() == null) {
            }
                })
        );
    }

    private void disposeOrientationObservers(){
        // clear disposes the subscriptions but keeps the container usable, so the next
        // startPreview can add new ones.
        orientationCompositeDisposable.clear();
    }

    /**
     * Set video rotation and turn off the automatic rotation control.
     * @param rotation The video rotation.
     */
    public void setVideoRotation(int rotation) {
        // A manual rotation stops the orientation listener from overwriting it until
        // setAutoRotationControl(true) is called.
        mVideoRotation = rotation;
        setAutoRotationControl(false);
    }

    /**
     * Set whether the rotation is controlled automatically by the orientation listener.
     * @param set True to let the orientation listener set the video rotation.
     */
    public void setAutoRotationControl(boolean set) {
        autoRotationControl = set;
    }

    /**
     * Start ONVIF preview (capture).
     * @return Return a {@link SDKResult} value indicating the result of the operation.
     */
    @Override
    public SDKResult startONVIFPreview() {
        // The core is switched to the "onvif" input first; frames then arrive through
        // pushDataONVIF.
        coreManager.switchVideoInput("onvif");
        return startONVIFCameraPreview();
    }

    /**
     * Starts the ONVIF preview on the current preview surface.
     * @return Return a {@link SDKResult} value indicating the result of the operation.
     * @hide
     */
    private SDKResult startONVIFCameraPreview() {
        if((mTextureView == null) && (mSurfaceView == null)){
            return SDKResult.CAPTURE_ERROR;
        }
        // The rect starts empty, so frames drawn before the first UI-thread layout pass occupy
        // zero area.
        rect = new Rect(0, 0, 0, 0);
        stateManager.setVideoCaptureState(VideoCaptureState.ACTIVE);
        return SDKResult.SUCCESS;
    }

    @Override
    public void pushDataONVIF(ONVIFData data) {
        synchronized(mSurfaceLock)
        {
            if ((mTextureView != null || mSurfaceView != null) && context != null) {
                Bitmap bitmap = yuvtobitmap(context, data.getData(), data.getWidth(), data.getHeight(), data.getFormat());
                if (bitmap != null) {
                    // The rect is computed on the UI thread from the view size but used right away
                    // on this thread, so a frame may be drawn with the previous frame's rect. The
                    // frame is fit by width when that leaves vertical space, otherwise by height,
                    // and centred. For 1920x1080 into 1080x1920, scaleX=0.5625 and the height is
                    // 607, so rect = (0, 656, 1080, 1263).
                    videoPreview.post(new Runnable() {
                        @Override
                        public void run() {
                            float scaleX = videoPreview.getWidth() / (float) data.getWidth();
                            float scaleY = videoPreview.getHeight() / (float) data.getHeight();
                            if (videoPreview.getHeight() - (int) (data.getHeight() * scaleX) > 0) {
                                rect.set(0, videoPreview.getHeight() / 2 - (int) (data.getHeight() * scaleX / 2f), (int) (data.getWidth() * scaleX), (int) (data.getHeight() * scaleX) + videoPreview.getHeight() / 2 - (int) (data.getHeight() * scaleX / 2f));
                            } else {
                                rect.set(videoPreview.getWidth() / 2 - (int) (data.getWidth() * scaleY / 2f), 0, (int) (data.getWidth() * scaleY) + videoPreview.getWidth() / 2 - (int) (data.getWidth() * scaleY / 2f), (int) (data.getHeight() * scaleY));
                            }
                        }
                    });
                    Paint paint = new Paint();
                    paint.setFilterBitmap(true);
                    Canvas canvas;

                    // Get the surface canvas or texture canvas and display the image
                    if (mTextureView != null) {
                        // lockCanvas returns null when the surface is not ready; the frame is then
                        // dropped and logged.
                        canvas = mTextureView.lockCanvas();
                    } else {
                        canvas = mSurfaceView.getHolder().lockCanvas();
                    }
                    if (canvas != null) {
                        canvas.drawBitmap(bitmap, null, rect, paint);

                        // Unlock the canvas
                        if (mTextureView != null) {
                            mTextureView.unlockCanvasAndPost(canvas);
                        } else {
                            mSurfaceView.getHolder().unlockCanvasAndPost(canvas);
                        }
                    } else {
                        Logger.e(this, "Can not get canvas");
                    }
                }
            }
        }
    }

    private Bitmap yuvtobitmap(Context context, byte[] data, int width, int height, int format) {
        Bitmap bitmap = null;
        try {
            // A new RenderScript context and script are created for every frame.
            RenderScript rs = RenderScript.create(context);
            ScriptIntrinsicYuvToRGB script = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
            // For format 2, swap each pair of interleaved chroma bytes
            if (format == 2) {
                int startUv = width * height;
                for (int j = startUv; j < startUv * 3 / 2; j += 2) {
                    byte temporaire = data[j];
                    data[j] = data[j + 1];
                    data[j + 1] = temporaire;
                }
            }
            int formatRS;
            if (format == FrameInfo.Format.YV12.getValue()) {
                // ImageFormat YV12 in RenderScript is defined as follows
                formatRS = 842094169;
                // Check if format is NV21 or NV12
            } else if ( (format == FrameInfo.Format.NV21.getValue()) || (format == FrameInfo.Format.NV12.getValue())) {
                // ImageFormat NV21 in RenderScript is defined as follows
                formatRS = 17;
            } else {
                Logger.e(this,"Unknown format " + format);
                return bitmap;
            }
            Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs)).setX(width).
                    setY(height).setYuvFormat(formatRS);
            Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
            final Allocation in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);
            final Allocation out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);
            in.copyFrom(data);
            script.setInput(in);
            script.forEach(out);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            out.copyTo(bitmap);
        } catch (Exception e) {
            Logger.e(this, "Catch exception : " + e.getMessage());
            bitmap = null;
        }
        return bitmap;
    }

    private void startBackgroundThread() {
        Logger.d(TAG,"startBackgroundThread");

        // Camera background thread
        mBackgroundThread = new HandlerThread("CameraBackground", Thread.NORM_PRIORITY);
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());

        // Picture raw image reader background thread
        mRawBackgroundThread = new HandlerThread("CameraBackground", Process.THREAD_PRIORITY_BACKGROUND);
        mRawBackgroundThread.start();
        mRawBackgroundHandler = new Handler(mRawBackgroundThread.getLooper());

        // Picture jpeg image reader background thread
        mJpegBackgroundThread = new HandlerThread("CameraBackground", Thread.NORM_PRIORITY);
        mJpegBackgroundThread.start();
        mJpegBackgroundHandler = new Handler(mJpegBackgroundThread.getLooper());
    }

    /**
     * Stops the background threads and their {@link Handler}s on picture and video capture
     */
    private void stopBackgroundThread() {
        Logger.d(TAG,"stopBackgroundThread");
        // Camera background thread
        if (mBackgroundThread != null) {
            mBackgroundThread.quitSafely();
            try {
                // If join is interrupted, the thread and handler fields stay set, so setupCamera's
                // null check still treats the threads as running.
                mBackgroundThread.join();
                mBackgroundThread = null;
                mBackgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Picture raw background thread
        if (mRawBackgroundThread != null) {
            mRawBackgroundThread.quitSafely();
            try {
                mRawBackgroundThread.join();
                mRawBackgroundThread = null;
                mRawBackgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Picture jpeg background thread
        if (mJpegBackgroundThread != null) {
            mJpegBackgroundThread.quitSafely();
            try {
                mJpegBackgroundThread.join();
                mJpegBackgroundThread = null;
                mJpegBackgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Return whether the Camera2 API is supported by the device.
     * @param characteristics A {@link CameraCharacteristics} object for the intended camera
     * @param atLeastLevel The minimum required hardware level as defined by
     * CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_*
     * @return a boolean indicating whether the Camera2 API is supported by the device.
     */
    private boolean isHardwareLevelSupported(CameraCharacteristics characteristics, int atLeastLevel) {
        Logger.d(TAG,"isHardwareLevelSupported");

        int deviceLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

        if (deviceLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            Logger.i(TAG, "Camera has LEGACY Camera2 support");
        } else if (deviceLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED) {
            Logger.i(TAG, "Camera has LIMITED Camera2 support");
        } else if (deviceLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL) {
            Logger.i(TAG, "Camera has FULL Camera2 support");
        } else {
            Logger.i(TAG, "Camera has unknown Camera2 support: " + deviceLevel);
        }

        // LEGACY is ordered below LIMITED even though its constant is larger, so it only passes
        // when LEGACY itself is requested. For other levels the numeric order is used, so asking
        // for LIMITED accepts LIMITED and FULL.
        if (deviceLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            return atLeastLevel == deviceLevel;
        } else {
            return atLeastLevel <= deviceLevel;
        }
    }

    /**
     * Check if the use of the Camera2Api is allowed for the device
     * @return a boolean indicating if the
     * Camera2Api can be inisialised for the current device
     */
    public boolean allowCamera2Support(int CameraId){
        Logger.d(TAG,"allowCamera2Support");

        boolean isAllowed = false;
        try {

            String mCamera2FrontId = mCameraManager.getCameraIdList()[CameraId];

            CameraCharacteristics frontCharacticstics = mCameraManager.getCameraCharacteristics(mCamera2FrontId);

            isAllowed = isHardwareLevelSupported(frontCharacticstics, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);

        }catch (CameraAccessException e){e.printStackTrace();isAllowed = false;}
        return isAllowed;
    }

}
