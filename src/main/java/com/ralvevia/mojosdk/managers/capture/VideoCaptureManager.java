/*
 * Base for video capture back ends. It holds the shared managers and the current input, and its
 * sendFrameInfo forwards each captured frame to the core manager and then to listeners while the
 * state manager reports active capture. Subclasses supply preview surface handling, input
 * discovery, fps and preview LiveData, preview start and stop, ONVIF data, snapshots and camera
 * orientation. Its fields are package-private, so DefaultCaptureManager reads and writes
 * currentVideoInput directly.
 */
package com.ralvevia.mojosdk.managers.capture;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceHolder;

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
import com.ralvevia.mojosdk.models.VideoInput;
import com.ralvevia.mojosdk.models.VideoInputConfiguration;
import com.ralvevia.mojosdk.views.VideoPreview;

import java.util.List;

abstract class VideoCaptureManager {
    static final boolean DEBUG_FPS_TRACE = false;
    long previous_timestamp = 0;

    Context context;
    PathManager pathManager;
    StateManager stateManager;
    CoreManager coreManager;
    ListenerManager listenerManager;

    /**
     * Set directly by DefaultCaptureManager; sendFrameInfo reads its id, so it must be non-null
     * before frames arrive during active capture.
     */
    VideoInput currentVideoInput;

    VideoPreview videoPreview;

    public VideoCaptureManager (Context context,
                                PathManager pathManager,
                                CoreManager coreManager,
                                StateManager stateManager,
                                ListenerManager listenerManager)
    {
        this.context = context;
        this.pathManager = pathManager;
        this.coreManager = coreManager;
        this.stateManager = stateManager;
        this.listenerManager = listenerManager;
    }

    /**
     * Pushes a captured YUV frame to the CoreManager and notifies listeners, while capture is active
     * @param frame - captured video frame info
     * @return - result of pushing frame, or GENERIC_BAD_STATE when capture is not active
     */
    SDKResult sendFrameInfo(FrameInfo frame) {

        // Frames arriving in any other capture state are dropped without reaching the core manager
        // or listeners.
        if (stateManager.getVideoCaptureState() == VideoCaptureState.ACTIVE) {

            // The core push comes before listener notification, listeners are notified even if the
            // push fails, and the push result alone is returned.
            SDKResult pushYuvFrameResult = coreManager.pushYuvFrame(currentVideoInput.id, frame);
            
            listenerManager.notifyOnVideoFrameInfo(frame);
            
            return pushYuvFrameResult;
        }

        return SDKResult.GENERIC_BAD_STATE;
    }

    public abstract SurfaceHolder getSurfaceHolder();

    public abstract SDKResult registerVideoPreview(Activity activity, VideoPreview videoPreview);

    public abstract List<VideoInput> getAvailableVideoInputs();

    public abstract MutableLiveData<Integer> getLiveFps();
    public abstract SDKResult setLiveFps(int liveFps);

    public abstract MutableLiveData<Boolean> isPreview();
    public abstract SDKResult setIsPreview(Boolean isPreview);

    public abstract SDKResult startPreview();

    public abstract SDKResult startONVIFPreview();

    public abstract SDKResult stopPreview();

    public abstract SDKResult applyVideoConfiguration(CaptureMode captureMode,
                                                      VideoInput videoInput,
                                                      VideoInputConfiguration videoInputConfiguration);

    public abstract void pushDataONVIF(ONVIFData onvifData);

    public abstract SDKResult takeSnapshot(String fileName, int rotation);

    /**
     * Separate from the currentVideoInput field, which DefaultCaptureManager reads and writes
     * without calling this method.
     */
    public abstract VideoInput getCurrentVideoInput();

    public abstract int getCameraOrientation();
}
