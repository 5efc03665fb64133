/*
 * Makes Robolectric's camera and audio services look like a phone's, so that the SDK's capture
 * code finds two cameras and a microphone. register must run before the SDK lists the cameras. The
 * shadows work as one chain for a picture: PictureImageReader records each reader's surface in
 * READERS. PictureCaptureSession looks up a capture's targets there and posts a frame to the JPEG
 * readers, and Picture gives the resulting image a single JPEG plane. The other two shadows give a
 * shown SurfaceView a real Surface and let the camera device accept a null handler and start
 * requests in auto modes.
 */
package com.ralvevia.mojosdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * The device as a phone has it, for Robolectric tests: a back and a front camera registered with the
 * camera service, and a microphone that captures in real time. The shadows (listed in
 * robolectric.properties) fill what Robolectric's camera lacks to run a preview and take a picture.
 */
public final class PhoneCameras {

    /** The image readers by their surface, so that a capture finds the readers that it targets. */
    private static final Map<Surface, ImageReader> READERS = Collections.synchronizedMap(new WeakHashMap<>());

    /** Call before MoJoSDK.initialize(), which lists the cameras. */
    public static void register(Context context) {
        // The cameras get ids "0" and "1", back first.
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // The back camera reports full hardware level with a flash, and the front one limited
        // level without a flash.
        shadowOf(cameras).addCamera("0", camera(CameraMetadata.LENS_FACING_BACK, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL, true));
        shadowOf(cameras).addCamera("1", camera(CameraMetadata.LENS_FACING_FRONT, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED, false));
        // 44.1 kHz, 16 bits: a read returns once that much sound is captured.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // 88200 bytes per second is 44100 samples of 2 bytes each; for example, a read
                    // of 4410 bytes sleeps 50 ms.
                    Thread.sleep(sizeInBytes * 1000L / 88200);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the read still reports its full size.
                    Thread.currentThread().interrupt();
                }
                // Reports every requested byte as read without writing to the buffer, so the
                // captured audio is whatever the buffer already held.
                return sizeInBytes;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static CameraCharacteristics camera(int facing, int level, boolean flash) {
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        // Five output sizes, from 1920x1080 down to 320x240, are offered to every format.
        for (Size size : new Size[] {new Size(1920, 1080), new Size(1280, 720), new Size(640, 480), new Size(640, 360), new Size(320, 240)}) {
            sizes.addOutputSize(size);
        }
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = shadowOf(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, level);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        // The cast is needed because Java cannot create an array of a generic type; the ranges are
        // 15-30 and 30-30 fps.
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, (Range<Integer>[]) new Range[] {new Range<>(15, 30), new Range<>(30, 30)});
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
        shadow.set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(100, 3200));
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        shadow.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[] {CameraMetadata.CONTROL_AWB_MODE_OFF,
                CameraMetadata.CONTROL_AWB_MODE_AUTO, CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT, CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT,
                CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT, CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT});
        shadow.set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10f);
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {CameraMetadata.CONTROL_AF_MODE_OFF,
                CameraMetadata.CONTROL_AF_MODE_AUTO, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO});
        return characteristics;
    }

    /** A shown SurfaceView has a Surface to draw on; Robolectric's holder has none. */
    @Implements(SurfaceView.class)
    public static class PreviewSurfaceView extends ShadowSurfaceView {
        /**
         * Created on the first getHolder call and then reused, so every caller gets the same
         * Surface.
         */
        private FakeSurfaceHolder holder;

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            if (holder == null) {
                Surface surface = new Surface(new SurfaceTexture(0));
                holder = new FakeSurfaceHolder() {
                    @Override
                    public Surface getSurface() {
                        return surface;
                    }
                };
            }
            return holder;
        }
    }

    /** A null handler means the calling thread's looper; Robolectric's camera fails on it. */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
    public static class SessionCameraDevice extends ShadowCameraDeviceImpl {
        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler)
                throws CameraAccessException {
            // Replaces a null handler with one on the calling thread's looper, which is what a
            // null handler means on a device.
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }

        /** A camera's request templates start in auto white balance, exposure and focus. */
        @Implementation
        @Override
        protected CaptureRequest.Builder createCaptureRequest(int template) {
            // The three modes overwrite whatever the template set, for every template.
            CaptureRequest.Builder builder = super.createCaptureRequest(template);
            builder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
            return builder;
        }
    }

    /** An image reader as Robolectric has it, its surface noted so that a capture finds it. */
    @Implements(ImageReader.class)
    public static class PictureImageReader extends ShadowImageReader {
        @RealObject
        private ImageReader reader;

        @Implementation
        @Override
        protected Surface nativeGetSurface() {
            // Recorded each time the surface is asked for, so a capture made later can map its
            // target back to this reader.
            Surface surface = super.nativeGetSurface();
            READERS.put(surface, reader);
            return surface;
        }
    }

    /**
     * A capture makes one picture available in each JPEG reader that it targets. No preview frames are drawn, so the
     * request's other targets get nothing.
     */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class PictureCaptureSession extends ShadowCameraCaptureSessionImpl {
        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
                throws CameraAccessException {
            // Targets that are not in READERS, such as the preview surface, are skipped.
            for (Surface target : request.getTargets()) {
                ImageReader reader = READERS.get(target);
                // Only JPEG readers receive a picture; readers in other formats get nothing.
                if (reader != null && reader.getImageFormat() == ImageFormat.JPEG) {
                    // Locking and posting an empty canvas on the reader's surface is what makes an
                    // image available in that reader.
                    target.unlockCanvasAndPost(target.lockCanvas(null));
                }
            }
            // The normal capture then runs, so the request's callbacks still fire.
            return super.capture(request, callback, handler);
        }
    }

    /** A JPEG reader's picture: one plane that holds a JPEG of the reader's size, in one colour. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Picture extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        private Object image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int hardwareBufferFormat, long usage) throws ReflectiveOperationException {
            // The bitmap takes the image's own size, filled dark grey and compressed at JPEG
            // quality 90.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.DKGRAY);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            // SurfacePlane is a private inner class, so it is built by reflection with the image
            // as its outer instance, two int arguments passed as zero and the JPEG bytes as its
            // buffer.
            Class<?> type = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Constructor<?> plane = type.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
            plane.setAccessible(true);
            // A one-element array, because a JPEG image has a single plane.
            Object planes = Array.newInstance(type, 1);
            Array.set(planes, 0, plane.newInstance(image, 0, 0, ByteBuffer.wrap(jpeg.toByteArray())));
            return planes;
        }
    }
}
