package com.rc;

import com.alibaba.fastjson.JSONObject;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.qcloud.services.scf.runtime.events.APIGatewayProxyRequestEvent;
import example.MyHandler;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Shared start for the API tests: a fresh database from the schema, then the application started
 * the way the serverless runtime starts it (MyHandler.mainHandler), once per test JVM.
 */
public abstract class ApiTestSupport {

    /**
     * Every HTTP helper puts this in front of the path, so the application must serve port 8080
     * under /health-api for post and get to reach it.
     */
    protected static final String BASE = "http://localhost:8080/health-api";
    /** Made on first use, after the stand-in has written the trust store the JVM's TLS reads. */
    static final class Http {
        /**
         * The nested holder class is initialised only on first access to CLIENT, so loading
         * ApiTestSupport does not build the client.
         */
        static final HttpClient CLIENT = HttpClient.newHttpClient();
    }
    /**
     * Guarded by the class lock of start(). It is set only after every setup step has succeeded,
     * so after a failed setup the next test instance tries again.
     */
    private static boolean started;
    /** The mail server the application's invoice mail goes to (spring.mail.* in the settings). */
    protected static final GreenMail MAIL = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));

    /**
     * Each test instance calls start(), but only the first call in the JVM does the work.
     */
    protected ApiTestSupport() {
        start();
    }

    private static synchronized void start() {
        if (started) {
            return;
        }
        try {
            // Feeds the schema file to the mariadb command-line client as root. Its output is
            // discarded, so only the exit status tells whether the load succeeded.
            Process p = new ProcessBuilder("mariadb", "-uroot")
                    .redirectInput(new File("src/main/resources/db/schema.sql"))
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            // Waits at most 60 seconds, and both a timeout and a non-zero exit fail the setup. The
            // short-circuit keeps exitValue from being called on a process that is still running,
            // where it would throw.
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                throw new IllegalStateException("schema load failed");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        startStandIn();
        MAIL.start();
        MAIL.setUser("invoice@health.local", "invoice@health.local", "invoice");
        // the invoice query runs every second
        System.setProperty("invoice.period", "1000");
        // The reply is ignored; this request only serves to start the application that the HTTP
        // helpers then reach at BASE.
        invoke("POST", "/health-api/api/index/info", "{}", null);
        started = true;
    }

    /** The stand-in server for the outside services (stubs/StandIn.java), unless one already runs. */
    private static void startStandIn() {
        if (listening()) {
            return;
        }
        try {
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/StandIn.java", "target/standin")
                    .redirectErrorStream(true).redirectOutput(new File("target/standin.log")).start();
            // The shutdown hook stops the child process when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
            // Polls every 100 ms for up to 300 tries, which is about 30 seconds.
            for (int i = 0; i < 300 && !listening(); i++) {
                Thread.sleep(100);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (!listening()) {
            throw new IllegalStateException("stand-in did not start, see target/standin.log");
        }
    }

    private static boolean listening() {
        try (Socket s = new Socket("127.0.0.1", 443)) {
            return new File("target/standin/hosts").exists();
        } catch (IOException e) {
            return false;
        }
    }

    /** The last SMS the stand-in delivered to a number, or "". */
    protected static String lastSms(String mobile) {
        // mobile is appended without URL encoding, so it must contain only URL-safe characters.
        return standInGet("/_standin/sms?mobile=" + mobile);
    }

    /** The last request a stand-in service received, or "". */
    protected static String standIn(String service) {
        return standInGet("/_standin/last?service=" + service);
    }

    private static String standInGet(String path) {
        // Goes over plain http to the default port of localhost, not to BASE.
        return text(HttpRequest.newBuilder(URI.create("http://localhost" + path)).build());
    }

    /** One request through the serverless entry point; returns the decoded reply body. */
    protected static String invoke(String method, String path, String body, String token) {
        APIGatewayProxyRequestEvent event = new APIGatewayProxyRequestEvent();
        event.setHttpMethod(method);
        event.setPath(path);
        event.setBody(body);
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        if (token != null) {
            headers.put("token", token);
        }
        event.setHeaders(headers);
        // The handler returns a JSON string with statusCode, body and isBase64Encoded. The body is
        // decoded from Base64 as UTF-8 only when the flag is true.
        JSONObject reply = JSONObject.parseObject(new MyHandler().mainHandler(event));
        String text = reply.getString("body");
        return Boolean.TRUE.equals(reply.getBoolean("isBase64Encoded"))
                ? new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8) : text;
    }

    protected static JSONObject post(String path, String json, String token) {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(BASE + path))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json, StandardCharsets.UTF_8));
        // The token header is added only for a non-null token, so a call with null exercises the
        // path without a token.
        if (token != null) {
            b.header("token", token);
        }
        return send(b.build());
    }

    protected static JSONObject post(String path, String json) {
        return post(path, json, null);
    }

    protected static JSONObject get(String path) {
        return send(HttpRequest.newBuilder(URI.create(BASE + path)).GET().build());
    }

    protected static JSONObject send(HttpRequest request) {
        return JSONObject.parseObject(text(request));
    }

    /** The reply body of a request, as text. */
    protected static String text(HttpRequest request) {
        try {
            // Any failure to send, interruption included, is wrapped in IllegalStateException, so
            // callers need no checked exceptions.
            return Http.CLIENT.send(request, HttpResponse.BodyHandlers.ofString()).body();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static Connection db() throws Exception {
        // Fixes the session time zone at +08:00, so the datetimes the tests write and compare are
        // read in that zone.
        return DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/health_api?sessionVariables=time_zone='+08:00'", "root", "");
    }

    protected static int sql(String sql, Object... args) {
        try (Connection c = db(); PreparedStatement ps = c.prepareStatement(sql)) {
            // Binds args to the ? placeholders in order; JDBC counts parameters from 1.
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            // Returns the number of rows the statement changed.
            return ps.executeUpdate();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String scalar(String sql, Object... args) {
        try (Connection c = db(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                // Returns only the first column of the first row, or null when no row matches.
                return rs.next() ? rs.getString(1) : null;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String unique() {
        // Returns the first 12 hex characters of a random UUID, used for row ids, openids and
        // multipart boundaries.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    /** A new user through /api/wechat/create_user; returns its token. */
    protected static String newUser(String nickName) {
        // nickName is pasted into the JSON without escaping, so it must not contain a quote or a
        // backslash.
        JSONObject r = post("/api/wechat/create_user",
                "{\"openid\":\"o" + unique() + "\",\"nickName\":\"" + nickName + "\",\"gender\":\"1\",\"avatarUrl\":\"/a.png\"}");
        return r.getJSONObject("data").getString("token");
    }

    protected static String userId(String token) {
        return scalar("select id from t_user_info where token = ?", token);
    }

    protected static boolean ok(JSONObject r) {
        // A reply counts as successful only when status is "success" and code is 0.
        return "success".equals(r.getString("status")) && r.getInteger("code") == 0;
    }
}
