/*
 * Builds every stream this controller exposes, all inside the constructor. The shared event stream
 * and a count state are combined into combinedSource, which saveProvider then wraps. A paged
 * stream from PageLoader is cached in the given scope, prefixed with a start step, then mapped,
 * filtered and guarded by a catch step. A task started in the scope copies that result into a
 * buffer. itemSource merges the buffer with global state and with rows observed from the database.
 * Fields are assigned in dependency order.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.db.AppDatabase;

public final class SyncController {
    public final SharedStream eventStream;
    public final BooleanStateCell countState;
    public final FlowSource combinedSource;
    public final SaveProvider saveProvider;
    public final BooleanStateCell queryState;
    public final StateHolder queryHolder;
    public final FlowSource itemSource;

    /**
     * scope must not be null; it goes to the caching block and to the context of the sharing job.
     */
    public SyncController(CommandScope scope) {
        Checks.checkNotNull(scope, "scope");
        // These two fields must be assigned before the combine below, because the sources array
        // reads them.
        this.eventStream = AppContextProvider.newSharedStream(1, 0, 0, 6);
        this.countState = Checks.stateOf(0);
        CategoryListLoader loader = new CategoryListLoader(4, null);
        Stream[] sources = {this.eventStream, this.countState};
        CombinedStream combined = new CombinedStream(sources, null, loader);
        this.combinedSource = new FlowSource(combined);
        StepBlock saveBlock = new StepBlock(1, null);
        int defaultCapacity = ChannelDefaults.CAPACITY;
        this.saveProvider = new SaveProvider(saveBlock, this.combinedSource, EmptyContext.INSTANCE, -2, 1);
        // The query text starts empty, and queryHolder wraps this same state cell.
        this.queryState = Checks.stateOf("");
        this.queryHolder = new StateHolder(this.queryState);
        String defaultName = FlowNames.DEFAULT;
        // Both callbacks receive this while the constructor is still running, so they must not
        // depend on fields assigned later, such as itemSource.
        StartCallback sdkExecutor = new StartCallback(this, null);
        FinishCallback memoryPolicy = new FinishCallback(this, null);
        Stream pages = (Stream) new PageLoader(new LoadConfig(), new SourceFactory(sdkExecutor, 0, memoryPolicy)).stream;
        Checks.checkNotNull(pages, "<this>");
        ScopedBlock scopedBlock = new ScopedBlock(null, scope, 0);
        Object marker = Markers.NONE;
        Stream cached = Checks.buildFlow(new CachedFlowBlock(pages, scopedBlock, null));
        StepBlock startBlock = new StepBlock(0, null);
        Checks.checkNotNull(cached, "<this>");
        PrefixedStream prefixed = new PrefixedStream(cached, startBlock, null);
        FlowSource prefixedSource = new FlowSource(prefixed);
        MappedStream mapped = new MappedStream(prefixedSource, 0);
        FilterBlock filterBlock = new FilterBlock(2, null);
        FilteredStream filtered = new FilteredStream(filterBlock, mapped);
        CatchBlock catchBlock = new CatchBlock(null, null, 0);
        CatchingStream safeStream = new CatchingStream(filtered, catchBlock);
        StartPolicy policy = StartPolicies.DEFAULT;
        // configureSharing supplies the buffer size, the overflow setting, the upstream and the
        // context; the buffer is created with first argument 1 and those two values.
        SharingConfig sharing = DiffCallback.configureSharing(safeStream);
        SharedStream buffer = AppContextProvider.newBufferedStream(1,
                sharing.bufferSize, sharing.overflow);
        Stream upstream = sharing.upstream;
        Sentinel sentinel = AppContextProvider.EMPTY;
        // An eager policy starts right away, any other one starts undispatched.
        int i;
        if (Checks.areEqual(policy, StartPolicies.EAGER)) {
            i = 1;
        } else {
            i = 4;
        }
        // With the DEFAULT policy, i is 4 unless DEFAULT equals EAGER, in which case it is 1;
        // task.start then runs initJob, which moves upstream into buffer.
        ShareJob initJob = new ShareJob(policy, upstream, buffer, sentinel, null);
        JobContext jobContext = DiffCallback.newContext(scope, sharing.context);
        Task task;
        if (i == 2) {
            task = new LazyTask(jobContext, initJob);
        } else {
            task = new StandaloneTask(jobContext, true);
        }
        task.start(i, task, initJob);
        ReadOnlyStream shared = new ReadOnlyStream(buffer);
        // The merged stream combines three inputs, in order: the read-only shared buffer,
        // SharedState.current, and the database rows mapped with mode 4.
        FlowSource stored = AppDatabase.instance.dao().observeAll();
        MappedStream storedMapped = new MappedStream(stored, 4);
        ReadOnlyStream globalStream = SharedState.current;
        MergeBlock mergeBlock = new MergeBlock(5, null);
        Stream[] merged = {shared, globalStream, storedMapped};
        TripleStream mergedStream = new TripleStream(merged, null, mergeBlock);
        this.itemSource = new FlowSource(mergedStream);
    }

}
