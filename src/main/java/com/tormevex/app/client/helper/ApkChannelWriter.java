/*
 * Stamps a distribution channel and version into an APK file, and provides the random data and
 * size formatting used along the way. writeChannelToApk first tries to write the signed channel
 * string into the APK signing block through ApkSignatureWriter. If that throws
 * ApkSignatureV2Exception, it writes two side files next to the APK, adds them into the archive
 * with ApkFileUpdater, then deletes them. The signed string always comes from buildSignedInfo,
 * which appends the signature from ChannelUtil.buildSign.
 */
package com.tormevex.app.client.helper;

import android.content.pm.PackageInfo;

import com.tormevex.app.client.MainApplication;
import com.tormevex.app.client.logging.AppLog;
import com.tormevex.app.client.logging.FileUtils;

import channel.apk.block.io.ApkSignatureV2Exception;
import channel.apk.block.io.ApkSignatureWriter;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ApkChannelWriter {
    public static final String TAG = ChannelUtil.TAG;

    //创建几个随机内容的文件
    private static ArrayList<File> createRandomTempFiles(String dir) {

        // Makes three attempts. Each picks a random-long file name under dir and skips that name
        // if the file can be neither found nor created. IOExceptions are swallowed, so the list
        // holds between zero and three files.
        ArrayList<File> files = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < 3; i++) {
            File file = new File(dir, random.nextLong() + ".txt");
            try {
                if (!(file.exists() || file.createNewFile())) {
                    continue;
                }

                FileUtils.writeString(file, random.nextLong() + dir + random.nextDouble(), false);
                files.add(file);
            } catch (IOException e) {
            }
        }
        return files;

    }

    /**
     * Returns true without checking when no application context exists. Otherwise the APK counts
     * as valid only if the package manager can parse it with flag 1 (GET_ACTIVITIES). Any
     * exception yields false.
     */
    private static boolean isValidApk(String apkPath) {
        try {
            if (MainApplication.getAppContext() == null) {
                return true;
            }
            PackageInfo packageArchiveInfo = MainApplication.getAppContext().getPackageManager().getPackageArchiveInfo(apkPath, 1);

            return packageArchiveInfo != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fills the array in 8-byte blocks. Each block is the raw bit pattern of one Math.random()
     * double, split low byte first. For length 20, two full blocks fill bytes 0–15, and the
     * remainder of 4 takes the low 4 bytes of a third value for bytes 16–19.
     */
    private static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        int L = 64 / 8;
        long v;
        int count = length / L;
        for (int i = 0; i < count; i++) {
            int div = i * 8;
            v = Double.doubleToLongBits(Math.random());

            bytes[div] = (byte) (v & 0xFF);
            bytes[div + 1] = (byte) (v >> L & 0xFF);
            bytes[div + 2] = (byte) (v >> L * 2 & 0xFF);
            bytes[div + 3] = (byte) (v >> L * 3 & 0xFF);
            bytes[div + 4] = (byte) (v >> L * 4 & 0xFF);
            bytes[div + 5] = (byte) (v >> L * 5 & 0xFF);
            bytes[div + 6] = (byte) (v >> L * 6 & 0xFF);
            bytes[div + 7] = (byte) (v >> L * 7 & 0xFF);
        }
        // Reuses count as the number of tail bytes that do not fill a whole block. The tail is
        // written at the end of the array so it follows the full blocks.
        count = length % L;
        if (count > 0) {
            v = Double.doubleToLongBits(Math.random());
            for (int i = 0; i < count; i++) {
                bytes[length - count + i] = (byte) (v >> L * i & 0xFF);
            }
        }
        return bytes;
    }

    /**
     * Overwrites the file rather than appending. Any failure is logged and reported as false
     * instead of thrown.
     */
    private static boolean writeRandomBytes(File file, int length) {
        try {
            FileUtils.writeBytes(file, randomBytes(length), false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Names the file after the signed channel string and writes the channel, a random double and
     * the version into it. The File is returned even when it could not be created, so callers must
     * not assume it exists.
     */
    private static File createHashedFile(String dir, String channel, String version) throws Exception {
        Random random = new Random();
        File file = new File(dir, buildSignedInfo(channel, version));
        if (file.exists() || file.createNewFile()) {
            FileUtils.writeString(file, channel + random.nextDouble() + version, false);
        }
        return file;
    }

    /**
     * Logs the signature, then returns the channel and version followed by ";sign=" and that
     * signature. Both APK-writing paths use this one string.
     */
    private static String buildSignedInfo(String channel, String version) {
        String sign = ChannelUtil.buildSign(channel,version);
        AppLog.info(TAG, "sign:" + sign);
        return "" + channel + "" + version + ";sign=" + sign;
    }

    /**
     * Times one buildSign call. Md5Util is started and stopped under the same key string, and the
     * result is read back by that key.
     */
    public static void main(String[] args) {
        Md5Util md5Util = new Md5Util();
        String input = "MD5Util";

        md5Util.start(input);
        AppLog.info(TAG, ChannelUtil.buildSign("sadsa",""));

        md5Util.stop(input);

        AppLog.info(TAG, md5Util.getResult(input));

    }


    /**
     * Picks the largest unit below which size fits and keeps two decimals, without a unit suffix.
     * For example, 1536 falls in the KiB range, and 1536 / 1024.0 = 1.5 gives "1.50"; 500 gives
     * "500.00". Zero or negative sizes return an empty string.
     */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("#.00");
        if (size <= 0) return "";
        if (size < 1024) {
            return format.format((double) size) + "";
        }
        if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "";
        }
        if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "";

    }

    public static boolean writeChannelToApk(File apk, String channel, String version) {
        AppLog.info(TAG, "");
        AppLog.info(TAG, "" + apk == null ? null : apk.getAbsolutePath());
        AppLog.info(TAG, "" + channel + "" + version);

        //随机生成字节数组 模拟冗余数据
        int length = new Random().nextInt(1024) + 128;
        // nextInt(1024) gives 0–1023, so length is 128–1151 and the padding is 131072 to 1178624
        // bytes. The same bytes are reused by the fallback path.
        byte[] bytes = randomBytes(length * 1024);

        try {
            AppLog.info(TAG, "尝试使用v2方式写入分包信息");
            //把信息写入apk
            Map<String, String> infoMap = new HashMap<>();
            infoMap.put("redundancyInfo", new String(bytes));
            // Success here returns at once. Only ApkSignatureV2Exception falls back to the
            // side-file path; any other IOException is logged and ends in false.
            ApkSignatureWriter.write(apk, buildSignedInfo(channel, version), infoMap);
            AppLog.info(TAG, "写入分包信息成功   apk签名方式:v2");
            return true;
        } catch (ApkSignatureV2Exception e2) {
            //把冗余信息写到附加文件中
            AppLog.info(TAG, "");
            // The padding file sits beside the APK, named after it with a "_tmp" suffix. Any
            // failure creating either side file aborts with false before the archive is touched.
            File redundantFile = new File(apk.getParent(), apk.getName() + "_tmp");
            File hashedFile;
            try {
                FileUtils.writeBytes(redundantFile, bytes, false);
                hashedFile = createHashedFile(apk.getParent(), channel, version);
            } catch (Exception e1) {
                e1.printStackTrace();
                return false;
            }
            ArrayList<File> updateFiles = new ArrayList<>();
            updateFiles.add(hashedFile);
            updateFiles.add(redundantFile);

            // The result of ApkFileUpdater.addFiles becomes the method result, but only if it does
            // not throw.
            boolean updated;
            try {
                // 将上面两个附加文件打包进apk
                updated = ApkFileUpdater.addFiles(apk, "", updateFiles);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // Side files are deleted whether or not the update succeeded, and the delete results
            // are ignored.
            try {
                for (File f : updateFiles) {
                    f.delete();
                }
            } catch (Exception e3) {
                AppLog.info(TAG, "" + version);
            }
            AppLog.info(TAG, "apk:" + apk != null
                    ? apk.getAbsolutePath() + "" + channel + "" + version + "" + updated : null);
            return updated;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
