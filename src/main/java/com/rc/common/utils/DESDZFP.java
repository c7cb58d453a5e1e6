/*
 * Encrypts a message with DES in ECB mode with PKCS5 padding under a fixed key, and returns the
 * ciphertext as Base64.
 */
package com.rc.common.utils;

import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.apache.commons.codec.binary.Base64;

/**
 * 电子发票接口的报文加密（DES，Base64 输出）
 */
public class DESDZFP {

    /** 与发票服务约定的密钥 */
    private static final String KEY = "DZFPDESK";

    public static String encrypt(String source) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // The key string's eight ASCII characters give exactly the 8-byte key that DES
            // requires.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DES"));
            return Base64.encodeBase64String(cipher.doFinal(source.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Any failure, including a null source, surfaces as an unchecked IllegalStateException
            // with the cause attached.
            throw new IllegalStateException("发票报文加密失败", e);
        }
    }
}
