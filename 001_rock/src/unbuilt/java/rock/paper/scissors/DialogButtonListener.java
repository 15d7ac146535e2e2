package rock.paper.scissors;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final MenuDialog owner;

    public DialogButtonListener(MenuDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MenuDialog owner = this.owner;

        // Action 0 marks the dialog cancelled and closes it; any other action ends the process.
        switch (action) {
            case 0:
                owner.cancelled = true;
                owner.showMessage("取消");
                owner.dismiss();
                return;

            default:
                owner.showMessage("退出");
                System.exit(0);
                // Keeps this branch from ever falling through if exit returns.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }
}
