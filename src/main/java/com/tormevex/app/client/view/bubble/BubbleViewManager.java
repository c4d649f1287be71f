/*
 * Registers BubbleView with React Native as RCTBubbleView and passes the url prop straight to
 * BubbleView.setUrl, which ignores repeats of the current value.
 */
package com.tormevex.app.client.view.bubble;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

@ReactModule(name = BubbleViewManager.REACT_CLASS)
public class BubbleViewManager extends ViewGroupManager<BubbleView> {

    public static final String REACT_CLASS = "RCTBubbleView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected BubbleView createViewInstance(ThemedReactContext reactContext) {
        return new BubbleView(reactContext);
    }

    @ReactProp(name = "url")
    public void setUrl(BubbleView view, String param) {
        view.setUrl(param);
    }

}
