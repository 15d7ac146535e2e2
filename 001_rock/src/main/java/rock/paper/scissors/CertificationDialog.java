/*
 * Shows a real-name form with a name field and an ID number field, checks both locally, and hands
 * a CertificationRequest to config.submit when they pass. initViews wires the views and clicks,
 * onCreate then adds input filters and text watchers, and configureWindow lets the window take
 * focus. Submits are throttled through a static timestamp shared by every instance, and show and
 * each unthrottled submit click send a log event.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.sls.android.producer.Log;
import com.gh.realname.ui.view.OperationEditText;
import com.solvoza.mod.R;
import com.solvoza.mod.core.statistics.SlsLog;

import java.util.Arrays;
import java.util.List;

/**
 * Real-name dialog: checks the name and ID number locally, then has its presenter (config) send
 * them for remote certification, and logs a click event.
 */
public final class CertificationDialog extends BaseDialog2 implements View.OnClickListener {
    public OperationEditText nameInput;
    public OperationEditText idInput;
    public TextView submitText;
    public String name;
    /**
     * Must be set before a valid submit, since onClick reads config.holder and slot 1 of
     * config.releasables without a null check.
     */
    public ApiConfig config;
    /**
     * Static, so the throttle spans every dialog instance; it starts at 0, which makes the first
     * submit's elapsed time large enough to pass.
     */
    public static long lastSubmitTime;

    public CertificationDialog(Context context) {
        super(context);
    }

    @Override
    public final void initViews() {
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_prompt_certification, null);
        setContentView(root);
        nameInput = (OperationEditText) findViewById(R.id.et_name_input);
        idInput = (OperationEditText) findViewById(R.id.et_id_input);
        submitText = (TextView) findViewById(R.id.tv_submit_text);

        nameInput.setOnClickListener(this);
        nameInput.setDelDrawable(getContext().getDrawable(R.mipmap.anti_clear));
        findViewById(R.id.textDotIndicator).setOnClickListener(this);
        idInput.setOnClickListener(this);
        idInput.setDelDrawable(getContext().getDrawable(R.mipmap.anti_clear));
        submitText.setOnClickListener(this);

        submitText.setEnabled(false);
        submitText.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public final void onClick(View v) {
        String name;
        int vid = v.getId();
        if (vid == R.id.tv_submit_text) {
            long nowTime = System.currentTimeMillis();
            // Example: accepted at 10,000 ms and clicked at 13,000 gives 3,000, which is ignored;
            // at 15,000 it gives 5,000 and passes, as does a zero or negative difference.
            long sinceLastSubmit = nowTime - lastSubmitTime;
            // ignore repeated submits within 5 seconds
            if (0 >= sinceLastSubmit || sinceLastSubmit >= 5000) {
                name = nameInput.getText().toString().trim();
                String idNumber = idInput.getText().toString().trim();

                // Checked after trim, so a field of only spaces counts as empty; each failed check
                // shows a toast and submits nothing.
                if ("".equals(name)) {
                    Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_LONG).show();
                } else if ("".equals(idNumber)) {
                    Toast.makeText(getContext(), "请输入身份证号", Toast.LENGTH_LONG).show();
                } else {
                    String pattern;
                    if (name.contains("·") || name.contains("•")) {
                        pattern = "^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$";
                    } else {
                        pattern = "^[\\u4e00-\\u9fa5]+$";
                    }

                    if (!name.matches(pattern)) {
                        Toast.makeText(getContext(), "请输入正确的姓名", Toast.LENGTH_LONG).show();
                    } else if (idNumber.length() != 18) {
                        Toast.makeText(getContext(), "请输入正确的身份证号", Toast.LENGTH_LONG).show();
                    } else {
                        // Only a submit that passes the checks starts the 5-second window.
                        lastSubmitTime = nowTime;
                        // When released, nothing is sent, but the click event below is still
                        // logged.
                        if (!config.holder.dismissed) {
                            // release the previous request before storing the new one
                            Releasable[] list = config.releasables;
                            Releasable previous = list[1];
                            if (previous != null) {
                                previous.release();
                            }
                            // Slot 1 keeps the live certification request, so at most one is
                            // outstanding.
                            list[1] = config.submit(new CertificationRequest(name, idNumber));
                        }
                    }
                }

                // Logged for every submit click past the throttle, whether or not validation
                // passed.
                Log eventLog = new LogEvent("click_verification_popup") {}.buildLog();
                SlsLog.sendLog(eventLog.getContent(), false, false);
            }
        } else if (vid == R.id.textDotIndicator) {
            if (nameInput != null) {
                Editable editable = nameInput.getText();
                int startCursor = nameInput.getSelectionStart();
                String insertText = "\u00b7";
                editable.insert(startCursor, insertText);
            }
        } else if (vid == R.id.et_name_input || vid == R.id.et_id_input) {
            // Makes the tapped field focusable and focused, then asks for the keyboard twice, once
            // directly and once by a forced toggle; skipped if the service is unavailable.
            Context context = getContext();
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                manager.showSoftInput(v, 0);
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the fields set by initViews, so initViews must have run first or these calls throw
        // NullPointerException.
        nameInput.setFocusableInTouchMode(true);
        idInput.setFocusableInTouchMode(true);

        nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        nameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        nameInput.setSingleLine();
        nameInput.setTextColor(Color.BLACK);

        SpaceInputFilter inputFilter = new SpaceInputFilter();
        InputFilter[] filters = {inputFilter};
        nameInput.setFilters(filters);
        nameInput.addTextChangedListener(new TextWatcherAdapter(this, 0));

        idInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        idInput.setSingleLine();
        idInput.setTextColor(Color.BLACK);

        String[] validChars = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X"};
        List<String> validCharList = Arrays.asList(validChars);
        // Keeps only the valid characters of what is typed or pasted.
        InputFilter idFilter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (validCharList.contains(String.valueOf(source.charAt(i)))) {
                    kept.append(source.charAt(i));
                }
            }
            return kept.length() == end - start ? null : kept;
        };
        InputFilter lengthFilter = new InputFilter.LengthFilter(18);
        // LengthFilter runs first, so a paste is cut to the room left before invalid characters
        // go: pasting "1a2" with 2 places left keeps "1a", then "1".
        InputFilter[] idFilters = {lengthFilter, idFilter};
        idInput.setFilters(idFilters);

        idInput.addTextChangedListener(new TextWatcherAdapter(this, 1));
    }

    @Override
    public final void configureWindow(Window window) {
        super.configureWindow(window);
        // The name and ID fields take the keyboard, so this window takes focus.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public final void show() {
        super.show();
        Log log = new LogEvent("display_verification_popup") {}.buildLog();
        log.putContent("name", name);
        SlsLog.sendLog(log.getContent(), false, false);
    }
}
