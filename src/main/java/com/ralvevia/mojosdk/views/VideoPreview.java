package com.ralvevia.mojosdk.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.ralvevia.mojosdk.MoJoSDK;
import com.ralvevia.mojosdk.managers.capture.CaptureManager;

/**
 * The surface the camera preview and ONVIF frames are drawn on. Its context must be the Activity.
 */
public class VideoPreview extends SurfaceView {

    /**
     * The two-argument constructor is the one used when the view is inflated from XML.
     */
    public VideoPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers this view with the SDK's capture manager. The capture manager exists once
     * MoJoSDK.initialize() has run; before that there is nothing to register with.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CaptureManager captureManager = MoJoSDK.getInstance().getCaptureManager();
        if (captureManager != null) {
            // The cast throws ClassCastException when the context is not an Activity, for instance
            // the application context.
            captureManager.registerVideoPreview((Activity) getContext(), this);
        }
    }
}
