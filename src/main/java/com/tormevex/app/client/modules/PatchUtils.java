/*
 * Rebuilds a new file from an old file and a bsdiff patch with jbsdiff. Both inputs are read fully
 * into memory first.
 */
package com.tormevex.app.client.modules;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import io.sigpipe.jbsdiff.Patch;

/**
 * Applies a bsdiff patch: 0 on success, -1 on failure.
 */
public class PatchUtils {

    public static int patch(String oldFile, String newFile, String patchFile) {
        // The output is opened before reading. On any failure the caller gets only -1 while
        // newFile may already exist.
        try (OutputStream out = new FileOutputStream(newFile)) {
            Patch.patch(Files.readAllBytes(new File(oldFile).toPath()), Files.readAllBytes(new File(patchFile).toPath()), out);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
