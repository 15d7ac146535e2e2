/*
 * Builds a floating dialog that can take focus and shows a tutorial layout created on demand
 * through binding. initContent styles the window, sets the title and the click handlers for the
 * close button and the rounded image, then loads the url field into the layout's web view.
 */
package rock.paper.scissors;

import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public final class TutorialDialog extends BaseFloatingDialog {
    public String url = "";
    public final LazyValue binding;

    public TutorialDialog(HostContext hostContext) {
        super(hostContext);
        Checks.checkNotNullParameter(hostContext, "context");
        Window window = getWindow();
        if (window != null) {
            // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take focus.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        this.binding = new LazyValue(() -> new TutorialLayout(hostContext));
    }

    @Override
    public final BaseHeaderView getBinding() {
        return (TutorialLayout) this.binding.get();
    }

    @Override
    public final void initContent() {
        applyWindowStyle();
        TutorialLayout tutorialLayout = (TutorialLayout) this.binding.get();
        tutorialLayout.titleText.setText("使用教程");
        // The same listener class serves the close button and the image, told apart only by the
        // integers 0 and 1 passed here.
        tutorialLayout.closeButton.setOnClickListener(new TutorialClickListener(tutorialLayout, 0));
        ImageView imageView = tutorialLayout.imageView;
        ImageDecorator.applyCorners(imageView, Checks.cornerDrawable(tutorialLayout.appContext, 8.0f));
        imageView.setOnClickListener(new TutorialClickListener(tutorialLayout, 1));
        // Loads whatever url holds at this moment, so callers must assign it before initContent
        // runs; a later assignment is not loaded by this method.
        tutorialLayout.webView.loadUrl(this.url);
    }
}
