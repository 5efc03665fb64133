/*
 * Wraps an Android MediaCodec HEVC encoder that takes YUV420 semi-planar frames as byte arrays and
 * returns at most one encoded chunk per call. The static checkMediaCodecAPI probes for support by
 * scanning the codec list and then building and releasing a real encoder. createEncoder, shared by
 * the probe and reconfig, configures the codec first with the best profile and level, then without
 * them. An instance needs reconfig before encodeFrame, because reconfig creates and starts the
 * codec and sets in_FrameSize, the byte count copied from each input frame. encodeFrame chooses a
 * buffer-access path by API level, and close stops and releases the codec.
 */
package com.ralvevia.mojosdk.utils.coreutils;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.nio.ByteBuffer;

public class HevcEncoder
{
    private static final String TAG = "HevcEncoder";
    // parameters for the encoder
    static int mProfile = 0;
    /**
     * Profile and level are static, so a value found once by getBestProfileLevel is shared by
     * every instance and every later createEncoder call in the process; zero means not yet chosen.
     */
    static int mLevel = 0;
    private MediaCodec mMediaCodec = null;
    // encoder state
    private BufferedOutputStream outputStream;
    /**
     * When true, timing logs are written and each encoded chunk is also written to outputStream,
     * which close then flushes and closes.
     */
    private static boolean mDebug = false;
    private MediaCodec.BufferInfo mBufferInfo;
    /**
     * Input dimensions from the last reconfig that built a codec; reconfig compares against them
     * to decide on a rebuild, while the codec itself is sized by the output dimensions.
     */
    int in_width = 0;
    int in_height = 0;
    /**
     * Bytes taken from each input frame: output width times height times 3/2 for a 4:2:0
     * semi-planar layout, e.g. 640x480 gives 460800.
     */
    int in_FrameSize;
    /**
     * Wall-clock milliseconds of the first queued frame and first emitted chunk; zero means unset,
     * and they are never reset, so timestamps keep counting across reconfig calls.
     */
    private long first_ts = 0,first_pts = 0;

    /**
     * Returns a configured but not started encoder, or null if both attempts throw. Frame rate is
     * frameRate divided by fps as a float, e.g. 60 and 2 give 30.0; frameGap goes straight into
     * KEY_I_FRAME_INTERVAL, so callers pass an already derived gop size.
     */
    private static MediaCodec createEncoder(int in_width, int in_height, int outputBitrate, int frameRate, int fps, int frameGap)
    {
        MediaCodec eEncoder = null;

        try
        {
            eEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC);
            // on API 18+, query the encoder for the best profile / level
            if (mProfile == 0 && mLevel == 0 && android.os.Build.VERSION.SDK_INT >= 18)
            {
                // Runs only while both static values are zero, so the capability query happens
                // once unless it leaves both at zero.
                getBestProfileLevel(eEncoder);
            }

            MediaFormat mFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, in_width, in_height);
            mFormat.setInteger(MediaFormat.KEY_BIT_RATE, outputBitrate);
            mFormat.setFloat(MediaFormat.KEY_FRAME_RATE, ((float) frameRate / fps));
            mFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            mFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, frameGap);
            // Profile needs API 21 and level API 23 here; any throw from the capability query or
            // from configure with these keys falls through to the plain retry below.
            if (mProfile > 0 && android.os.Build.VERSION.SDK_INT >= 21)
            {
                mFormat.setInteger(MediaFormat.KEY_PROFILE, mProfile);
            }
            if (mLevel > 0 && android.os.Build.VERSION.SDK_INT >= 23)
            {
                mFormat.setInteger(MediaFormat.KEY_LEVEL, mLevel);
            }
            eEncoder.configure(mFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Throwable e)
        {
            Log.e(TAG, "Can't create MediaCodec instance : exception = " + e.getMessage() + " Trying another method.");
            eEncoder = null;
        }
        // The retry builds the same format without KEY_PROFILE and KEY_LEVEL; a second failure
        // leaves null for the caller to test.
        if (eEncoder == null)
        {
            // retry without profile / level
            try
            {
                eEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_HEVC);
                MediaFormat mFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, in_width, in_height);
                mFormat.setInteger(MediaFormat.KEY_BIT_RATE, outputBitrate);
                mFormat.setFloat(MediaFormat.KEY_FRAME_RATE, ((float) frameRate / fps));
                mFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
                mFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, frameGap);
                eEncoder.configure(mFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            } catch (Throwable e)
            {
                Log.e(TAG, "Can't create MediaCodec instance : exception = " + e.getMessage() + " Trying another method.");
                eEncoder = null;
            }
        }
        return eEncoder;
    }

    /**
     * Returns true only if an HEVC encoder could actually be created and configured with these
     * settings; the codec-list scan alone never returns true.
     */
    public static boolean checkMediaCodecAPI(int in_width, int in_height, int outputBitrate, int frameRate, int fps, int frameGap)
    {
        boolean bHasHevcHWSupport = false;
        MediaCodec mCodec = null;

        try {
            MediaCodecInfo codecInfo;
            int numCodecs = MediaCodecList.getCodecCount();
            for (int i = 0; i < numCodecs; i++) {
                codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (!codecInfo.isEncoder()) {
                    continue;
                }
                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    // Support is flagged when any encoder advertising HEVC lists
                    // COLOR_FormatYUV420SemiPlanar, the same color format createEncoder requests.
                    if (types[j].equals(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
                        int[] colorFormats = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC).colorFormats;
                        for (int c = 0; c < colorFormats.length; c++) {
                            if (colorFormats[c] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                                bHasHevcHWSupport = true;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Log.w(TAG, "Can't get MediaCodec capabilities; msg = " + e.getMessage());
            Log.w(TAG, "Try to create an instance even so...");
            // If the capability query throws, support is assumed and the creation test below
            // decides.
            bHasHevcHWSupport = true;
        }
        // we must actually try to create at least one HEVC encoder instance.
        // If we fail, we will avoid HW encoding
        if (bHasHevcHWSupport == true)
        {
            // frameGap is scaled by fps/frameRate and clamped to at least 1, e.g. fps 1, frameGap
            // 2, frameRate 30 gives 2/30 = 0, raised to 1; frameRate must be nonzero here.
            int gopSize = (fps*frameGap)/frameRate;
            if (gopSize < 1) gopSize = 1;
            mCodec = createEncoder(in_width, in_height, outputBitrate, frameRate, fps, gopSize);
            if (mCodec == null)
            {
                return false;
            }
            else
            {
                // The probe codec was configured but never started, so it is only released.
                mCodec.release();
                return true;
            }
        }

        return false;
    }

    /**
     * Returns 1 when the API level lets reconfig change bitrate on a running codec through
     * setParameters, else 0.
     */
    public static int supportDynamicBitrateReconfiguration()
    {
        // bitrate can be changed at runtime from API 19
        if (android.os.Build.VERSION.SDK_INT >= 19)
        {
            return 1;
        }

        return 0;
    }

    /**
     * Walks the codec's advertised HEVC profile/level pairs and stores in the static fields the
     * highest profile not above Main10 and the highest level not above the numeric limit shown;
     * the return value is always 0 and createEncoder ignores it.
     */
    private static int getBestProfileLevel(MediaCodec mCodec)
    {
        // lets see what level we support on this device
        MediaCodecInfo.CodecCapabilities capabilities = mCodec.getCodecInfo().getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC);
        for (MediaCodecInfo.CodecProfileLevel pl : capabilities.profileLevels)
        {
            if (pl.profile > mProfile && pl.profile<=MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10)
            {
                // replace it
                mProfile = pl.profile;
                // A new profile resets the level so this entry's level is taken next; the level
                // test still runs on every entry, so a later entry with a lower profile can raise
                // mLevel.
                mLevel = 0;
            }

            // don't forget to do the levels too
            if (pl.level > mLevel && pl.level<=33554432)
            {
                mLevel = pl.level;
            }
        }
        return 0;
    }

    // reconfigure the encoder, changing only the bitrate when possible
    public void reconfig(int inWidth, int outputWidth, int inHeight, int outputHeight, int outputBitrate, int frameRate, int fps, int frameGap, int recreateCodec)
    {
        int gopSize;
        // Gop size is frameGap scaled by fps/frameRate, e.g. frameGap 60, fps 1, frameRate 30
        // gives 2; non-positive fps or frameRate makes the whole call a no-op.
        if (fps > 0 && frameRate > 0)
        {
            gopSize = (frameGap * fps) / frameRate;
            if (gopSize < 1) gopSize = 1;
        } else {
            Log.e(TAG, "Invalid gop size");
            return;
        }

        // A change of input size, or no codec yet (first call or a failed rebuild), forces a full
        // rebuild; output size or bitrate changes alone never enter this branch.
        if (inWidth != in_width || inHeight != in_height || mMediaCodec == null)
        {
            if (mMediaCodec != null)
            {
                mMediaCodec.stop();
                mMediaCodec.release();
            }
            mMediaCodec = createEncoder(outputWidth, outputHeight, outputBitrate, frameRate, fps, gopSize);
            if (mMediaCodec != null)
            {
                // Input size is recorded only after creation succeeds, so after a failure
                // mMediaCodec stays null and the next call retries.
                in_width  = inWidth;
                in_height = inHeight;
                // Uses output dimensions, e.g. 1280x720 gives 921600*3/2 = 1382400 bytes copied
                // per input frame.
                in_FrameSize = outputWidth * outputHeight;
                in_FrameSize = (in_FrameSize * 3) / 2;
            }
            else
            {
                Log.e(TAG, "mMediaCodec is NULL");
                return;
            }

            long startTs = 0, finalTs;
            if (mDebug)
            {
                startTs = System.currentTimeMillis();
                Log.d(TAG, "reconfig called");
            }

            // Each new codec gets a fresh BufferInfo, and start must come before any dequeue in
            // encodeFrame.
            mBufferInfo = new MediaCodec.BufferInfo();
            mMediaCodec.start();

            if (mDebug)
            {
                finalTs = System.currentTimeMillis();
                Log.d(TAG, "Reconfig time = " + (finalTs - startTs));
            }
        }
        else if (Build.VERSION.SDK_INT >= 19 && recreateCodec == 0)
        {
            long startTs = 0, finalTs;
            if (mDebug)
            {
                startTs = System.currentTimeMillis();
                Log.d(TAG, "reconfig called");
            }

            // Same input size on API 19+ with recreateCodec 0 changes only the bitrate on the
            // running codec; new frameRate, fps or frameGap values are not applied in this branch.
            Bundle bitrateParam = new Bundle();
            bitrateParam.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, outputBitrate);
            mMediaCodec.setParameters(bitrateParam);

            if (mDebug)
            {
                finalTs = System.currentTimeMillis();
                Log.d(TAG, "Reconfig time = " + (finalTs - startTs));
            }
        }
        else
        {
            long startTs = 0, finalTs;
            if (mDebug)
            {
                startTs = System.currentTimeMillis();
                Log.d(TAG, "reconfig called");
            }

            // Otherwise the codec is stopped, released and rebuilt with all new settings; in_width
            // and in_height stay as they are since they already match.
            mMediaCodec.stop();
            mMediaCodec.release();

            mMediaCodec = createEncoder(outputWidth, outputHeight, outputBitrate, frameRate, fps, gopSize);
            if (mMediaCodec != null)
            {
                in_FrameSize = outputWidth * outputHeight;
                in_FrameSize = (in_FrameSize * 3) / 2;
                mBufferInfo = new MediaCodec.BufferInfo();
                mMediaCodec.start();
            }
            else
            {
                // After a failed rebuild mMediaCodec is null, so encodeFrame returns 0 and the
                // next reconfig takes the first branch.
                Log.e(TAG, "mMediaCodec is NULL");
            }
            if (mDebug)
            {
                finalTs = System.currentTimeMillis();
                Log.d(TAG, "Reconfig time = " + (finalTs - startTs));
            }
        }

    }

    public void close()
    {
        // Does nothing without a codec; a throw from stop or release is printed and swallowed,
        // which also skips closing the debug stream.
        if (mMediaCodec != null) {
            try {
                mMediaCodec.stop();
                mMediaCodec.release();
                if (mDebug) {
                    outputStream.flush();
                    outputStream.close();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the chunk length written into returnedFrame, or 0 when there is no codec, nothing
     * was produced, or an error was caught. Passing null for yuv420sp queues nothing and drains
     * one pending chunk if any is ready.
     */
    public int encodeFrame(byte[] yuv420sp, byte[] returnedFrame)
    {
        if (mMediaCodec != null)
        {
            // API 21 added per-index getInputBuffer and getOutputBuffer; older levels use the
            // buffer arrays.
            if(android.os.Build.VERSION.SDK_INT >= 21)
            {
                return encodeFrameSdkLollipop(yuv420sp, returnedFrame);
            }
            else
            {
                return encodeFrameSdkLegacy(yuv420sp, returnedFrame);
            }
        }

        return 0;
    }

    /**
     * Uses the buffer arrays fetched at the start of each call; otherwise it follows the same
     * steps as encodeFrameSdkLollipop.
     */
    private int encodeFrameSdkLegacy(byte[] yuv420sp, byte[] returnedFrame)
    {
        int encOutputFrameLen = 0;
        try
        {
            ByteBuffer[] inputBuffers = mMediaCodec.getInputBuffers();
            ByteBuffer[] outputBuffers = mMediaCodec.getOutputBuffers();

            long startTs = 0, finalTs = 0;

            if (mDebug)
            {
                Log.d(TAG, "encodeFrame");
                startTs = System.currentTimeMillis();
            }

            if (yuv420sp != null)
            {
                // A timeout of -1 blocks until an input buffer frees up.
                int inputBufferIndex = mMediaCodec.dequeueInputBuffer(-1);
                if (inputBufferIndex >= 0)
                {
                    ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                    // Array buffers are reused across frames, so the position is rewound before
                    // copying.
                    inputBuffer.position(0);
                    if (mDebug)
                    {
                        Log.i(TAG, "Input buffer capacity = " + inputBuffer.capacity() + "; copying data of len = " + yuv420sp.length + " in_FrameSize=" + in_FrameSize);
                    }
                    // Copies exactly in_FrameSize bytes; a shorter yuv420sp or a smaller buffer
                    // throws, and the catch below turns that into a 0 return.
                    inputBuffer.put(yuv420sp, 0, in_FrameSize);
                    if (mDebug)
                    {
                        Log.i(TAG, "put ok");
                    }
                    long pts = System.currentTimeMillis();
                    if (first_pts == 0) first_pts = pts;
                    // Presentation time is wall-clock microseconds since the first frame, e.g. a
                    // frame 40 ms after the first gets 40000, and the first frame gets 0.
                    pts = (pts - first_pts)*1000;
                    mMediaCodec.queueInputBuffer(inputBufferIndex, 0, in_FrameSize, pts, 0);
                    if (mDebug)
                    {
                        Log.i(TAG, "queueInputBuffer ok");
                    }
                }
            } else
            {
                Log.e(TAG, "yuvFrame is NULL");
            }
            // wait until a non-empty encoded frame is available
            while (encOutputFrameLen == 0)
            {
                // Timeout 0 polls, so the loop spins until a chunk with nonzero size appears;
                // zero-size buffers are released and polling goes on, and negative status codes
                // other than the break case are skipped.
                int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 0);
                // With null input this is a drain call, so it stops once nothing is ready instead
                // of waiting.
                if (yuv420sp == null && outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER)
                {
                    break;
                }
                if (outputBufferIndex >= 0)
                {
                    ByteBuffer outBuf = outputBuffers[outputBufferIndex];
                    // returnedFrame must hold at least mBufferInfo.size bytes, or the copy throws
                    // and the call returns 0.
                    outBuf.get(returnedFrame, 0, mBufferInfo.size);
                    encOutputFrameLen = mBufferInfo.size;
                    if (mDebug)
                    {
                        outputStream.write(returnedFrame, 0, mBufferInfo.size);
                        finalTs = System.currentTimeMillis();
                        if (first_ts == 0) first_ts = finalTs;
                        Log.i(TAG, "Encoded frame; length = " + mBufferInfo.size + "; encoding time = " + (finalTs - startTs) + "; ts = " + (finalTs - first_ts));
                    }
                    // The buffer goes back to the codec without rendering, since configure was
                    // given no output surface.
                    mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                }
            }
        } catch (Throwable t)
        {
            t.printStackTrace();
        }

        if (mDebug)
        {
            Log.d(TAG, "Returning byte array " + returnedFrame + " of size = " + encOutputFrameLen);
        }
        return encOutputFrameLen;
    }

    /**
     * Same flow as the legacy path, but each input and output buffer is fetched by index at the
     * moment it is used.
     */
    private int encodeFrameSdkLollipop(byte[] yuv420sp, byte[] returnedFrame)
    {
        int encOutputFrameLen = 0;
        try
        {
            long startTs = 0, finalTs = 0;

            if (mDebug)
            {
                Log.d(TAG, "encodeFrame");
                startTs = System.currentTimeMillis();
            }

            if (yuv420sp != null)
            {
                int inputBufferIndex = mMediaCodec.dequeueInputBuffer(-1);
                if (inputBufferIndex >= 0)
                {
                    ByteBuffer inputBuffer = mMediaCodec.getInputBuffer(inputBufferIndex);
                    inputBuffer.put(yuv420sp, 0, in_FrameSize);
                    if (mDebug)
                    {
                        Log.i(TAG, "put ok");
                    }
                    long pts = System.currentTimeMillis();
                    if (first_pts == 0) first_pts = pts;
                    pts = (pts - first_pts)*1000;
                    mMediaCodec.queueInputBuffer(inputBufferIndex, 0, in_FrameSize, pts, 0);
                    if (mDebug)
                    {
                        Log.i(TAG, "queueInputBuffer ok");
                    }
                }
            } else
            {
                Log.e(TAG, "yuvFrame is NULL");
            }
            // wait until a non-empty encoded frame is available
            while (encOutputFrameLen == 0)
            {
                int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 0);
                if (yuv420sp == null && outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER)
                {
                    break;
                }
                if (outputBufferIndex >= 0)
                {
                    ByteBuffer outBuf = mMediaCodec.getOutputBuffer(outputBufferIndex);
                    outBuf.get(returnedFrame, 0, mBufferInfo.size);
                    encOutputFrameLen = mBufferInfo.size;
                    if (mDebug)
                    {
                        outputStream.write(returnedFrame, 0, mBufferInfo.size);
                        finalTs = System.currentTimeMillis();
                        if (first_ts == 0) first_ts = finalTs;
                        Log.i(TAG, "Encoded frame; length = " + mBufferInfo.size + "; encoding time = " + (finalTs - startTs) + "; ts = " + (finalTs - first_ts) );
                    }
                    mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                }
            }
        } catch (Throwable t)
        {
            t.printStackTrace();
        }

        if (mDebug)
        {
            Log.d(TAG, "Returning byte array " + returnedFrame + " of size = " + encOutputFrameLen);
        }
        return encOutputFrameLen;
    }
}
