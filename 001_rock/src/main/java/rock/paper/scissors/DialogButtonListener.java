/*
 * Handles clicks on a hint dialog's buttons, with the action code fixed at construction choosing
 * the branch: 0 flags the dialog and dismisses it, and any other value shows an exit hint and ends
 * the process.
 */
package rock.paper.scissors;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final HintDialog owner;

    public DialogButtonListener(HintDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 marks the dialog as dismissing and closes it; any other action ends the process.
        switch (action) {
            case 0:
                owner.dismissing = true;
                owner.showHint("取消");
                owner.dismiss();
                return;

            default:
                owner.showHint("退出");
                System.exit(0);
                // Reached only if System.exit returns, so the branch still never ends normally.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }
}
