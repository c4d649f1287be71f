/*
 * Builds small zip files in the app's cache directory and checks that a channel written into them
 * by ApkChannelWriter or GameUtilModule reads back through ChannelUtil or ApkChannelReader. A zip
 * can optionally have an APK signing block spliced in before its central directory. channelOf
 * points the application's sourceDir at a test file, so ChannelUtil reads that file as if it were
 * the installed APK. Each expected channel is the channel and version joined, then ";sign=", then
 * ChannelUtil.buildSign of the same pair.
 */
package com.tormevex.app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormevex.app.client.helper.ApkChannelWriter;
import com.tormevex.app.client.helper.ChannelUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

  /** A small APK: one entry, and with signed, a signing block holding one pair before the central directory. */
  static File apk(String name, boolean signed) throws Exception {
    ByteArrayOutputStream zip = new ByteArrayOutputStream();
    try (ZipOutputStream out = new ZipOutputStream(zip)) {
      out.putNextEntry(new ZipEntry("classes.dex"));
      out.write(new byte[]{1, 2, 3});
      out.closeEntry();
    }
    byte[] bytes = zip.toByteArray();
    if (signed) {
      ByteBuffer in = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
      // With no zip comment, the end-of-central-directory record is the last 22 bytes, and the int
      // at offset 16 in it is where the central directory starts.
      int eocd = bytes.length - 22;
      int cd = in.getInt(eocd + 16);
      // The block is 48 bytes: 8 for the leading size, 16 for one pair (8-byte length, 4-byte id,
      // 4-byte value), 8 for the trailing size and 16 for the magic.
      ByteBuffer block = ByteBuffer.allocate(8 + 16 + 8 + 16).order(ByteOrder.LITTLE_ENDIAN);
      // Both size fields hold 40, the block's length without the leading size field, and the
      // pair's length of 12 covers its id and its value.
      block.putLong(16 + 8 + 16).putLong(8 + 4).putInt(0x7109871a).putInt(0).putLong(16 + 8 + 16).put("APK Sig Block 42".getBytes());
      ByteBuffer out = ByteBuffer.allocate(bytes.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
      // The block goes between the entries and the central directory, so the central directory and
      // the end record both move 48 bytes later.
      out.put(bytes, 0, cd).put(block.array()).put(bytes, cd, bytes.length - cd);
      // The end record now starts at eocd + 48, so its central-directory offset at eocd + 48 + 16
      // is rewritten to cd + 48; the old value would point at the start of the signing block.
      out.putInt(eocd + block.capacity() + 16, cd + block.capacity());
      bytes = out.array();
    }
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    Files.write(file.toPath(), bytes);
    return file;
  }

  private static String channelOf(File apk) {
    Application app = RuntimeEnvironment.getApplication();
    app.getApplicationInfo().sourceDir = apk.getAbsolutePath();
    return ChannelUtil.getChannelInfo(app);
  }

  @Test
  public void channelWrittenIntoTheSigningBlockIsRead() throws Exception {
    File apk = apk("signed.apk", true);
    assertTrue(ApkChannelWriter.writeChannelToApk(apk, "c1", "v1"));
    assertEquals("c1v1;sign=" + ChannelUtil.buildSign("c1", "v1"), channelOf(apk));
  }

  @Test
  public void gameUtilWritesTheChannelIntoADownloadedGamesApk() throws Exception {
    TestApp.launch(null);
    File game = apk("game.apk", true);
    com.tormevex.app.client.helper.GameUtilModule module = TestApp.module("GameUtilModule");
    module.writeGameChannel(game.getPath(), "c3", "v3", "g1");
    assertEquals("c3v3;sign=" + ChannelUtil.buildSign("c3", "v3"), channel.apk.block.io.ApkChannelReader.read(game).getChannel());
  }

  @Test
  public void aGameFileThatIsNotAZipStaysAndTheChannelGoesToTheH5File() throws Exception {
    TestApp.launch(null);
    File game = new File(RuntimeEnvironment.getApplication().getCacheDir(), "game.bin");
    Files.write(game.toPath(), "not a zip".getBytes());
    com.tormevex.app.client.helper.GameUtilModule module = TestApp.module("GameUtilModule");
    module.writeGameChannel(game.getPath(), "c4", "v4", "g4");
    assertEquals("not a zip", new String(Files.readAllBytes(game.toPath())));
    // The non-zip file is left as it was, and the channel goes instead to vv/.h5.channel.g4 on
    // external storage, named after the game id.
    assertTrue(new File(Environment.getExternalStorageDirectory(), "vv/.h5.channel.g4").length() > 0);
  }

  @Test
  public void apkWithoutSigningBlockGetsTheChannelAsAnEntry() throws Exception {
    File apk = apk("unsigned.apk", false);
    // Before anything is written, an APK with no signing block has no channel and reads as the
    // empty string.
    assertEquals("", channelOf(apk));
    assertTrue(ApkChannelWriter.writeChannelToApk(apk, "c2", "v2"));
    assertEquals("c2v2;sign=" + ChannelUtil.buildSign("c2", "v2"), channelOf(apk));
  }
}
