/*
 * Pushes one received message to JavaScript when subscribed. The module converts the message to a
 * map, which is wrapped as a one-item array under "msgList" and sent as the onMsgNotify event.
 */
package com.tormevex.app.client.im;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.tencent.imsdk.v2.V2TIMMessage;

class RecvNewMessageTask implements ObservableOnSubscribe<Object> {

    final MessageNotifier notifier;
    final V2TIMMessage message;

    RecvNewMessageTask(MessageNotifier owner, V2TIMMessage message) {
        notifier = owner;
        this.message = message;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
        // A null message sends no event and returns without completing the emitter.
        if (message == null) {
            return;
        }
        notifier.module.logIMStep("onRecvNewMessage userId = " + message.getUserID() + " groupId = " + message.getGroupID());
        WritableMap wMsg = notifier.module.createMsg(message);
        WritableArray wData = Arguments.createArray();
        wData.pushMap(wMsg);
        WritableMap msgList = Arguments.createMap();
        msgList.putArray("msgList", wData);
        notifier.module.sendEvent("onMsgNotify", msgList);
        emitter.onComplete();
    }
}
