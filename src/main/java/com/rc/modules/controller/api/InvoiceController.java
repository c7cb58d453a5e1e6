/*
 * Serves two token-authenticated JSON endpoints for electronic invoices. The apply endpoint
 * resolves the user from the token header and checks that the named order is the user's own paid
 * membership record that has not yet been invoiced. It also checks that the price matches that
 * order. It then builds a JSON order from the request and the invoice.* settings, posts it to an
 * external invoicing service, and stores an Invoice row holding the returned serial number. In the
 * same transaction it marks the order as invoiced. The list endpoint returns one page of the
 * user's invoices, and both endpoints reject a blank or unknown token before reading anything
 * else.
 */
package com.rc.modules.controller.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.rc.common.controller.ApiBaseController;
import com.rc.common.utils.DESDZFP;
import com.rc.common.utils.SnUtils;
import com.rc.common.utils.http.HttpClient;
import com.rc.modules.entity.Invoice;
import com.rc.modules.entity.MemberRecord;
import com.rc.modules.entity.UserInfo;
import com.rc.modules.lang.Setting;
import com.rc.modules.service.InvoiceService;
import com.rc.modules.service.MemberRecordService;
import com.rc.modules.service.SysConfigService;
import com.rc.modules.service.UserInfoService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("apiInvoiceController")
@ResponseBody
@RequestMapping(value = "/api/invoice")
public class InvoiceController extends ApiBaseController {

    @Autowired
    private InvoiceService invoiceService;
    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private UserInfoService userService;
    @Autowired
    private MemberRecordService memberRecordService;
    /**
     * The seller tax number, tax rate, goods code and identity come from invoice.* properties;
     * since no default is given, an unresolvable key stops Spring from creating this controller.
     */
    @Value("${invoice.saletaxNum}")
    private String saletaxNum;
    @Value("${invoice.taxRate}")
    private String taxRate;
    @Value("${invoice.spbm}")
    private String spbm;
    @Value("${invoice.identity}")
    private String identity;

    /**
     * 发票开票，请求数据（jsonData）字段：
     * type 开票种类 0-普通发票、1-增值税专票
     * titleType 抬头类型 0-个人、1-企业单位
     * name 个人名称/企业名称
     * taxNum 纳税人识别号
     * address 企业地址
     * telePhone 企业电话
     * bankAddress 开户行
     * bankAccount 开户账户
     * price 开票金额
     * orderId 订单号
     * receiverEmail 收票邮箱（开具后发票 PDF 发往此邮箱）
     */
    @PostMapping(value = {"/invoice"})
    @Transactional
    public ResponseData invoice(HttpServletRequest request) {
        // The parsed request body is read from the jsonData request attribute rather than from a
        // method parameter.
        JSONObject data = (JSONObject)request.getAttribute("jsonData");
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }
        // The user found by token supplies the id for the ownership check below and the mobile
        // sent as the buyer phone.
        UserInfo userInfo = userService.getByToken(token);
        if (userInfo == null) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }
        Integer type = data.getInteger("type");
        Integer titleType = data.getInteger("titleType");
        String name = data.getString("name");
        String taxNum = data.getString("taxNum");
        String address = data.getString("address");
        // The bank name and account number are joined with no separator; an absent field adds
        // nothing, so the value is blank when both are missing.
        String account = StringUtils.defaultString(data.getString("bankAddress")) + StringUtils.defaultString(data.getString("bankAccount"));
        String telePhone = data.getString("telePhone");
        String mobile = userInfo.getMobile();
        // One generated serial is used both as the orderno sent to the service and as the stored
        // invoice sn, which ties the local row to the remote order.
        String sn = SnUtils.getOrdersSn();
        Date invoiceDate = new Date();
        String kpType = "1";
        Setting setting = sysConfigService.get();
        String clerk = setting.getClerk();
        String goodsName = "购买视频问诊会员";
        String hsbz = "1";
        String fphxz = "0";
        String num = "1";
        String price = data.getString("price");
        String saleacCount = "";
        String saleAddres = "";
        String orderId = data.getString("orderId");
        if (StringUtils.isBlank(orderId)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "订单ID不得为空");
        }
        // The order must be the user's own paid membership record, not yet invoiced, and the price
        // must be a positive number equal to what was paid for it.
        MemberRecord memberRecord = memberRecordService.getById(orderId);
        if (memberRecord == null || !userInfo.getId().equals(memberRecord.getUserId())
                || !"1".equals(memberRecord.getPayStatus()) || "1".equals(memberRecord.getIsInvoice())) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "订单不存在或已开票");
        }
        // The price check uses compareTo rather than equals, so scale is ignored: a client sending
        // "99.00" matches a record price of 99, whereas a non-numeric, zero or negative price is
        // refused before any comparison.
        if (!NumberUtils.isParsable(price) || new BigDecimal(price).signum() <= 0
                || new BigDecimal(price).compareTo(BigDecimal.valueOf(memberRecord.getPrice())) != 0) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "订单金额无法开票");
        }
        Invoice invoice = new Invoice();
        if (type == null) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请选择发票类型");
        }
        invoice.setType(type);
        // A missing title type defaults to 0 (personal); the resulting value decides which extra
        // buyer fields are required here and sent further down.
        if (titleType == null) {
            titleType = 0;
            invoice.setTitleType(titleType);
        } else if (titleType != 1) {
            invoice.setTitleType(titleType);
        }
        if (StringUtils.isBlank(name)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "个人/企业名称不能为空");
        }
        invoice.setName(name);
        invoice.setReceiveMobile(mobile);
        invoice.setReceiverEmail(data.getString("receiverEmail"));
        // Enterprise titles must carry a tax number, an address and a non-blank bank name plus
        // account; the telephone is optional and is stored as given.
        if (titleType == 1) {
            if (StringUtils.isBlank(taxNum)) {
                return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请输入纳税人识别号");
            }
            invoice.setTaxNum(taxNum);
            if (StringUtils.isBlank(address)) {
                return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请输入企业地址");
            }
            invoice.setRegAddress(address);
            if (StringUtils.isBlank(account)) {
                return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请输入银行账号");
            }
            invoice.setRegMobile(telePhone);
        }
        JSONObject inData = new JSONObject();
        JSONObject order = new JSONObject();
        JSONArray detailArray = new JSONArray();
        JSONObject detailJson = new JSONObject();
        detailJson.put("goodsname", goodsName);
        detailJson.put("hsbz", hsbz);
        // The tax rate and the goods code come from configuration and are sent as strings. The
        // price is passed on as the client sent it, once it matched the order.
        detailJson.put("taxrate", taxRate);
        detailJson.put("spbm", spbm);
        detailJson.put("fphxz", fphxz);
        detailJson.put("num", num);
        detailJson.put("price", price);
        detailArray.add(detailJson);
        order.put("detail", detailArray); // 单个订单中的详情列表 商品列表
        order.put("buyername", name);
        // Type 0 maps to invoice line "p"; any other value, including 1, maps to "s".
        order.put("invoiceLine",type == 0? "p": "s");
        if (titleType == 1) {
            order.put("taxnum", taxNum);
            order.put("address", address);
            order.put("account", account);
            order.put("telephone", telePhone);
        }
        // Times are formatted in the server's default time zone, and a new formatter is built per
        // request because SimpleDateFormat is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        order.put("orderno", sn);
        order.put("phone", mobile);
        order.put("invoicedate", simpleDateFormat.format(invoiceDate));
        order.put("clerk", clerk);
        order.put("saletaxnum", saletaxNum);
        order.put("kptype", kpType);

        order.put("saleaddress", saleAddres);
        order.put("saleaccount", saleacCount);

        inData.put("identity", identity);
        inData.put("order", order); // 订单信息，order key
        HttpClient client = new HttpClient();
        String postData = inData.toString();
        // The whole JSON payload is passed through DESDZFP.encrypt and sent as the single form
        // field named order.
        postData = "order=" + DESDZFP.encrypt(postData);
        String SendUrl = "http://nnfpbox.nuonuocs.cn/shop/buyer/allow/cxfKp/cxfServerKpOrderSync.action";
        // The service answers the request serial number (fpqqlsh) that InvoiceTask later queries by.
        JSONObject sendResult = client.okHttpPostBody(SendUrl, postData);
        // When the call yields no result the serial is stored as null, but the row is still saved
        // and the order is still marked as invoiced.
        invoice.setFpqqlsh(sendResult == null ? null : sendResult.getString("fpqqlsh"));
        // Open status 0 and isOpen "0" store the invoice in its initial state, which matches the
        // reply telling the user to wait for issuance.
        invoice.setOpenStatus(0);
        invoice.setCreateDate(new Date());
        invoice.setUpdateDate(new Date());
        invoice.setContentType(0);
        // These setters repeat the earlier ones, so the stored row holds the final values
        // whichever branch ran. For a personal title, the tax number, address and bank fields are
        // still stored as the client sent them, even though none of them went to the service.
        invoice.setType(type);
        invoice.setTitleType(titleType);
        invoice.setName(name);
        invoice.setTaxNum(taxNum);
        invoice.setReceiveMobile(mobile);
        invoice.setContentType(0);
        invoice.setRegAddress(address);
        invoice.setRegMobile(telePhone);
        invoice.setBankAccount(account);
        invoice.setOpenBank(data.getString("bankAddress"));
        invoice.setIsOpen("0");
        invoice.setUserId(userInfo.getId());
        invoice.setSn(sn);
        // The invoice and the order's invoiced mark are written together. Because the method is
        // @Transactional, an exception thrown here rolls both back.
        invoiceService.save(invoice);
        memberRecord.setIsInvoice("1");
        memberRecordService.updateById(memberRecord);
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "申请成功，请等待开票");
    }


    /**
     * 发票列表
     */
    @PostMapping(value = {"/list"})
    public ResponseData list(HttpServletRequest request) {
        JSONObject jsonObject = (JSONObject)request.getAttribute("jsonData");
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }
        UserInfo userInfo = userService.getByToken(token);
        if (userInfo == null) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }
        Map<String, Object> data = new HashMap<String, Object>();
        // Paging defaults to page 1 with 10 rows, and each value is replaced only when the client
        // sends it.
        Integer pageNo = 1;
        Integer pageSize = 10;
        if (jsonObject.getInteger("pageNo") != null) {
            pageNo = jsonObject.getInteger("pageNo");
        }
        if (jsonObject.getInteger("pageSize") != null) {
            pageSize = jsonObject.getInteger("pageSize");
        }
        // Only the page's records are returned to the client, not the total count or the page
        // number.
        IPage<Invoice> pageList = this.invoiceService.listByCond(new Page<Invoice>(pageNo, pageSize), userInfo.getId());
        data.put("content", pageList.getRecords());
        return new ResponseData(ResponseData.Status.success, 200, "请求完成", data);
    }

}
