package com.tormevex.app.client.listview.widget;

import android.content.Context;

/**
 * A row showing a room.
 */
public class RoomItemView extends RowItemView {
    public RoomItemView(Context context) {
        super(context);
    }
}
