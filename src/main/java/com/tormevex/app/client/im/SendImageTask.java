/*
 * Sends one image file as a message when subscribed, to a group or to a single user depending on
 * isGroup. The emitter completes as soon as sendMessage is called, and SendImageCallback settles
 * the promise later.
 */
package com.tormevex.app.client.im;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import com.facebook.react.bridge.Promise;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;

class SendImageTask implements ObservableOnSubscribe<Object> {

    final IMManagerModule module;
    final String imagePath;
    final Boolean isGroup;
    final String target;
    final Promise promise;

    SendImageTask(IMManagerModule module, String path, Boolean isGroup, String target, Promise promise) {
        this.module = module;
        this.imagePath = path;
        this.isGroup = isGroup;
        this.target = target;
        this.promise = promise;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
        V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
        V2TIMMessage imageMessage = messageManager.createImageMessage(imagePath);

        String userId = null;
        String groupId = null;
        // Exactly one of userId and groupId is set. The target goes to the group slot when isGroup
        // is true and to the user slot otherwise. Because isGroup is a Boolean, a null value would
        // throw on unboxing.
        if (isGroup) {
            groupId = target;
        } else {
            userId = target;
        }

        // Sends with priority 0, without the online-only setting and with no offline push info.
        messageManager.sendMessage(imageMessage, userId, groupId, 0, false
                , null, new SendImageCallback(this));

        emitter.onComplete();
    }
}
