/*
 * Posts a text body over HttpURLConnection and returns the response as UTF-8 text. posts fixes the
 * content type to UTF-8 XML and then delegates to post.
 */
package com.rc.modules.util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.springframework.util.StreamUtils;

/**
 * 报文 POST：XML（微信企业付款）与表单
 */
public class HttpUtils {

    public static String posts(String requestUrl, String xml) throws Exception {
        return post(requestUrl, "text/xml;charset=UTF-8", xml);
    }

    /**
     * 以给定的 Content-Type POST 请求体，返回响应文本
     */
    public static String post(String requestUrl, String contentType, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", contentType);
        connection.setDoOutput(true);
        // Closing the output stream ends the request body before the response is read.
        try (OutputStream out = connection.getOutputStream()) {
            // The body is always encoded as UTF-8, whatever charset the content type names.
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try {
            // getInputStream throws IOException for 4xx and 5xx status codes, so error responses
            // propagate as exceptions, and disconnect still runs in finally.
            return StreamUtils.copyToString(connection.getInputStream(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
