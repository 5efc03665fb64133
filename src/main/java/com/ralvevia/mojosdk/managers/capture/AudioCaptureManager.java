/*
 * Captures 16-bit PCM audio at 44100 Hz on a background thread and hands each buffer to the core
 * manager and to listeners. startPreview builds an AudioRecorder from currentAudioInput, which
 * must already hold a currentConfiguration (applyAudioConfiguration sets one), and starts its
 * thread; stopPreview interrupts and joins that thread. The thread applies the dB gain from
 * setBufferAmplitude to each buffer, optionally plays it back through the shared AudioTrack,
 * stamps it with a millisecond timestamp and publishes it. setCurrentInput switches the
 * AudioManager mode, speakerphone and Bluetooth SCO, then later points whichever recorder is
 * current at the matching input device.
 */
package com.ralvevia.mojosdk.managers.capture;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.ralvevia.mojosdk.MoJoSDK;
import com.ralvevia.mojosdk.enums.AudioCaptureState;
import com.ralvevia.mojosdk.enums.CaptureMode;
import com.ralvevia.mojosdk.enums.SDKResult;
import com.ralvevia.mojosdk.managers.CoreManager;
import com.ralvevia.mojosdk.managers.ListenerManager;
import com.ralvevia.mojosdk.managers.StateManager;
import com.ralvevia.mojosdk.models.AudioInput;
import com.ralvevia.mojosdk.models.AudioInputConfiguration;
import com.ralvevia.mojosdk.models.PcmInfo;
import com.ralvevia.mojosdk.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

class AudioCaptureManager {

    /**
     * Threshold for the speed counter; in mono, speed is reset once it exceeds this value.
     */
    private static final int SPEED_CALLBACK = 3;
    private Context context;
    AudioInput currentAudioInput;
    /**
     * Per-channel peak of the latest buffer, replaced on every read by the recording thread; in
     * mono both entries hold the same value.
     */
    public int[] liveMaxAmplitude = {0, 0};
    private CoreManager coreManager;
    private ListenerManager listenerManager;
    private StateManager stateManager;
    private AudioRecorder recorder;
    private int speed = 0;
    /**
     * Zero means the wall-clock anchor is not yet taken; startPreview resets it so each preview
     * re-anchors on its first successful hardware timestamp.
     */
    private long absoluteTimestamp = 0;
    private long timestampDelta = 0;
    /**
     * Gain in dB applied by the recording loop; exactly -50 is treated as mute.
     */
    private float mGain = 0;
    /**
     * When true, captured buffers are also written to audioTrack for playback, subject to the
     * routing check in run.
     */
    private boolean isHeadsetSound = false;
    private String inputTypeName = "Internal Microphone";
    public MutableLiveData isHeadphoneConnected = new MutableLiveData<>(false);
    private AudioManager audioManager;
    /**
     * Also read later by the delayed runnables posted from setCurrentInput, so a newer call
     * replaces the list they search.
     */
    private AudioDeviceInfo[] audioList;
    private AudioDeviceInfo[] audioListInputs;
    public MutableLiveData audioInputList = new MutableLiveData<>();
    private AudioTrack audioTrack;
    private List<String> list = new ArrayList<>();

    public AudioCaptureManager(Context context, CoreManager coreManager, StateManager stateManager, ListenerManager listenerManager) {
        this.coreManager = coreManager;
        this.stateManager = stateManager;
        this.listenerManager = listenerManager;
        this.context = context;
    }

    /**
     * Returns a single input whose id is the CAMCORDER audio source number as text; AudioRecorder
     * parses it back with Integer.parseInt, so the id must stay numeric. Mono is chosen only when
     * the SDK state allows stopping and the live profile's audioChannel is "Mono".
     */
    public List<AudioInput> getAvailableAudioInputs() {
        final AudioInput audioInput = new AudioInput();
        audioInput.id = Integer.toString(MediaRecorder.AudioSource.CAMCORDER);
        audioInput.name = "default";
        audioInput.configurations = new HashSet<>();
        final AudioInputConfiguration audioInputConfiguration = new AudioInputConfiguration();
        audioInputConfiguration.id = "default";
        audioInputConfiguration.readableName = "Default";
        audioInputConfiguration.sampleRate = 44100;
        if (MoJoSDK.getInstance().getStateManager().canStopSDK() && MoJoSDK.getInstance().getConfiguration().selectedLiveProfile.audioChannel.equals("Mono")) {
            audioInputConfiguration.mode = AudioInputConfiguration.Mode.MONO;
            audioInputConfiguration.bitsPerSample = AudioRecord.getMinBufferSize(audioInputConfiguration.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        } else {
            audioInputConfiguration.mode = AudioInputConfiguration.Mode.STEREO;
            audioInputConfiguration.bitsPerSample = AudioRecord.getMinBufferSize(audioInputConfiguration.sampleRate, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        }
        audioInput.configurations.add(audioInputConfiguration);

        return Arrays.asList(audioInput);
    }

    /**
     * Attaches the configuration to the input and builds a recorder without starting it; that
     * constructor also replaces the shared audioTrack. Output devices of the built-in speaker type
     * each add an "Internal Microphone" entry to the published list.
     */
    SDKResult applyAudioConfiguration(CaptureMode captureMode, AudioInput audioInput, final AudioInputConfiguration audioInputConfiguration) {
        audioInput.currentConfiguration = audioInputConfiguration;
        recorder = new AudioRecorder(audioInput);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioList = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        audioListInputs = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);

        for (AudioDeviceInfo audioDeviceInfo : audioList) {
            if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                list.add("Internal Microphone");
            }
        }
        // postValue can be called from any thread; observers receive the list later on the main
        // thread.
        audioInputList.postValue(list);
        return SDKResult.SUCCESS;
    }

    /**
     * Fails with CAPTURE_BAD_STATE unless capture is INACTIVE, so a second call while running does
     * not start a second thread.
     */
    public SDKResult startPreview() {
        if (stateManager.getAudioCaptureState() != AudioCaptureState.INACTIVE)
            return SDKResult.CAPTURE_BAD_STATE;
        absoluteTimestamp = 0;
        timestampDelta = 0;
        recorder = new AudioRecorder(currentAudioInput);
        recorder.startAudioRecording();

        stateManager.setAudioCaptureState(AudioCaptureState.ACTIVE);
        return SDKResult.SUCCESS;
    }

    /**
     * Blocks until the recording thread has stopped and released its AudioRecord and AudioTrack;
     * with no recorder it only resets the state.
     */
    public SDKResult stopPreview() {
        if (recorder != null) {
            recorder.stopAudioRecording();
            recorder = null;
        }
        stateManager.setAudioCaptureState(AudioCaptureState.INACTIVE);
        return SDKResult.SUCCESS;
    }

    private class AudioRecorder implements Runnable {
        AudioRecord audioRecord;
        private Thread audioRecordingThread;
        private int bufferSize;

        /**
         * Sizes the buffer by growing from 4096 in 2048-byte steps until it reaches the platform
         * minimum, e.g. a minimum of 5000 gives 6144, so the size is always a whole number of
         * 16-bit mono or stereo frames.
         */
        private AudioRecorder(AudioInput audioInput) {
            int channelConfig = audioInput.currentConfiguration.mode == AudioInputConfiguration.Mode.MONO ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
            int channelConfigTrack = audioInput.currentConfiguration.mode == AudioInputConfiguration.Mode.MONO ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
            int minBuffer = AudioRecord.getMinBufferSize(44100, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            bufferSize = 4096;
            while (bufferSize < minBuffer)
                bufferSize += 2048;
            // The input id is used as the MediaRecorder audio source constant.
            audioRecord = new AudioRecord(Integer.parseInt(audioInput.id), 44100, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // Playback track uses the same rate, format and buffer size as the recorder so
            // captured bytes can be written to it unchanged.
            audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 44100, channelConfigTrack, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        }

        private void startAudioRecording() {
            audioRecordingThread = new Thread(this);
            audioRecordingThread.start();
        }

        private void stopAudioRecording() {
            // Only sets the flag the loop in run checks, so the thread exits after its current
            // blocking read returns; join then waits for the release steps at the end of run.
            audioRecordingThread.interrupt();
            try {
                audioRecordingThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns zeros for a negative read result. In mono each sample is rebuilt from its
         * little-endian byte pair, e.g. low 0x00 and high 0xF0 give -4096, peak 4096; the stereo
         * branch uses only the high bytes of the left and right slots.
         */
        private int[] getBufferMaxAmplitude(int bufferReadResult, byte[] data) {
            int[] maxAmp = {0, 0};
            if (bufferReadResult >= 0) {
                if (MoJoSDK.getInstance().getConfiguration().selectedLiveProfile.audioChannel.equals("Mono")) {
                    for (int i = 0; i < bufferReadResult / 2; i++)
                        maxAmp[0] = maxAmp[1] = Math.max(maxAmp[0], Math.abs(data[i * 2 + 1] << 8 | (data[i * 2] & 0xFF)));
                } else {
                    for (int i = 0; i < bufferReadResult / 2; i += 2) {
                        maxAmp[0] = Math.max(maxAmp[0], Math.abs(data[i * 2 + 1] << 8));
                        maxAmp[1] = Math.max(maxAmp[1], Math.abs(data[i * 2 + 3] << 8));
                    }
                }
            }
            return maxAmp;
        }

        @Override
        public void run() {
            byte[] data = new byte[bufferSize];
            audioRecord.startRecording();
            audioTrack.play();
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Runs until stopAudioRecording interrupts this thread; a failed or empty read still
            // yields a published buffer.
            while (!audioRecordingThread.isInterrupted()) {
                int bufferReadResult = audioRecord.read(data, 0, bufferSize);


                if (bufferReadResult > 0) {

                    // Mute: every byte read is zeroed instead of scaling samples.
                    if (mGain == -50) {
                        for (int i = 0; i < bufferReadResult; i++) {
                            data[i] = (byte) Math.min(Math.max((data[i] * 0), -128), 127);
                        }
                    } else {

                        // apply the gain (in dB) to each 16-bit little-endian sample, clamping on overflow
                        for (int i = 0; i < bufferReadResult; i += 2) {
                            int byte1 = data[i] & 0xFF;
                            int byte2 = data[i + 1] << 8;
                            int sample = byte1 | byte2;

                            // The dB value becomes a linear factor 10^(dB/20); e.g. 6 dB gives
                            // about 1.995, so sample 1000 becomes 1995 after rounding, while 20000
                            // would exceed 32767 and is clamped to 0x7FFF.
                            float sample_temp = sample * (float) Math.pow(10, (mGain / 20.0));

                            if (sample_temp >= 32767.0f) {
                                data[i] = (byte) 0xFF;
                                data[i + 1] = (byte) 0x7F;
                            } else if (sample_temp <= -32768.0f) {
                                data[i] = (byte) 0x00;
                                data[i + 1] = (byte) 0x80;
                            } else {
                                int int_sample = (int) (sample_temp + 0.5f);
                                data[i] = (byte) (int_sample & 0xFF);
                                data[i + 1] = (byte) ((int_sample >> 8) & 0xFF);
                            }
                        }
                    }
                }

                // Playback happens only with headset sound on and the route not on speakerphone,
                // unless Bluetooth SCO is on; setCurrentInput decides the speakerphone state.
                if (isHeadsetSound && (!audioManager.isSpeakerphoneOn() || audioManager.isBluetoothScoOn())) {
                    audioTrack.write(data, 0, bufferSize);
                }


                // On API 24+ the first successful hardware timestamp fixes delta = wall clock
                // minus monotonic ms; e.g. wall 1,000,000 ms and monotonic 5,000 ms give 995,000,
                // so a later monotonic 5,100 ms stamps 1,000,100. Otherwise the wall clock is used
                // directly.
                long timestamp = 0;
                if (Build.VERSION.SDK_INT >= 24) {
                    AudioTimestamp audioTimestamp = new AudioTimestamp();
                    if (audioRecord.getTimestamp(audioTimestamp, AudioTimestamp.TIMEBASE_MONOTONIC) == AudioRecord.SUCCESS) {
                        if (absoluteTimestamp == 0) {
                            absoluteTimestamp = System.currentTimeMillis();
                            timestampDelta = absoluteTimestamp - (audioTimestamp.nanoTime / 1000000);
                        }
                        timestamp = timestampDelta + (audioTimestamp.nanoTime / 1000000);
                    } else {
                        timestamp = System.currentTimeMillis();
                    }
                } else {
                    timestamp = System.currentTimeMillis();
                }

                // Both branches refresh liveMaxAmplitude on every read; in mono the counter is
                // reset on every fifth pass.
                if (speed > SPEED_CALLBACK && MoJoSDK.getInstance().getConfiguration().selectedLiveProfile.audioChannel.equals("Mono")) {
                    liveMaxAmplitude = getBufferMaxAmplitude(bufferReadResult, data);
                    speed = 0;
                } else {
                    liveMaxAmplitude = getBufferMaxAmplitude(bufferReadResult, data);
                }
                speed++;

                PcmInfo pcmInfo = null;
                // Channel count comes from the live profile's audioChannel, not from the
                // recorder's configured mode.
                if (MoJoSDK.getInstance().getConfiguration().selectedLiveProfile.audioChannel.equals("Mono")) {
                    pcmInfo = new PcmInfo(data, timestamp, audioRecord.getSampleRate(), 16, 1, 0, 0);
                } else {
                    pcmInfo = new PcmInfo(data, timestamp, audioRecord.getSampleRate(), 16, 2, 0, 0);
                }
                // The core manager gets the buffer only in an active capture state, while
                // listeners are notified on every pass.
                sendPCMInfo(pcmInfo);
                listenerManager.notifyOnAudioPcmInfo(pcmInfo);
            }
            // Release happens on the recording thread itself, after the loop, so it never overlaps
            // a read.
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
            audioTrack.stop();
            audioTrack.release();
        }
    }

    /**
     * "Internal Microphone" and "Headset Microphone" are matched exactly; any other string takes
     * the Bluetooth SCO path. inputTypeName is updated right away, whether or not a matching
     * device is later found.
     */
    public void setCurrentInput(final String type) {

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioListInputs = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        Logger.e("MoJoSDK", "audioListInputs size : " + audioListInputs.length);

        boolean foundBluetoothSco = false;
        boolean foundWiredHeadset = false;

        for (AudioDeviceInfo audioDeviceInfo : audioListInputs) {
            Logger.e("MoJoSDK", " audioDeviceInfo type : " + audioDeviceInfo.getType());
            if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                foundBluetoothSco = true;
            }
            if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                foundWiredHeadset = true;
            }
        }

        if (type.equals("Internal Microphone")) {

            audioManager.setMode(AudioManager.MODE_NORMAL);
            // After the delay the built-in mic becomes the preferred device of whatever recorder
            // exists then; if preview stopped meanwhile, nothing happens.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    AudioRecord record = currentRecord();
                    if (record == null) return;
                    for (AudioDeviceInfo audioDeviceInfo : audioListInputs) {
                        if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BUILTIN_MIC) {
                            if (!record.setPreferredDevice(audioDeviceInfo)) {
                                Logger.e("MoJoSDK", "set microphone interne error");
                            } else {
                                Logger.e("MoJoSDK", "set microphone interne success");
                            }
                            break;
                        }
                    }
                }
            }, 1000);


            // With a wired headset or SCO input present, the speakerphone is switched off, which
            // lets headset monitoring in run play; otherwise the speakerphone is switched on and
            // monitoring stays silent unless SCO is on.
            if (foundWiredHeadset || foundBluetoothSco) {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            } else {
                audioManager.setSpeakerphoneOn(true);
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
            }


        } else if (type.equals("Headset Microphone")) {

            // In-call mode with a 500 ms delayed switch of the current recorder to the first wired
            // headset input, if any.
            audioManager.setMode(AudioManager.MODE_IN_CALL);

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    AudioRecord record = currentRecord();
                    if (record == null) return;
                    for (AudioDeviceInfo i : audioListInputs) {
                        if (i.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                            if (!record.setPreferredDevice(i)) {
                                Logger.d("MoJoSDK", "set microphone headset error");
                            } else {
                                Logger.e("MoJoSDK", "set microphone headset success");
                            }
                            break;
                        }
                    }
                }
            }, 500);

            audioManager.setSpeakerphoneOn(false);
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();


        } else {
            // Fallback path: in-call mode, SCO started and the first Bluetooth SCO input preferred
            // after 500 ms.
            audioManager.setMode(AudioManager.MODE_IN_CALL);

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    AudioRecord record = currentRecord();
                    if (record == null) return;
                    for (AudioDeviceInfo i : audioListInputs) {
                        if (i.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                            if (!record.setPreferredDevice(i)) {
                                Logger.e("MoJoSDK", "set microphone bluetooth error");
                            } else {
                                Logger.e("MoJoSDK", "set microphone bluetooth success");
                            }
                            break;
                        }
                    }
                }
            }, 500);

            audioManager.setSpeakerphoneOn(false);
            audioManager.setBluetoothScoOn(true);
            audioManager.startBluetoothSco();
        }
        inputTypeName = type;
    }

    /**
     * Reads the field once into a local so a concurrent stopPreview nulling it cannot land between
     * the null check and the field access.
     */
    private AudioRecord currentRecord() {
        AudioRecorder r = recorder;
        return r == null ? null : r.audioRecord;
    }

    public String getCurrentInputName() {
        return inputTypeName;
    }

    /**
     * Takes effect on the next buffer the recording thread processes; -50 mutes, 0 leaves samples
     * unchanged.
     */
    public void setBufferAmplitude(float gain) {
        Logger.d(this, "Set Gain audio : " + gain + " before:" + mGain);
        mGain = gain;
    }

    public float getBufferAmplitude() {
        return mGain;
    }

    /**
     * True enables writing captured buffers to the playback track inside run.
     */
    public void setIsHeadsetSound(boolean useInternalAudio) {
        this.isHeadsetSound = useInternalAudio;
    }

    public boolean isHeadsetSound() {
        return isHeadsetSound;
    }

    /**
     * Forwards only in ACTIVE or ACTIVE_WITH_LOOPBACK capture state; other states drop the buffer
     * for the core manager.
     */
    private void sendPCMInfo(PcmInfo pcmInfo) {
        if (stateManager.getAudioCaptureState() == AudioCaptureState.ACTIVE || stateManager.getAudioCaptureState() == AudioCaptureState.ACTIVE_WITH_LOOPBACK) {
            coreManager.pushPcmData(pcmInfo);
        }
    }
}
