/*
 * Runs on an io thread from IMManagerModule.run. It builds a sound message from a local file and a
 * duration, optionally appends a custom element, and sends it to a user or a group.
 * SendSoundCallback, which holds this task, settles the promise.
 */
package com.tormevex.app.client.im;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

/**
 * Sends a recorded sound, with the custom data appended as SendImageWithCustomTask does for images.
 */
class SendSoundTask implements ObservableOnSubscribe<Object> {
    final IMManagerModule module;
    final String soundPath;
    final int duration;
    final String customData;
    final Boolean isGroup;
    final String target;
    final boolean onlineUserOnly;
    final Promise promise;

    SendSoundTask(IMManagerModule module, String path, int duration, String customData, Boolean isGroup, String target,
                  boolean onlineUserOnly, Promise promise) {
        this.module = module;
        this.soundPath = path;
        this.duration = duration;
        this.customData = customData;
        this.isGroup = isGroup;
        this.target = target;
        this.onlineUserOnly = onlineUserOnly;
        this.promise = promise;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
        V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
        V2TIMMessage soundMessage = messageManager.createSoundMessage(soundPath, duration);
        // Null or empty customData sends a plain sound message with no extra element.
        if (!TextUtils.isEmpty(customData)) {
            V2TIMCustomElem customElem = new V2TIMCustomElem();
            customElem.setData(customData.getBytes());
            // This marker is read back by createMsg as the custom element's "ext" string, which is
            // how the receiver can tell the message carries user data.
            customElem.setExtension("containUserData".getBytes());
            // The custom element is chained after the sound element, so createMsg lists it second.
            soundMessage.getSoundElem().appendElem(customElem);
        }
        // isGroup selects the argument slot: a user receiver for one-to-one, a groupID for groups.
        // Priority is 0 and offline push info is null. isGroup is unboxed, so it must not be null.
        messageManager.sendMessage(soundMessage, isGroup ? null : target, isGroup ? target : null, 0, onlineUserOnly,
                null, new SendSoundCallback(this));
        // Completes right after the send starts; the send result reaches JS only through the
        // promise.
        emitter.onComplete();
    }
}
