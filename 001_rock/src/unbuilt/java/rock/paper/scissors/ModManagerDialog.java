/*
 * Builds and fills the mod management dialog. Its views come lazily from a CachedValue wrapping a
 * ModuleHolder, so getViews and setupViews always work on the same DialogViews instance.
 * setupViews sets the title, the back and icon click handlers, a hidden divider and a search
 * action listener, and binds a RecordListAdapter to the recycler list. It then starts
 * LoadRecordsBlock on the dialog's host through Checks.launch$default.
 */
package rock.paper.scissors;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ModManagerDialog extends DismissibleDialog {
    public static final int DEFAULT_INDEX = 0;
    public RecordListAdapter downloadRecordListAdapter;
    /**
     * Built from the host field inherited from DismissibleDialog, which the superclass constructor
     * must have set by this point.
     */
    public final Source source;
    public final CachedValue cachedValue;

    public ModManagerDialog(Activity2 context) {
        super(context);
        Checks.checkNotNullParameter(context, "context");
        Window window = getWindow();
        // getWindow can return null, so the flag is cleared only when a window exists.
        if (window != null) {
            window.clearFlags(8);
        }
        this.source = new Source(this.host);
        this.cachedValue = new CachedValue(new ModuleHolder(context, 7));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final ViewsBase getViews() {
        return (DialogViews) this.cachedValue.getValue();
    }

    @Override
    public final void setupViews() {
        initLayout();
        // Same cached instance that getViews returns, so listeners and adapter land on the views
        // the base class shows.
        DialogViews views = (DialogViews) this.cachedValue.getValue();
        views.titleView.setText("管理模组");
        views.backButton.setOnClickListener(new ButtonClickListener(views, 0));
        ImageView imageView = views.iconView;
        Activity2 activity = views.context;
        ImageUtils.setRadius(imageView, Checks.dpToPx(activity, 8.0f));
        imageView.setOnClickListener(new ButtonClickListener(views, 1));
        View view = views.divider;
        // Value 8 is View.GONE: the divider starts hidden and takes no space.
        view.setVisibility(8);
        view.setOnTouchListener(new DividerTouchListener());
        views.searchInput.setOnEditorActionListener(new SearchActionListener(views, 2, this));
        RecordListAdapter recordListAdapter = new RecordListAdapter(activity, new RecordCallbacks(views));
        this.downloadRecordListAdapter = recordListAdapter;
        // The empty view also starts as GONE, before any records have loaded.
        views.emptyView.setVisibility(8);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        RecyclerList recyclerList = views.recyclerView;
        recyclerList.setLayoutManager(linearLayoutManager);
        // With no item animator, the list does not animate items as they change.
        recyclerList.setItemAnimator(null);
        recyclerList.setVerticalScrollBarEnabled(false);
        recyclerList.setHorizontalScrollBarEnabled(false);
        RecordListAdapter recordListAdapter2 = this.downloadRecordListAdapter;
        if (recordListAdapter2 != null) {
            recyclerList.setAdapter(recordListAdapter2);
            // Runs only after the adapter is attached, so the load block started here can work
            // with a list that already has its adapter.
            Checks.launch$default(this.host, null, 0, new LoadRecordsBlock(this, views, null), 3);
            return;
        }
        Checks.throwUninitialized("downloadRecordListAdapter");
        throw null;
    }

    @Override
    public final void show() {
        super.show();
    }
}
