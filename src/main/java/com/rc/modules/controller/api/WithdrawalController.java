/*
 * Exposes withdrawal endpoints for a logged-in user: listing and viewing their own withdrawal
 * records, paying out to a bank card through the settlement API configured under yunzhanghu,
 * paying out through WeChat Pay enterprise transfer, and receiving the settlement API's
 * asynchronous result callback. Every user-facing endpoint first resolves the caller from the
 * "token" header, then validates the JSON body placed in the request attribute "jsonData". The
 * bank-card path runs four-factor card verification, checks the balance, then sends an encrypted
 * and signed order and stores a pending record. The notify callback later marks that record paid
 * or rejected, refunding the balance on rejection. Both payout paths deduct the balance only after
 * the remote call reports success.
 */
package com.rc.modules.controller.api;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.rc.common.controller.ApiBaseController;
import com.rc.common.utils.DateUtils;
import com.rc.common.utils.RandomUtils;
import com.rc.common.utils.SHA256Util;
import com.rc.common.utils.SnUtils;
import com.rc.common.utils.YunUtil;
import com.rc.common.utils.http.HttpClient;
import com.rc.modules.entity.UserInfo;
import com.rc.modules.entity.Withdrawal;
import com.rc.modules.lang.Setting;
import com.rc.modules.service.SysConfigService;
import com.rc.modules.service.UserInfoService;
import com.rc.modules.service.WithdrawalService;
import com.rc.modules.util.HttpUtils;
import com.rc.modules.util.XmlUtil;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.weixin4j.util.SignUtil;

/**
 * Every endpoint returns a ResponseData or plain string serialized as the response body, under the
 * /api/withdrawal prefix.
 */
@Controller("apiWithdrawalController")
@ResponseBody
@RequestMapping("/api/withdrawal")
public class WithdrawalController extends ApiBaseController {

    @Autowired
    private WithdrawalService withdrawalService;

    @Autowired
    private UserInfoService userService;

    @Autowired
    private SysConfigService sysConfigService;

    /**
     * Merchant id sent in the bank-card payment body and also passed to okHttpPostYun with each
     * request.
     */
    @Value("${yunzhanghu.dealerId}")
    private String dealerId;

    /**
     * Key used twice in addSignDate: appended to the signed string as "&key=" and used as the
     * HMAC-SHA256 secret.
     */
    @Value("${yunzhanghu.appKey}")
    private String appKey;

    /**
     * Triple-DES key shared by both directions: addBody encrypts outgoing JSON with it and notify
     * decrypts the callback payload with it.
     */
    @Value("${yunzhanghu.desKey}")
    private String desKey;

    /**
     * Broker id included only in the bank-card payment body, not in the card verification request.
     */
    @Value("${yunzhanghu.brokerId}")
    private String brokerId;

    /*企业付款地址*/
    private final static String TRANSFERS_PAY = "https://api.mch.weixin.qq.com/mmpaymkttransfers/promotion/transfers";

    /**
     * 我的提现记录
     * token 请求token
     */
    @RequestMapping(value = "/recordList", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData recordList(HttpServletRequest request, HttpServletResponse response, Model model) {

        //请求token
        String token = request.getHeader("token");
        // A missing token and a token that matches no user both return TOKEN_INVALID with the same
        // message, so callers cannot tell them apart.
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }
        UserInfo m = userService.getByToken(token);
        if (m == null) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }

        // Only the caller's own rows are returned, newest first by create_time; an empty list is
        // returned as an empty "records" array rather than an error.
        QueryWrapper<Withdrawal> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("user_id", m.getId());

        Map<String, Object> data = new HashMap<>();
        List<Withdrawal> infoList = withdrawalService.list(queryWrapper.orderByDesc("create_time"));
        data.put("records", infoList);
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
    }


    /**
     * 提现记录详情
     * token 请求token
     * id 记录表主键
     */
    @RequestMapping(value = "/recordDetail", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData recordDetail(HttpServletRequest request, HttpServletResponse response, Model model) {

        // The JSON body is read from a request attribute set upstream, not parsed here; if that
        // attribute is absent, object is null and the later getString call throws.
        JSONObject object = (JSONObject) request.getAttribute("jsonData");

        //请求token
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }
        UserInfo m = userService.getByToken(token);
        if (m == null) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }

        // The id is compared as a string; filtering on user_id as well means a user asking for
        // another user's record gets null data with a success status.
        String id = object.getString("id");
        if (StringUtils.isBlank(id)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请选择提现记录");
        }
        QueryWrapper<Withdrawal> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("id", id);
        queryWrapper.eq("user_id", m.getId());
        Withdrawal info = withdrawalService.getOne(queryWrapper);
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", info);

    }

    /**
     * 云账户提现
     */
    @RequestMapping("/withdrawalYzh")
    public synchronized ResponseData withdrawalYzh(HttpServletRequest request) {
        // Declared synchronized, so on the single controller instance only one payout or callback
        // runs at a time within this JVM, serializing the balance read, check and deduction.
        JSONObject object = (JSONObject) request.getAttribute("jsonData");

        //请求token
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }
        UserInfo m = userService.getByToken(token);
        if (m == null) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }

        // pay is kept as a string and parsed with BigDecimal for checks and arithmetic, so "10.10"
        // stays exact instead of becoming a binary double.
        String realName = object.getString("realName");
        String mobile = object.getString("mobile");
        String idCard = object.getString("idCard");
        String cardNo = object.getString("cardNo");
        String pay = object.getString("pay");
        if (StringUtils.isBlank(cardNo)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请填写银行卡号！");
        }
        if (StringUtils.isBlank(idCard)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请填写身份证号！");
        }
        if (StringUtils.isBlank(realName)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请填写银行卡真实姓名！");
        }
        if (StringUtils.isBlank(mobile)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请填写银行预留手机号！");
        }
        if (StringUtils.isBlank(pay)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "提现金额不能为空！");
        }
        // orderId becomes order_id in the payment and later the record's sn, which notify uses to
        // find the record; mess is sent as the mess field of both the verification and payment
        // requests.
        String orderId = SnUtils.getTxSn();
        String mess = SnUtils.getTxSn();
        String requestId = SnUtils.getOrdersSn();


        // All four fields have already passed the blank checks above, so card verification always
        // runs, and it runs before the balance check.
        if (StringUtils.isNotBlank(cardNo) && StringUtils.isNotBlank(idCard) && StringUtils.isNotBlank(realName) && StringUtils.isNotBlank(mobile)) {
            //银行卡验证
            String postResult = validateBankCardUtil(mess, requestId, cardNo, idCard, realName, mobile);
            // validateBankCardUtil returns either "success" or a user-facing error message, which
            // is passed straight back to the client.
            if (!"success".equals(postResult)) {
                return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, postResult);
            }
        }

        // A null balance is treated as zero, so any positive pay then fails the balance check
        // below.
        Double bal = m.getBalance();
        if (bal == null) {
            bal = 0d;
        }

        BigDecimal balVal = BigDecimal.valueOf(bal);
        // A non-numeric pay makes new BigDecimal throw NumberFormatException, which is not caught
        // here; zero or negative amounts are rejected.
        if (new BigDecimal(pay).signum() <= 0) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "提现金额不正确！");
        }
        // Example: balance 100.0 and pay "100.01" gives compareTo = -1 and is rejected; pay "100"
        // gives 0 and is allowed.
        if (balVal.compareTo(new BigDecimal(pay)) < 0) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "余额不足，无法提现！");
        }
        //提现
        int timestamp = DateUtils.getSecondTimestamp(new Date());
        // Label sent as sign_type; it must match the HMAC-SHA256 that addSignDate actually
        // computes.
        String sign_type = "sha256";
        JSONObject jsonObject = new JSONObject();
        // 商户唯一订单号
        jsonObject.put("order_id", orderId);
        // 服务商用户id
        jsonObject.put("dealer_id", dealerId);
        // 代理商id
        jsonObject.put("broker_id", brokerId);
        // 雇员应发金额
        jsonObject.put("pay", pay);
        // 收款人银行卡号
        jsonObject.put("card_no", cardNo);
        // 收款人身份证号
        jsonObject.put("id_card", idCard);
        // 收款人姓名
        jsonObject.put("real_name", realName);
        // 收款人手机号
        jsonObject.put("phone_no", mobile);
        // 后台异步通知地址。进件回调路径
        jsonObject.put("notify_url", "http://203.0.113.1:9091/health-api/api/withdrawal/notify");

        // The same jsonString must feed both the signature and the posted body, because both
        // encrypt it again with the same key, mess and timestamp.
        String jsonString = jsonObject.toString();
        // The signature covers the un-URL-encoded Base64 data (isPost false), while the posted
        // body below carries the URL-encoded form (isPost true).
        String sign = addSignDate(jsonString, mess, timestamp);
        if ("error".equals(sign)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "验证提现信息失败，请联系管理员");
        }

        // Resulting form body: data=<urlencoded
        // base64>&mess=<mess>&timestamp=<seconds>&sign=<hmac>&sign_type=sha256; addBody returning
        // null here would throw on append.
        StringBuilder signDate = addBody(jsonString, mess, timestamp, true);
        signDate.append("&sign=");
        signDate.append(sign);
        signDate.append("&sign_type=");
        signDate.append(sign_type);
        String postData = signDate.toString();
        HttpClient ht = new HttpClient();
        //实时结算发布（简版）
        JSONObject resultData = ht.okHttpPostYun("https://api-jiesuan.yunzhanghu.com/api/payment/v1/order-realtime", postData, dealerId, requestId);
        System.out.println(resultData);
        // Only code "0000" counts as accepted; a null response, a blank code or any other code
        // falls through to the generic failure without saving or deducting anything.
        if (resultData != null && !StringUtils.isBlank(resultData.getString("code")) && "0000".equals(resultData.getString("code"))) {
            Date date = new Date();
            Withdrawal withdrawal = new Withdrawal();
            withdrawal.setCreateDate(date);
            withdrawal.setCreateTime(date);
            withdrawal.setSn(orderId);
            withdrawal.setAmount(Double.parseDouble(pay));
            withdrawal.setPayment("bank");
            withdrawal.setUserId(m.getId());
            // Status "0" marks the record pending; notify only acts on records still at "0" and
            // moves them to "1" (paid) or "2" (rejected).
            withdrawal.setStatus("0");
            withdrawal.setName(realName);
            withdrawal.setPhone(mobile);
            withdrawal.setAccount(cardNo);
            withdrawal.setIdcard(idCard);
            withdrawalService.save(withdrawal);
            m.setUpdateDate(date);
            //减去用户余额
            BigDecimal balLast = balVal.subtract(new BigDecimal(pay));
            // Example: balance 100.0 and pay "30.5" gives 69.5 through BigDecimal subtraction,
            // converted back to double for storage.
            m.setBalance(balLast.doubleValue());
            //提现金额累计减少
            BigDecimal withdrawalAmount = BigDecimal.valueOf(m.getWithdrawalAmount());
            BigDecimal amontLast = withdrawalAmount.subtract(new BigDecimal(pay));
            m.setWithdrawalAmount(amontLast.doubleValue());

            // The record is saved before the user update; both are separate service calls.
            userService.updateById(m);
            return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "提现申请发起成功");
        }
        // Reached when the payment call returned no usable response or a non-"0000" code; no
        // record exists for this orderId in that case.
        return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "提现失败，请联系管理员");
    }

    @PostMapping("/notify")
    public synchronized String notify(HttpServletRequest request, @RequestBody String body) {
        // The raw form body is logged before decoding, so encrypted payloads appear in the logs.
        logger.info(body);
        // A null result from parsing the query-string body is answered "error"; a body without a
        // "data" key makes the toString call throw outside the try block.
        Map<String, Object> bodyMap = YunUtil.getQueryParams(body);
        if (bodyMap == null) return "error";
        String data = bodyMap.get("data").toString();
        try {
            // Decoding reverses addBody's steps in opposite order: URL-decode, Base64-decode,
            // Triple-DES decrypt with desKey, then parse the JSON.
            String dataDe = URLDecoder.decode(data, "UTF-8");
            byte[] enc64 = Base64.decodeBase64(dataDe);
            byte[] enc = YunUtil.TripleDesDecrypt(enc64, desKey.getBytes("UTF-8"));
            String dataString = new String(enc, "UTF-8");
            JSONObject jsonObject = JSONObject.parseObject(dataString);
            System.out.println(jsonObject);
            if (jsonObject == null) return "error";
            JSONObject orderData = jsonObject.getJSONObject("data");
            // The inner "data" object's order_id is matched against the sn stored when the payment
            // was accepted.
            Withdrawal withdrawal = withdrawalService.findBySn(orderData.getString("order_id"));
            if (withdrawal == null) return "error";
            // Callbacks for a record already settled are acknowledged with "success" and change
            // nothing, so repeated callbacks cannot refund twice.
            if (!"0".equals(withdrawal.getStatus())) return "success";
            // Only status "1" counts as paid; any other status, including a missing one, is
            // handled as a rejection.
            if ("1".equals(orderData.getString("status"))) {
                withdrawal.setStatus("1");
                withdrawal.setAuditTime(new Date());
            } else {
                //拒绝
                withdrawal.setStatus("2");
                // The stored reason joins the two messages with ", "; a missing field is written
                // as "null".
                withdrawal.setReason(orderData.getString("status_message") + ", " + orderData.getString("status_detail_message"));
                //返还用户余额
                UserInfo info = userService.getById(withdrawal.getUserId());
                // If the owning user no longer exists, the record is still marked rejected but no
                // balance is restored.
                if (info != null) {
                    // Example: balance 69.5 and a rejected 30.5 withdrawal restores 100.0;
                    // withdrawalAmount is raised by the same 30.5.
                    BigDecimal balVal = BigDecimal.valueOf(info.getBalance());
                    BigDecimal balLast = balVal.add(BigDecimal.valueOf(withdrawal.getAmount()));
                    info.setBalance(balLast.doubleValue());
                    //回退提现金额累积
                    BigDecimal amountVal = BigDecimal.valueOf(info.getWithdrawalAmount());
                    BigDecimal amontLast = amountVal.add(BigDecimal.valueOf(withdrawal.getAmount()));
                    info.setWithdrawalAmount(amontLast.doubleValue());
                    info.setUpdateDate(new Date());
                    userService.updateById(info);
                }
            }
            // These overwrite the "bank" payment value written at creation with what the callback
            // reports, for both paid and rejected outcomes.
            withdrawal.setBankName(orderData.getString("bank_name"));
            withdrawal.setPayment(orderData.getString("withdraw_platform"));

            withdrawalService.updateById(withdrawal);

        } catch (Exception e) {
            // Any decode, decrypt, parse or database failure answers "error", which tells the
            // sender the callback was not processed.
            e.printStackTrace();
            return "error";
        }
        return "success";
    }

    /**
     * 云账户四要素银行卡验证
     */
    private String validateBankCardUtil(String mess, String requestId, String cardNo, String idCard, String realName, String mobile) {
        // Builds its own timestamp, so the verification and the later payment requests are signed
        // with different timestamps but the same mess.
        int timestamp = DateUtils.getSecondTimestamp(new Date());
        String sign_type = "sha256";
        JSONObject jsonObject = new JSONObject();
        // 银行卡必填，银行卡卡号，银行卡四要素
        jsonObject.put("card_no", cardNo);
        // 身份证必填，收款人身份证号，银行卡四要素
        jsonObject.put("id_card", idCard);
        // 姓名必填，银行卡四要素
        jsonObject.put("real_name", realName);
        // 手机号必填，银行卡四要素
        jsonObject.put("mobile", mobile);

        // The four card fields are encrypted as one JSON object; the verification request carries
        // no dealer or broker id in its body.
        String jsonString = jsonObject.toString();
        String sign = addSignDate(jsonString, mess, timestamp);
        if ("error".equals(sign)) {
            return "身份验证失败，请联系管理员";
        }

        // Same envelope as the payment: URL-encoded data for posting, raw Base64 for signing.
        StringBuilder signDate = addBody(jsonString, mess, timestamp, true);
        signDate.append("&sign=");
        signDate.append(sign);
        signDate.append("&sign_type=");
        signDate.append(sign_type);
        String postData = signDate.toString();
        HttpClient ht = new HttpClient();
        //银行卡四要素验证
        JSONObject resultData = ht.okHttpPostYun("https://api-jiesuan.yunzhanghu.com/authentication/verify-bankcard-four-factor", postData, dealerId, requestId);
        System.out.println(resultData);
        // Any result other than code "0000", including no response, returns the same generic
        // message, so the caller cannot see which factor failed.
        if (resultData != null && !StringUtils.isBlank(resultData.getString("code")) && "0000".equals(resultData.getString("code"))) {
            return "success";
        }
        return "银行信息验证失败，请联系管理员";

    }

    /**
     * 添加签名
     */
    private String addSignDate(String jsonString, String mess, int timestamp) {
        // A null from addBody means encryption or encoding failed; "error" is the sentinel both
        // callers check before using the result.
        StringBuilder bodyData = addBody(jsonString, mess, timestamp, false);
        if (bodyData == null) {
            return "error";
        }
        // The signed string is data=<base64>&mess=<mess>&timestamp=<seconds>&key=<appKey>, then
        // HMAC-SHA256 keyed again with appKey.
        bodyData.append("&key=");
        bodyData.append(this.appKey);
        return SHA256Util.sha256_HMAC(bodyData.toString(), appKey);
    }

    /**
     * 加密数据签名等
     */
    private StringBuilder addBody(String jsonString, String mess, int timestamp, boolean isPost) {
        try {
            // Encrypts the UTF-8 JSON with the configured Triple-DES key and then Base64-encodes
            // it, producing the data field value.
            byte[] enc = YunUtil.TripleDesEncrypt(jsonString.getBytes("utf-8"), desKey.getBytes("utf-8"));
            byte[] enc64 = Base64.encodeBase64(enc);
            String bodyDate = new String(enc64);
            StringBuilder signDate = new StringBuilder();
            // Base64 may contain '+', '/' and '=', which must be percent-encoded for a form body;
            // the signature is taken over the raw form, so only the posted copy is encoded.
            if (isPost) {
                bodyDate = URLEncoder.encode(bodyDate, "UTF-8");
            }
            // Field order data, mess, timestamp is fixed here and must stay the same for both
            // signing and posting.
            signDate.append("data=");
            signDate.append(bodyDate);

            signDate.append("&mess=");
            signDate.append(mess);

            signDate.append("&timestamp=");
            signDate.append(timestamp);

            return signDate;
        } catch (Exception e) {
            // Any failure is swallowed and reported only as null; callers convert that into an
            // error message or an exception on append.
            return null;
        }

    }

    /**
     * 微信提现
     */
    @RequestMapping("/withdrawalWx")
    public synchronized ResponseData withdrawalWx(HttpServletRequest request) {

        // Same token and body handling as the bank-card endpoint, but the money goes to the user's
        // WeChat openid rather than to the card.
        JSONObject object = (JSONObject) request.getAttribute("jsonData");

        //请求token
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }
        UserInfo m = userService.getByToken(token);
        if (m == null) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }


        // mobile, unlike the bank-card path, is not required here; card, id card and name are
        // required but are only copied into the record and not sent to WeChat Pay.
        String realName = object.getString("realName");
        String mobile = object.getString("mobile");
        String idCard = object.getString("idCard");
        String cardNo = object.getString("cardNo");
        String pay = object.getString("pay");
        if (StringUtils.isBlank(cardNo)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请填写银行卡号！");
        }
        if (StringUtils.isBlank(idCard)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请填写身份证号！");
        }
        if (StringUtils.isBlank(realName)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请填写银行卡真实姓名！");
        }
        if (StringUtils.isBlank(pay)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "提现金额不能为空！");
        }

        Date date = new Date();

        // Balance rules match the bank-card path: null counts as zero, pay must be positive and
        // must not exceed the balance.
        Double bal = m.getBalance();
        if (bal == null) {
            bal = 0d;
        }

        BigDecimal balVal = BigDecimal.valueOf(bal);
        if (new BigDecimal(pay).signum() <= 0) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "提现金额不正确！");
        }
        if (balVal.compareTo(new BigDecimal(pay)) < 0) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "余额不足，无法提现！");
        }
        // The order id is sent as partner_trade_no and stored as the record's sn.
        String orderId = SnUtils.getTxSn();

        // App id, merchant id and merchant signing key come from the system settings record, not
        // from the yunzhanghu properties.
        Setting setting = sysConfigService.get();
        String mpWxAppId = setting.getMpWxAppId();
        String mpWxMchKey = setting.getMpWxMchKey();

        // The record is built before the transfer but only saved after WeChat Pay reports SUCCESS;
        // it keeps status "0" and payment "bank".
        Withdrawal withdrawal = new Withdrawal();
        withdrawal.setCreateDate(date);
        withdrawal.setCreateTime(date);
        withdrawal.setSn(orderId);
        withdrawal.setAmount(Double.parseDouble(pay));
        withdrawal.setPayment("bank");
        withdrawal.setUserId(m.getId());
        withdrawal.setStatus("0");
        withdrawal.setName(realName);
        withdrawal.setPhone(mobile);
        withdrawal.setAccount(cardNo);
        withdrawal.setIdcard(idCard);
        //企业付款
        Map<String, String> restmap = null;

        try {
            Map<String, String> parm = new HashMap<String, String>();
            parm.put("mch_appid", mpWxAppId);
            parm.put("mchid", setting.getMpWxMchId());
            // A fresh 32-character nonce per request; WeChat Pay requires nonce_str in every call.
            parm.put("nonce_str", RandomUtils.getRandomStringByLength(32));
            parm.put("partner_trade_no", orderId);
            parm.put("openid", m.getOpenid());
            parm.put("check_name", "NO_CHECK");
            parm.put("re_user_name", m.getName());
            // Amount is sent in fen: "12.34" gives 1234; "12.345" gives 1234.5, so intValueExact
            // throws ArithmeticException, caught below as a failed withdrawal.
            parm.put("amount", String.valueOf(new BigDecimal(pay).movePointRight(2).intValueExact()));
            parm.put("desc", "企业付款到零钱");
            parm.put("spbill_create_ip", getLocalIp(request));
            // getSign is evaluated before "sign" is put, so the signature covers every other
            // parameter but not itself.
            parm.put("sign", SignUtil.getSign(parm, mpWxMchKey));
            // The parameters are serialized to XML and posted to the transfers URL; a network or
            // parse error returns a failure before any record or balance change.
            String restxml = HttpUtils.posts(TRANSFERS_PAY, XmlUtil.xmlFormat(parm, false));
            // 将xml解析为map
            restmap = XmlUtil.xmlParse(restxml);
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "提现失败，请联系管理员");
        }
        // Only result_code SUCCESS counts; an empty map or any other result returns failure with
        // nothing saved or deducted.
        if (CollectionUtil.isNotEmpty(restmap) && "SUCCESS".equals(restmap.get("result_code"))) {
            logger.info("提现成功：" + restmap.get("err_code") + ":" + restmap.get("err_code_des"));
            Map<String, Object> map = new HashMap<String, Object>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // Update times come from WeChat Pay's payment_time; if it is missing or malformed
                // the exception is printed and the withdrawal is still saved without them.
                withdrawal.setUpdateDate(sdf.parse(restmap.get("payment_time")));
                withdrawal.setUpdateTime(sdf.parse(restmap.get("payment_time")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Logs WeChat Pay's err_code and err_code_des for the failure; the client gets only
            // the generic message.
            logger.info("提现失败：" + restmap.get("err_code") + ":" + restmap.get("err_code_des"));
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "提现失败，请联系管理员");
        }

        // The transfer has already succeeded at this point, so the record and balance changes are
        // written afterwards with no later callback to settle them.
        withdrawalService.save(withdrawal);
        m.setUpdateDate(date);
        //减去用户余额
        BigDecimal balLast = balVal.subtract(new BigDecimal(pay));
        m.setBalance(balLast.doubleValue());

        //提现金额累计减少
        BigDecimal withdrawalAmount = BigDecimal.valueOf(m.getWithdrawalAmount());
        // As in the bank-card path, pay is subtracted from withdrawalAmount; here nothing ever
        // adds it back, since no rejection callback exists for this route.
        BigDecimal amontLast = withdrawalAmount.subtract(new BigDecimal(pay));
        m.setWithdrawalAmount(amontLast.doubleValue());

        userService.updateById(m);

        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "提现申请发起成功");
    }


}
