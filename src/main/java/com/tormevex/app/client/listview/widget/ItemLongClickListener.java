/*
 * Long-press handler that forwards to the card's item listener with code 1 and the card's data;
 * with no listener the press is left unconsumed.
 */
package com.tormevex.app.client.listview.widget;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final UserCardView host;

    ItemLongClickListener(UserCardView host) {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View view) {
        OnItemClickListener listener = this.host.onItemClickListener;
        return listener != null && listener.onItemLongClick(view, 1, this.host.data);
    }
}
