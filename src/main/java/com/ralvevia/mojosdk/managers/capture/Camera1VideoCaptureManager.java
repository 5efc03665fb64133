/*
 * Drives a device camera through the legacy android.hardware.Camera API. It lists cameras as
 * VideoInput descriptions, opens the selected one with a fixed frame rate and size, shows its
 * preview on a registered VideoPreview surface and passes each NV21 preview frame to
 * sendFrameInfo. registerVideoPreview must run before a preview can start, because a preview needs
 * its holder; applyVideoConfiguration or startPreview opens the camera, and stopPreview releases
 * it. Orientation sensor events and surface changes feed Rx subjects, whose subscriptions re-apply
 * the display orientation and restart the preview. A separate ONVIF path converts pushed YUV
 * frames with RenderScript and draws them on the same surface, and takeSnapshot captures a JPEG
 * that a background task rotates and writes to the media directory.
 */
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
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;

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
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ralvevia.mojosdk.enums.SDKResult.CAPTURE_BAD_STATE;
import static com.ralvevia.mojosdk.enums.SDKResult.CAPTURE_ERROR;
import static com.ralvevia.mojosdk.enums.SDKResult.SUCCESS;

/**
 * Implements SurfaceHolder.Callback so that surface changes reach _surfaceChanged, and
 * Camera.PreviewCallback so that buffered preview frames arrive in onPreviewFrame.
 */
public class Camera1VideoCaptureManager extends VideoCaptureManager implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Serialises pushDataONVIF callers, so only one pushed frame at a time is converted and drawn
     * on the surface canvas.
     */
    private Object mSurfaceLock = new Object();

    /**
     * Holds the open camera, or null when none is held. setupCamera sets it and releaseCamera
     * clears it, and the preview and snapshot paths return an error result while it is null.
     */
    private Camera currentCamera;
    /**
     * Rotation in degrees attached to each preview frame and snapshot. It stays null until
     * startCameraPreview or an orientation event computes it.
     */
    private Integer currentCameraOrientation = null;
    /**
     * Filled on the first call to getAvailableVideoInputs, and that same list instance is returned
     * on later calls.
     */
    private List<VideoInput> availableVideoInputs = null;
    private OrientationListener _orientationListener = null;
    /**
     * Destination rectangle for ONVIF frames. startONVIFCameraPreview creates it empty, and
     * pushDataONVIF resizes it on the view's thread.
     */
    private Rect rect;
    private SurfaceHolder holder;

    /**
     * Holds the latest Surface.ROTATION_* value of the display. It starts at 0, so a new
     * subscriber receives the current rotation at once.
     */
    private BehaviorSubject<Integer> _deviceRotation = BehaviorSubject.createDefault(0);
    /**
     * Emits each surfaceChanged callback to the subscriber made in observeDeviceOrientation.
     */
    private PublishSubject<SurfaceHolderInfo> _surfaceChanged = PublishSubject.create();
    private CompositeDisposable orientationCompositeDisposable = new CompositeDisposable();

    /**
     * These snapshot settings carry values from takeSnapshot to jpegCallback, whose callback
     * receives only the JPEG bytes. snapshotInProgress blocks a second capture until SaveImageTask
     * finishes.
     */
    private File snapshotPictureFile;
    private Integer snapshotPictureJpegQuality;
    private boolean snapshotInProgress;

    public Camera1VideoCaptureManager(Context context, PathManager pathManager, CoreManager coreManager, StateManager stateManager, ListenerManager listenerManager) {
        super(context, pathManager, coreManager, stateManager, listenerManager);
    }

    @Override
    public SDKResult registerVideoPreview(Activity activity, VideoPreview videoPreview) {
        Logger.d(this, "registerVideoPreview");
        holder = videoPreview.getHolder();
        // After this registration, surfaceChanged drives preview restarts through _surfaceChanged.
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.videoPreview = videoPreview;
        return SUCCESS;
    }

    @Override
    public List<VideoInput> getAvailableVideoInputs() {
        // Each camera is opened only long enough to read its parameters and facing, then released
        // before the next one is opened.
        if (availableVideoInputs == null) {
            availableVideoInputs = new ArrayList<>();
            Integer numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; i++) {
                final Camera camera = Camera.open(i);
                VideoInput videoInput = buildVideoInput(i, camera);
                availableVideoInputs.add(videoInput);
                camera.release();
            }
        }
        return availableVideoInputs;
    }

    /**
     * Live fps and preview flags have no effect on this camera path: the setters report SUCCESS
     * and the getters return null.
     */
    @Override
    public SDKResult setLiveFps(int fps) { return SUCCESS; }

    @Override
    public MutableLiveData getLiveFps() {
        return null;
    }

    @Override
    public SDKResult setIsPreview(Boolean bool) { return SUCCESS; }

    @Override
    public MutableLiveData isPreview() {
        return null;
    }

    public Camera getCurrentCamera() { return currentCamera; }

    @Override
    public int getCameraOrientation() { return currentCameraOrientation; }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return holder;
    }

    @Override
    public VideoInput getCurrentVideoInput() {
        return currentVideoInput;
    }

    /**
     * The id is the camera index as a string. setupCamera and getCorrectCameraOrientation parse it
     * back with Integer.valueOf, so it must stay numeric. A facing other than back or front leaves
     * name and type unset.
     */
    private VideoInput buildVideoInput(int i, Camera camera) {
        VideoInput videoInput = new VideoInput();
        videoInput.id = Integer.toString(i);
        Camera.Parameters parameters = camera.getParameters();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(i, cameraInfo);
        switch (cameraInfo.facing) {
            case Camera.CameraInfo.CAMERA_FACING_BACK:
                videoInput.name = "Back";
                videoInput.type = VideoInput.VideoInputType.BUILT_IN_BACK;
                break;
            case Camera.CameraInfo.CAMERA_FACING_FRONT:
                videoInput.name = "Front";
                videoInput.type = VideoInput.VideoInputType.BUILT_IN_FRONT;
                break;
        }
        videoInput.configurations = getAvailableConfigurations(parameters);
        videoInput.nativeRecordConfigurations = getAvailableNativeRecordConfigurations(parameters);
        return videoInput;
    }


    /**
     * Builds the cross product of every preview size with every fixed frame rate. Only ranges
     * whose min equals max are kept, and Camera1 reports these in thousandths of a frame per
     * second. For example, range {30000, 30000} with sizes 1280x720 and 640x480 gives two
     * configurations with fps 30000. A camera that reports only variable ranges gives an empty
     * set.
     */
    private Set<VideoInputConfiguration> getAvailableConfigurations(Camera.Parameters parameters) {
        Set<VideoInputConfiguration> configurations = new HashSet<>();
        List<int[]> fps = parameters.getSupportedPreviewFpsRange();
        List<Camera.Size> list = parameters.getSupportedPreviewSizes();
        fps.stream().filter(value -> value[0] == value[1]).forEach(f -> list.forEach(s -> configurations.add(new VideoInputConfiguration(s.width, s.height, f[0], 1000))));
        return configurations;
    }

    /**
     * Uses the same cross product over recording sizes. getSupportedVideoSizes returns null when
     * the camera has no separate video sizes, and the preview sizes are used in that case.
     */
    private Set<VideoInputConfiguration> getAvailableNativeRecordConfigurations(Camera.Parameters parameters) {
        Set<VideoInputConfiguration> configurations = new HashSet<>();
        List<int[]> fps = parameters.getSupportedPreviewFpsRange();
        List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
        List<Camera.Size> list = videoSizes != null ? videoSizes : parameters.getSupportedPreviewSizes();
        fps.stream().filter(value -> value[0] == value[1]).forEach(f -> list.forEach(s -> configurations.add(new VideoInputConfiguration(s.width, s.height, f[0], 1000))));
        return configurations;
    }

    @Override
    public SDKResult startPreview() {
        // The orientation listener and Rx subscriptions are set up before the camera starts, so
        // rotation and surface events that follow the start are handled.
        initOrientationListener();
        observeDeviceOrientation();
        return startCameraPreview();
    }

    private SDKResult startCameraPreview() {
        // setupCamera opens a new camera only when none is open. A camera already opened by
        // applyVideoConfiguration is reused.
        if (currentCamera == null && setupCamera(currentVideoInput, currentVideoInput.currentConfiguration) != SUCCESS)
            return CAPTURE_ERROR;

        if (currentCamera == null)
            return CAPTURE_ERROR;
        // Without registerVideoPreview, or before the surface exists, the camera stays open but no
        // preview starts.
        if (holder == null || holder.getSurface() == null)
            return CAPTURE_ERROR;

        // Display orientation turns the on-screen image. currentCameraOrientation is the rotation
        // attached to frames, and it differs for the front camera when the display orientation is
        // 90.
        currentCamera.setDisplayOrientation(getDisplayOrientation());
        currentCameraOrientation = getCorrectCameraOrientation(Integer.valueOf(currentVideoInput.id));

        try {
            currentCamera.setPreviewDisplay(holder);
            currentCamera.startPreview();

            // Two one-frame buffers are queued, so the camera can fill one while onPreviewFrame
            // handles the other. For NV21 at 12 bits per pixel, a 1280x720 configuration gives
            // 1280*720*12/8 = 1382400 bytes per buffer.
            int dataBufferSize = getBufferSize(currentVideoInput.currentConfiguration, currentCamera);
            currentCamera.addCallbackBuffer(new byte[dataBufferSize]);
            currentCamera.addCallbackBuffer(new byte[dataBufferSize]);

            // With buffered callbacks, a frame is delivered only while a queued buffer is free,
            // and onPreviewFrame hands each buffer back.
            currentCamera.setPreviewCallbackWithBuffer(this);

            stateManager.setVideoCaptureState(VideoCaptureState.ACTIVE);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e(this, "Error starting camera preview: " + e.getMessage());
            return CAPTURE_ERROR;
        }


        return SUCCESS;
    }

    @Override
    public SDKResult startONVIFPreview() {
        // Switches the core to the ONVIF input, so frames arrive through pushDataONVIF instead of
        // from a local camera.
        coreManager.switchVideoInput("onvif");
        return startONVIFCameraPreview();
    }

    private SDKResult startONVIFCameraPreview() {

        if (holder == null || holder.getSurface() == null)
            return CAPTURE_ERROR;

        // The rectangle starts empty and gets its size once a pushed frame's size calculation has
        // run on the view's thread.
        rect = new Rect(0, 0, 0,  0);
        stateManager.setVideoCaptureState(VideoCaptureState.ACTIVE);

        return SUCCESS;
    }

    @Override
    public SDKResult stopPreview() {
        // Teardown runs in reverse order of startPreview: orientation tracking and subscriptions
        // first, then the camera.
        releaseOrientationListener();
        disposeOrientationObservers();
        return stopCameraPreview();
    }

    private SDKResult stopCameraPreview() {
        // With no open camera, nothing is stopped, the capture state is left unchanged and
        // CAPTURE_ERROR is returned.
        if (currentCamera == null)
            return CAPTURE_ERROR;

        currentCamera.stopPreview();
        // The camera is released rather than kept, so every restart goes back through setupCamera.
        // setupCamera reopens it with currentVideoInput's configuration.
        releaseCamera();
        stateManager.setVideoCaptureState(VideoCaptureState.INACTIVE);

        return SDKResult.SUCCESS;
    }

    @Override
    public SDKResult applyVideoConfiguration(CaptureMode captureMode, final VideoInput input, final VideoInputConfiguration configuration) {
        // A non-null camera means a session exists, so it is stopped, released and reopened with
        // the new input and configuration. Otherwise the camera is only opened and configured
        // here, and a later startPreview reuses it.
        boolean alreadyRunning = currentCamera != null;
        VideoInputConfiguration inputConfiguration = configuration;
        if (inputConfiguration == null) {
            // A null configuration falls back to whichever element the HashSet yields first, which
            // has no defined order. An empty set returns CAPTURE_ERROR and leaves the current
            // camera untouched.
            inputConfiguration = input.configurations.stream().findFirst().orElse(null);
            if (inputConfiguration == null)
                return CAPTURE_ERROR;
        }
        if (alreadyRunning)
            stopCameraPreview();
        if (alreadyRunning) {
            // currentVideoInput must be set before startCameraPreview runs, because that method
            // reads its id and configuration to reopen the camera.
            currentVideoInput = input;
            currentVideoInput.currentConfiguration = inputConfiguration;
            return startCameraPreview();
        } else {
            currentVideoInput = input;
            currentVideoInput.currentConfiguration = inputConfiguration;
            return setupCamera(input, inputConfiguration);
        }
    }

    private SDKResult setupCamera(VideoInput input, VideoInputConfiguration configuration){
        try {
            // Any exception from opening or configuring the camera ends in CAPTURE_ERROR, and
            // currentCamera is not reassigned.
            Camera camera = Camera.open(Integer.valueOf(input.id));
            Camera.Parameters parameters = camera.getParameters();
            // Setting min and max to the same fps gives a fixed frame rate. This matches the fixed
            // ranges that getAvailableConfigurations lists.
            parameters.setPreviewFpsRange(configuration.getFPS(), configuration.getFPS());
            parameters.setPreviewSize(configuration.getWidth(), configuration.getHeight());
            camera.setParameters(parameters);
            // Assigned only after setParameters succeeds, so this method never stores a camera
            // whose configuration threw.
            currentCamera = camera;
            return SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(this, "Error while applying configuration for camera");
        }
        return CAPTURE_ERROR;
    }

    private void releaseCamera() {
        if (currentCamera != null){
            currentCamera.setPreviewCallback(null);
            currentCamera.release();
            // Nulling the field lets the null check in startCameraPreview open a fresh camera on
            // the next start.
            currentCamera = null;
        }
    }

    @Override
    public void pushDataONVIF(final ONVIFData data) {

        synchronized (mSurfaceLock) {
            // Frames pushed before registerVideoPreview, or without a context, are dropped.
            if (holder == null || context == null) {
                return;
            }
            Bitmap bmp = yuvtobitmap(context, data.getData(), data.getWidth(), data.getHeight(), data.getFormat());
            if (bmp != null) {
                // The size calculation is posted to the view's thread because it reads the view's
                // size. It fits the frame to the view width, or to the view height when the
                // width-scaled frame would be too tall.
                videoPreview.post(new Runnable() {
                    @Override
                    public void run() {
                        float scale = (float)videoPreview.getWidth()/data.getWidth();
                        float scaleHeight = (float)videoPreview.getHeight()/data.getHeight();

                        // For a 1920x1080 frame in a 1080x1920 view, scale = 0.5625 and the scaled
                        // height is 607. Since 1920 - 607 > 0, rect spans x 0..1080 and y
                        // 657..1264, which centres the frame vertically.
                        if (videoPreview.getHeight() - (int)(data.getHeight()*scale) > 0) {
                            rect.set(0, videoPreview.getHeight() / 2 - (int) (data.getHeight() * scale / 2), (int) (data.getWidth() * scale), (int) (data.getHeight() * scale) + videoPreview.getHeight() / 2 - (int) (data.getHeight() * scale / 2));
                        } else {
                            // For a 640x480 frame in a 1000x500 view, the width-scaled height of
                            // 750 is too tall. With scaleHeight = 1.0417, rect spans x 167..833
                            // and y 0..500, which centres the frame horizontally.
                            rect.set(videoPreview.getWidth() / 2 - (int) (data.getWidth() * scaleHeight / 2), 0, (int) (data.getWidth() * scaleHeight) + videoPreview.getWidth() / 2 - (int) (data.getWidth() * scaleHeight / 2), (int) (data.getHeight() * scaleHeight));
                        }
                    }
                });
                Paint backgroundPaint = new Paint();
                backgroundPaint.setFilterBitmap(true);
                // lockCanvas returns null when the surface is not available, and the frame is then
                // dropped with a log entry.
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawBitmap(bmp, null, rect, backgroundPaint);
                    holder.unlockCanvasAndPost(canvas);
                } else {
                    Logger.e(this, "Can not get canvas");
                }
            }
        }
    }

    @Override
    public SDKResult takeSnapshot(String snapshotFileName, int jpegQuality) {

        if (currentCamera == null) {
            Logger.e(this, "Current camera null");
            return CAPTURE_BAD_STATE;
        }
        // Only one capture runs at a time, because SaveImageTask.onPostExecute clears this flag
        // after the write.
        if (snapshotInProgress) {
            Logger.e(this, "Snapshot already in progress");
            return CAPTURE_BAD_STATE;
        }
        if (jpegQuality < 0 || jpegQuality > 100) {
            Logger.e(this, "Bad quality level : Should be between 0 and 100 : not " + jpegQuality);
            return SDKResult.CAPTURE_ERROR;
        }

        String path = pathManager.getMediaDirPath();
        File dir = new File(path);

        if (!dir.exists()){
            if (!dir.mkdirs()){
                Logger.e(this, "Cannot create dir for snapshots");
                return CAPTURE_ERROR;
            }
        }

        if (!dir.canWrite()) {
            Logger.e(this, "Cannot create dir for snapshots");
            return CAPTURE_ERROR;
        }

        if (snapshotFileName == null) {
            Logger.e(this, "File problem for snapshot");
            return CAPTURE_ERROR;
        }

        // Any extension is replaced by .jpeg: "shot.png" becomes "shot.jpeg", and "a.b.c" becomes
        // "a.b.jpeg".
        if (snapshotFileName.lastIndexOf('.') != -1) {
            snapshotFileName = snapshotFileName.substring(0, snapshotFileName.lastIndexOf('.'));
        }

        File pictureFile = new File(path + "/" + snapshotFileName + ".jpeg");

        // An existing file with the same name is kept, and SaveImageTask overwrites its contents.
        if (!pictureFile.exists()) {
            try {
                pictureFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Logger.e(this, "Could not create file");
                return SDKResult.CAPTURE_ERROR;
            }
        }

        if (!pictureFile.isFile() || !pictureFile.canWrite()) {
            return SDKResult.SUCCESS;
        }

        // The raw and shutter callbacks are not requested; only jpegCallback receives the capture.
        snapshotInProgress = true;
        snapshotPictureFile = pictureFile;
        snapshotPictureJpegQuality = jpegQuality;
        // takePicture is asynchronous, so SUCCESS here means the capture started. The saved path
        // is reported later through notifyOnSnapshotSaved.
        currentCamera.takePicture(null, null, jpegCallback);

        return SDKResult.SUCCESS;
    }

    private Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The camera stops its preview after takePicture, so the preview is restarted before
            // the decode and save run in the background.
            currentCamera.startPreview();
            // The value of currentCameraOrientation at callback time decides how far the saved
            // image is rotated.
            PictureSnapshot pictureSnapshot = new PictureSnapshot(snapshotPictureJpegQuality, snapshotPictureFile, currentCameraOrientation, data);
            new SaveImageTask().execute(pictureSnapshot);
        }
    };

    /**
     * Bundles everything SaveImageTask needs, so the background work does not read the shared
     * snapshot fields.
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

    private class SaveImageTask extends AsyncTask<PictureSnapshot, Void, Integer> {
        File mFile;
        @Override
        protected Integer doInBackground(PictureSnapshot... pictureSnapshots) {
            int result = 0;
            mFile = pictureSnapshots[0].file;
            try {
                FileOutputStream out = new FileOutputStream(pictureSnapshots[0].file);
                Bitmap bmp = rotate(BitmapFactory.decodeByteArray(pictureSnapshots[0].data, 0, pictureSnapshots[0].data.length), pictureSnapshots[0].rotation);
                bmp.compress(Bitmap.CompressFormat.JPEG, pictureSnapshots[0].quality, out);
                out.flush();
                out.close();
            } catch (IOException | IllegalArgumentException e) {
                result = -1;
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the main thread, and clearing the flag here lets takeSnapshot accept the
            // next capture.
            snapshotInProgress = false;
            listenerManager.notifyOnSnapshotSaved(true, mFile.getAbsolutePath());
        }
    }

    /**
     * A zero rotation returns the input unchanged. Otherwise a filtered rotated copy is made, so
     * 90 degrees turns a 4000x3000 bitmap into 3000x4000. If memory runs out, the unrotated bitmap
     * is returned and the snapshot is still saved.
     */
    private static Bitmap rotate(Bitmap bitmap, int rotation) {
        if (rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Logger.e("", "Not enough memory to rotate image.");
            return bitmap;
        }
    }

    private void initOrientationListener() {
        _orientationListener = new OrientationListener(context, SensorManager.SENSOR_DELAY_NORMAL);
        _orientationListener.enable();
    }

    private void releaseOrientationListener() {
        if (_orientationListener != null) {
            _orientationListener.disable();
            _orientationListener = null;
        }
    }

    private class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int i) {
            int rotation = getDisplayRotation();
            _deviceRotation.onNext(rotation);
            currentCameraOrientation = getCorrectCameraOrientation(Integer.valueOf(currentVideoInput.id));
        }
    }

    private void observeDeviceOrientation() {

        // Pairs each distinct rotation with the next distinct one by zipping the stream with a
        // copy that skips its first item, so 0,1,3 gives pairs (0,1) and (1,3). Only a direct
        // switch between ROTATION_90 and ROTATION_270 passes the filter. That switch keeps the
        // surface landscape with unchanged width and height, so the display orientation is
        // re-applied here.
        io.reactivex.disposables.Disposable rotationDisposable = _deviceRotation.distinctUntilChanged()
                .zipWith(_deviceRotation
                                .distinctUntilChanged()
                                .skip(1),
                        (a, b) -> {
                            if ((a == Surface.ROTATION_90 && b == Surface.ROTATION_270)
                                    || a == Surface.ROTATION_270 && b == Surface.ROTATION_90) {
                                return true;
                            }
                            return false;
                        })
                .filter(a -> a)
                .subscribe(a -> {
                    currentCamera.setDisplayOrientation(getDisplayOrientation());
                });
        orientationCompositeDisposable.add(rotationDisposable);

        // On each surface change, the preview is stopped, resized to the camera's aspect ratio,
        // reoriented and restarted on the new holder with fresh callback buffers, in the same
        // order as startCameraPreview.
        io.reactivex.disposables.Disposable surfaceChangedDisposable = _surfaceChanged.subscribe(a -> {
            SurfaceHolder mHolder = a.getHolder();

            if (currentCamera != null) {
                if (mHolder.getSurface() != null) {
                    try {
                        // A failure while stopping is ignored, so the restart is still attempted.
                        currentCamera.stopPreview();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    resizeVideoPreview(a);
                    currentCamera.setDisplayOrientation(getDisplayOrientation());

                    try {
                        currentCamera.setPreviewDisplay(mHolder);
                        currentCamera.startPreview();

                        int dataBufferSize = getBufferSize(currentVideoInput.currentConfiguration, currentCamera);
                        currentCamera.addCallbackBuffer(new byte[dataBufferSize]);
                        currentCamera.addCallbackBuffer(new byte[dataBufferSize]);

                        // Inside a lambda, this refers to the manager, so the manager remains the
                        // preview callback.
                        currentCamera.setPreviewCallbackWithBuffer(this);
                    } catch (Exception e) {
                        Logger.d(this, "Error starting camera preview: " + e.getMessage());
                    }
                }
            }
        });
        orientationCompositeDisposable.add(surfaceChangedDisposable);
    }


    /**
     * The view gets the full screen width and the preview's long-to-short aspect ratio. For a
     * 1280x720 preview on a 1080-pixel-wide screen, the ratio is 1.778, so a landscape surface
     * becomes 1080x607. A portrait surface becomes 1080x1920, and the 1.04 factor then makes it
     * 1123x1996.
     */
    private void resizeVideoPreview(SurfaceHolderInfo holderInfo) {
        boolean sizeLandscape = holderInfo.getWidth() > holderInfo.getHeight();
        Camera.Parameters parameters = currentCamera.getParameters();

        Camera.Size minimumSize = parameters.getPreviewSize();
        float ratio = (float) Math.max(minimumSize.width, minimumSize.height) / (float) Math.min(minimumSize.width, minimumSize.height);
        int screenWidth = getScreenWidth();
        float fix = 1f;
        int width, height;

        if (sizeLandscape) {
            width = screenWidth;
            height = (int) (screenWidth / ratio);
        } else {
            width = screenWidth;
            height = (int) (screenWidth * ratio);
            fix = 1.04f;
        }

        ViewGroup.LayoutParams layoutParams = videoPreview.getLayoutParams();
        layoutParams.width = (int) (width * fix);
        layoutParams.height = (int) (height * fix);
        videoPreview.setLayoutParams(layoutParams);
    }

    private void disposeOrientationObservers() {
        // clear disposes the subscriptions but keeps the container usable, so the next
        // startPreview can add new ones.
        orientationCompositeDisposable.clear();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) { Logger.d(this, "surfaceCreated"); }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d(this, "surfaceDestroyed");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        final SurfaceHolderInfo holderInfo = new SurfaceHolderInfo(holder, format, width, height);
        _surfaceChanged.onNext(holderInfo);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The timestamp is wall-clock milliseconds at delivery. Width and height come from the
        // configuration, and the format is fixed as NV21, the camera's default preview format.
        long timestamp = System.currentTimeMillis();
        FrameInfo frameInfo = new FrameInfo(
                data,
                timestamp,
                currentCameraOrientation,
                currentVideoInput.currentConfiguration.getWidth(),
                currentVideoInput.currentConfiguration.getHeight(),
                FrameInfo.Format.NV21.getValue());
        sendFrameInfo(frameInfo);
        // The buffer goes back to the camera after sendFrameInfo returns. The frame data must
        // therefore be consumed or copied within sendFrameInfo, because the camera refills this
        // array.
        camera.addCallbackBuffer(data);
    }

    /**
     * Starts from the display orientation and only changes 90 to 270 for a front camera. A
     * portrait display (ROTATION_0, 90 degrees) gives 90 for the back camera and 270 for the front
     * one.
     */
    private int getCorrectCameraOrientation(int selectedCameraId) {
        int rotation = getDisplayOrientation();
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(selectedCameraId, info);

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && rotation == 90) {
            rotation = 270;
        }

        return rotation;
    }

    /**
     * Maps display rotation to preview degrees: ROTATION_0 gives 90, ROTATION_90 gives 0,
     * ROTATION_180 gives 270 and ROTATION_270 gives 180. The camera's own reported mounting angle
     * is not read.
     */
    private int getDisplayOrientation() {
        int rotation = getDisplayRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 90;
                break;
            case Surface.ROTATION_90:
                break;
            case Surface.ROTATION_180:
                degrees = 270;
                break;
            case Surface.ROTATION_270:
                degrees = 180;
                break;
        }
        return degrees;
    }

    private int getDisplayRotation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getRotation();
    }

    private int getBufferSize(VideoInputConfiguration configuration, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // Bytes per frame are width times height times bits per pixel over eight, using the
        // camera's current preview format.
        int bitsPerPixel = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat());
        return (int) (configuration.getWidth() * configuration.getHeight() * ((double) bitsPerPixel / 8.0));
    }

    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Pixel width of the default display in its current rotation.
        return dm.widthPixels;
    }

    /**
     * Converts one YUV frame to an ARGB_8888 bitmap with the RenderScript YUV-to-RGB intrinsic. A
     * new RenderScript context and new allocations are created on every call, and any exception is
     * logged and yields null, which pushDataONVIF treats as a dropped frame.
     */
    private Bitmap yuvtobitmap(Context context, byte[] yuv, int width, int height, int format){
        try {
            Bitmap bmp = null;
            RenderScript rs = RenderScript.create(context);
            ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));

            // swap each interleaved chroma byte pair in the chroma plane
            if (format == 2) {
                // The loop walks the width*height/2 bytes after the luma plane, so for 640x480 it
                // runs from index 307200 up to 460800, changing the caller's array in place.
                for (int i = width * height; i < (width * height) * 3 / 2; i+=2) {
                    byte temp = yuv[i];
                    yuv[i] = yuv[i+1];
                    yuv[i+1] = temp;
                }
            }

            int yuvType;
            // YV12 input is declared as YV12, and NV12 and NV21 input are both declared as NV21.
            // Any other format value returns null.
            if (format == FrameInfo.Format.YV12.getValue()) {
                yuvType = ImageFormat.YV12;
            } else if (format == FrameInfo.Format.NV21.getValue() || format == FrameInfo.Format.NV12.getValue()){
                yuvType = ImageFormat.NV21;
            } else {
                Logger.e(this, "Unknown format " + format);
                return null;
            }

            Type.Builder yuvType00 = new Type.Builder(rs, Element.U8(rs))
                    .setX(width)
                    .setY(height)
                    .setYuvFormat(yuvType);

            Type.Builder rgbaType00 = new Type.Builder(rs, Element.RGBA_8888(rs))
                    .setX(width)
                    .setY(height);

            Allocation tmpIn = Allocation.createTyped(rs, yuvType00.create(), Allocation.USAGE_SCRIPT);
            Allocation tmpOut = Allocation.createTyped(rs, rgbaType00.create(), Allocation.USAGE_SCRIPT);

            // copyFrom needs a full frame of the declared YUV type, which is width*height*3/2
            // bytes for these 4:2:0 formats.
            tmpIn.copyFrom(yuv);
            yuvToRgbIntrinsic.setInput(tmpIn);
            yuvToRgbIntrinsic.forEach(tmpOut);

            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            tmpOut.copyTo(bmp);

            return bmp;
        } catch (Exception e) {
            Logger.e(this, "Catch exception : " + e.getMessage());
        }
        return null;
    }

}
