/*
 * Drives a certification check. initCertification waits until CertificationRegistry is ready, and
 * while the registry reports verified it only writes the verified flag. Otherwise it runs once,
 * subscribing to merged sources whose results come back through StateCallback. dispatchState turns
 * each event's status into a state change, a follow-up request through runCertificationTask, or an
 * applied request. Tasks are kept in pendingTasks by slot, and each new task cancels the one it
 * replaces.
 */
package rock.paper.scissors;

import android.content.Context;
import android.text.TextUtils;

import com.solvoza.mod.utils.ConfigUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class CertificationChecker {
    /**
     * Each slot holds one kind of task: index 0 is the initial load and index 3 is request tasks.
     */
    public final Disposable[] pendingTasks = new Disposable[4];
    public final Context context;
    public final CertificationState state;

    public MiuiStatus miuiStatus;
    /**
     * Set on the first full run of initCertification so the sources are subscribed at most once;
     * nothing in this class resets it.
     */
    public boolean initialized = false;
    public boolean released = false;

    public CertificationChecker(Context context, CertificationPlugin state) {
        this.context = context;
        this.state = state;
    }

    /**
     * CertStatus决策方法
     */
    public static void dispatchState(CertificationChecker checker, CertificationEvent event) {
        CertStatus status = event.status;

        // Events with any other status, including null, are ignored.
        if (status == CertStatus.CERTIFICATING) {
            checker.state.setStatus(2);
        } else if (status == CertStatus.MINOR) {
            checker.runCertificationTask(event.request);
        } else if (status == CertStatus.ADULT) {
            checker.state.apply(event.request);
        }
    }

    public final void initCertification() {
        // Until the registry is ready, the checker is queued in pending instead of running.
        if (!CertificationRegistry.ready) {
            CertificationRegistry.pending.add(this);
            return;
        }

        // A verified registry skips the sources and leaves initialized false, so every call takes
        // this path while it stays verified.
        if (CertificationRegistry.verified) {
            CertificationPlugin certifier = (CertificationPlugin) state;
            Context context = certifier.context;
            Checks.checkParameterNotNull(context, "context");
            ConfigUtils.setConfigFlag(context, "is_certification_verified");
            certifier.store.markVerified(context);
            return;
        }

        if (initialized) {
            return;
        }
        initialized = true;

        Context ctx = context.getApplicationContext();
        Source remote = new MergedSource(
                new PrimarySource(ctx, 0),
                new ProviderSource(ctx, 0)
        );
        // Each hook wraps the result of the one before, so the last hook in the list ends up
        // outermost.
        for (SourceHook hook : (ArrayList<SourceHook>) CertificationHooks.hooks) {
            remote = hook.wrap(remote);
        }
        Source local = new ProviderSource(ctx, 1);
        CallbackDisposable fastTask = new MergedSource(remote, local)
                .subscribe(new StateCallback(this, 1), new StateCallback(this, 2));

        // Cancelling the old slot-0 task before storing the new one keeps only the newest initial
        // load referenced.
        Disposable otherTask = pendingTasks[0];
        if (otherTask != null) {
            otherTask.cancel();
        }
        pendingTasks[0] = fastTask;

        // 调用MIUI版本检测器
        Object miuiProperty = null;
        // SystemProperties is reached by reflection; any failure leaves the property null, which
        // TextUtils.isEmpty treats as not MIUI.
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            miuiProperty = method.invoke(null, "ro.miui.ui.version.name");
        } catch (Throwable e) {
        }
        if (!TextUtils.isEmpty((String) miuiProperty)) {
            MiuiStatus miuiStatus = new MiuiStatus();
            this.miuiStatus = miuiStatus;
            ArrayList<SourceHook> hooks = CertificationHooks.hooks;
            // The hook is added after the sources were wrapped, so it only affects sources built
            // by later calls.
            if (!hooks.contains(miuiStatus)) {
                hooks.add(miuiStatus);
            }
        }
    }

    public final void runCertificationTask(CertificationRequest request) {
        Context ctx = context.getApplicationContext();
        CallbackDisposable disposable = CertificationService.create()
                .using(ProviderFactory.create(ctx))
                .subscribe(new RequestAction(this, request), null);
        Disposable otherTask = pendingTasks[3];
        if (otherTask != null) {
            otherTask.cancel();
        }
        pendingTasks[3] = disposable;
    }

    public final void updateFlags(boolean enterForeGround) {
        MiuiStatus status = miuiStatus;

        if (status != null) {
            // Bit 2 records entering the foreground, and bit 4 records a later move to the
            // background; bit 4 is only set once bit 2 is set. For example, flags 0 plus
            // foreground gives 2, then background gives 6 and wakes a thread waiting on the flags.
            if ((((AtomicInteger) status.state).get() & 2) == 0 && enterForeGround) {
                // 置2
                AtomicInteger flags = (AtomicInteger) status.state;
                flags.set(flags.get() | 2); // flags |= 2
            } else if ((((AtomicInteger) status.state).get() & 2) != 0
                    && (((AtomicInteger) status.state).get() & 4) == 0
                    && !enterForeGround) {
                // 置4
                AtomicInteger flags = (AtomicInteger) status.state;
                flags.set(flags.get() | 4); // flags |= 4
                // notify needs the monitor of the same object, hence the synchronized block on the
                // flags.
                synchronized ((AtomicInteger) status.state) {
                    ((AtomicInteger) status.state).notify();
                }
            }
        }
    }
}
