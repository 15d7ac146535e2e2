package rock.paper.scissors;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Turns each collected Marker into UI work: opening a link, showing archive progress, or reporting
 * a save or load result. Every path returns Unit.INSTANCE.
 */
public final class ArchiveActionHandler implements ValueCollector {
    public final PopupDialog host;
    public final DialogBinding binding;

    public ArchiveActionHandler(PopupDialog host, DialogBinding binding) {
        this.host = host;
        this.binding = binding;
    }

    @Override
    public Object handle(Object value, Continuation continuation) {
        try {
            // A value that is not a Marker fails this cast, and the outer catch rethrows the
            // error.
            Marker action = (Marker) value;

            if (action instanceof OpenLink) {
                OpenLink link = (OpenLink) action;

                // Only links whose mode maps to 1 are opened; all others are consumed silently.
                if (Modes.modeOf(link.mode) != 1) return Unit.INSTANCE;

                String url = link.url;
                int code = PopupDialog.requestCode;
                // Opening the link is best effort; failures are ignored.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK starts the viewer in its own task.
                    host.owner.activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            }

            if (action instanceof ArchiveSave) {
                int id = BaseFloatingDialog.dialogId;
                HostContext hostContext = binding.hostContext;
                Context activity = AppHolder.context;
                RuntimeContext runtime = AppHolder.getDialogBox();
                BaseFloatingDialog<?, ?> existing = null;
                boolean found = false;
                // Reuse this host's ArchiveDialog if one is already registered, so repeated saves
                // do not stack dialogs. The first match wins.
                for (BaseFloatingDialog<?, ?> candidate : runtime.dialogsFor(hostContext)) {
                    if (Checks.sameOwner(candidate.owner, hostContext) && candidate instanceof ArchiveDialog) {
                        existing = candidate;
                        found = true;
                        break;
                    }
                }
                ArchiveDialog<?, ?> archiveDialog = (ArchiveDialog<?, ?>) (found ? existing : null);
                // The reflective path needs a public (HostContext) constructor. A missing one is
                // rethrown unchecked through sneakyThrow.
                ArchiveDialog<?, ?> dialog = archiveDialog != null
                        ? archiveDialog
                        : (ArchiveDialog<?, ?>) ArchiveDialog.class
                                .getConstructor(HostContext.class)
                                .newInstance(hostContext);

                ArchiveSave saveAction = (ArchiveSave) action;
                // The spec.read flag picks the read or save wording, so one dialog serves both
                // directions.
                String progressText = "存档" + (saveAction.spec.read ? "读取" : "保存") + "中...";
                ((ArchiveProgressView) dialog.contentHolder.get()).message.setText(progressText);
                dialog.show();
                return Unit.INSTANCE;
            }

            // Both outcomes, read or save and success or failure, reach the progress dialog
            // dismissal below.
            if (action instanceof ArchiveResult) {
                ArchiveResult archiveResult = (ArchiveResult) action;
                boolean success = archiveResult.success;
                if (archiveResult.spec.read) {
                    if (success) {
                        int id = BaseFloatingDialog.dialogId;
                        HostContext hostContext = binding.hostContext;
                        Context activity = AppHolder.context;
                        RuntimeContext runtime = AppHolder.getDialogBox();
                        BaseFloatingDialog<?, ?> existing = null;
                        boolean found = false;
                        for (BaseFloatingDialog<?, ?> candidate : runtime.dialogsFor(hostContext)) {
                            // Same reuse rule as the progress dialog, keyed on
                            // ArchiveConfirmDialog.
                            if (Checks.sameOwner(candidate.owner, hostContext) && candidate instanceof ArchiveConfirmDialog) {
                                existing = candidate;
                                found = true;
                                break;
                            }
                        }
                        ArchiveConfirmDialog<?, ?> confirmDialog = (ArchiveConfirmDialog<?, ?>) (found ? existing : null);
                        ArchiveConfirmDialog<?, ?> dialog = confirmDialog != null
                                ? confirmDialog
                                : (ArchiveConfirmDialog<?, ?>) ArchiveConfirmDialog.class
                                        .getConstructor(HostContext.class)
                                        .newInstance(hostContext);
                        ArchiveConfirmView view = (ArchiveConfirmView) dialog.contentHolder.get();
                        view.title.setText("提示");
                        ((TextView) view.cancelButton.view).setText("取消");
                        ((TextView) view.restartButton.view).setText("重启游戏");
                        TextView body = view.body;
                        SpannableString spannable = new SpannableString("读取存档成功，需要游戏重启后才可生效，否则可能导致存档使用不成功或游戏闪退");
                        int color = Color.parseColor("#FF1383EB");
                        // Offsets count UTF-16 chars with an exclusive end, so 7..15 colours chars
                        // 7 through 14. Editing the text means recomputing both bounds.
                        spannable.setSpan(new ForegroundColorSpan(color), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        body.setText(spannable);
                        // All three callbacks are set before show() so they are in place when the
                        // dialog appears.
                        dialog.onCancel = new ArchiveListener(dialog, view, action, 0);
                        dialog.onScroll = new ScrollCallback(dialog, 3, view);
                        dialog.onDismiss = new DismissCallback(dialog, 0x0);
                        dialog.show();
                    } else {
                        Context holderContext = AppHolder.context;
                        Context context = AppHolder.appContext();
                        Toast.makeText(context, "读取存档失败", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Context context = AppHolder.context;
                    Context appCtx = AppHolder.appContext();
                    String message = success ? "存档保存成功" : "保存失败，保存时请勿进行其他操作";
                    Toast.makeText(appCtx, message, Toast.LENGTH_LONG).show();
                }

                // The confirm dialog is already shown before the progress dialog is dismissed. If
                // no progress dialog is registered, a new one is built only to be dismissed.
                int id = BaseFloatingDialog.dialogId;
                HostContext hostContext = binding.hostContext;
                Context activity = AppHolder.context;
                RuntimeContext runtime = AppHolder.getDialogBox();
                BaseFloatingDialog<?, ?> existing = null;
                boolean found = false;
                for (BaseFloatingDialog<?, ?> candidate : runtime.dialogsFor(hostContext)) {
                    if (Checks.sameOwner(candidate.owner, hostContext) && candidate instanceof ArchiveDialog) {
                        existing = candidate;
                        found = true;
                        break;
                    }
                }
                ArchiveDialog<?, ?> archiveDialog = (ArchiveDialog<?, ?>) (found ? existing : null);
                ArchiveDialog<?, ?> dialog = archiveDialog != null
                        ? archiveDialog
                        : (ArchiveDialog<?, ?>) ArchiveDialog.class
                                .getConstructor(HostContext.class)
                                .newInstance(hostContext);
                dialog.dismiss();
                return Unit.INSTANCE;
            }

            // Marker types not handled above are ignored.
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Anything thrown here, reflection errors included, propagates unchanged. Only
            // link-opening failures are swallowed.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
