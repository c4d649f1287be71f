/*
 * Manages JS bundle files, each named by a numeric patch version, under a directory tied to the
 * installed app version. applyPatch unzips a patch and merges it onto the previous version, or
 * onto the asset bundle for version 1. It then checks the merged file's digest and stores it under
 * that version number. getLatestBundlePath and getLatestVersion pick the highest number, and
 * clearOldBundles prunes the rest. Results go back to callers through Promise objects.
 */
package com.tormevex.app.client.update;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.tormevex.app.client.helper.ApkFileUpdater;
import com.tormevex.app.client.modules.JsonFileUtil;
import com.tormevex.app.client.modules.PatchUtils;
import com.tormevex.app.client.logging.FileUtils;
import com.tormevex.app.client.logging.SignHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public class BundleManager {

    public static final String BUNDLE_DIR = "jsbundles";

    private static File getBundleDir(Context context) {
        return new File(context.getFilesDir(), BUNDLE_DIR + "/" + AppVersionInfo.getVersionName(context) + "." + AppVersionInfo.getVersionCode(context));
    }

    /**
     * Deletes every plain file except currentVersion and the highest version, then resolves 1. For
     * example, files 1, 2, 3 and 4 with currentVersion 2 leave 2 and 4. A missing or empty
     * directory also resolves 1. A file name that is not an integer makes parseInt throw before
     * the promise resolves.
     */
    public static void clearOldBundles(Context context, int currentVersion, Promise promise) {
        File dir = getBundleDir(context);
        if (!dir.exists()) {
            promise.resolve(1);
            return;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            promise.resolve(1);
            return;
        }
        int latestVersion = findMaxVersion(files);
        for (File versionFile : files) {
            if (versionFile.isDirectory()) {
                continue;
            }
            int version = Integer.parseInt(versionFile.getName());
            if (version != currentVersion && version != latestVersion) {
                //最新的基线包和当前用的包不删除
                FileUtils.delete(versionFile);
            }
        }
        promise.resolve(1);
    }

    /**
     * Returns the largest integer file name, skipping directories, or -1 when there are none;
     * files 1, 5 and 3 give 5.
     */
    public static int findMaxVersion(File[] files) {
        int version = -1;
        if (files == null || files.length == 0) {
            return version;
        }
        for (File versionFile : files) {
            if (versionFile.isDirectory()) {
                continue;
            }
            int curVersion = Integer.parseInt(versionFile.getName());
            if (curVersion > version) {
                version = curVersion;
            }
        }
        return version;
    }

    /**
     * Returns the highest version as text, such as "5", or null when the directory is missing or
     * holds no version files.
     */
    public static String getLatestVersion(Context context) {
        File dir = getBundleDir(context);
        if (!dir.exists()) {
            return null;
        }
        File[] files = dir.listFiles();
        int latestVersion = findMaxVersion(files);
        if (latestVersion < 0) {
            return null;
        }
        return String.valueOf(latestVersion);
    }

    /**
     * Like findMaxVersion, but returns the File. Because it starts from 0, a file named 0 or a
     * negative number is never picked.
     */
    private static File findLatestFile(File[] files) {
        int version = 0;
        File latestFile = null;
        if (files == null || files.length == 0) {
            return latestFile;
        }
        for (File versionFile : files) {
            if (versionFile.isDirectory()) {
                continue;
            }
            int curVersion = Integer.parseInt(versionFile.getName());
            if (curVersion > version) {
                version = curVersion;
                latestFile = versionFile;
            }
        }
        return latestFile;
    }

    /**
     * Runs on an RxJava io thread and resolves the promise with a code. The code is 0 when the
     * merged bundle is stored, or a negative value marking the step that stopped it, such as -5
     * when the zip has no patch.jsbundle.
     */
    public static void applyPatch(final Context context, final String zipPath, final Promise promise) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> observableEmitter) throws Exception {
                // The timestamped name gives each call its own scratch directory under filesDir.
                File unzipDir = new File(context.getFilesDir(), "unzip_" + System.currentTimeMillis());
                int result = 0;
                // break merge jumps past the remaining checks to the cleanup below, keeping
                // whatever result was already set.
                merge:
                {
                    File[] files;
                    try {
                        files = ApkFileUpdater.unzip(zipPath, unzipDir.getAbsolutePath(), null);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        result = -2;
                        break merge;
                    }
                    if (files == null || files.length == 0) {
                        result = -3;
                    } else {
                        String md5 = null;
                        File patch = null;
                        String baseVersionCode = null;
                        for (File file : files) {
                            String name = file.getName();
                            if ("main.md5".equals(name)) {
                                md5 = FileUtils.readString(file, "utf-8").trim();
                            } else if ("patch.jsbundle".equals(name)) {
                                patch = file;
                            } else if ("version".equals(name)) {
                                // subVersion from the version file is the number this patch will
                                // be stored under.
                                baseVersionCode = JsonFileUtil.readStringField(file, "subVersion");
                            }

                        }
                        if (TextUtils.isEmpty(md5)) {
                            result = -4;
                        } else if (patch == null) {
                            result = -5;
                        } else if (TextUtils.isEmpty(baseVersionCode)) {
                            result = -6;
                        } else if (!TextUtils.isDigitsOnly(baseVersionCode)) {
                            result = -7;
                        } else {
                            File bundleDir = getBundleDir(context);
                            boolean mk = bundleDir.exists() || bundleDir.mkdirs();
                            if (!mk) {
                                result = -8;
                            } else {
                                File base = new File(bundleDir, baseVersionCode);
                                // A version that is already stored is never merged again, so a
                                // repeated patch resolves -9.
                                if (base.exists()) {
                                    //已经存在对应的patch版本
                                    result = -9;
                                } else {
                                    //合并基线包
                                    File baseBundle;
                                    if ("1".equals(baseVersionCode)) {
                                        //第一次基线包从assets里面获取
                                        baseBundle = new File(unzipDir, "pack_main.jsbundle");
                                        // The asset copy goes into the scratch directory, so it is
                                        // deleted along with it after the merge.
                                        FileUtils.copyAsset("main.jsbundle", baseBundle);
                                    } else {
                                        // Patches must arrive in order: version 3 is built on file
                                        // 2, and if file 2 is absent the result is -10.
                                        int lastVersion = Integer.parseInt(baseVersionCode) - 1;
                                        baseBundle = new File(bundleDir, String.valueOf(lastVersion));
                                        if (!baseBundle.exists()) {
                                            //基线包不存在
                                            result = -10;
                                            break merge;
                                        }
                                    }
                                    File mergeTmpBundle = new File(unzipDir, "merged.jsbundle");
                                    // The merged output is written into the scratch directory
                                    // first, so a bad merge leaves bundleDir untouched.
                                    int bp = PatchUtils.patch(baseBundle.getAbsolutePath(), mergeTmpBundle.getAbsolutePath(), patch.getAbsolutePath());
                                    if (bp != 0) {//合并失败
                                        result = -11;
                                    } else {
                                        String actualMd5 = SignHelper.digest(FileUtils.readBytes(mergeTmpBundle));
                                        // The digest of the merged bytes must equal the main.md5
                                        // text, ignoring case, before the file is kept; otherwise
                                        // the result is -12.
                                        if (!md5.equalsIgnoreCase(actualMd5)) {
                                            result = -12;
                                        } else {
                                            // Moving the verified file into bundleDir under its
                                            // version name is the step that publishes it; both
                                            // directories sit under filesDir.
                                            boolean rs = mergeTmpBundle.renameTo(base);
                                            if (!rs) {
                                                result = -13;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The scratch directory and the zip are deleted whatever the result, so a failed
                // patch needs the zip supplied again.
                FileUtils.delete(unzipDir);
                FileUtils.delete(zipPath);
                promise.resolve(result);
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Returns the absolute path of the highest-numbered bundle file, or null when the directory is
     * missing or holds none.
     */
    public static String getLatestBundlePath(Context context) {
        File bundleDir = getBundleDir(context);
        if (!bundleDir.exists()) {
            return null;
        }
        File bundle = findLatestFile(bundleDir.listFiles());
        if (bundle == null) {
            return null;
        }
        return bundle.getAbsolutePath();
    }
}
