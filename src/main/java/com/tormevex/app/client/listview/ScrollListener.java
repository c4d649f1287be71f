/*
 * Watches the RecyclerView inside SQListView and logs every change of scroll state. Whenever a
 * scroll callback finds the list cannot move further down, it sends an onScorllToEnd event with no
 * payload for the parent view's id. The event can therefore repeat while the list stays at its
 * end.
 */
package com.tormevex.app.client.listview;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Log.d("RCTSQListView", "onScrollStateChanged:" + newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1)) {
            View view = (View)recyclerView.getParent();
            int id = view.getId();
            ReactContext context = (ReactContext)recyclerView.getContext();
            context.getJSModule(RCTEventEmitter.class).receiveEvent(id, "onScorllToEnd", null);
            Log.d("RCTSQListView", "onScorllToEnd");
        }
    }
}
