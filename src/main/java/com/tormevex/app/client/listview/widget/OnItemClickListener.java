package com.tormevex.app.client.listview.widget;

import android.view.View;

/**
 * Hears a row's clicks and long presses, with the row's type and data.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int type, Object data);

    boolean onItemLongClick(View view, int type, Object data);
}
