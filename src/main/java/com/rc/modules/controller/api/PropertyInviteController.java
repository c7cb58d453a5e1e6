/*
 * Lets a PD2 user, the role that manager invites grant, invite property staff by name and mobile,
 * list their invites and cancel them. It follows the manager-invite flow one level down. Adding
 * raises an existing LV0, LV1 or LV2 account to PD1, and cancelling turns a PD1 invitee back into
 * LV0, LV1 or LV2, with a RoleChangeRecord, before deleting the row. Invites stay owned by their
 * creator's id, so a caller who loses PD2 can no longer add or cancel them.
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

@Controller("apiPropertyInviteController")
@RequestMapping("/api/propertyInvite")
public class PropertyInviteController extends ApiBaseController {
	/**
	 * Holds the property invite rows. Its getByMobile is also read by the manager-invite flow to
	 * block duplicates there.
	 */
	@Autowired
    private PropertyInviteService propertyInviteService;
	/**
	 * Resolves the token to the caller, and a mobile to the invitee's account.
	 */
	@Autowired
	private UserInfoService userService;
	/**
	 * Counts valid records for a non-member invitee who is being demoted.
	 */
	@Autowired
	private MemberRecordService memberRecordService;
	/**
	 * Receives one audit row for each PD1 demotion.
	 */
	@Autowired
	private RoleChangeRecordService roleChangeRecordService;
	/**
	 * Used only for the getAuditByMobile check in addInvite.
	 */
	@Autowired
	private ManagerInviteService managerInviteService;

    /**
     * Open to any logged-in user, with no role check. It returns only rows the caller created with
     * is_delete "0", oldest first, as a bare list.
     */
    @RequestMapping(value = "/inviteList", method = RequestMethod.POST)
	public @ResponseBody ResponseData inviteList(HttpServletRequest request, HttpServletResponse response, Model model) {
		String token = request.getHeader("token");
		if(StringUtils.isBlank(token)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo currentUser = userService.getByToken(token);
		if(currentUser == null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}

        Map<String, Object> data = new HashMap<>();
        QueryWrapper<PropertyInvite> queryWrapper = new QueryWrapper<PropertyInvite>();
        queryWrapper.eq("user_id", currentUser.getId());
        queryWrapper.eq("is_delete", "0");
        List<PropertyInvite> info = propertyInviteService.list(queryWrapper.orderByAsc("create_time"));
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
		// Only PD2 callers pass. The refusal reuses TOKEN_INVALID, the same code as a missing
		// login.
		if(!"PD2".equals(currentUser.getRoleType())) {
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
		PropertyInvite invite = propertyInviteService.getByMobile(mobile);
		if(invite != null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "该手机号已是物业人员，请勿重复邀请");
		}
		// This uses getAuditByMobile, not the getByMobile that the manager flow checks, so a
		// mobile with a manager invite is refused only when this lookup returns a row.
		ManagerInvite manager = managerInviteService.getAuditByMobile(mobile);
		if(manager != null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "该手机号是物业经理，不可邀请");
		}

		// userId ties the invite to the calling PD2 user, both for listing and for the ownership
		// check in removeInvite.
		PropertyInvite info = new PropertyInvite();
		info.setName(name);
		info.setMobile(mobile);
		info.setUserId(currentUser.getId());
		info.setCreateDate(new Date());
		info.setCreateTime(new Date());
		propertyInviteService.save(info);

		// Only LV0, LV1 and LV2 become PD1. An invitee who is PD2 or SD, or who has no account, is
		// left as is, and the promotion writes no RoleChangeRecord.
		UserInfo userInfo = userService.getByMobile(mobile);
		if(userInfo != null) {
			String roleType = userInfo.getRoleType();
			if("LV0".equals(roleType) || "LV1".equals(roleType) || "LV2".equals(roleType)) {
				userInfo.setRoleType("PD1");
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
		if(!"PD2".equals(currentUser.getRoleType())) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "无权限");
		}

		String id = jsonData.getString("id");
		if(StringUtils.isBlank(id)){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请选择取消的人员");
		}

		PropertyInvite info = propertyInviteService.getById(id);
		// A missing row and a row owned by another user get the same not-found reply.
		if(info == null || !Objects.equals(info.getUserId(), currentUser.getId())) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "邀请记录不存在");
		}
		
		UserInfo userInfo = userService.getByMobile(info.getMobile());
		// Only a current PD1 holder of the invite's mobile is demoted. For example, a PD2 or LV1
		// user keeps their role, and only the invite is removed.
		if(userInfo != null) {
			RoleChangeRecord record = new RoleChangeRecord();
			
			String roleType = userInfo.getRoleType();
			if("PD1".equals(roleType)) {
				// A member ("1") goes back to LV1. Otherwise the role depends on countValidNum for
				// the invitee: 10 or more gives LV2, and below 10 gives LV0.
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
				// The user is updated before the audit row. That row's createBy is the invitee,
				// and its beforeRole is always PD1.
				userService.updateById(userInfo);
				
				record.setCreateBy(userInfo.getId());
				record.setBeforeRole("PD1");
				record.setRemark("撤销物业人员角色");
				roleChangeRecordService.save(record);
			}
		}
		// Deletion runs on every path that reaches here, whether or not a demotion happened.
		propertyInviteService.deleteById(id);

		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "取消成功");
	}
}
