package rock.paper.scissors;

import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.gh.realname.common.AppUtils;
import com.solvoza.mod.utils.ConfigUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The certification presenter of one game activity while certification is pending: it picks the
 * window (the fast one through the game center, or the certification window), runs their
 * requests in its task slots and, once certified, lets the watcher enter the game.
 */
public final class ApiConfig {
    private static final ExecutorService tasks = Executors.newCachedThreadPool();
    public final HostContext context;
    public final Runnable dismissRunnable;
    public final DialogHolder holder = new DialogHolder();
    /**
     * Slot 1 holds the certification request, slot 2 the fast path's state fetch, slot 3 the
     * certification task. Starting a task releases the one already in its slot.
     */
    public final Releasable[] releasables = new Releasable[4];
    public boolean isForeground;
    public boolean shown;
    public boolean shouldDismiss = true;

    public ApiConfig(HostContext context, Runnable dismissRunnable) {
        this.context = context;
        this.dismissRunnable = dismissRunnable;
        HandlerRegistry.activeDialogs.add(this);
        initCertification();
    }

    /**
     * CertStatus决策方法
     */
    public static void dispatchState(ApiConfig checker, CertificationEvent event) {
        CertStatus status = event.getStatus();

        // Any status other than these three is ignored.
        if (status == CertStatus.CERTIFICATING) {
            checker.showCertification();
        } else if (status == CertStatus.MINOR) {
            checker.runCertificationTask(event.getRequest());
        } else if (status == CertStatus.ADULT) {
            checker.apply(event.getRequest());
        }
    }

    public final void initCertification() {
        // A verification made before lasts: the flag is set and the game is entered straight away.
        if (CertificationRegistry.verified) {
            ConfigUtils.setFlag(context, "is_certification_verified");
            return;
        }
        // With the game center installed at the version that takes real names, the fast window
        // comes first; otherwise the certification window.
        if (AppUtils.isGameCenterInstalled(context) && AppUtils.getVersionCode(context, "com.gh.gamecenter") >= 534L) {
            FastCertificationDialog fast = new FastCertificationDialog(context);
            fast.callback = this;
            holder.dialog = fast;
        } else {
            holder.dialog = certificationDialog();
        }
    }

    private CertificationDialog certificationDialog() {
        CertificationDialog dialog = new CertificationDialog(context);
        dialog.config = this;
        return dialog;
    }

    public void showDialog() {
        shown = true;
        Dialog dialog = holder.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    /** The certification window takes the place of the window shown, now or on resume. */
    public final void showCertification() {
        holder.dialog = certificationDialog();
        shown = false;
        if (isForeground) {
            showDialog();
        }
    }

    /** The fast path gave up (reason): the certification window comes instead. */
    public final void onFailure(String reason) {
        showCertification();
    }

    public final void runCertificationTask(CertificationRequest request) {
        Releasable otherTask = releasables[3];
        if (otherTask != null) {
            otherTask.release();
        }
        releasables[3] = submit(request);
    }

    /**
     * Certified: the verification is kept, the game center gets the name and ID when it is there,
     * the window closes and the watcher enters the game.
     */
    public final void apply(CertificationRequest request) {
        CertificationRegistry.markVerified(context);
        try {
            new RealNameSubmitter(context.getApplicationContext(), request.getName(), request.getIdNumber()).execute();
        } catch (IllegalStateException noGameCenter) {
            // Without the game center at that version nothing is handed over.
        }
        if (holder.dialog != null) {
            holder.dialog.dismiss();
        }
        HandlerRegistry.handler.post(dismissRunnable);
    }

    /**
     * Sends the name and ID to the certification server off the main thread: accepted, they are
     * applied; rejected, the reason shows.
     */
    public final Releasable submit(CertificationRequest certification) {
        HttpRequest request = new HttpRequest();
        request.url = SharedState.settings.getCertificationUrl("https://open-api.example/v1d0/certification?version=1.0");
        request.method = 2;
        request.charset = "utf-8";
        // Connect and read each time out after 3000 ms.
        request.connectTimeout = 3000;
        request.readTimeout = 3000;
        HashMap params = request.params;
        params.put("name", certification.getName());
        params.put("id", certification.getIdNumber());
        Future<?> task = tasks.submit(() -> {
            Runnable outcome;
            try {
                int code = new JSONObject(request.execute()).getInt("code");
                if (code != 0) {
                    throw new RealNameException(code);
                }
                outcome = () -> apply(certification);
            } catch (Throwable failure) {
                String message = (failure instanceof RealNameException ? failure : new RealNameException(0)).getMessage();
                outcome = () -> Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
            HandlerRegistry.handler.post(outcome);
        });
        return () -> task.cancel(true);
    }

    /**
     * The fast path's state fetch: the game center's certification status, read off the main
     * thread, goes to dispatchState; with no answer the certification window comes.
     */
    public final Releasable fetchState() {
        Future<?> task = tasks.submit(() -> {
            CertificationEvent event = null;
            try (Cursor cursor = context.getContentResolver().query(
                    Uri.parse("content://com.gh.gamecenter.provider/certification"), null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    event = new CertificationEvent(
                            CertStatus.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("status"))),
                            new CertificationRequest(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("real_name"))),
                                    String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("id_card")))));
                }
            } catch (Exception noAnswer) {
                event = null;
            }
            CertificationEvent answer = event;
            HandlerRegistry.handler.post(() -> {
                if (answer != null) {
                    dispatchState(this, answer);
                } else {
                    onFailure("快速认证失败");
                }
            });
        });
        return () -> task.cancel(true);
    }
}
