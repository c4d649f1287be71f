package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a user's avatar.
 */
public class AvatarItemView extends RowItemView {
    public AvatarItemView(Context context) {
        super(context);
    }
}
