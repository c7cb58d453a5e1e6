/*
 * Static front that passes single or batch message sends to SmsAli; CODE and MINUTE hold ${...}
 * tokens.
 */
package com.rc.common.utils;

public class SMS {
    public static final String CODE = "${CODE}";
    public static final String MINUTE = "${MINUTE}";
    public static Boolean sendMsg(String uid, String pwd, String templateCode,String sign, String mobile, String content){
        // sign is moved to the last argument, after content, in the SmsAli call.
        return SmsAli.sendMsg(uid, pwd,templateCode,mobile,content,sign);

    }
    public static Boolean sendBatchMsg(String uid, String pwd, String templateCode,String sign, String mobile, String content) {
        return SmsAli.sendBatchMsg(uid, pwd,templateCode,mobile,content,sign);
    }
}
