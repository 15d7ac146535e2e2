/*
 * Shows a prompt whose message starts with the app name and routes three views to one click
 * handler. The accept button is throttled through lastClickTime. An accepted click stores a new
 * state fetch in the callback's third subscription slot. Reject and close both send the same
 * failure text to the callback and differ only in the logged name. The callback may be null; then
 * clicks still dismiss the dialog and log.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.aliyun.sls.android.producer.Log;
import com.gh.realname.common.AppUtils;
import com.solvoza.mod.R;
import com.solvoza.mod.core.statistics.SlsLog;

/**
 * Dialog offering fast certification. Each of its three buttons dismisses it and logs a click
 * event. Accepting starts the fast path's state fetch; rejecting or closing reports a failure to
 * the presenter.
 */
public final class FastCertificationDialog extends BaseDialog2 implements View.OnClickListener {
    public ApiConfig callback;
    /**
     * Starts at zero, so the first accept click always passes the two-second check because the
     * difference from zero is huge.
     */
    public long lastClickTime;

    public FastCertificationDialog(Context context) {
        super(context);
    }

    @Override
    public final void initViews() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_prompt_fast_certification, null));
        TextView contentView = (TextView) findViewById(R.id.tv_fast_content);
        TextView certificationView = (TextView) findViewById(R.id.tv_fast_certification);
        View rejectView = findViewById(R.id.tv_fast_reject);
        View closeView = findViewById(R.id.iv_top_close);
        // Wraps the app name in 《》 and puts it before the layout's own text, so the name "Foo" and
        // the text "X" give "《Foo》X".
        contentView.setText("\u300a" + AppUtils.getAppName(getContext()) + "\u300b" + contentView.getText());
        certificationView.setOnClickListener(this);
        // Enabled state and white text are forced in code, whatever the layout declares.
        certificationView.setEnabled(true);
        certificationView.setTextColor(Color.parseColor("#FFFFFF"));
        rejectView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public final void configureWindow(Window window) {
        // Base window setup runs first, so the full-screen change is applied on top of it.
        super.configureWindow(window);
        Checks.applyFullScreen(window);
    }

    @Override
    public final void onShown() {
        // Sends one display event each time the dialog is shown.
        SlsLog.sendLog(new LogEvent("display_fast_verification_popup") {}.buildLog().getContent(), false, false);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.tv_fast_certification) {
            // Example: if the last accepted click was at 10,000 ms and this one is at 11,500 ms,
            // the gap is 1,500 and the click is dropped; at 12,000 ms it passes. A gap of zero or
            // less (the clock went back) also passes.
            long currentTimeMillis = System.currentTimeMillis();
            long sinceLastClick = currentTimeMillis - this.lastClickTime;
            // Ignore repeated clicks within two seconds
            if (sinceLastClick <= 0 || sinceLastClick >= 2000) {
                // The time is updated only for accepted clicks, so the window is measured from the
                // last click that did something.
                this.lastClickTime = currentTimeMillis;
                dismiss();
                ApiConfig currentCallback = this.callback;
                if (currentCallback != null) {
                    // When the presenter is released no task starts, but the click is still
                    // logged below.
                    if (!currentCallback.holder.dismissed) {
                        // The state fetch asks the game center for the certification status.
                        Releasable subscription = currentCallback.fetchState();
                        // Replace the subscription in slot 2, cancelling the previous one
                        Releasable[] subscriptions = currentCallback.releasables;
                        // The old subscription is released before it is overwritten, so slot 2
                        // never holds two live fetches.
                        Releasable previous = subscriptions[2];
                        if (previous != null) {
                            previous.release();
                        }
                        subscriptions[2] = subscription;
                    }
                }
                Log log = new LogEvent("click_fast_verification_popup") {}.buildLog();
                log.putContent("name", "使用");
                SlsLog.sendLog(log.getContent(), false, false);
                return;
            }
            // A throttled click returns with no dismiss and no log.
            return;
        }
        ApiConfig currentCallback;
        if (view.getId() == R.id.tv_fast_reject) {
            dismiss();
            Log log = new LogEvent("click_fast_verification_popup") {}.buildLog();
            log.putContent("name", "不使用");
            SlsLog.sendLog(log.getContent(), false, false);
            currentCallback = this.callback;
            if (currentCallback == null) {
                return;
            }
        } else if (view.getId() == R.id.iv_top_close) {
            dismiss();
            Log log = new LogEvent("click_fast_verification_popup") {}.buildLog();
            log.putContent("name", "关闭");
            SlsLog.sendLog(log.getContent(), false, false);
            currentCallback = this.callback;
            if (currentCallback == null) {
                return;
            }
        } else {
            return;
        }
        // Reached only from reject or close with a non-null callback.
        currentCallback.onFailure("不使用快速认证服务");
    }
}
