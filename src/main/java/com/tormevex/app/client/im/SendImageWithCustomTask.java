/*
 * Sends an image message that may carry extra custom data, to a group or a user chosen by isGroup.
 * When customData is non-empty, it is attached to the image as a custom element marked
 * "containUserData". The onlineUserOnly flag is passed to sendMessage, and
 * SendImageWithCustomCallback settles the promise after the emitter has already completed.
 */
package com.tormevex.app.client.im;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;

class SendImageWithCustomTask implements ObservableOnSubscribe<Object> {

    final IMManagerModule module;
    final String imagePath;
    final String customData;
    final Boolean isGroup;
    final String target;
    final boolean onlineUserOnly;
    final Promise promise;

    SendImageWithCustomTask(IMManagerModule module, String path, String customData, Boolean isGroup, String target
            , boolean onlineUserOnly, Promise promise) {
        this.module = module;
        this.imagePath = path;
        this.customData = customData;
        this.isGroup = isGroup;
        this.target = target;
        this.onlineUserOnly = onlineUserOnly;
        this.promise = promise;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
        V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
        V2TIMMessage imageMessage = messageManager.createImageMessage(imagePath);
        // TextUtils.isEmpty treats null and "" alike, so either one sends a plain image.
        if (!TextUtils.isEmpty(customData)) {
            V2TIMCustomElem customElem = new V2TIMCustomElem();
            // getBytes() with no charset uses the platform default encoding.
            customElem.setData(customData.getBytes());
            customElem.setExtension("containUserData".getBytes());
            imageMessage.getImageElem().appendElem(customElem);
        }

        String userId = null;
        String groupId = null;
        // As in the plain image task, exactly one of the two ids is non-null.
        if (isGroup) {
            groupId = target;
        } else {
            userId = target;
        }

        messageManager.sendMessage(imageMessage, userId, groupId, 0, onlineUserOnly
                , null, new SendImageWithCustomCallback(this));
        emitter.onComplete();
    }
}
