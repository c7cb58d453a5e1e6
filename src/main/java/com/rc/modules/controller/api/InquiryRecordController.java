/*
 * Reads and stores consultation records. Two handlers serve the logged-in user, resolved from the
 * "token" header: one returns a paged list of their records, the other a single record fetched by
 * id and limited to rows whose create_by is that user. saveRecord instead identifies the user by a
 * "userToken" in the body, mapped through FamilyService to a family entry and then to its user. It
 * stores the consultation with create_by set to that user's id, which is the column inquiryDetail
 * filters on. Every saveRecord call also writes an HhPushRecord with the request body, result
 * code, message and serialized response.
 */
package com.rc.modules.controller.api;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.rc.common.controller.ApiBaseController;
import com.rc.modules.entity.Family;
import com.rc.modules.entity.HhPushRecord;
import com.rc.modules.entity.InquiryRecord;
import com.rc.modules.entity.UserInfo;
import com.rc.modules.service.FamilyService;
import com.rc.modules.service.HhPushRecordService;
import com.rc.modules.service.InquiryRecordService;
import com.rc.modules.service.UserInfoService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 问诊记录
 */
@Controller("apiInquiryController")
@RequestMapping("/api/inquiry")
public class InquiryRecordController extends ApiBaseController{
	
	@Autowired
	private InquiryRecordService inquiryRecordService;
	
	@Autowired
	private UserInfoService userService;
	
	@Autowired
	private FamilyService familyService;
	
	@Autowired
	private HhPushRecordService hhPushRecordService;
	/**
	 * backPath is the prefix of the title stored on each push record.
	 */
	@Value("${web.back.url}")
	private String backPath;
	
	/**
	 * 用户问诊记录列表
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/userInquiryList", method = RequestMethod.POST)
	@ResponseBody
	public ResponseData userInquiryList(HttpServletRequest request, HttpServletResponse response, Model model) {
		JSONObject object = (JSONObject)request.getAttribute("jsonData");
		String token = request.getHeader("token");
		//验证用户是否已登录
		if(StringUtils.isBlank(token)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo user = userService.getByToken(token);
		if(null == user){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
		}
		Map<String,Object> data = new HashMap<String,Object>();
		// Defaults of page 1 and size 10 apply only when the keys are absent; values that are
		// given are used as they stand.
		Integer pageNo = 1;
		Integer pageSize = 10;
		if(object.getInteger("pageNo")!=null){
			pageNo = object.getInteger("pageNo");
		}
		if(object.getInteger("pageSize")!=null){
			pageSize = object.getInteger("pageSize");
		}
		// MyBatis-Plus paging counts pages from 1, so page 2 with size 10 covers rows 11 to 20;
		// only the rows go back, not the total count.
		IPage<InquiryRecord> pageList = inquiryRecordService.listByUserId(new Page<InquiryRecord>(pageNo, pageSize), user.getId());
		data.put("records", pageList.getRecords());
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
	}
	
	/**
	 * 小程序问诊详情
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/inquiryDetail", method = RequestMethod.POST)
	@ResponseBody
	public ResponseData inquiryDetail(HttpServletRequest request, HttpServletResponse response, Model model) {
		JSONObject object = (JSONObject)request.getAttribute("jsonData");
		String token = request.getHeader("token");
		//验证用户是否已登录
		if(StringUtils.isBlank(token)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}
		UserInfo user = userService.getByToken(token);
		if(null == user){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
		}
		Map<String,Object> data = new HashMap<String,Object>();
		// Without an "id" key an empty InquiryRecord is returned. With one, getOne yields null
		// when no row matches both the id and this user's create_by, so another user's record
		// comes back as null.
		InquiryRecord record = new InquiryRecord();
		if(object.getString("id")!=null){
			record = inquiryRecordService.getOne(new QueryWrapper<InquiryRecord>().eq("id", object.getString("id")).eq("create_by", user.getId()));
		}
		data.put("inquiryInfo", record);
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
	}

	@RequestMapping(value = "/saveRecord", method = RequestMethod.POST)
	@ResponseBody
	public ResponseData saveRecord(HttpServletRequest request, HttpServletResponse response, Model model) {
		// res stays null until a branch sets it, and every path through the try or catch assigns
		// it before returning.
		ResponseData res = null;
		//保存本次推送的请求与响应记录
		HhPushRecord pushRecord = new HhPushRecord();
		// The title stores the full URL of this endpoint built from the configured back URL.
		pushRecord.setTitle(backPath+"/health-api/api/inquiry/saveRecord");
		pushRecord.setCreateDate(new Date());
		pushRecord.setCreateTime(new Date());
		pushRecord.setType("4");
		try{
			// This read sits inside the try, so a missing "jsonStr" attribute throws, lands in the
			// outer catch as code 101, and is still logged.
			pushRecord.setParams(request.getAttribute("jsonStr").toString());
			JSONObject object = (JSONObject)request.getAttribute("jsonData");

			//拿userToken获取userId
			String userToken = object.getString("userToken");
			// Each early exit fills resCode, resMsg and resData before returning, so the finally
			// block saves a complete log entry.
			if (StringUtils.isBlank(userToken)){
				pushRecord.setResCode("104");
				pushRecord.setResMsg("用户token为空");
				res = new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_NULL, "用户token为空");
				pushRecord.setResData(JSONObject.toJSONString(res));
				return res;
			}
			// The user is found in two steps, userToken to Family and then the family's userId to
			// UserInfo; a miss at the first step gives 102, at the second 103.
			Family family = familyService.getByUserToken(userToken);
			if(family == null){
				pushRecord.setResCode("102");
				pushRecord.setResMsg("用户token不存在");
				res = new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户token不存在");
				pushRecord.setResData(JSONObject.toJSONString(res));
				return res;
			}
			UserInfo user = userService.getById(family.getUserId());
			if(null == user){
				pushRecord.setResCode("103");
				pushRecord.setResMsg("用户不存在");
				res = new ResponseData(ResponseData.Status.error, ApiErrorCode.USER_NOT_EXIST, "用户不存在");
				pushRecord.setResData(JSONObject.toJSONString(res));
				return res;
			}

			//保存
			InquiryRecord record = new InquiryRecord();
			record.setInquiryMan(object.getString("inquiryMan"));
			String inquiryTime = object.getString("inquiryTime");
			if (StringUtils.isBlank(inquiryTime)){
				pushRecord.setResCode("105");
				pushRecord.setResMsg("问诊时间为空");
				res = new ResponseData(ResponseData.Status.error, ApiErrorCode.TIME_NULL, "问诊时间为空");
				pushRecord.setResData(JSONObject.toJSONString(res));
				return res;
			}
			// Parsing needs the "yyyy-MM-dd HH:mm:ss" pattern, so a date without its time part
			// fails with 106. SimpleDateFormat is lenient by default, so out-of-range fields such
			// as month 13 roll over instead of failing.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date inquiryDate = null;
			try{
				inquiryDate = sdf.parse(inquiryTime);
			}catch (Exception e){
				e.printStackTrace();
				pushRecord.setResCode("106");
				pushRecord.setResMsg("问诊时间格式错误");
				res = new ResponseData(ResponseData.Status.error, ApiErrorCode.TIME_SDF_ERROR, "问诊时间格式错误");
				pushRecord.setResData(JSONObject.toJSONString(res));
				return res;
			}
			record.setInquiryTime(inquiryDate);
			record.setDoctorName(object.getString("doctorName"));
			record.setSuggest(object.getString("suggest"));
			record.setMedicalDirection(object.getString("medicalDirection"));
			record.setMainChief(object.getString("mainChief"));
			record.setPresentIllness(object.getString("presentIllness"));
			record.setReportPic(object.getString("reportPic"));
			// The two creation fields come from separate new Date() calls, so they can differ by a
			// few milliseconds.
			record.setCreateDate(new Date());
			record.setCreateTime(new Date());
			record.setCreateBy(user.getId());
			// If this save throws, the outer catch records 101, so a success code is only logged
			// after the row is stored.
			inquiryRecordService.save(record);
			res = new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "保存成功");
			pushRecord.setResCode("0");
			pushRecord.setResMsg("保存成功");
			pushRecord.setResData(JSONObject.toJSONString(res));
		}catch (Exception e){
			e.printStackTrace();
			pushRecord.setResCode("101");
			pushRecord.setResMsg("请求失败");
			res = new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请求失败");
			pushRecord.setResData(JSONObject.toJSONString(res));
			return res;
		}
		finally {
			// The finally block runs after every return in the try and catch, so each call leaves
			// one push record whatever its outcome.
			hhPushRecordService.save(pushRecord);
		}
		// Only the success path reaches this line; every failure has already returned from inside
		// the try or catch.
		return res;
	}
}
