/*
 * Reads a whole stream as UTF-8 text.
 */
package com.rc.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.springframework.util.StreamUtils;

/**
 * 输入流读取
 */
public class JStreamFactory {

    public static String inputStreamToString(InputStream in) throws IOException {
        // StreamUtils leaves the stream open, so the caller must close it.
        return StreamUtils.copyToString(in, StandardCharsets.UTF_8);
    }
}
