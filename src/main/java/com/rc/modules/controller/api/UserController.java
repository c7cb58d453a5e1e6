/*
 * Serves the logged-in user's own data over POST endpoints under /api/user: the profile, a
 * recommender binding, family members, health habits, health measurement records and account
 * amounts. Every handler first reads the "token" header and resolves it with
 * userService.getByToken. A blank header or an unknown token returns TOKEN_INVALID before any
 * other work is done. Handlers that take input read a JSONObject from the "jsonData" request
 * attribute. Profile and family writes build a fresh entity holding only the id and the changed
 * fields, while the health-habit writes change and save the loaded user. Read handlers build small
 * maps, or pass service results straight into ResponseData.
 */
package com.rc.modules.controller.api;

import cn.hutool.core.util.IdcardUtil;

import com.alibaba.fastjson.JSONObject;
import com.rc.common.controller.ApiBaseController;
import com.rc.modules.entity.Family;
import com.rc.modules.entity.THealthHut;
import com.rc.modules.entity.TLastHealthResult;
import com.rc.modules.entity.UserInfo;
import com.rc.modules.service.AreaService;
import com.rc.modules.service.FamilyService;
import com.rc.modules.service.HealthHutService;
import com.rc.modules.service.LastHealthResultService;
import com.rc.modules.service.UserInfoService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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
 * 用户相关服务接口
 *
 */
@Controller("apiUserController")
@RequestMapping("/api/user")
public class UserController extends ApiBaseController {

    /**
     * Resolves the header token to a UserInfo and saves changes by id through updateById. Every
     * handler here depends on it.
     */
    @Autowired
    private UserInfoService userService;
    
    @Autowired
    private FamilyService familyService;
    
    /**
     * Bound from the web.upload.path configuration property when the controller is created.
     */
    @Value("${web.upload.path}")
    private String webUploadPath;
    
	@Autowired
	private AreaService areaService;
	
    /**
     * Supplies per-function-code totals, per-code measurement lists and item-name searches, all
     * scoped to one user id.
     */
    @Autowired
    private HealthHutService healthHutService;
    
    /**
     * Looks up the most recent stored health result for a user, keyed by the user id as a string.
     */
    @Autowired
    private LastHealthResultService lastHealthResultService;
    
    /**
     * Returns a chosen subset of the caller's profile. Null mobile, accountNo and idcard become
     * "", so the client always gets strings for them. Balance always comes out as a BigDecimal.
     */
    @RequestMapping(value = "/search_user_info", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData searchUserInfo(HttpServletRequest request, HttpServletResponse response, Model model) {
        // The same token gate opens every handler: a missing or whitespace-only header returns
        // TOKEN_INVALID with a login prompt.
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }

        // A null here means the token matched no user. It keeps the TOKEN_INVALID code but uses a
        // different message, so clients can treat both cases as "log in again".
        UserInfo user = userService.getByToken(token);
        if(null == user) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("id", user.getId());
        data.put("avatarUrl", user.getAvatarUrl());
        data.put("nickName", user.getNickName());
        data.put("name", user.getName());
        data.put("mobile", user.getMobile() == null ? "" : user.getMobile());
        data.put("point", user.getPoint());
        data.put("roleType", user.getRoleType());
        data.put("accountNo", user.getAccountNo() == null ? "" : user.getAccountNo());
        data.put("idCard", user.getIdcard() == null ? "" : user.getIdcard());
        // A null balance falls through to BigDecimal.ZERO below. For example, no balance gives 0,
        // and a balance of 12.5 gives 12.5.
        BigDecimal withdrawable = user.getBalance() == null ? null : BigDecimal.valueOf(user.getBalance());
        if (withdrawable == null) {
        	withdrawable = BigDecimal.ZERO;
        }
        data.put("balance", withdrawable);
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
    }
    
    /**
     * 个人信息
     * @param request
     * @param response
     * @param model
     * @return
     */
    @RequestMapping(value = "/self_info", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData selfInfo(HttpServletRequest request, HttpServletResponse response, Model model) {
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");

        }

        UserInfo user = userService.getByToken(token);
        if(null == user){
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }

        // The whole loaded UserInfo entity is the payload, unlike searchUserInfo, which copies
        // selected fields and replaces nulls.
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", user);
    }
    
    /**
     * 修改个人资料
     * @param request
     * @param response
     * @param model
     * @return
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData update(HttpServletRequest request, HttpServletResponse response, Model model) {
    	// The request body is expected as a JSONObject in this attribute. Every field below is
    	// read from it by key, and a missing key reads as null.
    	JSONObject object = (JSONObject) request.getAttribute("jsonData");
    	String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");

        }
        UserInfo user = userService.getByToken(token);
        if(null == user) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }
        Map<String, String> resultMap = new HashMap<>();
        
        String avatarUrl = object.getString("avatarUrl");
        String name = object.getString("name");
        // Required fields are checked in the order name, gender, idcard. The first one that is
        // blank ends the request with COMMON_ERROR and its own message.
        if(StringUtils.isBlank(name)) {
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请输入姓名");
        }
        
        String gender = object.getString("gender");
        if(StringUtils.isBlank(gender)) {
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请选择性别");
        }
        
        String idcard = object.getString("idcard");
        if(StringUtils.isBlank(idcard)) {
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请输入身份证号");
        }
        
        if(StringUtils.isNotBlank(idcard)) {
        	// Hutool's validator checks the ID number's format, embedded date and checksum. An
        	// invalid number is rejected before anything is written.
        	boolean b = IdcardUtil.isValidCard(idcard);
        	if(!b) {
        		return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请输入正确的身份证号");
        	}
        }
        
        // The remaining fields are optional and are copied without checks, so each key missing
        // from the body is null on the update object.
        String bloodType = object.getString("bloodType");
        
        String marriage = object.getString("marriage");
        String censusRegister = object.getString("censusRegister");
        String province = object.getString("province");
        String city = object.getString("city");
        String district = object.getString("district");
        String address = object.getString("address");
        String vocational = object.getString("vocational");
        String workplace = object.getString("workplace");
        
        // A new UserInfo carrying only the caller's id and the submitted profile fields is saved
        // by id. Fields this endpoint does not handle, such as balance or token, are never set on
        // it.
        UserInfo mm = new UserInfo();
        mm.setId(user.getId());
        mm.setAvatarUrl(avatarUrl);
        mm.setName(name);
        mm.setGender(gender);
        mm.setIdcard(idcard);
        mm.setBloodType(bloodType);
        mm.setMarriage(marriage);
        mm.setCensusRegister(censusRegister);
        mm.setProvince(province);
        mm.setCity(city);
        mm.setDistrict(district);
        mm.setAddress(address);
        mm.setVocational(vocational);
        mm.setWorkplace(workplace);
        // Birthdate comes from the ID number, not from the request. The util returns an
        // eight-digit yyyyMMdd string, which is split into yyyy-MM-dd: "19900115" becomes
        // "1990-01-15", which is then parsed to a Date.
        String birth = IdcardUtil.getBirthByIdCard(idcard);
        if(StringUtils.isNotBlank(birth)) {
        	StringBuilder sb = new StringBuilder();
        	sb.append(birth.substring(0, 4));
        	sb.append("-");
        	sb.append(birth.substring(4, 6));
        	sb.append("-");
        	sb.append(birth.substring(6));
        	String birthVal = sb.toString();
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        	// A parse failure is only printed. The save below still runs, with no birthdate on the
        	// update object.
        	try {
				mm.setBirthdate(sdf.parse(birthVal));
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        // The save runs only after every required-field and ID check has passed, so a rejected
        // request changes nothing.
        userService.updateById(mm);
        
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "保存成功");
    }
    
    /**
     * 绑定推荐人
     * @param request
     * @param response
     * @param model
     * @return
     */
    @RequestMapping(value = "/bindRecommend", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData bindRecommend(HttpServletRequest request, HttpServletResponse response, Model model) {
    	JSONObject object = (JSONObject) request.getAttribute("jsonData");
    	String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");

        }

        UserInfo user = userService.getByToken(token);
        if(null == user){
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }
        
        // The recommender id must be non-blank. It is stored exactly as sent, on an update object
        // holding only the caller's id and this field.
        String recommendId = object.getString("recommendId");
        if(StringUtils.isBlank(recommendId)) {
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "推荐人不能为空");
        }
        
        UserInfo mm = new UserInfo();
        mm.setId(user.getId());
        mm.setRecommendId(recommendId);
        userService.updateById(mm);
        
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "绑定成功");
    }
    
    /**
     * 首页列表
     * @param request
     * @param response
     * @param model
     * @return
     */
    @RequestMapping(value = "/homeList", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData homeList(HttpServletRequest request, HttpServletResponse response, Model model) {
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");

        }

        UserInfo user = userService.getByToken(token);
        if(null == user){
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }
        
        // Family rows for the caller come back as raw maps from the service and are returned
        // unchanged.
        List<Map> familyList = familyService.listByUserId(user.getId());
        
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", familyList);
    }
    
    /**
     * 编辑家庭成员
     * @param request
     * @param response
     * @param model
     * @return
     */
    @RequestMapping(value = "/updateFamily", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData updateFamily(HttpServletRequest request, HttpServletResponse response, Model model) {
    	// Unlike most handlers, this one checks the member id before resolving the user. A blank
    	// id fails with COMMON_ERROR even when the token is also bad.
    	JSONObject object = (JSONObject) request.getAttribute("jsonData");
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");

        }
        
        String id = object.getString("id");
        if(StringUtils.isBlank(id)) {
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请重新选择家庭成员");
        }

        UserInfo user = userService.getByToken(token);
        if(null == user){
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }
        
        // Name, gender, idcard, mobile and relation are all required, checked in that order. The
        // first blank one returns its own message.
        String name = object.getString("name");
        if(StringUtils.isBlank(name)) {
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请输入姓名");
        }
        
        String gender = object.getString("gender");
        if(StringUtils.isBlank(gender)) {
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请选择性别");
        }
        
        String idcard = object.getString("idcard");
        if(StringUtils.isBlank(idcard)) {
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请输入身份证号");
        }
        
        if(StringUtils.isNotBlank(idcard)) {
        	// The same ID-number check as in update. It runs for family members as well as for the
        	// user.
        	boolean b = IdcardUtil.isValidCard(idcard);
        	if(!b) {
        		return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请输入正确的身份证号");
        	}
        }
        
        String mobile = object.getString("mobile");
        if(StringUtils.isBlank(mobile)) {
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请输入联系电话");
        }
        
        String relation = object.getString("relation");
        if(StringUtils.isBlank(relation)) {
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请选择关系");
        }
        
        // Relation "0" sends the edit to the caller's own UserInfo row instead of a Family row. In
        // this branch the request id is only checked for presence, and the target is always the
        // caller's id.
        if("0".equals(relation)) {//本人
        	UserInfo mm = new UserInfo();
            mm.setId(user.getId());
            mm.setName(name);
            mm.setGender(gender);
            mm.setIdcard(idcard);
            // Same birthdate derivation as in update: the eight digits "20011231" become
            // "2001-12-31", which is parsed to a Date. A parse failure is printed and the save
            // goes ahead.
            String birth = IdcardUtil.getBirthByIdCard(idcard);
            if(StringUtils.isNotBlank(birth)) {
            	StringBuilder sb = new StringBuilder();
            	sb.append(birth.substring(0, 4));
            	sb.append("-");
            	sb.append(birth.substring(4, 6));
            	sb.append("-");
            	sb.append(birth.substring(6));
            	String birthVal = sb.toString();
            	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            	try {
    				mm.setBirthdate(sdf.parse(birthVal));
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
            }
            userService.updateById(mm);
        }else {
        	// Ownership check: the member must exist and its userId must equal the caller's id.
        	// Otherwise the request gets the same "choose again" message as a missing id, so other
        	// users' member ids are not revealed.
        	Family own = familyService.getById(id);
        	if(own == null || !user.getId().equals(own.getUserId())) {
        		return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请重新选择家庭成员");
        	}
        	// A partial Family holding the id and the six submitted fields is saved by id. Its
        	// userId is not set on the update object.
        	Family family = new Family();
        	family.setId(id);
        	family.setName(name);
        	family.setGender(gender);
        	family.setIdcard(idcard);
        	family.setMobile(mobile);
        	family.setRelation(relation);
        	familyService.updateById(family);
        }
        
    	return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "修改成功");
    }
    
    /**
     * 删除家庭成员
     * @param request
     * @param response
     * @param model
     * @return
     */
    @RequestMapping(value = "/deleteFamily", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData deleteFamily(HttpServletRequest request, HttpServletResponse response, Model model) {
    	JSONObject object = (JSONObject) request.getAttribute("jsonData");
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");

        }
        
        // The member id is required, and it is checked before the token is resolved to a user.
        String id = object.getString("id");
        if(StringUtils.isBlank(id)) {
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请选择家庭成员");
        }

        UserInfo user = userService.getByToken(token);
        if(null == user){
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }
        
        Family family = familyService.getById(id);
        // The member must exist and belong to the caller. Both failures return the same message.
        if(family == null || !user.getId().equals(family.getUserId())) {
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请选择家庭成员");
        }
        // The family record here is always non-null. Relation "0" marks the caller's own entry,
        // and that entry is protected from deletion.
        if(family != null && "0".equals(family.getRelation())) {//本人
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "不能删除本人信息");
        }
        
        // Any exception from the delete is printed and returned as SYSTEM_ERROR "删除失败" instead of
        // escaping the handler.
        try {
        	familyService.deleteById(id);
        }catch (Exception e) {
        	e.printStackTrace();
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.SYSTEM_ERROR, "删除失败");
		}
        
    	return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "删除成功");
    }
    
    /**
     * 保存基础健康信息
     * @param request
     * @param response
     * @param model
     * @return
     */
    @RequestMapping(value = "/updateBasicHealth", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData updateBasicHealth(HttpServletRequest request, HttpServletResponse response, Model model) {
    	JSONObject object = (JSONObject) request.getAttribute("jsonData");
    	String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");

        }
        UserInfo user = userService.getByToken(token);
        if(null == user) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }
        
        // getInteger and getDouble return null for absent keys. Because the values are set
        // straight onto the loaded user, any measurement missing from the body becomes null on the
        // saved entity.
        Integer statrue = object.getInteger("statrue");
        Double weight = object.getDouble("weight");
        Integer waistline = object.getInteger("waistline");
        Integer hipline = object.getInteger("hipline");
        
        user.setStatrue(statrue);
        user.setWeight(weight);
        user.setWaistline(waistline);
        user.setHipline(hipline);
        // Unlike the profile update, this saves the full loaded entity after stamping updateDate
        // with the current time.
        user.setUpdateDate(new Date());
        userService.updateById(user);
        
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "保存成功");
    }
    
    /**
     * 保存生活习惯
     * @param request
     * @param response
     * @param model
     * @return
     */
    @RequestMapping(value = "/updateLivingHabit", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData updateLivingHabit(HttpServletRequest request, HttpServletResponse response, Model model) {
    	JSONObject object = (JSONObject) request.getAttribute("jsonData");
    	String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");

        }
        UserInfo user = userService.getByToken(token);
        if(null == user) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }
        
        // Only livingType is required. livingVal may be null and is stored as given.
        String livingType = object.getString("livingType");
        if(StringUtils.isBlank(livingType)) {
        	return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请选择生活习惯");
        }
        
        String livingVal = object.getString("livingVal");
        
        // livingType picks which single habit field receives livingVal: "1" to "5" map to smoking,
        // drinking, taste, exercise and sleep. For example, livingType "3" with livingVal "清淡"
        // sets only taste. Any other type changes no field, but updateDate is still stamped and
        // the user still saved.
        if("1".equals(livingType)) {//是否吸烟
        	user.setIsSmoking(livingVal);
        }else if("2".equals(livingType)) {//是否饮酒
        	user.setIsDrinking(livingVal);
        }else if("3".equals(livingType)) {//口味
        	user.setTaste(livingVal);
        }else if("4".equals(livingType)) {//运动习惯
        	user.setExerciseHabit(livingVal);
        }else if("5".equals(livingType)) {//睡眠时间
        	user.setSleepTime(livingVal);
        }
        user.setUpdateDate(new Date());
        userService.updateById(user);
        
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "保存成功");
    }
    
    /**
     * 健康档案信息
     * @param request
     * @param response
     * @param model
     * @return
     */
    @RequestMapping(value = "/healthInfo", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData healthInfo(HttpServletRequest request, HttpServletResponse response, Model model) {
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }

        UserInfo user = userService.getByToken(token);
        if(null == user){
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }
        // Builds the health-profile view: the body measurements and habits copied from the user,
        // plus one record count per measurement type.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("name", user.getName());
        data.put("avatarUrl", user.getAvatarUrl());
        data.put("statrue", user.getStatrue());
        data.put("weight", user.getWeight());
        data.put("waistline", user.getWaistline());
        data.put("hipline", user.getHipline());
        data.put("isSmoking", user.getIsSmoking());
        data.put("isDrinking", user.getIsDrinking());
        data.put("taste", user.getTaste());
        data.put("exerciseHabit", user.getExerciseHabit());
        data.put("sleepTime", user.getSleepTime());
        
        // Counts start at 0, so a function code with no row in the totals result is reported as
        // zero.
        int bloodPressTotal = 0;
        int gluTotal = 0;
        int uaTotal = 0;
        int boTotal = 0;
        // Each row holds a functioncode and a total. The total is read through Number so any
        // numeric type works. For example, a row {functioncode:"1003", total:7} sets gluTotal to
        // 7. Codes not listed are ignored, and if a code repeats, its last row wins.
        List<Map<String, Object>> list = healthHutService.getHealthTotal(user.getId());
        if(!list.isEmpty()) {
        	for (Map<String, Object> map : list) {
        		Number num = (Number)map.get("total");
        		int total = num.intValue();
        		if("1001".equals(map.get("functioncode"))) {
        			bloodPressTotal = total;
        		}else if("1002".equals(map.get("functioncode"))) {
        			boTotal = total;
        		}else if("1003".equals(map.get("functioncode"))) {
        			gluTotal = total;
        		}else if("1011".equals(map.get("functioncode"))) {
        			uaTotal = total;
        		}
			}
        }
        data.put("bloodPressTotal", bloodPressTotal);
        data.put("gluTotal", gluTotal);
        data.put("uaTotal", uaTotal);
        data.put("boTotal", boTotal);
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
    }
    
    /**
     * 健康体征记录
     * @param request
     * @param response
     * @param model
     * @return
     */
    @RequestMapping(value = "/healthRecord", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData healthRecord(HttpServletRequest request, HttpServletResponse response, Model model) {
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }
        
        UserInfo user = userService.getByToken(token);
        if(null == user){
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }
        
        Map<String, Object> data = new HashMap<String, Object>();
        // The body is read only after authentication. functioncode selects which measurement
        // series to list.
        JSONObject object = (JSONObject) request.getAttribute("jsonData");
        
        //功能代码  1001：血压， 1003：血糖，1011：尿酸，1002：血氧
        String functioncode = object.getString("functioncode");
        
        List<Map<String, Object>> recordList = new ArrayList<Map<String, Object>>();
        
        // A null or empty functioncode is not an error: the response has an empty records list.
        if(functioncode != null && !"".equals(functioncode)) {
        	List<THealthHut> list = healthHutService.getListByUserCode(user.getId(), functioncode);
        	if(!list.isEmpty()) {
        		// SimpleDateFormat keeps mutable state, so a new one per request avoids sharing it
        		// between threads. Check dates come out as yyyy-MM-dd HH:mm:ss text.
        		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        		for (THealthHut info : list) {
        			Map<String, Object> map = new HashMap<String, Object>();
        			// A record with no check date gets "" in checkDate, so every entry carries the
        			// key.
        			if(info.getCheckdate() != null) {
        				map.put("checkDate", sdf.format(info.getCheckdate()));
        			}else {
        				map.put("checkDate", "");
        			}
        			// Each code adds only its own readings: 1001 adds sbp, dbp and pulse; 1002
        			// adds bo; 1003 adds glu; 1011 adds ua. An unrecognized code still yields one
        			// map per row, holding only checkDate.
        			if("1001".equals(functioncode)) {
        				map.put("sbp", info.getSbp());
        				map.put("dbp", info.getDbp());
        				map.put("pulse", info.getPulse());
        			}else if("1002".equals(functioncode)) {
        				map.put("bo", info.getBo());
        			}else if("1003".equals(functioncode)) {
        				map.put("glu", info.getGlu());
        			}else if("1011".equals(functioncode)) {
        				map.put("ua", info.getUa());
        			}
        			recordList.add(map);
				}
        	}
        }
        
        data.put("records", recordList);
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
    }
    
    /**
     * 最后一次上传的所有记录
     * @param request
     * @param response
     * @param model
     * @return
     */
    @RequestMapping(value = "/lastAllHealthRecord", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData lastAllHealthRecord(HttpServletRequest request, HttpServletResponse response, Model model) {
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }
        
        UserInfo user = userService.getByToken(token);
        if(null == user){
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }
        
        Map<String, Object> data = new HashMap<String, Object>();
        // The service is keyed by a string, so the user id is turned into text by concatenating it
        // with "".
        TLastHealthResult res = lastHealthResultService.getLastRecordByUserId(user.getId()+"");
        // When there is no stored result, an empty TLastHealthResult is returned instead of null,
        // so "record" is always an object.
        if(res == null) res = new TLastHealthResult();
        data.put("record", res);
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
    }
    
    /**
     * 体征计划搜索
     * @param request
     * @param response
     * @param model
     * @return
     */
    @RequestMapping(value = "/healthRecordByName", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData healthRecordByName(HttpServletRequest request, HttpServletResponse response, Model model) {
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }
        
        UserInfo user = userService.getByToken(token);
        if(null == user){
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }
        
        Map<String, Object> data = new HashMap<String, Object>();
        JSONObject object = (JSONObject) request.getAttribute("jsonData");
        String itemName = object.getString("itemName");
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // A null or empty itemName skips the search and returns an empty list. Otherwise the
        // service's maps are returned as they are.
        if(itemName != null && !"".equals(itemName)) {
        	list = healthHutService.getListByItemName(user.getId(), itemName);
        }
        data.put("records", list);
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
    }
    
    /**
     * 账户收益
     * @param request
     * @param response
     * @param model
     * @return
     */
    @RequestMapping(value = "/earnings", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData earnings(HttpServletRequest request, HttpServletResponse response, Model model) {
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }

        UserInfo user = userService.getByToken(token);
        if(null == user){
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }

        // The amounts are copied raw from the user. Unlike searchUserInfo, a null balance is not
        // replaced with zero here.
        Map<String, Object> map = new HashMap<>();
        map.put("id", user.getId());
        map.put("balance", user.getBalance());//可提现
        map.put("accruingAmount", user.getAccruingAmount());//已收
        map.put("withdrawalAmount", user.getWithdrawalAmount());//已提现
        
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", map);
    }
    
    /**
     * 校验基本信息
     * @param request
     * @param response
     * @param model
     * @return
     */
    @RequestMapping(value = "/verifyBaseInfo", method = RequestMethod.POST)
    @ResponseBody
    public ResponseData verifyBaseInfo(HttpServletRequest request, HttpServletResponse response, Model model) {
        String token = request.getHeader("token");
        if (StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
        }
        
        UserInfo user = userService.getByToken(token);
        if(null == user){
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "用户不存在");
        }
        
        Map<String, Object> data = new HashMap<String, Object>();
        
        // The result is "1" only when name, idcard, gender and mobile are non-empty and birthdate
        // is set. StringUtils.isEmpty counts "" as empty but lets "   " pass, unlike the isBlank
        // checks elsewhere. A user complete except for mobile gets "0".
        String isComplete = "0";//1：完善，0：不完善
        if(!StringUtils.isEmpty(user.getName()) && !StringUtils.isEmpty(user.getIdcard()) &&
        		!StringUtils.isEmpty(user.getGender()) && user.getBirthdate()!= null &&
        		!StringUtils.isEmpty(user.getMobile())) {
        	isComplete = "1";
        }
        
        data.put("isComplete", isComplete);
        
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
    }
    
}
