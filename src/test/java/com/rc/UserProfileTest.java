package com.rc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;

/** J2 create user, J6 profile, J7 recommender, J8 family. */
class UserProfileTest extends ApiTestSupport {

    static final String ID_CARD = "11010519491231002X";

    @Test
    void createUserMakesUserAndOwnFamilyRowAndOnlyItsOwnerUpdatesIt() {
        String openid = "o" + unique();
        JSONObject first = post("/api/wechat/create_user", "{\"openid\":\"" + openid + "\",\"nickName\":\"小李\",\"gender\":\"1\",\"avatarUrl\":\"/a.png\"}");
        assertTrue(ok(first));
        String id = first.getJSONObject("data").getString("memberId");
        assertEquals("LV0", scalar("select role_type from t_user_info where id = ?", id));
        assertEquals("1", scalar("select count(*) from t_family where user_id = ? and relation = '0'", id));
        String again2 = "{\"openid\":\"" + openid + "\",\"nickName\":\"小李2\",\"gender\":\"1\",\"avatarUrl\":\"/b.png\"}";
        JSONObject stranger = post("/api/wechat/create_user", again2);
        assertEquals(102, stranger.getInteger("code"));
        assertNull(stranger.get("data"));
        assertEquals("小李", scalar("select nick_name from t_user_info where id = ?", id));
        JSONObject again = post("/api/wechat/create_user", again2, first.getJSONObject("data").getString("token"));
        assertEquals(id, again.getJSONObject("data").getString("memberId"));
        assertEquals("小李2", scalar("select nick_name from t_user_info where id = ?", id));
        assertEquals("1", scalar("select count(*) from t_family where user_id = ?", id));
        assertEquals(101, post("/api/wechat/create_user", "{}").getInteger("code"));
    }

    @Test
    void profileUpdateChecksIdCardAndDerivesBirthDate() {
        String token = newUser("小王");
        JSONObject info = post("/api/user/search_user_info", "{}", token);
        assertTrue(ok(info));
        assertEquals("小王", info.getJSONObject("data").getString("nickName"));
        sql("update t_user_info set balance = null where token = ?", token);
        assertEquals("0", post("/api/user/search_user_info", "{}", token).getJSONObject("data").getString("balance"));
        sql("update t_user_info set balance = 10.1 where token = ?", token);
        assertEquals("10.1", post("/api/user/search_user_info", "{}", token).getJSONObject("data").getString("balance"));
        assertEquals(102, post("/api/user/search_user_info", "{}", "no-such-token").getInteger("code"));
        assertEquals("0", post("/api/user/verifyBaseInfo", "{}", token).getJSONObject("data").getString("isComplete"));

        JSONObject bad = post("/api/user/update", "{\"name\":\"王五\",\"gender\":\"1\",\"idcard\":\"110105194912310021\"}", token);
        assertEquals("请输入正确的身份证号", bad.getString("msg"));
        assertTrue(ok(post("/api/user/update", "{\"name\":\"王五\",\"gender\":\"2\",\"idcard\":\"" + ID_CARD + "\",\"city\":\"北京\"}", token)));
        JSONObject self = post("/api/user/self_info", "{}", token).getJSONObject("data");
        assertEquals("王五", self.getString("name"));
        assertEquals("1949-12-31", self.getString("birthdate"));
        assertEquals("北京", self.getString("city"));

        sql("update t_user_info set mobile = ? where token = ?", "139" + System.nanoTime() % 100000000, token);
        assertEquals("1", post("/api/user/verifyBaseInfo", "{}", token).getJSONObject("data").getString("isComplete"));
    }

    @Test
    void bindRecommendStoresRecommender() {
        String token = newUser("小赵");
        assertEquals("推荐人不能为空", post("/api/user/bindRecommend", "{}", token).getString("msg"));
        assertTrue(ok(post("/api/user/bindRecommend", "{\"recommendId\":\"r-1\"}", token)));
        assertEquals("r-1", scalar("select recommend_id from t_user_info where token = ?", token));
    }

    @Test
    void familyListEditAndDelete() {
        String token = newUser("小孙");
        String uid = userId(token);
        String own = scalar("select id from t_family where user_id = ? and relation = '0'", uid);
        String child = "f" + unique();
        sql("insert into t_family (id, user_id, relation, name, gender, is_delete) values (?, ?, '2', '孙小', '1', '0')", child, uid);

        String self = "{\"id\":\"" + own + "\",\"name\":\"孙本人\",\"gender\":\"1\",\"idcard\":\"" + ID_CARD + "\",\"mobile\":\"13800000000\",\"relation\":\"0\"}";
        assertTrue(ok(post("/api/user/updateFamily", self, token)));
        assertEquals("孙本人", scalar("select name from t_user_info where id = ?", uid));
        assertNull(scalar("select name from t_family where id = ?", own));

        String other = "{\"id\":\"" + child + "\",\"name\":\"孙二\",\"gender\":\"2\",\"idcard\":\"" + ID_CARD + "\",\"mobile\":\"13800000001\",\"relation\":\"3\"}";
        String stranger = newUser("外人");
        assertEquals("请重新选择家庭成员", post("/api/user/updateFamily", other, stranger).getString("msg"));
        assertEquals("孙小", scalar("select name from t_family where id = ?", child));
        assertTrue(ok(post("/api/user/updateFamily", other, token)));

        JSONArray list = post("/api/user/homeList", "{}", token).getJSONArray("data");
        assertEquals(2, list.size());
        assertEquals("孙本人", list.getJSONObject(0).getString("name"));
        assertEquals(ID_CARD, list.getJSONObject(0).getString("idcard"));
        assertEquals("孙二", list.getJSONObject(1).getString("name"));
        assertEquals("3", list.getJSONObject(1).getString("relation"));

        assertEquals("不能删除本人信息", post("/api/user/deleteFamily", "{\"id\":\"" + own + "\"}", token).getString("msg"));
        assertEquals(102, post("/api/user/deleteFamily", "{\"id\":\"" + child + "\"}", "no-such-token").getInteger("code"));
        assertEquals("请选择家庭成员", post("/api/user/deleteFamily", "{\"id\":\"" + child + "\"}", stranger).getString("msg"));
        assertEquals("0", scalar("select is_delete from t_family where id = ?", child));
        assertTrue(ok(post("/api/user/deleteFamily", "{\"id\":\"" + child + "\"}", token)));
        JSONArray after = post("/api/user/homeList", "{}", token).getJSONArray("data");
        assertEquals(1, after.size());
        assertFalse(after.toJSONString().contains(child));
    }
}
