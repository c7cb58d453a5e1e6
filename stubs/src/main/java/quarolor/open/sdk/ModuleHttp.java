/*
 * Stand-in for the open-API SDK's HTTP helper, which NNOpenSDK uses and which no registry serves
 * in this package: a synchronous POST of a JSON body with the given headers. Written for this
 * project from its callers.
 */
package quarolor.open.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class ModuleHttp {

    static String sendSyncHttp(String url, Map<String, String> header, String content, int... timeout) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (timeout != null && timeout.length > 0) {
            connection.setConnectTimeout(timeout[0]);
            connection.setReadTimeout(timeout[0]);
        }
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                if (entry.getValue() != null) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    static String sendForm(String url, String form) throws IOException {
        Map<String, String> header = new HashMap<>();
        header.put("Content-type", "application/x-www-form-urlencoded;charset=UTF-8");
        return sendSyncHttp(url, header, form);
    }
}
