/*
 * First step of downloadSound, run on an io thread by IMManagerModule.run. The task owns the
 * msgId, the target path and the Promise, and the later callbacks read all three through it.
 */
package com.tormevex.app.client.im;

import com.facebook.react.bridge.Promise;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.Collections;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

/**
 * Finds the message, then downloads its sound to path (DownloadSoundRequest).
 */
class DownloadSoundTask implements ObservableOnSubscribe<Object> {
    final IMManagerModule module;
    final String msgId;
    final String path;
    final Promise promise;

    DownloadSoundTask(IMManagerModule module, String msgId, String path, Promise promise) {
        this.module = module;
        this.msgId = msgId;
        this.path = path;
        this.promise = promise;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
        // The lookup is asynchronous; the SDK answers DownloadSoundRequest on its own thread.
        V2TIMManager.getMessageManager().findMessages(Collections.singletonList(msgId), new DownloadSoundRequest(this));
        // The Observable completes right away, without waiting for the SDK; the outcome reaches JS
        // only through the promise.
        emitter.onComplete();
    }
}
