/*
 * Robolectric tests of the TRTC video room: TRTCModule's audio promises, and the commands, props
 * and drop of the RCTVideoView manager. Results are checked against the TRTCCloud from
 * sharedInstance and the JS events TestApp records. Most tests build a view through joinedAs,
 * which sends enterRoom and then joinRoom. They imitate the SDK by calling the cloud's listener
 * directly.
 */
package com.tormevex.app.client.trtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tormevex.app.client.MainApplication;
import com.tormevex.app.client.TestApp;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TRTCTest {
  /**
   * Role values passed to joinRoom, upDownMic and upDownVideo, and compared with
   * cloud().getRole().
   */
  private static final int ANCHOR = TRTCCloudDef.TRTCRoleAnchor;
  private static final int AUDIENCE = TRTCCloudDef.TRTCRoleAudience;

  @Before
  public void start() {
    TestApp.launch(null);
  }

  private static TRTCCloud cloud() {
    return TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication());
  }

  private static RCTVideoViewManager manager() {
    return (RCTVideoViewManager) ((MainApplication) RuntimeEnvironment.getApplication()).getReactGateway().getReactInstanceManager().getViewManager("RCTVideoView");
  }

  /**
   * Looks the command id up by name in the manager's command map and wraps args in a
   * JavaOnlyArray. It then idles the main looper so work the command posted has run before the
   * caller asserts.
   */
  private static void command(TRTCVideoRoomView view, String name, Object... args) {
    manager().receiveCommand(view, manager().getCommandsMap().get(name), JavaOnlyArray.of(args));
    TestApp.idle();
  }

  /**
   * The view is created with "u1" as anchorId, the same user it enters as; enterRoom is sent
   * before joinRoom.
   */
  private static TRTCVideoRoomView joinedAs(int role) {
    TRTCVideoRoomView view = TestApp.view("RCTVideoView", "anchorId", "u1", "qualityReportEnabled", true);
    command(view, "enterRoom", 1400000001, "u1", 7, 8, false);
    command(view, "joinRoom", role, 1234, "sig");
    return view;
  }

  @Test
  public void audioControlCallsResolveAndChangeTheCloud() {
    TRTCModule module = TestApp.module("TRTCModule");
    // Each control call resolves with 0, and the assertion after it checks the cloud flag that
    // call changes.
    assertEquals(0, TestApp.call(p -> module.enableLocalAudio(true, p)).value);
    assertTrue(cloud().isLocalAudioStarted());
    assertFalse(cloud().isAllRemoteAudioMuted());
    assertEquals(0, TestApp.call(module::disableMic).value);
    assertTrue(cloud().isLocalAudioMuted());
    assertEquals(0, TestApp.call(module::startLocalAudio).value);
    assertFalse(cloud().isLocalAudioMuted());
    assertEquals(0, TestApp.call(module::muteRemoteAudio).value);
    assertTrue(cloud().isAllRemoteAudioMuted());
    assertEquals(0, TestApp.call(module::unmuteRemoteAudio).value);
    assertFalse(cloud().isAllRemoteAudioMuted());
    assertEquals(0, TestApp.call(p -> module.enableLocalAudio(false, p)).value);
    assertFalse(cloud().isLocalAudioStarted());
  }

  @Test
  public void joinAsAnchorShowsThePreviewAndRemoteVideoComesAndGoes() {
    TRTCVideoRoomView view = joinedAs(ANCHOR);
    // Exactly two events so far; later reads by index (2, 3, 4) count on this.
    assertEquals(java.util.Arrays.asList("onInit", "onEnterRoomComplete"), TestApp.events());
    assertEquals("u1", view.getCloudVideoViewByIndex(0).getUserId());
    assertEquals(view.getCloudVideoViewByIndex(0), cloud().getLocalView());
    assertTrue(cloud().isLocalAudioStarted());

    // The second region's width, 300, is what slot 1's layout width must equal once u2's video
    // arrives.
    command(view, "setSecondVideoRegion", 10, 20, 300, 400);
    // setSecUserId names u2 for slot 1, then the cloud's listener is told u2's video is available,
    // as the SDK would do.
    view.setSecUserId("u2");
    cloud().getListener().onUserVideoAvailable("u2", true);
    assertEquals("u2", view.getCloudVideoViewByIndex(1).getUserId());
    assertEquals(view.getCloudVideoViewByIndex(1), cloud().getRemoteView("u2"));
    assertEquals(300, view.getCloudVideoViewByIndex(1).getLayoutParams().width);
    // Losing u2's video unbinds its remote view and clears slot 1's user. The events are then
    // onInit, onEnterRoomComplete, onVideoResume and onVideoPause, and the pause payload names u2.
    cloud().getListener().onUserVideoAvailable("u2", false);
    assertNull(cloud().getRemoteView("u2"));
    assertNull(view.getCloudVideoViewByIndex(1).getUserId());
    ReactContext.JSEvent pause = TestApp.reactContext().getJSEvents().get(3);
    assertEquals("onVideoPause", pause.name);
    assertEquals("u2", ((ReadableMap) pause.payload).getString("userId"));
    assertEquals("onVideoResume", TestApp.events().get(2));

    // Dropping the view exits the room and unbinds the local view, so no slot answers for u1 any
    // more.
    manager().onDropViewInstance(view);
    assertFalse(cloud().isInRoom());
    assertNull(cloud().getLocalView());
    assertNull(view.getCloudVideoViewByUseId("u1"));
  }

  @Test
  public void aRoomDestroyedWithTheCameraOnShowsItAgainOnTheNextJoin() {
    TRTCVideoRoomView view = joinedAs(ANCHOR);
    // destroyRoom unbinds the local view; entering and joining again as anchor must bind slot 0
    // once more, with no separate camera command.
    command(view, "destroyRoom");
    assertNull(cloud().getLocalView());
    command(view, "enterRoom", 1400000001, "u1", 7, 8, false);
    command(view, "joinRoom", ANCHOR, 1234, "sig");
    assertEquals(view.getCloudVideoViewByIndex(0), cloud().getLocalView());
  }

  @Test
  public void aRemoteUserWhoBecomesTheAnchorMovesToTheFirstSlot() {
    // Joined as audience, so u2 first lands in slot 1. Changing anchorId to u2 moves its video to
    // slot 0, hides slot 1 and rebinds the cloud's remote view to slot 0.
    TRTCVideoRoomView view = joinedAs(AUDIENCE);
    view.setSecUserId("u2");
    cloud().getListener().onUserVideoAvailable("u2", true);
    assertEquals("u2", view.getCloudVideoViewByIndex(1).getUserId());
    manager().updateProperties(view, JavaOnlyMap.of("anchorId", "u2"));
    assertEquals("u2", view.getCloudVideoViewByIndex(0).getUserId());
    assertNull(view.getCloudVideoViewByIndex(1).getUserId());
    assertEquals(View.GONE, view.getCloudVideoViewByIndex(1).getVisibility());
    assertEquals(view.getCloudVideoViewByIndex(0), cloud().getRemoteView("u2"));
  }

  @Test
  public void droppingTheRoomViewReleasesTheBeautyRenderer() {
    TRTCVideoRoomView view = joinedAs(ANCHOR);
    // A beauty param is set first, so the empty map after the drop shows the renderer's release()
    // cleared it and not that it was never filled.
    manager().updateProperties(view, JavaOnlyMap.of("prefaceParams", Collections.singletonMap("blurLevel", 0.5)));
    manager().onDropViewInstance(view);
    assertTrue(view.beautyManager.getParams().isEmpty());
  }

  @Test
  public void micVideoMutesCameraAndZoom() {
    TRTCVideoRoomView view = joinedAs(AUDIENCE);
    // An audience join leaves local audio off. upDownMic with the anchor role switches the cloud's
    // role and starts local audio; with the audience role it stops it again.
    assertFalse(cloud().isLocalAudioStarted());
    command(view, "upDownMic", ANCHOR);
    assertEquals(ANCHOR, cloud().getRole());
    assertTrue(cloud().isLocalAudioStarted());
    command(view, "upDownMic", AUDIENCE);
    assertFalse(cloud().isLocalAudioStarted());

    // upDownVideo as anchor shows u1's preview in slot 0; as audience it unbinds the local view.
    command(view, "upDownVideo", ANCHOR);
    assertEquals("u1", view.getCloudVideoViewByIndex(0).getUserId());
    assertEquals(View.VISIBLE, view.getCloudVideoViewByIndex(0).getVisibility());
    command(view, "upDownVideo", AUDIENCE);
    assertNull(cloud().getLocalView());

    // One props update mutes local audio, remote audio and local video together. The test expects
    // the reported zoom to stay 1 after both the 2.0 and the 1.0 request.
    manager().updateProperties(view, JavaOnlyMap.of("localAudioEnabled", false, "audioEnabled", false, "videoEnabled", false, "cameraZoomRatio", 2.0));
    assertTrue(cloud().isLocalAudioMuted());
    assertTrue(cloud().isAllRemoteAudioMuted());
    assertTrue(cloud().isLocalVideoMuted());
    assertEquals(1f, cloud().getDeviceManager().getCameraZoomRatio(), 0f);
    manager().updateProperties(view, JavaOnlyMap.of("cameraZoomRatio", 1.0));
    assertEquals(1f, cloud().getDeviceManager().getCameraZoomRatio(), 0f);
    // Switching away from the front camera also reaches the beauty renderer, whose recorded facing
    // becomes 0.
    command(view, "switchCamera");
    assertFalse(cloud().getDeviceManager().isFrontCamera());
    assertEquals(0, view.beautyManager.getCameraFacing());
  }

  @Test
  public void connectAndDisconnectAnotherRoom() {
    TRTCVideoRoomView view = joinedAs(ANCHOR);
    // Connecting reports onConnectRoom as the third event, with err 0 and the other user, and adds
    // room "5678" as the second mix user. Disconnecting reports onDisConnectRoom and clears the
    // mix config.
    command(view, "connectOtherRoom", "5678", "u9");
    ReactContext.JSEvent connect = TestApp.reactContext().getJSEvents().get(2);
    assertEquals("onConnectRoom", connect.name);
    assertEquals("u9", ((ReadableMap) connect.payload).getString("userId"));
    assertEquals(0, ((ReadableMap) connect.payload).getInt("err"));
    assertEquals("5678", cloud().getMixTranscodingConfig().mixUsers.get(1).roomId);
    command(view, "disconnectOtherRoom");
    assertEquals("onDisConnectRoom", TestApp.events().get(3));
    assertNull(cloud().getMixTranscodingConfig());
  }

  @Test
  public void beautyVoiceQualityAndErrorsReachTheirPlaces() {
    TRTCVideoRoomView view = joinedAs(ANCHOR);
    // Both props arrive in one update: the blur level is stored in the renderer's params as the
    // float 0.5f, and voiceType 3 picks index 3 of TXVoiceChangerType's values.
    manager().updateProperties(view, JavaOnlyMap.of("prefaceParams", Collections.singletonMap("blurLevel", 0.5), "voiceType", 3));
    Map<String, Object> params = view.beautyManager.getParams();
    assertEquals(0.5f, params.get("blurLevel"));
    assertEquals(TXAudioEffectManager.TXVoiceChangerType.values()[3], cloud().getAudioEffectManager().getVoiceChangerType());
    // The renderer returns the texture it is given, so a source texture of 11 must come out in
    // dst.
    TRTCCloudDef.TRTCVideoFrame src = new TRTCCloudDef.TRTCVideoFrame();
    src.texture.textureId = 11;
    TRTCCloudDef.TRTCVideoFrame dst = new TRTCCloudDef.TRTCVideoFrame();
    assertEquals(0, cloud().getLocalVideoProcessListener().onProcessVideoFrame(src, dst));
    assertEquals(11, dst.texture.textureId);

    TRTCCloudDef.TRTCQuality quality = new TRTCCloudDef.TRTCQuality();
    quality.quality = 2;
    // With qualityReportEnabled set on the view, a quality report arrives as the third event.
    cloud().getListener().onNetworkQuality(quality, new java.util.ArrayList<>());
    assertEquals("onNetworkQuality", TestApp.events().get(2));

    // Error -3316 is reported as onTRTCErrorAndTry; -3308 is reported as onTRTCError and also
    // leaves the room.
    cloud().getListener().onError(-3316, "retry", null);
    assertEquals("onTRTCErrorAndTry", TestApp.events().get(3));
    cloud().getListener().onError(-3308, "timeout", null);
    assertEquals("onTRTCError", TestApp.events().get(4));
    assertFalse(cloud().isInRoom());
  }
}
