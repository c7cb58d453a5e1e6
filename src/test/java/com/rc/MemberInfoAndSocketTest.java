/*
 * Tests three member-facing features through the running API using the ApiTestSupport helpers. The
 * video-consult info and cost list are read back from rows the test writes straight into the
 * database. Withdrawal records are checked to be filtered per user. The web socket endpoint is
 * checked through the static MsgWebSocket.webSocketMap, which the server fills keyed by the token
 * in the path. Each test makes its own users and unique ids, so no test depends on rows from
 * another.
 */
package com.rc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rc.modules.websocket.MsgWebSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

/** J27 member info, J30 withdrawal records, J33 web socket. */
class MemberInfoAndSocketTest extends ApiTestSupport {

    @Test
    void videoInfoAndCostList() {
        String token = newUser("会员");
        String uid = userId(token);
        // hhVideoInfo takes userToken from the user's own t_family row (relation '0'), so this
        // update fixes the first asserted value; the other two are not written by the test and are
        // fixed expectations.
        sql("update t_family set hh_user_token = 'hh-own' where user_id = ? and relation = '0'", uid);
        JSONObject info = post("/api/member/hhVideoInfo", "{}", token).getJSONObject("data");
        assertEquals("hh-own", info.getString("userToken"));
        assertEquals("10001", info.getString("sdkProductId"));
        assertEquals("health", info.getString("subDomain"));

        // A single paid record (pay_status '1', price 399) must be the only cost entry;
        // getDoubleValue reads the price back as 399.0.
        sql("insert into t_member_record (id, user_id, package_name, price, pay_status, begin_date, end_date) values (?, ?, '年卡', 399, '1', '2026-01-01', '2026-12-31')", unique(), uid);
        JSONArray costs = post("/api/member/costList", "{}", token).getJSONObject("data").getJSONArray("costList");
        assertEquals(1, costs.size());
        assertEquals("2026-12-31", costs.getJSONObject(0).getString("endDate"));
        assertEquals(399.0, costs.getJSONObject(0).getDoubleValue("price"));
    }

    @Test
    void withdrawalRecordsAreTheUsersOwn() {
        String token = newUser("提现");
        String other = newUser("别人");
        String mine = unique();
        String theirs = unique();
        // Two withdrawals owned by different users; recordList for the first token must return
        // only the row with sn Tx1.
        sql("insert into t_withdrawal (id, sn, amount, user_id, status) values (?, 'Tx1', 10, ?, '0')", mine, userId(token));
        sql("insert into t_withdrawal (id, sn, amount, user_id, status) values (?, 'Tx2', 20, ?, '0')", theirs, userId(other));
        JSONArray list = post("/api/withdrawal/recordList", "{}", token).getJSONObject("data").getJSONArray("records");
        assertEquals(1, list.size());
        assertEquals(mine, list.getJSONObject(0).getString("id"));
        assertEquals("Tx1", post("/api/withdrawal/recordDetail", "{\"id\":\"" + mine + "\"}", token).getJSONObject("data").getString("sn"));
        // Asking for another user's record by id is answered with null data rather than the
        // record.
        assertNull(post("/api/withdrawal/recordDetail", "{\"id\":\"" + theirs + "\"}", token).get("data"));
    }

    @Test
    void webSocketKeepsAndDropsSessionByToken() throws Exception {
        String token = "ws" + unique();
        // A listener with no overrides is enough, since the test only needs the connection to
        // exist, not to read messages.
        WebSocket ws = HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create("ws://localhost:8080/health-api/websocket/" + token), new WebSocket.Listener() { })
                .get(10, TimeUnit.SECONDS);
        // The server registers the session in webSocketMap after the handshake, so the test polls
        // 50 times at 100 ms, about 5 seconds, before asserting.
        for (int i = 0; i < 50 && !MsgWebSocket.webSocketMap.containsKey(token); i++) {
            Thread.sleep(100);
        }
        assertTrue(MsgWebSocket.webSocketMap.containsKey(token));
        ws.sendText("hello", true).get(5, TimeUnit.SECONDS);
        // the same user connects again before the old connection closes: the new one stays
        MsgWebSocket old = MsgWebSocket.webSocketMap.get(token);
        WebSocket again = HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create("ws://localhost:8080/health-api/websocket/" + token), new WebSocket.Listener() { })
                .get(10, TimeUnit.SECONDS);
        // Waits until the entry for the token points to a different MsgWebSocket instance, meaning
        // the second connection has replaced the first.
        for (int i = 0; i < 50 && MsgWebSocket.webSocketMap.get(token) == old; i++) {
            Thread.sleep(100);
        }
        // Closing the replaced first connection must not remove the entry now held by the second;
        // the one-second sleep gives the server time to run its close handling before the check.
        ws.sendClose(WebSocket.NORMAL_CLOSURE, "bye").get(5, TimeUnit.SECONDS);
        Thread.sleep(1000);
        assertTrue(MsgWebSocket.webSocketMap.containsKey(token));
        again.sendClose(WebSocket.NORMAL_CLOSURE, "bye").get(5, TimeUnit.SECONDS);
        // Once the second connection closes, the entry should disappear; this is polled again for
        // up to about 5 seconds.
        for (int i = 0; i < 50 && MsgWebSocket.webSocketMap.containsKey(token); i++) {
            Thread.sleep(100);
        }
        assertFalse(MsgWebSocket.webSocketMap.containsKey(token));
    }
}
