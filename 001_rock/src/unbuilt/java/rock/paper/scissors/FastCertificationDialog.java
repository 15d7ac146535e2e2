package rock.paper.scissors;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.sls.android.producer.Log;
import com.gh.realname.common.AppUtils;
import com.solvoza.mod.R;

import java.util.ArrayList;

/**
 * Dialog offering fast certification. Each of its three buttons dismisses it and logs a click
 * event. Accepting starts the certification task; rejecting or closing reports a failure to the
 * listener.
 */
public final class FastCertificationDialog extends BaseDialog2 implements View.OnClickListener {
    public CertificationCallback callback;
    public long lastClickTime;
    public SelectOptions controller;

    public FastCertificationDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate2() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_prompt_fast_certification, null));
        TextView contentView = (TextView) findViewById(R.id.tv_fast_content);
        TextView certificationView = (TextView) findViewById(R.id.tv_fast_certification);
        View rejectView = (TextView) findViewById(R.id.tv_fast_reject);
        View closeView = (ImageView) findViewById(R.id.iv_top_close);
        contentView.setText("\u300a" + AppUtils.getAppName(getContext()) + "\u300b" + contentView.getText());
        certificationView.setOnClickListener(this);
        certificationView.setEnabled(true);
        certificationView.setTextColor(Color.parseColor("#FFFFFF"));
        rejectView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // The focus listeners capture controller as it is now. It is only assigned in setWindow,
        // so if that has not run yet, each listener gets null.
        SelectOptions focusController = this.controller;
        View[] views = new View[3];
        views[0] = certificationView;
        views[1] = rejectView;
        views[2] = closeView;
        for (int i = 0; i < 3; i++) {
            views[i].setOnFocusChangeListener(new FocusListener(1, focusController));
        }
    }

    @Override
    public final void setWindow(Window window) {
        super.setWindow(window);
        this.controller = new SelectOptions(window);
    }

    @Override
    public final void configureWindow(Window window) {
        super.configureWindow(window);
        adjustWindow(window);
    }

    @Override
    public final void logDisplay() {
        AppLog.logger.send(AppLog.logger.createLog("display_fast_verification_popup"));
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.tv_fast_certification) {
            long currentTimeMillis = System.currentTimeMillis();
            // lastClickTime starts at 0, so the first click always passes. A zero or negative gap,
            // as after the clock is set back, is also accepted, so the button never locks.
            long j = currentTimeMillis - this.lastClickTime;
            // Ignore repeated clicks within two seconds
            if (j <= 0 || j >= 2000) {
                this.lastClickTime = currentTimeMillis;
                dismiss();
                CertificationCallback currentCallback = this.callback;
                if (currentCallback != null) {
                    CertificationPresenter presenter = (CertificationPresenter) currentCallback.presenter;
                    CertificationParams params = (CertificationParams) currentCallback.params;
                    // When the presenter is disabled no task starts, but the click is still logged
                    // below.
                    if (presenter.enabled) {
                        Context applicationContext = presenter.context.getApplicationContext();
                        Task task = new ContextTask(applicationContext, params, 1);
                        // Hooks are applied in list order, each wrapping the result of the one
                        // before, so the last hook's wrapper is outermost.
                        for (TaskHook hook : (ArrayList<TaskHook>) TaskHooks.hooks) {
                            task = hook.apply(task);
                        }
                        SwitchFunction function = new SwitchFunction(21);
                        TaskSubscription subscription = new MappedTask(task, function)
                                .subscribe(new PresenterCallback(presenter, 3), new PresenterCallback(presenter, 4));
                        // Replace the subscription in slot 2, cancelling the previous one
                        Cancellable[] subscriptions = presenter.subscriptions;
                        Cancellable previous = subscriptions[2];
                        if (previous != null) {
                            previous.cancel();
                        }
                        subscriptions[2] = subscription;
                    }
                }
                // Logged whenever the click passes the two-second check, even with no callback
                // set.
                EventLogger logger = AppLog.logger;
                Log log = logger.createLog("click_fast_verification_popup");
                log.putContent("name", "使用");
                logger.send(log);
                return;
            }
            return;
        }
        CertificationCallback currentCallback;
        // Reject and close both dismiss and log their own label. With a callback set, both end in
        // the same onFailure call below.
        if (view.getId() == R.id.tv_fast_reject) {
            dismiss();
            EventLogger logger = AppLog.logger;
            Log log = logger.createLog("click_fast_verification_popup");
            log.putContent("name", "不使用");
            logger.send(log);
            currentCallback = this.callback;
            if (currentCallback == null) {
                return;
            }
        } else if (view.getId() == R.id.iv_top_close) {
            dismiss();
            EventLogger logger = AppLog.logger;
            Log log = logger.createLog("click_fast_verification_popup");
            log.putContent("name", "关闭");
            logger.send(log);
            currentCallback = this.callback;
            if (currentCallback == null) {
                return;
            }
        } else {
            return;
        }
        ((CertificationListener) currentCallback.listener)
                .onFailure((CertificationPresenter) currentCallback.presenter, "不使用快速认证服务");
    }

    @Override
    public final void release() {
        // controller is only assigned in setWindow, so calling release before it throws
        // NullPointerException.
        FocusObserver focusObserver = (FocusObserver) this.controller.focusObserver;
        if (focusObserver != null) {
            focusObserver.detach();
        }
    }
}
