/*
 * Lets an SD user invite people by name and mobile to become property managers, list their own
 * invites and cancel them. Each handler first resolves the caller from the token header through
 * userService before it touches any data. Adding saves a ManagerInvite row and, if an account with
 * that mobile exists at LV0, LV1 or LV2, raises it to PD2. Cancelling demotes a PD2 invitee, logs
 * a RoleChangeRecord and deletes the row. A mobile already held by either invite table cannot be
 * invited here.
 */
package com.rc.modules.controller.api;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.rc.common.controller.ApiBaseController;
import com.rc.modules.entity.ManagerInvite;
import com.rc.modules.entity.PropertyInvite;
import com.rc.modules.entity.RoleChangeRecord;
import com.rc.modules.entity.UserInfo;
import com.rc.modules.service.ManagerInviteService;
import com.rc.modules.service.MemberRecordService;
import com.rc.modules.service.PropertyInviteService;
import com.rc.modules.service.RoleChangeRecordService;
import com.rc.modules.service.UserInfoService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("apiManagerInviteController")
@RequestMapping("/api/managerInvite")
public class ManagerInviteController extends ApiBaseController {
	/**
	 * Holds the manager invite rows; its getByMobile is the duplicate check in addInvite.
	 */
	@Autowired
    private ManagerInviteService managerInviteService;
	/**
	 * Maps the token header to the caller, and a mobile to the invitee's account.
	 */
	@Autowired
	private UserInfoService userService;
	/**
	 * Used only when cancelling, to count valid records for a non-member invitee.
	 */
	@Autowired
	private MemberRecordService memberRecordService;
	/**
	 * Receives one audit row each time a cancellation demotes a PD2 user.
	 */
	@Autowired
	private RoleChangeRecordService roleChangeRecordService;
	/**
	 * Consulted so that a mobile already on the property-staff list cannot also be invited as a
	 * manager.
	 */
	@Autowired
	private PropertyInviteService propertyInviteService;

    /**
     * Any logged-in user may call this, since it has no role check. It returns the caller's own
     * rows where is_delete is the string "0", oldest create_time first, as a bare list.
     */
    @RequestMapping(value = "/inviteList", method = RequestMethod.POST)
	public @ResponseBody ResponseData inviteList(HttpServletRequest request, HttpServletResponse response, Model model) {
		String token = request.getHeader("token");
		if(StringUtils.isBlank(token)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo currentUser = userService.getByToken(token);
		// A blank token and a token with no matching user both get the same TOKEN_INVALID reply.
		if(currentUser == null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}

        Map<String, Object> data = new HashMap<>();
        QueryWrapper<ManagerInvite> queryWrapper = new QueryWrapper<ManagerInvite>();
        queryWrapper.eq("user_id", currentUser.getId());
        queryWrapper.eq("is_delete", "0");
        List<ManagerInvite> info = managerInviteService.list(queryWrapper.orderByAsc("create_time"));
        data.put("records", info);

		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", info);
	}

	@RequestMapping(value = "/addInvite", method = RequestMethod.POST)
	public @ResponseBody ResponseData addInvite(HttpServletRequest request, HttpServletResponse response, Model model) {
		// The JSON body comes from the request attribute jsonData, not from a bound parameter.
		JSONObject jsonData = (JSONObject) request.getAttribute("jsonData");
		String token = request.getHeader("token");
		if(StringUtils.isBlank(token)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo currentUser = userService.getByToken(token);
		if(currentUser == null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		// Only the SD role may invite. A refused role gets TOKEN_INVALID with a no-permission
		// message, the same code as a failed login.
		if(!"SD".equals(currentUser.getRoleType())) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "无权限");
		}

		String name = jsonData.getString("name");
		if(StringUtils.isBlank(name)){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请填写邀请人姓名");
		}
		String mobile = jsonData.getString("mobile");
		if(StringUtils.isBlank(mobile)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请填写邀请人电话");
		}
		// Both duplicate checks run before anything is saved, so a mobile found by either service
		// ends the call with no row written.
		ManagerInvite manager = managerInviteService.getByMobile(mobile);
		if(manager != null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "该手机号已被邀请，请勿重复邀请");
		}
		PropertyInvite invite = propertyInviteService.getByMobile(mobile);
		if(invite != null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "该手机号是物业人员，不可重复邀请");
		}
		// userId ties the invite to the calling SD user, and removeInvite later checks it. Both
		// date fields get the current time.
		ManagerInvite info = new ManagerInvite();
		info.setName(name);
		info.setMobile(mobile);
		info.setUserId(currentUser.getId());
		info.setCreateDate(new Date());
		info.setCreateTime(new Date());
		managerInviteService.save(info);

		// The invitee may have no account yet, and then only the invite row exists. Only LV0, LV1
		// and LV2 are raised to PD2; any other role, such as SD or PD1, is left as it is. The
		// promotion writes no RoleChangeRecord.
		UserInfo userInfo = userService.getByMobile(mobile);
		if(userInfo != null) {
			String roleType = userInfo.getRoleType();
			if("LV0".equals(roleType) || "LV1".equals(roleType) || "LV2".equals(roleType)) {
				userInfo.setRoleType("PD2");
				userService.updateById(userInfo);
			}
		}

		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "邀请成功");
	}

	@RequestMapping(value = "/removeInvite", method = RequestMethod.POST)
	public @ResponseBody ResponseData removeInvite(HttpServletRequest request, HttpServletResponse response, Model model) {
		JSONObject jsonData = (JSONObject) request.getAttribute("jsonData");
		String token = request.getHeader("token");
		if(StringUtils.isBlank(token)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo currentUser = userService.getByToken(token);
		if(currentUser == null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		if(!"SD".equals(currentUser.getRoleType())) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "无权限");
		}

		String id = jsonData.getString("id");
		if(StringUtils.isBlank(id)){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请选择取消的人员");
		}

		ManagerInvite info = managerInviteService.getById(id);
		// Objects.equals compares without throwing on a null userId. Another SD user's invite gets
		// the same reply as a missing one.
		if(info == null || !Objects.equals(info.getUserId(), currentUser.getId())) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "邀请记录不存在");
		}
		// addInvite makes the invitee PD2 at once, audited or not, so the role is rolled back for
		// any invite whose user is still PD2. Every other case just deletes the invite.
		UserInfo userInfo = userService.getByMobile(info.getMobile());
		// The account is looked up by the invite's mobile, so whoever holds that number now is the
		// one whose role is checked.
		if(userInfo != null) {
			RoleChangeRecord record = new RoleChangeRecord();

			String roleType = userInfo.getRoleType();
			if("PD2".equals(roleType)) {
				// A member ("1") goes back to LV1. Otherwise the role depends on countValidNum
				// for the invitee: 10 or more gives LV2, for example 10 gives LV2 and 9
				// gives LV0.
				if("1".equals(userInfo.getIsMember())) {
					userInfo.setRoleType("LV1");
					record.setAfterRole("LV1");
				}else{
					int num = memberRecordService.countValidNum(userInfo.getId());
					if(num >= 10) {
						userInfo.setRoleType("LV2");
						record.setAfterRole("LV2");
					}else{
						userInfo.setRoleType("LV0");
						record.setAfterRole("LV0");
					}
				}
				// The user row is written before the audit record. createBy is the invitee's id,
				// not the SD caller's.
				userService.updateById(userInfo);

				record.setCreateBy(userInfo.getId());
				record.setBeforeRole("PD2");
				record.setRemark("撤销物业经理角色");
				roleChangeRecordService.save(record);
			}
		}
		// The invite row is deleted on every path that reaches here, including when the invitee
		// has no account or is not PD2.
		managerInviteService.deleteById(id);

		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "取消成功");
	}
}
