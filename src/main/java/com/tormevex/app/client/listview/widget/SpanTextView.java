package com.tormevex.app.client.listview.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * A row's text, whose image spans load while attached to it.
 */
public class SpanTextView extends TextView {
    public SpanTextView(Context context) {
        super(context);
    }

    public void attachSpan(RemoteImageSpan span) {
        span.attach(this);
    }

    public void detachSpan(RemoteImageSpan span) {
        if (span != null) {
            span.detach();
        }
    }
}
