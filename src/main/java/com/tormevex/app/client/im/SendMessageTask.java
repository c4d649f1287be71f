/*
 * Builds one message from an ordered list of parts sent by JavaScript and sends it to a user or a
 * group. Each part is text or a face index, and a text part with a "custom" string becomes a
 * custom element instead. After the loop, the custom data is attached if no custom element was
 * built, and its JSON may set the unread and last-message exclusion flags. SendTextCallback
 * settles the promise after the emitter completes.
 */
package com.tormevex.app.client.im;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMTextElem;

import org.json.JSONObject;

class SendMessageTask implements ObservableOnSubscribe<Object> {

    final IMManagerModule module;
    final ReadableArray messages;
    final String offlineDesc;
    final String offlineExt;
    final Boolean disablePush;
    final Boolean isGroup;
    final String targetId;
    final Boolean onlineUserOnly;
    final Promise promise;

    SendMessageTask(IMManagerModule module, ReadableArray msgs, String offlineDesc, String offlineExt, Boolean disablePush
                    , Boolean isGroup, String targetId, Boolean onlineUserOnly, Promise promise) {
        this.module = module;
        this.messages = msgs;
        this.offlineDesc = offlineDesc;
        this.offlineExt = offlineExt;
        this.disablePush = disablePush;
        this.isGroup = isGroup;
        this.targetId = targetId;
        this.onlineUserOnly = onlineUserOnly;
        this.promise = promise;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
        V2TIMMessageManager messageManager = V2TIMManager.getMessageManager();
        V2TIMMessage newMsg = null;
        // Holds the latest "custom" string seen in any part. It is never reset, so later text
        // parts without their own key also become custom elements.
        String msgCustom = null;
        // Records that a custom element was built, so the trailing custom element is not added a
        // second time.
        boolean customMsgExist = false;

        // The first part creates the message, later parts are appended as extra elements
        for (int i = 0; i < messages.size(); ++i) {
            ReadableMap msg = messages.getMap(i);
            if (msg.getBoolean("isText")) {
                if (msg.hasKey("custom")) {
                    msgCustom = msg.getString("custom");
                }
                // For example, parts [text "hi", text "yo"] with no custom key give a text message
                // "hi" with an appended text element "yo".
                if (msgCustom == null) {
                    final String text = msg.getString("data");
                    if (newMsg == null) {
                        newMsg = messageManager.createTextMessage(text);
                    } else {
                        final V2TIMTextElem elem = new V2TIMTextElem();
                        elem.setText(text);
                        // Extra elements are appended to the message's first element as the module
                        // returns it; if the module returns null, the part is dropped without
                        // notice.
                        V2TIMElem msgElem = module.getMsgElem(newMsg);
                        if (msgElem != null) {
                            msgElem.appendElem(elem);
                        }
                    }
                } else {
                    // For a custom text part, the text becomes the element description, the custom
                    // string becomes its data, and the extension is the fixed marker "type:text".
                    final String desc = msg.getString("data");
                    final byte[] data = msgCustom.getBytes();
                    final byte[] ext = "type:text".getBytes();
                    if (newMsg == null) {
                        newMsg = messageManager.createCustomMessage(data, desc, ext);
                    } else {
                        V2TIMCustomElem customElem = new V2TIMCustomElem();
                        customElem.setDescription(desc);
                        customElem.setData(data);
                        customElem.setExtension(ext);
                        V2TIMElem msgElem = module.getMsgElem(newMsg);
                        if (msgElem != null) {
                            msgElem.appendElem(customElem);
                        }
                    }
                    customMsgExist = true;
                }
            } else {
                if (msg.hasKey("custom")) {
                    msgCustom = msg.getString("custom");
                }
                // A face part carries an int index in "data". Its "custom" key is kept for the
                // later custom element but builds nothing here.
                int emoj = msg.getInt("data");
                if (newMsg == null) {
                    newMsg = messageManager.createFaceMessage(emoj, null);
                } else {
                    V2TIMFaceElem faceElem = new V2TIMFaceElem();
                    faceElem.setIndex(emoj);
                    V2TIMElem msgElem = module.getMsgElem(newMsg);
                    if (msgElem != null) {
                        msgElem.appendElem(faceElem);
                    }
                }
            }
        }
        // Runs only if some part carried "custom" and some part built a message; an empty parts
        // list leaves newMsg null.
        if (msgCustom != null && newMsg != null) {
            // For example, [face 3 with custom data] builds a face message, and since no custom
            // element exists yet, one is appended with the data and the "containUserData" marker.
            if (!customMsgExist) {
                V2TIMCustomElem customElem = new V2TIMCustomElem();
                customElem.setData(msgCustom.getBytes());
                customElem.setExtension("containUserData".getBytes());
                V2TIMElem msgElem = module.getMsgElem(newMsg);
                if (msgElem != null) {
                    msgElem.appendElem(customElem);
                }
            }
            try {
                // The custom string is also read as JSON. If it is not valid JSON, the exception
                // is printed, both flags keep their defaults, and the message is still sent.
                JSONObject obj = new JSONObject(msgCustom);
                if (obj.has("excludedFromUnreadCount")) {
                    newMsg.setExcludedFromUnreadCount(obj.getBoolean("excludedFromUnreadCount"));
                }
                if (obj.has("excludedFromLastMessage")) {
                    newMsg.setExcludedFromLastMessage(obj.getBoolean("excludedFromLastMessage"));
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        final V2TIMOfflinePushInfo offlineInfo = new V2TIMOfflinePushInfo();
        // The description and ext are set only when they are given; ext is stored as bytes in the
        // platform default charset.
        if (offlineDesc != null) {
            offlineInfo.setDesc(offlineDesc);
        }
        if (offlineExt != null) {
            offlineInfo.setExt(offlineExt.getBytes());
        }
        offlineInfo.disablePush(disablePush);

        String userId = null;
        String groupId = null;
        if (isGroup) {
            groupId = targetId;
        } else {
            userId = targetId;
        }
        messageManager.sendMessage(newMsg, userId, groupId, 0, onlineUserOnly
                , offlineInfo, new SendTextCallback(this));
        emitter.onComplete();
    }
}
