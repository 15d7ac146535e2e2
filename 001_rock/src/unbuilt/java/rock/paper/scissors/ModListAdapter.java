package rock.paper.scissors;

import android.widget.TextView;

/**
 * Adapter over the mod list held by modManager. Each row shows one mod and a progress bar whose
 * text and fill follow that item's download state.
 */
public final class ModListAdapter extends BaseAdapter {
    public final ModManager modManager;
    public final LoadStateStream progressBar;
    public final HostContext context;
    public final Continuation2 titleView;
    public boolean dispatching;

    public ModListAdapter(HostContext hostContext, ItemActionHandler listener) {
        super();
        UiDispatcher mainDispatcher = UiDispatchers.instance;
        WorkerDispatcher workerDispatcher = FallbackDispatcher.instance;
        // Capacity(1) is passed with the main dispatcher and the worker dispatcher, so the manager
        // gets both a UI-side and a background dispatcher.
        modManager = new ModManager(new Capacity(1), new SourceCallback(this), mainDispatcher, workerDispatcher);
        // goes to the base implementation, since this class blocks setConcurrency
        super.setConcurrency(3);
        AdapterObserver observer = new AdapterObserver(this);
        observable.registerObserver(observer);
        StateLoader stateLoader = new StateLoader(this);
        addCallback(stateLoader);
        progressBar = modManager.progressBar;
        context = hostContext;
        titleView = listener;
    }

    /**
     * This takes effect only once. The first call while concurrency is still 3 sets dispatching
     * and drops concurrency to 1 through the base setter. Later calls see dispatching and do
     * nothing.
     */
    public static final void resumeIfIdle(ModListAdapter self) {
        if ((self.concurrency == 3) && !self.dispatching) {
            self.dispatching = true;
            self.superSetConcurrency(1);
        }
    }

    @Override
    public final int getItemCount() {
        return modManager.source.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports the same id, -1, so rows have no stable ids.
        return -1L;
    }

    @Override
    public final ViewHolder onCreateViewHolder(PanelView viewGroup, int i) {
        Checks.checkNotNullParameter(viewGroup, "parent");
        ListItem item = new ListItem(context, 0);
        return new DelegatingHolder(item);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        DelegatingHolder holder = (DelegatingHolder) viewHolder;
        ModManager manager = modManager;
        // getClass() is called only for its implicit null check on the manager.
        manager.getClass();
        ItemData itemData;
        try {
            // busy is true only while getItem runs. The finally block clears it even when getItem
            // throws.
            manager.busy = true;
            itemData = manager.source.getItem(i);
        } finally {
            manager.busy = false;
        }
        Checks.checkNotNull(itemData);
        ItemData item = itemData;
        ListItem delegate = holder.delegate;
        delegate.nameView.setText(item.mod.name);
        delegate.versionView.setText("V" + item.mod.version
                + "  " + Checks.toDisplayString(item.mod.versionNote));
        ((TextView)delegate.summaryView).setText(item.mod.description);
        ProgressBarWithText progressBar = delegate.progressBar;
        progressBar.setMax(100);
        Identifier state = item.status;
        // A null status is shown the same as NotDownloaded: a full bar with the download label.
        if (state == null || (state instanceof NotDownloaded)) {
            delegate.showProgress(progressBar);
            progressBar.setProgress(100);
            progressBar.setText("下载");
        } else {
            boolean active;
            if (state instanceof Waiting) {
                delegate.showProgress(progressBar);
                progressBar.setProgress(0);
                progressBar.setText("等待");
            } else if (state instanceof ConnectingId) {
                delegate.showProgress(progressBar);
                progressBar.setProgress(0);
                progressBar.setText("连接");
            } else if (state instanceof Downloading) {
                delegate.showProgress(progressBar);
                Downloading downloading = (Downloading) state;
                // For example, 512 of 2048 gives 25.0, shown as "25%". A total of 0 with 0
                // downloaded gives NaN, which throws below. A total of 0 with more than 0
                // downloaded gives infinity, which is clamped to Integer.MAX_VALUE.
                double percent = downloading.downloaded * 100.0 / downloading.total;
                if (Double.isNaN(percent)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                // rounds to the nearest int, clamped to the int range
                int rounded;
                if (percent > 2.147483647E09) {
                    rounded = Integer.MAX_VALUE;
                } else if (percent < -2.147483648E09) {
                    rounded = Integer.MIN_VALUE;
                } else {
                    rounded = (int) Math.round(percent);
                }
                progressBar.setProgress(rounded);
                progressBar.setText(rounded + "%");
            } else if (state instanceof Downloaded) {
                CacheEntry entry = item.entry;
                // A downloaded mod whose cache entry is marked DELETE is shown like one not yet
                // downloaded.
                if ((entry != null ? entry.state : null) == EntryState.DELETE) {
                    delegate.showProgress(progressBar);
                    progressBar.setProgress(100);
                    progressBar.setText("下载");
                } else {
                    CacheEntry entry2 = item.entry;
                    // A missing cache entry counts as not active.
                    if (entry2 != null && entry2.active) {
                        active = true;
                    } else {
                        active = false;
                    }
                    if (active) {
                        delegate.showButton(progressBar);
                        progressBar.setProgress(0);
                        progressBar.setText("生效");
                    } else {
                        delegate.showButton(progressBar);
                        progressBar.setProgress(0);
                        progressBar.setText("使用");
                    }
                }
            }
        }
        // The listener is set again on every bind, so it always carries this row's item and
        // position.
        progressBar.setOnTouchListener(new ItemTouchListener(delegate, this, item, i));
    }

    public final void addCallback(ItemHolder holder) {
        ModManager manager = modManager;
        manager.getClass();
        ItemSource source = manager.source;
        source.getClass();
        Dispatch dispatch = source.dispatch;
        dispatch.getClass();
        dispatch.callbacks.add(holder);

        Runner runner;
        // When dispatch is running, a newly added callback is started at once with a Runner built
        // from the current dispatch fields. Otherwise it is only stored in callbacks.
        if (!dispatch.running) {
            runner = null;
        } else {
            runner = new Runner(dispatch.concurrency, dispatch.busy, dispatch.scope,
                    dispatch.source, dispatch.context);
        }

        if (runner != null) {
            holder.start(runner);
        }
    }

    // not supported on this adapter; internal callers use the base implementation
    @Override
    public final void setConcurrency(int i) {
        throw null;
    }

    private void superSetConcurrency(int value) {
        super.setConcurrency(value);
    }
}
