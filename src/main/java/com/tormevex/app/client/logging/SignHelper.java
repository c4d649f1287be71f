/*
 * Computes MD5 digests as 32-character lower-case hex strings; hash encodes the text as UTF-8
 * before digesting it.
 */
package com.tormevex.app.client.logging;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 in lower-case hex.
 */
public class SignHelper {

    public static String hash(String s) {
        return digest(s.getBytes(StandardCharsets.UTF_8));
    }

    public static String digest(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            // Masking with 0xFF lifts the signed byte into 0..255, so byte -1 becomes 255 and
            // prints ff, and 10 prints 0a.
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this failure is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
