/*
 * Works out an app's channel and a persistent device id, and stamps channel data into downloaded
 * game APKs. getChannelInfo reads "k=v;k=v;k=v" text from the installed APK, checks its signature
 * and records the outcome in channelMismatch. When no usable package channel exists, it falls back
 * to H5 channel JSON taken from preferences, a file under external storage, or the clipboard.
 * writeGameChannel is the write side: it delegates to ApkChannelWriter and falls back to the same
 * H5 file when the write fails. getDeviceId keeps internal and external copies of one id in step.
 */
package com.tormevex.app.client.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.dianping.logan.Logan;
import com.tormevex.app.client.logging.AppLog;
import com.tormevex.app.client.logging.ChannelChecker;
import com.tormevex.app.client.logging.FileUtils;
import com.tormevex.app.client.logging.SignHelper;
import com.tormevex.app.client.modules.AndroidUtilsModule;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

import channel.apk.block.io.ApkChannelInfo;
import channel.apk.block.io.ApkChannelReader;

public class ChannelUtil {
    public static final String TAG = "";
    /**
     * Shared state written only by getChannelInfo and read through getChannelMismatch. It stays
     * false until getChannelInfo has parsed a package channel.
     */
    private static boolean channelMismatch = false;

    private static final String H5_CHANNEL_INFO_KEY = "KEY_H5_CHANNEL_INFO";

    /**
     * Prefers the channel stored in the APK signing block. Only when the reader returns null does
     * it fall back to a zip entry name, which can yield an empty string.
     */
    private static String readPackageChannel(File file) {
        //优先尝试读取apk中的渠道信息
        ApkChannelInfo apkChannelInfo = ApkChannelReader.read(file);
        if (apkChannelInfo != null) {
            return apkChannelInfo.getChannel();
        }

        //尝试老方式从zip条目读取渠道信息
        String zipRootDir = getZipRootDir(file.getAbsolutePath());
        return zipRootDir;
    }

    private static boolean isOfficialChannel(String gameId, String channel) {
        boolean isOfficial = "".equalsIgnoreCase(channel) || "".equalsIgnoreCase(gameId);
        AppLog.info(TAG, "isOfficalChannel:" + isOfficial);
        return isOfficial;
    }

    /**
     * Sources are tried in order, and the first non-empty one wins: shared preferences, then the
     * per-game file in the channel directory, then the clipboard. Any exception is swallowed, and
     * the method returns whatever channel held at that point, possibly null.
     */
    private static String readH5ChannelInfo(Context context) {
        String channel = null;
        try {
            String gameId = AndroidUtilsModule.getAppId(context);
            channel = PreferenceManager.getDefaultSharedPreferences(context).getString(H5_CHANNEL_INFO_KEY, null);
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            // This path must match getH5ChannelFile and saveH5ChannelInfo, which build the same
            // name separately.
            File devFile = new File(getChannelDir(), ".h5.channel." + gameId);
            if (devFile.exists()) {
                channel = FileUtils.readString(devFile, "utf-8");
            }

            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }

            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager.hasPrimaryClip()) {
                String text = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                AppLog.debug(TAG, "" + text);
                // The clipboard text is expected to be Base64 of a JSON object. Non-Base64 text, a
                // missing key or a clip with no text throws and lands in the empty catch,
                // returning null.
                String s = new String(Base64.decode(text, Base64.NO_WRAP));
                AppLog.debug(TAG, "decode后:" + s);
                if (TextUtils.isEmpty(s)) {
                    return channel;
                }
                JSONObject jsonObject = new JSONObject(s);
                String gameId1 = jsonObject.getString("gameId");
                String gameChannel = jsonObject.getString("");
                String version = jsonObject.getString("");
                AppLog.debug(TAG, "" + gameId1);
                AppLog.debug(TAG, "" + gameChannel);
                AppLog.debug(TAG, "" + version);
                // Rejects clip data for another game or with an empty channel or version, so one
                // game's clipboard entry is not taken by another.
                if (TextUtils.isEmpty(gameId1) || !gameId1.equals(gameId) || TextUtils.isEmpty(gameChannel) || TextUtils.isEmpty(version)) {
                    return channel;
                }

                // Adds the signature and resVersion before saving. This makes the stored JSON
                // differ from what was on the clipboard.
                jsonObject.put("sign", buildSign(gameChannel, version));
                jsonObject.put("resVersion", 2);
                channel = jsonObject.toString();
                saveH5ChannelInfo(context, channel);
                // Clears the clipboard only after the info has been saved, so the data is read
                // once per app.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
            }
        } catch (Exception e) {

        }
        return channel;
    }

    /**
     * Hashes the concatenated device build properties with the serial. A missing, empty or
     * "unknown" serial, or any reflection failure, yields a fresh random UUID instead, so the
     * result is stable only through the files getDeviceId keeps.
     */
    private static String buildDeviceId() {
        String m_szDevIDShort = "35" +

                Build.BOARD + Build.BRAND +

                Build.DEVICE + Build.DISPLAY +

                Build.HOST + Build.ID +

                Build.MANUFACTURER + Build.MODEL +

                Build.PRODUCT + Build.TAGS +

                Build.TYPE + Build.USER;

        String serial = null;

        try {

            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            AppLog.info(TAG, "serial:" + serial);
            if (serial == null || serial.length() == 0 || serial.equalsIgnoreCase("unknown") || serial.equalsIgnoreCase("")) {
                return UUID.randomUUID().toString();

            }
            return digestHex(m_szDevIDShort + serial);
        } catch (Exception e) {
            return UUID.randomUUID().toString();
        }

    }

    /**
     * Returns 1 when getChannelInfo found a package channel whose signature part was absent or did
     * not match, otherwise 0.
     */
    public static int getChannelMismatch() {
        return channelMismatch ? 1 : 0;
    }

    /**
     * Takes the first matching entry name and closes the zip in finally even if reading fails.
     */
    private static String getZipRootDir(String apkPath) {
        ZipFile zip = null;
        String rootDir = "";
        try {
            zip = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (name.startsWith("")) {
                    rootDir = name;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Drops the first path segment. For example, "dir/abc" splits into two parts and returns
        // "abc". "dir/" splits into one part, because split drops trailing empty strings, and
        // returns "".
        String[] split = rootDir.split("/");
        if (split == null || split.length < 2) {
            return "";
        }
        return rootDir.substring(split[0].length() + 1);
    }

    /**
     * Parses the package channel by position, not by key name. For
     * "gameId=7;channel=abc;sign=XYZ", this gives gameId "7", channel "abc" and sign "XYZ". A part
     * without "=" throws, which is caught and leaves the remaining fields null.
     */
    public static String getChannelInfo(Context context) {
        String gameId = null;
        String gameChannel = null;
        String channelInfo;
        //优先读取apk文件渠道信息
        ApplicationInfo appinfo = context.getApplicationInfo();
        String source = appinfo.sourceDir;
        channelInfo = readPackageChannel(new File(source));
        Log.d(TAG, "package channel info: " + channelInfo);

        try {
            if (!TextUtils.isEmpty(channelInfo)) {
                String[] strings = channelInfo.split(";");
                gameId = strings[0].split("=")[1];
                gameChannel = strings[1].split("=")[1];
                try {
                    //校验签名
                    if (strings.length >= 3) {
                        String sign = strings[2].split("=")[1];
                        String s = buildSign(gameId, gameChannel);
                        boolean empty = TextUtils.isEmpty(sign);
                        // An empty sign counts as a match. Only a non-empty sign that differs
                        // case-insensitively from buildSign(gameId, gameChannel) marks a mismatch.
                        channelMismatch = !(empty || s.equalsIgnoreCase(sign));
                    } else {
                        // Two parts, with no signature part at all, counts as a mismatch.
                        channelMismatch = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // H5 info is consulted only when the package channel is incomplete or official. It
            // replaces channelInfo only if its gameId equals this app's id; otherwise the package
            // value, possibly null or empty, is returned.
            if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(gameChannel) || isOfficialChannel(gameId, gameChannel)) {
                //读取H5游戏渠道信息
                String h5ChannelInfo = readH5ChannelInfo(context);
                AppLog.debug(TAG, "H5 market:" + h5ChannelInfo);
                if (!TextUtils.isEmpty(h5ChannelInfo)) {
                    JSONObject jsonObject = new JSONObject(h5ChannelInfo);
                    String appId = AndroidUtilsModule.getAppId(context);
                    String h5GameId = jsonObject.getString("gameId");

                    if (!TextUtils.isEmpty(h5GameId) && h5GameId.equals(appId)) {
                        //到这里说明是对应游戏的h5渠道信息
                        channelInfo = "" + jsonObject.getString("") + ""
                                + jsonObject.getString("");
                        AppLog.debug(TAG, "H5 channelInfo:" + channelInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return channelInfo;
    }

    /**
     * Both directory helpers create their directories on demand and ignore the mkdirs result.
     * Callers must handle a directory that could not be made.
     */
    private static File getChannelDir() {
        File file = new File(getVvDir(), "");
        if (!file.exists()) file.mkdirs();
        return file;
    }

    private static File getH5ChannelFile(String gameId) {
        return new File(getChannelDir(), ".h5.channel." + gameId);
    }

    private static File getVvDir() {
        String path = Environment.getExternalStorageDirectory() + File.separator + "vv";
        File file = new File(path);
        if (!file.exists()) file.mkdirs();
        return file;
    }

    /**
     * Returns early when the channel counts as official or the APK already carries a channel, so
     * existing channel data is never overwritten. Errors are logged, not thrown.
     */
    public static void writeGameChannel(String apkPath, String gameChannel, String version, String gameId) {
        try {
            AppLog.info(TAG, "写入游戏包渠道号 gameId:" + gameId + "" + gameChannel + "" + version);
            if (isOfficialChannel(gameChannel, version)) {
                return;
            }
            File apkFile = new File(apkPath);
            String oldChannel = readPackageChannel(apkFile);
            AppLog.info(TAG, "" + oldChannel);
            if (!TextUtils.isEmpty(oldChannel)) {
                return;//已经有游戏渠道信息，不需要补充
            }
            boolean writeSuccess = ApkChannelWriter.writeChannelToApk(apkFile, gameChannel, version);
            AppLog.info(TAG, "" + writeSuccess);
            //写入apk失败时，把渠道信息写入H5渠道信息文件
            if (!writeSuccess) {
                File file = getH5ChannelFile(gameId);
                // The H5 file is written only when absent, so an earlier record for this game is
                // kept.
                if (!file.exists()) {
                    file.createNewFile();
                    String s = new JSONObject().put("", gameChannel)
                            .put("", version)
                            .put("gameId", gameId).toString();
                    FileUtils.writeString(file, s, false);
                    AppLog.info(TAG, "没有H5渠道信息,将信息写入");
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Externally stored ids win. If the internal copy differs, it is rewritten from the external
     * one; an id found only internally is copied outward. A new id is generated only when both
     * copies are empty, then written to both.
     */
    public static String getDeviceId(Context context) {
        //内部和外部存储各保存一份deviceId
        File internal = new File(context.getFilesDir(), ".vv.device");
        File external = new File(getChannelDir(), ".vv.device");

        String deviceId;
        String internalId = readFileIfExists(internal);
        AppLog.info(TAG, "" + internalId);
        Logan.w("" + internalId, 10003);
        String externalId = readFileIfExists(external);
        AppLog.info(TAG, "" + externalId);
        Logan.w("" + externalId, 10003);

        if (!TextUtils.isEmpty(externalId)) {

            if (!TextUtils.equals(externalId, internalId)) {
                writeChannelFile(internal, externalId);
            }

            return externalId;
        }

        if (!TextUtils.isEmpty(internalId)) {

            if (TextUtils.isEmpty(externalId)) {
                writeChannelFile(external, internalId);
            }

            return internalId;
        }
        deviceId = buildDeviceId();
        // Appends a suffix to the new id when ChannelChecker.check passes, before the id is
        // persisted.
        if (ChannelChecker.check(context)) {
            deviceId += "";
        }

        writeChannelFile(external, deviceId);
        writeChannelFile(internal, deviceId);
        AppLog.info(TAG, "" + deviceId);
        Logan.w("" + deviceId, 10003);
        return deviceId;
    }

    /**
     * Returns null both for a missing file and for a read error, so callers treat the two alike.
     */
    private static String readFileIfExists(File file) {
        try {
            if (file.exists()) {
                return FileUtils.readString(file, "utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void saveH5ChannelInfo(Context context, String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }

        try {
            // Preferences always get the newest value, and apply() stores it asynchronously. The
            // file is written only when absent, so readers that check preferences first see the
            // newer data.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(H5_CHANNEL_INFO_KEY, s).apply();
            String appId = AndroidUtilsModule.getAppId(context);
            File devFile = new File(getChannelDir(), ".h5.channel." + appId);
            if (!devFile.exists()) {
                devFile.createNewFile();
                FileUtils.writeString(devFile, s, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the file if needed, then overwrites it; it gives up silently if the file cannot be
     * created.
     */
    private static void writeChannelFile(File file, String channel) {
        try {
            if (!(file.exists() || file.createNewFile())) {
                return;
            }
            FileUtils.writeString(file, channel, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" for empty input, and also when the digest algorithm is unavailable, because the
     * exception is thrown before any hex is built.
     */
    public static String digestHex(String s) {
        if (TextUtils.isEmpty(s)) return "";

        String value = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");

            byte[] bytes = messageDigest.digest(s.getBytes());//对字节序列进行处理，结果是得到一个字节数组。
            for (byte b : bytes) {

                // Masking with 0xFF turns a signed byte into 0–255. For example, byte -1 becomes
                // 255 and gives "ff".
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    hex = "" + hex;
                }
                value += hex;

            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Nests SignHelper.hash three times over the joined inputs. Callers pass either (channel,
     * version) or (gameId, channel), and the reader compares against the second form.
     */
    public static String buildSign(String gameId, String version) {
        String source = "" + gameId + "" + version;
        return
                SignHelper.hash("" + SignHelper.hash(SignHelper.hash(source) + "") + ""
                + source);
    }

}
