package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a notice.
 */
public class NoticeItemView extends RowItemView {
    public NoticeItemView(Context context) {
        super(context);
    }
}
