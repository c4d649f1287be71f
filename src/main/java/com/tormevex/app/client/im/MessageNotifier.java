/*
 * Receives the SDK's new-message callback and runs RecvNewMessageTask for each message on an io
 * thread, keeping the module within reach of that task.
 */
package com.tormevex.app.client.im;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMMessage;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands each new message to RecvNewMessageTask, off the SDK's thread.
 */
class MessageNotifier extends V2TIMAdvancedMsgListener {
    final IMManagerModule module;

    MessageNotifier(IMManagerModule module) {
        this.module = module;
    }

    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        // The SDK's callback returns right away; mapping and emitting happen later on an io
        // thread.
        Observable.create(new RecvNewMessageTask(this, msg)).subscribeOn(Schedulers.io()).subscribe();
    }
}
