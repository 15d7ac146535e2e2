/*
 * Binds paged mod items to list rows. The diff callback matches rows by mod id, each new row wraps
 * a fresh ListItem in a DelegatingHolder, and binding fills the title, version line and
 * description. Binding then picks the progress bar's style, fill and label from the item's
 * download status. For downloaded items it also consults the cache entry, so a pending deletion
 * shows as not downloaded, and an active entry gets its own label. Each bind installs a new
 * ItemTouchListener that carries the item and its position.
 */
package rock.paper.scissors;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Adapter over the paged list of archives. Each row shows one mod and a progress bar whose text
 * and fill follow that item's download state.
 */
public final class ModListAdapter extends PagingDataAdapter<ItemData, RecyclerView.ViewHolder> {
    /**
     * Passed to every ListItem built in onCreateViewHolder.
     */
    public final HostContext context;
    /** Takes a row's tap: its item and position. */
    public final Function2<ItemData, Integer, Unit> listener;

    public ModListAdapter(HostContext hostContext, Function2<ItemData, Integer, Unit> listener) {
        // Rows are the same archive by id, and unchanged while their data is equal.
        super(new DiffUtil.ItemCallback<ItemData>() {
            @Override
            public boolean areItemsTheSame(ItemData oldItem, ItemData newItem) {
                return oldItem.mod.getId().equals(newItem.mod.getId());
            }

            @Override
            public boolean areContentsTheSame(ItemData oldItem, ItemData newItem) {
                // Whether a status change alone redraws a row depends on what ItemData.equals
                // compares.
                return oldItem.equals(newItem);
            }
        });
        context = hostContext;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Checks.checkNotNullParameter(viewGroup, "parent");
        // The parent is only checked; the row is built from the stored context, not inflated into
        // the parent.
        ListItem item = new ListItem(context, 0);
        return new DelegatingHolder(item);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates a DelegatingHolder.
        DelegatingHolder holder = (DelegatingHolder) viewHolder;
        ItemData item = getItem(i);
        // getItem yields null for a placeholder that has not loaded, so the item is checked before
        // any field is read.
        Checks.checkNotNull(item);
        ListItem delegate = holder.delegate;
        delegate.titleView.setText(item.mod.getName());
        // A null version note becomes an empty string, so the line never reads "null"; for
        // example, version 1.2 with no note shows "V1.2" followed by two spaces.
        delegate.subtitleView.setText("V" + item.mod.getVersion()
                + "  " + Objects.toString(item.mod.getVersionNote(), ""));
        ((TextView)delegate.secondaryView).setText(item.mod.getDescription());
        ProgressBarWithText progressBar = delegate.progressBar;
        // With a maximum of 100, each branch can set 0 or 100 for an empty or full bar and pass
        // the download percent directly.
        progressBar.setMax(100);
        // A status of any type not tested below leaves the style, fill and label as the recycled
        // row last had them.
        Identifier state = item.status;
        // A missing status is drawn the same as not downloaded: a full bar with the download
        // label.
        if (state == null || (state instanceof NotDownloaded)) {
            delegate.applyCurrentStyle(progressBar);
            progressBar.setProgress(100);
            progressBar.setText("下载");
        } else {
            boolean active;
            // Waiting and connecting both show an empty bar in the current style; only the label
            // differs.
            if (state instanceof Waiting) {
                delegate.applyCurrentStyle(progressBar);
                progressBar.setProgress(0);
                progressBar.setText("等待");
            } else if (state instanceof ConnectingId) {
                delegate.applyCurrentStyle(progressBar);
                progressBar.setProgress(0);
                progressBar.setText("连接");
            } else if (state instanceof Downloading) {
                delegate.applyCurrentStyle(progressBar);
                Downloading downloading = (Downloading) state;
                // For example, 512 of 2048 gives 25.0, shown as "25%". A total of 0 (a server
                // that gave no length) gives NaN or infinity, shown as "0%".
                double percent = downloading.downloaded * 100.0 / downloading.total;
                if (Double.isNaN(percent) || Double.isInfinite(percent)) {
                    percent = 0;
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
                // A downloaded archive whose cache entry is marked for deletion is drawn as not
                // downloaded again.
                if ((entry != null ? entry.state : null) == EntryState.DELETE) {
                    delegate.applyCurrentStyle(progressBar);
                    progressBar.setProgress(100);
                    progressBar.setText("下载");
                } else {
                    // A missing cache entry counts as inactive.
                    if (entry != null && entry.active) {
                        active = true;
                    } else {
                        active = false;
                    }
                    if (active) {
                        // Both downloaded labels use the done style with an empty bar; only the
                        // text tells an active entry from an inactive one.
                        delegate.applyDoneStyle(progressBar);
                        progressBar.setProgress(0);
                        progressBar.setText("生效");
                    } else {
                        delegate.applyDoneStyle(progressBar);
                        progressBar.setProgress(0);
                        progressBar.setText("使用");
                    }
                }
            }
        }
        // A new listener replaces the old one on every bind, so taps report this bind's item and
        // position, not those of a recycled row.
        progressBar.setOnTouchListener(new ItemTouchListener(delegate, this, item, i));
    }
}
