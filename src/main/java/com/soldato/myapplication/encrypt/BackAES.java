package com.soldato.myapplication.encrypt;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/ECB/PKCS5Padding for the request "secret" field.
 */
public class BackAES {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Encrypts content with a 16-byte key made from keyStr's UTF-8 bytes (cut or padded with
     * zeros). Type 0 returns the ciphertext as standard Base64 text (ASCII bytes, no line breaks);
     * any other type returns the raw ciphertext.
     */
    public static byte[] encrypt(String content, String keyStr, int type) throws Exception {
        byte[] key = new byte[16];
        byte[] keyBytes = keyStr.getBytes(UTF_8);
        System.arraycopy(keyBytes, 0, key, 0, Math.min(keyBytes.length, key.length));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] result = cipher.doFinal(content.getBytes(UTF_8));
        return type == 0 ? base64(result) : result;
    }

    private static byte[] base64(byte[] data) {
        byte[] out = new byte[(data.length + 2) / 3 * 4];
        int o = 0;
        for (int i = 0; i < data.length; i += 3) {
            int n = (data[i] & 0xFF) << 16;
            if (i + 1 < data.length) {
                n |= (data[i + 1] & 0xFF) << 8;
            }
            if (i + 2 < data.length) {
                n |= data[i + 2] & 0xFF;
            }
            out[o++] = (byte) Shared.chars.charAt((n >> 18) & 0x3F);
            out[o++] = (byte) Shared.chars.charAt((n >> 12) & 0x3F);
            out[o++] = (byte) (i + 1 < data.length ? Shared.chars.charAt((n >> 6) & 0x3F) : Shared.pad);
            out[o++] = (byte) (i + 2 < data.length ? Shared.chars.charAt(n & 0x3F) : Shared.pad);
        }
        return out;
    }
}
