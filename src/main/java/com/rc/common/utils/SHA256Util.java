/*
 * Signs a message with HMAC-SHA256, encoding both the message and the secret as UTF-8.
 */
package com.rc.common.utils;

import java.nio.charset.StandardCharsets;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.apache.commons.codec.binary.Hex;

/**
 * HMAC-SHA256 签名
 */
public class SHA256Util {

    /**
     * 十六进制小写签名，失败时返回 "error"
     */
    public static String sha256_HMAC(String message, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // The 32 digest bytes become 64 hex characters.
            return Hex.encodeHexString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // Any failure, including a null argument, returns the literal "error" instead of
            // throwing, so callers must check for it.
            return "error";
        }
    }
}
