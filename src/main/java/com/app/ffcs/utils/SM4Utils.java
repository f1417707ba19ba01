/*
 * Encrypts and decrypts strings with SM4 in ECB mode with PKCS7 padding through Bouncy Castle,
 * carrying ciphertext as Base64. The caller sets secretKey and hexString on the instance before
 * any call. Both public methods go through process and turn every failure, such as a bad key
 * length, bad Base64 or bad padding, into null.
 */
package com.app.ffcs.utils;

import android.util.Base64;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

public class SM4Utils {

    /**
     * Read again on every call; SM4 needs a 16-byte key, so this is either 32 hex digits when
     * hexString is true or a string of 16 UTF-8 bytes otherwise.
     */
    public String secretKey;
    public boolean hexString;

    public String EncryptData_ECB(String plainText) {
        try {
            byte[] out = process(true, plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public String DecryptData_ECB(String cipherText) {
        try {
            byte[] out = process(false, Base64.decode(cipherText, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // SM4/ECB/PKCS7 over the whole input.
    private byte[] process(boolean encrypt, byte[] input) throws Exception {
        byte[] key = hexString ? Hex.decode(secretKey) : secretKey.getBytes(StandardCharsets.UTF_8);
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(encrypt, new KeyParameter(key));
        // getOutputSize is an upper bound; when decrypting, padding removal makes the real length
        // shorter, so the array is trimmed below.
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int len = cipher.processBytes(input, 0, input.length, out, 0);
        len += cipher.doFinal(out, len);
        if (len == out.length) {
            return out;
        }
        byte[] result = new byte[len];
        System.arraycopy(out, 0, result, 0, len);
        return result;
    }
}
