/*
 * Converts between strings and the hex text of their UTF-8 bytes; hexStr2Str reverses str2HexStr,
 * so "abc" and "616263" map to each other.
 */
package com.app.ffcs.utils;

import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

public class Util {

    // Upper-case hex of the UTF-8 bytes.
    public static String str2HexStr(String str) {
        return Hex.toHexString(str.getBytes(StandardCharsets.UTF_8)).toUpperCase();
    }

    // UTF-8 string of the hex digits (either case).
    public static String hexStr2Str(String hexStr) {
        // An odd trailing digit is dropped by the integer division; Character.digit returns -1 for
        // a non-hex character.
        byte[] bytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hexStr.charAt(2 * i), 16);
            int low = Character.digit(hexStr.charAt(2 * i + 1), 16);
            bytes[i] = (byte) ((high << 4) | low);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
