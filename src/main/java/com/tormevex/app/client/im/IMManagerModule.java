/*
 * Bridges an IM SDK to JS. Each @ReactMethod wraps its arguments and Promise in a task object and
 * hands it to run(), which moves the work onto an io thread. The task calls the SDK, and SDK
 * callbacks that hold the task settle the promise later. The module also serves those tasks and
 * callbacks with shared helpers: logging, device-event emitting, and
 * createMsg/handleConversationList, which turn SDK objects into the maps JS receives.
 */
package com.tormevex.app.client.im;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tormevex.app.client.logging.AppLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * IM for JS: each call runs its task on RxJava's io scheduler; results come back through the
 * promise, and the SDK's events as device events.
 */
public class IMManagerModule extends ReactContextBaseJavaModule {
    V2TIMManager timManager;
    /**
     * Built once per module and bound to this module, so incoming messages can be mapped and
     * emitted through it.
     */
    final V2TIMAdvancedMsgListener mV2TIMAdvancedMsgListener = new MessageNotifier(this);
    final Map<String, Boolean> mGroups = new HashMap<>();

    public IMManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // The same constant tags every logIMStep line, so log output and the JS-side name match.
        return IMConstants.MODULE_NAME;
    }

    /**
     * subscribeOn(io) runs the task's subscribe() on an io thread, and no observer is attached.
     * The shown tasks call onComplete immediately after starting their SDK call, so the Observable
     * finishing says nothing about the request's outcome.
     */
    private static void run(ObservableOnSubscribe<Object> task) {
        Observable.create(task).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Every step, success or failure, is logged with the same ERROR_CODE; the step text is what
     * tells them apart.
     */
    void logIMStep(String step) {
        AppLog.log(IMConstants.MODULE_NAME, IMConstants.ERROR_CODE, step);
    }

    /**
     * Emits through RCTDeviceEventEmitter, so JS receives params under eventName on its device
     * event emitter.
     */
    void sendEvent(String eventName, WritableMap params) {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    /**
     * Same as sendEvent; a separate overload exists because the payload is an array rather than a
     * map.
     */
    void sendArrayEvent(String eventName, WritableArray params) {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    /**
     * The conversation list is mapped and emitted by ConversationRefreshTask on an io thread, not
     * on the thread that called this.
     */
    void onConversationRefresh(List<V2TIMConversation> conversations) {
        run(new ConversationRefreshTask(this, conversations));
    }

    /**
     * Each item is cast to V2TIMConversation, so any other element type throws ClassCastException.
     * For a group conversation with group id "g1", isGroup is true and peerId is "g1"; for a
     * one-to-one chat, peerId is the user id.
     */
    WritableArray handleConversationList(List conversations) {
        WritableArray array = Arguments.createArray();
        for (Object item : conversations) {
            V2TIMConversation conversation = (V2TIMConversation) item;
            WritableMap map = Arguments.createMap();
            map.putString("conversationId", conversation.getConversationID());
            map.putBoolean("isGroup", conversation.getType() == V2TIMConversation.V2TIM_GROUP);
            map.putString("peerId", conversation.getType() == V2TIMConversation.V2TIM_GROUP ? conversation.getGroupID() : conversation.getUserID());
            map.putString("showName", conversation.getShowName());
            map.putInt("unreadCount", conversation.getUnreadCount());
            // Without a last message, the "lastMessage" key is left out entirely rather than set
            // to null.
            if (conversation.getLastMessage() != null) {
                map.putMap("lastMessage", createMsg(conversation.getLastMessage()));
            }
            array.pushMap(map);
        }
        return array;
    }

    /**
     * Builds ids such as "group_123" for a group with peer "123" and "c2c_123" for a one-to-one
     * chat. isGroup is unboxed, so it must not be null.
     */
    String buildConversationId(Boolean isGroup, String peerId) {
        return (isGroup ? "group_" : "c2c_") + peerId;
    }

    /** The message's first element; the others follow it through getNextElem. */
    V2TIMElem getMsgElem(V2TIMMessage msg) {
        // An element type not listed here returns null, so createMsg produces an empty elems array
        // for it.
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return msg.getTextElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return msg.getCustomElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                return msg.getFaceElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return msg.getImageElem();
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return msg.getSoundElem();
            default:
                return null;
        }
    }

    /**
     * Builds the flat map JS sees for one message; the elems array lists its elements in chain
     * order.
     */
    WritableMap createMsg(V2TIMMessage msg) {
        WritableMap map = Arguments.createMap();
        map.putString("msgId", msg.getMsgID());
        map.putString("sender", msg.getSender());
        map.putString("userId", msg.getUserID());
        map.putString("groupId", msg.getGroupID());
        map.putDouble("timestamp", msg.getTimestamp());
        map.putBoolean("isSelf", msg.isSelf());
        map.putString("cloudCustomData", msg.getCloudCustomData());
        map.putInt("localCustomInt", msg.getLocalCustomInt());
        WritableArray elems = Arguments.createArray();
        // A sound message that has a custom element appended (as SendSoundTask builds it) yields
        // two entries, first "sound" and then "custom".
        for (V2TIMElem elem = getMsgElem(msg); elem != null; elem = elem.getNextElem()) {
            WritableMap e = Arguments.createMap();
            if (elem instanceof V2TIMTextElem) {
                e.putString("type", "text");
                e.putString("text", ((V2TIMTextElem) elem).getText());
            } else if (elem instanceof V2TIMFaceElem) {
                e.putString("type", "face");
                e.putInt("index", ((V2TIMFaceElem) elem).getIndex());
            } else if (elem instanceof V2TIMCustomElem) {
                V2TIMCustomElem custom = (V2TIMCustomElem) elem;
                e.putString("type", "custom");
                // Data and extension bytes are decoded with the platform default charset, the same
                // default that getBytes() used when SendSoundTask encoded them; null stays null.
                e.putString("data", custom.getData() == null ? null : new String(custom.getData()));
                e.putString("desc", custom.getDescription());
                e.putString("ext", custom.getExtension() == null ? null : new String(custom.getExtension()));
            } else if (elem instanceof V2TIMImageElem) {
                e.putString("type", "image");
                e.putString("path", ((V2TIMImageElem) elem).getPath());
            } else if (elem instanceof V2TIMSoundElem) {
                e.putString("type", "sound");
                e.putString("path", ((V2TIMSoundElem) elem).getPath());
                e.putInt("duration", ((V2TIMSoundElem) elem).getDuration());
            }
            // An element that matches none of the branches is still pushed, as a map with no keys.
            elems.pushMap(e);
        }
        map.putArray("elems", elems);
        return map;
    }

    @ReactMethod
    public void initIM(int appId) {
        // Like every @ReactMethod below, this only schedules a task and returns at once; any
        // result comes later through the promise or as events.
        run(new InitImTask(this, appId));
    }

    @ReactMethod
    public void login(String userId, String userSig, int appId, int cacheMode, int flags, Promise promise) {
        run(new LoginTask(this, userId, userSig, appId, cacheMode, flags, promise));
    }

    @ReactMethod
    public void logout(Promise promise) {
        run(new LogoutTask(this, promise));
    }

    @ReactMethod
    public void sendText(ReadableArray msgs, String offlineDesc, String offlineExt, Boolean disablePush, Boolean isGroup,
                         String targetId, Boolean onlineUserOnly, Promise promise) {
        // msgs is passed unchanged to SendMessageTask, which reads the elements from it; isGroup
        // selects whether targetId is a group or a user.
        run(new SendMessageTask(this, msgs, offlineDesc, offlineExt, disablePush, isGroup, targetId, onlineUserOnly, promise));
    }

    @ReactMethod
    public void sendImage(String path, Boolean isGroup, String target, Promise promise) {
        run(new SendImageTask(this, path, isGroup, target, promise));
    }

    @ReactMethod
    public void sendImageWithCustom(String path, String customData, Boolean isGroup, String target, boolean onlineUserOnly, Promise promise) {
        run(new SendImageWithCustomTask(this, path, customData, isGroup, target, onlineUserOnly, promise));
    }

    @ReactMethod
    public void sendSoundWithCustom(String path, int duration, String customData, Boolean isGroup, String target, boolean onlineUserOnly, Promise promise) {
        run(new SendSoundTask(this, path, duration, customData, isGroup, target, onlineUserOnly, promise));
    }

    @ReactMethod
    public void downloadSound(String msgId, String path, Promise promise) {
        run(new DownloadSoundTask(this, msgId, path, promise));
    }

    @ReactMethod
    public void getGroupHistoryMessageList(String msgId, String groupId, int count, Double timestamp, Promise promise) {
        run(new GetHistoryMessagesTask(this, msgId, groupId, count, timestamp, promise));
    }

    @ReactMethod
    public void applyJoinGroup(String groupId, Promise promise) {
        run(new JoinGroupTask(this, groupId, promise));
    }

    @ReactMethod
    public void quitGroup(String groupId, Promise promise) {
        run(new QuitGroupTask(this, groupId, promise));
    }

    @ReactMethod
    public void deleteMsg(Boolean isGroup, String peerId, Promise promise) {
        // Runs DeleteConversationTask with the peer and its group flag.
        run(new DeleteConversationTask(this, isGroup, peerId, promise));
    }

    @ReactMethod
    public void setReadMsg(Boolean isGroup, String peerId, Promise promise) {
        // Runs MarkReadTask for the conversation named by isGroup and peerId.
        run(new MarkReadTask(this, isGroup, peerId, promise));
    }

    @ReactMethod
    public void setCloudCustomData(String msgId, String customData, Promise promise) {
        // Note the order: the task takes the promise before customData, unlike this method's own
        // parameters.
        run(new SetCloudCustomDataTask(this, msgId, promise, customData));
    }

    @ReactMethod
    public void setLocalCustomInt(String msgId, int customInt, Promise promise) {
        // As above, the promise comes before the value in the task's constructor.
        run(new SetLocalCustomIntTask(this, msgId, promise, customInt));
    }
}
