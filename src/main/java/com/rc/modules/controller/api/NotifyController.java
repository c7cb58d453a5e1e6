/*
 * Handles WeChat Pay payment notifications for membership purchases, either for a single member or
 * for a group purchase, and activates the paid memberships. Each callback reads the notification
 * XML, checks its signature with the merchant key, locks on the order number, and matches the paid
 * amount against the stored payment. It then registers the user with an external interface,
 * updates membership, role and points, sends SMS and WeChat notifications, and credits the
 * recommender. The helper methods share the injected services and the Setting read from
 * SysConfigService. openRecommend reuses the same helpers to grant a free one-year membership.
 */
package com.rc.modules.controller.api;

import com.alibaba.fastjson.JSONObject;
import com.rc.common.utils.DateUtils;
import com.rc.common.utils.SMS;
import com.rc.common.utils.http.HttpClient;
import com.rc.modules.entity.Family;
import com.rc.modules.entity.GroupRecord;
import com.rc.modules.entity.MemberRecord;
import com.rc.modules.entity.Payment;
import com.rc.modules.entity.UserInfo;
import com.rc.modules.entity.YjyPushRecord;
import com.rc.modules.lang.Setting;
import com.rc.modules.service.FamilyService;
import com.rc.modules.service.GroupRecordService;
import com.rc.modules.service.MemberRecordService;
import com.rc.modules.service.PaymentService;
import com.rc.modules.service.SysConfigService;
import com.rc.modules.service.UserInfoService;
import com.rc.modules.service.YjyPushRecordService;
import com.rc.modules.util.XmlUtil;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.weixin4j.WXXMLUtil;
import org.weixin4j.Weixin;
import org.weixin4j.WeixinException;
import org.weixin4j.http.HttpsClient;
import org.weixin4j.model.base.Token;
import org.weixin4j.model.pay.PayNotifyResult;
import org.weixin4j.model.pay.ReturnMsg;
import org.weixin4j.util.SignUtil;
import org.weixin4j.util.XStreamFactory;

@Controller
@RequestMapping("/notify")
public class NotifyController {
	private static final Logger logger = LoggerFactory.getLogger(NotifyController.class);

	@Autowired
	private PaymentService paymentService;
	@Autowired
	private SysConfigService sysConfigService;
	@Autowired
	private MemberRecordService memberRecordService;
	@Autowired
	private UserInfoService userService;
	@Autowired
	private FamilyService familyService;
	/**
	 * Supplies the WeChat access token that openPush and openGroupPush need before posting a
	 * subscribe message.
	 */
	@Autowired
	private Weixin weixin;
	@Autowired
	private GroupRecordService groupRecordService;
	@Autowired
	private YjyPushRecordService yjyPushRecordService;

	/**
	 * 
	 * 单独开通会员回调
	 * 
	 * @param request
	 * @param response
	 * @param model
	 */
	@RequestMapping(value = "/backOpenMember")
	public void backOpenMember(HttpServletRequest request, HttpServletResponse response, Model model) {
		// Any exception in the body is only logged, and then no reply body is written at all.
		try {
			logger.info("-------收到微信支付回调 start-------");
			ReturnMsg returnMsg = new ReturnMsg();
			// The reply starts as FAIL. It becomes SUCCESS only after a notification has passed
			// the signature check.
			returnMsg.setReturn_code("FAIL");

			ServletInputStream in = request.getInputStream();
			String xmlMsg = XStreamFactory.inputStream2String(in);
			logger.info("xmlMsg=" + xmlMsg);

			// out_trade_no is the merchant order number and is matched against Payment records by
			// sn.
			PayNotifyResult payNotifyResult = WXXMLUtil.xmlToBean(xmlMsg, PayNotifyResult.class);
			// 商户订单号
			String out_trade_no = payNotifyResult.getOut_trade_no();
			// 返回代码
			String return_code = payNotifyResult.getReturn_code();
			logger.info("收到微信支付回调 return_code = " + return_code);
			logger.info("收到微信支付回调 out_trade_no = " + out_trade_no);
			logger.info("收到微信支付回调 内容 ：----\n" + xmlMsg);
			// checkSign runs only when return_code is SUCCESS, because && short-circuits. A bad
			// signature gets the reply FAIL with the message 签名失败.
			if ("SUCCESS".equals(return_code) && checkSign(xmlMsg)) {
				// Interning the order number gives one lock object per distinct number, so
				// notifications for the same order are handled one at a time within this JVM.
				synchronized (out_trade_no.intern()) {
					Payment payment = paymentService.getBySn(out_trade_no);
					// Only a found payment with status 0 is processed. For any other payment
					// nothing is changed, but the reply is still SUCCESS.
					if (payment != null && payment.getStatus().equals(0)) {
						// 支付金额，单位：分
						String total_fee = payNotifyResult.getTotal_fee();
						// total_fee is in fen, so "1990" becomes 19.90 at scale 2. compareTo
						// ignores scale, so 19.90 matches a stored 19.9.
						BigDecimal totalFee = new BigDecimal(total_fee).divide(new BigDecimal(100), 2,
								BigDecimal.ROUND_HALF_UP);
						// 支付完成时间
						String time_end = payNotifyResult.getTime_end();
						Date payDate = DateUtils.stringToDate(time_end, "yyyyMMddHHmmss");
						// 验证支付金额
						if (totalFee.compareTo(payment.getAmount()) == 0) {
							paymentService.handleVisit(payment.getId(), payNotifyResult.getTransaction_id(), payDate);
							// 推送订单信息及缓存用户信息
							Setting setting = sysConfigService.get();
							String yjyInterfaceUrl = setting.getYjyInterfaceUrl();
							// 查询会员记录
							MemberRecord mem = memberRecordService.getById(payment.getMemberId());
							// pushYjy updates this user and marks the member record paid. That
							// happens even if the external registration fails.
							UserInfo m = userService.getById(mem.getUserId());
							// 推送医加壹（注册已加壹）
							returnMsg = pushYjy(returnMsg, yjyInterfaceUrl, m, setting, mem);

							// 开通成功推送
							try {
								// Notification errors are swallowed here, so a failed SMS or
								// WeChat message does not block the recommender reward.
								openPush(setting, mem, m);
							} catch (Exception e) {
								e.printStackTrace();
							}

							// 如果有推荐人
							if (mem.getRecommendId() != null) {
								// The recommender gets this record's recommendFee added to both
								// balance and accruing amount. The sum is done in BigDecimal and
								// converted back to double.
								double recommendFee = mem.getRecommendFee();
								UserInfo rec = userService.getById(mem.getRecommendId());
								if (rec != null) {
									double balance = rec.getBalance();
									double accruingAmount = rec.getAccruingAmount();
									BigDecimal newBalance = new BigDecimal(balance).add(new BigDecimal(recommendFee));
									rec.setBalance(newBalance.doubleValue());
									BigDecimal newAmount = new BigDecimal(accruingAmount)
											.add(new BigDecimal(recommendFee));
									rec.setAccruingAmount(newAmount.doubleValue());

									// Roles LV0 and LV1 move to LV2 once countValidNum reports at
									// least 10. Other roles are left unchanged.
									if ("LV0".equals(rec.getRoleType()) || "LV1".equals(rec.getRoleType())) {
										int num = memberRecordService.countValidNum(rec.getId());
										if (num >= 10) {
											rec.setRoleType("LV2");
										}
									}
									// 人头积分增加
									BigDecimal price = new BigDecimal(mem.getPrice().doubleValue()).setScale(0,
											BigDecimal.ROUND_HALF_UP);
									// Points grow by the member price rounded half-up to an
									// integer. For example, a price of 99.5 becomes 100, so 20
									// points become 120. parseInt throws if the sum leaves the int
									// range.
									BigDecimal point = new BigDecimal(rec.getPoint().intValue()).add(price);
									rec.setPoint(Integer.parseInt(point.toString()));
									userService.updateById(rec);
								}
							}
						} else {
							logger.info("微信支付回调金额不正确");
						}
						logger.info("-------------------回调逻辑执行完成-----------------------");
					}
				}
				// SUCCESS is returned for every signed notification, including unknown orders,
				// already-handled payments and amount mismatches.
				returnMsg.setReturn_code("SUCCESS");
				returnMsg.setReturn_msg("处理成功");
			} else {
				returnMsg.setReturn_msg("签名失败");
			}
			logger.info("商户返回信息：" + returnMsg.toXML());
			logger.info("-------收到微信支付回调 end-------");
			// The XML reply is written as the response body.
			response.getWriter().print(returnMsg.toXML());
		} catch (Exception e) {
			e.printStackTrace();
			logger.warn("微信支付回调：", e);
		}
	}

	/**
	 * 用商户密钥验证微信支付回调的签名
	 */
	private boolean checkSign(String xmlMsg) throws Exception {
		// XmlUtil turns the notification XML into a flat map of parameter names to values.
		Map<String, String> params = XmlUtil.xmlParse(xmlMsg);
		String sign = params.remove("sign");
		// The sign entry is removed before signing, so the recomputed signature covers only the
		// other parameters. A missing sign fails the check.
		return sign != null && sign.equals(SignUtil.getSign(params, sysConfigService.get().getMpWxMchKey()));
	}

	/**
	 * 推送医加壹
	 * 
	 * @param returnMsg
	 * @param yjyInterfaceUrl
	 * @param m
	 * @param setting
	 */
	public ReturnMsg pushYjy(ReturnMsg returnMsg, String yjyInterfaceUrl, UserInfo m, Setting setting,
			MemberRecord mem) {
		logger.info("--------------开始推送用户注册----------------------");
		// The push record is type "1" and stores the target URL, the query string and the response
		// fields. The finally block saves it whether or not the call succeeds.
		YjyPushRecord record = new YjyPushRecord();
		record.setType("1");
		String syncUrl = yjyInterfaceUrl + "/familyapp/api/2.0/user/regCommon";
		record.setTitle(syncUrl);
		logger.info("推送地址：" + syncUrl);
		HttpClient hc = new HttpClient();
		// Gender "1" maps to 男 and "2" to 女. Any other value sends an empty sex parameter.
		String sex = "";
		if ("1".equals(m.getGender())) {
			sex = "男";
		} else if ("2".equals(m.getGender())) {
			sex = "女";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String birthday = sdf.format(m.getBirthdate());
		String beginDateStr = sdf.format(mem.getBeginDate());
		String endDateStr = sdf.format(mem.getEndDate());
		// Only the name is URL-encoded. The id, product id and the yyyy-MM-dd dates are
		// concatenated as they are.
		String jsonParam = "?accountId=" + m.getId() + "&sdkProductId=" + setting.getSdkProductId() + "&name="
				+ URLEncoder.encode(m.getName(), StandardCharsets.UTF_8) + "&sex=" + sex + "&birthday=" + birthday + "&beginDateStr=" + beginDateStr
				+ "&endDateStr=" + endDateStr;
		record.setParams(jsonParam);
		logger.info("推送参数：" + jsonParam);
		String userToken = null;
		try {
			// The parameters travel in the URL query string of a POST request.
			JSONObject res = hc.okHttpPost(syncUrl + jsonParam);
			logger.info(res.toString());
			if (res != null) {
				logger.info("推送返回：" + res.toJSONString());
				// On status 200, the userToken from the data object is stored on the user's Family
				// record.
				if (res.getInteger("status") == 200) {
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
			logger.info("------------推送和缓用户信息失败----------");
			e.printStackTrace();
			// Only this failure path sets return_msg. openRecommend relies on that to decide
			// whether the push succeeded.
			returnMsg.setReturn_msg("开通失败，请联系管理人员");
		} finally {
			yjyPushRecordService.save(record);
		}

		logger.info("-----------------推送医加壹完成-------------------");

		// 升级用户角色
		if("LV0".equals(m.getRoleType())) {
			// The user updates below run whatever the push outcome was, after the push record is
			// saved.
			m.setRoleType("LV1");
		}
		// 记录推荐人
		if (mem.getRecommendId() != null && !"".equals(mem.getRecommendId())) {
			m.setRecommendId(mem.getRecommendId());
		}
		// 人头积分增加
		BigDecimal price = new BigDecimal(mem.getPrice().doubleValue()).setScale(0, BigDecimal.ROUND_HALF_UP);
		// Points use the same half-up rounding of the member price as the recommender bonus in
		// backOpenMember.
		BigDecimal point = new BigDecimal(m.getPoint().intValue()).add(price);
		m.setPoint(Integer.parseInt(point.toString()));

		m.setIsMember("1");
		m.setMemberEndDate(mem.getEndDate());
		// The user is saved as a member whose end date is copied from the member record. Then the
		// record's pay status is updated.
		userService.updateById(m);
		
		// 更新会员记录为已支付
		memberRecordService.updatePayStatus(mem.getId());
		logger.info("-----------------更新会员记录为已支付完成-------------------");
		// The same ReturnMsg object comes back, changed only if the push threw.
		return returnMsg;
	}

	/**
	 * 单独开通会员推送（短信、微信）
	 */
	public void openPush(Setting setting,MemberRecord mem, UserInfo m) {
		// Sends the activation SMS first and then the WeChat subscribe message. Each channel fails
		// on its own without throwing out of here for the handled cases.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String ak = setting.getAliMsgAccessKeyId();
		String sk = setting.getAliMsgSecret();
		String temp = setting.getOpenMsgTemplate();
		String sign = setting.getAliMsgSign();
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder ssb = new StringBuilder();
		ssb.append(m.getName());
		String gen = m.getGender();
		// The SMS salutation is the name plus 先生 or 女士 by gender, or 先生/女士 when the gender is
		// unknown.
		if ("1".equals(gen)) {
			ssb.append("先生");
		} else if ("2".equals(gen)) {
			ssb.append("女士");
		} else {
			ssb.append("先生/女士");
		}
		params.put("customerNameSex", ssb.toString());
		params.put("endTime", sdf.format(mem.getEndDate()));
		String phoneNum = m.getMobile();
		params.put("phoneNum", phoneNum);
		// The SMS template parameters are passed as a JSON string with the keys customerNameSex,
		// endTime and phoneNum.
		boolean isSend = SMS.sendMsg(ak, sk, temp, sign, phoneNum, JSONObject.toJSONString(params));
		if (!isSend) {
			logger.info("开通会员短信发送失败!!!" + m.getMobile());
		}

		// If the token cannot be obtained, the WeChat message is skipped and only the SMS attempt
		// remains.
		Token wxToken = null;
		try {
			wxToken = weixin.getToken();
		} catch (WeixinException e) {
			e.printStackTrace();
		}
		if (wxToken != null) {
			String wxMsgHttpUrl = setting.getWxMsgHttpUrl();
			// The access token is appended as a query parameter to the configured message URL.
			String url = wxMsgHttpUrl + "?access_token=" + wxToken.getAccess_token();
			JSONObject json = new JSONObject();
			json.put("touser", m.getOpenid());
			json.put("template_id", "YOUR_TEMPLATE_ID");
			json.put("miniprogram_state", "formal");
			json.put("page", "/pages/index/index");
			json.put("lang", "zh_CN");
			// Each template field is an object holding a single value entry, keyed by the
			// template's field names.
			JSONObject pushData = new JSONObject();
			JSONObject map = new JSONObject();
			map.put("value", "开通会员成功");
			pushData.put("thing11", map);

			JSONObject map1 = new JSONObject();
			map1.put("value", m.getName());
			pushData.put("name8", map1);

			JSONObject map2 = new JSONObject();
			String endDateStr = sdf.format(mem.getEndDate());
			map2.put("value", endDateStr);
			pushData.put("thing13", map2);

			JSONObject map3 = new JSONObject();
			map3.put("value", m.getMobile());
			pushData.put("phone_number9", map3);

			json.put("data", pushData);
			// A WeixinException from the post is printed and not rethrown.
			HttpsClient hc = new HttpsClient();
			try {
				hc.post(url, json);
			} catch (WeixinException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * 参团会员开通回调
	 * 
	 * @param request
	 * @param response
	 * @param model
	 */
	@RequestMapping(value = "/backGroupOpenMember")
	public void backGroupOpenMember(HttpServletRequest request, HttpServletResponse response, Model model) {
		// Follows the same signature, lock and amount checks as backOpenMember. Activation then
		// depends on how many member records share the payer's group.
		try {
			logger.info("-------收到微信支付回调 start-------");
			ReturnMsg returnMsg = new ReturnMsg();
			returnMsg.setReturn_code("FAIL");

			ServletInputStream in = request.getInputStream();
			String xmlMsg = XStreamFactory.inputStream2String(in);
			logger.info("xmlMsg=" + xmlMsg);

			PayNotifyResult payNotifyResult = WXXMLUtil.xmlToBean(xmlMsg, PayNotifyResult.class);
			// 商户订单号
			String out_trade_no = payNotifyResult.getOut_trade_no();
			// 返回代码
			String return_code = payNotifyResult.getReturn_code();
			logger.info("收到微信支付回调 return_code = " + return_code);
			logger.info("收到微信支付回调 out_trade_no = " + out_trade_no);
			logger.info("收到微信支付回调 内容 ：----\n" + xmlMsg);
			if ("SUCCESS".equals(return_code) && checkSign(xmlMsg)) {
				synchronized (out_trade_no.intern()) {
					Payment payment = paymentService.getBySn(out_trade_no);
					if (payment != null && payment.getStatus().equals(0)) {
						// 支付金额，单位：分
						String total_fee = payNotifyResult.getTotal_fee();
						BigDecimal totalFee = new BigDecimal(total_fee).divide(new BigDecimal(100), 2,
								BigDecimal.ROUND_HALF_UP);
						// 支付完成时间
						String time_end = payNotifyResult.getTime_end();
						Date payDate = DateUtils.stringToDate(time_end, "yyyyMMddHHmmss");
						// 验证支付金额
						if (totalFee.compareTo(payment.getAmount()) == 0) {
							paymentService.handleVisit(payment.getId(), payNotifyResult.getTransaction_id(), payDate);
							// 推送订单信息及缓存用户信息
							Setting setting = sysConfigService.get();
							String yjyInterfaceUrl = setting.getYjyInterfaceUrl();
							// 查询会员记录
							MemberRecord mem = memberRecordService.getById(payment.getMemberId());
							// 更新会员记录为已支付
							memberRecordService.updatePayStatus(mem.getId());
							// In this path the member record is marked paid here, and groupPushYjy
							// does not mark it again.
							UserInfo m = userService.getById(mem.getUserId());
							// 查询是否有参团成功记录
							String groupId = mem.getGroupId();
							// The group's member records decide the branch below. For example, a
							// size of 3 completes the group, and a larger size activates only the
							// current payer.
							List<MemberRecord> groupList = memberRecordService.getListByGroupId(groupId);

							// With at most two records, the payer only gets the group
							// notification. No registration, membership update or recommender
							// reward happens yet.
							if (groupList.size() <= 2) {
								// 参团成功推送
								try {
									openGroupPush(setting, mem, m);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								// This accumulates the reward for the payer's recommender.
								double recommendFee = 0;
								// At exactly three records, the group record is marked result "1"
								// and deleted "1". Every member in the list is then activated.
								if (groupList.size() == 3) {
									// 修改表中的参团结果、是否删除等
									GroupRecord groupRecord = groupRecordService.getById(groupId);
									groupRecord.setGroupResult("1");
									groupRecord.setIsDelete("1");
									groupRecord.setUpdateDate(new Date());
									groupRecord.setUpdateTime(new Date());
									groupRecordService.updateById(groupRecord);

									for (MemberRecord memRecord : groupList) {
										// The reward is the sum of all three members' recommend
										// fees. For example, 10 + 10 + 10 gives 30.
										BigDecimal newFee = new BigDecimal(recommendFee)
												.add(new BigDecimal(memRecord.getRecommendFee().doubleValue()));
										recommendFee = newFee.doubleValue();
										UserInfo user = userService.getById(memRecord.getUserId());
										// Registration is skipped for a member whose user is not
										// found. The notification call after it is wrapped in try,
										// so the loop continues.
										if (user != null) {
											// 推送医加壹（注册已加壹）
											returnMsg = groupPushYjy(returnMsg, yjyInterfaceUrl, user, setting, memRecord);
										}

										// 开通成功推送
										try {
											openPush(setting,memRecord, user);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								} else if (groupList.size() > 3) {
									// Beyond three records, only the current payer is activated,
									// and the reward is that payer's own recommend fee.
									recommendFee = mem.getRecommendFee();
									// 推送医加壹（注册已加壹）
									returnMsg = groupPushYjy(returnMsg, yjyInterfaceUrl, m, setting, mem);

									// 开通成功推送
									try {
										openPush(setting,mem, m);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								// 推荐人奖励
								UserInfo rec = userService.getById(mem.getRecommendId());
								BigDecimal fee = new BigDecimal(recommendFee);
								if (rec != null) {
									double balance = rec.getBalance();
									double accruingAmount = rec.getAccruingAmount();
									BigDecimal newBalance = new BigDecimal(balance).add(fee);
									rec.setBalance(newBalance.doubleValue());
									BigDecimal newAmount = new BigDecimal(accruingAmount).add(fee);
									rec.setAccruingAmount(newAmount.doubleValue());

									if ("LV0".equals(rec.getRoleType()) || "LV1".equals(rec.getRoleType())) {
										int num = memberRecordService.countValidNum(rec.getId());
										if (num >= 10) {
											rec.setRoleType("LV2");
										}
									}
									// 人头积分增加
									BigDecimal price = fee.setScale(0, BigDecimal.ROUND_HALF_UP);
									BigDecimal point = new BigDecimal(rec.getPoint().intValue()).add(price);
									rec.setPoint(Integer.parseInt(point.toString()));
									userService.updateById(rec);
								}
							}
						} else {
							logger.info("微信支付回调金额不正确");
						}
						logger.info("-------------------回调逻辑执行完成-----------------------");
					}
				}
				// As in backOpenMember, every signed notification is answered with SUCCESS.
				returnMsg.setReturn_code("SUCCESS");
				returnMsg.setReturn_msg("处理成功");
			} else {
				returnMsg.setReturn_msg("签名失败");
			}
			logger.info("商户返回信息：" + returnMsg.toXML());
			logger.info("-------收到微信支付回调 end-------");
			response.getWriter().print(returnMsg.toXML());
		} catch (Exception e) {
			e.printStackTrace();
			logger.warn("微信支付回调：", e);
		}
	}

	/**
	 * 参团会员推送（短信、微信）
	 * 
	 * @param setting
	 * @param mem
	 * @param m
	 */
	public void openGroupPush(Setting setting,MemberRecord mem, UserInfo m) {
		// Matches openPush except for the failure log text and the first template value, which
		// announces a successful group membership purchase.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String ak = setting.getAliMsgAccessKeyId();
		String sk = setting.getAliMsgSecret();
		String temp = setting.getOpenMsgTemplate();
		String sign = setting.getAliMsgSign();
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder ssb = new StringBuilder();
		ssb.append(m.getName());
		String gen = m.getGender();
		if ("1".equals(gen)) {
			ssb.append("先生");
		} else if ("2".equals(gen)) {
			ssb.append("女士");
		} else {
			ssb.append("先生/女士");
		}
		params.put("customerNameSex", ssb.toString());
		params.put("endTime", sdf.format(mem.getEndDate()));
		String phoneNum = m.getMobile();
		params.put("phoneNum", phoneNum);
		// The SMS reuses the activation template and the same parameter keys as openPush.
		boolean isSend = SMS.sendMsg(ak, sk, temp, sign, phoneNum, JSONObject.toJSONString(params));
		if (!isSend) {
			logger.info("会员购买参团短信发送失败!!!" + m.getMobile());
		}

		Token wxToken = null;
		try {
			wxToken = weixin.getToken();
		} catch (WeixinException e) {
			e.printStackTrace();
		}
		if (wxToken != null) {
			String wxMsgHttpUrl = setting.getWxMsgHttpUrl();
			String url = wxMsgHttpUrl + "?access_token=" + wxToken.getAccess_token();
			JSONObject json = new JSONObject();
			json.put("touser", m.getOpenid());
			json.put("template_id", "YOUR_TEMPLATE_ID");
			json.put("miniprogram_state", "formal");
			json.put("page", "/pages/index/index");
			json.put("lang", "zh_CN");
			JSONObject pushData = new JSONObject();
			JSONObject map = new JSONObject();
			// Only this value differs from the message openPush builds.
			map.put("value", "会员购买参团成功");
			pushData.put("thing11", map);

			JSONObject map1 = new JSONObject();
			map1.put("value", m.getName());
			pushData.put("name8", map1);

			JSONObject map2 = new JSONObject();
			String endDateStr = sdf.format(mem.getEndDate());
			map2.put("value", endDateStr);
			pushData.put("thing13", map2);

			JSONObject map3 = new JSONObject();
			map3.put("value", m.getMobile());
			pushData.put("phone_number9", map3);

			json.put("data", pushData);
			HttpsClient hc = new HttpsClient();
			try {
				hc.post(url, json);
			} catch (WeixinException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 参团推送医加壹
	 * 
	 * @param returnMsg
	 * @param yjyInterfaceUrl
	 * @param m
	 * @param setting
	 */
	public ReturnMsg groupPushYjy(ReturnMsg returnMsg, String yjyInterfaceUrl, UserInfo m, Setting setting,
			MemberRecord mem) {
		// Does the same registration, push record, role, recommender, points and membership update
		// as pushYjy. It does not update the member record's pay status, which backGroupOpenMember
		// already did.
		logger.info("--------------开始推送用户注册----------------------");
		YjyPushRecord record = new YjyPushRecord();
		record.setType("1");
		String syncUrl = yjyInterfaceUrl + "/familyapp/api/2.0/user/regCommon";
		record.setTitle(syncUrl);
		logger.info("推送地址：" + syncUrl);
		HttpClient hc = new HttpClient();
		String sex = "";
		if ("1".equals(m.getGender())) {
			sex = "男";
		} else if ("2".equals(m.getGender())) {
			sex = "女";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String birthday = sdf.format(m.getBirthdate());
		String beginDateStr = sdf.format(mem.getBeginDate());
		String endDateStr = sdf.format(mem.getEndDate());
		String jsonParam = "?accountId=" + m.getId() + "&sdkProductId=" + setting.getSdkProductId() + "&name="
				+ URLEncoder.encode(m.getName(), StandardCharsets.UTF_8) + "&sex=" + sex + "&birthday=" + birthday + "&beginDateStr=" + beginDateStr
				+ "&endDateStr=" + endDateStr;
		record.setParams(jsonParam);
		logger.info("推送参数：" + jsonParam);
		String userToken = null;
		try {
			JSONObject res = hc.okHttpPost(syncUrl + jsonParam);
			logger.info(res.toString());
			if (res != null) {
				logger.info("推送返回：" + res.toJSONString());
				if (res.getInteger("status") == 200) {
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
			logger.info("------------推送和缓用户信息失败----------");
			e.printStackTrace();
			returnMsg.setReturn_msg("开通失败，请联系管理人员");
		} finally {
			yjyPushRecordService.save(record);
		}

		logger.info("-----------------推送医加壹完成-------------------");

		// 升级用户角色
		if("LV0".equals(m.getRoleType())) {
			m.setRoleType("LV1");
		}
		// 记录推荐人
		if (mem.getRecommendId() != null && !"".equals(mem.getRecommendId())) {
			m.setRecommendId(mem.getRecommendId());
		}
		// 人头积分增加
		BigDecimal price = new BigDecimal(mem.getPrice().doubleValue()).setScale(0, BigDecimal.ROUND_HALF_UP);
		BigDecimal point = new BigDecimal(m.getPoint().intValue()).add(price);
		m.setPoint(Integer.parseInt(point.toString()));

		m.setIsMember("1");
		m.setMemberEndDate(mem.getEndDate());
		userService.updateById(m);
		// The same ReturnMsg object comes back, with return_msg set only when the external call
		// threw.
		return returnMsg;
	}

	/**
	 * 自动开通会员
	 */
	public void openRecommend(UserInfo m,String packageId,Setting setting,String hhInterfaceUrl) {
		// 设置会员开始、结束时间
		Date date = new Date();
		// The new record has price 0, so the points added inside pushYjy are 0.
		MemberRecord mem = new MemberRecord();
		mem.setUserId(m.getId());
		mem.setPackageId(packageId);
		mem.setPrice(0d);
		Date beginDate = null;
		Calendar cal = Calendar.getInstance();
		// A missing or past end date starts the membership now. A future end date starts it the
		// day after, so the periods do not overlap.
		if (m.getMemberEndDate() == null) {
			beginDate = date;
		} else if (m.getMemberEndDate().before(date)) {
			beginDate = date;
		} else {
			cal.setTime(m.getMemberEndDate());
			cal.add(Calendar.DAY_OF_YEAR, 1);
			beginDate = cal.getTime();
		}
		mem.setBeginDate(beginDate);
		cal.setTime(beginDate);
		// The membership runs one calendar year from its begin date.
		cal.add(Calendar.YEAR, 1);
		Date endDate = cal.getTime();
		mem.setEndDate(endDate);
		// The record is saved as paid and discounted before the push, so pushYjy works with a
		// persisted id.
		mem.setPayStatus("1");
		mem.setIsDiscounts("1");
		memberRecordService.save(mem);
		
		ReturnMsg returnMsg = new ReturnMsg();
		returnMsg.setReturn_code("FAIL");
		// 推送订单信息及缓存用户信息
		returnMsg = pushYjy(returnMsg, hhInterfaceUrl, m, setting, mem);

		// 推送失败时才会写入返回信息
		if(returnMsg.getReturn_msg() == null || "".equals(returnMsg.getReturn_msg())) {
			// 开通成功推送
			try {
				// Notifications and the second user update run only when pushYjy left return_msg
				// empty, meaning the external call did not throw.
				openPush(setting,mem, m);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// 升级用户角色
			if("LV0".equals(m.getRoleType())) {
				// This repeats the role and membership changes pushYjy already applied, so the
				// saved user reflects them either way.
				m.setRoleType("LV1");
			}
			m.setIsMember("1");
			m.setMemberEndDate(mem.getEndDate());
			userService.updateById(m);
		}else {
			// On failure, the member record and the user changes made inside pushYjy remain, and
			// only the reply is logged.
			logger.info("赠送推荐人会员失败："+returnMsg.toXML());
		}
	}
}
