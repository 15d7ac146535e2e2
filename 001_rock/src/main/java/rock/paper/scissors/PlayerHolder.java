package rock.paper.scissors;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The player-mods row. Its layout is as high as a row while the entry is checked and folds away
 * otherwise.
 */
public final class PlayerHolder extends BaseSearchLayout {
    public final RelativeLayout rootLayout;
    public final RelativeLayout layout;

    public PlayerHolder(HostContext context) {
        super(context);
        RelativeLayout row = new RelativeLayout(context);
        applyStyle(row);
        row.setLayoutParams(new RelativeLayout.LayoutParams(-1, Checks.dpToPx(context, 49f)));
        row.addView(title);
        row.addView(bottomView);
        this.layout = row;
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        container.addView(layout);
        this.rootLayout = container;
    }

    @Override
    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }
}
