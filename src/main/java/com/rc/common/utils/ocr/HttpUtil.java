package com.rc.common.utils.ocr;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.springframework.util.StreamUtils;

/**
 * 百度 OCR 接口请求：表单参数 POST，access_token 拼在地址上
 */
public class HttpUtil {

    public static String post(String requestUrl, String accessToken, String params) throws Exception {
        URL url = new URL(requestUrl + (requestUrl.contains("?") ? "&" : "?") + "access_token=" + accessToken);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(params.getBytes(StandardCharsets.UTF_8));
        }
        try {
            return StreamUtils.copyToString(connection.getInputStream(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
