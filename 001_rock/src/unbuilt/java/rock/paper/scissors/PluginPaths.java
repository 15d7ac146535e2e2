/*
 * Works out where plugin files live on disk. Mod files go in a PlayerMods folder under the
 * internal download directory. Other paths have their package-name placeholder filled in and are
 * moved under the app's external files directory unless they already sit under /sdcard/ or
 * /data/data/. Loading the class also runs a static initializer that builds a shared stream from a
 * channel and starts a job for it in the PluginCore scope. Both path methods read PluginCore
 * state, which must be set before they are called.
 */
package rock.paper.scissors;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashMap;

public final class PluginPaths {

    public static final LinkedHashMap modCache = new LinkedHashMap<>();

    // Builds a shared stream fed by an unbounded channel and launches its sharing job in the plugin scope.
    static {
        OverflowPolicy suspend = OverflowPolicy.SUSPEND;
        int startMode = 4;
        MessageChannel channel = CoroutineSupport.newChannel(Integer.MAX_VALUE,
                suspend, 4);
        ChannelSourceFlow channelFlow = new ChannelSourceFlow(channel, true);
        FlowStage stage = new FlowStage(channelFlow, null);
        FlowAdapter adapter = new FlowAdapter(stage);
        FlowTransform transform = new FlowTransform(null);
        CombinedFlow combined = new CombinedFlow(transform, adapter);
        TaskScope scope = PluginCore.scope;
        SharingStrategy strategy = SharingStrategies.defaultStrategy;
        int defaultCapacity = ChannelDefaults.defaultCapacity;
        // The default capacity is raised to at least 1 and then reduced by one, so a default of 64
        // gives 63 and a default of 0 or 1 gives 0.
        int bufferCapacity = (1 >= defaultCapacity ? 1 : defaultCapacity) - 1;
        boolean fusible = (Object) combined instanceof FusibleFlow;
        int lazyFlag = 0;
        SharingConfig config;
        resolve: {
            // When the combined flow is fusible and exposes an upstream, the config uses that
            // upstream along with its context and overflow policy, not the combined flow itself.
            if (fusible) {
                FusibleFlow fusibleFlow = (FusibleFlow) (Object) combined;
                Stream fusedUpstream = fusibleFlow.unwrapUpstream();
                if (fusedUpstream != null) {
                    OverflowPolicy overflow = fusibleFlow.onBufferOverflow;
                    int capacity = fusibleFlow.capacity;
                    // -3, -2 and 0 are special capacities that keep the default buffer
                    if (capacity != -3 && capacity != -2
                            && capacity != 0) {
                        bufferCapacity = capacity;
                    } else if (overflow != suspend || capacity == 0) {
                        // This branch is reached only for the capacities -3, -2 and 0: -3 or -2
                        // with a non-SUSPEND policy, or 0 itself, sets the buffer to 0.
                        bufferCapacity = 0;
                    }
                    TaskContext fusedContext = fusibleFlow.context;
                    config = new SharingConfig(bufferCapacity, fusedContext,
                            overflow, fusedUpstream);
                    break resolve;
                }
            }
            // In the non-fused case the config uses the default buffer, an empty context, SUSPEND
            // and the combined flow as upstream.
            EmptyContext emptyContext = EmptyContext.INSTANCE;
            config = new SharingConfig(bufferCapacity, emptyContext, suspend, combined);
        }
        SharedStream shared = RuntimeSupport.newSharedFlow(1,
                config.bufferCapacity, config.overflow);
        Stream upstream = config.upstream;
        FlowSymbol emptyValue = RuntimeSupport.emptyValue;
        // The strategy is compared with itself, so startMode becomes 1 here, replacing the 4 set
        // above.
        if (RuntimeSupport.areEqual(strategy,
                strategy)) {
            startMode = 1;
        }
        SharingTask task = new SharingTask(strategy,
                upstream, shared, emptyValue, null);
        // The job's context merges the plugin scope with the context chosen in the config.
        TaskContext jobContext = CoroutineSupport.newContext(scope,
                config.context);
        CoroutineJob job;
        // start mode 2 runs the task lazily
        if ((startMode == 2 ? 1 : lazyFlag) != 0) {
            job = new LazyJob(jobContext, task);
        } else {
            job = new StandaloneJob(jobContext, true);
        }
        job.start(startMode, job, task);
    }

    public static final File getModFile(String str) {
        File file = PluginCore.internalDownloadDir;
        // A null internalDownloadDir is reported as uninitialized rather than used to build a
        // path.
        if (file == null) {
            RuntimeSupport.throwUninitialized("internalDownloadDir");
            throw null;
        }
        // For example, getModFile("a.zip") gives <internalDownloadDir>/PlayerMods/a.zip, and the
        // PlayerMods folder is ensured first.
        File dir = new File(file, "PlayerMods");
        FileUtils.ensureDir(dir);
        return new File(dir, str);
    }

    public static final File getPackageFile(String str) {
        Context baseContext = PluginCore.baseContext;
        String packageName = PluginCore.getBaseContext().getPackageName();
        RuntimeSupport.checkNotNull(packageName, "PluginCore.baseContext.packageName");
        // Each %package_name in the input is replaced with the host package name before the prefix
        // checks run.
        File file = new File(StringHelpers.replace(str, "%package_name", packageName));
        String absolutePath = file.getAbsolutePath();
        RuntimeSupport.checkNotNull(absolutePath, "result.absolutePath");
        if (!StringHelpers.startsWith(absolutePath, "/sdcard/", false)) {
            String otherPath = file.getAbsolutePath();
            RuntimeSupport.checkNotNull(otherPath, "result.absolutePath");
            if (!StringHelpers.startsWith(otherPath, "/data/data/", false)) {
                // For example, "mods/x" becomes <externalFilesDir>/mods/x, because the path as
                // given is appended, not its absolute form.
                file = new File(PluginCore.getBaseContext().getExternalFilesDir(null), file.getPath());
            }
        }
        return file;
    }
}
