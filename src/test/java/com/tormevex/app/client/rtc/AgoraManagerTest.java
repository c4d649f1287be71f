/*
 * Robolectric tests of AgoraManager's recovery paths: how error codes, connection states and
 * audio-focus changes switch the RtcEngine's audio or replace the engine. Both tests get the
 * manager through initialized(), which launches the app and runs init first. TestApp.idle() after
 * each event lets work posted to the main looper run before the assertion.
 */
package com.tormevex.app.client.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import com.tormevex.app.client.TestApp;

import io.agora.rtc.RtcEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class AgoraManagerTest {

  private static AgoraManager initialized() {
    TestApp.launch(null);
    AgoraManager manager = AgoraManager.getInstance();
    manager.init(RuntimeEnvironment.getApplication());
    return manager;
  }

  @Test
  public void audioDeviceErrorRestartsTheAudioAndFailedConnectionResetsTheEngine() {
    AgoraManager manager = initialized();
    RtcEngine engine = manager.getRtcEngine();
    // After stop(), code 17 leaves audio off and code 1008 turns it back on, each only once the
    // looper has run.
    manager.stop();
    manager.handleCode(17);
    TestApp.idle();
    assertFalse(engine.isAudioEnabled());
    manager.handleCode(1008);
    TestApp.idle();
    assertTrue(engine.isAudioEnabled());

    // The identity check shows state 4 keeps the same engine object, while state 5 builds a new
    // one, leaves the manager initialized and clears its pending tasks.
    manager.handleState(4);
    TestApp.idle();
    assertTrue(manager.getRtcEngine() == engine);
    manager.handleState(5);
    TestApp.idle();
    assertNotSame(engine, manager.getRtcEngine());
    assertTrue(manager.initialized);
    assertEquals(0, manager.pendingTasks.size());
  }

  @Test
  public void audioFocusStopsAndResumesTheEngineInARoom() {
    AgoraManager manager = initialized();
    manager.joinChannel("room", 5, "");
    AudioManager audioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    // The listener is read from the last audio-focus request the AudioManager saw, after the join.
    AudioManager.OnAudioFocusChangeListener listener = shadowOf(audioManager).getLastAudioFocusRequest().listener;
    // A transient loss turns audio off at once, with no idle; regaining focus turns it on after an
    // idle and leaves one pending task, which one second of looper time runs off.
    listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
    assertFalse(manager.getRtcEngine().isAudioEnabled());
    listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
    TestApp.idle();
    assertTrue(manager.getRtcEngine().isAudioEnabled());
    assertEquals(1, manager.pendingTasks.size());
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    assertEquals(0, manager.pendingTasks.size());
  }
}
