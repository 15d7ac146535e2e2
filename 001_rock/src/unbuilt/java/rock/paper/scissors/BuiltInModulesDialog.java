package rock.paper.scissors;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvoza.mod.dialog.playermod.PlayerModDialog$initView$1$7;

/**
 * Dialog listing built-in mods by category, with a search box, a category strip and a mod list.
 */
public final class BuiltInModulesDialog extends DismissibleDialog {

    public final CachedValue viewModel;

    public final CategoryFormatter categoryFormatter = new CategoryFormatter(scope);

    public final MutableModState categoryState = Task.create(0, 0, 6);
    public final ModState modState;

    public CategoryListAdapter categoryListAdapter;
    public ModListAdapter modListAdapter;

    public String filterText;

    public static final int initialIndex = 0;

    public BuiltInModulesDialog(BaseContext context) {
        super(context);
        Checks.checkNotNull(context, "context");

        Window window = getWindow();
        if (window != null) {
            // Lets the window take focus, so the search field can receive keyboard input.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        modState = Task.wrap(categoryState);

        viewModel = new CachedValue(new DataSource(context, 5));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final ModBinding getBinding() {
        return (Owner) viewModel.getValue();
    }

    @Override
    public final void initView() {
        setupContent();

        Owner binding = (Owner) viewModel.getValue();

        binding.titleText.setText("内置模组");
        binding.backButton.setOnClickListener(new DialogClickListener(binding, 0));
        binding.closeButton.setOnClickListener(new DialogClickListener(binding, 1));
        ImageView closeButton = binding.closeButton;
        BaseContext baseContext = binding.context;
        ViewUtils.setPadding(closeButton, Checks.dp(baseContext, 8.0F));

        // Starts from the keyword kept in the shared SearchState, so an earlier search is restored
        // when the dialog reopens.
        filterText = SearchState.instance.keyword;

        View clearButton = binding.clearButton;
        // 0 is View.VISIBLE and 8 is View.GONE. The clear button shows only when there is a
        // keyword to clear.
        clearButton.setVisibility((filterText.length() > 0) ? 0 : 8);
        clearButton.setOnClickListener(new ActionClickListener(this, 4, binding));

        binding.touchArea.setOnTouchListener(new TouchListener(binding));
        binding.searchEditText.setOnEditorActionListener(new EditorActionListener(binding, 1, this));

        CategoryListAdapter categoryListAdapter = new CategoryListAdapter(baseContext, new ActionCallback(binding, 2, this));
        this.categoryListAdapter = categoryListAdapter;

        ItemRecyclerView categoryRecyclerView = binding.categoryRecyclerView;
        // No item animator, so list updates redraw without change animations.
        categoryRecyclerView.setItemAnimator(null);
        categoryRecyclerView.setVerticalScrollBarEnabled(false);
        categoryRecyclerView.setHorizontalScrollBarEnabled(false);
        categoryRecyclerView.setLayoutManager(new PlayerModDialog$initView$1$7(0));
        categoryRecyclerView.setAdapter(categoryListAdapter);

        ModListAdapter modListAdapter = new ModListAdapter(baseContext, new ModListAdapterListener(this));
        this.modListAdapter = modListAdapter;

        View modProgressBar = binding.modProgressBar;
        // Being clickable, the progress overlay takes taps while visible, so they do not reach the
        // list beneath it.
        modProgressBar.setClickable(true);
        modProgressBar.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        ItemRecyclerView modRecyclerView = binding.modRecyclerView;
        modRecyclerView.setLayoutManager(layoutManager);
        modRecyclerView.setItemAnimator(null);
        modRecyclerView.setVerticalScrollBarEnabled(false);
        modRecyclerView.setHorizontalScrollBarEnabled(false);

        ModListSource source = new ModListSource(baseContext, new ModListTask(3, this));
        // The same source backs both the adapter and the recycler adapter below. Keep them as one
        // instance.
        modListAdapter.setSource(new SaveStateTask(3, source));

        modRecyclerView.setAdapter(new ModListRecyclerAdapter(modListAdapter, source));

        // Starts the list job in the dialog's coroutine scope.
        ModListCallback block = new ModListCallback(this, binding, null);
        Checks.launch(this.scope, null, 0, block, 3);
    }

    @Override
    public final void show() {
        super.show();
    }
}
