/*
 * Applies bsdiff patches through HelperModule as JS would and checks the outcome: a patch whose
 * md5 matches becomes the bundle that the host and the React instance load, a mismatch is refused,
 * and clearing old bundles removes a stray version while keeping the current ones.
 */
package com.tormevex.app.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tormevex.app.client.helper.HelperModule;
import com.tormevex.app.client.logging.FileUtils;
import com.tormevex.app.client.logging.SignHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.sigpipe.jbsdiff.Diff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BundleUpdateTest {

  /** A patch zip as the update server makes it: the bsdiff patch, the new bundle's md5, its version. */
  private static File patchZip(String name, byte[] base, byte[] next, String md5, String version) throws Exception {
    ByteArrayOutputStream patch = new ByteArrayOutputStream();
    Diff.diff(base, next, patch);
    File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      // Entry order is patch, md5, version; a null value marks the patch entry, which gets the
      // diff bytes.
      String[][] entries = {{"patch.jsbundle", null}, {"main.md5", md5}, {"version", "{\"subVersion\":\"" + version + "\"}"}};
      for (String[] entry : entries) {
        out.putNextEntry(new ZipEntry(entry[0]));
        out.write(entry[1] == null ? patch.toByteArray() : entry[1].getBytes());
        out.closeEntry();
      }
    }
    return zip;
  }

  @Test
  public void patchFromJsBecomesTheBundleAndClearingKeepsTheCurrentOne() throws Exception {
    TestApp.launch(null);
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    HelperModule module = TestApp.module("HelperModule");
    byte[] base = FileUtils.readBytes(app.getAssets().open("main.jsbundle"));
    byte[] v1 = "console.log('bundle 1');".getBytes();
    File zip = patchZip("p1.zip", base, v1, SignHelper.digest(v1), "1");
    // 0 means success; the new bundle is a file named for sub-version 1.
    assertEquals(0, TestApp.call(p -> module.applyPatch(zip.getPath(), p)).value);
    String bundle = new MainReactNativeHost(app).getJSBundleFile();
    assertTrue(bundle.endsWith("/1"));
    assertArrayEquals(v1, Files.readAllBytes(new File(bundle).toPath()));
    // The patch zip is deleted once applied.
    assertFalse(zip.exists());
    // Restarting the app and activity must make React load the patched bundle, not the built-in
    // asset.
    app.onCreate();
    Robolectric.buildActivity(MainActivity.class).setup();
    assertEquals(bundle, app.getReactGateway().getReactInstanceManager().getJSBundleFile());

    byte[] v2 = "console.log('bundle 2');".getBytes();
    // This patch carries v1's md5 instead of v2's, so the patched output cannot match it and the
    // call returns -12.
    File wrong = patchZip("p2.zip", v1, v2, SignHelper.digest(v1), "2");
    assertEquals(-12, TestApp.call(p -> module.applyPatch(wrong.getPath(), p)).value);
    // The same patch with the right md5 succeeds, adding version 2 beside 1.
    File again = patchZip("p3.zip", v1, v2, SignHelper.digest(v2), "2");
    assertEquals(0, TestApp.call(p -> module.applyPatch(again.getPath(), p)).value);
    File dir = new File(bundle).getParentFile();
    new File(dir, "0").createNewFile();
    // With a stray version 0 added, clearOldBundles(1) reports one file removed: 0 goes while 1
    // and 2 stay.
    assertEquals(1, TestApp.call(p -> module.clearOldBundles(1, p)).value);
    assertTrue(new File(dir, "1").exists());
    assertTrue(new File(dir, "2").exists());
    assertFalse(new File(dir, "0").exists());
  }
}
