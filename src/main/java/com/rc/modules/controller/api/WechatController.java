/*
 * Handles mini-program sign-in and user setup under /api/wechat. login exchanges the client's
 * js_code at the WeChat jscode2session endpoint for an openid and session_key, stores the
 * session_key per openid and issues a fresh token to a known user. create_user creates or updates
 * the UserInfo for an openid and ensures it has a Family row. bind_mobile_no_msg_code decrypts the
 * phone number with the stored session_key, picks a role from worker and invite records and folds
 * any older user with that number into the caller, so login must have run first.
 */
package com.rc.modules.controller.api;

import com.alibaba.fastjson.JSONObject;
import com.rc.common.controller.ApiBaseController;
import com.rc.common.utils.RandomUtils;
import com.rc.common.utils.WxUtils;
import com.rc.modules.entity.Family;
import com.rc.modules.entity.ManagerInvite;
import com.rc.modules.entity.PropertyInvite;
import com.rc.modules.entity.SessionKey;
import com.rc.modules.entity.SysConfig;
import com.rc.modules.entity.UserInfo;
import com.rc.modules.entity.Worker;
import com.rc.modules.service.FamilyService;
import com.rc.modules.service.ManagerInviteService;
import com.rc.modules.service.PropertyInviteService;
import com.rc.modules.service.SessionKeyService;
import com.rc.modules.service.SysConfigService;
import com.rc.modules.service.UserInfoService;
import com.rc.modules.service.WorkerService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.weixin4j.WeixinException;
import org.weixin4j.http.HttpClient;
import org.weixin4j.http.Response;

@RestController("apiWechatController")
@RequestMapping("/api/wechat")
public class WechatController extends ApiBaseController {

	@Autowired
	private UserInfoService userService;
	@Autowired
	private SysConfigService sysConfigService;
	@Autowired
	private SessionKeyService sessionKeyService;
	@Autowired
	private FamilyService familyService;
	@Autowired
	private ManagerInviteService managerInviteService;
	@Autowired
	private PropertyInviteService propertyInviteService;
	@Autowired
	private WorkerService workerService;
	
	/**
	 * No method is given in this mapping, so any HTTP method reaches login.
	 */
	@RequestMapping("/login")
	@ResponseBody
	public ResponseData login(HttpServletRequest request, HttpServletResponse response, HttpSession session) {
		
		JSONObject obj = (JSONObject) request.getAttribute("jsonData");
		String code = obj.getString("code");
		System.out.println("code="+code);
		// The app id and secret are read from SysConfig under the keys mpWxAppId and mpWxAppSecret
		// and substituted into the URL template.
		SysConfig mpWxAppId = sysConfigService.getByPrimaryCode("mpWxAppId");
		SysConfig mpWxAppSecret = sysConfigService.getByPrimaryCode("mpWxAppSecret");
		HttpClient hc = new HttpClient();
		String url = "https://api.weixin.qq.com/sns/jscode2session?appid=APPID&secret=SECRET&js_code=JSCODE&grant_type=authorization_code";
		url = url.replace("APPID", mpWxAppId.getConfigValue()).replace("SECRET", mpWxAppSecret.getConfigValue()).replace("JSCODE", code);
		JSONObject object = null;
		// A transport failure and a reply without openid, such as an error reply from WeChat, both
		// end in the same openid error response.
		try {
			Response rep = hc.get(url);
			object = rep.asJSONObject();
		} catch (WeixinException e) {
			logger.warn("获取openid失败", e);
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "获取openid错误");
		}
		String openid = (String) object.get("openid");
		String session_key = (String) object.get("session_key");
		logger.info("获取openid返回：===================" + openid);
		if (StringUtils.isBlank(openid)) {
			logger.info("获取openid错误");
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "获取openid错误");
		}
		Map<String, Object> data = new HashMap<String, Object>();
		
		// One SessionKey row is kept per openid: the first login creates it with a new random
		// sessionKeyToken, and later logins keep that token but overwrite session_key, so the
		// token stays stable while the key is always the latest one.
		SessionKey sessionKey = sessionKeyService.selectByOpenId(openid);
		String sessionKeyToken = null;
		if (sessionKey == null) {
			sessionKeyToken = RandomUtils.getUserToken();
			SessionKey sk = new SessionKey();
			sk.setCreateDate(new Date());
			sk.setSessionKeyToken(sessionKeyToken);
			sk.setSessionKey(session_key);
			sk.setOpenid(openid);
			sessionKeyService.save(sk);
		} else {
			sessionKeyToken = sessionKey.getSessionKeyToken();
			sessionKey.setSessionKey(session_key);
			sessionKeyService.updateById(sessionKey);
		}
		data.put("sessionKeyToken", sessionKeyToken);
		data.put("openid", openid);
		
		// A new token is generated on every login, but it is only stored and returned when a user
		// already exists for the openid.
		String token = RandomUtils.getUserToken();
		UserInfo user = userService.getByOpenid(openid);
		if (user != null) {
			//update token
			UserInfo m = new UserInfo();
			m.setTokenDate(new Date());
			m.setToken(token);
			m.setId(user.getId());
			userService.updateById(m);
			data.put("memberId", user.getId());
			data.put("token", token);
			data.put("roleType", user.getRoleType());
		} else {
			// An unknown openid gets empty strings rather than absent keys for memberId, token and
			// roleType.
			data.put("memberId", "");
			data.put("token", "");
			data.put("roleType", "");
		}

		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
	}
	
	@RequestMapping("/create_user")
	@ResponseBody
	public ResponseData createUser(HttpServletRequest request, HttpServletResponse response, HttpSession session) {

		JSONObject obj = (JSONObject) request.getAttribute("jsonData");
		String openid = obj.getString("openid");
		if (StringUtils.isBlank(openid)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "授权失败");
		}
		Map<String, Object> data = new HashMap<String, Object>();
		UserInfo user = userService.getByOpenid(openid);
		// 已有用户只能凭自己的token修改资料
		if (user != null && !StringUtils.equals(user.getToken(), request.getHeader("token"))) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		// A new openid needs no token; only an existing user is held to the token check above.
		UserInfo m = new UserInfo();
		// Updating an existing user changes only nickName, avatarUrl and gender and returns the
		// token already on record.
		if (user != null) {
			data.put("token", user.getToken());
			data.put("memberId", user.getId());
			String nickName = obj.getString("nickName");
			String gender = obj.getString("gender");
			String avatarUrl = obj.getString("avatarUrl");
			m.setId(user.getId());
			m.setNickName(nickName);
			m.setAvatarUrl(avatarUrl);
			m.setGender(gender);
			userService.updateById(m);
		} else {
			String nickName = obj.getString("nickName");
			String gender = obj.getString("gender");
			String avatarUrl = obj.getString("avatarUrl");
			String token = RandomUtils.getUserToken();
			// New users start with roleType LV0 and 0 points.
			String roleType = "LV0";
			m.setNickName(nickName);
			m.setAvatarUrl(avatarUrl);
			m.setGender(gender);
			m.setToken(token);
			m.setOpenid(openid);
			m.setPoint(0);
			m.setRoleType(roleType);
			//save
			userService.save(m);
			// save fills the generated id into m, so memberId is the new key and the Family lookup
			// below uses it.
			data.put("token", token);
			data.put("memberId", m.getId());
		}
			
		// m carries the user id in both branches, and a Family row with relation "0" is created
		// only when the user has none, so repeated calls add no duplicates.
		Family family = familyService.getByUserId(m.getId());
		if (family == null) {
			//族谱
			Family familyInfo = new Family();
			familyInfo.setUserId(m.getId());
			familyInfo.setRelation("0");
			familyService.save(familyInfo);
		}	
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
	}
	
	/**
	 * 微信授权
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/bind_mobile_no_msg_code", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData bindMobileNoMsgCode(HttpServletRequest request, HttpServletResponse response, Model model) {
		// The caller is identified solely by the token header, which must match a stored user.
		String token = request.getHeader("token");
		if (StringUtils.isBlank(token)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo m = userService.getByToken(token);
		if (m == null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		
		// A user who already has a mobile number gets success at once, and no decryption is
		// attempted.
		if (StringUtils.isNotBlank(m.getMobile())) {
			return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "绑定成功");
		}
		
		JSONObject object = (JSONObject) request.getAttribute("jsonData");
		String ed = object.getString("encryptedData");
		if (StringUtils.isBlank(ed)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "未获取到加密密文");
		}
		String iv = object.getString("iv");
		if (StringUtils.isBlank(iv)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "未获取到加密密文");
		}
		
		String openId= m.getOpenid();
		if (StringUtils.isBlank(openId)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "绑定失败，请重新登录");
		}
		
		// The session_key saved by the latest login is the one used to decrypt, so it must belong
		// to the same mini-program session as encryptedData.
		SessionKey sessionKey = sessionKeyService.selectByOpenId(openId);
		if (sessionKey == null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "绑定失败，请重新登录");
		}
		
		try {
			// Any exception from decryption or from parsing its JSON is caught below and answered
			// with TOKEN_INVALID.
			String result = WxUtils.wxDecrypt(ed, sessionKey.getSessionKey(), iv);
			JSONObject json = JSONObject.parseObject(result);
			//判断phoneNumber是否存在
			if (!json.containsKey("phoneNumber")) {
				return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "绑定失败，请重新登录");
			}
			//存用户手机号
			String phone = json.getString("phoneNumber");
				
			// The role is resolved in a fixed order, with the first match winning: a worker gives
			// SD, then an audited manager invite gives PD2, then a property invite gives PD1; e.g.
			// a number that is both a worker and a property invite gets SD. An empty result leaves
			// the stored role unchanged.
			String roleType = "";
			//判断是否有资格
			//判断是否是施工
			if (StringUtils.isNoneBlank(phone)) {
				Worker worker = workerService.getByMobile(phone);
				if (worker != null) {
					roleType = "SD";
				}

				//判断是否是物业管理人员
				if ("".equals(roleType)) {
					ManagerInvite manage = managerInviteService.getAuditByMobile(phone);
					if (manage != null) {
						roleType = "PD2";
					}
				}
				//判断资产管理人员
				if ("".equals(roleType)) {
					PropertyInvite prop = propertyInviteService.getByMobile(phone);
					if (prop != null) {
						roleType = "PD1";
					}
				}
				
				//判断用户是否之前绑定过
				UserInfo info = userService.getByMobile(phone);
				// When another user already holds this number, the number and role move to the
				// current user first and the older row is then removed.
				if (info != null) {
					UserInfo user = new UserInfo();
					//手机号绑定到当前用户
					user.setAvatarUrl(m.getAvatarUrl());
					user.setId(m.getId());
					user.setMobile(phone);
					if (!"".equals(roleType)) {
						user.setRoleType(roleType);
					}
					userService.updateById(user);
					
					//删除老用户
					userService.removeById(info.getId());
				} else {
					// With no earlier owner of the number, the current user simply gains the
					// mobile and, if one was found, the role.
					UserInfo user = new UserInfo();
					user.setId(m.getId());
					user.setMobile(phone);
					if (!"".equals(roleType)) {
						user.setRoleType(roleType);
					}
					userService.updateById(user);
				}
			} else {
				return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "绑定失败，请重新登录");
			}
		} catch (Exception e) {
			// A decryption or parsing failure returns TOKEN_INVALID rather than COMMON_ERROR.
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "绑定失败，请重新登录");
		}
		
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "绑定成功");
	}
	
}
