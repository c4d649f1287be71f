/*
 * Computes MD5 digests of bytes or strings and renders them as 32-character hex, in upper or lower
 * case.
 */
package com.talvinix.vvpay.a;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5UpperHex(byte[] data) {

        MessageDigest digest = null;
        // Null or empty input returns null, not a hash; the String overload maps null to "" but
        // passes "" through, which then reaches this null.
        if (null == data || 0 == data.length) {
            return null;
        }
        try {

            digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            byte[] md5 = digest.digest();
            StringBuffer result = new StringBuffer(md5.length * 2);
            for (int j = 0; j < md5.length; j++) {
                // Each byte gives two hex digits, high nibble first; 0x3A becomes "3a" here and
                // "3A" after toUpperCase.
                result.append(Character.forDigit((md5[j] & 0xf0) >> 4, 16));
                result.append(Character.forDigit(md5[j] & 0xf, 16));
            }
            return result.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

    }

    public static String md5UpperHex(String data) {
        if (data == null)
            return "";
        // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
        // that charset.
        return md5UpperHex(data.getBytes());
    }

    public static String md5Hex(String data) {
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            StringBuffer md5Buf = new StringBuffer();
            digester.reset();
            digester.update(data.getBytes());
            byte byteData[] = digester.digest();
            md5Buf.setLength(0);
            for (int i = 0; i < byteData.length; i++) {
                int digit = byteData[i] & 0xff;
                // toHexString drops leading zeros, so 0x0F alone would give "f"; the added '0'
                // keeps every byte at two digits.
                if (digit < 16) {
                    md5Buf.append('0');
                }
                md5Buf.append(Integer.toHexString(digit));
            }
            return md5Buf.toString();
        } catch (NoSuchAlgorithmException e) {

        }
        return "";
    }

    public static String md5LowerHex(String data) {
        if (data == null || data.isEmpty())
            return "";
        // The empty check above keeps md5UpperHex from returning null here, so toLowerCase is
        // never called on null.
        return md5UpperHex(data.getBytes()).toLowerCase();
    }
}
