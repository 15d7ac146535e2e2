package rock.paper.scissors;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.Objects;

/**
 * Binds cache entries to reusable rows. Each row gets a title, a version line and two progress-bar
 * buttons: 删除 removes the archive, 使用 makes it the one in use (生效 once it is).
 */
public final class CardAdapter extends ListAdapter<CacheEntry, DelegatingHolder> {

    public final HostContext context;

    public final ItemBindingHolder controller;

    public CardAdapter(HostContext context, ItemBindingHolder controller) {
        // The diff callback decides which list changes trigger rebinding.
        super(new DiffUtil.ItemCallback<CacheEntry>() {
            @Override
            public boolean areItemsTheSame(CacheEntry oldItem, CacheEntry newItem) {
                return oldItem.id.equals(newItem.id);
            }

            @Override
            public boolean areContentsTheSame(CacheEntry oldItem, CacheEntry newItem) {
                return oldItem.equals(newItem);
            }
        });
        Checks.checkNotNullParameter(context, "context");
        this.context = context;
        this.controller = controller;
    }

    @Override
    public final void onBindViewHolder(DelegatingHolder holder, int position) {
        CacheEntry item = getItem(position);
        // A null item leaves the recycled row with whatever it showed before.
        if (item == null) {
            return;
        }
        ListItem row = holder.delegate;
        TextView nameText = row.titleView;
        nameText.setText(item.title);
        TextView infoText = row.subtitleView;
        String kindName = Objects.toString(item.versionNote, "");
        // For example, version 3 gives "V3", then two spaces, then the version note.
        StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append('V');
        infoBuilder.append(item.version);
        infoBuilder.append("  ");
        infoBuilder.append(kindName);
        infoText.setText(infoBuilder.toString());
        ProgressBarWithText primaryButton = row.progressBar;
        // Both bars are reset to 0 of 100 on each bind so a recycled row shows no leftover
        // progress.
        primaryButton.setMax(100);
        row.applyDoneStyle(primaryButton);
        primaryButton.setProgress(0);
        primaryButton.setText("\u5220\u9664");
        ProgressBarWithText secondaryButton = (ProgressBarWithText) row.secondaryView;
        secondaryButton.setMax(100);
        row.applyDoneStyle(secondaryButton);
        secondaryButton.setProgress(0);
        // The label depends on item.active, so it is chosen again on every bind.
        secondaryButton.setText(item.active ? "\u751f\u6548" : "\u4f7f\u7528");
        // The entry at bind time goes to the listeners: the secondary button uses it, the delete
        // bar removes it.
        secondaryButton.setOnClickListener(v -> ModDownloads.use(item));
        primaryButton.setOnClickListener(v -> ModDownloads.delete(item));
    }

    @Override
    public final DelegatingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        ListItem listItem = new ListItem(context, 1);
        return new DelegatingHolder(listItem);
    }
}
