package com.rc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;

class StartAndSettingsTest extends ApiTestSupport {

    @Test
    void runtimeEntryAnswersIndexInfoWithSeededBanner() {
        JSONObject r = JSONObject.parseObject(invoke("POST", "/health-api/api/index/info", "{}", null));
        assertTrue(ok(r));
        assertEquals("/upload/banner/login.png", r.getJSONObject("data").getString("loginBanner"));
        assertEquals(2, r.getJSONObject("data").getJSONArray("topAds").size());
    }

    @Test
    void changedSettingShowsOnlyAfterClear() {
        String before = post("/api/common/contactUs", "{}").getJSONObject("data").getString("mobile");
        assertEquals("400-800-1234", before);
        sql("update t_sys_config set config_value = ? where config_code = 'contactUs'", "400-800-9999");
        try {
            assertEquals(before, post("/api/common/contactUs", "{}").getJSONObject("data").getString("mobile"));
            assertTrue(ok(post("/api/common/clear", "{}")));
            assertEquals("400-800-9999", post("/api/common/contactUs", "{}").getJSONObject("data").getString("mobile"));
        } finally {
            sql("update t_sys_config set config_value = ? where config_code = 'contactUs'", before);
            post("/api/common/clear", "{}");
        }
    }
}
