/*
 * Serves the home page data and an ad-link lookup without reading any login token. info gathers
 * three things into one map: the login banner from the "loginBanner" system config, the visible
 * ads in display order, and the recommended science videos. getImgLink turns an ad id from the
 * JSON body into that ad's link.
 */
package com.rc.modules.controller.api;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.rc.common.controller.ApiBaseController;
import com.rc.modules.entity.Ad;
import com.rc.modules.entity.ScienceVideo;
import com.rc.modules.entity.SysConfig;
import com.rc.modules.service.AdService;
import com.rc.modules.service.ScienceVideoService;
import com.rc.modules.service.SysConfigService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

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
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 首页接口
 */
@Controller("apiIndexController")
@RequestMapping("/api/index")
public class IndexController extends ApiBaseController{

	@Autowired
	private ScienceVideoService scienceVideoService;
	
	@Autowired
	private AdService adService;
	
	@Autowired
	private SysConfigService sysConfigService;
	@Value("${web.upload.path}")
	private String webUploadPath;
	

	/**
	 * 首页信息
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/info", method = RequestMethod.POST)
	@ResponseBody
	public Object info(HttpServletRequest request, HttpServletResponse response, Model model) {
		Map<String,Object> data = new HashMap<String,Object>();
		//登录页轮播图
		SysConfig sysConfig = sysConfigService.getByPrimaryCode("loginBanner");
		// A null or blank config value is sent as "", so the "loginBanner" key is always present
		// in the response.
		if(StringUtils.isNotBlank(sysConfig.getConfigValue())){
			data.put("loginBanner", sysConfig.getConfigValue());
		}else {
			data.put("loginBanner", "");
		}
		//顶部轮播图
		QueryWrapper<Ad> queryWrapper = new QueryWrapper<Ad>();
		// Only ads whose is_show column equals "1" are listed, sorted ascending by the orders
		// column, so orders 3, 1, 2 come back as 1, 2, 3.
		queryWrapper.eq("is_show","1");
		List<Ad> adList = adService.list(queryWrapper.orderByAsc("orders"));
		data.put("topAds", adList);

		//科学视频
		List<ScienceVideo> videoList = scienceVideoService.getTopRecommend(null);
		data.put("videoList", videoList);

		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
	}

	/**
	 * 根据图片id获取其相关链接
	 * @param request
	 * @return
	 */
	@PostMapping("/get_img_link")
	@ResponseBody
	public ResponseData getImgLink(HttpServletRequest request){
		JSONObject object = (JSONObject)request.getAttribute("jsonData");
		String id = object.getString("adId");
		// Only a missing "adId" key is rejected here; an empty string still goes on to getById.
		if (id == null){
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "id不存在");

		}
		Ad ad = adService.getById(id);
		Map<String,Object> data = new HashMap<String,Object>();
		// imgUrl defaults to "" when no ad has this id, so the call succeeds with the key present
		// either way; when found, its value is the ad's link field.
		data.put("imgUrl","");
		if (ad != null){
			data.put("imgUrl", ad.getLink());
		}
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
	}

}
