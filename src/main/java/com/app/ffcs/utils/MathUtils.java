/*
 * Wraps the platform MD5 digest so that callers get a String and no checked exception; "abc" gives
 * 900150983cd24fb0d6963f7d28e17f72.
 */
package com.app.ffcs.utils;

import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MathUtils {

    // Lower-case hex MD5 of the UTF-8 bytes.
    public static String MD5(String text) {
        try {
            return Hex.toHexString(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so that callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
