package com.ralvevia.mojosdk.managers;

import static com.ralvevia.mojosdk.enums.CoreStatus.OFF;
import static com.ralvevia.mojosdk.enums.CoreStatus.ON;
import static com.ralvevia.mojosdk.enums.CoreStatus.PAUSED;
import static com.ralvevia.mojosdk.enums.CoreStatus.STARTING;
import static com.ralvevia.mojosdk.enums.CoreStatus.STOPPING;
import static com.ralvevia.mojosdk.models.ForwardFile.ForwardFileState.ERROR;
import static com.ralvevia.mojosdk.models.ForwardFile.ForwardFileState.IN_FORWARD;
import static com.ralvevia.mojosdk.models.ForwardFile.ForwardFileState.SUCCESS;
import static com.ralvevia.mojosdk.models.ForwardFile.ForwardFileState.WAITING;

import com.ralvevia.mojosdk.enums.ConnectionLinkType;
import com.ralvevia.mojosdk.enums.CoreStatus;
import com.ralvevia.mojosdk.models.ConnectionInfo;
import com.ralvevia.mojosdk.models.CoreStatuses;
import com.ralvevia.mojosdk.models.DeviceInfo;
import com.ralvevia.mojosdk.models.ForwardFile;
import com.ralvevia.mojosdk.models.FrameInfo;
import com.ralvevia.mojosdk.models.LinkInfo;
import com.ralvevia.mojosdk.models.Mission;
import com.ralvevia.mojosdk.models.PcmInfo;
import com.ralvevia.mojosdk.models.VideoInputConfiguration;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the native media core libmojocore, which can't be had: a Robolectric shadow of
 * CoreManager's jni* methods (the 16 that Java never calls are left out). It keeps the core's state
 * and calls CoreManager's on* methods back from a thread of its own, as the native side does, never
 * holding its lock while it calls them. It has no encoder and no network: a record is the pushed
 * frames and PCM written as they come into a plain container of its own (not MP4), a forward reads
 * the file through to its end, an ONVIF camera sends blank frames, and the missions a Manager server
 * hands out come from missions.json beside this file.
 */
@Implements(CoreManager.class)
public class ShadowCoreManager {
    private static final String APPLI = "calib_appli.conf";
    private static final String LIVE_CAPS = "calib_liveProfiles.conf";
    private static final String STORE_CAPS = "calib_storeProfiles.conf";

    @RealObject private CoreManager core;
    private final ScheduledExecutorService loop = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "mojocore");
        thread.setDaemon(true);
        return thread;
    });
    private String configPath;
    private CoreStatus coreStatus = OFF, connection = OFF, live = OFF, record = OFF, forward = OFF;
    private final Map<String, VideoInputConfiguration[][]> inputs = new HashMap<>();
    private String currentInput;
    private final Map<String, Integer> links = new LinkedHashMap<>();
    private DataOutputStream recordFile;
    private boolean recordAw;
    private int recordSeconds, liveSeconds;
    private ScheduledFuture<?> recordTick, liveTick, forwardTick, onvifTick;
    private final List<Transfer> queue = new ArrayList<>();
    private final byte[] buffer = new byte[256 * 1024];
    private boolean queueHalted;
    private List<Mission> missions;
    private Mission currentMission;

    /** A file of the forward queue and how far it has been read. */
    private static final class Transfer {
        final String id, path;
        int priority, progress;
        ForwardFile.ForwardFileState state = WAITING;
        InputStream in;
        long sent;

        Transfer(String id, String path, int priority) {
            this.id = id;
            this.path = path;
            this.priority = priority;
        }

        ForwardFile file() {
            return new ForwardFile(id, path, priority, state, progress);
        }
    }

    /** Queues a callback for the core's own thread, which runs it once the caller has let go of the lock. */
    private void post(Runnable callback) {
        loop.execute(callback);
    }

    private ScheduledFuture<?> every(long ms, Runnable task) {
        return loop.scheduleWithFixedDelay(task, ms, ms, TimeUnit.MILLISECONDS);
    }

    /** Reports the statuses as they are now. */
    private void changed() {
        CoreStatuses statuses = new CoreStatuses(coreStatus, connection, live, record, forward, OFF, OFF, OFF);
        post(() -> core.onCoreStatusUpdate(statuses));
    }

    // Lifecycle

    @Implementation
    protected synchronized int jniInit(String licenseKey, String configPath, String tmpPath, String mediaDirPath) {
        this.configPath = configPath;
        File appli = new File(configPath, APPLI);
        try {
            // The mutable configuration starts from the shipped defaults, and is kept from then on.
            if (!appli.exists()) {
                Files.copy(new File(configPath, "default_appli.conf").toPath(), appli.toPath());
            }
        } catch (IOException e) {
            return -5;
        }
        return 0;
    }

    @Implementation
    protected synchronized int jniStart() {
        coreStatus = ON;
        changed();
        post(() -> core.onCalibrationEnd(0));
        return 0;
    }

    @Implementation
    protected synchronized int jniStop() {
        for (ScheduledFuture<?> tick : Arrays.asList(recordTick, liveTick, forwardTick, onvifTick)) {
            if (tick != null) tick.cancel(false);
        }
        forwardTick = null;
        closeRecord();
        coreStatus = connection = live = record = forward = OFF;
        changed();
        return 0;
    }

    @Implementation
    protected int jniClose() {
        return 0;
    }

    @Implementation
    protected int jniSetApplicationVersion(String applicationVersion) {
        return 0;
    }

    @Implementation
    protected int jniSetApplicationDisplayName(String applicationDisplayName) {
        return 0;
    }

    @Implementation
    protected int jniCoreInBackground() {
        return 0;
    }

    @Implementation
    protected int jniCoreInForeground() {
        return 0;
    }

    @Implementation
    protected int jniSetAppInfo(DeviceInfo.LocationStatus locationStatus, String latitude, String longitude,
                                String cellularType, int batteryLevel, int internalStorage, boolean externalStorage) {
        return 0;
    }

    @Implementation
    protected synchronized int jniSetAvailableNetwork(String interfaceName, long id, int route) {
        links.put(interfaceName, route);
        post(core::onNewLink);
        return 0;
    }

    @Implementation
    protected synchronized int jniRemoveNetwork(String interfaceName, int route) {
        links.remove(interfaceName);
        post(core::onLinkDisappear);
        return 0;
    }

    // Configuration: calib_appli.conf is rewritten before each write returns

    private JSONObject read(String name) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(new File(configPath, name).toPath()), StandardCharsets.UTF_8));
    }

    /** The selected profile of a section of calib_appli.conf ("liveProfile", ...), or null. */
    private JSONObject selected(String section) {
        try {
            JSONObject appli = read(APPLI);
            return appli.getJSONObject(section).getJSONObject(appli.getString(section + "ID"));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** The object at a dotted path ("" is the object itself), made where missing. */
    private static JSONObject walk(JSONObject object, String path) throws JSONException {
        for (String key : path.isEmpty() ? new String[0] : path.split("\\.")) {
            JSONObject next = object.optJSONObject(key);
            if (next == null) object.put(key, next = new JSONObject());
            object = next;
        }
        return object;
    }

    /** Applies the entries of a {"list":[...]} payload: a list merges into an object, a value sets, an item alone removes. */
    private static void apply(JSONObject section, JSONArray list) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.getJSONObject(i);
            String item = entry.getString("item");
            int dot = item.lastIndexOf('.');
            JSONObject parent = walk(section, dot < 0 ? "" : item.substring(0, dot));
            if (entry.has("list")) {
                apply(walk(section, item), entry.getJSONArray("list"));
            } else if (entry.has("value")) {
                parent.put(item.substring(dot + 1), entry.get("value"));
            } else {
                parent.remove(item.substring(dot + 1));
            }
        }
    }

    private synchronized int write(String payload, String section) {
        try {
            JSONObject appli = read(APPLI);
            apply(walk(appli, section), new JSONObject(payload).getJSONArray("list"));
            // Replaced whole, so that a reader never sees it half written.
            File next = new File(configPath, APPLI + ".new");
            Files.write(next.toPath(), appli.toString(2).getBytes(StandardCharsets.UTF_8));
            Files.move(next.toPath(), new File(configPath, APPLI).toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            return 0;
        } catch (IOException e) {
            return -5;
        } catch (JSONException e) {
            return -22;
        }
    }

    @Implementation
    protected int jniSetItemsConfig(String settings) {
        int code = write(settings, "");
        post(() -> core.onSetItem(code));
        return code;
    }

    /** Called as (payload, section), see sdk-inventory S1. */
    @Implementation
    protected int jniAddOrSetItemsConfig(String payload, String section) {
        int code = write(payload, section);
        post(() -> core.onAddOrSetItem(code));
        return code;
    }

    @Implementation
    protected int jniRemoveItemsConfig(String payload, String section) {
        int code = write(payload, section);
        post(() -> core.onRemoveItem(code));
        return code;
    }

    /** Configurations are looked up from the files at each call, so a reload only checks they still read. */
    @Implementation
    protected int jniReloadConfig() {
        int code = selected("liveProfile") != null ? 0 : -22;
        post(() -> {
            core.onReloadConfig(code);
            if (code == 0) core.onVideoInputConfigUpdate();
        });
        return 0;
    }

    // Video and audio inputs

    @Implementation
    protected synchronized int jniAddVideoInput(String name, String description, int lowSize, VideoInputConfiguration[] low,
                                                int highSize, VideoInputConfiguration[] high) {
        inputs.put(name, new VideoInputConfiguration[][] {low, high});
        return 0;
    }

    @Implementation
    protected synchronized String jniGetCurrentVideoInput() {
        return currentInput;
    }

    @Implementation
    protected synchronized int jniSwitchVideoInput(String name) {
        if (name != null && !inputs.containsKey(name)) return -22;
        currentInput = name;
        return 0;
    }

    /** The fixed-rate configuration of the size of resolution res at frame rate fps of a capabilities file, or null. */
    private VideoInputConfiguration find(VideoInputConfiguration[] confs, String capsFile, String fps, String res) {
        try {
            JSONObject rate = read(capsFile).getJSONObject("video").getJSONObject(fps);
            JSONObject size = rate.getJSONObject("resolutions").getJSONObject(res);
            for (VideoInputConfiguration conf : confs) {
                if (!conf.isFpsRange() && conf.getWidth() == size.getInt("encoded_width")
                        && conf.getHeight() == size.getInt("encoded_height")
                        && (long) conf.getFpsNumerator() * rate.getInt("fps_denom") == (long) rate.getInt("fps_num") * conf.getFpsDenominator()) {
                    return conf;
                }
            }
        } catch (IOException | JSONException e) {
            // no such frame rate or resolution
        }
        return null;
    }

    /** The configuration for the selected profile of section at the configured frame rate, else the first fixed-rate one. */
    private synchronized VideoInputConfiguration confFor(String input, int list, String section, String capsFile) {
        VideoInputConfiguration[][] confs = inputs.get(input);
        if (confs == null) return null;
        try {
            String fps = read(APPLI).getJSONObject("video").getString("standard");
            JSONObject profile = selected(section);
            VideoInputConfiguration conf = profile == null ? null : find(confs[list], capsFile, fps, profile.getString("videoResolution"));
            if (conf != null) return conf;
        } catch (IOException | JSONException e) {
            // fall back below
        }
        return Arrays.stream(confs[list]).filter(conf -> !conf.isFpsRange()).findFirst().orElse(null);
    }

    @Implementation
    protected VideoInputConfiguration jniGetConfForLive(String videoInput) {
        return confFor(videoInput, 0, "liveProfile", LIVE_CAPS);
    }

    @Implementation
    protected VideoInputConfiguration jniGetConfForNativeRecord(String videoInput) {
        return confFor(videoInput, 1, "storeProfile", STORE_CAPS);
    }

    /** The core records what it is pushed for the live. */
    @Implementation
    protected VideoInputConfiguration jniGetConfForAWRecord(String videoInput) {
        return jniGetConfForLive(videoInput);
    }

    /** Called as (input, fps, resolution), see sdk-inventory S7. */
    @Implementation
    protected synchronized boolean jniCanGetConfForLive(String videoInput, String fps, String resolution) {
        return inputs.containsKey(videoInput) && find(inputs.get(videoInput)[0], LIVE_CAPS, fps, resolution) != null;
    }

    @Implementation
    protected synchronized boolean jniCanGetConfForNativeRecord(String videoInput, String fps, String resolution, String quality) {
        return inputs.containsKey(videoInput) && find(inputs.get(videoInput)[1], STORE_CAPS, fps, resolution) != null;
    }

    @Implementation
    protected synchronized boolean jniCanGetConfForAWRecord(String videoInput, String fps, String resolution, String quality) {
        return inputs.containsKey(videoInput) && find(inputs.get(videoInput)[0], STORE_CAPS, fps, resolution) != null;
    }

    /** One chunk of a record: kind ('V' frame, 'A' PCM), timestamp in ms, three ints that describe it, length, bytes. */
    private synchronized void chunk(char kind, long timestamp, int a, int b, int c, byte[] data) {
        if (recordFile == null || record != ON) return;
        try {
            recordFile.writeByte(kind);
            recordFile.writeLong(timestamp);
            recordFile.writeInt(a);
            recordFile.writeInt(b);
            recordFile.writeInt(c);
            recordFile.writeInt(data.length);
            recordFile.write(data);
        } catch (IOException e) {
            closeRecord();
        }
    }

    @Implementation
    protected int jniPushYuvFrame(String videoInput, FrameInfo frame) {
        if (videoInput.equals(jniGetCurrentVideoInput())) {
            chunk('V', frame.timestamp, frame.width, frame.height, frame.format, frame.data);
        }
        return 0;
    }

    @Implementation
    protected int jniPushPcmData(PcmInfo pcm) {
        chunk('A', pcm.timestamp, pcm.samplingRate, pcm.nbOfChannels, pcm.bitsPerSample, pcm.data);
        return 0;
    }

    // Live, record, connection

    @Implementation
    protected synchronized int jniStartLive() {
        if (connection != ON || live != OFF) return -1;
        live = STARTING;
        changed();
        live = ON;
        changed();
        liveSeconds = 0;
        liveTick = every(1000, () -> {
            int seconds;
            synchronized (this) {
                if (live != ON) return;
                seconds = ++liveSeconds;
            }
            core.onLiveTimeInfo(seconds);
        });
        return 0;
    }

    @Implementation
    protected synchronized int jniStopLive() {
        if (live == OFF || live == STOPPING) return -1;
        live = STOPPING;
        changed();
        liveTick.cancel(false);
        live = OFF;
        changed();
        return 0;
    }

    /** The path is the whole file path. Only an AW record (aw true) is written by the core; MediaRecorder writes a native one. */
    @Implementation
    protected synchronized int jniStartRecord(String path, boolean aw) {
        if (coreStatus != ON || record != OFF) return -1;
        try {
            recordFile = aw ? new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path))) : null;
        } catch (IOException e) {
            return -5;
        }
        recordAw = aw;
        recordSeconds = 0;
        record = STARTING;
        changed();
        record = ON;
        changed();
        recordTick = every(1000, () -> {
            int seconds;
            synchronized (this) {
                if (record != ON) return;
                seconds = ++recordSeconds;
            }
            core.onRecordTimeInfo(seconds);
        });
        return 0;
    }

    /** The SDK sets PAUSED and RUNNING itself: no report. */
    @Implementation
    protected synchronized int jniPauseRecord() {
        if (record != ON) return -1;
        record = PAUSED;
        return 0;
    }

    @Implementation
    protected synchronized int jniResumeRecord() {
        if (record != PAUSED) return -1;
        record = ON;
        return 0;
    }

    @Implementation
    protected synchronized int jniStopRecord() {
        if (record == OFF || record == STOPPING) return -1;
        record = STOPPING;
        changed();
        recordTick.cancel(false);
        closeRecord();
        if (!recordAw) post(core::onNativeRecordStop);
        record = OFF;
        changed();
        return 0;
    }

    private void closeRecord() {
        if (recordFile == null) return;
        try {
            recordFile.close();
        } catch (IOException e) {
            // what was written stays
        }
        recordFile = null;
    }

    /** Connects to the selected server profile. */
    @Implementation
    protected synchronized int jniConnect() {
        if (connection != OFF) return -1;
        if (selected("serverProfile") == null) return -22;
        connection = STARTING;
        changed();
        connection = ON;
        changed();
        post(core::onNewLink);
        if (managerServer()) post(() -> core.onMissionsListChanged(true));
        startForward();
        return 0;
    }

    @Implementation
    protected synchronized int jniDisconnect() {
        if (connection != ON && connection != STARTING) return -1;
        connection = STOPPING;
        changed();
        connection = OFF;
        changed();
        return 0;
    }

    /** The known networks while connected; the stream bitrate is the live profile's while live. */
    @Implementation
    protected synchronized ConnectionInfo jniGetConnectionInfo() {
        List<LinkInfo> linkInfos = new ArrayList<>();
        if (connection == ON) {
            links.forEach((name, route) -> linkInfos.add(new LinkInfo(name,
                    route == 0 ? ConnectionLinkType.CELLULAR : route == 1 ? ConnectionLinkType.WIFI : ConnectionLinkType.ETHERNET, 0)));
        }
        JSONObject liveProfile = selected("liveProfile");
        int bitrate = live == ON && liveProfile != null ? liveProfile.optInt("videoBitrateControl") : 0;
        return new ConnectionInfo(linkInfos.toArray(new LinkInfo[0]), bitrate, 0);
    }

    // Forward queue: while connected, one file at a time, highest priority first, read through in chunks

    private Transfer transfer(String id) {
        return queue.stream().filter(transfer -> transfer.id.equals(id)).findFirst().orElse(null);
    }

    private void state(Transfer transfer, ForwardFile.ForwardFileState state) {
        transfer.state = state;
        ForwardFile file = transfer.file();
        post(() -> core.onFileStateChange(file));
    }

    private void close(Transfer transfer) {
        try {
            if (transfer.in != null) transfer.in.close();
        } catch (IOException e) {
            // nothing left to read
        }
        transfer.in = null;
    }

    private void startForward() {
        if (forwardTick == null) forwardTick = every(20, this::forwardStep);
    }

    private synchronized void forwardStep() {
        Transfer transfer = queue.stream().filter(t -> t.state == IN_FORWARD).findFirst().orElseGet(() ->
                queue.stream().filter(t -> t.state == WAITING).max(Comparator.comparingInt(t -> t.priority)).orElse(null));
        if (transfer == null || queueHalted || connection != ON) {
            forwardTick.cancel(false);
            forwardTick = null;
            if (forward != OFF) {
                forward = OFF;
                changed();
            }
            return;
        }
        if (forward == OFF) {
            forward = STARTING;
            changed();
            forward = ON;
            changed();
        }
        try {
            if (transfer.state == WAITING) {
                if (transfer.in == null) transfer.in = new FileInputStream(transfer.path);
                state(transfer, IN_FORWARD);
            }
            int read = transfer.in.read(buffer);
            if (read < 0) {
                close(transfer);
                transfer.progress = 100;
                state(transfer, SUCCESS);
                ForwardFile file = transfer.file();
                post(() -> core.onFileSuccess(file, file));
            } else {
                transfer.sent += read;
                transfer.progress = (int) (transfer.sent * 100 / Math.max(1, new File(transfer.path).length()));
                ForwardFile file = transfer.file();
                post(() -> core.onProgressUpdate(file, file.progress));
            }
        } catch (IOException e) {
            close(transfer);
            state(transfer, ERROR);
            ForwardFile file = transfer.file();
            post(() -> core.onFileError(file, file));
        }
    }

    @Implementation
    protected synchronized ForwardFile[] jniForwardQueueGetList() {
        return queue.stream().map(Transfer::file).toArray(ForwardFile[]::new);
    }

    @Implementation
    protected synchronized int jniForwardQueueAddFile(String fileName, String filePath, String id, int priority) {
        Transfer transfer = new Transfer(id, filePath, priority);
        queue.add(transfer);
        ForwardFile file = transfer.file();
        post(() -> core.onFileAdd(file));
        startForward();
        return 0;
    }

    @Implementation
    protected synchronized int jniForwardQueueRemoveFile(String id) {
        Transfer transfer = transfer(id);
        if (transfer == null) return -22;
        close(transfer);
        queue.remove(transfer);
        ForwardFile file = transfer.file();
        post(() -> core.onFileRemove(file));
        return 0;
    }

    @Implementation
    protected synchronized int jniForwardQueueUpdatePriorityFile(String id, int newPriority) {
        Transfer transfer = transfer(id);
        if (transfer == null) return -22;
        transfer.priority = newPriority;
        return 0;
    }

    /** Halts the queue and puts the file in forward back to the start. */
    @Implementation
    protected synchronized int jniForwardQueueStop() {
        queueHalted = true;
        for (Transfer transfer : queue) {
            if (transfer.state == IN_FORWARD) {
                close(transfer);
                move(transfer.id, IN_FORWARD, WAITING);
            }
        }
        return 0;
    }

    /** Halts the queue and pauses the file in forward where it is, reporting how far it got. */
    @Implementation
    protected synchronized int jniForwardQueuePause() {
        queueHalted = true;
        for (Transfer transfer : queue) {
            if (transfer.state == IN_FORWARD) {
                move(transfer.id, IN_FORWARD, ForwardFile.ForwardFileState.PAUSED);
                ForwardFile file = transfer.file();
                post(() -> core.onProgressUpdate(file, file.progress));
            }
        }
        return 0;
    }

    @Implementation
    protected synchronized int jniForwardQueueResume() {
        queueHalted = false;
        startForward();
        return 0;
    }

    /** Moves a file from one state to another; a file that is not open any more starts again from its beginning. */
    private synchronized int move(String id, ForwardFile.ForwardFileState from, ForwardFile.ForwardFileState to) {
        Transfer transfer = transfer(id);
        if (transfer == null || transfer.state != from) return -1;
        if (transfer.in == null) {
            transfer.sent = 0;
            transfer.progress = 0;
        }
        state(transfer, to);
        startForward();
        return 0;
    }

    private synchronized boolean is(String id, ForwardFile.ForwardFileState state) {
        Transfer transfer = transfer(id);
        return transfer != null && transfer.state == state;
    }

    @Implementation
    protected boolean jniForwardQueueCanPauseFile(String id) {
        return is(id, IN_FORWARD);
    }

    /** A file in forward, or one still waiting its turn. */
    @Implementation
    protected synchronized int jniForwardQueuePauseFile(String id) {
        return move(id, is(id, WAITING) ? WAITING : IN_FORWARD, ForwardFile.ForwardFileState.PAUSED);
    }

    @Implementation
    protected boolean jniForwardQueueCanResumeFile(String id) {
        return is(id, ForwardFile.ForwardFileState.PAUSED);
    }

    /** A paused file waits its turn again, and the queue goes on. */
    @Implementation
    protected synchronized int jniForwardQueueResumeFile(String id) {
        if (is(id, ForwardFile.ForwardFileState.PAUSED)) queueHalted = false;
        return move(id, ForwardFile.ForwardFileState.PAUSED, WAITING);
    }

    @Implementation
    protected boolean jniForwardQueueCanRetryFile(String id) {
        return is(id, ERROR);
    }

    @Implementation
    protected int jniForwardQueueRetryFile(String id) {
        return move(id, ERROR, WAITING);
    }

    // Missions, served while connected to a Manager server profile (serverType 1)

    private synchronized boolean managerServer() {
        JSONObject server = selected("serverProfile");
        return connection == ON && server != null && server.optInt("serverType") == 1;
    }

    private synchronized List<Mission> missions() {
        if (!managerServer()) return new ArrayList<>();
        if (missions == null) {
            missions = new ArrayList<>();
            try (InputStream in = getClass().getResourceAsStream("/missions.json")) {
                JSONArray list = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (int i = 0; i < list.length(); i++) {
                    JSONObject m = list.getJSONObject(i);
                    missions.add(new Mission(m.getString("identifier"), m.getString("title"), m.getString("description"), m.getString("comment")));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("missions.json", e);
            }
        }
        return missions;
    }

    private Mission mission(String id) {
        return missions().stream().filter(m -> m.identifier.equals(id)).findFirst().orElse(null);
    }

    @Implementation
    protected Mission[] jniGetMissionList() {
        return missions().toArray(new Mission[0]);
    }

    @Implementation
    protected synchronized Mission jniGetCurrentMission() {
        return currentMission;
    }

    @Implementation
    protected synchronized int jniSetCurrentMission(String missionName) {
        Mission mission = mission(missionName);
        if (mission == null) return -22;
        currentMission = mission;
        post(() -> core.onMissionSelected(true));
        return 0;
    }

    @Implementation
    protected synchronized int jniSetMissionWithComment(String missionName, String comment) {
        Mission mission = mission(missionName);
        if (mission == null) return -22;
        mission.missionComment = comment;
        post(() -> core.onMissionsListChanged(true));
        return 0;
    }

    // Intercom, ONVIF, RTSP

    @Implementation
    protected int jniIntercomSetCaptureLevel(float coef) {
        return 0;
    }

    @Implementation
    protected int jniIntercomSetPlaybackLevel(float coef) {
        return 0;
    }

    /** There is no network here: the probed address answers as a 1280x720 camera of that name. */
    @Implementation
    protected int jniSetONVIFSendProbe(String addresses, String types) {
        post(() -> core.onONVIFProbeMatches(addresses, addresses, 1280, 720));
        return 0;
    }

    @Implementation
    protected int jniGetONVIFDeviceDisplay(String addresses, String username, String password) {
        return 0;
    }

    /** Connects and sends a blank NV12 frame every 100 ms; the 4th value is the format, 2 for NV12 (sdk-inventory S5). */
    @Implementation
    protected synchronized int jniStartONVIF(String endpoint, String username, String password, int port, int timeout) {
        byte[] blank = new byte[1280 * 720 * 3 / 2];
        Arrays.fill(blank, 0, 1280 * 720, (byte) 16);
        Arrays.fill(blank, 1280 * 720, blank.length, (byte) 128);
        post(() -> core.onONVIFConnect(endpoint));
        onvifTick = every(100, () -> core.onONVIFPushData(blank, 1280, 720, 2));
        return 0;
    }

    @Implementation
    protected synchronized int jniStopONVIF(String endpoint) {
        if (onvifTick != null) onvifTick.cancel(false);
        post(() -> core.onONVIFDisconnect(endpoint));
        return 0;
    }

    @Implementation
    protected int jniStartRTSP(String address) {
        return 0;
    }
}
