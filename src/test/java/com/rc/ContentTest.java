/*
 * Checks the content endpoints against the rows that schema.sql loads: agreements by type, the
 * area tree, the home page and its image links, the package shown to token holders, and the
 * science videos, plus file upload. The expected ids and counts all depend on that seed data.
 * upload builds its multipart body by hand, so the file name and bytes go out exactly as given.
 * That lets the tests send names the server has to refuse.
 */
package com.rc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.net.URI;
import java.net.http.HttpRequest;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

/** J12 agreements, J13 areas, J14 upload, J19 home page, J28 package, J29 science videos. */
class ContentTest extends ApiTestSupport {

    /** A multipart/form-data POST with one part named "file". */
    static JSONObject upload(String path, String fileName, byte[] content) {
        // The random suffix keeps the boundary from appearing inside the file content.
        String boundary = "----b" + unique();
        // The head ends with the blank line that closes the part headers. The tail begins with the
        // CRLF before the closing boundary and ends with the two dashes that close the body.
        byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        // The array is sized exactly. For 9 content bytes the length is head.length + 9 +
        // tail.length, and the three copies fill it at offsets 0, head.length and head.length + 9.
        byte[] body = new byte[head.length + content.length + tail.length];
        System.arraycopy(head, 0, body, 0, head.length);
        System.arraycopy(content, 0, body, head.length, content.length);
        System.arraycopy(tail, 0, body, head.length + content.length, tail.length);
        return send(HttpRequest.newBuilder(URI.create(BASE + path))
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofByteArray(body)).build());
    }

    @Test
    void agreementByType() {
        JSONObject r = post("/api/agreement/agreementInfo", "{\"type\":\"2\"}");
        assertEquals("隐私政策", r.getJSONObject("data").getString("title"));
        // An empty body reaches the check for a missing agreement type.
        assertEquals("协议类别不能为空", post("/api/agreement/agreementInfo", "{}").getString("msg"));
    }

    @Test
    void areaListsByLevelAndParent() {
        JSONArray provinces = get("/api/area/getProvinceList").getJSONArray("data");
        // The province count and the first id both come from the seeded areas.
        assertEquals(2, provinces.size());
        assertEquals("110000", provinces.getJSONObject(0).getString("id"));
        JSONArray cities = get("/api/area/getCityListByPid?parentId=330000").getJSONArray("data");
        assertEquals("杭州市", cities.getJSONObject(0).getString("areaName"));
        JSONArray districts = get("/api/area/getDistrictListByPid?parentId=110100").getJSONArray("data");
        assertEquals(2, districts.size());
    }

    @Test
    void uploadStoresFileAndServesItAtItsUrl() throws Exception {
        JSONObject r = upload("/api/common/upload", "face.png", "png-bytes".getBytes(StandardCharsets.UTF_8));
        assertTrue(ok(r));
        String url = r.getJSONObject("data").getString("url");
        // The returned URL points into the application's own /upload/avatar/ folder and keeps the
        // .png extension.
        assertTrue(url.startsWith("http://localhost:8080/health-api/upload/avatar/") && url.endsWith(".png"), url);
        // Fetching that URL returns the uploaded bytes unchanged.
        assertEquals("png-bytes", text(HttpRequest.newBuilder(URI.create(url)).GET().build()));
        // the folder is served, so only pictures are taken
        assertEquals("只能上传图片", upload("/api/common/upload", "page.html", "<script>".getBytes(StandardCharsets.UTF_8)).getString("msg"));
        // A name without an extension is refused in the same way as a non-picture name.
        assertEquals("只能上传图片", upload("/api/common/upload", "noextension", "x".getBytes(StandardCharsets.UTF_8)).getString("msg"));
    }

    @Test
    void homePageAndImageLink() {
        JSONObject data = post("/api/index/info", "{}").getJSONObject("data");
        JSONArray ads = data.getJSONArray("topAds");
        assertEquals(2, ads.size());
        assertEquals("ad1", ads.getJSONObject(0).getString("id"));
        assertEquals("ad2", ads.getJSONObject(1).getString("id"));
        JSONArray videos = data.getJSONArray("videoList");
        assertEquals(3, videos.size());
        // Videos come with the most viewed first; only the first two are compared.
        assertTrue(videos.getJSONObject(0).getIntValue("viewNum") >= videos.getJSONObject(1).getIntValue("viewNum"));
        assertEquals("/pages/video/list", post("/api/index/get_img_link", "{\"adId\":\"ad2\"}").getJSONObject("data").getString("imgUrl"));
        assertEquals("id不存在", post("/api/index/get_img_link", "{}").getString("msg"));
    }

    @Test
    void packageNeedsTokenAndShowsFirstPackage() {
        // Without a token header the endpoint answers code 102. The next call shows that any token
        // value gets through.
        assertEquals(102, post("/api/package/packageInfo", "{}").getInteger("code"));
        JSONObject pkg = post("/api/package/packageInfo", "{}", "any-token").getJSONObject("data");
        assertEquals("pkg1", pkg.getString("id"));
        // The price is read as a double, so a stored 399 compares equal to 399.0.
        assertEquals(399.0, pkg.getDoubleValue("price"));
    }

    @Test
    void scienceVideoTypesListViewsAndRecommendations() {
        JSONArray types = post("/api/scienceVideo/videoType", "{}").getJSONObject("data").getJSONArray("records");
        assertEquals(3, types.size());
        assertEquals("慢病管理", types.getJSONObject(0).getString("itemText"));

        JSONObject page = post("/api/scienceVideo/list", "{\"videoType\":\"1\",\"pageNo\":1,\"pageSize\":1}").getJSONObject("data");
        // totals counts every video of type 1 (two of them), while pageSize 1 limits records to
        // one.
        assertEquals(2, page.getIntValue("totals"));
        assertEquals(1, page.getJSONArray("records").size());

        // The count is read before and after the call, so the check holds whatever views earlier
        // runs left in the row.
        int before = Integer.parseInt(scalar("select view_num from t_science_video where id = 'sv4'"));
        assertTrue(ok(post("/api/scienceVideo/viewView", "{\"id\":\"sv4\"}")));
        assertEquals(before + 1, Integer.parseInt(scalar("select view_num from t_science_video where id = 'sv4'")));
        assertEquals("视频不存在", post("/api/scienceVideo/viewView", "{}").getString("msg"));

        JSONArray related = post("/api/scienceVideo/correlationList", "{\"videoType\":\"1\",\"id\":\"sv1\"}").getJSONObject("data").getJSONArray("videoList");
        // Related videos share type 1 but leave out sv1 itself, which leaves only sv2.
        assertEquals(1, related.size());
        assertEquals("sv2", related.getJSONObject(0).getString("id"));
        assertEquals("平衡膳食宝塔", post("/api/scienceVideo/videoInfo", "{\"id\":\"sv4\"}").getJSONObject("data").getJSONObject("record").getString("title"));
    }
}
