/*
 * Lazily creates one shared movement method. On finger up it maps the touch point to a character
 * offset in the text layout and calls onClick, then onClickReleased, on the first
 * BaseClickListener span at that offset. Other actions, and taps over no such span, get
 * LinkMovementMethod's default handling.
 */
package com.tormevex.app.client.listview.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Hands a tap in a row's text to the BaseClickListener under it.
 */
class TextMovementFactory extends LinkMovementMethod {
    private static TextMovementFactory instance;

    public static TextMovementFactory getInstance() {
        if (instance == null) {
            instance = new TextMovementFactory();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }
        Layout layout = widget.getLayout();
        // Turns view coordinates into layout coordinates by removing padding and adding scroll.
        // For example, x 120 with left padding 16 and no scroll gives 104.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        // When several spans cover the offset, only the first one returned is used.
        BaseClickListener[] listeners = buffer.getSpans(offset, offset, BaseClickListener.class);
        if (listeners.length == 0) {
            return super.onTouchEvent(widget, buffer, event);
        }
        listeners[0].onClick(widget);
        listeners[0].onClickReleased(widget);
        // Returning true consumes the up event, so the default link handling does not also run.
        return true;
    }
}
