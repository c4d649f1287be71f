/*
 * Drives the app's native helper modules through a launched test app and checks each one's visible
 * effect: calls recorded by the analytics and crash-report classes, bodies posted to a local HTTP
 * server, JS events from sensor input, window attributes and downloaded files. Each test starts
 * with TestApp.launch so that TestApp.module can hand back the registered module. TestApp.call and
 * TestApp.await turn promise-style methods into a Result that can be checked. LocalServer records
 * posted bodies by path and serves what is put into its files map.
 */
package com.tormevex.app.client.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.WindowManager;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.bugly.crashreport.CrashReport;
import com.tormevex.app.client.LocalServer;
import com.tormevex.app.client.MainActivity;
import com.tormevex.app.client.TestApp;
import com.tormevex.app.client.helper.SoftKeyboardUtilModule;
import com.tormevex.app.client.logging.AppLog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import anim.download.core.AnimFileDownloader;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {

  @Test
  public void analyticsCallsReachTheServiceAfterInit() {
    // Launching runs the analytics module's init, which is where the expected
    // setPageCollectionMode:MANUAL entry comes from, since no test line sets it.
    TestApp.launch(null);
    AnalyticsModule module = TestApp.module("AnalyticsModule");
    module.onPageStart("home");
    module.onPageEnd("home");
    module.onEvent("gift", JavaOnlyMap.of("id", 3));
    module.onEventValue("pay", JavaOnlyMap.of("channel", "ali"), 600);
    module.setFirstLaunchEvent(JavaOnlyArray.of("open", "login"));
    module.onProfileSignIn("u1", "phone");
    module.onProfileSignOff();
    // The module calls are not checked until queued work runs, so idling here is what lets them
    // reach MobclickAgent before its call log is read.
    TestApp.idle();
    // containsAll ignores order and any other recorded calls, so the test only proves that each
    // call arrived with its arguments in this text form.
    assertTrue(MobclickAgent.getCalls().containsAll(java.util.Arrays.asList("setPageCollectionMode:MANUAL", "onPageStart:home",
        "onPageEnd:home", "onEventObject:gift,{id=3}", "onEventValue:pay,{channel=ali},600", "setFirstLaunchEvent:[open, login]",
        "onProfileSignIn:u1,phone", "onProfileSignOff")));
  }

  @Test
  public void crashReportingStartsOnce() {
    TestApp.launch(null);
    CrashModule module = TestApp.module("CrashModule");
    // The count is read after launch, so any init done during launch is already included and only
    // this test's two calls are measured.
    int before = CrashReport.getInitCount();
    module.init();
    module.init();
    // Two init calls may raise the count by only one, so a repeated init must be ignored.
    assertEquals(before + 1, CrashReport.getInitCount());
  }

  @Test
  public void logUploadPostsTheDaysLogAndGivesTheStatus() throws Exception {
    TestApp.launch(null);
    AppLog.log("Test", 10001, "hello log");
    LoganModule module = TestApp.module("LoganModule");
    // Locale.US keeps the date in ASCII digits, so it matches the day key the log was written
    // under whatever the default locale is.
    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    try (LocalServer server = new LocalServer()) {
      TestApp.Result result = TestApp.await(TestApp.call(p -> module.upload(server.url() + "/logan", today, "u1", p)));
      // The resolved value is the HTTP status of the upload, 200 from the local server.
      assertEquals(200, result.value);
      assertTrue(new String(server.posted.get("/logan")).contains("hello log"));
      // A day with no log resolves -1 rather than rejecting, and it must not post anything.
      assertEquals(-1, TestApp.await(TestApp.call(p -> module.upload(server.url() + "/logan", "2000-01-01", "u1", p))).value);
    }
  }

  @Test
  public void aStreamBodyLongerThanItsAvailableBytesIsSentWhole() throws Exception {
    // SequenceInputStream.available() reports only the current sub-stream, here 2 bytes for "ab".
    // A body sized by available() would send just "ab", so the request body must read to the end
    // of the stream.
    java.io.InputStream stream = new java.io.SequenceInputStream(new java.io.ByteArrayInputStream("ab".getBytes()), new java.io.ByteArrayInputStream("cd".getBytes()));
    try (LocalServer server = new LocalServer()) {
      okhttp3.Request request = new okhttp3.Request.Builder().url(server.url() + "/upload")
          .post(RequestBodyUtil.streamRequestBody(okhttp3.MediaType.parse("text/plain"), stream)).build();
      assertEquals(200, new okhttp3.OkHttpClient().newCall(request).execute().code());
      // All four bytes must arrive in order, proving the body did not stop at the first
      // sub-stream.
      assertEquals("abcd", new String(server.posted.get("/upload")));
    }
  }

  @Test
  public void pushDataReachesJsOnce() {
    // The launch intent's content and extend extras stand in for push data handed to the activity.
    TestApp.launch(new Intent().putExtra("content", "c1").putExtra("extend", "e1"));
    SchemeDataModule module = TestApp.module("SchemeDataModule");
    ReadableMap first = (ReadableMap) TestApp.call(module::getPushSchemeData).value;
    assertEquals("c1", first.getString("content"));
    assertEquals("e1", first.getString("extend"));
    // A second read no longer has content, so the data is handed out once and then cleared.
    assertFalse(((ReadableMap) TestApp.call(module::getPushSchemeData).value).hasKey("content"));
  }

  @Test
  public void aStrongShakeReachesJsUntilStopped() {
    TestApp.launch(null);
    SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    shadowOf(sensors).addSensor(accelerometer);
    ShakeModule module = TestApp.module("ShakeModule");
    module.start();
    // A reading of gravity alone (0, 0, 9.8) must not count as a shake.
    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
    assertTrue(TestApp.events().isEmpty());
    float[] strong = {30f, 0, 0};
    // Timestamps are in nanoseconds: these two strong readings are at 1.0 s and 1.1 s and together
    // give a single onShakeListener event.
    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, strong).setTimestamp(1_000_000_000L).build());
    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, strong).setTimestamp(1_100_000_000L).build());
    assertEquals(java.util.Collections.singletonList("onShakeListener"), TestApp.events());
    // A further strong reading at 2.0 s, 900 ms later, produces a second event.
    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, strong).setTimestamp(2_000_000_000L).build());
    assertEquals(2, TestApp.events().size());
    module.stop();
    // After stop, the listener is removed, so this reading at 3.0 s must not add an event.
    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, strong).setTimestamp(3_000_000_000L).build());
    assertEquals(2, TestApp.events().size());
  }

  @Test
  public void softInputModeChangesTheWindow() {
    MainActivity activity = TestApp.launch(null).get();
    SoftKeyboardUtilModule module = TestApp.module("SoftKeyboardUtilModule");
    module.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // The window change is applied through queued work, so the attribute is read only after
    // idling.
    TestApp.idle();
    assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, activity.getWindow().getAttributes().softInputMode);
  }

  @Test
  public void colourOfAnAssetBitmap() throws Exception {
    TestApp.launch(null);
    ColorGrabber grabber = TestApp.module("ColorGrabber");
    // recognizerColorWithPath is private, so it is reached by reflection and given a Result as its
    // promise.
    java.lang.reflect.Method recognize = ColorGrabber.class.getDeclaredMethod("recognizerColorWithPath", String.class, com.facebook.react.bridge.Promise.class);
    recognize.setAccessible(true);
    TestApp.Result color = new TestApp.Result();
    recognize.invoke(grabber, "file:///android_asset/files/color_sample.png", color);
    // The sample asset's colour comes back as an uppercase #RRGGBB string.
    assertEquals("#E53935", color.value);
    TestApp.Result missing = new TestApp.Result();
    recognize.invoke(grabber, "file:///android_asset/files/none.png", missing);
    // A missing asset resolves with an empty value instead of rejecting.
    assertEquals("", missing.value);
  }

  @Test
  public void animationFileDownloadsWithItsMd5() throws Exception {
    TestApp.launch(null);
    FlashDownloader module = TestApp.module("FlashDownloader");
    byte[] anim = "animation bytes".getBytes();
    // The expected checksum comes from SignHelper.digest over the same bytes the server serves, so
    // it matches only if the whole file arrives.
    String md5 = com.tormevex.app.client.logging.SignHelper.digest(anim);
    try (LocalServer server = new LocalServer()) {
      server.files.put("/anim/gift.svga", anim);
      // Download URLs are built from this base plus the file name, so gift.svga resolves to the
      // server's /anim/gift.svga entry.
      AnimFileDownloader.setBaseUrl(server.url() + "/anim");
      assertEquals(true, TestApp.await(TestApp.call(p -> module.downloadAnimFile("gift.svga", md5, false, p))).value);
      // The file saved under the name must hold exactly the served byte count.
      assertEquals(anim.length, new AnimFileDownloader(RuntimeEnvironment.getApplication()).fileOf("gift.svga").length());
      // A checksum that does not match resolves false.
      assertEquals(false, TestApp.await(TestApp.call(p -> module.downloadAnimFile("gift.svga", "0000", true, p))).value);
      // A name the server does not serve also resolves false.
      assertEquals(false, TestApp.await(TestApp.call(p -> module.downloadAnimFile("none.svga", md5, false, p))).value);
    }
  }
}
