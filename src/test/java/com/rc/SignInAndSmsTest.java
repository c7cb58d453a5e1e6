/*
 * Covers WeChat login, phone binding, SMS code sending, SMS login and ID-card OCR through the API.
 * wxUser makes a user by login followed by create_user and returns its token, openid and
 * sessionKeyToken. bind encrypts a phone payload with the session_key stored for that openid and
 * posts it. sendCode and deliveredCode send an SMS code and read it back from the last SMS
 * recorded for the mobile. Several steps move sendDate in t_message_log backwards to get past the
 * 60-second interval or to age a code past its validity.
 */
package com.rc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.Test;

/** J1 WeChat login, J3 bind phone, J4 send SMS code, J5 SMS login, J15 ID-card OCR, through the stand-ins. */
class SignInAndSmsTest extends ApiTestSupport {

    private static String mobile() {
        // "15" followed by nine digits made from nanoTime, as in MembershipTest.member.
        return "15" + String.valueOf(100000000L + System.nanoTime() % 899999999L);
    }

    /** A WeChat login for a new code, then create_user: {token, openid, sessionKeyToken}. */
    private static String[] wxUser() {
        JSONObject login = post("/api/wechat/login", "{\"code\":\"c" + unique() + "\"}").getJSONObject("data");
        String openid = login.getString("openid");
        String token = post("/api/wechat/create_user", "{\"openid\":\"" + openid + "\",\"nickName\":\"微信用户\",\"gender\":\"1\"}")
                .getJSONObject("data").getString("token");
        // The order matters: bind uses index 0 as the token and index 1 as the openid, and the SMS
        // test puts index 2 into the submit URL.
        return new String[] {token, openid, login.getString("sessionKeyToken")};
    }

    private static JSONObject bind(String[] user, String phone) throws Exception {
        // The stored session_key is Base64; its decoded bytes are the AES key.
        String sessionKey = scalar("select session_key from t_session_key where openid = ?", user[1]);
        byte[] iv = new byte[16];
        // A random 16-byte IV is used for encryption and sent Base64-encoded alongside the data.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(sessionKey), "AES"), new IvParameterSpec(iv));
        // Encrypts the JSON {"phoneNumber": ...} with AES-CBC and PKCS5 padding, then
        // Base64-encodes the result as encryptedData.
        String data = Base64.getEncoder().encodeToString(cipher.doFinal(("{\"phoneNumber\":\"" + phone + "\"}").getBytes(StandardCharsets.UTF_8)));
        return post("/api/wechat/bind_mobile_no_msg_code",
                "{\"encryptedData\":\"" + data + "\",\"iv\":\"" + Base64.getEncoder().encodeToString(iv) + "\"}", user[0]);
    }

    private static JSONObject sendCode(String mobile) {
        // The mobile travels as a query parameter and the body is empty.
        return post("/api/login/send_msg_code?mobile=" + mobile, "");
    }

    private static String deliveredCode(String mobile) {
        // lastSms returns JSON whose params field is itself a JSON string, so it is parsed twice
        // to reach the code.
        return JSONObject.parseObject(JSONObject.parseObject(lastSms(mobile)).getString("params")).getString("code");
    }

    @Test
    void wechatLoginGivesOpenidAndTokenForKnownUser() {
        String code = "c" + unique();
        JSONObject first = post("/api/wechat/login", "{\"code\":\"" + code + "\"}").getJSONObject("data");
        assertTrue(first.getString("openid").startsWith("o"));
        assertNotNull(first.getString("sessionKeyToken"));
        // An openid with no user yet gets an empty token; after create_user, logging in again with
        // the same code returns the same openid and sessionKeyToken, the stored token, and role
        // LV0.
        assertEquals("", first.getString("token"));
        assertNotNull(scalar("select session_key from t_session_key where openid = ?", first.getString("openid")));

        post("/api/wechat/create_user", "{\"openid\":\"" + first.getString("openid") + "\",\"nickName\":\"老用户\"}");
        JSONObject again = post("/api/wechat/login", "{\"code\":\"" + code + "\"}").getJSONObject("data");
        assertEquals(first.getString("openid"), again.getString("openid"));
        assertEquals(first.getString("sessionKeyToken"), again.getString("sessionKeyToken"));
        assertEquals(again.getString("token"), scalar("select token from t_user_info where openid = ?", first.getString("openid")));
        assertEquals("LV0", again.getString("roleType"));

        // An empty code is answered with the openid error message.
        JSONObject blank = post("/api/wechat/login", "{\"code\":\"\"}");
        assertEquals("获取openid错误", blank.getString("msg"));
    }

    @Test
    void bindPhoneSetsRoleFromWorkerAndInviteTablesAndMergesOlderUser() throws Exception {
        // The role set on binding depends on where the phone appears: t_worker gives SD, an
        // approved t_manager_invite (audit_status '1') gives PD2, t_property_invite gives PD1, and
        // none of them gives LV0.
        String workerPhone = mobile();
        sql("insert into t_worker (id, name, mobile, is_delete) values (?, '员工', ?, '0')", unique(), workerPhone);
        String[] worker = wxUser();
        assertTrue(ok(bind(worker, workerPhone)));
        assertEquals("SD", scalar("select role_type from t_user_info where token = ?", worker[0]));
        assertEquals(workerPhone, scalar("select mobile from t_user_info where token = ?", worker[0]));

        String managerPhone = mobile();
        sql("insert into t_manager_invite (id, mobile, audit_status, is_delete) values (?, ?, '1', '0')", unique(), managerPhone);
        String[] manager = wxUser();
        assertTrue(ok(bind(manager, managerPhone)));
        assertEquals("PD2", scalar("select role_type from t_user_info where token = ?", manager[0]));

        String propertyPhone = mobile();
        sql("insert into t_property_invite (id, mobile, is_delete) values (?, ?, '0')", unique(), propertyPhone);
        // An older user already holding the property phone is removed once the new WeChat user
        // binds that phone.
        String older = newUser("旧账号");
        sql("update t_user_info set mobile = ? where token = ?", propertyPhone, older);
        String[] property = wxUser();
        assertTrue(ok(bind(property, propertyPhone)));
        assertEquals("PD1", scalar("select role_type from t_user_info where token = ?", property[0]));
        assertNull(scalar("select id from t_user_info where token = ?", older));

        String[] plain = wxUser();
        // Data that does not decrypt to a phone is refused with code 102, and a proper bind
        // afterwards still succeeds.
        assertEquals(102, post("/api/wechat/bind_mobile_no_msg_code", "{\"encryptedData\":\"AAAA\",\"iv\":\"AAAAAAAAAAAAAAAAAAAAAA==\"}", plain[0]).getInteger("code"));
        assertTrue(ok(bind(plain, mobile())));
        assertEquals("LV0", scalar("select role_type from t_user_info where token = ?", plain[0]));
    }

    @Test
    void sendCodeChecksFormatLimitsAndInterval() {
        // A number that is too short and one containing letters are both rejected with the format
        // message.
        assertEquals("手机号格式错误", sendCode("1380000").getString("msg"));
        assertEquals("手机号格式错误", sendCode("1380000abcd").getString("msg"));

        String fresh = mobile();
        assertTrue(ok(sendCode(fresh)));
        assertEquals(6, deliveredCode(fresh).length());
        // The delivered six-digit code is the one stored in t_message_log with type 0.
        assertEquals(deliveredCode(fresh), scalar("select msgCode from t_message_log where mobile = ? and type = 0", fresh));

        String busy = mobile();
        // Five logged sends two minutes old reach the daily limit for that mobile, so one more is
        // refused.
        for (int i = 0; i < 5; i++) {
            sql("insert into t_message_log (ip, mobile, msgCode, sendDate, type, isUsed) values ('10.0.0.1', ?, '000000', now() - interval 2 minute, 1, 0)", busy);
        }
        assertEquals("短信发送量达到每日上限，请明天再进行操作！", sendCode(busy).getString("msg"));

        String member = newUser("短信");
        String phone = mobile();
        sql("update t_user_info set mobile = ? where token = ?", phone, member);
        // A send logged 30 seconds ago trips the 60-second interval check.
        sql("insert into t_message_log (ip, mobile, msgCode, sendDate, type, isUsed) values ('10.0.0.1', ?, '000000', now() - interval 30 second, 1, 0)", phone);
        assertEquals("短信发送间隔小于60秒！", sendCode(phone).getString("msg"));

        String ipCount = scalar("select count(*) from t_message_log where ip = '127.0.0.1' and date(sendDate) = curdate()");
        sql("update t_sys_config set config_value = ? where config_code = 'ipMaxMsgPerDay'", ipCount);
        post("/api/common/clear", "{}");
        try {
            assertEquals("短信发送量达到每日上限，请明天再进行操作！", sendCode(mobile()).getString("msg"));
        } finally {
            sql("update t_sys_config set config_value = '20' where config_code = 'ipMaxMsgPerDay'");
            post("/api/common/clear", "{}");
        }
    }

    @Test
    void smsRegistrationThenLoginWithDeliveredCode() {
        String[] user = wxUser();
        String phone = mobile();
        String submit = "/api/login/submit?sessionKeyToken=" + user[2] + "&mobile=" + phone + "&msgCode=";

        assertTrue(ok(sendCode(phone)));
        String code = deliveredCode(phone);
        // The wrong code is chosen so it always differs from the delivered one, so the wrong-code
        // message is checked before the right code.
        assertEquals("验证码错误", post(submit + (code.equals("000000") ? "111111" : "000000"), "").getString("msg"));
        // The correct code, submitted right after a wrong one, is answered as expired; sendDate is
        // then moved back two minutes so a new code can be sent within the interval rule.
        assertEquals("验证码已过期", post(submit + code, "").getString("msg"));

        sql("update t_message_log set sendDate = now() - interval 2 minute where mobile = ?", phone);
        assertTrue(ok(sendCode(phone)));
        // The first accepted submit registers the user: memberId is the id of the row for this
        // openid, and the new token differs from the one wxUser returned.
        JSONObject register = post(submit + deliveredCode(phone), "");
        assertEquals("保存成功", register.getString("msg"));
        assertEquals(scalar("select id from t_user_info where openid = ?", user[1]), register.getJSONObject("data").getString("memberId"));
        assertNotEquals(user[0], register.getJSONObject("data").getString("token"));
        assertEquals(register.getJSONObject("data").getString("token"), scalar("select token from t_user_info where mobile = ?", phone));

        sql("update t_message_log set sendDate = now() - interval 2 minute where mobile = ?", phone);
        assertTrue(ok(sendCode(phone)));
        // A second accepted submit with a new code logs in, and the token it returns is the one
        // stored for the openid.
        JSONObject login = post(submit + deliveredCode(phone), "");
        assertTrue(ok(login));
        assertEquals(login.getJSONObject("data").getString("token"), scalar("select token from t_user_info where openid = ?", user[1]));

        // Aging the log before sending clears the interval check, and aging the new row by 11
        // minutes afterwards makes its code count as expired.
        sql("update t_message_log set sendDate = now() - interval 11 minute where mobile = ?", phone);
        assertTrue(ok(sendCode(phone)));
        sql("update t_message_log set sendDate = now() - interval 11 minute where mobile = ?", phone);
        assertEquals("验证码已过期", post(submit + deliveredCode(phone), "").getString("msg"));
        // An unknown sessionKeyToken is refused before the code is checked.
        assertEquals("未授权微信信息", post("/api/login/submit?sessionKeyToken=none&mobile=" + phone + "&msgCode=1", "").getString("msg"));
    }

    @Test
    void idCardOcrReadsFieldsThroughOcrService() {
        // The uploaded bytes are this plain text; the OCR service reads the name, gender, nation,
        // address and ID number from it, and gender comes back as "1" for this card.
        String card = "姓名:张三\n性别:女\n民族:汉\n住址:北京市东城区东华门街道\n公民身份号码:11010519491231002X\n";
        JSONObject data = ContentTest.upload("/api/common/id_card_ocr", "card.jpg", card.getBytes(StandardCharsets.UTF_8)).getJSONObject("data");
        assertEquals("张三", data.getString("name"));
        assertEquals("1", data.getString("gender"));
        assertEquals("汉", data.getString("nation"));
        assertEquals("北京市东城区东华门街道", data.getString("address"));
        assertEquals("11010519491231002X", data.getString("idNo"));
        // a card the service reads no fields from is a failure, not an empty success
        assertEquals("error", ContentTest.upload("/api/common/id_card_ocr", "blank.jpg", "nothing".getBytes(StandardCharsets.UTF_8)).getString("status"));
    }
}
