/*
 * Starts the app through TestApp and checks what ConfModule reports to JS. It covers the module's
 * constants, where a JSON file in the app's external files directory overrides the built-in
 * defaults, and the debug switch. It also covers device identifiers, an H5 channel taken from the
 * clipboard, and the window's secure flag. TestApp.launch clears ConfModule's cached constants and
 * debug flag, so each test sees the configuration as a fresh start would read it. Promise-based
 * methods go through TestApp.call, which runs posted main-thread work before the result is
 * checked.
 */
package com.tormevex.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.WindowManager;

import com.facebook.react.bridge.ReadableMap;
import com.tormevex.app.client.logging.FileUtils;
import com.tormevex.app.client.modules.ConfModule;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfModuleTest {

  /**
   * The activity is only created so that launch runs to the end; the module is then looked up by
   * its JS name.
   */
  private static ConfModule launch() {
    MainActivity activity = TestApp.launch(null).get();
    return TestApp.module("ConfModule");
  }

  @Test
  public void constantsComeFromTheAppAndTheConfigFileOverridesThem() throws Exception {
    File conf = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "com.tormevex.app.client.conf.txt");
    // The file overrides APP_ID, turns the debug switch on through IS_DEBUG, and gives SDKINIT,
    // which comes back as a String array.
    FileUtils.writeString(conf, "{\"APP_ID\":\"42\",\"IS_DEBUG\":true,\"SDKINIT\":[\"http://127.0.0.1/a\"]}", false);
    Map<String, Object> constants = launch().getConstants();
    assertEquals("42", constants.get("APP_ID"));
    // Keys the file does not name keep their defaults: APP_KEY, an empty CHANNEL, a change flag of
    // 0 and X86 false.
    assertEquals("YOUR_APP_KEY", constants.get("APP_KEY"));
    assertEquals("", constants.get("CHANNEL"));
    assertEquals(0, constants.get("CHANNEL_CHANGE_FLAG"));
    assertEquals(false, constants.get("X86"));
    assertEquals("http://127.0.0.1/a", ((String[]) constants.get("SDKINIT"))[0]);
    assertTrue(ConfModule.isDebug(RuntimeEnvironment.getApplication()));
    // The delete also asserts that the file was at the path the module read it from.
    assertTrue(conf.delete());
  }

  @Test
  public void withoutConfigFileDefaultsStayAndDebugIsOff() throws Exception {
    // A file of that name on shared storage, which any app may write, is not the app's config.
    File shared = new File(Environment.getExternalStorageDirectory(), "com.tormevex.app.client.conf.txt");
    FileUtils.writeString(shared, "{\"APP_ID\":\"42\",\"IS_DEBUG\":true}", false);
    Map<String, Object> constants = launch().getConstants();
    assertEquals("YOUR_APP_ID", constants.get("APP_ID"));
    // Without a config file in the app's own directory, SERVER_ID keeps its default of 1002.
    assertEquals(1002, constants.get("SERVER_ID"));
    assertFalse(ConfModule.isDebug(RuntimeEnvironment.getApplication()));
  }

  @Test
  public void deviceIdsAndMarks() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("861234567890123");
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
    ConfModule module = launch();

    // Two calls return the same id, and the id is stored in .vv.device in the app's files
    // directory.
    Object first = TestApp.call(module::getDeviceId).value;
    assertNotNull(first);
    assertEquals(first, TestApp.call(module::getDeviceId).value);
    assertTrue(new File(app.getFilesDir(), ".vv.device").exists());
    // The IMEI is read from the telephony service with the READ_PHONE_STATE permission granted
    // above, and the unique id is the ANDROID_ID set above.
    assertEquals("861234567890123", TestApp.call(module::getIMEIValue).value);
    assertEquals("a1b2", TestApp.call(module::getUniqueIdValue).value);
    // Under this test setup both of these ids are rejected with code "-1".
    assertEquals("-1", TestApp.call(module::getShuzilmDeviceId).code);
    assertEquals("-1", TestApp.call(module::getSmAntiFraudDeviceId).code);

    // Under Robolectric the emulator check sets the Emu constant to false.
    module.setIsEmu();
    assertEquals(false, module.getConstants().get("Emu"));
  }

  @Test
  public void h5ChannelFromClipboardIsReadOnceAndOtherContentGivesEmptyStrings() {
    ConfModule module = launch();
    ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    String json = "{\"scId\":\"s9\",\"gameId\":\"g3\"}";
    // The clipboard holds the JSON encoded as Base64 without line breaks.
    clipboard.setPrimaryClip(ClipData.newPlainText(null, Base64.encodeToString(json.getBytes(), Base64.NO_WRAP)));
    ReadableMap info = (ReadableMap) TestApp.call(module::getCopyH5ChannelInfo).value;
    assertEquals("s9", info.getString("scId"));
    // The JSON's gameId is returned under the key appId.
    assertEquals("g3", info.getString("appId"));
    // Reading the channel empties the clipboard, so the same content cannot be read a second time.
    assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    clipboard.setPrimaryClip(ClipData.newPlainText(null, "not base64 json"));
    info = (ReadableMap) TestApp.call(module::getCopyH5ChannelInfo).value;
    // Text that does not decode to that JSON resolves with empty strings rather than a rejection.
    assertEquals("", info.getString("scId"));
    assertEquals("", info.getString("appId"));
  }

  @Test
  public void screenShotSwitchSetsTheWindowsSecureFlag() {
    ConfModule module = launch();
    module.canScreenShotSwitch(false);
    // The window change is posted to the main looper, which is run here before the flags are read.
    TestApp.idle();
    int flags = TestApp.reactContext().getCurrentActivity().getWindow().getAttributes().flags;
    assertTrue((flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    module.canScreenShotSwitch(true);
    TestApp.idle();
    flags = TestApp.reactContext().getCurrentActivity().getWindow().getAttributes().flags;
    assertEquals(0, flags & WindowManager.LayoutParams.FLAG_SECURE);
  }
}
