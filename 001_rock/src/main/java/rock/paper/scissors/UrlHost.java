package rock.paper.scissors;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The player-mods browser (内置模组): the archives of a game by category, with a search box, a
 * category strip, the list of archives (a tap downloads or uses one), the tutorial link and the
 * manager of the downloaded archives.
 */
public final class UrlHost extends BaseFloatingDialog {

    public final LazyValue viewModel;

    /** The tab shown, by its place in the strip: 0 is 全部. */
    public final MutableStateFlow<Integer> categoryState = StateFlowKt.MutableStateFlow(0);
    /** The words last searched. */
    public final MutableStateFlow<String> keyword = StateFlowKt.MutableStateFlow("");
    /** The rows' taps, for ArchiveWarningDialog kind 5. */
    public final MutableSharedFlow<Object> clicks = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    public CategoryListAdapter categoryListAdapter;
    public ModListAdapter modListAdapter;

    /** The tutorial's address, UrlHolder.url as the window opens. */
    public String url;
    /** The game whose archives show. */
    public String gameId = "";

    public static final int initialIndex = 0;

    public UrlHost(HostContext context) {
        super(context);
        Checks.checkNotNull(context, "context");

        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // Lets the window take focus, so the search field can receive keyboard input.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        viewModel = new LazyValue(() -> new ArchiveSearchHeaderView(context));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final BaseHeaderView getBinding() {
        return (ArchiveSearchHeaderView) viewModel.get();
    }

    @Override
    public final void initContent() {
        applyWindowStyle();

        ArchiveSearchHeaderView binding = (ArchiveSearchHeaderView) viewModel.get();

        binding.titleView.setText("内置模组");
        binding.backIcon.setOnClickListener(new ClickHandler2(binding, 0));
        HostContext baseContext = binding.appContext;

        // Starts from the address the player-mods item found, so the tutorial opens on it.
        url = UrlHolder.url;

        View clearButton = binding.tutorialLayout;
        // 0 is View.VISIBLE and 8 is View.GONE. The tutorial link shows only when there is an
        // address to open.
        clearButton.setVisibility((url.length() > 0) ? 0 : 8);
        clearButton.setOnClickListener(new ClickHandler(this, 4, binding));

        // The keyboard's search key searches what was typed.
        binding.searchInput.setOnEditorActionListener((v, action, event) -> {
            if (action != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            keyword.setValue(v.getText().toString().trim());
            return true;
        });

        CategoryListAdapter categoryListAdapter = new CategoryListAdapter(baseContext, position -> {
            categoryState.setValue(position);
            return Unit.INSTANCE;
        });
        this.categoryListAdapter = categoryListAdapter;

        RecyclerView categoryRecyclerView = binding.firstPanel;
        // No item animator, so list updates redraw without change animations.
        categoryRecyclerView.setItemAnimator(null);
        categoryRecyclerView.setVerticalScrollBarEnabled(false);
        categoryRecyclerView.setHorizontalScrollBarEnabled(false);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(baseContext, RecyclerView.HORIZONTAL, false));
        categoryRecyclerView.setAdapter(categoryListAdapter);

        ModListAdapter modListAdapter = new ModListAdapter(baseContext, (item, position) -> {
            clicks.tryEmit(item);
            return Unit.INSTANCE;
        });
        this.modListAdapter = modListAdapter;

        View modProgressBar = binding.emptyContainer;
        // Being clickable, the progress and empty overlay takes taps while visible, so they do not
        // reach the list beneath it.
        modProgressBar.setClickable(true);
        modProgressBar.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(baseContext);
        RecyclerView modRecyclerView = binding.contentPanel;
        modRecyclerView.setLayoutManager(layoutManager);
        modRecyclerView.setItemAnimator(null);
        modRecyclerView.setVerticalScrollBarEnabled(false);
        modRecyclerView.setHorizontalScrollBarEnabled(false);

        modRecyclerView.setAdapter(modListAdapter);

        // Starts the list jobs in the dialog's coroutine scope.
        new ModListCallback(this, binding).launchIn(this.ownerContext);
        FlowCollectKt.collectInto(this.ownerContext, clicks, new ArchiveWarningDialog(5, this));

        // 管理模组 opens the downloaded archives.
        binding.manageButton.setOnClickListener(v -> {
            ModManagerDialog manager = AppHolder.getRegistry().find(baseContext, ModManagerDialog.class);
            (manager != null ? manager : new ModManagerDialog(baseContext)).show();
        });
    }

    @Override
    public final void show() {
        super.show();
    }
}
