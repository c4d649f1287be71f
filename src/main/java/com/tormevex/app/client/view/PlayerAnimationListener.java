/*
 * Relays the animation player's callbacks to JS as events of the owning AnimationPlayerView. Each
 * callback maps to one event constant, and only errors carry a payload.
 */
package com.tormevex.app.client.view;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * The player's events, sent to JS as the view's events.
 */
class PlayerAnimationListener implements g.D.d.a_2 {
    final AnimationPlayerView view;

    PlayerAnimationListener(AnimationPlayerView view) {
        this.view = view;
    }

    @Override
    public void onPrepare() {
        // Passes null as the payload, so the JS handler gets no fields. Start, end and cancel work
        // the same way.
        view.emitEvent(AnimationPlayerView.PREPARE_EVENT, null);
    }

    @Override
    public void onStart() {
        view.emitEvent(AnimationPlayerView.START_EVENT, null);
    }

    @Override
    public void onEnd() {
        view.emitEvent(AnimationPlayerView.END_EVENT, null);
    }

    @Override
    public void onError(int code) {
        // Error events carry the player's code as {"code": code}.
        WritableMap event = Arguments.createMap();
        event.putInt("code", code);
        view.emitEvent(AnimationPlayerView.ERROR_EVENT, event);
    }

    @Override
    public void onCancel() {
        view.emitEvent(AnimationPlayerView.CANCEL_EVENT, null);
    }
}
