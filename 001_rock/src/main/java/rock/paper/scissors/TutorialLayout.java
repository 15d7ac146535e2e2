/*
 * Builds the tutorial card inside the base's root RelativeLayout. A centred title and a close
 * label share the top 48 dp, the picture fills the width 120 dp high below the title, and a
 * WebView takes the rest below the picture. The root gets a white background with 4 dp corners and
 * is put into the container, and getRootView hands it out.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoza.mod.R;

/**
 * The tutorial window's card: a title with a close button, the tutorial picture and the tutorial
 * page under it.
 */
public final class TutorialLayout extends BaseHeaderView {
    public final TextView titleText;
    public final TextView closeButton;
    public final ImageView imageView;
    public final WebView webView;

    public TutorialLayout(HostContext context) {
        super(context);
        titleText = new TextView(context);
        styleView(titleText);
        // -2 is wrap content, so the title is only as wide as its text and sits centred; 48 dp is
        // its height.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, Checks.dpToPx(context, 48f));
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleText.setLayoutParams(titleParams);
        titleText.setGravity(android.view.Gravity.CENTER);
        titleText.setTextSize(16f);
        titleText.setTextColor(Color.parseColor("#FF333333"));

        closeButton = new TextView(context);
        styleView(closeButton);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(-2, Checks.dpToPx(context, 48f));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        // The close label sits at the top end, 16 dp in from the edge, on the same 48 dp line as
        // the title.
        closeParams.setMarginEnd(Checks.dpToPx(context, 16f));
        closeButton.setLayoutParams(closeParams);
        closeButton.setGravity(android.view.Gravity.CENTER);
        closeButton.setText("关闭");
        closeButton.setTextColor(Color.parseColor("#FF2496FF"));

        imageView = new ImageView(context);
        styleView(imageView);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(-1, Checks.dpToPx(context, 120f));
        // The picture is placed below the title by the title's id, and the web page below the
        // picture by the picture's id, so the card stacks from top to bottom.
        imageParams.addRule(RelativeLayout.BELOW, titleText.getId());
        imageParams.setMargins(Checks.dpToPx(context, 16f), 0, Checks.dpToPx(context, 16f), 0);
        imageView.setLayoutParams(imageParams);
        imageView.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_tutorial));

        webView = new WebView(context);
        styleView(webView);
        // With a WebViewClient set, pages the tutorial links to load inside this WebView instead
        // of being handed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(-1, -1);
        webParams.addRule(RelativeLayout.BELOW, imageView.getId());
        webView.setLayoutParams(webParams);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(Checks.dp(context, 4f));
        root.setBackground(background);
        container.addView(root);
        root.addView(titleText);
        root.addView(closeButton);
        root.addView(imageView);
        root.addView(webView);
    }

    @Override
    public RelativeLayout getRootView() {
        return root;
    }
}
