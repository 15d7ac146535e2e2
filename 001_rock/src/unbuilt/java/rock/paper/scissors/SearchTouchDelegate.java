/*
 * Forwards touches that start inside an enlarged hit rectangle to a search text field, translating
 * their coordinates into the field's own space. A DOWN inside hitRect sets delegateTouched, and
 * that flag routes the following MOVE, UP and CANCEL events to the same view; CANCEL clears it. A
 * move or release outside the slop-expanded rectangle keeps its real offset, so the field can tell
 * that the pointer has left it.
 */
package rock.paper.scissors;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.SearchView;

public final class SearchTouchDelegate extends TouchDelegate {
    public final Rect hitRect;
    public final Rect slopRect;
    public final Rect delegateArea;
    public final View delegateView;
    public boolean delegateTouched;
    public final int touchSlop;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean sendToDelegate = false;
        boolean hit = true;
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                // The cancel still reaches the delegate if a gesture was in progress, so the field
                // can reset its pressed state.
                sendToDelegate = this.delegateTouched;
                this.delegateTouched = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                sendToDelegate = this.delegateTouched;
                // Leaving slopRect marks the point as a miss, so it skips the centring below and
                // keeps its true position.
                if (sendToDelegate && !this.slopRect.contains(x, y)) {
                    hit = false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (this.hitRect.contains(x, y)) {
                    this.delegateTouched = true;
                    sendToDelegate = true;
                }
                break;
        }
        if (sendToDelegate) {
            float localX, localY;
            // A hit point outside delegateArea is pinned to the delegate's centre. For example, a
            // 200x40 view gets (100, 20), so the field treats it as a touch on itself; integer
            // division truncates odd sizes.
            if (hit && !this.delegateArea.contains(x, y)) {
                localX = this.delegateView.getWidth() / 2;
                localY = this.delegateView.getHeight() / 2;
            } else {
                // Otherwise the point is shifted into the delegate's coordinates: with
                // delegateArea.left=30 and top=10, a touch at (50, 25) becomes (20, 15).
                localX = x - this.delegateArea.left;
                localY = y - this.delegateArea.top;
            }
            event.setLocation(localX, localY);
            handled = this.delegateView.dispatchTouchEvent(event);
        }
        return handled;
    }

    public SearchTouchDelegate(Rect hitRect,
                        Rect delegateArea,
                        SearchView.SearchAutoComplete delegateView) {
        super(hitRect, delegateView);
        // The rectangles are copied into fresh instances, so later changes to the caller's
        // rectangles do not affect this delegate.
        this.hitRect = new Rect();
        this.slopRect = new Rect();
        this.delegateArea = new Rect();
        this.touchSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
        this.hitRect.set(hitRect);
        this.slopRect.set(hitRect);
        // A negative inset grows the rectangle by touchSlop on every side; a slop of 8 turns
        // (0,0,100,50) into (-8,-8,108,58).
        this.slopRect.inset(-this.touchSlop, -this.touchSlop);
        this.delegateArea.set(delegateArea);
        this.delegateView = delegateView;
    }
}
