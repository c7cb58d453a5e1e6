/*
 * Stand-in for the open-API SDK's token and time calls, which NNOpenSDK uses and which no
 * registry serves in this package. Written for this project from its callers. Each call posts a
 * form to the open API and returns its reply; the API's address is the system property
 * "nnopen.url" unless the caller passes one.
 */
package quarolor.open.sdk;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

class ModuleAuth {

    private static String base(String... url) {
        if (url != null && url.length > 0 && url[0] != null) {
            return url[0];
        }
        return System.getProperty("nnopen.url", "http://localhost:18080/open");
    }

    private static String post(String url, String form) {
        try {
            return ModuleHttp.sendForm(url, form);
        } catch (IOException e) {
            throw new NNException("发送HTTP请求异常", e);
        }
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    static String getSystemTime() {
        try {
            return ModuleHttp.sendForm(base() + "/time", "").trim();
        } catch (IOException e) {
            return null;
        }
    }

    static String getMerchantToken(String appKey, String appSecret, String... url) {
        return post(base(url) + "/accessToken", "client_id=" + enc(appKey) + "&client_secret=" + enc(appSecret)
                + "&grant_type=client_credentials");
    }

    static String getIsvToken(String code, String taxnum, String appKey, String appSecret, String redirectUri, String... url) {
        return post(base(url) + "/accessToken", "client_id=" + enc(appKey) + "&client_secret=" + enc(appSecret)
                + "&code=" + enc(code) + "&taxNum=" + enc(taxnum) + "&redirect_uri=" + enc(redirectUri)
                + "&grant_type=authorization_code");
    }

    static String refreshIsvToken(String refreshToken, String userId, String appSecret, String... url) {
        return post(base(url) + "/accessToken", "client_id=" + enc(userId) + "&client_secret=" + enc(appSecret)
                + "&refresh_token=" + enc(refreshToken) + "&grant_type=refresh_token");
    }
}
