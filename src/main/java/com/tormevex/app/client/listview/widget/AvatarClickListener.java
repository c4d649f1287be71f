package com.tormevex.app.client.listview.widget;

import android.view.View;

/**
 * A tap on a user card's avatar: reported as click type 3 with the card's data.
 */
class AvatarClickListener implements View.OnClickListener {
    final UserCardView host;

    AvatarClickListener(UserCardView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.onItemClickListener != null) {
            host.onItemClickListener.onItemClick(view, 3, host.data);
        }
    }
}
