/*
 * Hex SHA-1 of text, encoded as UTF-8, or of raw bytes.
 */
package me.mivaza.literoflight.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digests as 40 lower-case hex characters.
 */
public final class SHA1 {

    private SHA1() {
    }

    public static String digest(String text) {
        return digest(text.getBytes(Charset.forName("UTF-8")));
    }

    public static String digest(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder(40);
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                // Masking gives 0 to 255, so a byte of -1 prints as "ff" and 10 as "0a", always
                // two digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one, since every Java platform must
            // provide SHA-1.
            throw new IllegalStateException(e);
        }
    }
}
