/*
 * Calls the open-API SDK singleton directly against the test server. getMerchantToken returns a
 * 32-character access_token for the right key and secret, and error 070301 for a wrong secret.
 * sendPostSyncRequest signs a call with key, secret and token; when the signature checks out, the
 * server echoes the content back as result.
 */
package com.rc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;
import nuonuo.open.sdk.NNException;
import nuonuo.open.sdk.NNOpenSDK;

/** J34 the open-API SDK: time check at start, merchant token, signed POST verified by the stand-in. */
class OpenSdkTest extends ApiTestSupport {

    @Test
    void merchantTokenAndSignedRequest() {
        NNOpenSDK sdk = NNOpenSDK.getIntance();
        String token = JSONObject.parseObject(sdk.getMerchantToken("health-nn-key", "health-nn-secret")).getString("access_token");
        assertEquals(32, token.length());
        assertEquals("070301", JSONObject.parseObject(sdk.getMerchantToken("health-nn-key", "wrong")).getString("error"));

        String content = "{\"orderNo\":\"" + unique() + "\"}";
        JSONObject reply = JSONObject.parseObject(sdk.sendPostSyncRequest("http://localhost/open/v1/services", unique(),
                "health-nn-key", "health-nn-secret", token, "339901999999142", "invoice.requestBilling", content));
        assertEquals("E0000", reply.getString("code"));
        // The server sends the content back unchanged as result, so the re-serialized JSON must
        // equal the original string.
        assertEquals(content, reply.getJSONObject("result").toJSONString());

        JSONObject forged = JSONObject.parseObject(sdk.sendPostSyncRequest("http://localhost/open/v1/services", unique(),
                "health-nn-key", "not-the-secret", token, "339901999999142", "invoice.requestBilling", content));
        // The same token with a wrong secret gives code 070314, and an empty key makes the SDK
        // throw NNException.
        assertEquals("070314", forged.getString("code"));
        assertThrows(NNException.class, () -> sdk.getMerchantToken("", "health-nn-secret"));
    }
}
