/*
 * Looks up one message by id and passes the result to LocalCustomIntCallback, which writes
 * customInt onto the found message and settles the promise. The emitter completes right after
 * findMessages is called, not after the lookup returns.
 */
package com.tormevex.app.client.im;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import com.facebook.react.bridge.Promise;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import java.util.ArrayList;
import java.util.List;

class SetLocalCustomIntTask implements ObservableOnSubscribe<Object> {

    final IMManagerModule module;
    final String msgId;
    final Promise promise;
    final int customInt;

    SetLocalCustomIntTask(IMManagerModule module, String msgId, Promise promise, int customInt) {
        this.module = module;
        this.msgId = msgId;
        this.promise = promise;
        this.customInt = customInt;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
        V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
        // The single id goes in a one-item list because findMessages works on a list of ids.
        final List<String> arr = new ArrayList<>();
        arr.add(msgId);
        messageManager.findMessages(arr, new LocalCustomIntCallback(this));
        emitter.onComplete();
    }
}
