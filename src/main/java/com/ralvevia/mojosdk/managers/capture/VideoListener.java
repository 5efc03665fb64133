/*
 * Callback interface receiving the info of captured video frames.
 */
package com.ralvevia.mojosdk.managers.capture;

import com.ralvevia.mojosdk.models.FrameInfo;

public interface VideoListener {
    void onVideoFrameInfo(FrameInfo frameInfo);
}
