// Stand-in for the animation file downloader (working): downloads an animation file by name from the
// base URL (a setting) into the files dir, checks its md5, and reports progress and the result.
package anim.download.core;

import android.content.Context;

import g.n.a.k_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;

/**
 * Each download runs on a new thread and answers through the one callback: true at once when a
 * matching file is kept, fractions while bytes arrive (only if the length is known), then true or
 * false. The data goes to a .tmp file that replaces the old one only when its md5 matches. Any
 * exception gives false.
 */
public class AnimFileDownloader {
  private static String baseUrl = "";
  private final File dir;

  public AnimFileDownloader(Context context) {
    dir = new File(context.getFilesDir(), "anim");
  }

  public static void setBaseUrl(String url) {
    baseUrl = url.endsWith("/") ? url : url + "/";
  }

  public File fileOf(String filename) {
    return new File(dir, filename);
  }

  /** A file already there with the right md5 is kept unless update is asked for. */
  public void download(final String filename, final String md5, final Boolean update, final k_2.a_2 callback) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        File file = fileOf(filename);
        if (file.exists() && !Boolean.TRUE.equals(update) && md5.equalsIgnoreCase(md5Of(file))) {
          callback.a(true);
          return;
        }
        dir.mkdirs();
        File tmp = new File(dir, filename + ".tmp");
        try {
          HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + filename).openConnection();
          long total = connection.getContentLengthLong();
          long done = 0;
          try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
              out.write(chunk, 0, n);
              done += n;
              if (total > 0) {
                callback.a((float) done / total);
              }
            }
          }
          boolean ok = md5.equalsIgnoreCase(md5Of(tmp)) && (!file.exists() || file.delete()) && tmp.renameTo(file);
          tmp.delete();
          callback.a(ok);
        } catch (Exception e) {
          tmp.delete();
          callback.a(false);
        }
      }
    }).start();
  }

  private static String md5Of(File file) {
    try {
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
        hex.append(String.format("%02x", b & 0xFF));
      }
      return hex.toString();
    } catch (Exception e) {
      return "";
    }
  }
}
