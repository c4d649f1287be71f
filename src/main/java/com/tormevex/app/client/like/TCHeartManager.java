/*
 * React Native view manager that exposes HeartLayout as "TCHeartLayout". It creates one
 * HeartLayout per view instance and maps the "addFavor" command to addHeart.
 */
package com.tormevex.app.client.like;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

import java.util.Map;

import javax.annotation.Nullable;

public class TCHeartManager extends ViewGroupManager<HeartLayout> {
    protected static final String REACT_CLASS = "TCHeartLayout";
    private static final String INIT_ADD_FAVOR = "addFavor";
    private static final int INIT_ADD_FAVOR_ID = 1;


    // Commands
    @Override
    public Map<String, Integer> getCommandsMap() {
        // JavaScript dispatches "addFavor", which arrives in receiveCommand as id 1.
        return MapBuilder.<String, Integer>builder()
                .put(INIT_ADD_FAVOR, INIT_ADD_FAVOR_ID)
                .build();
    }


    @Override
    public String getName() {
        return REACT_CLASS;
    }


    @Override
    protected HeartLayout createViewInstance(ThemedReactContext reactContext) {
        return new HeartLayout(reactContext);
    }

    @Override
    public void receiveCommand(HeartLayout root, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case INIT_ADD_FAVOR_ID:

                // A missing or empty args array is ignored. Otherwise the first integer picks the
                // icon (0 to 3) for addHeart, and command ids other than 1 do nothing.
                if (args != null && args.size() >= 1) {
                    int number = args.getInt(0);
                    root.addHeart(number);
                }

                break;
        }
    }


}
