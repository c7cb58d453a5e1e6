/*
 * Serves the science-video API under /api/scienceVideo, and every handler answers POST with a
 * ResponseData whose payload is a map. Handlers read their input from a JSONObject stored on the
 * request under the attribute jsonData, not from servlet parameters, so that attribute must be set
 * before they run. Video type options come from SysCodeInfoService dictionary entries of type
 * videoType. Listing, viewing, recommendations and detail lookup are passed on to
 * ScienceVideoService, and this class only shapes the results into the response map.
 */
package com.rc.modules.controller.api;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.rc.common.controller.ApiBaseController;
import com.rc.modules.entity.ScienceVideo;
import com.rc.modules.entity.SysCodeInfo;
import com.rc.modules.service.ScienceVideoService;
import com.rc.modules.service.SysCodeInfoService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import java.util.ArrayList;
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
 * The explicit bean name replaces Spring's default name derived from the class name, so it cannot
 * clash with another bean of the same simple class name.
 */
@Controller("apiScienceVideoController")
@RequestMapping(value = "/api/scienceVideo")
public class ScienceVideoController extends ApiBaseController{

	@Autowired
	private ScienceVideoService scienceVideoService;
	@Autowired
	private SysCodeInfoService sysCodeInfoService;
	
	/**
	 * 视频类型
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/videoType", method = RequestMethod.POST)
    @ResponseBody
	public ResponseData videoType(HttpServletRequest request, HttpServletResponse response, Model model) {
		Map<String, Object> data = new HashMap<String, Object>();
		List<SysCodeInfo> list = sysCodeInfoService.selectAllByTypeCode("videoType");
		List<Map> resList = new ArrayList<Map>();
		// Each dictionary entry becomes a two-key map with itemText and itemVal; a null or empty
		// list still yields an empty records list rather than a missing key.
		if (list != null && list.size() > 0) {
			for (SysCodeInfo info : list) {
				Map map = new HashMap<String, String>();
				map.put("itemText", info.getDictItemText());
				map.put("itemVal", info.getDictItemValue());
				resList.add(map);
			}
		}
		data.put("records", resList);
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
	}
	
	/**
	 * 视频列表
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/list", method = RequestMethod.POST)
    @ResponseBody
	public ResponseData list(HttpServletRequest request, HttpServletResponse response, Model model) {
		JSONObject object = (JSONObject) request.getAttribute("jsonData");
		Map<String, Object> data = new HashMap<String, Object>();
		// Paging defaults to page 1 with 10 rows, and each value is replaced only when the JSON
		// supplies a non-null integer, e.g. {"pageNo":3} gives page 3 with 10 rows.
		Integer pageNo = 1;
		Integer pageSize = 10;
		if (object.getInteger("pageNo") != null) {
			pageNo = object.getInteger("pageNo");
		}
		if (object.getInteger("pageSize") != null) {
			pageSize = object.getInteger("pageSize");
		}
		
		// videoType is null when the client omits it and is passed unchanged, so listByCond alone
		// decides whether and how to filter.
		String videoType = object.getString("videoType");
		IPage<ScienceVideo> pageList = scienceVideoService.listByCond(new Page<ScienceVideo>(pageNo, pageSize), videoType);
		// records holds only the current page, while totals is the row count across all pages that
		// the client needs to compute the page count.
		data.put("records", pageList.getRecords());
		data.put("totals", pageList.getTotal());
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
	}
	
	/**
	 * 浏览视频
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/viewView", method = RequestMethod.POST)
    @ResponseBody
	public ResponseData viewView(HttpServletRequest request, HttpServletResponse response, Model model) {
		JSONObject object = (JSONObject) request.getAttribute("jsonData");
		String id = object.getString("id");
		// A blank id is rejected before the service is touched.
		if (StringUtils.isBlank(id)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "视频不存在");
		}
		
		// Any exception from viewVideo is printed and turned into an error response, so a failure
		// never propagates out of the handler.
		try {
			scienceVideoService.viewVideo(id);
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "浏览失败");
		} 
		
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "浏览成功");
	}
	
	/**
	 * 相关视频推荐列表
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/correlationList", method = RequestMethod.POST)
    @ResponseBody
	public ResponseData correlationList(HttpServletRequest request, HttpServletResponse response, Model model) {
		JSONObject object = (JSONObject) request.getAttribute("jsonData");
		String videoType = object.getString("videoType");
		String id = object.getString("id");
		// Only id is required here; videoType may be null and is handed to getRecommendList as is.
		if (StringUtils.isBlank(id)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "视频ID不能为空");
		}
		
		Map<String, Object> data = new HashMap<String, Object>();
		List<ScienceVideo> videoList =  scienceVideoService.getRecommendList(videoType, id);
		data.put("videoList", videoList);
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
	}
	
	@RequestMapping(value = "/videoInfo", method = RequestMethod.POST)
    @ResponseBody
	public ResponseData videoInfo(HttpServletRequest request, HttpServletResponse response, Model model) {
		JSONObject object = (JSONObject) request.getAttribute("jsonData");
		String id = object.getString("id");
		Map<String, Object> data = new HashMap<String, Object>();
		// When no row matches the id, record is null and the response status is still success.
		ScienceVideo video = scienceVideoService.getById(id);
		data.put("record", video);
		return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", data);
	}
	
}
