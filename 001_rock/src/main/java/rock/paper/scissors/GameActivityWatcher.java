/*
 * Registers itself as a lifecycle listener and, for host activities flagged as game activities,
 * keeps one dialog config and one coroutine scope per activity context. onRegistered flags
 * non-excluded activities and, when the running activity is not the resolved original launch
 * activity, starts a task on the app scope with the activity class and its intent extras as JSON.
 * onCreated records a pending ApiConfig while certification is enabled but unverified, then
 * enqueues a launch once the decor view is attached. onResumed and onPaused switch the config's
 * foreground state, and onStopped dismisses the dialogs and cancels the scope.
 */
package rock.paper.scissors;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.solvoza.mod.utils.ConfigUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Watches host activity lifecycles. Each HostContext key gets at most one pending dialog config in
 * pendingDialogs and one task scope in scopes. onStopped removes both entries, so
 * a later create starts from scratch.
 */
public final class GameActivityWatcher implements LifecycleListener {
    /**
     * Raw map from HostContext to ApiConfig, so every read casts the value.
     */
    public final LinkedHashMap pendingDialogs = new LinkedHashMap();
    /**
     * Only its entries map is used here, holding the CoroutineScope created for each HostContext
     * by enqueueDialog.
     */
    public final SelectOptions scopes = new SelectOptions(14);
    public boolean resolved;

    public GameActivityWatcher() {
        // 将自己注册为生命周期监听者
        ArrayList listeners = AppHolder.getLifecycleRegistry().listeners;
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
    }

    @Override
    public void onCreated(HostContext hostContext) {
        // Called before any SharedState value is read, here and again before each later read.
        AppHolder.ensureInitialized();

        Activity activity = hostContext.activity;

        // The flag is set in onRegistered. GamesResolutionActivity gets no dialog even when
        // the flag is set.
        if (ConfigUtils.isFlagSet(hostContext, "is_game_activity_started")
                && !Checks.matches(activity.getClass().getName(),
                        "com.google.android.gms.games.internal.v2.resolution.GamesResolutionActivity")) {
            AppHolder.ensureInitialized();
            // A config is recorded only in this case, so without pending certification
            // pendingDialogs holds nothing for the context and the resume and pause handlers do
            // nothing.
            if (((Boolean) SharedState.certificationEnabled.get()).booleanValue()
                    && !ConfigUtils.isCertificationVerified(hostContext)) {
                // 构造 Dialog 配置并登记到 pendingDialogs
                DelayedDismissCallback callback = new DelayedDismissCallback(hostContext, this);
                ApiConfig config = new ApiConfig(hostContext, callback);
                // put replaces any earlier config for the same context, which keeps at most one
                // per key.
                this.pendingDialogs.put(hostContext, config);
            }

            // 如果窗口已经 attach，则直接弹；否则等 attach 的回调
            Window window = activity.getWindow();
            // With no window or decor view nothing is shown or enqueued, but a config recorded
            // above stays in the map for onResumed.
            if (window == null) return;

            View decorView = window.getDecorView();
            if (decorView == null) return;

            if (decorView.isAttachedToWindow()) {
                // While certification is still pending, showDialogIfNeeded returns without
                // enqueueing, so display then depends only on the recorded config and onResumed.
                this.showDialogIfNeeded(hostContext);
            } else {
                // Defers the same step until the decor view is attached, passing this watcher and
                // the context to the listener.
                decorView.addOnAttachStateChangeListener(new AttachStateListener(this, hostContext));
            }
        }
    }

    @Override
    public void onPostCreated(HostContext hostContext) {
    }

    @Override
    public void onPreStarted(HostContext hostContext) {
    }

    @Override
    public void onStarted(HostContext hostContext) {
    }

    @Override
    public void onPostStarted(HostContext hostContext) {
    }

    @Override
    public void onPreResumed(HostContext hostContext) {
    }

    @Override
    public void onResumed(HostContext ctx) {
        // Each of the three handlers re-checks the flag, so contexts never flagged in onRegistered
        // are ignored.
        boolean isGame = ConfigUtils.isFlagSet(ctx, "is_game_activity_started");
        if (isGame) {
            // 恢复前台：恢复未显示对话框
            ApiConfig pending = (ApiConfig) this.pendingDialogs.get(ctx);
            if (pending != null) {
                pending.isForeground = true;
                // onResumed can run many times for one activity, and this check keeps the
                // dialog from being shown twice.
                if (!pending.shown) {
                    pending.showDialog();
                }
            }
        }
    }

    @Override
    public void onPostResumed(HostContext hostContext) {
    }

    @Override
    public void onPrePaused(HostContext hostContext) {
    }

    @Override
    public void onPaused(HostContext ctx) {
        boolean isGame = ConfigUtils.isFlagSet(ctx, "is_game_activity_started");
        if (isGame) {
            // 切到后台：标记非前台，并移除待执行的关闭回调
            ApiConfig pending = (ApiConfig) this.pendingDialogs.get(ctx);
            if (pending != null) {
                pending.isForeground = false;
                // Takes the delayed dismiss runnable off the shared handler so it cannot fire
                // while the activity is in the background; onResumed does not post it again.
                HandlerRegistry.handler.removeCallbacks(pending.dismissRunnable);
            }
        }
    }

    @Override
    public void onPostPaused(HostContext hostContext) {
    }

    @Override
    public void onPreStopped(HostContext hostContext) {
    }

    @Override
    public void onStopped(HostContext ctx) {
        boolean isGame = ConfigUtils.isFlagSet(ctx, "is_game_activity_started");
        if (!isGame) {
            return;
        }

        // 释放对话框
        ApiConfig pending = (ApiConfig) this.pendingDialogs.remove(ctx);
        if (pending != null) {
            HandlerRegistry.activeDialogs.remove(pending);
            // Releasing and dismissing happen only when shouldDismiss is set, and the flag is
            // cleared before they start.
            if (pending.shouldDismiss) {
                pending.shouldDismiss = false;
                Releasable[] releasables = pending.releasables;
                // Each non-null releasable is released once and its slot set to null.
                for (int i = 0; i < releasables.length; i++) {
                    Releasable r = releasables[i];
                    if (r != null) {
                        r.release();
                        releasables[i] = null;
                    }
                }

                DialogHolder holder = pending.holder;
                // dismissed is set before the four dialogs are dismissed; any of them may be null
                // and is then skipped.
                holder.dismissed = true;

                Dialog dialog = holder.dialog;
                if (dialog != null) dialog.dismiss();

                Dialog secondary = holder.secondaryDialog;
                if (secondary != null) secondary.dismiss();

                Dialog overlay = holder.overlayDialog;
                if (overlay != null) overlay.dismiss();

                Dialog confirm = holder.confirmDialog;
                if (confirm != null) confirm.dismiss();
            }
        }

        // 取消该 Activity 的协程作用域
        // The scope is dropped and cancelled together, so the next enqueueDialog for this context
        // creates a fresh one.
        CoroutineScope scope = (CoroutineScope) this.scopes.entries.remove(ctx);
        // Null when enqueueDialog never ran for this context.
        if (scope != null) {
            CoroutineScopeKt.cancel(scope, null);
        }
    }

    @Override
    public void onPostStopped(HostContext hostContext) {
    }

    @Override
    public void onPreSaveInstanceState(HostContext hostContext, Bundle outState) {
        // The three save-state hooks only check that outState is non-null.
        Checks.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onSaveInstanceState(HostContext hostContext, Bundle outState) {
        Checks.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onPostSaveInstanceState(HostContext hostContext, Bundle outState) {
        Checks.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onPreDestroyed(HostContext hostContext) {
    }

    @Override
    public void onDestroyed(HostContext hostContext) {
    }

    @Override
    public void onUnregistered(HostContext hostContext) {
    }

    @Override
    public void onRegistered(HostContext hostContext) {
        // Any Throwable, including checked ones such as PackageManager.NameNotFoundException from
        // getApplicationInfo, leaves this method unchanged through sneakyThrow.
        try {
            Activity activity = hostContext.activity;

            // 未被排除且尚未标记时，标记游戏 Activity 已启动
            if (!Checks.isExcluded(hostContext)
                    && !ConfigUtils.isFlagSet(hostContext, "is_game_activity_started")) {
                ConfigUtils.setFlag(hostContext, "is_game_activity_started");
            }

            // Excluded contexts stop here and never receive the flag, so every flag-checking
            // handler ignores them.
            if (Checks.isExcluded(hostContext)) return;

            // 解析原始启动 Activity 名称
            String currentName = activity.getClass().getName();
            AppHolder.ensureInitialized();

            // The name is fetched from nameProvider only while the shared field is null, and later
            // calls reuse the stored value, including overrides written below.
            if (SharedState.originalActivityName == null) {
                SharedState.originalActivityName = (String) SharedState.nameProvider.get();
            }
            String originalName = SharedState.originalActivityName;
            // A null name from the provider is reported through Checks as an uninitialized
            // property.
            if (originalName == null) {
                Checks.throwUninitializedPropertyAccessException("_oriActivityName");
                throw null;
            }

            // For these two launcher activities the target class name is read from a manifest
            // meta-data key and overwrites the shared name for later calls too. A missing or empty
            // value keeps the provider's name. For example, with FakeActivity running and the key
            // set to "X", originalName becomes "X", which differs from the current class, so the
            // launch below runs.
            if (Checks.matches(currentName, "com.bz.simplesdks.FakeActivity")) {
                ApplicationInfo appInfo = hostContext.getPackageManager()
                        .getApplicationInfo(hostContext.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = appInfo.metaData;
                String extra = metaData.getString("bz.simple.sdks.original");
                if (extra != null && extra.length() != 0) {
                    AppHolder.ensureInitialized();
                    SharedState.originalActivityName = extra;
                    originalName = SharedState.originalActivityName;
                }
            } else if (Checks.matches(currentName, "com.byfen.archiver.MainActivity")) {
                ApplicationInfo appInfo = hostContext.getPackageManager()
                        .getApplicationInfo(hostContext.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = appInfo.metaData;
                String extra = metaData.getString("normal_archive_start_game");
                if (extra != null && extra.length() != 0) {
                    AppHolder.ensureInitialized();
                    SharedState.originalActivityName = extra;
                    originalName = SharedState.originalActivityName;
                }
            }

            // 如果原始名称与当前不同，则读取 Intent Extras 并序列化后启动任务
            if (!Checks.matches(originalName, currentName)) {
                String activityClass = activity.getClass().getName();
                Intent intent = activity.getIntent();
                Bundle extras = intent.getExtras();

                Map extrasMap = new LinkedHashMap();
                if (extras != null && !extras.isEmpty()) {
                    Set keys = extras.keySet();
                    for (Object keyObj : keys) {
                        String key = (String) keyObj;
                        Checks.checkNotNullParameter(key, "key");
                        // Every value is stored as its String.valueOf text: a null value becomes
                        // "null" and an int 5 becomes "5", giving JSON such as {"level":"5"}.
                        String value = String.valueOf(extras.get(key));
                        extrasMap.put(key, value);
                    }
                }

                // Keys appear in the JSON in the order the bundle's key set returned them, since
                // the LinkedHashMap keeps insertion order.
                String extrasJson = GsonProvider.getGson().toJson(extrasMap);
                // Runs on the app-wide scope, not on a per-activity scope, so onStopped does not
                // cancel this task.
                Checks.launch(AppHolder.scope, null, 0, new LaunchArgs(activityClass, extrasJson, null), 3);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * All launches for one context share a single scope. The scope is created on first use and
     * cancelled in onStopped.
     */
    public final void enqueueDialog(HostContext hostContext) {
        // The launch receives the scopes holder itself along with the context and this watcher.
        GameEntryLaunch launch = new GameEntryLaunch(this.scopes, hostContext, this, null);
        CoroutineScope scope = (CoroutineScope) this.scopes.entries.get(hostContext);
        // The first call for a context creates a MainScope and stores it; later calls reuse it, so
        // the single cancel in onStopped covers every launch made for that context.
        if (scope == null) {
            scope = CoroutineScopeKt.MainScope();
            this.scopes.entries.put(hostContext, scope);
        }
        Checks.launch(scope, null, 0, launch, 3);
    }

    public final void showDialogIfNeeded(HostContext hostContext) {
        // 如果启用了认证功能，且尚未验证，则不排队
        AppHolder.ensureInitialized();
        LazyValue certificationEnabled = SharedState.certificationEnabled;
        // While certification is enabled and unverified, nothing is enqueued. The pending config
        // recorded in onCreated is used instead.
        if (((Boolean) certificationEnabled
                .get()).booleanValue()) {
            if (!ConfigUtils.isCertificationVerified(hostContext)) {
                return;  // 没过认证的不排队
            }
        }
        // 排队（如果需要认证则必然是通过认证了，如果不需要直接就启动了）
        this.enqueueDialog(hostContext);
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at run time, so the original throwable
        // propagates as is; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
