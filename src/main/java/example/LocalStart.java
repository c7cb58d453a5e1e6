/*
 * Builds an API gateway event from command-line arguments, passes it to MyHandler.mainHandler as
 * the serverless runtime would, and prints the reply's statusCode and body, so one request can be
 * tried without the cloud runtime.
 */
package example;

import com.alibaba.fastjson.JSONObject;
import com.qcloud.services.scf.runtime.events.APIGatewayProxyRequestEvent;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * 在本机代替云函数运行时：用参数组装 API 网关事件，交给 MyHandler，打印回复。
 * 参数：方法 路径 [JSON 请求体] [token]；网关以 Base64 传回的回复体解码后打印。应用随后继续在 8080 端口提供服务。
 */
public class LocalStart {

    public static void main(String[] args) {
        APIGatewayProxyRequestEvent event = new APIGatewayProxyRequestEvent();
        // args[0] and args[1] are required; with fewer than two arguments this ends in an
        // ArrayIndexOutOfBoundsException.
        event.setHttpMethod(args[0]);
        event.setPath(args[1]);
        event.setBody(args.length > 2 ? args[2] : "{}");
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        if (args.length > 3) {
            headers.put("token", args[3]);
        }
        event.setHeaders(headers);
        JSONObject reply = JSONObject.parseObject(new MyHandler().mainHandler(event));
        String body = reply.getString("body");
        // Boolean.TRUE.equals treats an absent isBase64Encoded flag (null) as false, so in that
        // case the body is printed as received.
        if (Boolean.TRUE.equals(reply.getBoolean("isBase64Encoded"))) {
            body = new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8);
        }
        System.out.println(reply.getInteger("statusCode") + " " + body);
    }
}
