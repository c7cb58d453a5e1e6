/*
 * Helpers for the cloud account API. One splits form-style query strings into a map. The others
 * run Triple DES in ECB mode with PKCS5 padding over raw bytes.
 */
package com.rc.common.utils;

import java.util.HashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.apache.commons.lang3.StringUtils;

/**
 * 云账户接口工具：表单参数解析与 3DES 加解密
 */
public class YunUtil {

    /**
     * 解析 a=1&b=2 形式的参数，空串返回 null
     */
    public static Map<String, Object> getQueryParams(String query) {
        if (StringUtils.isBlank(query)) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            // Pairs without '=' or with an empty key are skipped, values are not URL-decoded, and
            // only the first '=' splits. For example, "a=1&b=x=y&c" gives {a=1, b=x=y}, and a
            // repeated key keeps its last value.
            if (i > 0) {
                map.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        return map;
    }

    public static byte[] TripleDesEncrypt(byte[] content, byte[] key) throws Exception {
        return tripleDes(Cipher.ENCRYPT_MODE, content, key);
    }

    public static byte[] TripleDesDecrypt(byte[] content, byte[] key) throws Exception {
        return tripleDes(Cipher.DECRYPT_MODE, content, key);
    }

    private static byte[] tripleDes(int mode, byte[] content, byte[] key) throws Exception {
        // Both directions share this cipher setup; init throws unless the key bytes are a length
        // DESede accepts.
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "DESede"));
        return cipher.doFinal(content);
    }
}
