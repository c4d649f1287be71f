/*
 * Click span handler for the card's inline image: on click it passes the view, code 2 and the
 * card's current data to the card's item listener, if there is one.
 */
package com.tormevex.app.client.listview.widget;

import android.view.View;

import androidx.annotation.NonNull;

class ImageClickListener extends BaseClickListener {
    final UserCardView host;

    ImageClickListener(UserCardView host) {
        this.host = host;
    }

    @Override
    public void onClick(@NonNull View view) {
        OnItemClickListener listener = this.host.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(view, 2, this.host.data);
        }

    }

    @Override
    public void onClickReleased(@NonNull View view) {
    }
}
