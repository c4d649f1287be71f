// Stand-in for the Tencent IM SDK (working): an in-memory IM service.
// One object holds both the service's side (messages, groups, every user's conversations) and this
// device's client (the logged-in user and the listeners).
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {
  public static final int ERR_SDK_NOT_INITIALIZED = 6013;
  public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
  public static final int ERR_INVALID_PARAMETERS = 6017;
  public static final int ERR_LOGIN_OTHER_USER = 6208;
  public static final int ERR_USER_SIG_INVALID = 70003;
  public static final int ERR_NOT_GROUP_MEMBER = 10007;
  public static final int ERR_ALREADY_GROUP_MEMBER = 10013;

  private static V2TIMManager instance;

  final Map<String, V2TIMMessage> messages = new LinkedHashMap<>();
  final Map<String, Set<String>> groupMembers = new HashMap<>();
  final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();

  private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
  private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
  private final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();
  private V2TIMSDKListener sdkListener;
  private boolean initialized;
  private String loginUser;

  public static synchronized V2TIMManager getInstance() {
    if (instance == null) {
      instance = new V2TIMManager();
    }
    return instance;
  }

  public static V2TIMMessageManager getMessageManager() {
    return getInstance().messageManager;
  }

  public static V2TIMConversationManager getConversationManager() {
    return getInstance().conversationManager;
  }

  public static V2TIMOfflinePushManager getOfflinePushManager() {
    return getInstance().offlinePushManager;
  }

  /**
   * The sdkAppID and config are ignored, and a successful connection is reported within this call;
   * the SDK connects to the service afterwards and calls these back later.
   */
  public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
    initialized = true;
    sdkListener = listener;
    listener.onConnecting();
    listener.onConnectSuccess();
    return true;
  }

  public synchronized void unInitSDK() {
    initialized = false;
    sdkListener = null;
    loginUser = null;
  }

  /**
   * Any non-empty userSig passes here, and the callback runs on the caller's thread before login
   * returns; the SDK checks the sig with its service and calls back later.
   */
  public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
    if (!initialized) {
      callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
    } else if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
      callback.onError(ERR_USER_SIG_INVALID, "userSig is invalid");
    } else if (loginUser != null && !loginUser.equals(userID)) {
      callback.onError(ERR_LOGIN_OTHER_USER, "logged in as another user");
    } else {
      loginUser = userID;
      callback.onSuccess();
    }
  }

  public synchronized void logout(V2TIMCallback callback) {
    if (loginUser == null) {
      callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
      return;
    }
    loginUser = null;
    callback.onSuccess();
  }

  public synchronized String getLoginUser() {
    return loginUser;
  }

  public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
    if (loginUser == null) {
      callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
    } else if (!members(groupID).add(loginUser)) {
      callback.onError(ERR_ALREADY_GROUP_MEMBER, "already a group member");
    } else {
      callback.onSuccess();
    }
  }

  public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
    if (loginUser == null || !members(groupID).remove(loginUser)) {
      callback.onError(ERR_NOT_GROUP_MEMBER, "not a group member");
    } else {
      callback.onSuccess();
    }
  }

  /**
   * Any group ID becomes a group with no members the first time it is used here, whereas the SDK's
   * service rejects a group that was never created.
   */
  Set<String> members(String groupID) {
    Set<String> members = groupMembers.get(groupID);
    if (members == null) {
      members = new HashSet<>();
      groupMembers.put(groupID, members);
    }
    return members;
  }

  Map<String, V2TIMConversation> conversationsOf(String userID) {
    Map<String, V2TIMConversation> map = conversations.get(userID);
    if (map == null) {
      map = new LinkedHashMap<>();
      conversations.put(userID, map);
    }
    return map;
  }

  /** The service takes a sent message: it keeps it and updates each party's conversation. */
  synchronized void deliver(V2TIMMessage message) {
    message.seq = V2TIMMessage.nextSeq();
    message.msgID = "msg-" + message.seq;
    message.timestamp = System.currentTimeMillis() / 1000;
    messages.put(message.msgID, message);
    List<String> parties = new ArrayList<>();
    if (message.groupID != null) {
      parties.addAll(members(message.groupID));
    } else {
      parties.add(message.sender);
      parties.add(message.userID);
    }
    for (String user : parties) {
      String peer = message.groupID != null || !user.equals(message.sender) ? message.sender : message.userID;
      Map<String, V2TIMConversation> map = conversationsOf(user);
      V2TIMConversation conversation = new V2TIMConversation(message.groupID == null ? peer : null, message.groupID);
      boolean isNew = !map.containsKey(conversation.conversationID);
      if (isNew) {
        map.put(conversation.conversationID, conversation);
      }
      conversation = map.get(conversation.conversationID);
      if (!user.equals(message.sender) && !message.isExcludedFromUnreadCount()) {
        conversation.unreadCount++;
      }
      if (!message.isExcludedFromLastMessage()) {
        conversation.lastMessage = message;
      }
      if (user.equals(loginUser)) {
        conversationManager.notifyChanged(conversation, isNew);
        if (!user.equals(message.sender)) {
          messageManager.notifyNewMessage(message);
        }
      }
    }
  }

  /** The user's sig expires: the service ends the login. */
  synchronized void expireUserSig(String userID) {
    if (userID.equals(loginUser)) {
      loginUser = null;
      if (sdkListener != null) {
        sdkListener.onUserSigExpired();
      }
    }
  }

  /** This device's connection to the service fails. */
  synchronized void connectFailed(int code, String error) {
    if (sdkListener != null) {
      sdkListener.onConnectFailed(code, error);
    }
  }

  /** The service forces the user off this device. */
  synchronized void kickOffline(String userID) {
    if (userID.equals(loginUser)) {
      loginUser = null;
      if (sdkListener != null) {
        sdkListener.onKickedOffline();
      }
    }
  }
}
