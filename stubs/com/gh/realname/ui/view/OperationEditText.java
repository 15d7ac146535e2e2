// Stand-in for the game center's real-name SDK (com.gh.realname), which no registry serves: a text
// field that shows its delete drawable at its end while it holds text, and empties itself when that
// drawable is tapped.
package com.gh.realname.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class OperationEditText extends EditText implements TextWatcher {
    private Drawable delDrawable;

    public OperationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    public void setDelDrawable(Drawable drawable) {
        delDrawable = drawable;
        if (drawable != null) {
            int size = (int) (getTextSize() * 1.2f);
            drawable.setBounds(0, 0, size, size);
        }
        afterTextChanged(getText());
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (delDrawable != null) {
            setCompoundDrawables(null, null, text.length() > 0 ? delDrawable : null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable shown = getCompoundDrawables()[2];
        if (shown != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - shown.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
