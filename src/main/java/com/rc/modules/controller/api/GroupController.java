/*
 * Handles the logged-in user's group-buy endpoints: starting a group for a package, checking
 * whether the user has a current group record, listing their records, and showing one record with
 * its joined users. Every handler first resolves the caller from the "token" header through
 * UserInfoService. It returns TOKEN_INVALID when the header is blank or matches no user. All
 * handlers except validateGroup then read their parameters from the parsed JSON body, which the
 * request carries as the "jsonData" attribute. In this controller, group records are written only
 * by initiateGroup and read back by the other handlers, while member lists come from
 * GroupUserService.
 */
package com.rc.modules.controller.api;

import com.alibaba.fastjson.JSONObject;
import com.rc.common.controller.ApiBaseController;
import com.rc.modules.entity.GroupRecord;
import com.rc.modules.entity.SetPackage;
import com.rc.modules.entity.UserInfo;
import com.rc.modules.service.GroupRecordService;
import com.rc.modules.service.GroupUserService;
import com.rc.modules.service.PackageService;
import com.rc.modules.service.UserInfoService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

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

/**
 * 拼团接口
 */
@Controller("apiGroupController")
@RequestMapping("/api/group")
public class GroupController extends ApiBaseController{

	@Autowired
	private UserInfoService userService;
	
	@Autowired
	private PackageService packageService;
	
	@Autowired
	private GroupRecordService groupRecordService;
	
	@Autowired
	private GroupUserService groupUserService;
	
	/**
	 * 发起拼团
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/initiateGroup", method = RequestMethod.POST)
	@ResponseBody
	public ResponseData initiateGroup(HttpServletRequest request, HttpServletResponse response, Model model) {
		// The body is taken from the "jsonData" request attribute, not the request stream, so that
		// attribute has to be filled before this handler runs.
		JSONObject object = (JSONObject)request.getAttribute("jsonData");
		String token = request.getHeader("token");
		//验证用户是否已登录
		if(StringUtils.isBlank(token)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		// A blank header and a token that matches no user end in the same TOKEN_INVALID response,
		// so the client cannot tell the two cases apart.
		UserInfo m = userService.getByToken(token);
		if(m == null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		
		String packageId = object.getString("packageId");
		if(StringUtils.isBlank(packageId)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请选择套餐");
		}
		// The package must exist because its group price is needed for the new record.
		SetPackage pac = packageService.getById(packageId);
		if(pac == null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "套餐不存在");
		}
		
		//保存拼团记录
		GroupRecord record = new GroupRecord();
		record.setUserId(m.getId());
		record.setPackageId(packageId);
		// The record carries the package's group price as it stands at the moment the group is
		// started.
		record.setGroupPrice(pac.getGroupPrice());
		record.setCreateBy(m.getId());
		Date beginDate = new Date();
		record.setBeginDate(beginDate);
		// The end date is one calendar day after the start: a group begun at 10:30 on the 5th ends
		// at 10:30 on the 6th, and Calendar.DATE carries across month and year ends.
		Calendar calendar = Calendar.getInstance();
	    calendar.setTime(beginDate);
	    calendar.add(Calendar.DATE, 1); 
	    Date endDate = calendar.getTime();
	    //默认有效期为一天
		record.setEndDate(endDate);
		// Both creation fields take the same instant as beginDate, so the start and creation times
		// of a new record always match.
		record.setCreateDate(beginDate);
		record.setCreateTime(beginDate);
		// A failed save is printed and turned into a "发起失败" error; nothing else has been written
		// by this method at that point.
		try {
			groupRecordService.save(record);
		}catch(Exception e) {
			e.printStackTrace();
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "发起失败");
		}
		
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "发起成功");
	}
	
	/**
	 * 验证用户是否已经发起拼团
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/validateGroup", method = RequestMethod.POST)
	@ResponseBody
	public ResponseData validateGroup(HttpServletRequest request, HttpServletResponse response, Model model) {
		String token = request.getHeader("token");
		//验证用户是否已登录
		if(StringUtils.isBlank(token)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo m = userService.getByToken(token);
		if(m == null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		Map<String,Object> data = new HashMap<String,Object>();
		// isGroup is the string "1" whenever the service returns a record for this user and "0"
		// when it returns null.
		GroupRecord record = groupRecordService.getUnderwayByUserId(m.getId());
		if(record == null) {
			data.put("isGroup", "0");
		}else {
			data.put("isGroup", "1");
		}
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "查询成功", data);
	}
	
	/**
	 * 拼团列表
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/groupList", method = RequestMethod.POST)
	@ResponseBody
	public ResponseData groupList(HttpServletRequest request, HttpServletResponse response, Model model) {
		JSONObject object = (JSONObject)request.getAttribute("jsonData");
		String token = request.getHeader("token");
		//验证用户是否已登录
		if(StringUtils.isBlank(token)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo m = userService.getByToken(token);
		if(m == null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		// type is passed to the service unchecked; if the key is missing from the body, getString
		// yields null.
		String type = object.getString("type");
		Map<String,Object> data = new HashMap<String,Object>();
		// Only records for the caller's own id are requested, so the list never mixes users.
		List<GroupRecord> records = groupRecordService.getListByUserId(m.getId(), type);
		data.put("records", records);
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "查询成功", data);
	}
	
	/**
	 * 拼团详情
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/groupDetail", method = RequestMethod.POST)
	@ResponseBody
	public ResponseData groupDetail(HttpServletRequest request, HttpServletResponse response, Model model) {
		JSONObject object = (JSONObject)request.getAttribute("jsonData");
		String token = request.getHeader("token");
		//验证用户是否已登录
		if(StringUtils.isBlank(token)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo m = userService.getByToken(token);
		if(m == null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		String id = object.getString("id");
		// A blank id is rejected before any lookup, so getById is only called with a non-blank
		// value.
		if(StringUtils.isBlank(id)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请选择拼团发起记录");
		}
		
		Map<String,Object> data = new HashMap<String,Object>();
		GroupRecord record = groupRecordService.getById(id);
		if(record == null) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "拼团记录不存在");
		}
		data.put("record", record);
		// Members are looked up by the record's own id, read back from the fetched record.
		List<Map<String,Object>> userList = groupUserService.getListByGroupId(record.getId());
		// userNum is the list size, or 0 when the service returns null or an empty list; three
		// members give 3.
		int userNum = 0;
		if(userList != null && userList.size() >0) {
			userNum = userList.size();
		}
		data.put("userNum", userNum);
		data.put("userList", userList);
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "查询成功", data);
	}
}
