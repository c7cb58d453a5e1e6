/*
 * Decrypts encrypted payloads from WeChat mini-programs.
 */
package com.rc.common.utils;

import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.apache.commons.codec.binary.Base64;

/**
 * 微信小程序工具
 */
public class WxUtils {

    /**
     * 解密小程序加密数据（AES-128-CBC，密钥为 session_key，均为 Base64）
     */
    public static String wxDecrypt(String encryptedData, String sessionKey, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // All three inputs are Base64. The decoded session key sets the AES key size, and the
        // decoded iv must be 16 bytes.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decodeBase64(sessionKey), "AES"),
                new IvParameterSpec(Base64.decodeBase64(iv)));
        // A wrong key or iv normally fails padding removal and throws; the plaintext is read as
        // UTF-8.
        return new String(cipher.doFinal(Base64.decodeBase64(encryptedData)), StandardCharsets.UTF_8);
    }
}
