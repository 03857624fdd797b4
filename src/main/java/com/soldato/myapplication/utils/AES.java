/*
 * Encrypts text with AES and returns it Base64-encoded, and separately builds a token from the
 * current date through BackAES. GetAESCode hands content and key to encrypt, which returns the raw
 * cipher bytes, or null after reporting any exception to Bugly. encode passes a string that
 * DateUtils makes from the current date to BackAES.encrypt as the key. It returns the resulting
 * bytes as a String, or an empty string when BackAES throws.
 */
package com.soldato.myapplication.utils;

import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.encrypt.BackAES;

import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {
    public static String GetAESCode(String content, String keyStr) {
        byte[] encryptResult = encrypt(content, keyStr);
        return com.soldato.myapplication.utils.Base64.encode(encryptResult);
    }


    /**
     * 加密
     */
    private static byte[] encrypt(String content, String keyStr) {
        try {
            // A 128-bit key made from keyStr's UTF-8 bytes, cut or padded with zeros, as BackAES
            // makes it, so the same keyStr always gives the same key.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(keyStr.getBytes("utf-8"), 16), "AES");
            // PKCS5 padding grows the UTF-8 bytes to the next multiple of 16. Five bytes give 16
            // bytes of output, and exactly 16 give 32, because a full padding block is added. ECB
            // encrypts each block alone, so equal text and key always give equal output.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// 创建密码器
            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化
            byte[] result = cipher.doFinal(byteContent);
            return result; // 加密
        }  catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }


    public static String encode() {

        String keyStr = DateUtils.dateToStr(new Date(), "");
        byte[] bts = new byte[0];
        try {
            bts = BackAES.encrypt("", keyStr, 0);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return new String(bts);
    }
    /**
     * 将二进制转换成16进制
     */
    private static String parseByte2HexStr(byte buf[]) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF reads the byte as 0 to 255, so byte -1 gives ff rather than
            // ffffffff.
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = "" + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }
}
