/*
 * Builds analytics log entries that describe the device, the game and the current network, and
 * hands them to an Aliyun SLS LogProducerClient after notifying registered observers. All state
 * lives in untyped public fields, and each of the four constructors fills them with different
 * kinds of objects, so a method works only on an instance whose fields hold the types it casts to.
 * buildEventLog reads deviceInfo, context and observers, send reads producer, and
 * reportVerificationResult calls the two in that order. enqueue instead treats producer and
 * deviceInfo as buffers and lock as a ReentrantLock, which matches what the BufferOwner
 * constructor stores.
 */
package rock.paper.scissors;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.solvoza.mod.core.db.AppDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class EventReporter {

    /**
     * send casts this to LogProducerClient, and when it is null send drops the log without
     * notifying anyone.
     */
    public Object producer;
    public Object deviceInfo;
    public Object context;

    /**
     * Declared as Object so each constructor can store a different kind of object here; enqueue
     * needs a ReentrantLock.
     */
    public final Object lock;
    /**
     * buildEventLog iterates this as a list of LogPlugin, but the list only decides whether the
     * shared plugin parameters are added at all, not how many times.
     */
    public final Object observers;

    /**
     * Leaves producer, deviceInfo and context null, so send does nothing and buildEventLog needs
     * deviceInfo and context set by the caller first.
     */
    public EventReporter(){
        ReporterConfig config = new ReporterConfig();
        observers = new ArrayList<>();
        lock = config;
    }

    /**
     * Runs continuation2 with the two buffers while holding the lock, so concurrent callers are
     * serialized; a null context keeps the previously stored one instead of clearing it.
     */
    public final void enqueue(BufferContext context, Continuation2 continuation2) {
        Lock reentrantLock = (ReentrantLock) this.lock;
        reentrantLock.lock();
        try {
            if (context != null) {
                this.context = context;
            }
            continuation2.invoke((InnerBuffer) producer, (InnerBuffer) deviceInfo);
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Observers from the shared LogObserverRegistry see each log before it is queued on the
     * client.
     */
    public final void send(Log log) {
        final LogProducerClient client = (LogProducerClient) producer;
        if (client != null) {
            for(LogObserver observer : (ArrayList<LogObserver>) LogObserverRegistry.observers){
                observer.reportVerificationResult(log);
            }
            client.addLog(log, 1);
        }
    }

    /**
     * Returns the Log without sending it, and as a side effect updates deviceInfo.network, which
     * later logs reuse.
     */
    public final Log buildEventLog(String event) {
        final DeviceInfo deviceInfo = (DeviceInfo) this.deviceInfo;
        final Context context = (Context) this.context;
        // The network type is only refreshed when ACCESS_NETWORK_STATE is available;
        // a 5G connection leaves the previous value in place.
        final String permission = "android.permission.ACCESS_NETWORK_STATE";
        boolean permissionGranted = false;
        // Below API 23 a permission listed in the manifest counts as granted, compared ignoring
        // case; from 23 on the runtime check decides. A NameNotFoundException leaves the flag
        // false, which yields UNKNOWN.
        if (Build.VERSION.SDK_INT < 23) {
            if (!TextUtils.isEmpty(permission)) {
                try {
                    String[] requestedPermissions = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 4096).requestedPermissions;
                    if (requestedPermissions != null) {
                        for (String requested : requestedPermissions) {
                            if (requested.equalsIgnoreCase(permission)) {
                                permissionGranted = true;
                                break;
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            permissionGranted = context.checkSelfPermission(permission) == 0;
        }
        String network;
        if (!permissionGranted) {
            network = "UNKNOWN";
        } else {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
            // Ethernet is checked before the active network, so a device with both Ethernet and
            // Wi-Fi connected reports ETHERNET.
            NetworkInfo ethernetInfo = manager != null ? manager.getNetworkInfo(9) : null;
            NetworkInfo.State ethernetState = ethernetInfo != null ? ethernetInfo.getState() : null;
            if (ethernetState == NetworkInfo.State.CONNECTED || ethernetState == NetworkInfo.State.CONNECTING) {
                network = "ETHERNET";
            } else {
                NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
                if (info == null || !info.isAvailable()) {
                    // no usable network is reported as "NO"
                    network = "NO";
                } else if (info.getType() == 1) {
                    network = "WIFI";
                } else if (info.getType() == 0) {
                    // Mobile subtypes are bucketed into generations by the cases below, e.g.
                    // subtype 13 gives 4G and 3 gives 3G; any unlisted subtype falls through to
                    // the name check in default.
                    switch (info.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                        case 16:
                            network = "2G";
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            network = "3G";
                            break;
                        case 13:
                        case 18:
                            network = "4G";
                            break;
                        case 20:
                            // A null here is the only way to keep the earlier deviceInfo.network
                            // value, as the check after the branches shows.
                            network = null;
                            break;
                        default: {
                            String subtypeName = info.getSubtypeName();
                            if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                    || subtypeName.equalsIgnoreCase("WCDMA")
                                    || subtypeName.equalsIgnoreCase("CDMA2000")) {
                                network = "3G";
                            } else {
                                network = "UNKNOWN";
                            }
                            break;
                        }
                    }
                } else {
                    network = "UNKNOWN";
                }
            }
        }
        // Every other path assigns a non-null string and so overwrites the cached network value.
        if (network != null) {
            deviceInfo.network = network;
        }
        final Log content = new Log();
        content.putContent("event", event);
        final long serverTimestamp = ServerTime.serverTimestamp;
        // Estimates server time by adding the time elapsed since the last sync to the synced
        // server value: with serverTimestamp 1000000 taken at elapsed 5000 and elapsed now 8000,
        // the result is 1003000.
        content.putContent("timestamp", String.valueOf(SystemClock.elapsedRealtime() - ServerTime.syncElapsedRealtime + serverTimestamp));
        content.putContent("android_id", deviceInfo.androidId);
        content.putContent("android_sdk", deviceInfo.androidSdk);
        content.putContent("android_version", deviceInfo.androidVersion);
        content.putContent("game_name", deviceInfo.gameName);
        content.putContent("game_package", deviceInfo.gamePackage);
        content.putContent("game_version", deviceInfo.gameVersion);
        content.putContent("manufacturer", deviceInfo.manufacturer);
        content.putContent("model", deviceInfo.model);
        content.putContent("network", deviceInfo.network);
        content.putContent("os", deviceInfo.os);
        content.putContent("rom", deviceInfo.rom);
        content.putContent("uuid", deviceInfo.uuid);
        content.putContent("first_start", deviceInfo.firstStart);
        content.putContent("ghzs_exists", deviceInfo.ghzsExists);
        content.putContent("launch_id", deviceInfo.launchId);
        content.putContent("sdk_version", deviceInfo.sdkVersion);
        HashMap<String, String> pM = new HashMap<>();
        // 额外信息加到这里
        for (LogPlugin plugin: (ArrayList<LogPlugin>) observers){
            final Context appContext = AppGlobals.appContext;
            // 通用参数
            AppGlobals.gameInfo();
            pM.put("game_id", (String) GameInfo.gameId.getValue());
            AppGlobals.gameInfo();
            pM.put("nb_id", (String) GameInfo.nbId.getValue());
            AppGlobals.gameInfo();
            pM.put("pid", (String) GameInfo.pid.getValue());
            AppGlobals.gameInfo();
            pM.put("pkg_version", (String) GameInfo.pkgVersion.getValue());
            pM.put("apk_version", "1.3.0");
            // 插件信息
            pM.put("plugin_name", "djplugin");
            pM.put("plugin_platform", "");
            pM.put("plugin_version", "1.3.0");
            pM.put("oaid", (String) DeviceIds.oaid.getValue());
        }
        // HashMap gives no fixed order, so these keys are appended in an unspecified order; a null
        // value becomes the text "null" through String.valueOf.
        for (Map.Entry<String, String> entry: pM.entrySet()){
            content.putContent(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return content;
    }

    /**
     * Needs both the fields buildEventLog reads and a non-null producer, otherwise the built log
     * is silently dropped by send.
     */
    public final void reportVerificationResult(String name) {
        // 上报认证结果
        final Log log = buildEventLog("result_verification_popup");
        log.putContent("real_name", name);
        send(log);
    }

    /**
     * deviceInfo holds a state seeded with an empty string and context is a read-only view of that
     * same state; observers combines the mapped database record stream with that state, and lock
     * combines the result with the registry's default stream.
     */
    public EventReporter(ReporterScope scope) {
        producer = scope;
        final StateHolder state = Checks.stateOf("");
        this.deviceInfo = state;
        this.context = new ReadOnlyState(state);
        final BlockStream records = AppDatabase.Companion.getInstance().recordsStream();
        final MappedStream mapped = new MappedStream(records, 5);
        final StateHolder holder = (StateHolder) this.deviceInfo;
        final CombineFunction combine = new CombineFunction(3, null);
        observers = new CombinedStream(mapped, holder, combine);
        final SourceStream source = StreamRegistry.defaultStream;
        final CombineFunction combineSource = new CombineFunction(2, null);
        lock = new CombinedStream((DataStream) observers, source, combineSource);
    }

    /**
     * producer gets a fresh queue state, deviceInfo a channel and context a stream that receives
     * from it; the launched job is kept in lock with a completion callback bound to this instance,
     * and observers is a stream built from a block that also captures this instance.
     */
    public EventReporter(Starter starter, WorkScope scope) {
        producer = new QueueState();
        final MessageChannel channel = Checks.channel(1, Integer.MAX_VALUE, 1);
        deviceInfo = channel;
        final ReceiveBlock receiveBlock = new ReceiveBlock(this, null);
        context = new ChannelStream(channel, receiveBlock);
        final JobHandle job = Checks.launch(scope, null, 2, new StartBlock(starter, this, null), 1);
        job.onCompletion(false, true, new CompletionCallback(1, this));
        lock = job;
        final FlowBlock flowBlock = new FlowBlock(this, null);
        observers = new BlockStream(flowBlock);
    }

    /**
     * Gives enqueue what it casts to: two separate InnerBuffers over the same owner and a
     * ReentrantLock; observers holds the owner itself.
     */
    public EventReporter(BufferOwner owner) {
        this.observers = owner;
        producer = new InnerBuffer(owner);
        deviceInfo = new InnerBuffer(owner);
        lock = new ReentrantLock();
    }
}
