/*
 * Encrypts UTF-8 text with Triple DES (ECB, PKCS5 padding) into unwrapped Base64; the two public
 * methods differ only in how they derive the 24-byte key that encrypt receives.
 */
package com.app.ffcs.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DESUtil {

    public static String encode(String text, String key) throws Exception {
        // Key bytes beyond 24 are dropped and shorter keys are zero-padded, so "secret" becomes 6
        // bytes followed by 18 zeros.
        byte[] keyBytes = new byte[24];
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(raw, 0, keyBytes, 0, Math.min(raw.length, 24));
        return encrypt(text, keyBytes);
    }

    public static String encodeSha1(String text, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
        byte[] keyBytes = new byte[24];
        // The digest has only 20 bytes, so its first 4 bytes are repeated at the end to fill 24.
        System.arraycopy(digest, 0, keyBytes, 0, 20);
        System.arraycopy(digest, 0, keyBytes, 20, 4);
        return encrypt(text, keyBytes);
    }

    private static String encrypt(String text, byte[] keyBytes) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
        byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
