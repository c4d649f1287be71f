/*
 * Tests the audio, playback, music-scan and permission modules under Robolectric with a
 * replacement AudioRecord shadow. The shadow reports a minimum buffer of whole frames and returns
 * a steady, paced byte pattern, so real recording threads run and emit progress. Asynchronous
 * results are polled with waitFor, and JS events are looked up by name through event. The activity
 * launched in start receives the permission callbacks that requestPermission waits for.
 */
package com.tormevex.app.client.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.provider.Settings;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.tormevex.app.client.MainActivity;
import com.tormevex.app.client.TestApp;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioAndMediaTest.DeviceAudioRecord.class)
public class AudioAndMediaTest {
  /**
   * A device's mic: its minimum buffer holds whole frames, as devices' do (Robolectric's own gives
   * 22050 bytes for 44.1 kHz stereo, which AudioRecord refuses), and it records a steady signal.
   */
  @Implements(AudioRecord.class)
  public static class DeviceAudioRecord {
    /**
     * Returns 100 ms of 16-bit audio: for 44.1 kHz stereo, 2 * 2 * 4410 = 17640 bytes, a multiple
     * of the 4-byte frame.
     */
    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
      return channelCount * 2 * (sampleRate / 10);
    }

    @Implementation
    protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean blocking) {
      // Writes a non-silent, repeating pattern across the requested range, so encoders and level
      // meters get data that is not all zero.
      for (int i = offset; i < offset + size; i++) {
        data[i] = (byte) (i * 7);
      }
      try {
        // Paces each read like a real device, so a recording lasts long enough to emit progress
        // and reach a duration of at least one second.
        Thread.sleep(20);
      } catch (InterruptedException e) {
        // Restores the interrupt flag so a thread stopped during the sleep can still see that it
        // was interrupted.
        Thread.currentThread().interrupt();
      }
      // Reporting the full size tells AudioRecord that every requested byte was read.
      return size;
    }
  }

  private MainActivity activity;

  @Before
  public void start() {
    activity = TestApp.launch(null).get();
  }

  private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
    // Polls at most 100 times, 100 ms apart, which is about ten seconds, and returns as soon as
    // the condition holds.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      Thread.sleep(100);
    }
    // The final check turns a timeout into a test failure instead of a silent return.
    assertTrue(done.getAsBoolean());
  }

  private static ReactContext.JSEvent event(String name) {
    // Returns the first JS event with this name, or null if none has been sent yet.
    for (ReactContext.JSEvent event : TestApp.reactContext().getJSEvents()) {
      if (event.name.equals(name)) {
        return event;
      }
    }
    return null;
  }

  @Test
  public void recordOverMusicGivesProgressThenAnMp3() throws Exception {
    AudioManagerModule module = TestApp.module("AudioManagerModule");
    TestApp.Result started = new TestApp.Result();
    // startRecord settles on the recording thread, so the Result is polled instead of being read
    // right away.
    module.startRecord("", started);
    waitFor(() -> started.settled);
    assertEquals(0, started.value);
    waitFor(() -> event("onRecordProgress") != null);
    File mp3 = new File(RuntimeEnvironment.getApplication().getFilesDir(), "out.mp3");
    // stopRecord resolves 0, and the file path and duration come afterwards in the onRecordStop
    // event.
    assertEquals(0, TestApp.call(p -> module.stopRecord(mp3.getPath(), p)).value);
    waitFor(() -> event("onRecordStop") != null);
    ReadableMap stopped = (ReadableMap) event("onRecordStop").payload;
    assertEquals(mp3.getPath(), stopped.getString("exportUrl"));
    assertTrue(stopped.getInt("duration") >= 1);
    assertTrue(mp3.length() > 0);
    // Stopping again with no recording running resolves -1.
    assertEquals(-1, TestApp.call(p -> module.stopRecord(mp3.getPath(), p)).value);

    TestApp.Result noMusic = new TestApp.Result();
    module.startRecord("/sdcard/none.mp3", noMusic);
    waitFor(() -> noMusic.settled);
    // Music at a path that does not exist rejects with code "-1".
    assertEquals("-1", noMusic.code);
  }

  @Test
  public void amplitudesAreTheDecibelsOfEachLittleEndianFrame() throws Exception {
    File pcm = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.pcm");
    ByteBuffer samples = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
    // Six little-endian shorts form three stereo frames: (1000, -1000), (10, 10) and (0, 0).
    samples.putShort((short) 1000).putShort((short) -1000).putShort((short) 10).putShort((short) 10).putShort((short) 0).putShort((short) 0);
    Files.write(pcm.toPath(), samples.array());
    AudioManagerModule module = TestApp.module("AudioManagerModule");
    // The expected values are 20 * log10 of each frame's magnitude: 1000 gives 60, 10 gives 20,
    // and a silent frame gives 0 instead of negative infinity. The sign of -1000 does not change
    // its frame's value.
    assertEquals(Arrays.asList(60, 20, 0), TestApp.call(p -> module.getAmplitudes(pcm.getPath(), p)).value);
    // A file that cannot be read rejects with code "-1".
    assertEquals("-1", TestApp.call(p -> module.getAmplitudes(pcm.getPath() + ".missing", p)).code);
  }

  @Test
  public void shortRecordingGivesSecondsAndStopWithoutStartGivesMinusOne() {
    RecorderModule module = TestApp.module("RecorderModule");
    String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "short.aac").getPath();
    assertEquals(true, TestApp.call(p -> module.startRecording(path, p)).value);
    // A recording stopped at once resolves 0 whole seconds, and a second stop with nothing
    // recording resolves -1.
    assertEquals(0, TestApp.call(module::stopRecording).value);
    assertEquals(-1, TestApp.call(module::stopRecording).value);
  }

  @Test
  public void playbackIsPreparedStartedAndReportsCompletion() throws Exception {
    java.lang.reflect.Constructor<MediaPlayerHelper> fresh = MediaPlayerHelper.class.getDeclaredConstructor();
    fresh.setAccessible(true);
    // Replaces the singleton with a fresh instance so that player state left by another test
    // cannot affect this one.
    TestApp.reset(MediaPlayerHelper.class, "instance", fresh.newInstance());
    String url = "https://127.0.0.1/song.mp3";
    // Registers the URL with the shadow player as 1000 ms long with a 10 ms preparation delay, so
    // prepare and completion happen on the main looper.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 10));
    MediaModule module = TestApp.module("MediaModule");
    TestApp.Result played = new TestApp.Result();
    module.play(url, played);
    // 100 ms covers the 10 ms preparation, so the player has started by now.
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    assertTrue(MediaPlayerHelper.getInstance().player.isPlaying());
    // Two seconds pass the 1000 ms length, so completion fires and resolves the first play with
    // true.
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    assertEquals(true, played.value);

    TestApp.Result stopped = new TestApp.Result();
    module.play(url, stopped);
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    // A second play must still leave exactly one receiver for outgoing calls, so playing again
    // does not register a duplicate.
    assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)).size());
    assertEquals(0, TestApp.call(module::stop).value);
    assertTrue(!MediaPlayerHelper.getInstance().player.isPlaying());
  }

  @Test
  public void localMusicListsOnlyMusicFiles() throws Exception {
    File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "music");
    new File(folder, "sub").mkdirs();
    for (String name : new String[]{"a.mp3", "notes.txt", "sub/b.FLAC", "cover.jpg"}) {
      Files.write(new File(folder, name).toPath(), new byte[]{1});
    }
    LocalMusicModule module = TestApp.module("LocalMusicModule");
    ReadableArray found = (ReadableArray) TestApp.call(p -> module.scanMusic(folder.getPath(), p)).value;
    // Only a.mp3 and sub/b.FLAC are counted: the scan goes into subfolders, compares extensions
    // without regard to case, and skips the .txt and .jpg files.
    assertEquals(2, found.size());
    // A folder that does not exist resolves an empty array rather than rejecting.
    assertEquals(0, ((ReadableArray) TestApp.call(p -> module.scanMusic(folder.getPath() + "/none", p)).value).size());
  }

  @Test
  public void permissionsAndSettingsPages() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
    assertTrue(Arrays.asList(declared).containsAll(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
        Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.SYSTEM_ALERT_WINDOW,
        Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.PROCESS_OUTGOING_CALLS)));
    AndroidPermissionUtilsModule module = TestApp.module("AndroidPermissionUtilsModule");
    TestApp.Result granted = TestApp.call(p -> module.requestPermission(Manifest.permission.RECORD_AUDIO, p));
    // requestPermission stays pending until the activity's permission callback arrives with the
    // module's request code. A grant result of 0, PackageManager.PERMISSION_GRANTED, resolves
    // true.
    activity.onRequestPermissionsResult(12580, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
    assertEquals(true, granted.value);
    TestApp.Result denied = TestApp.call(p -> module.requestPermission(Manifest.permission.CAMERA, p));
    // A result of -1, PERMISSION_DENIED, resolves false.
    activity.onRequestPermissionsResult(12580, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
    assertEquals(false, denied.value);
    assertEquals(true, TestApp.call(module::checkRecordAudioPermission).value);

    module.openAppSettings();
    module.openOverlaySettings();
    module.openUnknownSourcesSettings();
    TestApp.idle();
    java.util.Set<String> actions = new java.util.HashSet<>();
    // Drains every activity started so far, because the order of the three settings pages does not
    // matter.
    for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
      actions.add(started.getAction());
    }
    assertTrue(actions.containsAll(Arrays.asList(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)));
  }
}
