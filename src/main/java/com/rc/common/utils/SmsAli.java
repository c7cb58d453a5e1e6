/*
 * Sends template SMS through the Alibaba Cloud SMS API in the cn-hangzhou region, building a new
 * client from the given credentials on each call. Both methods report the outcome as a non-null
 * Boolean and never throw. The batch method sends the same single request, with the number list
 * passed through unchanged.
 */
package com.rc.common.utils;

import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsRequest;
import com.aliyuncs.dysmsapi.model.v20170525.SendSmsResponse;
import com.aliyuncs.profile.DefaultProfile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 阿里云短信发送
 */
public class SmsAli {

    private static final Logger logger = LoggerFactory.getLogger(SmsAli.class);
    private static final String REGION = "cn-hangzhou";

    /**
     * 向一个手机号发送模板短信，content 为模板参数 JSON
     */
    public static Boolean sendMsg(String accessKeyId, String secret, String templateCode, String mobile, String content, String sign) {
        try {
            IAcsClient client = new DefaultAcsClient(DefaultProfile.getProfile(REGION, accessKeyId, secret));
            SendSmsRequest request = new SendSmsRequest();
            request.setPhoneNumbers(mobile);
            request.setSignName(sign);
            request.setTemplateCode(templateCode);
            request.setTemplateParam(content);
            SendSmsResponse response = client.getAcsResponse(request);
            logger.info("短信发送结果：" + mobile + "," + response.getCode() + "," + response.getMessage());
            // Only the response code "OK" counts as sent; any other code returns false after it
            // has been logged with the number.
            return "OK".equals(response.getCode());
        } catch (Exception e) {
            // Network, credential and API errors are logged and turned into false, so callers
            // cannot tell a failed call from a rejected message.
            logger.error("短信发送失败", e);
            return false;
        }
    }

    /**
     * 批量发送：mobile 为逗号分隔的多个手机号
     */
    public static Boolean sendBatchMsg(String accessKeyId, String secret, String templateCode, String mobile, String content, String sign) {
        // Delegates unchanged: the comma-separated numbers all go into one request's PhoneNumbers
        // with the same template parameters.
        return sendMsg(accessKeyId, secret, templateCode, mobile, content, sign);
    }
}
