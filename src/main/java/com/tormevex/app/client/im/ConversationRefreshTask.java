/*
 * Runs a conversation refresh when subscribed. The module turns the stored list into a React
 * Native array, which is sent to JavaScript as the onRefreshConversations event.
 */
package com.tormevex.app.client.im;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import com.facebook.react.bridge.WritableArray;

import java.util.List;

class ConversationRefreshTask implements ObservableOnSubscribe<Object> {

    final IMManagerModule module;
    final List conversations;

    ConversationRefreshTask(IMManagerModule module, List convs) {
        this.module = module;
        this.conversations = convs;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
        final WritableArray wconvs = module.handleConversationList(conversations);
        module.sendArrayEvent("onRefreshConversations", wconvs);
    }
}
