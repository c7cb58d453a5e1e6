package com.rc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import org.junit.jupiter.api.Test;

/** J21 invoice request, J22 invoice issuing, J31 and J32 withdrawals, through the stand-ins. */
class InvoiceAndPayoutTest extends ApiTestSupport {

    /**
     * Template request for a personal invoice. Tests use replace to swap o1 for a real order id
     * and to change the price 399 or the mail address.
     */
    static final String PERSONAL = "{\"orderId\":\"o1\",\"price\":\"399\",\"type\":0,\"titleType\":0,\"name\":\"张三\",\"receiverEmail\":\"zhang@health.local\"}";

    /** A paid membership record of the user at 399; returns its id. */
    private static String paidOrder(String token) {
        String id = unique();
        // pay_status 1 marks the record as paid, and price 399 matches the template's price.
        sql("insert into t_member_record (id, user_id, price, pay_status) values (?, ?, 399, '1')", id, userId(token));
        return id;
    }

    private static String waitFor(String sql, String id, String expected) throws InterruptedException {
        String value = null;
        // Polls up to 100 times at 100 ms intervals, about 10 seconds. It returns the last value
        // read, so on timeout the failing assertEquals shows the stale value.
        for (int i = 0; i < 100 && !expected.equals(value = scalar(sql, id)); i++) {
            Thread.sleep(100);
        }
        return value;
    }

    @Test
    void invoiceRequestIsSentAndItsSerialStored() {
        String token = MembershipTest.member("开票");
        String o1 = paidOrder(token);
        String o2 = paidOrder(token);
        assertEquals("订单ID不得为空", post("/api/invoice/invoice", "{\"price\":\"399\",\"type\":0,\"name\":\"张三\"}", token).getString("msg"));
        // Zero, a negative amount, a non-number and 1 (not the order's 399) are all refused with
        // the same message.
        for (String price : new String[] {"0.0", "-399", "abc", "1"}) {
            assertEquals("订单金额无法开票", post("/api/invoice/invoice", PERSONAL.replace("399", price).replace("o1", o1), token).getString("msg"));
        }
        // An order that belongs to another user is refused like an unknown one.
        assertEquals("订单不存在或已开票", post("/api/invoice/invoice", PERSONAL.replace("o1", paidOrder(newUser("他人"))), token).getString("msg"));
        assertEquals("请选择发票类型", post("/api/invoice/invoice", "{\"orderId\":\"" + o1 + "\",\"price\":\"399\",\"name\":\"张三\"}", token).getString("msg"));
        // titleType 1 requires taxNum. With type 1 the bank details are required as well, as the
        // next check shows.
        assertEquals("请输入纳税人识别号", post("/api/invoice/invoice",
                "{\"orderId\":\"" + o1 + "\",\"price\":\"399\",\"type\":0,\"titleType\":1,\"name\":\"某公司\"}", token).getString("msg"));
        assertEquals("请输入银行账号", post("/api/invoice/invoice", "{\"orderId\":\"" + o1 + "\",\"price\":\"399\",\"type\":1,\"titleType\":1,"
                + "\"name\":\"某公司\",\"taxNum\":\"91330100MA2B0000X1\",\"address\":\"杭州市西湖区\"}", token).getString("msg"));

        assertTrue(ok(post("/api/invoice/invoice", PERSONAL.replace("o1", o1), token)));
        // Once an order has been invoiced, a second request for it is refused.
        assertEquals("订单不存在或已开票", post("/api/invoice/invoice", PERSONAL.replace("o1", o1), token).getString("msg"));
        assertTrue(ok(post("/api/invoice/invoice", "{\"orderId\":\"" + o2 + "\",\"price\":\"399\",\"type\":1,\"titleType\":1,\"name\":\"健康科技有限公司\","
                + "\"taxNum\":\"91330100MA2B0000X1\",\"address\":\"杭州市西湖区\",\"telePhone\":\"0571-88888888\",\"bankAddress\":\"工商银行\",\"bankAccount\":\"6222000000000000\"}", token)));
        assertTrue(standIn("invoice").startsWith("order="));
        JSONArray list = post("/api/invoice/list", "{}", token).getJSONObject("data").getJSONArray("content");
        assertEquals(2, list.size());
        for (int i = 0; i < 2; i++) {
            // Each stored invoice has a serial, fpqqlsh, that starts with FP.
            assertTrue(list.getJSONObject(i).getString("fpqqlsh").startsWith("FP"));
        }
        assertEquals(0, post("/api/invoice/list", "{}", newUser("无票")).getJSONObject("data").getJSONArray("content").size());
    }

    @Test
    void scheduledTaskStoresPdfLinksAndMailsThePdf() throws Exception {
        String token = MembershipTest.member("收票");
        // Only the mail address differs from the template, so the mail can be picked out by its
        // recipient below.
        post("/api/invoice/invoice", PERSONAL.replace("zhang@", "buyer@").replace("o1", paidOrder(token)), token);
        String id = scalar("select id from t_invoice where user_id = ?", userId(token));
        // open_status becomes 1 once the scheduled query has found the invoice issued.
        assertEquals("1", waitFor("select open_status from t_invoice where id = ?", id, "1"));
        String fpqqlsh = scalar("select fpqqlsh from t_invoice where id = ?", id);
        // The stored PDF link is built from the serial.
        assertEquals("http://nnfpbox.nuonuocs.cn/pdf/" + fpqqlsh + ".pdf", scalar("select pdf_url from t_invoice where id = ?", id));

        MimeMessage mail = null;
        for (int i = 0; i < 100 && mail == null; i++) {
            for (MimeMessage m : MAIL.getReceivedMessages()) {
                if ("buyer@health.local".equals(m.getAllRecipients()[0].toString())) {
                    mail = m;
                }
            }
            Thread.sleep(100);
        }
        // Body part 1 is read as the PDF attachment. ISO-8859-1 maps each byte to one char, so the
        // PDF header and the serial can be searched as text.
        MimeMultipart parts = (MimeMultipart) mail.getContent();
        String pdf = new String(parts.getBodyPart(1).getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains(fpqqlsh), pdf);

        String failed = unique();
        // A pending invoice with serial FPunknown; the scheduled query has to mark it with
        // open_status 2.
        sql("insert into t_invoice (id, open_status, is_open, fpqqlsh, user_id) values (?, 0, '0', 'FPunknown', 'x')", failed);
        assertEquals("2", waitFor("select open_status from t_invoice where id = ?", failed, "2"));
    }

    private static String withdrawalBody(String pay) {
        // One request body serves both withdrawal endpoints; tests change pay or remove fields
        // with replace.
        return "{\"realName\":\"张三\",\"mobile\":\"13800000000\",\"idCard\":\"11010519491231002X\",\"cardNo\":\"6222020200112233445\",\"pay\":\"" + pay + "\"}";
    }

    private static String yzhNotice(String orderId, String status) throws Exception {
        String json = "{\"data\":{\"order_id\":\"" + orderId + "\",\"status\":\"" + status + "\",\"status_message\":\"失败\","
                + "\"status_detail_message\":\"卡号错误\",\"bank_name\":\"工商银行\",\"withdraw_platform\":\"bankpay\"}}";
        // Encrypts the notice JSON with DESede in ECB mode under the 24-byte key that the notify
        // endpoint accepts, then Base64-encodes it and URL-encodes it into the data field.
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("yzo0tqzelj64aueyq8043326".getBytes(StandardCharsets.UTF_8), "DESede"));
        String data = Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        return text(HttpRequest.newBuilder(URI.create(BASE + "/api/withdrawal/notify"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("data=" + URLEncoder.encode(data, StandardCharsets.UTF_8) + "&mess=m1&timestamp=1")).build());
    }

    @Test
    void yunzhanghuWithdrawalAndItsNotices() throws Exception {
        String token = MembershipTest.member("提现");
        String uid = userId(token);
        sql("update t_user_info set balance = 100 where id = ?", uid);
        // Refusals in turn: 150 exceeds the balance of 100, a negative pay, a missing mobile, and
        // a card number that fails verification.
        assertEquals("余额不足，无法提现！", post("/api/withdrawal/withdrawalYzh", withdrawalBody("150"), token).getString("msg"));
        assertEquals("提现金额不正确！", post("/api/withdrawal/withdrawalYzh", withdrawalBody("-10"), token).getString("msg"));
        assertEquals("请填写银行预留手机号！", post("/api/withdrawal/withdrawalYzh", withdrawalBody("30").replace("\"mobile\":\"13800000000\",", ""), token).getString("msg"));
        assertEquals("银行信息验证失败，请联系管理员", post("/api/withdrawal/withdrawalYzh", withdrawalBody("30").replace("6222020200112233445", "62"), token).getString("msg"));

        assertTrue(ok(post("/api/withdrawal/withdrawalYzh", withdrawalBody("30"), token)));
        // A successful withdrawal of 30 is taken from the balance at once: 100 - 30 = 70.
        assertEquals(70.0, Double.parseDouble(scalar("select balance from t_user_info where id = ?", uid)));
        assertTrue(standIn("yunzhanghu").contains("sign_type=sha256"));
        String paid = scalar("select sn from t_withdrawal where user_id = ?", uid);
        // A notice with status 1 sets the withdrawal's status to 1 and is acknowledged with
        // success.
        assertEquals("success", yzhNotice(paid, "1"));
        assertEquals("1", scalar("select status from t_withdrawal where sn = ?", paid));

        assertTrue(ok(post("/api/withdrawal/withdrawalYzh", withdrawalBody("20"), token)));
        String refused = scalar("select sn from t_withdrawal where user_id = ? and status = '0'", uid);
        // Status 2 stores status_message and status_detail_message joined by ", " as the reason
        // and refunds the 20: the balance goes from 50 back to 70.
        yzhNotice(refused, "2");
        assertEquals("2", scalar("select status from t_withdrawal where sn = ?", refused));
        assertEquals("失败, 卡号错误", scalar("select reason from t_withdrawal where sn = ?", refused));
        assertEquals(70.0, Double.parseDouble(scalar("select balance from t_user_info where id = ?", uid)));
        // the provider sends the same notice again: refunded once only
        assertEquals("success", yzhNotice(refused, "2"));
        assertEquals(70.0, Double.parseDouble(scalar("select balance from t_user_info where id = ?", uid)));
        // a notice that cannot be read is not acknowledged
        assertEquals("error", text(HttpRequest.newBuilder(URI.create(BASE + "/api/withdrawal/notify"))
                .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString("data=bm90IDNERVM%3D")).build()));

        // With a balance of 10.1, withdrawing 10.1 must leave exactly 0.
        sql("update t_user_info set balance = 10.1 where id = ?", uid);
        assertTrue(ok(post("/api/withdrawal/withdrawalYzh", withdrawalBody("10.1"), token)));
        assertEquals(0.0, Double.parseDouble(scalar("select balance from t_user_info where id = ?", uid)));
    }

    @Test
    void concurrentWithdrawalsCannotOverdraw() throws Exception {
        String token = MembershipTest.member("并发");
        String uid = userId(token);
        sql("update t_user_info set balance = 10 where id = ?", uid);
        // The same request object is sent four times at once. With a balance of 10 and pay of 10,
        // exactly one may succeed, and the balance ends at 0.
        HttpRequest request = HttpRequest.newBuilder(URI.create(BASE + "/api/withdrawal/withdrawalYzh")).header("Content-Type", "application/json")
                .header("token", token).POST(HttpRequest.BodyPublishers.ofString(withdrawalBody("10"), StandardCharsets.UTF_8)).build();
        List<CompletableFuture<HttpResponse<String>>> replies = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            replies.add(Http.CLIENT.sendAsync(request, HttpResponse.BodyHandlers.ofString()));
        }
        int succeeded = 0;
        for (CompletableFuture<HttpResponse<String>> reply : replies) {
            // Each reply is awaited for at most 30 seconds.
            succeeded += ok(JSONObject.parseObject(reply.get(30, TimeUnit.SECONDS).body())) ? 1 : 0;
        }
        assertEquals(1, succeeded);
        assertEquals(0.0, Double.parseDouble(scalar("select balance from t_user_info where id = ?", uid)));
    }

    @Test
    void wechatTransferIsAskedInFenAndARefusedOneKeepsTheBalance() {
        String token = MembershipTest.member("零钱");
        String uid = userId(token);
        sql("update t_user_info set balance = 50 where id = ?", uid);
        assertEquals("余额不足，无法提现！", post("/api/withdrawal/withdrawalWx", withdrawalBody("80"), token).getString("msg"));
        assertEquals("提现金额不正确！", post("/api/withdrawal/withdrawalWx", withdrawalBody("0"), token).getString("msg"));
        // the stand-in makes no transfer: the request goes out, nothing is stored or taken
        assertEquals("提现失败，请联系管理员", post("/api/withdrawal/withdrawalWx", withdrawalBody("20.5"), token).getString("msg"));
        // The amount goes out in hundredths, so 20.5 becomes 2050.
        assertTrue(standIn("transfers").contains("<amount>2050</amount>"), standIn("transfers"));
        // The refused transfer leaves the balance at 50 and stores no withdrawal row.
        assertEquals(50.0, Double.parseDouble(scalar("select balance from t_user_info where id = ?", uid)));
        assertEquals("0", scalar("select count(*) from t_withdrawal where user_id = ?", uid));
    }
}
