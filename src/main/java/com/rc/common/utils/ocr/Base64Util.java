/*
 * Standard Base64 encoding with padding and no line breaks.
 */
package com.rc.common.utils.ocr;

import java.util.Base64;

/**
 * Base64 编码
 */
public class Base64Util {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
