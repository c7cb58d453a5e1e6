/*
 * Stand-in for the open-API SDK's request signer, which NNOpenSDK uses and which no registry
 * serves in this package. Written for this project from its callers: the signature is the Base64
 * HMAC-SHA1, under the app secret, of the request path, the query parameters and the body.
 */
package quarolor.open.sdk;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class ModuleSign {

    static String getSign(String path, String appSecret, String appKey, String senid, String nonce, String content, String timestamp) {
        String text = "a=services&l=v1&p=" + path.substring(path.lastIndexOf('/') + 1)
                + "&k=" + appKey + "&i=" + senid + "&n=" + nonce + "&t=" + timestamp + "&f=" + content;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new NNException("签名失败", e);
        }
    }
}
