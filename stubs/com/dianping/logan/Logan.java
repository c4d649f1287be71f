// Stand-in for the Logan log SDK (working): lines are appended to a day's log file in the app's files dir;
// s() uploads a day's file to a server and calls back with the HTTP status.
package com.dianping.logan;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logan {
  private static File dir;
  private static Writer writer;
  private static String writerDay;

  public static synchronized void init(Context context) {
    f();
    writer = null;
    dir = new File(context.getFilesDir(), "logan");
    dir.mkdirs();
  }

  static File fileOf(String day) {
    return new File(dir, day + ".log");
  }

  static String today() {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
  }

  /** Appends one line of the given type; before init there is nowhere to write. */
  public static synchronized void w(String log, int type) {
    if (dir == null) {
      return;
    }
    try {
      String day = today();
      if (writer == null || !day.equals(writerDay)) {
        if (writer != null) {
          writer.close();
        }
        writer = new FileWriter(fileOf(day), true);
        writerDay = day;
      }
      writer.write(System.currentTimeMillis() + "\t" + type + "\t" + log + "\n");
    } catch (IOException e) {
      writer = null;
    }
  }

  /** Flushes what was written to the file. */
  public static synchronized void f() {
    try {
      if (writer != null) {
        writer.flush();
      }
    } catch (IOException e) {
      writer = null;
    }
  }

  /** POSTs the day's log file ("yyyy-MM-dd") to url, with the app's details as headers; -1 when there is no file or no answer. */
  public static void s(final String url, final String date, final String appId, final String unionId, final String deviceId,
                       final String buildVersion, final String appVersion, final p callback) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        File file;
        synchronized (Logan.class) {
          file = dir == null ? null : fileOf(date);
        }
        if (file == null || !file.exists()) {
          callback.a(-1, null);
          return;
        }
        try {
          HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
          connection.setDoOutput(true);
          connection.setRequestMethod("POST");
          connection.setRequestProperty("Content-Type", "text/plain");
          connection.setRequestProperty("fileDate", date);
          connection.setRequestProperty("appId", appId);
          connection.setRequestProperty("unionId", unionId);
          connection.setRequestProperty("deviceId", deviceId);
          connection.setRequestProperty("buildVersion", buildVersion);
          connection.setRequestProperty("appVersion", appVersion);
          try (OutputStream out = connection.getOutputStream()) {
            out.write(Files.readAllBytes(file.toPath()));
          }
          int status = connection.getResponseCode();
          byte[] body = null;
          try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            body = in == null ? null : readAll(in);
          }
          callback.a(status, body);
        } catch (IOException e) {
          callback.a(-1, null);
        }
      }
    }).start();
  }

  private static byte[] readAll(InputStream in) throws IOException {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    byte[] chunk = new byte[4096];
    for (int n; (n = in.read(chunk)) > 0; ) {
      out.write(chunk, 0, n);
    }
    return out.toByteArray();
  }
}
