/*
 * Gives one object two unrelated uses, depending on which constructor builds it. The AppDatabase
 * constructor fills the Object-typed fields with database helpers; findFileInfos and deleteById
 * cast host to DatabaseSession and dividerView to StatementProvider, so they depend on those
 * helpers. The Activity2 constructor instead fills the same fields with views for a 65 dp list
 * row: a title and subtitle stacked in a vertical column over a bottom divider line.
 */
package rock.paper.scissors;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoza.mod.core.db.AppDatabase;

import java.util.ArrayList;

public final class ModFileInfoStore {
    public Object pendingValue;
    /**
     * Holds the database or the activity, depending on the constructor used.
     */
    public final Object host;
    public final Object titleView;
    public final Object subtitleView;
    public final Object dividerView;
    public final Object rootView;

    /**
     * The integer given to each helper selects its variant; dividerView gets the statement
     * provider that deleteById later uses.
     */
    public ModFileInfoStore(AppDatabase host) {
        this.host = host;
        titleView = new PlayerModFileDao(this, host, 1);
        subtitleView = new TitleViewFactory(host, 0);
        // Constructed for its side effects only; the instance is not kept.
        new TitleViewFactory(host, 1);
        dividerView = new DividerViewFactory(this, host, 0);
        rootView = new DividerViewFactory(this, host, 1);
    }

    public final ArrayList findFileInfos(String id) {
        SqlQuery statement = SqlQuery.create(1, "select * from PlayerModFileInfoEntity where id = ?");
        // The query has one placeholder at index 1, and a null id is bound as SQL NULL. Under
        // standard SQL, "id = NULL" matches no row, so the result is an empty list.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        DatabaseSession session = (DatabaseSession) host;
        session.open();
        Cursor cursor = Checks.query(session, statement);
        try {
            // Column indices are looked up by name once and reused for every row.
            int pathIndex = Checks.getColumnIndex(cursor, "path");
            int idIndex = Checks.getColumnIndex(cursor, "id");
            // The list is presized to the cursor's row count.
            ArrayList items = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL column becomes a null field instead of failing.
                String path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                String fileId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                items.add(new FileInfoRow(path, fileId));
            }
            return items;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    public final void deleteById(String id) {
        DatabaseSession db = (DatabaseSession) host;
        db.open();
        // The statement is borrowed from the provider and handed back in the finally block below.
        StatementProvider statementProvider = (StatementProvider) dividerView;
        SqlStatement statement = statementProvider.createStatement();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // The write runs between beginWrite and endWrite, and endWrite still runs if execute
        // throws.
        db.beginWrite();
        try {
            statement.execute();
            db.runDelete();
        } finally {
            db.endWrite();
            statementProvider.release(statement);
        }
    }

    public ModFileInfoStore(Activity2 context) {
        Checks.checkNotNullParameter(context, "context");
        this.host = context;
        TextView titleText = new TextView(context);
        // -2 is WRAP_CONTENT, so the title is sized to its text.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleText.setTextSize(14.0f);
        titleText.setTextColor(Color.parseColor("#FF333333"));
        // Long titles stay on one line and are cut off with an ellipsis at the end.
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setLayoutParams(titleParams);
        this.titleView = titleText;

        TextView subtitleText = new TextView(context);
        ViewGroup.MarginLayoutParams subtitleParams = new RelativeLayout.LayoutParams(-2, -2);
        Context subtitleContext = subtitleText.getContext();
        Checks.checkNotNullExpressionValue(subtitleContext, "getContext(...)");
        // A 6 dp top margin separates the subtitle from the title.
        subtitleParams.setMargins(0, (int) Checks.dpToPx(subtitleContext, 6.0f), 0, 0);
        subtitleText.setTextSize(11.0f);
        subtitleText.setTextColor(Color.parseColor("#FF999999"));
        subtitleText.setLayoutParams(subtitleParams);
        this.subtitleView = subtitleText;

        LinearLayout textLayout = new LinearLayout(context);
        // The column is full width (-1), centred in the row (rule 13 is CENTER_IN_PARENT), and
        // inset 16 dp from the start.
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        textLayoutParams.addRule(13);
        Context textContext = textLayout.getContext();
        Checks.checkNotNullExpressionValue(textContext, "getContext(...)");
        textLayoutParams.setMarginStart((int) Checks.dpToPx(textContext, 16.0f));
        textLayout.setLayoutParams(textLayoutParams);
        // Orientation 1 is vertical, so the order of the addView calls puts the title above the
        // subtitle.
        textLayout.setOrientation(1);
        textLayout.addView((View) this.titleView);
        textLayout.addView((View) this.subtitleView);

        View divider = new View(context);
        Context dividerContext = divider.getContext();
        Checks.checkNotNullExpressionValue(dividerContext, "getContext(...)");
        int dividerHeight = (int) Checks.dpToPx(dividerContext, 1.0f);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(-1, dividerHeight);
        dividerParams.addRule(12);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
        this.dividerView = divider;

        RelativeLayout root = new RelativeLayout(context);
        Context rootContext = root.getContext();
        Checks.checkNotNullExpressionValue(rootContext, "getContext(...)");
        int rootHeight = (int) Checks.dpToPx(rootContext, 65.0f);
        root.setLayoutParams(new RelativeLayout.LayoutParams(-1, rootHeight));
        root.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        root.setOnClickListener(new ClickHandler(3));
        // The divider is added after the text column, so it is drawn over the text where they
        // overlap.
        root.addView(textLayout);
        root.addView((View) this.dividerView);
        this.rootView = root;
    }
}
