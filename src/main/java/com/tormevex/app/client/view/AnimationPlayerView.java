/*
 * A React Native player view that gathers a file url and a loop count into one source object ahead
 * of play, and forwards named events to JavaScript. setFileUrl and setLoopTimes each create the
 * source on first use, so they can be called in either order. d clears the source, so both must be
 * set again before the next play.
 */
package com.tormevex.app.client.view;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class AnimationPlayerView extends g.D.d.e_2 {

    // 动画播放开始事件
    public static final String START_EVENT = "onStart";

    // 动画准备事件
    public static final String PREPARE_EVENT = "onPrepare";

    // 动画结束事件
    public static final String END_EVENT = "onEnd";

    // 动画播放错误事件
    public static final String ERROR_EVENT = "onError";

    // 动画播放内部流程取消动画播放
    public static final String CANCEL_EVENT = "onCancel";

    // 播放动画描述信息
    g.D.d.b_2 source;

    public AnimationPlayerView(Context context) {
        super(context);
        // The listener is given this view, which ties its callbacks to this instance.
        setAnimationListener(new PlayerAnimationListener(this));
    }

    @Override
    public void d() {
        // Clearing source before the superclass call means the next setFileUrl or setLoopTimes
        // starts from a new object and does not reuse the old values.
        source = null;
        super.d();
    }

    public void play() {
        setUrl(source);
        if (c()) {
            e();
        }
    }

    public void setFileUrl(String fileUrl) {
        if (source == null) {
            source = new g.D.d.b_2();
        }
        source.a = fileUrl;
    }

    public void setLoopTimes(int loopTime) {
        if (source == null) {
            source = new g.D.d.b_2();
        }
        source.b = loopTime;
    }

    /**
     * The cast requires a view built with a ReactContext. Events are keyed by the view id so
     * JavaScript routes them to this component.
     */
    void emitEvent(String eventName, WritableMap event){
        ReactContext reactContext = (ReactContext)getContext();

        reactContext
                .getJSModule(RCTEventEmitter.class)
                .receiveEvent(getId(), eventName, event);
    }

}
