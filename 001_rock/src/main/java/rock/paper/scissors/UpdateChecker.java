package rock.paper.scissors;

import com.solvoza.mod.core.updateconfig.UpdateConfig;

/**
 * The update check of the game's entry: when the host settings offer an update, the update prompt
 * shows over the game, forced when its updateState is 1 and optional otherwise. An optional prompt
 * stays away once 不再提示 was ticked.
 */
public final class UpdateChecker {
    private UpdateChecker() {
    }

    public static void check(HostContext hostContext) {
        UpdateConfig config = SharedState.settings.getUpdateConfig();
        if (config == null) {
            return;
        }
        int updateState = config.updateState;
        if (updateState != 1 && !PrefsStore.getInstance("update_settings").preferences.getBoolean("show_hint_update", true)) {
            return;
        }
        HintDialog dialog = new HintDialog(hostContext);
        dialog.mode = updateState == 1 ? 1 : 0;
        UpdatePromptLayout layout = dialog.getBinding();
        layout.contentText.setText(config.content);
        layout.updateButton.setOnClickListener(new ClickHandler(dialog, 6, config));
        layout.exitButton.setOnClickListener(new DialogButtonListener(dialog, dialog.mode));
        dialog.show();
    }
}
