/*
 * Registers the list as the React Native component RCTSQListView and turns props and commands from
 * JavaScript into calls on SQListView. Props set the whole item list, the cache size and the
 * fading edges. Commands are looked up by name in getCommandsMap and dispatched by number in
 * receiveCommand. The events declared in getExportedCustomDirectEventTypeConstants are the ones
 * sent back by the view, the scroll listener and the isScrollEnd command.
 */
package com.tormevex.app.client.listview;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.Map;

public class SQListViewManager extends SimpleViewManager<SQListView> {
    private static final String ADD_DATA = "addData";
    private static final String DEL_DATA = "deleteData";
    private static final String CLEAR_DATA = "clearData";
    private static final String SCROLL_TO_END = "scrollToEnd";
    private static final String SCROLL_TO_ITEM = "scrollTo";
    private static final String IS_SCROLL_END = "isScrollEnd";
    private static final String SET_ITEM_ANIMATE = "setItemAnimate";

    /**
     * These ids must match the switch in receiveCommand; JavaScript reaches them through the names
     * in getCommandsMap.
     */
    private static final int ADD_DATA_ID = 1;
    private static final int SCROLL_TO_END_ID = 2;
    private static final int SCROLL_TO_ITEM_ID = 3;
    private static final int CLEAR_DATA_ID = 4;
    private static final int DEL_DATA_ID = 5;
    private static final int IS_SCROLL_END_ID = 6;
    private static final int SET_ITEM_ANIMATE_ID = 7;

    private ReactApplicationContext mContext;
    protected static final String REACT_CLASS = "RCTSQListView";

    public SQListViewManager(ReactApplicationContext ctx) {
        mContext = ctx;
    }

    @Override
    public  Map<String, Integer> getCommandsMap()
    {
        return MapBuilder.<String, Integer>builder()
                .put(ADD_DATA, ADD_DATA_ID)
                .put(SCROLL_TO_END, SCROLL_TO_END_ID)
                .put(SCROLL_TO_ITEM, SCROLL_TO_ITEM_ID)
                .put(CLEAR_DATA, CLEAR_DATA_ID)
                .put(DEL_DATA, DEL_DATA_ID)
                .put(IS_SCROLL_END, IS_SCROLL_END_ID)
                .put(SET_ITEM_ANIMATE, SET_ITEM_ANIMATE_ID)
                .build();
    }

    /**
     * Direct events, each registered under its own name as the JavaScript prop. onScorllToEnd uses
     * the same spelling that ScrollListener sends.
     */
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put("onItemClick", MapBuilder.of("registrationName", "onItemClick"));
        builder.put("onItemLongClick", MapBuilder.of("registrationName", "onItemLongClick"));
        builder.put("onScorllToEnd", MapBuilder.of("registrationName", "onScorllToEnd"));
        builder.put("onScrollToEndCallback", MapBuilder.of("registrationName", "onScrollToEndCallback"));
        return builder.build();
    }

    @Override
    public SQListView createViewInstance(ThemedReactContext ctx) {
        return new SQListView(ctx);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Each entry is read with getMap, so every element of "data" must be an object. The new list
     * replaces the adapter's items wholesale; null data leaves the list empty.
     */
    @ReactProp(name = "data")
    public void setDatas(SQListView view, ReadableArray datas) {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0, l = datas == null ? 0 : datas.size(); i < l; i++) {
            ReadableMap map = datas.getMap(i);
            list.add(map);
        }
        view.setDatas(list);
    }

    /**
     * Only limits the list when appendData trims; it does not remove items by itself.
     */
    @ReactProp(name = "cacheSize")
    public void setCacheSize(SQListView view, int size) {
        view.setCacheSize(size);
    }

    /**
     * Any value other than "vertical" or "horizontal", including a cleared prop, turns both fading
     * edges off.
     */
    @ReactProp(name = "requiresFadingEdge")
    public void setVerticalFadingEdgeEnabled(SQListView view, String edge) {
        if ("vertical".equals(edge)) {
            view.setVerticalFadingEdgeEnabled(true);
            view.setHorizontalFadingEdgeEnabled(false);
        } else if ("horizontal".equals(edge)) {
            view.setHorizontalFadingEdgeEnabled(true);
            view.setVerticalFadingEdgeEnabled(false);
        }   else {
            view.setHorizontalFadingEdgeEnabled(false);
            view.setVerticalFadingEdgeEnabled(false);
        }
    }

    /**
     * Falls back to 50 when the prop is removed.
     */
    @ReactProp(name = "fadingEdgeLength", defaultInt = 50)
    public void setVerticalFadingEdgeEnabled(SQListView view, int side) {
        view.setFadingEdgeLength(side);
    }

    /**
     * args holds the command's parameters: an array of item maps for addData, a uKey for scrollTo
     * and deleteData, and a boolean for setItemAnimate. Unknown command ids are ignored.
     */
    @Override
    public void receiveCommand(SQListView view, int commandId, ReadableArray args) {
        switch (commandId) {
            case ADD_DATA_ID:
                view.appendData(args.getArray(0));
                break;
            case SCROLL_TO_END_ID:
                view.scrollToEnd();
                break;
            case SCROLL_TO_ITEM_ID:
                view.scrollTo(args.getInt(0));
                break;
            case CLEAR_DATA_ID:
                view.clearItems();
                break;
            case DEL_DATA_ID:
                view.removeItem(args.getInt(0));
                break;
            // A command returns nothing, so the answer comes back as an onScrollToEndCallback
            // event carrying {ret: true} when the list is at its end.
            case IS_SCROLL_END_ID:
                boolean ret = view.isScrollEnd();
                WritableMap map = Arguments.createMap();
                map.putBoolean("ret", ret);
                ReactContext context = (ReactContext)view.getContext();
                context.getJSModule(RCTEventEmitter.class).receiveEvent(
                        view.getId(),
                        "onScrollToEndCallback",
                        map);
                break;
            case SET_ITEM_ANIMATE_ID:
                view.setItemAnimate(args.getBoolean(0));
                break;
        }
    }
}
