/*
 * Native view that hosts a vertical RecyclerView backed by a ListAdapter. It exposes what the view
 * manager calls: replacing, appending, removing and clearing items, scrolling, and setting
 * animation and fading edges. Appends trim old items and follow the bottom only when the list was
 * already scrolled to its end. Row clicks arrive through the adapter and go to JavaScript as
 * onItemClick and onItemLongClick events for this view's id. Every requestLayout also posts a
 * runnable that measures and lays out the view at its current size.
 */
package com.tormevex.app.client.listview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.tormevex.app.client.listview.widget.OnItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SQListView extends FrameLayout implements OnItemClickListener {

    RecyclerView recyclerView;
    ListAdapter adapter;

    /**
     * One runnable instance is reused, so repeated posts queue the same task.
     */
    private final Runnable layoutRunnable = new LayoutRunnable(this);

    /**
     * Holds the view weakly, so a queued post does not keep a detached view alive; once the view
     * is collected, run does nothing.
     */
    private static class LayoutRunnable implements Runnable {
        private WeakReference<View> viewRef;

        public LayoutRunnable(View view) {
            viewRef = new WeakReference<>(view);
        }
        @Override
        public void run() {
            View view = viewRef.get();
            if (view == null) {
                return;
            }
            // EXACTLY specs at the current width and height re-measure the children without
            // changing the view's own size, and layout then reuses its current bounds.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY);
            view.measure(widthSpec, heightSpec);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
    };

    public void addItem(Object data) {
        adapter.addItem(data);
    }

    /**
     * True when the list cannot move further down, which also holds when the content does not fill
     * the view.
     */
    public boolean isScrollEnd() {
        return !recyclerView.canScrollVertically(1);
    }

    /**
     * On an empty list, pos is -1. Integer.MIN_VALUE is LinearLayoutManager's invalid-offset
     * value, so no pixel offset is applied. requestLayout then also posts the forced layout pass.
     */
    public void scrollToEnd() {
        LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();
        int pos = adapter.getItemCount() - 1;
        manager.scrollToPositionWithOffset(pos, Integer.MIN_VALUE);
        requestLayout();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        post(layoutRunnable);
    }

    public void setCacheSize(int size) {
        adapter.setCacheSize(size);
    }

    public void setDatas(ArrayList<Object> datas) {
        adapter.setItems(datas);
    }

    @Override
    public void setFadingEdgeLength(int side) {
        recyclerView.setFadingEdgeLength(side);
    }

    @Override
    public void setHorizontalFadingEdgeEnabled(boolean b) {
        recyclerView.setHorizontalFadingEdgeEnabled(b);
    }

    /**
     * Durations are in milliseconds: 250 for moves and changes, 120 for adds and removes. Passing
     * false sets all four to zero, which turns the animations off.
     */
    public void setItemAnimate(boolean b) {
        if (b) {
            recyclerView.getItemAnimator().setMoveDuration(250);
            recyclerView.getItemAnimator().setChangeDuration(250);
            recyclerView.getItemAnimator().setAddDuration(120);
            recyclerView.getItemAnimator().setRemoveDuration(120);
        } else {
            recyclerView.getItemAnimator().setMoveDuration(0);
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.getItemAnimator().setAddDuration(0);
            recyclerView.getItemAnimator().setRemoveDuration(0);
        }
    }

    @Override
    public void setVerticalFadingEdgeEnabled(boolean b) {
        recyclerView.setVerticalFadingEdgeEnabled(b);
    }

    public SQListView(Context context) {
        super(context);

        recyclerView = new RecyclerView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        recyclerView.setLayoutParams(params);

        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false);
        // Stacking from the end keeps short content against the bottom edge.
        manager.setStackFromEnd(true);
        recyclerView.setLayoutManager(manager);

        // The adapter keeps a weak static reference to this RecyclerView for its static
        // clearItems.
        adapter = new ListAdapter(context, recyclerView);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // ScrollListener sends its end-of-list event with this view's id, because the
        // RecyclerView's parent is this FrameLayout.
        recyclerView.addOnScrollListener(new ScrollListener());
        addView(recyclerView);
    }

    /**
     * The bottom check runs before the append, so it reflects where the user was. If the list was
     * at the end, the adapter trims to its cache size and the view scrolls to the new last item.
     * Otherwise every item is kept and the scroll position stays.
     */
    public void appendData(ReadableArray array) {
        boolean notEnd = recyclerView.canScrollVertically(1);
        adapter.appendItems(array, !notEnd);
        if (!notEnd) {
            scrollToEnd();
        }
    }

    /**
     * Looks for the first row whose uKey id equals id, comparing the int against the long id. No
     * match leaves the list untouched.
     */
    public void scrollTo(int id) {
        int count = adapter.getItemCount();
        for (int i = 0; i < count; ++i) {
            long uKey = adapter.getItemId(i);
            if (uKey == id) {
                LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();
                manager.scrollToPositionWithOffset(i, Integer.MIN_VALUE);
                requestLayout();
                break;
            }
        }
    }

    /**
     * id is a uKey, not a position. Only the first matching row is removed, and an unknown id does
     * nothing.
     */
    public void removeItem(int id)
    {
        int count = adapter.getItemCount();
        for (int i = 0; i < count; ++i) {
            long uKey = adapter.getItemId(i);
            if (uKey ==  id) {
                adapter.removeItem(i);
                break;
            }
        }
    }

    /**
     * Sends {type, data}, where data is a copy of a map item, or an empty map for any other
     * object. The context cast holds because the view manager builds this view from a
     * ThemedReactContext.
     */
    @Override
    public void onItemClick(View view, int type, Object data) {
        WritableMap map = Arguments.createMap();
        map.putInt("type", type);
        WritableMap tmp = Arguments.createMap();
        if (data instanceof  ReadableMap) {
            tmp.merge((ReadableMap) data);
        }
        map.putMap("data", tmp);

        ReactContext context = (ReactContext)getContext();
        context.getJSModule(RCTEventEmitter.class).receiveEvent(
                getId(),
                "onItemClick",
                map);
    }

    @Override
    public boolean onItemLongClick(View view, int type, Object data) {
        WritableMap map = Arguments.createMap();
        map.putInt("type", type);
        WritableMap tmp = Arguments.createMap();
        if (data instanceof  ReadableMap) {
            tmp.merge((ReadableMap) data);
        }
        map.putMap("data", tmp);

        ReactContext context = (ReactContext)getContext();
        context.getJSModule(RCTEventEmitter.class).receiveEvent(
                getId(),
                "onItemLongClick",
                map);
        // Always reports the long click as handled.
        return true;
    }

    public void clearItems() {
        adapter.clear();
    }
}
