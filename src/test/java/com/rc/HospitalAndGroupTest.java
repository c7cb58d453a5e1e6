/*
 * Covers hospital and department search, appointments and group purchase. The hospitals,
 * departments and package pkg1 come from the schema seed. Fresh users make appointments and groups
 * through the API, while group members are inserted straight into t_member_record so the detail
 * counts can be tested.
 */
package com.rc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.text.SimpleDateFormat;
import org.junit.jupiter.api.Test;

/** J16 hospitals, J17 appointments, J18 group purchase. */
class HospitalAndGroupTest extends ApiTestSupport {

    @Test
    void hospitalsAndDepartments() {
        // name filters the list; in the seed data 朝阳 matches only h2.
        JSONArray byName = post("/api/lt/hospitalList", "{\"name\":\"朝阳\"}").getJSONArray("data");
        assertEquals(1, byName.size());
        assertEquals("h2", byName.getJSONObject(0).getString("id"));
        assertEquals(6, post("/api/lt/hospitalList", "{}").getJSONArray("data").size());
        assertEquals(2, post("/api/lt/departList", "{\"hospitalId\":\"h1\"}").getJSONArray("data").size());
        assertEquals(1, post("/api/lt/departList", "{\"hospitalId\":\"h1\",\"name\":\"内分泌\"}").getJSONArray("data").size());
        // Without hospitalId, all three seeded departments come back.
        assertEquals(3, post("/api/lt/departList", "{}").getJSONArray("data").size());
    }

    @Test
    void hotHospitalsMostBookedFirstFilledToFive() {
        String token = newUser("挂号多");
        // Three bookings, h3 twice and h2 once, so h3 ranks first and h2 second.
        for (String h : new String[] {"h3", "h3", "h2"}) {
            assertTrue(ok(post("/api/lt/appointment", "{\"userName\":\"甲\",\"mobile\":\"13800000000\",\"hospital\":\"" + h + "\",\"depart\":\"d1\"}", token)));
        }
        JSONArray hot = post("/api/lt/hotHospital", "{}").getJSONObject("data").getJSONArray("records");
        // Five entries come back even though only two hospitals are booked here.
        assertEquals(5, hot.size());
        assertEquals("h3", hot.getJSONObject(0).getString("id"));
        assertEquals("h2", hot.getJSONObject(1).getString("id"));
    }

    @Test
    void appointmentListInfoAndCancel() throws Exception {
        String token = newUser("挂号");
        // A missing hospital is refused before anything is saved.
        assertEquals("请选择医院", post("/api/lt/appointment", "{\"userName\":\"乙\",\"mobile\":\"13800000000\"}", token).getString("msg"));
        assertTrue(ok(post("/api/lt/appointment", "{\"userName\":\"乙\",\"mobile\":\"13800000000\",\"hospital\":\"h3\",\"depart\":\"d3\"}", token)));
        JSONArray list = post("/api/lt/appointList", "{}", token).getJSONObject("data").getJSONArray("records");
        assertEquals(1, list.size());
        String id = list.getJSONObject(0).getString("id");
        // Appointment serial numbers start with LT.
        assertTrue(list.getJSONObject(0).getString("sn").startsWith("LT"));

        JSONObject info = post("/api/lt/appointInfo", "{\"id\":\"" + id + "\"}", token).getJSONObject("data");
        assertEquals("乙", info.getString("userName"));
        // createDate must equal the current time to within a minute, which would catch a time zone
        // offset or a fixed value.
        long made = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(info.getString("createDate")).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - made) < 60_000, info.getString("createDate"));
        String stranger = newUser("旁人");
        // With another user's token, both the detail and the cancel endpoint answer as if the
        // appointment did not exist.
        assertEquals("预约记录不存在", post("/api/lt/appointInfo", "{\"id\":\"" + id + "\"}", stranger).getString("msg"));
        assertEquals("预约订单不存在", post("/api/lt/calcelAppoint", "{\"id\":\"" + id + "\"}", stranger).getString("msg"));

        assertTrue(ok(post("/api/lt/calcelAppoint", "{\"id\":\"" + id + "\"}", token)));
        // Cancelling sets bill_type to 4, and a second cancel is then refused.
        assertEquals("4", scalar("select bill_type from t_lt_appointment where id = ?", id));
        assertEquals("预约订单已取消，不可重复取消", post("/api/lt/calcelAppoint", "{\"id\":\"" + id + "\"}", token).getString("msg"));
    }

    @Test
    void groupInitiateValidateListAndDetail() {
        String token = newUser("团长");
        // isGroup is 0 before the user starts a group and 1 afterwards.
        assertEquals("0", post("/api/group/validateGroup", "{}", token).getJSONObject("data").getString("isGroup"));
        assertEquals("套餐不存在", post("/api/group/initiateGroup", "{\"packageId\":\"none\"}", token).getString("msg"));
        assertTrue(ok(post("/api/group/initiateGroup", "{\"packageId\":\"pkg1\"}", token)));
        assertEquals("1", post("/api/group/validateGroup", "{}", token).getJSONObject("data").getString("isGroup"));

        JSONArray groups = post("/api/group/groupList", "{}", token).getJSONObject("data").getJSONArray("records");
        assertEquals(1, groups.size());
        JSONObject group = groups.getJSONObject(0);
        // The group for pkg1 carries groupPrice 299.
        assertEquals(299.0, group.getDoubleValue("groupPrice"));
        // type 1 returns no records for this user.
        assertEquals(0, post("/api/group/groupList", "{\"type\":\"1\"}", token).getJSONObject("data").getJSONArray("records").size());

        String gid = group.getString("id");
        String member = userId(newUser("团员"));
        sql("insert into t_member_record (id, user_id, group_id, pay_status) values (?, ?, ?, '1')", unique(), member, gid);
        // One paid member and one unpaid member: only the paid one counts in userNum and appears
        // in userList.
        sql("insert into t_member_record (id, user_id, group_id, pay_status) values (?, ?, ?, '0')", unique(), userId(newUser("未付")), gid);
        JSONObject detail = post("/api/group/groupDetail", "{\"id\":\"" + gid + "\"}", token).getJSONObject("data");
        assertEquals(1, detail.getIntValue("userNum"));
        assertEquals("团员", detail.getJSONArray("userList").getJSONObject(0).getString("nickName"));
        assertEquals("拼团记录不存在", post("/api/group/groupDetail", "{\"id\":\"none\"}", token).getString("msg"));
    }
}
