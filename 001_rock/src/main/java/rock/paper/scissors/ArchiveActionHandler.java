package rock.paper.scissors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Process;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.solvoza.mod.core.moduiconfig.ClickAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Turns each of the menu window's events into UI work: opening a link, showing archive progress, or reporting
 * a save or load result. Every path returns Unit.INSTANCE.
 */
public final class ArchiveActionHandler implements FlowCollector<Object> {
    public final BaseFloatingDialog host;
    public final BaseHeaderView binding;

    public ArchiveActionHandler(BaseFloatingDialog host, BaseHeaderView binding) {
        this.host = host;
        this.binding = binding;
    }

    @Override
    public Object emit(Object action, Continuation continuation) {
        try {
            if (action instanceof OpenLinkEvent) {
                OpenLinkEvent link = (OpenLinkEvent) action;

                // Only BROWSER links are opened; all others are consumed silently.
                if (link.getAction() != ClickAction.BROWSER) return Unit.INSTANCE;

                String url = link.getLink();
                // Opening the link is best effort; failures are ignored.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK starts the viewer in its own task.
                    host.hostContext.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            }

            if (action instanceof GameSaveStarted) {
                HostContext hostContext = binding.appContext;
                // Reuse this host's ArchiveDialog if one is already registered, so repeated saves
                // do not stack dialogs.
                ArchiveDialog archiveDialog = AppHolder.getRegistry().find(hostContext, ArchiveDialog.class);
                ArchiveDialog dialog = archiveDialog != null ? archiveDialog : new ArchiveDialog(hostContext);

                GameSaveStarted saveAction = (GameSaveStarted) action;
                // The isRestore flag picks the read or save wording, so one dialog serves both
                // directions.
                String progressText = "存档" + (saveAction.getItem().isRestore() ? "读取" : "保存") + "中...";
                ((LoadingOverlay) dialog.contentHolder.get()).messageView.setText(progressText);
                dialog.show();
                return Unit.INSTANCE;
            }

            // Both outcomes, read or save and success or failure, reach the progress dialog
            // dismissal below.
            if (action instanceof GameSaveFinished) {
                GameSaveFinished archiveResult = (GameSaveFinished) action;
                boolean success = archiveResult.getSuccess();
                if (archiveResult.getItem().isRestore()) {
                    if (success) {
                        HostContext hostContext = binding.appContext;
                        // Same reuse rule as the progress dialog, keyed on ConfirmDialog.
                        ConfirmDialog confirmDialog = AppHolder.getRegistry().find(hostContext, ConfirmDialog.class);
                        ConfirmDialog dialog = confirmDialog != null ? confirmDialog : new ConfirmDialog(hostContext);
                        ConfirmDialogBinding view = dialog.binding;
                        view.title.setText("提示");
                        view.cancelButton.setText("取消");
                        view.confirmButton.setText("重启游戏");
                        TextView body = view.content;
                        SpannableString spannable = new SpannableString("读取存档成功，需要游戏重启后才可生效，否则可能导致存档使用不成功或游戏闪退");
                        int color = Color.parseColor("#FF1383EB");
                        // Offsets count UTF-16 chars with an exclusive end, so 7..15 colours chars
                        // 7 through 14. Editing the text means recomputing both bounds.
                        spannable.setSpan(new ForegroundColorSpan(color), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        body.setText(spannable);
                        // Both callbacks are set before show() so they are in place when the
                        // dialog appears. Restarting starts the launcher activity in a new task
                        // and ends this process.
                        dialog.onCancel = dialog::dismiss;
                        dialog.onConfirm = () -> {
                            Activity activity = hostContext.activity;
                            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                            activity.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            Process.killProcess(Process.myPid());
                        };
                        dialog.show();
                    } else {
                        Toast.makeText(AppHolder.appContext, "读取存档失败", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Context appCtx = AppHolder.appContext;
                    String message = success ? "存档保存成功" : "保存失败，保存时请勿进行其他操作";
                    Toast.makeText(appCtx, message, Toast.LENGTH_LONG).show();
                }

                // The confirm dialog is already shown before the progress dialog is dismissed. If
                // no progress dialog is registered, a new one is built only to be dismissed.
                ArchiveDialog archiveDialog = AppHolder.getRegistry().find(binding.appContext, ArchiveDialog.class);
                ArchiveDialog dialog = archiveDialog != null ? archiveDialog : new ArchiveDialog(binding.appContext);
                dialog.dismiss();
                return Unit.INSTANCE;
            }

            // Events not handled above are ignored.
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Anything thrown here propagates unchanged. Only link-opening failures are
            // swallowed.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
