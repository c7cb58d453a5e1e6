package com.rc.modules.util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.springframework.util.StreamUtils;

/**
 * XML 报文 POST（微信企业付款）
 */
public class HttpUtils {

    public static String posts(String requestUrl, String xml) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        try {
            return StreamUtils.copyToString(connection.getInputStream(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
