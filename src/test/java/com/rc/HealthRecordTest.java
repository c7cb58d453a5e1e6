/*
 * Exercises a user's health profile, measurement records and earnings. Each test makes a fresh
 * user through the API, writes rows straight into the tables with sql, then reads them back
 * through the endpoints with that user's token. Because each test has its own user, counts such as
 * bloodPressTotal are not disturbed by other tests that share the database.
 */
package com.rc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;

/** J9 health profile, J10 health records, J11 earnings. */
class HealthRecordTest extends ApiTestSupport {

    /**
     * Inserts one measurement row with dbp fixed at 80 and pulse at 70. sbp and glu may be null,
     * so one helper serves both the 1001 rows, counted as blood pressure, and the 1003 rows,
     * counted as glucose.
     */
    private static void record(String uid, String code, String checkdate, String sbp, String glu) {
        sql("insert into t_health_record (id, user_id, functioncode, checkdate, sbp, dbp, pulse, glu) values (?, ?, ?, ?, ?, '80', '70', ?)",
                unique(), uid, code, checkdate, sbp, glu);
    }

    @Test
    void healthProfileAndTotalsPerCode() {
        String token = newUser("健康");
        String uid = userId(token);
        // statrue is the field name this endpoint takes and is kept as the application spells it.
        assertTrue(ok(post("/api/user/updateBasicHealth", "{\"statrue\":170,\"weight\":65.5,\"waistline\":80,\"hipline\":90}", token)));
        // In the profile read below, livingType 1 comes back as isSmoking and livingType 3 as
        // taste.
        assertTrue(ok(post("/api/user/updateLivingHabit", "{\"livingType\":\"1\",\"livingVal\":\"0\"}", token)));
        assertTrue(ok(post("/api/user/updateLivingHabit", "{\"livingType\":\"3\",\"livingVal\":\"清淡\"}", token)));
        assertEquals("请选择生活习惯", post("/api/user/updateLivingHabit", "{}", token).getString("msg"));
        record(uid, "1001", "2026-03-01 08:00:00", "120", null);
        record(uid, "1001", "2026-03-02 08:00:00", "130", null);
        record(uid, "1003", "2026-03-02 09:00:00", null, "5.6");

        JSONObject data = post("/api/user/healthInfo", "{}", token).getJSONObject("data");
        assertEquals(170, data.getIntValue("statrue"));
        assertEquals(65.5, data.getDoubleValue("weight"));
        assertEquals("0", data.getString("isSmoking"));
        assertEquals("清淡", data.getString("taste"));
        // The two 1001 rows give bloodPressTotal 2, the single 1003 row gives gluTotal 1, and with
        // no matching rows uaTotal is 0.
        assertEquals(2, data.getIntValue("bloodPressTotal"));
        assertEquals(1, data.getIntValue("gluTotal"));
        assertEquals(0, data.getIntValue("uaTotal"));
    }

    @Test
    void healthRecordsByCodeLastAndItemName() {
        String token = newUser("体征");
        String uid = userId(token);
        record(uid, "1001", "2026-03-01 08:00:00", "120", null);
        record(uid, "1001", "2026-03-05 08:00:00", "135", null);
        record(uid, "1003", "2026-03-02 09:00:00", null, "6.1");
        // lastAllHealthRecord reads this separate table, so the latest reading is written there by
        // hand.
        sql("insert into t_last_health_result (id, user_id, functioncode, checkdate, sbp) values (?, ?, '1001', '2026-03-05 08:00:00', '135')", unique(), uid);

        JSONArray bp = post("/api/user/healthRecord", "{\"functioncode\":\"1001\"}", token).getJSONObject("data").getJSONArray("records");
        assertEquals(2, bp.size());
        // Records come newest first, so the later row, with sbp 135, is first.
        assertEquals("135", bp.getJSONObject(0).getString("sbp"));
        assertEquals("2026-03-05 08:00:00", bp.getJSONObject(0).getString("checkDate"));

        JSONObject last = post("/api/user/lastAllHealthRecord", "{}", token).getJSONObject("data").getJSONObject("record");
        assertEquals("135", last.getString("sbp"));

        // itemName 血糖 selects the 1003 rows. An empty filter returns no records rather than all of
        // them.
        JSONArray glu = post("/api/user/healthRecordByName", "{\"itemName\":\"血糖\"}", token).getJSONObject("data").getJSONArray("records");
        assertEquals(1, glu.size());
        assertEquals("6.1", glu.getJSONObject(0).getString("glu"));
        assertEquals(0, post("/api/user/healthRecordByName", "{}", token).getJSONObject("data").getJSONArray("records").size());
    }

    @Test
    void earningsAndEarningListShowPaidRecommendedRecords() {
        String token = newUser("推荐人");
        String uid = userId(token);
        // Sets the user's totals directly; earnings returns balance and accruingAmount exactly as
        // stored.
        sql("update t_user_info set balance = 120, accruing_amount = 150, withdrawal_amount = 30 where id = ?", uid);
        String buyer = userId(newUser("被推荐"));
        sql("insert into t_member_record (id, user_id, package_name, recommend_id, recommend_fee, pay_status, price) values (?, ?, '年卡', ?, 50, '1', 399)", unique(), buyer, uid);
        // The second record has pay_status 0 and so is unpaid. earningList therefore shows only
        // the paid record: one entry with recommendFee 50 and the buyer's nickname.
        sql("insert into t_member_record (id, user_id, package_name, recommend_id, recommend_fee, pay_status, price) values (?, ?, '年卡', ?, 50, '0', 399)", unique(), buyer, uid);

        JSONObject earnings = post("/api/user/earnings", "{}", token).getJSONObject("data");
        assertEquals(120.0, earnings.getDoubleValue("balance"));
        assertEquals(150.0, earnings.getDoubleValue("accruingAmount"));
        JSONArray list = post("/api/member/earningList", "{}", token).getJSONObject("data").getJSONArray("costList");
        assertEquals(1, list.size());
        assertEquals(50.0, list.getJSONObject(0).getDoubleValue("recommendFee"));
        assertEquals("被推荐", list.getJSONObject(0).getString("nickName"));
    }
}
