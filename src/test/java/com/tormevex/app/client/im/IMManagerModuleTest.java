/*
 * Drives IMManagerModule as the JS side would, with IMServer playing the service. Before each test
 * the app is launched, initIM(1400) is called and user u1 is logged in. Service-side actions such
 * as kicking a user, expiring a sig or delivering a message go through IMServer. Their effects are
 * checked in the events the module sent to JS. Results come from TestApp.call: a resolution is in
 * value, and a rejection's code is a string, often an SDK error constant passed through
 * String.valueOf.
 */
package com.tormevex.app.client.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tormevex.app.client.MiPushMessageReceiver;
import com.tormevex.app.client.TestApp;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IMManagerModuleTest {
  private IMManagerModule module;

  @Before
  public void loggedIn() {
    TestApp.launch(null);
    module = TestApp.module("IMManagerModule");
    module.initIM(1400);
    // A successful login resolves with 0; the first of the three numbers after the sig later shows
    // up as the push business id.
    assertEquals(0, TestApp.call(p -> module.login("u1", "sig1", 11, 22, 33, p)).value);
  }

  /**
   * Scans every event sent so far and keeps the last one with that name; when the payload is an
   * array, its first map is used.
   */
  private ReadableMap last(String event) {
    ReadableMap found = null;
    for (ReactContext.JSEvent e : TestApp.reactContext().getJSEvents()) {
      if (e.name.equals(event)) {
        found = e.payload instanceof ReadableArray ? ((ReadableArray) e.payload).getMap(0) : (ReadableMap) e.payload;
      }
    }
    return found;
  }

  private ReadableMap sendText(boolean isGroup, String target, String text) {
    JavaOnlyArray parts = JavaOnlyArray.of(JavaOnlyMap.of("isText", true, "data", text));
    // Sends a message with a single text part and no description or extension, and returns the
    // sent message as JS receives it.
    return (ReadableMap) TestApp.call(p -> module.sendText(parts, null, null, false, isGroup, target, false, p)).value;
  }

  @Test
  public void initConnectsAndTheServiceCanForceTheUserOff() {
    assertTrue(TestApp.events().containsAll(Arrays.asList("onIMConnecting", "onIMConnected")));
    // Kicking u1 on the service side makes onForceOffline the newest event.
    IMServer.kickOffline("u1");
    assertEquals("onForceOffline", TestApp.events().get(TestApp.events().size() - 1));
  }

  @Test
  public void theServiceExpiringTheSigOrFailingTheConnectionReachesJs() {
    IMServer.expireUserSig("u1");
    assertEquals("onUserSigExpired", TestApp.events().get(TestApp.events().size() - 1));
    IMServer.failConnection(6002, "timeout");
    // The failure code 6002 is carried in the payload of onIMConnectFailed.
    assertEquals(6002, last("onIMConnectFailed").getInt("code"));
  }

  @Test
  public void loginSendsThePushConfigAndRefusesAnotherUserOrABadSig() {
    // The manufacturer is reported as Xiaomi and a MiPush registration id is set, so a second
    // login by the same user resolves and registers that token.
    ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
    MiPushMessageReceiver.regId = "reg1";
    assertEquals(0, TestApp.call(p -> module.login("u1", "sig1", 11, 22, 33, p)).value);
    V2TIMOfflinePushConfig config = V2TIMManager.getOfflinePushManager().getOfflinePushConfig();
    assertEquals("reg1", config.getToken());
    // The business id in the push config is the first of the three numbers passed to login.
    assertEquals(11, config.getBusinessID());

    // Logging in as a different user while u1 is still logged in is refused with
    // ERR_LOGIN_OTHER_USER.
    assertEquals(String.valueOf(V2TIMManager.ERR_LOGIN_OTHER_USER), TestApp.call(p -> module.login("u2", "sig2", 11, 22, 33, p)).code);
    assertEquals(0, TestApp.call(module::logout).value);
    // After logout, an empty sig is refused with ERR_USER_SIG_INVALID, and logging out again then
    // fails with ERR_SDK_NOT_LOGGED_IN.
    assertEquals(String.valueOf(V2TIMManager.ERR_USER_SIG_INVALID), TestApp.call(p -> module.login("u2", "", 11, 22, 33, p)).code);
    assertEquals(String.valueOf(V2TIMManager.ERR_SDK_NOT_LOGGED_IN), TestApp.call(module::logout).code);
  }

  @Test
  public void sendTextFaceCustomImageAndSound() throws Exception {
    // A part with isText false carries a face index in data, and a text part with a custom JSON
    // becomes a custom element whose desc is that text.
    JavaOnlyArray parts = JavaOnlyArray.of(JavaOnlyMap.of("isText", true, "data", "hello"), JavaOnlyMap.of("isText", false, "data", 5),
        JavaOnlyMap.of("isText", true, "data", "gift", "custom", "{\"excludedFromUnreadCount\":true}"));
    ReadableMap msg = (ReadableMap) TestApp.call(p -> module.sendText(parts, "desc", "ext", false, false, "u2", false, p)).value;
    ReadableArray elems = msg.getArray("elems");
    assertEquals("hello", elems.getMap(0).getString("text"));
    assertEquals(5, elems.getMap(1).getInt("index"));
    assertEquals("gift", elems.getMap(2).getString("desc"));
    assertEquals("u2", msg.getString("userId"));
    // userId is the target of a one-to-one message, and isSelf marks a message sent by the
    // logged-in user.
    assertTrue(msg.getBoolean("isSelf"));

    ReadableMap image = (ReadableMap) TestApp.call(p -> module.sendImage("/sdcard/a.png", false, "u2", p)).value;
    assertEquals("/sdcard/a.png", image.getArray("elems").getMap(0).getString("path"));
    ReadableMap custom = (ReadableMap) TestApp.call(p -> module.sendImageWithCustom("/sdcard/b.png", "{\"k\":1}", false, "u2", false, p)).value;
    // When custom data is given, the custom element comes after the image or sound element, at
    // index 1.
    assertEquals("{\"k\":1}", custom.getArray("elems").getMap(1).getString("data"));
    ReadableMap sound = (ReadableMap) TestApp.call(p -> module.sendSoundWithCustom("/sdcard/c.aac", 3, "{\"s\":2}", false, "u2", false, p)).value;
    assertEquals(3, sound.getArray("elems").getMap(0).getInt("duration"));
    assertEquals("{\"s\":2}", sound.getArray("elems").getMap(1).getString("data"));

    // An empty parts array is rejected with ERR_INVALID_PARAMETERS.
    assertEquals(String.valueOf(V2TIMManager.ERR_INVALID_PARAMETERS),
        TestApp.call(p -> module.sendText(JavaOnlyArray.of(), null, null, false, false, "u2", false, p)).code);
  }

  @Test
  public void receivedMessagesAndConversationsReachJs() {
    IMServer.send("u2", "u1", null, V2TIMManager.getMessageManager().createTextMessage("hi"));
    ReadableMap received = last("onMsgNotify").getArray("msgList").getMap(0);
    assertEquals("u2", received.getString("sender"));
    // For a received one-to-one message, userId is the peer, so both sender and userId are u2, and
    // isSelf is false.
    assertEquals("u2", received.getString("userId"));
    assertFalse(received.getBoolean("isSelf"));
    IMServer.send("u2", "u1", null, V2TIMManager.getMessageManager().createTextMessage("again"));
    ReadableMap conversation = last("onRefreshConversations");
    assertEquals("u2", conversation.getString("peerId"));
    // The second message raises the conversation's unread count to 2.
    assertEquals(2, conversation.getInt("unreadCount"));

    assertEquals(0, TestApp.call(p -> module.setReadMsg(false, "u2", p)).value);
    // Marking the conversation read sends a refreshed conversation with an unread count of 0.
    assertEquals(0, last("onRefreshConversations").getInt("unreadCount"));
    assertEquals(true, TestApp.call(p -> module.deleteMsg(false, "u2", p)).value);
    // The first delete resolves true, and a second call with the same arguments is rejected with
    // "-1".
    assertEquals("-1", TestApp.call(p -> module.deleteMsg(false, "u2", p)).code);
  }

  @Test
  public void joinGroupReadHistoryAndQuit() {
    assertEquals(0, TestApp.call(p -> module.applyJoinGroup("g1", p)).value);
    // Joining adds the group to the module's mGroups map, and quitting removes it again.
    assertTrue(module.mGroups.containsKey("g1"));
    String first = null;
    for (int i = 0; i < 4; i++) {
      ReadableMap sent = sendText(true, "g1", "m" + i);
      if (i == 2) {
        // The id of m2 marks where the older page starts.
        first = sent.getString("msgId");
      }
    }
    // An empty message id asks for the newest messages, which come newest first, so m3 is at index
    // 0.
    ReadableArray newest = (ReadableArray) TestApp.call(p -> module.getGroupHistoryMessageList("", "g1", 3, 0.0, p)).value;
    assertEquals(3, newest.size());
    assertEquals("m3", newest.getMap(0).getArray("elems").getMap(0).getString("text"));
    String before = first;
    ReadableArray older = (ReadableArray) TestApp.call(p -> module.getGroupHistoryMessageList(before, "g1", 5, 0.0, p)).value;
    // Only m1 and m0 are older than m2, so a count of 5 returns just 2 messages, still newest
    // first.
    assertEquals(2, older.size());
    assertEquals("m1", older.getMap(0).getArray("elems").getMap(0).getString("text"));
    // An unknown message id is rejected with "-1" rather than answered with an empty list.
    assertEquals("-1", TestApp.call(p -> module.getGroupHistoryMessageList("nope", "g1", 5, 0.0, p)).code);

    assertEquals(0, TestApp.call(p -> module.quitGroup("g1", p)).value);
    assertFalse(module.mGroups.containsKey("g1"));
    // Quitting a group that is no longer joined is rejected with "-1".
    assertEquals("-1", TestApp.call(p -> module.quitGroup("g1", p)).code);
  }

  @Test
  public void messageDataIsKeptAndSoundDownloads() throws Exception {
    String id = sendText(false, "u2", "x").getString("msgId");
    assertEquals(0, TestApp.call(p -> module.setCloudCustomData(id, "cloud", p)).value);
    assertEquals(0, TestApp.call(p -> module.setLocalCustomInt(id, 7, p)).value);
    // The stored values are read back through the SDK's own lookup and then through createMsg,
    // which maps a message to the fields JS receives.
    V2TIMManager.getMessageManager().findMessages(Collections.singletonList(id), new V2TIMValueCallback<List<V2TIMMessage>>() {
      @Override
      public void onSuccess(List<V2TIMMessage> found) {
        assertEquals("cloud", module.createMsg(found.get(0)).getString("cloudCustomData"));
        assertEquals(7, module.createMsg(found.get(0)).getInt("localCustomInt"));
      }

      @Override
      public void onError(int code, String desc) {
        throw new AssertionError(desc);
      }
    });
    // Setting data on an unknown message id is rejected with "-1".
    assertEquals("-1", TestApp.call(p -> module.setLocalCustomInt("missing", 7, p)).code);

    File recorded = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rec.aac");
    Files.write(recorded.toPath(), new byte[]{4, 5, 6});
    String soundId = ((ReadableMap) TestApp.call(p -> module.sendSoundWithCustom(recorded.getPath(), 1, null, false, "u2", false, p)).value).getString("msgId");
    File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "got.aac");
    assertEquals(0, TestApp.call(p -> module.downloadSound(soundId, dest.getPath(), p)).value);
    // The download copies the recorded 3-byte file to dest.
    assertEquals(3, dest.length());
    // A text message has no sound to download, so the call is rejected with "-1".
    assertEquals("-1", TestApp.call(p -> module.downloadSound(id, dest.getPath(), p)).code);
  }
}
