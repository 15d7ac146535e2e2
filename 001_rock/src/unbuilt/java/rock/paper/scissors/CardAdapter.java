package rock.paper.scissors;

import android.widget.TextView;

/**
 * Binds cache entries to reusable rows. Each row gets a title, a version line and two progress-bar
 * buttons.
 */
public final class CardAdapter extends BaseListAdapter {

    public final HostContext context;

    public final ItemBindingHolder controller;

    public CardAdapter(HostContext context, ItemBindingHolder controller) {
        // The diff callback decides which list changes trigger rebinding.
        super(new ItemDiffCallback(2));
        Checks.checkNotNullParameter(context, "context");
        this.context = context;
        this.controller = controller;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        ListItemHolder listItemHolder = (ListItemHolder) holder;
        CardItem item = (CardItem) getItem(position);
        // A null item leaves the recycled row with whatever it showed before.
        if (item == null) {
            return;
        }
        ListItem row = listItemHolder.item;
        int decoration = row.viewType;
        TextView nameText = row.titleView;
        CacheEntry entry = item.entry;
        String string = entry.title;
        nameText.setText(string);
        TextView infoText = row.versionView;
        String kindName = Checks.describe(entry.kind);
        // For example, version 3 gives "V3", then two spaces, then the kind name.
        StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append('V');
        infoBuilder.append(entry.version);
        infoBuilder.append("  ");
        infoBuilder.append(kindName);
        infoText.setText(infoBuilder.toString());
        ProgressBarWithText primaryButton = (ProgressBarWithText) row.deleteBar;
        // Both bars are reset to 0 of 100 on each bind so a recycled row shows no leftover
        // progress.
        primaryButton.setMax(100);
        row.attachBar(primaryButton);
        primaryButton.setProgress(0);
        primaryButton.setText("\u5220\u9664");
        ProgressBarWithText secondaryButton = row.useBar;
        int secondaryButtonStyle = 100;
        secondaryButton.setMax(secondaryButtonStyle);
        row.attachBar(secondaryButton);
        secondaryButton.setProgress(0);
        // The label depends on entry.active, so it is chosen again on every bind.
        secondaryButton.setText(entry.active ? "\u751f\u6548" : "\u4f7f\u7528");
        // The adapter position at bind time goes to the listeners. It can go stale if rows move
        // without rebinding.
        int action = position;
        // Action code 0 goes to the secondary button and 1 to the delete bar.
        secondaryButton.setOnTouchListener(new ActionTouchListener(this, item, action, 0));
        primaryButton.setOnTouchListener(new ActionTouchListener(this, item, action, 1));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(PanelView parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        ListItem listItem = new ListItem(context, 1);
        ListItemHolder viewholder = new ListItemHolder(listItem);
        return viewholder;
    }
}
