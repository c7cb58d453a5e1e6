/*
 * Posts form parameters to an OCR endpoint, with the access token added to the URL.
 */
package com.rc.common.utils.ocr;

import com.rc.modules.util.HttpUtils;

/**
 * 百度 OCR 接口请求：表单参数 POST，access_token 拼在地址上
 */
public class HttpUtil {

    public static String post(String requestUrl, String accessToken, String params) throws Exception {
        // The separator depends on the URL: without '?' it appends "?access_token=T", otherwise
        // "&access_token=T".
        return HttpUtils.post(requestUrl + (requestUrl.contains("?") ? "&" : "?") + "access_token=" + accessToken,
                "application/x-www-form-urlencoded", params);
    }
}
