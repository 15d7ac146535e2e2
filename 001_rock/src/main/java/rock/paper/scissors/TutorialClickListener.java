package rock.paper.scissors;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Kind 0, the close button: closes the tutorial window. Kind 1, the picture: opens the tutorial
 * page in the browser.
 */
public final class TutorialClickListener implements View.OnClickListener {
    public final TutorialLayout layout;
    public final int kind;

    public TutorialClickListener(TutorialLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        for (BaseFloatingDialog dialog : AppHolder.getRegistry().getDialogs(layout.appContext)) {
            if (dialog instanceof TutorialDialog) {
                if (kind == 0) {
                    dialog.dismiss();
                } else if (((TutorialDialog) dialog).url.length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((TutorialDialog) dialog).url));
                    layout.appContext.activity.startActivity(intent);
                }
            }
        }
    }
}
