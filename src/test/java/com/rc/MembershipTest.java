/*
 * Drives membership purchases end to end. Helpers seed complete user profiles and paid recommended
 * records, and build payment notices in WeChat Pay XML form. Tests call the openMember variants,
 * post notices to the notify endpoints, and then check t_payment, t_member_record, t_user_info and
 * t_group_reccord along with SMS and template output. A purchase first creates an unpaid member
 * record and a payment row with an sn. A notice for that sn moves both to paid only when it is
 * signed with the seeded key and carries the full total_fee, so notices must come after
 * openMember.
 */
package com.rc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.net.URI;
import java.net.http.HttpRequest;
import java.util.Map;
import java.util.TreeMap;
import org.junit.jupiter.api.Test;
import org.weixin4j.util.SignUtil;

/** J25 buy membership, J26 payment notices, J27 costList and J11 earningList after a purchase. */
class MembershipTest extends ApiTestSupport {

    /** A user with a complete profile and a mobile; returns its token. */
    static String member(String name) {
        // Fills in name, ID card, gender, birthdate and mobile on top of newUser; a user without
        // these is refused with code 107 in the purchase-rules test.
        String token = newUser(name);
        // Adds nanoTime modulo 899999999 to 100000000 to give a nine-digit tail after "18"; for
        // example, a remainder of 5 gives 18100000005.
        String mobile = "18" + (100000000L + System.nanoTime() % 899999999L);
        sql("update t_user_info set name = ?, idcard = '11010519491231002X', gender = '1', birthdate = '1949-12-31', mobile = ? where token = ?",
                name, mobile, token);
        return token;
    }

    static String mobileOf(String token) {
        return scalar("select mobile from t_user_info where token = ?", token);
    }

    /** Paid, running member records recommended by the user. */
    static void validRecommended(String uid, int n) {
        for (int i = 0; i < n; i++) {
            // Each row has user_id 'x', recommend_id set to uid, pay_status '1' and an end_date
            // 100 days ahead, so it counts as a paid, running record recommended by uid; unique()
            // gives each row its own id.
            sql("insert into t_member_record (id, user_id, recommend_id, pay_status, price, end_date) values (?, 'x', ?, '1', 399, now() + interval 100 day)", unique(), uid);
        }
    }

    /** WeChat Pay's notice for a payment, signed with the seeded merchant key, posted as the test's own call. */
    static String notice(String path, String sn, String totalFee) {
        // Signs with the merchant key seeded in the test server; passing any other key, as the
        // tests do with "forged", produces a sign the server rejects.
        return notice(path, sn, totalFee, "HealthApiMchKey0123456789abcdefg");
    }

    static String notice(String path, String sn, String totalFee, String key) {
        // TreeMap keeps the fields sorted by name, so the sign is computed over the six notice
        // fields in key order before "sign" itself is added.
        Map<String, String> fields = new TreeMap<>(Map.of("return_code", "SUCCESS", "result_code", "SUCCESS", "out_trade_no", sn,
                "total_fee", totalFee, "transaction_id", "42000" + unique(), "time_end", "20261201103000"));
        fields.put("sign", SignUtil.getSign(fields, key));
        StringBuilder xml = new StringBuilder("<xml>");
        // Values go raw between their tags, producing <xml><k>v</k>...</xml> with sign in its
        // sorted position among the other keys.
        fields.forEach((k, v) -> xml.append('<').append(k).append('>').append(v).append("</").append(k).append('>'));
        // Posts the XML as text/xml to BASE plus the notify path and returns the raw reply text,
        // which the tests search for SUCCESS or FAIL.
        return text(HttpRequest.newBuilder(URI.create(BASE + path)).header("Content-Type", "text/xml")
                .POST(HttpRequest.BodyPublishers.ofString(xml + "</xml>")).build());
    }

    static String paymentSn(String memberId) {
        // Notices are matched to payments by sn, so this looks up the sn of the payment row
        // created for the member record.
        return scalar("select sn from t_payment where member_id = ?", memberId);
    }

    @Test
    void pricedPackageGivesPayParametersAndStaysUnpaid() {
        String token = member("张一");
        // pkg1 costs 399 and gets no discount here, so the order stays unpaid and the reply holds
        // the parameters for a client-side WeChat Pay call.
        JSONObject pay = post("/api/member/openMember", "{\"packageId\":\"pkg1\"}", token).getJSONObject("data");
        assertTrue(pay.getString("package").startsWith("prepay_id=wx"));
        assertNotNull(pay.getString("paySign"));
        String memberId = pay.getString("memberId");
        assertEquals("0", scalar("select pay_status from t_member_record where id = ?", memberId));
        assertEquals("0", scalar("select status from t_payment where member_id = ?", memberId));
        assertEquals("399.00", scalar("select amount from t_payment where member_id = ?", memberId));

        JSONArray costs = post("/api/member/costList", "{}", token).getJSONObject("data").getJSONArray("costList");
        assertEquals(1, costs.size());
        assertEquals("0", costs.getJSONObject(0).getString("payStatus"));
        assertEquals("家庭视频问诊年卡", costs.getJSONObject(0).getString("costName"));

        // A second package at 299.9 checks the amount conversion: 299.9 becomes total_fee 29990 in
        // the text standIn returns for unifiedorder.
        sql("insert into t_set_package (id, name, price, recommend_earning, orders, is_delete) values ('pkg9', '季卡', 299.9, 0, 99, '0')");
        post("/api/member/openMember", "{\"packageId\":\"pkg9\"}", token);
        assertTrue(standIn("unifiedorder").contains("<total_fee><![CDATA[29990]]></total_fee>"), standIn("unifiedorder"));
    }

    @Test
    void purchaseRulesRefuseIncompleteProfileUnknownPackageManagerAndMissingRecommenderOrEndedGroup() {
        // Expected codes in order are 107 for an incomplete profile, 108 for an unknown package,
        // 111 for a recommend purchase without recommendId, 113 for a group that ended an hour
        // ago, and 110 once role_type is 'PD2'; the role is changed last so the earlier calls run
        // with the default role.
        assertEquals(107, post("/api/member/openMember", "{\"packageId\":\"pkg1\"}", newUser("未完善")).getInteger("code"));
        String token = member("张二");
        assertEquals(108, post("/api/member/openMember", "{\"packageId\":\"none\"}", token).getInteger("code"));
        assertEquals(111, post("/api/member/openMemberByRecommend", "{\"packageId\":\"pkg1\"}", token).getInteger("code"));
        String ended = unique();
        sql("insert into t_group_reccord (id, user_id, package_id, end_date, is_delete) values (?, 'x', 'pkg1', now() - interval 1 hour, '0')", ended);
        assertEquals(113, post("/api/member/openMemberByGroup", "{\"packageId\":\"pkg1\",\"groupId\":\"" + ended + "\"}", token).getInteger("code"));
        sql("update t_user_info set role_type = 'PD2' where token = ?", token);
        assertEquals(110, post("/api/member/openMember", "{\"packageId\":\"pkg1\"}", token).getInteger("code"));
    }

    @Test
    void recommenderTierSetsThePrice() {
        // Each pair is {recommended count, expected price in fen}. The check divides by 100 and
        // appends ".00", so 21 recommended records give 19900, which is compared as "199.00".
        int[][] tiers = {{10, 29900}, {21, 19900}, {31, 9900}};
        for (int[] tier : tiers) {
            // A fresh LV2 user per tier keeps the recommended counts from adding up across
            // iterations.
            String token = member("推荐达人");
            sql("update t_user_info set role_type = 'LV2' where token = ?", token);
            validRecommended(userId(token), tier[0]);
            JSONObject pay = post("/api/member/openMember", "{\"packageId\":\"pkg1\"}", token).getJSONObject("data");
            assertEquals(String.valueOf(tier[1] / 100) + ".00", scalar("select amount from t_payment where member_id = ?", pay.getString("memberId")));
            assertEquals("1", scalar("select is_discounts from t_member_record where id = ?", pay.getString("memberId")));
        }
    }

    @Test
    void overFortyNineRecommendedOpensAtOnceForFree() {
        String token = member("免费");
        String uid = userId(token);
        sql("update t_user_info set role_type = 'LV2' where id = ?", uid);
        // Fifty recommended records, more than 49, make openMember open the membership at once
        // without payment.
        validRecommended(uid, 50);
        // Pointing yjyInterfaceUrl at an unreachable port and clearing the cache makes the opening
        // step fail; finally restores the URL and clears again so later calls see the working
        // setting.
        sql("update t_sys_config set config_value = 'http://localhost:1' where config_code = 'yjyInterfaceUrl'");
        post("/api/common/clear", "{}");
        try {
            assertEquals("开通失败，请联系管理人员", post("/api/member/openMember", "{\"packageId\":\"pkg1\"}", token).getString("msg"));
        } finally {
            sql("update t_sys_config set config_value = 'http://localhost' where config_code = 'yjyInterfaceUrl'");
            post("/api/common/clear", "{}");
        }
        // The failed attempt leaves the record unpaid, and the retry with the restored URL then
        // succeeds.
        assertEquals("0", scalar("select pay_status from t_member_record where user_id = ?", uid));
        JSONObject r = post("/api/member/openMember", "{\"packageId\":\"pkg1\"}", token);
        assertEquals("开通成功", r.getString("msg"));
        // isCanPay '0' means no payment step follows. The user becomes a member with a video
        // token, gets an SMS containing the name followed by 先生, and gets a template message
        // addressed to their openid; no payment row carries the user's id as pay_id.
        assertEquals("0", r.getJSONObject("data").getString("isCanPay"));
        assertEquals("1", scalar("select is_member from t_user_info where id = ?", uid));
        assertTrue(scalar("select hh_user_token from t_family where user_id = ? and relation = '0'", uid).startsWith("hh"));
        assertTrue(lastSms(mobileOf(token)).contains("SMS_100000003"));
        assertTrue(lastSms(mobileOf(token)).contains("免费先生"));
        assertTrue(standIn("template").contains(scalar("select openid from t_user_info where id = ?", uid)));
        assertNull(scalar("select id from t_payment where pay_id = ?", uid));
    }

    @Test
    void paymentNoticeOpensMembershipAndPaysRecommender() {
        String recommender = member("荐人");
        String rid = userId(recommender);
        String token = member("买家");
        String uid = userId(token);
        String memberId = post("/api/member/openMemberByRecommend", "{\"packageId\":\"pkg1\",\"recommendId\":\"" + rid + "\"}", token)
                .getJSONObject("data").getString("memberId");
        String sn = paymentSn(memberId);

        // A notice for the right sn but with total_fee 100 instead of 39900 is answered SUCCESS
        // yet leaves the payment at status '0'.
        assertTrue(notice("/notify/backOpenMember", sn, "100").contains("SUCCESS"));
        assertEquals("0", scalar("select status from t_payment where sn = ?", sn));
        // A notice signed with a wrong key is answered FAIL and changes neither the payment nor
        // the member record.
        assertTrue(notice("/notify/backOpenMember", sn, "39900", "forged").contains("FAIL"));
        assertEquals("0", scalar("select status from t_payment where sn = ?", sn));
        assertEquals("0", scalar("select pay_status from t_member_record where id = ?", memberId));

        // The valid notice marks the payment and member record paid, makes the buyer a member with
        // role LV1 and a video token, and credits the recommender 50 in both balance and
        // accruing_amount.
        notice("/notify/backOpenMember", sn, "39900");
        assertEquals("1", scalar("select status from t_payment where sn = ?", sn));
        assertEquals("1", scalar("select pay_status from t_member_record where id = ?", memberId));
        assertEquals("1", scalar("select is_member from t_user_info where id = ?", uid));
        assertEquals("LV1", scalar("select role_type from t_user_info where id = ?", uid));
        assertTrue(scalar("select hh_user_token from t_family where user_id = ? and relation = '0'", uid).startsWith("hh"));
        assertTrue(lastSms(mobileOf(token)).contains("买家先生"));
        assertEquals(50.0, Double.parseDouble(scalar("select balance from t_user_info where id = ?", rid)));
        assertEquals(50.0, Double.parseDouble(scalar("select accruing_amount from t_user_info where id = ?", rid)));

        // The recommender's earningList shows that single earning of 50 with the package name, and
        // the buyer's cost entry now reads paid.
        JSONArray earnings = post("/api/member/earningList", "{}", recommender).getJSONObject("data").getJSONArray("costList");
        assertEquals(1, earnings.size());
        assertEquals(50.0, earnings.getJSONObject(0).getDoubleValue("recommendFee"));
        assertEquals("家庭视频问诊年卡", earnings.getJSONObject(0).getString("packageName"));
        assertEquals("1", post("/api/member/costList", "{}", token).getJSONObject("data").getJSONArray("costList").getJSONObject(0).getString("payStatus"));
    }

    @Test
    void thirdPaidMemberCompletesTheGroup() {
        String leader = member("团长");
        post("/api/group/initiateGroup", "{\"packageId\":\"pkg1\"}", leader);
        String groupId = scalar("select id from t_group_reccord where user_id = ?", userId(leader));
        // Eight paid records recommended by the leader are seeded before anyone joins the group.
        validRecommended(userId(leader), 8);
        // Three members each join at 29900 fen; in each round a forged notice leaves the record
        // unpaid, and group_result flips to '1' only after the third valid notice.
        for (int i = 1; i <= 3; i++) {
            String token = member("团员" + i);
            JSONObject pay = post("/api/member/openMemberByGroup", "{\"packageId\":\"pkg1\",\"groupId\":\"" + groupId + "\"}", token).getJSONObject("data");
            notice("/notify/backGroupOpenMember", paymentSn(pay.getString("memberId")), "29900", "forged");
            assertEquals("0", scalar("select pay_status from t_member_record where id = ?", pay.getString("memberId")));
            notice("/notify/backGroupOpenMember", paymentSn(pay.getString("memberId")), "29900");
            assertEquals(i < 3 ? "0" : "1", scalar("select group_result from t_group_reccord where id = ?", groupId));
        }
        // Completing the group marks it deleted, leaves the leader with balance 90 and role LV2,
        // and makes groupDetail report 3 users.
        assertEquals("1", scalar("select is_delete from t_group_reccord where id = ?", groupId));
        assertEquals(90.0, Double.parseDouble(scalar("select balance from t_user_info where token = ?", leader)));
        assertEquals("LV2", scalar("select role_type from t_user_info where token = ?", leader));
        assertEquals(3, post("/api/group/groupDetail", "{\"id\":\"" + groupId + "\"}", leader).getJSONObject("data").getIntValue("userNum"));
    }
}
