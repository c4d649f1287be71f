/*
 * Encrypts and decrypts bytes with DES and converts between bytes and lowercase hex text, so
 * ciphertext can travel as a string. The constructor derives one key and sets up an encrypting and
 * a decrypting cipher from it. encryptToHex encrypts a string's default-charset bytes and then
 * hex-encodes them; decryptFromHex reverses both steps.
 */
package com.tormevex.app.client.logging;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public
class DesCipher {

    private static String KEY = "YOUR_DES_KEY";

    private Cipher encryptCipher = null;

    private Cipher decryptCipher = null;

    public DesCipher()
            throws Exception {
        this(KEY);
    }

    public DesCipher(String key)
            throws Exception {

        Key desKey = makeKey(key.getBytes());

        encryptCipher = Cipher.getInstance("DES");
        encryptCipher.init(Cipher.ENCRYPT_MODE, desKey);

        decryptCipher = Cipher.getInstance("DES");
        decryptCipher.init(Cipher.DECRYPT_MODE, desKey);
    }

    static public
    String toHex(byte[] source)
            throws Exception {

        int len = source.length;
        StringBuffer result = new StringBuffer(len * 2);

        for (int i = 0; i < len; i++) {
            // Bytes are signed, so a negative byte gets 256 added: -1 becomes 255 and prints as
            // "ff". Values below 16 get a leading zero, so 10 prints as "0a" and each byte gives
            // exactly two characters.
            int value = source[i];
            // 转换成正整数
            while (value < 0) {
                value = value + 256;
            }

            if (value < 16) {
                result.append("0");
            }
            result.append(Integer.toString(value, 16));
        }
        return result.toString();
    }

    static public
    byte[] fromHex(String source)
            throws Exception {

        byte[] buf = source.getBytes();
        int len = buf.length;
        byte[] result = new byte[len / 2];

        // Reads two characters per byte. An odd-length string makes the last pair run past the end
        // and throw, and non-hex characters throw NumberFormatException.
        for (int i = 0; i < len; i += 2) {
            String byteValue = new String(buf, i, 2);
            result[i / 2] = (byte) (Integer.parseInt(byteValue, 16));
        }
        return result;
    }

    private
    Key makeKey(byte[] keyValue)
            throws Exception {
        // DES takes eight key bytes, so shorter keys are padded with zero bytes and longer ones
        // are cut to their first eight.
        byte[] tmpKey = new byte[8];
        for (int z = 0; z < keyValue.length && z < tmpKey.length; z++)
            tmpKey[z] = keyValue[z];

        return new SecretKeySpec(tmpKey, "DES");
    }

    public
    String encryptToHex(String source)
            throws Exception {
        byte[] valueByte = encrypt(source.getBytes());
        return toHex(valueByte);
    }

    public
    String decryptFromHex(String source)
            throws Exception {
        byte[] srcBytes = fromHex(source);
        srcBytes = decrypt(srcBytes);
        return (new String(srcBytes));
    }

    public
    byte[] encrypt(byte[] source)
            throws Exception {
        return encryptCipher.doFinal(source);
    }

    public
    byte[] decrypt(byte[] source)
            throws Exception {
        return decryptCipher.doFinal(source);
    }
}
