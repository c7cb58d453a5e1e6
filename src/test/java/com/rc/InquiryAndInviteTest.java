/*
 * Tests inquiry records pushed in from outside, and the manager and property-staff invitations
 * that change users' roles. An inquiry arrives at saveRecord without a token header and is tied to
 * a user through the hh_user_token of a t_family row inserted here. Failed pushes are counted in
 * t_hh_push_record by result code. The invitation tests check who may invite, which role the
 * invitee gets, refusal of duplicates, and the rollback to LV0 with a t_role_change_record row on
 * removal. Mobile numbers are built from System.nanoTime so repeated runs against the same
 * database rarely reuse one.
 */
package com.rc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;

/** J20 inquiry records, J23 manager invites, J24 property invites. */
class InquiryAndInviteTest extends ApiTestSupport {

    /**
     * Counts stored push records with a given result code. Tests compare the count before and
     * after, because earlier tests leave rows too.
     */
    private static String pushCount(String code) {
        return scalar("select count(*) from t_hh_push_record where res_code = ?", code);
    }

    @Test
    void savedInquiryShowsInOwnersListAndDetail() {
        String token = newUser("问诊");
        String uid = userId(token);
        String hhToken = "hh" + unique();
        // Ties hhToken to the user through a family row that is not deleted; saveRecord finds the
        // owner through this token.
        sql("insert into t_family (id, user_id, relation, name, hh_user_token, is_delete) values (?, ?, '1', '配偶', ?, '0')", unique(), uid, hhToken);

        String body = "{\"userToken\":\"" + hhToken + "\",\"inquiryMan\":\"配偶\",\"inquiryTime\":\"2026-04-01 10:30:00\",\"doctorName\":\"李医生\",\"suggest\":\"多喝水\"}";
        // Sent without a token header; the userToken in the body picks the family row.
        assertTrue(ok(post("/api/inquiry/saveRecord", body)));
        JSONArray list = post("/api/inquiry/userInquiryList", "{}", token).getJSONObject("data").getJSONArray("records");
        assertEquals(1, list.size());
        assertEquals("李医生", list.getJSONObject(0).getString("doctorName"));
        JSONObject detail = post("/api/inquiry/inquiryDetail", "{\"id\":\"" + list.getJSONObject(0).getString("id") + "\"}", token)
                .getJSONObject("data").getJSONObject("inquiryInfo");
        assertEquals("多喝水", detail.getString("suggest"));
        assertEquals("2026-04-01 10:30:00", detail.getString("inquiryTime"));
        // With another user's token, the reply's data object has no inquiryInfo rather than an
        // error.
        assertNull(post("/api/inquiry/inquiryDetail", "{\"id\":\"" + list.getJSONObject(0).getString("id") + "\"}", newUser("他人"))
                .getJSONObject("data").get("inquiryInfo"));
    }

    @Test
    void inquiryPushErrorsAnswerTheirCodeAndLeaveAPushRecord() {
        int missing = Integer.parseInt(pushCount("104"));
        // A push without userToken answers code 104 and still leaves one push record with that
        // code.
        assertEquals(104, post("/api/inquiry/saveRecord", "{\"inquiryMan\":\"甲\"}").getInteger("code"));
        assertEquals(missing + 1, Integer.parseInt(pushCount("104")));

        String token = newUser("时间错");
        String hhToken = "hh" + unique();
        sql("insert into t_family (id, user_id, relation, hh_user_token, is_delete) values (?, ?, '1', ?, '0')", unique(), userId(token), hhToken);
        int badTime = Integer.parseInt(pushCount("106"));
        // An inquiryTime that cannot be parsed answers 106, and an unknown userToken answers 102
        // just below.
        assertEquals(106, post("/api/inquiry/saveRecord", "{\"userToken\":\"" + hhToken + "\",\"inquiryTime\":\"April\"}").getInteger("code"));
        assertEquals(badTime + 1, Integer.parseInt(pushCount("106")));
        assertEquals(102, post("/api/inquiry/saveRecord", "{\"userToken\":\"unknown\"}").getInteger("code"));
    }

    @Test
    void managerInvitePromotesAndRemovalRollsBack() {
        String sd = newUser("施工");
        String invitee = newUser("经理");
        // The number is 137 followed by 10000000 + nanoTime % 89999999. For nanoTime 123456789
        // that is 10000000 + 33456790, giving 13743456790. For any non-negative nanoTime the sum
        // stays between 10000000 and 99999998, so the suffix has eight digits.
        String mobile = "137" + (10000000 + System.nanoTime() % 89999999);
        sql("update t_user_info set mobile = ? where token = ?", mobile, invitee);
        String body = "{\"name\":\"经理\",\"mobile\":\"" + mobile + "\"}";
        // An inviter without role SD is refused.
        assertEquals("无权限", post("/api/managerInvite/addInvite", body, sd).getString("msg"));
        sql("update t_user_info set role_type = 'SD' where token = ?", sd);
        // the inviter's own recommendations do not decide the invitee's role
        MembershipTest.validRecommended(userId(sd), 10);

        // The invite finds the invitee by mobile and sets its role to PD2 at once.
        assertTrue(ok(post("/api/managerInvite/addInvite", body, sd)));
        assertEquals("PD2", scalar("select role_type from t_user_info where token = ?", invitee));
        assertEquals("该手机号已被邀请，请勿重复邀请", post("/api/managerInvite/addInvite", body, sd).getString("msg"));
        JSONArray list = post("/api/managerInvite/inviteList", "{}", sd).getJSONArray("data");
        assertEquals(1, list.size());
        String id = list.getJSONObject(0).getString("id");

        // Marks the invite audited, so removal is tried first on an audited invite and then,
        // below, on one that is not.
        sql("update t_manager_invite set audit_status = '1' where id = ?", id);
        assertTrue(ok(post("/api/managerInvite/removeInvite", "{\"id\":\"" + id + "\"}", sd)));
        assertEquals("LV0", scalar("select role_type from t_user_info where token = ?", invitee));
        // Removal writes exactly one change from PD2 to LV0, recorded with the invitee's id in
        // create_by.
        assertEquals("1", scalar("select count(*) from t_role_change_record where before_role = 'PD2' and after_role = 'LV0' and remark = '撤销物业经理角色' and create_by = ?", userId(invitee)));
        // A removed invite no longer appears in the list.
        assertEquals(0, post("/api/managerInvite/inviteList", "{}", sd).getJSONArray("data").size());

        // an invite not yet audited has made its user PD2 as well, and its removal rolls that back
        assertTrue(ok(post("/api/managerInvite/addInvite", body, sd)));
        assertEquals("PD2", scalar("select role_type from t_user_info where token = ?", invitee));
        String unaudited = post("/api/managerInvite/inviteList", "{}", sd).getJSONArray("data").getJSONObject(0).getString("id");
        assertTrue(ok(post("/api/managerInvite/removeInvite", "{\"id\":\"" + unaudited + "\"}", sd)));
        assertEquals("LV0", scalar("select role_type from t_user_info where token = ?", invitee));
    }

    @Test
    void propertyInvitePromotesAndRemovalRollsBack() {
        String manager = newUser("物业经理");
        sql("update t_user_info set role_type = 'PD2' where token = ?", manager);
        MembershipTest.validRecommended(userId(manager), 10);
        String invitee = newUser("物业人员");
        String mobile = "136" + (10000000 + System.nanoTime() % 89999999);
        sql("update t_user_info set mobile = ? where token = ?", mobile, invitee);

        String audited = "135" + (10000000 + System.nanoTime() % 89999999);
        // An audited manager invite for a mobile blocks inviting that mobile as property staff.
        sql("insert into t_manager_invite (id, mobile, audit_status, is_delete) values (?, ?, '1', '0')", unique(), audited);
        assertEquals("该手机号是物业经理，不可邀请", post("/api/propertyInvite/addInvite", "{\"name\":\"乙\",\"mobile\":\"" + audited + "\"}", manager).getString("msg"));

        String body = "{\"name\":\"物业人员\",\"mobile\":\"" + mobile + "\"}";
        assertTrue(ok(post("/api/propertyInvite/addInvite", body, manager)));
        // The property invite sets the invitee's role to PD1, and inviting the same mobile again
        // is refused.
        assertEquals("PD1", scalar("select role_type from t_user_info where token = ?", invitee));
        assertEquals("该手机号已是物业人员，请勿重复邀请", post("/api/propertyInvite/addInvite", body, manager).getString("msg"));
        JSONArray list = post("/api/propertyInvite/inviteList", "{}", manager).getJSONArray("data");
        assertEquals(1, list.size());

        assertTrue(ok(post("/api/propertyInvite/removeInvite", "{\"id\":\"" + list.getJSONObject(0).getString("id") + "\"}", manager)));
        assertEquals("LV0", scalar("select role_type from t_user_info where token = ?", invitee));
        // Removal sets PD1 back to LV0 and logs the change under the invitee's id.
        assertEquals("1", scalar("select count(*) from t_role_change_record where before_role = 'PD1' and remark = '撤销物业人员角色' and create_by = ?", userId(invitee)));
    }
}
