/*
 * Single-method callback that receives a PcmInfo audio buffer.
 */
package com.ralvevia.mojosdk.managers.capture;

import com.ralvevia.mojosdk.models.PcmInfo;

public interface AudioListener {
    void onAudioPcmInfo(PcmInfo pcmInfo);
}
