/*
 * Sends form-encoded POST requests with OkHttp and parses each response body as a fastjson
 * JSONObject. The three public methods only build different requests (empty body, given body, or
 * body plus dealer-id and request-id headers), then hand them to one executor that logs the
 * response and turns every failure into null. One OkHttpClient, with 10-second connect and
 * 30-second read timeouts, is shared by all instances.
 */
package com.rc.common.utils.http;

import com.alibaba.fastjson.JSONObject;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基于 OkHttp 的 POST 请求，返回 JSON，失败返回 null
 */
public class HttpClient {

    private static final Logger logger = LoggerFactory.getLogger(HttpClient.class);
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Sharing one client lets all calls reuse its connection pool, and OkHttpClient is safe for
     * concurrent use.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    /**
     * 参数已拼在 url 上的 POST
     */
    public JSONObject okHttpPost(String url) {
        // The empty form body still makes this a POST.
        return execute(new Request.Builder().url(url).post(RequestBody.create(FORM, "")).build());
    }

    /**
     * 表单体 POST
     */
    public JSONObject okHttpPostBody(String url, String body) {
        return execute(new Request.Builder().url(url).post(RequestBody.create(FORM, body)).build());
    }

    /**
     * 云账户接口 POST，带商户与请求编号头
     */
    public JSONObject okHttpPostYun(String url, String body, String dealerId, String requestId) {
        return execute(new Request.Builder().url(url)
                .addHeader("dealer-id", dealerId)
                .addHeader("request-id", requestId)
                .post(RequestBody.create(FORM, body)).build());
    }

    private JSONObject execute(Request request) {
        // try-with-resources closes the response and releases its connection. The HTTP status is
        // not consulted: any body is parsed, and a body that is not JSON throws inside the try and
        // yields null.
        try (Response response = CLIENT.newCall(request).execute()) {
            String text = response.body() == null ? null : response.body().string();
            logger.info("请求 " + request.url() + " 返回：" + text);
            return JSONObject.parseObject(text);
        } catch (Exception e) {
            logger.error("请求失败：" + request.url(), e);
            return null;
        }
    }
}
