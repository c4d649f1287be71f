/*
 * Checks that the host picks the newest downloaded JS bundle and that the app's full version
 * reflects it.
 */
package com.tormevex.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tormevex.app.client.update.BundleManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BundleLocationTest {

  @Test
  public void bundleFileIsTheNewestDownloadedVersion() throws Exception {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    MainReactNativeHost host = new MainReactNativeHost(app);
    // With nothing downloaded there is no bundle file and the version is the app's own.
    assertNull(host.getJSBundleFile());
    assertEquals("1.30.0(10248)", app.getFullVersion());

    File dir = new File(app.getFilesDir(), BundleManager.BUNDLE_DIR + "/1.30.0.10248");
    dir.mkdirs();
    for (String version : new String[]{"2", "11", "3"}) {
      new File(dir, version).createNewFile();
    }
    // Files are compared as numbers: of 2, 11 and 3 the host picks 11, where text order would pick
    // 3; 11 then replaces the last part of 1.30.0.
    assertEquals(new File(dir, "11").getAbsolutePath(), host.getJSBundleFile());
    assertEquals("1.30.11(10248)", app.getFullVersion());
  }
}
