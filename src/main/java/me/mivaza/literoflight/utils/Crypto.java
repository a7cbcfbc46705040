/*
 * encrypt and decrypt share cipher, which derives the key and sets up GCM; decrypt splits the
 * decoded bytes at the same 12-byte mark where encrypt joins them.
 */
package me.mivaza.literoflight.utils;

import net.iharder.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password based AES-GCM encryption of text. The result is Base64 of a random IV followed by the
 * cipher text, so decrypting with a wrong password or altered text throws.
 */
public final class Crypto {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int IV_LENGTH = 12;

    private Crypto() {
    }

    public static String encrypt(String password, String plainText) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        // GCM appends its 128-bit tag, so encrypting 5 bytes gives 21, and the joined result is 33
        // bytes, or 44 Base64 characters.
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, password, iv).doFinal(plainText.getBytes(UTF8));
        byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        return Base64.encodeBytes(result);
    }

    public static String decrypt(String password, String encryptedText) throws Exception {
        byte[] data = Base64.decode(encryptedText);
        // The first 12 bytes are the IV; the rest is the cipher text plus tag.
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, password, Arrays.copyOf(data, IV_LENGTH));
        return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), UTF8);
    }

    private static Cipher cipher(int mode, String password, byte[] iv) throws Exception {
        // The same password always yields the same 16-byte AES key, the first half of its SHA-256
        // digest, so only the IV differs between encryptions.
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(password.getBytes(UTF8)), 16);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
