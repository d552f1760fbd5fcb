/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters; md5 is
 * an alias.
 */
package com.calnenex.snapecg.doctor.util;

import java.security.MessageDigest;

/**
 * Md5 工具类
 */
public class Md5Util {
    public static String toMd5Hex(String text) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        // getBytes() uses the platform default charset, so non-ASCII text hashes according to that
        // charset.
        byte[] input = text.getBytes();
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(input);
            // 计算后获得字节数组
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                // 字节右移四位，强制转换为char类型，即取字节的高四位
                byte byte0 = md[i];
                // The byte is widened to int with its sign, and & 0xf keeps only the high nibble
                // after the shift: byte 0xA3 gives 'a' and then '3'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                // 取字节的低四位
                str[k++] = hexDigits[byte0 & 0xf];
            }
            // 返回转换结果
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the try block throws, for example when no MD5 provider exists; a null
        // text throws earlier, at getBytes.
        return null;
    }

    public static String md5(String text) {
        return toMd5Hex(text);
    }
}
