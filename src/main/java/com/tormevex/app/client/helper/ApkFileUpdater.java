/*
 * Rewrites a zip through a temporary copy, and extracts zips into a folder. Both use the same 8 KB
 * copy loop, entry by entry.
 */
package com.tormevex.app.client.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Adds files to a zip (an APK) and unpacks zips.
 */
public class ApkFileUpdater {

    /** Rewrites the zip with the files added under dirInZip, ahead of its old entries; a file that isn't a zip throws. */
    public static boolean addFiles(File apk, String dirInZip, ArrayList<File> files) throws IOException {
        // Runs before the temporary file is made, so a non-zip leaves nothing behind.
        new ZipFile(apk).close();
        // For app.apk the copy is app.apk.adding in the same folder.
        File tmp = new File(apk.getParent(), apk.getName() + ".adding");
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(apk));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tmp))) {
            for (File file : files) {
                // With dirInZip "assets" and a.txt, the entry is assets/a.txt. New entries go
                // first, so an old entry with the same name makes putNextEntry throw a
                // duplicate-entry ZipException, and the apk stays as it was.
                out.putNextEntry(new ZipEntry(dirInZip + "/" + file.getName()));
                try (InputStream fileIn = new FileInputStream(file)) {
                    copy(fileIn, out);
                }
                out.closeEntry();
            }
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Only the name is carried over, so each old entry is written with the stream's
                // default compression and a fresh timestamp.
                out.putNextEntry(new ZipEntry(entry.getName()));
                copy(in, out);
                out.closeEntry();
            }
        }
        // Returns false if the delete fails. It also returns false if the rename fails, and then
        // the apk is already gone and the content sits in the .adding file.
        return apk.delete() && tmp.renameTo(apk);
    }

    /** Unpacks the zip into destDir (the entries the filter takes, or all) and returns the files made. */
    public static File[] unzip(String zipPath, String destDir, FilenameFilter filter) throws IOException {
        File dir = new File(destDir);
        List<File> files = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                // Skips entries whose path resolves outside destDir, such as ../x. The added
                // separator keeps /out/dir2 from counting as inside /out/dir.
                if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)
                        || (filter != null && !filter.accept(dir, entry.getName()))) {
                    continue;
                }
                // Directories are created but not returned.
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Creates the parent folder for entries whose folder has no entry of its own.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
                // Only files are returned. An existing file at that path is overwritten.
                files.add(file);
            }
        }
        return files.toArray(new File[0]);
    }

    /**
     * On a ZipInputStream, read stops at the end of the current entry, so the same loop copies one
     * entry at a time.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
