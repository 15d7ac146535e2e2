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
        TutorialDialog dialog = AppHolder.getRegistry().find(layout.appContext, TutorialDialog.class);
        if (dialog == null) {
            return;
        }
        if (kind == 0) {
            dialog.dismiss();
        } else if (dialog.url.length() > 0) {
            layout.appContext.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.url)));
        }
    }
}
