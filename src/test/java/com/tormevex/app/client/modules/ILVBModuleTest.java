/*
 * Exercises the room-audio module against the RtcEngine that its manager holds: entering and
 * leaving rooms, mic, speaker, accompaniment, role and token, and the events sent to JS. Each test
 * starts with init followed by an idle, so the engine and its event handler exist before any call.
 * enter always joins as user "77", and the assertions read engine state through engine() and the
 * module's own fields. Engine callbacks such as measureVolumes and changeConnectionState are
 * driven directly and then idled, so their JS events are queued before they are checked.
 */
package com.tormevex.app.client.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.tormevex.app.client.TestApp;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ILVBModuleTest {
  private ILVBModule module;

  @Before
  public void startAndInit() {
    TestApp.launch(null);
    module = TestApp.module("ILVBModule");
    // The idle after init lets queued setup finish, so the engine is ready before a test uses it.
    module.init();
    TestApp.idle();
  }

  private RtcEngine engine() {
    return module.mAgManager.getRtcEngine();
  }

  private int code(TestApp.Result result) {
    return ((ReadableMap) result.value).getInt("code");
  }

  private TestApp.Result enter(String roomId) {
    // Uses user id "77", which the volume test expects back as memberId for the local speaker.
    return TestApp.call(p -> module.enterRoom(roomId, "77", true, 1, false, "", p));
  }

  @Test
  public void enterAndLeaveARoom() {
    // A non-numeric user id rejects with "-1" and clears mEntering, so later entries are not
    // blocked.
    assertEquals("-1", TestApp.call(p -> module.enterRoom("room1", "u77", true, 1, false, "", p)).code);
    assertFalse(module.mEntering);
    TestApp.Result entered = enter("room1");
    assertEquals(0, code(entered));
    assertEquals("room1", module.mNowRoomId);
    assertFalse(module.mEntering);
    // Entering the room already joined resolves with code -1 instead of rejecting.
    assertEquals(-1, code(enter("room1")));

    TestApp.call(module::exitRoom);
    // Leaving sends onQuitRoom with the room id and clears mNowRoomId.
    ReactContext.JSEvent quit = TestApp.reactContext().getJSEvents().get(0);
    assertEquals("onQuitRoom", quit.name);
    assertEquals("room1", ((ReadableMap) quit.payload).getString("roomId"));
    assertNull(module.mNowRoomId);
  }

  @Test
  public void micAudioAndSpeakerChangeTheEngine() {
    enter("room2");
    assertEquals(0, TestApp.call(module::disableMic).value);
    assertFalse(engine().isLocalAudioEnabled());
    assertEquals(0, TestApp.call(module::enableMic).value);
    assertTrue(engine().isLocalAudioEnabled());

    assertEquals(0, TestApp.call(p -> module.enableAudio(false, p)).value);
    assertTrue(engine().isRemoteAudioMuted());
    assertEquals(0, TestApp.call(p -> module.enableAudio(true, p)).value);
    assertFalse(engine().isRemoteAudioMuted());

    assertEquals(0, TestApp.call(module::enableSpeaker).value);
    assertEquals(true, TestApp.call(module::getSpeakerStatus).value);
    assertEquals(0, TestApp.call(module::disableSpeaker).value);
    assertEquals(false, TestApp.call(module::getSpeakerStatus).value);
    // toggleSpeaker resolves the new state: 1 after the speaker was turned off, then 0 on the next
    // toggle.
    assertEquals(1, TestApp.call(module::toggleSpeaker).value);
    assertTrue(engine().isSpeakerphoneEnabled());
    assertEquals(0, TestApp.call(module::toggleSpeaker).value);
    assertEquals(0, TestApp.call(p -> module.setSpeakerphone(true, p)).value);
    assertTrue(engine().isSpeakerphoneEnabled());
  }

  @Test
  public void withoutEngineTasksResolveTheirNoEngineCodes() {
    // Nulls the manager's engine field so that every call takes its no-engine branch.
    TestApp.reset(module.mAgManager, "rtcEngine", null);
    // Mic, speaker and token calls resolve 1003 as a value, and setRole resolves it in a map's
    // code.
    assertEquals(1003, TestApp.call(module::enableMic).value);
    assertEquals(1003, TestApp.call(module::toggleSpeaker).value);
    assertEquals(1003, TestApp.call(p -> module.renewToken("t", p)).value);
    assertEquals(1003, code(TestApp.call(p -> module.setRole("anchor", p))));
    // Accompaniment and effect calls use a different no-engine value, 3.
    assertEquals(3, TestApp.call(p -> module.startAccompany("/sdcard/a.mp3", false, 1, p)).value);
    assertEquals(3, TestApp.call(module::pauseAccompany).value);
    assertEquals(3, TestApp.call(p -> module.playEffect("/a.mp3", 1, 0, 1, 0, 100, false, p)).value);
  }

  @Test
  public void accompanimentAndEffects() {
    // Before any room is entered, the mixing state reads 10000 rather than an engine state.
    assertEquals(10000, TestApp.call(module::getAudioMixingState).value);
    enter("room3");
    assertEquals(0, TestApp.call(p -> module.startAccompany("/sdcard/song.mp3", false, 2, p)).value);
    assertEquals("/sdcard/song.mp3", TestApp.call(module::getAccompanyFilePath).value);
    assertEquals(true, TestApp.call(module::isAccompanyPlaying).value);
    assertEquals(RtcEngine.AUDIO_MIXING_STATE_PLAYING, TestApp.call(module::getAudioMixingState).value);

    assertEquals(0, TestApp.call(module::pauseAccompany).value);
    assertEquals(false, TestApp.call(module::isAccompanyPlaying).value);
    assertEquals(RtcEngine.AUDIO_MIXING_STATE_PAUSED, TestApp.call(module::getAudioMixingState).value);
    assertTrue((Integer) TestApp.call(module::getAudioMixingCurrentPosition).value >= 0);
    assertEquals(0, TestApp.call(module::resumeAccompany).value);
    assertEquals(true, TestApp.call(module::isAccompanyPlaying).value);
    assertEquals(-1, TestApp.call(module::checkAudioMixing).value);
    // setValue sets the accompaniment mixing volume, read back from the engine as 40.
    assertEquals(0, TestApp.call(p -> module.setValue(40, p)).value);
    assertEquals(40, engine().getAudioMixingVolume());
    assertEquals(0, TestApp.call(p -> module.playEffect("file:///sdcard/ding.mp3", 1, 0, 1, 0, 100, false, p)).value);

    // While an entry is in progress, resetAccompany rejects with code "0".
    module.mEntering = true;
    assertEquals("0", TestApp.call(module::resetAccompany).code);
    module.mEntering = false;
    // Once resolved, the reset clears the stored file path and stops mixing.
    assertEquals(0, TestApp.call(module::resetAccompany).value);
    assertNull(TestApp.call(module::getAccompanyFilePath).value);
    assertEquals(RtcEngine.AUDIO_MIXING_STATE_STOPPED, TestApp.call(module::getAudioMixingState).value);
  }

  @Test
  public void roleAndToken() {
    enter("room4");
    // "anchor" sets client role 1 and "audience" sets role 2.
    assertEquals(0, code(TestApp.call(p -> module.setRole("anchor", p))));
    assertEquals(1, engine().getClientRole());
    assertEquals(0, code(TestApp.call(p -> module.setRole("audience", p))));
    assertEquals(2, engine().getClientRole());
    assertEquals(0, TestApp.call(p -> module.renewToken("token2", p)).value);
    assertEquals("token2", engine().getToken());
  }

  @Test
  public void initTwiceSendsEachEventOnce() {
    // A second init must not add a second event handler, so one volume report gives exactly one
    // onMemberVoice event.
    module.init();
    TestApp.idle();
    engine().measureVolumes(new IRtcEngineEventHandler.AudioVolumeInfo[]{new IRtcEngineEventHandler.AudioVolumeInfo()}, 0);
    TestApp.idle();
    assertEquals(Collections.singletonList("onMemberVoice"), TestApp.events());
  }

  @Test
  public void afterAFailedConnectionTheRoomIsLeftAndCanBeEnteredAgain() {
    enter("room6");
    // Drives the connection to state 5 with reason 0, which the module handles by leaving the room
    // and sending onQuitRoom.
    engine().changeConnectionState(5, 0);
    TestApp.idle();
    ReactContext.JSEvent quit = TestApp.reactContext().getJSEvents().get(0);
    assertEquals("onQuitRoom", quit.name);
    assertEquals("room6", ((ReadableMap) quit.payload).getString("roomId"));
    // After that leave, entering the same room succeeds again, so the room id is cleared as well.
    assertEquals(0, code(enter("room6")));
  }

  @Test
  public void afterTheFocusIsLostANewRoomHasSound() {
    enter("room7");
    AudioManager audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    // Sends focus loss to the listener that the module registered when the room was entered.
    shadowOf(audioManager).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
    TestApp.call(module::exitRoom);
    enter("room8");
    // Audio must be enabled again in the next room, so a focus loss does not carry over after
    // exiting.
    assertTrue(engine().isAudioEnabled());
  }

  @Test
  public void volumeReportReachesJsAsMemberVoice() {
    enter("room5");
    IRtcEngineEventHandler.AudioVolumeInfo self = new IRtcEngineEventHandler.AudioVolumeInfo();
    self.volume = 31;
    IRtcEngineEventHandler.AudioVolumeInfo other = new IRtcEngineEventHandler.AudioVolumeInfo();
    other.uid = 9;
    other.volume = 30;
    // uid 0 in the report is the local user and is reported under the entered id "77".
    engine().measureVolumes(new IRtcEngineEventHandler.AudioVolumeInfo[]{self, other}, 61);
    TestApp.idle();
    ReactContext.JSEvent event = TestApp.reactContext().getJSEvents().get(0);
    assertEquals("onMemberVoice", event.name);
    ReadableArray members = (ReadableArray) event.payload;
    assertEquals("77", members.getMap(0).getString("memberId"));
    // A volume of 31 counts as speaking (status 1), while 30 does not (status 0).
    assertEquals(1, members.getMap(0).getInt("status"));
    assertEquals("9", members.getMap(1).getString("memberId"));
    assertEquals(0, members.getMap(1).getInt("status"));
  }
}
