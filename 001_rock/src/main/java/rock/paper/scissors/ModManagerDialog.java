/*
 * Builds and fills the mod management dialog (管理模组). Its views come lazily from a LazyValue
 * making an ArchiveHeaderLayout, so getBinding and initContent always work on the same instance.
 * initContent sets the title, the back click handler, a hidden save button and a search action
 * listener, and binds a CardAdapter to the list. It then collects the records, without those
 * marked deleted (MenuProcessor state 7), into the list in the dialog's scope.
 */
package rock.paper.scissors;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ModManagerDialog extends BaseFloatingDialog {
    public CardAdapter downloadRecordListAdapter;
    /** The words last searched. */
    public final MutableStateFlow<String> keyword = StateFlowKt.MutableStateFlow("");
    public final LazyValue cachedValue;

    public ModManagerDialog(HostContext context) {
        super(context);
        Checks.checkNotNullParameter(context, "context");
        Window window = getWindow();
        // getWindow can return null, so the flag is cleared only when a window exists.
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        this.cachedValue = new LazyValue(() -> new ArchiveHeaderLayout(context));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final BaseHeaderView getBinding() {
        return (ArchiveHeaderLayout) this.cachedValue.get();
    }

    @Override
    public final void initContent() {
        applyWindowStyle();
        // Same cached instance that getBinding returns, so listeners and adapter land on the views
        // the base class shows.
        ArchiveHeaderLayout views = (ArchiveHeaderLayout) this.cachedValue.get();
        views.titleText.setText("管理模组");
        views.backButton.setOnClickListener(new DialogClickListener(views, 0));
        HostContext activity = views.appContext;
        // The save button starts hidden and takes no space.
        views.saveButton.setVisibility(View.GONE);
        // The keyboard's search key keeps the records whose names hold what was typed.
        views.searchInput.setOnEditorActionListener((v, action, event) -> {
            if (action != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            keyword.setValue(v.getText().toString().trim());
            return true;
        });
        CardAdapter recordListAdapter = new CardAdapter(activity, new ItemBindingHolder(views));
        this.downloadRecordListAdapter = recordListAdapter;
        // The empty view also starts as GONE, before any records have loaded.
        views.emptyLayout.setVisibility(View.GONE);
        views.emptyText.setText("暂无模组");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        RecyclerView recyclerList = views.panelView;
        recyclerList.setLayoutManager(linearLayoutManager);
        // With no item animator, the list does not animate items as they change.
        recyclerList.setItemAnimator(null);
        recyclerList.setVerticalScrollBarEnabled(false);
        recyclerList.setHorizontalScrollBarEnabled(false);
        CardAdapter recordListAdapter2 = this.downloadRecordListAdapter;
        if (recordListAdapter2 != null) {
            recyclerList.setAdapter(recordListAdapter2);
            // Runs only after the adapter is attached, so the records collected here land in a
            // list that already has its adapter.
            FlowCollectKt.collectInto(this.ownerContext, FlowKt.combine(ModDownloads.records, keyword, (records, words, c) -> {
                List<CacheEntry> found = new ArrayList<>();
                for (CacheEntry entry : records) {
                    if (entry.title.contains(words)) {
                        found.add(entry);
                    }
                }
                return found;
            }), new MenuProcessor((shown, c) -> {
                recordListAdapter2.submitList((List<CacheEntry>) shown);
                views.emptyLayout.setVisibility(((List) shown).isEmpty() ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }, 7));
            return;
        }
        Checks.throwUninitializedPropertyAccessException("downloadRecordListAdapter");
        throw null;
    }

    @Override
    public final void show() {
        super.show();
    }
}
