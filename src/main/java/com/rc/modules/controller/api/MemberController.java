/*
 * Handles the logged-in member endpoints under /api/member: buying a one-year membership package
 * at full, tiered, referral or group price, and reading the caller's video-consult settings,
 * purchase history and earnings. Every endpoint resolves the caller from the token header through
 * UserInfoService, and the purchase routes read their JSON body from the jsonData request
 * attribute. A paid purchase saves a MemberRecord, then a Payment whose sn becomes the WeChat Pay
 * out_trade_no. It then places a JSAPI unified order and returns signed parameters so the mini
 * program can start payment. Only openMember can reach a zero price; it then activates at once,
 * registering the user with an external service, updating the user, and sending an SMS and a mini
 * program template message.
 */
package com.rc.modules.controller.api;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.rc.common.controller.ApiBaseController;
import com.rc.common.utils.RandomUtils;
import com.rc.common.utils.SMS;
import com.rc.common.utils.SnUtils;
import com.rc.common.utils.http.HttpClient;
import org.weixin4j.http.HttpsClient;
import com.rc.modules.entity.Family;
import com.rc.modules.entity.GroupRecord;
import com.rc.modules.entity.MemberRecord;
import com.rc.modules.entity.Payment;
import com.rc.modules.entity.SetPackage;
import com.rc.modules.entity.UserInfo;
import com.rc.modules.entity.YjyPushRecord;
import com.rc.modules.lang.Setting;
import com.rc.modules.service.FamilyService;
import com.rc.modules.service.GroupRecordService;
import com.rc.modules.service.MemberRecordService;
import com.rc.modules.service.PackageService;
import com.rc.modules.service.PaymentService;
import com.rc.modules.service.SysConfigService;
import com.rc.modules.service.UserInfoService;
import com.rc.modules.service.YjyPushRecordService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.weixin4j.Weixin;
import org.weixin4j.WeixinException;
import org.weixin4j.component.PayComponent;
import org.weixin4j.model.base.Token;
import org.weixin4j.model.pay.UnifiedOrder;
import org.weixin4j.model.pay.UnifiedOrderResult;
import org.weixin4j.util.SignUtil;

@Controller("apiMemberController")
@RequestMapping("/api/member")
public class MemberController extends ApiBaseController {
	@Autowired
	private UserInfoService userService;
	
	@Autowired
	private MemberRecordService memberRecordService;
	
	@Autowired
	private PackageService packageService;
	
	@Autowired
	private PaymentService paymentService;
	
	@Autowired
	private SysConfigService sysConfigService;
	
	/**
	 * weixin4j client used for two things: pay() places the unified orders, and getToken() fetches
	 * the access token for the template message in openMember.
	 */
	@Autowired
	private Weixin weixin;
	
	@Autowired
	private FamilyService familyService;
	
	@Autowired
	private GroupRecordService groupRecordService;
	
	@Autowired
	private YjyPushRecordService yjyPushRecordService;
	
	/**
	 * Buys the package named by packageId for the caller. LV2 users may get a lower price or a
	 * free year based on how many valid records they hold. A positive price leads to a WeChat Pay
	 * order and a reply with isCanPay 1 and the pay parameters. A zero price activates the
	 * membership within this request and replies with isCanPay 0.
	 */
	@RequestMapping(value = "/openMember", method = {RequestMethod.POST})
	@ResponseBody
	public ResponseData openMember(HttpServletRequest request, HttpServletResponse response, Model model) {
		// Parsed JSON body, taken from the jsonData request attribute rather than from a request
		// parameter.
		JSONObject object = (JSONObject) request.getAttribute("jsonData");
		String token = request.getHeader("token");
		if(StringUtils.isBlank(token)){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo m = userService.getByToken(token);
		if(m==null){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		// All five profile fields are required because the free path formats birthdate,
		// URL-encodes name and texts mobile. isEmpty is used, so a name of only spaces passes
		// while an empty one is rejected with Fill_IN_USER_INFO.
		if(StringUtils.isEmpty(m.getName()) || StringUtils.isEmpty(m.getIdcard()) 
				|| StringUtils.isEmpty(m.getGender()) || m.getBirthdate()==null
				|| StringUtils.isEmpty(m.getMobile())){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.Fill_IN_USER_INFO, "请先完善用户信息");
		}
		String packageId = object.getString("packageId");
		if(StringUtils.isBlank(packageId)){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.NOT_NULL_PACKAGE, "请选择套餐");
		}
		SetPackage pac = packageService.getById(packageId);
		if(pac==null){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.NOT_EXIST_PACKAGE, "套餐不存在");
		}
		// PD2 users are refused here, before any record or payment is saved.
		if("PD2".equals(m.getRoleType())){
			//物业经理
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.NOT_OPT_MANAGER,"物业经理享有免费使用视频问诊权益，无需重复开通");
		}
		//保存购买记录
		Date date = new Date();
		// Full package price; only the LV2 branch below can replace it.
		Double amount = pac.getPrice();
		MemberRecord mem = new MemberRecord();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Tiers by countValidNum: 10 to 20 gives 299.00, 21 to 30 gives 199.00, 31 to 49 gives
		// 99.00, and above 49 may give 0.00, while below 10 keeps the package price. For example,
		// num 25 sets amount to 199.00 and isDiscounts to 1. A tier price replaces the package
		// price outright, whichever package was picked.
		if("LV2".equals(m.getRoleType())){
			//按有效记录数给予优惠
			int num = memberRecordService.countValidNum(m.getId());
			if(num>=10 && num<=20){
				amount= 299.00;
				mem.setIsDiscounts("1");
			}else if(num>=21 && num<=30){
				amount = 199.00;
				mem.setIsDiscounts("1");
			}else if(num>=31 && num<=49){
				amount = 99.00;
				mem.setIsDiscounts("1");
			}else if(num>49){
				//赠送
				//查询是否有赠送记录
				MemberRecord presentRecord = memberRecordService.getLastPresentRecord(m.getId());
				if(presentRecord!=null){
					//查询有效期
					try {
			            // Today at midnight: the date is formatted as yyyy-MM-dd and parsed back
			            // with the same pattern, and parse ignores the appended time text. A gift
			            // ending yesterday compares below it and is free again; one ending today
			            // is not.
			            Date nowDate = sdf.parse(sdf.format(date)+" 00:00:00");
			            if(presentRecord.getEndDate().compareTo(nowDate)<0){
			            	//过期
			            	amount = 0.00;
			            	mem.setIsDiscounts("1");
			            }
			        } catch (Exception e) {
			            // If parsing throws, the exception is only printed and the full price
			            // stands.
			            e.printStackTrace();
			        }
				}else{
					//未赠送过
					amount = 0.00;
					mem.setIsDiscounts("1");
				}
			}
		}
		// Used only for the greater-than-zero test below; Payment takes BigDecimal.valueOf(amount)
		// instead.
		BigDecimal amountMoney = new BigDecimal(amount);
		mem.setUserId(m.getId());
		mem.setPackageId(packageId);
		mem.setPackageName(pac.getName());
		mem.setPrice(amount);
		//如果当前时间<会员结束时间，开通时间=结束时间+1，否则 开通时间=当前时间
		Date beginDate = null;
		Calendar cal = Calendar.getInstance();
		// A still-running membership is extended, so the new year starts the day after
		// memberEndDate. A missing or already passed end date starts the year now.
		if(m.getMemberEndDate()==null){
			beginDate = date ;
		}else{
			if(m.getMemberEndDate().before(date)){
				beginDate = date;
			}else{
				cal.setTime(m.getMemberEndDate());
				cal.add(Calendar.DAY_OF_YEAR, 1);
				beginDate = cal.getTime();
			}
		}
		mem.setBeginDate(beginDate);
		// End is begin plus one year minus one day, so a term beginning on the 10th of a month
		// ends on the 9th of that month a year later.
		cal.setTime(beginDate);
		cal.add(Calendar.YEAR, 1);
		cal.add(Calendar.DAY_OF_YEAR, -1);
		Date endDate = cal.getTime();
		mem.setEndDate(endDate);
		Setting setting = sysConfigService.get();
		// Positive price: the record is saved with no payStatus and waits for payment. Zero: the
		// else branch activates the membership immediately.
		if(amountMoney.compareTo(BigDecimal.ZERO)>0){
			// Saved before the Payment so mem.getId() is filled in for Payment.memberId and for
			// the memberId in the reply.
			memberRecordService.save(mem);
			//发起支付
			//保存支付记录
			String sns = SnUtils.getWechatSn();
			Payment payment = new Payment();
			payment.setAmount(BigDecimal.valueOf(amount));
			payment.setSn(sns);
			payment.setCreateDate(date);
			payment.setModifyDate(date);
			payment.setMemberId(mem.getId());
			payment.setType("0");
			payment.setPayId(m.getId());
			payment.setStatus(0);
			// The payment row is stored with status 0 before the order is placed, so it remains
			// unpaid if the order call fails.
			paymentService.save(payment);
			//发起微信支付
			String mpWxAppId = setting.getMpWxAppId();
			String mpWxMchKey = setting.getMpWxMchKey();
			logger.info("mpWxAppId+=================="+mpWxAppId);
			// Unified order fields: out_trade_no is the payment sn, which ties the payment result
			// back to this Payment row, and notify_url is apiDomain plus /notify/backOpenMember.
			// total_fee is in fen, so 299.00 times 100 gives "29900", with intValue dropping any
			// fraction.
			UnifiedOrder order = new UnifiedOrder();
			//小程序id
			order.setAppid(mpWxAppId);
			//商品描述
			order.setBody(setting.getPayBody());
			//商户号
			order.setMch_id(setting.getMpWxMchId());
			//随机字符串
			order.setNonce_str(RandomUtils.getRandomStringByLength(32));
			//通知地址
			order.setNotify_url(setting.getApiDomain()+"/notify/backOpenMember");
			//订单号
			order.setOut_trade_no(payment.getSn());
			//ip地址
			order.setSpbill_create_ip(request.getRemoteAddr());
			//金额(分)
			order.setTotal_fee(String.valueOf(payment.getAmount().multiply(new BigDecimal(100)).intValue()));
			//支付方式
			order.setTrade_type("JSAPI");
			// JSAPI orders need the payer's openid. The sign is then computed over the fields set
			// so far, using the merchant key, so every order field must be set before getSign.
			order.setOpenid(m.getOpenid());
			//签名
			order.setSign(SignUtil.getSign(order.toMap(), mpWxMchKey));
			PayComponent pay = weixin.pay();
			UnifiedOrderResult uor = null;
			try {
				// A WeixinException returns an error and leaves the saved MemberRecord and Payment
				// unpaid.
				uor = pay.payUnifiedOrder(order);
			} catch (WeixinException e) {
				logger.error("调用微信支付异常",e);
				return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "调用微信支付请求失败");
			} 

			// Only return_code is checked before prepay_id is read.
			if("SUCCESS".equals(uor.getReturn_code())){
				//生成返回数据
				long time1 = System.currentTimeMillis();
				// Parameters for the mini program's payment call. They are signed with MD5 and the
				// merchant key over appId, timeStamp (current time in milliseconds), nonceStr,
				// package and signType. isCanPay and memberId are added after signing, so they
				// stay out of paySign.
				Map<String, String> appData = new HashMap<String, String>();
				appData.put("appId", mpWxAppId);
				appData.put("timeStamp", String.valueOf(time1));
				appData.put("nonceStr", uor.getNonce_str());
				appData.put("package", "prepay_id="+uor.getPrepay_id());
				appData.put("signType", "MD5");
				String paySign = SignUtil.getSign(appData, mpWxMchKey);
				appData.put("paySign", paySign);
				appData.put("isCanPay", "1");
				appData.put("memberId", mem.getId());
				logger.info("pay_info:"+appData);
				return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"请求成功",appData);
			}else{
				return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "申请失败，请重新申请");
			}	
		}else{
			// Free path: the record is saved as paid before the external registration, and
			// payStatus is set back to 0 if that call throws.
			mem.setPayStatus("1");
			memberRecordService.save(mem);
			//保存推送记录
			YjyPushRecord record = new YjyPushRecord();
			// The push record keeps the URL, query string and response of this attempt. It is
			// saved in the finally block, so it is stored even when the call throws and the method
			// returns early.
			record.setType("1");
			String yjyInterfaceUrl = setting.getYjyInterfaceUrl();
			String syncUrl = yjyInterfaceUrl+"/familyapp/api/2.0/user/regCommon";
			record.setTitle(syncUrl);
			logger.info("推送地址："+syncUrl);
			HttpClient hc = new HttpClient();
			//POST请求
			String sex = "";
			// Gender codes 1 and 2 become the service's sex values; any other code sends an empty
			// sex.
			if("1".equals(m.getGender())){
				sex = "男";
			}else if("2".equals(m.getGender())){
				sex = "女";
			}
			String birthday = sdf.format(m.getBirthdate());
			String beginDateStr = sdf.format(mem.getBeginDate());
			String endDateStr = sdf.format(mem.getEndDate());
			// Parameters travel in the query string of the POST. Only name is URL-encoded, and
			// birthday and both term dates use yyyy-MM-dd.
			String jsonParam = "?accountId="+m.getId()+"&sdkProductId="+setting.getSdkProductId()+"&name="+URLEncoder.encode(m.getName(), StandardCharsets.UTF_8)+"&sex="+sex+"&birthday="+birthday+"&beginDateStr="+beginDateStr+"&endDateStr="+endDateStr;
			record.setParams(jsonParam);
			logger.info("推送参数："+jsonParam);
			String userToken = null;
			try {
				JSONObject res = hc.okHttpPost(syncUrl+jsonParam);
				logger.info(res.toString());
				if(res!=null){
					// Status 200 means the user was registered: data.userToken is stored on the
					// user's Family as its hh user token, which hhVideoInfo returns. Any other
					// status is only recorded, and activation still continues below.
					if(res.getInteger("status")==200){
						//更新用户userToken
						userToken = res.getJSONObject("data").getString("userToken");
						Family family = familyService.getByUserId(m.getId());
						family.setHhUserToken(userToken);
						familyService.updateById(family);
					}
					record.setResCode(res.getString("status"));
					record.setResMsg(res.getString("message"));
					record.setResData(res.getString("data"));
				}
			} catch (Exception e) {
				// Any exception, including one while reading the response, reverts payStatus to 0
				// and ends the request before the user is updated.
				logger.info("------------推送医加壹用户信息失败----------");
				e.printStackTrace();
				//开通失败，购买记录改回未支付
				mem.setPayStatus("0");
				memberRecordService.updateById(mem);
				return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "开通失败，请联系管理人员");
			}finally {
				//保存推送记录
				yjyPushRecordService.save(record);
			}
			//更新用户信息
			if("LV0".equals(m.getRoleType())){
				// LV0 users are raised to LV1; other role types keep theirs.
				m.setRoleType("LV1");
			}
			m.setIsMember("1");
			// The user's memberEndDate becomes this record's end date, and the next purchase reads
			// it to chain its start date.
			m.setMemberEndDate(endDate);
			userService.updateById(m);
			//发送阿里云短信
			String ak = setting.getAliMsgAccessKeyId();
			String sk = setting.getAliMsgSecret();
			String temp = setting.getOpenMsgTemplate();
			String sign = setting.getAliMsgSign();
			Map<String, Object> params = new HashMap<String, Object>();
			StringBuilder ssb = new StringBuilder();
			// customerNameSex is the name plus an honorific chosen by gender code. An unknown code
			// gets both honorifics joined by a slash.
			ssb.append(m.getName());
			String gen = m.getGender();
			if("1".equals(gen)){
				ssb.append("先生");
			}else if("2".equals(gen)){
				ssb.append("女士");
			}else{
				ssb.append("先生/女士");
			}
			params.put("customerNameSex", ssb.toString());
			params.put("endTime", sdf.format(mem.getEndDate()));
			String phoneNum = m.getMobile();
			params.put("phoneNum", phoneNum);
			boolean isSend = SMS.sendMsg(ak, sk, temp, sign, phoneNum, JSONObject.toJSONString(params));
			if(!isSend){
				logger.info("会员购买短信发送失败!!!"+m.getMobile());
			}
			//组装小程序模板消息
			Token wxToken = null;
			try {
				// If the token fetch fails, the template message is skipped; the membership stays
				// open either way.
				wxToken = weixin.getToken();
			} catch (WeixinException e) {
				e.printStackTrace();
			}
			// Template message to the user's openid with four data entries: a fixed title, the
			// name, the end date and the mobile. A post failure is only printed.
			if(wxToken!=null){
				String wxMsgHttpUrl = setting.getWxMsgHttpUrl();
				String url = wxMsgHttpUrl+"?access_token="+wxToken.getAccess_token();
				JSONObject json = new JSONObject();
				json.put("touser", m.getOpenid());
				json.put("template_id", "YOUR_TEMPLATE_ID");
				json.put("miniprogram_state", "formal");
				json.put("page","/pages/index/index");
				json.put("lang","zh_CN");
				JSONObject pushData = new JSONObject();
				JSONObject map = new JSONObject();
				map.put("value", "会员购买成功");
				pushData.put("thing11", map);
				JSONObject map1 = new JSONObject();
				map1.put("value", m.getName());
				pushData.put("name8", map1);
				JSONObject map2 = new JSONObject();
				map2.put("value", endDateStr);
				pushData.put("thing13", map2);
				JSONObject map3 = new JSONObject();
				map3.put("value", m.getMobile());
				pushData.put("phone_number9", map3);
                json.put("data", pushData);
                HttpsClient https= new HttpsClient();
                try {
                    https.post(url, json);
                } catch (WeixinException e) {
                    e.printStackTrace();
                }
			}
			Map<String, Object> data = new HashMap<String, Object>();
			// isCanPay 0 tells the client that no payment step follows.
			data.put("isCanPay", "0");
			data.put("memberId", mem.getId());
			return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"开通成功",data);
		}
	}
	
	
	
	/**
	 * Referral purchase. It follows the paid path of openMember at the full package price with no
	 * LV2 tiers. It also requires recommendId and stores it with the package's recommendEarning on
	 * the record. A price of zero or less is refused with an error instead of being activated, and
	 * PD2 users are refused before recommendId is checked.
	 */
	@RequestMapping(value = "/openMemberByRecommend", method = {RequestMethod.POST})
	@ResponseBody
	public ResponseData openMemberByRecommend(HttpServletRequest request, HttpServletResponse response, Model model) {
		JSONObject object = (JSONObject) request.getAttribute("jsonData");
		String token = request.getHeader("token");
		if(StringUtils.isBlank(token)){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo m = userService.getByToken(token);
		if(m==null){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		if(StringUtils.isEmpty(m.getName()) || StringUtils.isEmpty(m.getIdcard()) 
				|| StringUtils.isEmpty(m.getGender()) || m.getBirthdate()==null
				|| StringUtils.isEmpty(m.getMobile())){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.Fill_IN_USER_INFO, "请先完善用户信息");
		}
		String packageId = object.getString("packageId");
		if(StringUtils.isBlank(packageId)){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.NOT_NULL_PACKAGE, "请选择套餐");
		}
		SetPackage pac = packageService.getById(packageId);
		if(pac==null){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.NOT_EXIST_PACKAGE, "套餐不存在");
		}
		if("PD2".equals(m.getRoleType())){
			//物业经理
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.NOT_OPT_MANAGER,"物业经理享有免费使用视频问诊权益，无需重复开通");
		}
		//推荐人id不能为空
		String recommendId = object.getString("recommendId");
		if(StringUtils.isBlank(recommendId)){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.NOT_NULL_RECOMMEND,"推荐人不能为空");
		}
		//保存购买记录
		Date date = new Date();
		Double amount = pac.getPrice();
		
		if(amount>0){
			MemberRecord mem = new MemberRecord();
			mem.setUserId(m.getId());
			mem.setPackageId(packageId);
			mem.setPackageName(pac.getName());
			mem.setPrice(amount);
			//如果当前时间<会员结束时间，开通时间=结束时间+1，否则 开通时间=当前时间
			Date beginDate = null;
			Calendar cal = Calendar.getInstance();
			if(m.getMemberEndDate()==null){
				beginDate = date ;
			}else{
				if(m.getMemberEndDate().before(date)){
					beginDate = date;
				}else{
					cal.setTime(m.getMemberEndDate());
					cal.add(Calendar.DAY_OF_YEAR, 1);
					beginDate = cal.getTime();
				}
			}
			mem.setBeginDate(beginDate);
			cal.setTime(beginDate);
			cal.add(Calendar.YEAR, 1);
			cal.add(Calendar.DAY_OF_YEAR, -1);
			Date endDate = cal.getTime();
			mem.setEndDate(endDate);
			//设置推荐人及推荐费用
			mem.setRecommendId(recommendId);
			mem.setRecommendFee(pac.getRecommendEarning());
			memberRecordService.save(mem);
			//发起支付
			Setting setting = sysConfigService.get();
			//保存支付记录
			String sns = SnUtils.getWechatSn();
			Payment payment = new Payment();
			payment.setAmount(BigDecimal.valueOf(amount));
			payment.setSn(sns);
			payment.setCreateDate(date);
			payment.setModifyDate(date);
			payment.setMemberId(mem.getId());
			payment.setType("0");
			payment.setPayId(m.getId());
			payment.setStatus(0);
			paymentService.save(payment);
			//发起微信支付
			String mpWxAppId = setting.getMpWxAppId();
			String mpWxMchKey = setting.getMpWxMchKey();
			logger.info("mpWxAppId+=================="+mpWxAppId);
			UnifiedOrder order = new UnifiedOrder();
			//小程序id
			order.setAppid(mpWxAppId);
			//商品描述
			order.setBody(setting.getPayBody());
			//商户号
			order.setMch_id(setting.getMpWxMchId());
			//随机字符串
			order.setNonce_str(RandomUtils.getRandomStringByLength(32));
			//通知地址
			order.setNotify_url(setting.getApiDomain()+"/notify/backOpenMember");
			//订单号
			order.setOut_trade_no(payment.getSn());
			//ip地址
			order.setSpbill_create_ip(request.getRemoteAddr());
			//金额(分)
			order.setTotal_fee(String.valueOf(payment.getAmount().multiply(new BigDecimal(100)).intValue()));
			//支付方式
			order.setTrade_type("JSAPI");
			order.setOpenid(m.getOpenid());
			//签名
			order.setSign(SignUtil.getSign(order.toMap(), mpWxMchKey));
			PayComponent pay = weixin.pay();
			UnifiedOrderResult uor = null;
			try {
				uor = pay.payUnifiedOrder(order);
			} catch (WeixinException e) {
				logger.error("调用微信支付异常",e);
				return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "调用微信支付请求失败");
			} 

			// Unlike the other two purchase routes, this reply carries no isCanPay. memberId is
			// added after paySign, so it stays out of the signature.
			if("SUCCESS".equals(uor.getReturn_code())){
				//生成返回数据
				long time1 = System.currentTimeMillis();
				Map<String, String> appData = new HashMap<String, String>();
				appData.put("appId", mpWxAppId);
				appData.put("timeStamp", String.valueOf(time1));
				appData.put("nonceStr", uor.getNonce_str());
				appData.put("package", "prepay_id="+uor.getPrepay_id());
				appData.put("signType", "MD5");
				String paySign = SignUtil.getSign(appData, mpWxMchKey);
				appData.put("paySign", paySign);
				logger.info("pay_info:"+appData);
				appData.put("memberId", mem.getId());
				return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"请求成功",appData);
			}else{
				return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "申请失败，请重新申请");
			}	
		}else{
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "支付金额不能为0");
		}
		
	}
	
	
	/**
	 * Group purchase: the group must exist, be unexpired and not deleted, and the price is the
	 * package's groupPrice. The group creator's userId is stored as recommender with
	 * groupRecommendEarning, groupId is saved on the record, and the order notifies
	 * /notify/backGroupOpenMember.
	 */
	@RequestMapping(value = "/openMemberByGroup", method = {RequestMethod.POST})
	@ResponseBody
	public ResponseData openMemberByGroup(HttpServletRequest request, HttpServletResponse response, Model model) {
		JSONObject object = (JSONObject) request.getAttribute("jsonData");
		String token = request.getHeader("token");
		if(StringUtils.isBlank(token)){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo m = userService.getByToken(token);
		if(m==null){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		if(StringUtils.isEmpty(m.getName()) || StringUtils.isEmpty(m.getIdcard()) 
				|| StringUtils.isEmpty(m.getGender()) || m.getBirthdate()==null
				|| StringUtils.isEmpty(m.getMobile())){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.Fill_IN_USER_INFO, "请先完善用户信息");
		}
		String packageId = object.getString("packageId");
		if(StringUtils.isBlank(packageId)){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.NOT_NULL_PACKAGE, "请选择套餐");
		}
		SetPackage pac = packageService.getById(packageId);
		if(pac==null){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.NOT_EXIST_PACKAGE, "套餐不存在");
		}
		//拼团id不能为空
		String groupId = object.getString("groupId");
		if(StringUtils.isBlank(groupId)){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.NOT_EXIST_GROUP,"拼团不存在");
		}
		GroupRecord groupRecord = groupRecordService.getById(groupId);
		if(groupRecord==null){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.NOT_EXIST_GROUP,"拼团不存在");
		}
		Date date = new Date();
		// A group counts as finished once now reaches or passes its endDate, or when isDelete is
		// 1. Here the group checks run before the PD2 check.
		if(date.compareTo(groupRecord.getEndDate())>=0  || "1".equals(groupRecord.getIsDelete())){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.FINISHED_GROUP,"拼团已结束");
		}
		if("PD2".equals(m.getRoleType())){
			//物业经理
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.NOT_OPT_MANAGER,"物业经理享有免费使用视频问诊权益，无需重复开通");
		}
		// The user who created the group becomes the recommender of every purchase made through
		// it.
		String recommendId = groupRecord.getUserId();
		
		
		//保存购买记录
		
		Double amount = pac.getGroupPrice();
		if(amount>0){
			MemberRecord mem = new MemberRecord();
			mem.setUserId(m.getId());
			mem.setPackageId(packageId);
			mem.setPackageName(pac.getName());
			mem.setPrice(amount);
			//如果当前时间<会员结束时间，开通时间=结束时间+1，否则 开通时间=当前时间
			Date beginDate = null;
			Calendar cal = Calendar.getInstance();
			if(m.getMemberEndDate()==null){
				beginDate = date ;
			}else{
				if(m.getMemberEndDate().before(date)){
					beginDate = date;
				}else{
					cal.setTime(m.getMemberEndDate());
					cal.add(Calendar.DAY_OF_YEAR, 1);
					beginDate = cal.getTime();
				}
			}
			mem.setBeginDate(beginDate);
			cal.setTime(beginDate);
			cal.add(Calendar.YEAR, 1);
			cal.add(Calendar.DAY_OF_YEAR, -1);
			Date endDate = cal.getTime();
			mem.setEndDate(endDate);
			//设置推荐人及推荐费用
			
			mem.setRecommendId(recommendId);
			mem.setRecommendFee(pac.getGroupRecommendEarning());
			mem.setGroupId(groupId);
			memberRecordService.save(mem);
			//发起支付
			Setting setting = sysConfigService.get();
			//保存支付记录
			String sns = SnUtils.getWechatSn();
			Payment payment = new Payment();
			payment.setAmount(BigDecimal.valueOf(amount));
			payment.setSn(sns);
			payment.setCreateDate(date);
			payment.setModifyDate(date);
			payment.setMemberId(mem.getId());
			payment.setType("0");
			payment.setPayId(m.getId());
			payment.setStatus(0);
			paymentService.save(payment);
			//发起微信支付
			String mpWxAppId = setting.getMpWxAppId();
			String mpWxMchKey = setting.getMpWxMchKey();
			logger.info("mpWxAppId+=================="+mpWxAppId);
			UnifiedOrder order = new UnifiedOrder();
			//小程序id
			order.setAppid(mpWxAppId);
			//商品描述
			order.setBody(setting.getPayBody());
			//商户号
			order.setMch_id(setting.getMpWxMchId());
			//随机字符串
			order.setNonce_str(RandomUtils.getRandomStringByLength(32));
			//通知地址
			order.setNotify_url(setting.getApiDomain()+"/notify/backGroupOpenMember");
			//订单号
			order.setOut_trade_no(payment.getSn());
			//ip地址
			order.setSpbill_create_ip(request.getRemoteAddr());
			//金额(分)
			order.setTotal_fee(String.valueOf(payment.getAmount().multiply(new BigDecimal(100)).intValue()));
			//支付方式
			order.setTrade_type("JSAPI");
			order.setOpenid(m.getOpenid());
			//签名
			order.setSign(SignUtil.getSign(order.toMap(), mpWxMchKey));
			PayComponent pay = weixin.pay();
			UnifiedOrderResult uor = null;
			try {
				uor = pay.payUnifiedOrder(order);
			} catch (WeixinException e) {
				logger.error("调用微信支付异常",e);
				return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "调用微信支付请求失败");
			} 

			if("SUCCESS".equals(uor.getReturn_code())){
				//生成返回数据
				long time1 = System.currentTimeMillis();
				Map<String, String> appData = new HashMap<String, String>();
				appData.put("appId", mpWxAppId);
				appData.put("timeStamp", String.valueOf(time1));
				appData.put("nonceStr", uor.getNonce_str());
				appData.put("package", "prepay_id="+uor.getPrepay_id());
				appData.put("signType", "MD5");
				String paySign = SignUtil.getSign(appData, mpWxMchKey);
				appData.put("paySign", paySign);
				appData.put("isCanPay", "1");
				appData.put("memberId", mem.getId());
				logger.info("pay_info:"+appData);
				return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"请求成功",appData);
			}else{
				return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "申请失败，请重新申请");
			}	
		}else{
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "支付金额不能为0");
		}
		
	}
	
	
	/**
	 * Returns the configured video-consult settings together with the caller's openid and the hh
	 * user token stored on their Family.
	 */
	@RequestMapping(value = "/hhVideoInfo", method = {RequestMethod.POST})
	@ResponseBody
	public ResponseData hhVideoInfo(HttpServletRequest request, HttpServletResponse response, Model model) {
		String token = request.getHeader("token");
		if(StringUtils.isBlank(token)){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo m = userService.getByToken(token);
		if(m==null){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		Setting setting = sysConfigService.get();
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("profileName", setting.getProfileName());
		data.put("sdkProductId", setting.getSdkProductId());
		data.put("openId", m.getOpenid());
		data.put("subDomain", setting.getHhSubDomain());
		data.put("dept", setting.getHhDept());
		Family family = familyService.getByUserId(m.getId());
		// userToken is whatever the Family row holds; openMember sets it when the registration
		// service answers with status 200.
		data.put("userToken", family.getHhUserToken());
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "查询成功",data);
	}
	
	
	/**
	 * Lists the caller's non-deleted purchase records, oldest first by create_time. Each entry has
	 * costType 1, formatted times, price and payStatus; with no records, an empty list is
	 * returned.
	 */
	@RequestMapping(value = "/costList", method = {RequestMethod.POST})
	@ResponseBody
	public ResponseData costList(HttpServletRequest request, HttpServletResponse response, Model model) {
		String token = request.getHeader("token");
		if(StringUtils.isBlank(token)){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo m = userService.getByToken(token);
		if(m==null){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		Map<String, Object> data = new HashMap<String, Object>();
		List<Map<String, Object>> costList = new ArrayList<Map<String, Object>>();
		QueryWrapper<MemberRecord> queryWrapper = new QueryWrapper<MemberRecord>();
		queryWrapper.eq("user_id", m.getId());
		queryWrapper.eq("is_delete", "0");
		List<MemberRecord> memberRecords = memberRecordService.list(queryWrapper.orderByAsc("create_time"));
		if(memberRecords!=null && memberRecords.size()>0){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
			for(MemberRecord mem: memberRecords){
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("id", mem.getId());
				map.put("costType", "1");
				map.put("createTime", sdf.format(mem.getCreateTime()));
				map.put("beginDate", sdfDate.format(mem.getBeginDate()));
				map.put("endDate", sdfDate.format(mem.getEndDate()));
				map.put("costName", mem.getPackageName());
				map.put("price", mem.getPrice());
				// payStatus is 1 for free activations and is left unset on records saved by the
				// paid paths in this class.
				map.put("payStatus", mem.getPayStatus());
				costList.add(map);
			}
		}
		data.put("costList", costList);
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "查询成功",data);
	}
	
	
	/**
	 * Delegates to memberRecordService.earningList for the caller's id and returns the rows under
	 * the same costList key that costList uses.
	 */
	@RequestMapping(value = "/earningList", method = {RequestMethod.POST})
	@ResponseBody
	public ResponseData earningList(HttpServletRequest request, HttpServletResponse response, Model model) {
		String token = request.getHeader("token");
		if(StringUtils.isBlank(token)){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo m = userService.getByToken(token);
		if(m==null){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		Map<String, Object> data = new HashMap<String, Object>();
		List<Map<String, Object>> costList = memberRecordService.earningList(m.getId());
		data.put("costList", costList);
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "查询成功",data);
	}

}
