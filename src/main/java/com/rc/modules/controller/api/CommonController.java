/*
 * Groups shared API helpers: reloading system settings, saving an uploaded image and returning its
 * public URL, reading front-side ID card fields through a remote OCR call, and returning the
 * contact number. Files are written under the directory set by web.upload.path, and public URLs
 * start with web.site.url. Settings come from SysConfigService.get(), and clear() calls
 * SysConfigService.init().
 */
package com.rc.modules.controller.api;

import com.alibaba.fastjson.JSONObject;
import com.rc.common.controller.ApiBaseController;
import com.rc.common.utils.ocr.Base64Util;
import com.rc.common.utils.ocr.FileUtil;
import com.rc.common.utils.ocr.HttpUtil;
import com.rc.modules.lang.Setting;
import com.rc.modules.service.SysConfigService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller("apiCommonController")
@RequestMapping("/api/common")
public class CommonController extends ApiBaseController {
	 @Autowired
	 private SysConfigService sysConfigService;

	/** 可上传的图片类型 */
	private static final List<String> IMAGE_TYPES = Arrays.asList(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp");

	/**
	 * Filesystem root for saved files. upload writes into its avatar subfolder, and idCardOcr
	 * writes into an hourly subfolder.
	 */
	@Value("${web.upload.path}")
	private String uploadPath;
	/**
	 * Prefixed to the relative /avatar/ path to build the absolute URL that upload returns.
	 */
	@Value("${web.site.url}")
	private String reqPath;
	/**
	 * 重新加载系统配置
	 * */
	@RequestMapping("/clear")
	@ResponseBody
	public ResponseData clear(HttpServletRequest request, HttpServletResponse response, Model model) {
		//更新系统的配置信息
		sysConfigService.init();
		return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"请求成功");
	}

	/**
	 * 上传
	 */
	@RequestMapping("/upload")
	@ResponseBody
	public ResponseData upload(@RequestParam(value = "file", required = false) MultipartFile multipartFile, HttpServletRequest request, HttpServletResponse response, Model model) throws IOException{

		// The file part is declared optional, so a request without it arrives with null here and
		// fails with an exception.
		String fileName = multipartFile.getOriginalFilename();
		// fileF is everything from the last dot on, dot included: "photo.v1.PNG" gives ".PNG",
		// which passes the lowercase check below, while a name with no dot gives "" and is
		// rejected.
		String fileF = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."), fileName.length());
		// 上传目录对外提供访问，只接收图片
		if (!IMAGE_TYPES.contains(fileF.toLowerCase())) {
			return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"只能上传图片");
		}
		// The client's file name is discarded. The new name is epoch milliseconds, an underscore,
		// a random 0 to 999 and the extension, e.g. 1700000000000_42.png.
		fileName = new Date().getTime() + "_" + new Random().nextInt(1000) + fileF;
		File file = new File(uploadPath + "/avatar/");
		if (!file.exists() && !file.isDirectory()) {
			// mkdir creates only the last level, so uploadPath itself must already exist; the
			// boolean result is ignored.
			file.mkdir();
		}
		String url = "/avatar/" + fileName;
		File targetFile = new File(file, fileName);

		try {
			// A write failure here is answered with 上传失败 instead of propagating the IOException.
			multipartFile.transferTo(targetFile);
		}
		catch (IOException e) {
			e.printStackTrace();
			return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"上传失败");
		}
		Map<String, Object> data = new HashMap<>();
		// url is built from a non-empty literal, so this branch is always taken and returns
		// reqPath + "/avatar/" + the stored name.
		if(StringUtils.isNotBlank(url)){
			data.put("url",reqPath + url);
			return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"上传成功",data);
		}else{
			return new ResponseData(ResponseData.Status.success,ApiErrorCode.COMMON_ERROR,"上传失败");
		}
	}
	/**
	 * Saves the upload to a temporary hourly folder and reads it back as bytes, then deletes the
	 * file. It sends the image Base64- and URL-encoded to the configured OCR endpoint as the front
	 * side of an ID card. Fields from words_result are mapped to name, gender, nation, address and
	 * idNo.
	 */
	@RequestMapping("/id_card_ocr")
	@ResponseBody
	public ResponseData idCardOcr(@RequestParam(value = "file", required = false) MultipartFile multipartFile, HttpServletRequest request, HttpServletResponse response, Model model) throws IOException {
		Map<String,Object> data = new HashMap<>();
		Setting setting = sysConfigService.get();
		String fileName = multipartFile.getOriginalFilename();
		// Unlike upload, no extension check is made here, so any file type is forwarded to
		// recognition.
		String fileF = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."), fileName.length());
		fileName = new Date().getTime() + "_" + new Random().nextInt(1000) + fileF;
		// yyyyMMddHH yields ten digits, so every file saved within the same clock hour shares one
		// folder.
		String fileAdd = DateFormatUtils.format(new Date(), "yyyyMMddHH");
		String dirPath = uploadPath + "/" + fileAdd;
		File  dir = new File(dirPath);
		if (!dir.exists() && !dir.isDirectory()) {
			dir.mkdir();
		}
		File targetFile = new File(dir, fileName);
		if(!targetFile.exists()){
			targetFile.createNewFile();
		}
		multipartFile.transferTo(targetFile);
		logger.info("文件临时保存路径++++++++++++++++++++++++" + dirPath+ "/" +fileName);

		//百度身份证识别
		byte[] imgData = new byte[0];
		try {
			// If reading fails, imgData stays an empty array and an empty image is still sent.
			imgData = FileUtil.readFileByBytes(dirPath+ "/" +fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The temporary copy is removed before the remote call, so the image is not left on disk
		// whatever recognition returns; delete's result is ignored.
		targetFile.delete();
		String imgStr = Base64Util.encode(imgData);
		String imgParam = null;
		try {
			// URL-encoding is needed because Base64 output contains +, / and =, which would be
			// misread in a form-style body.
			imgParam = URLEncoder.encode(imgStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String param = "id_card_side=front&image=" + imgParam;

		String accessToken = setting.getAccess_token();
		String url = setting.getBaidu_url();
		String result = null;
		try{
			// Both the endpoint and the access token come from Setting, so both must be configured
			// for recognition to work.
			result = HttpUtil.post(url, accessToken, param);
			if(StringUtils.isBlank(result)){
				return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"识别失败");
			}
			logger.info("解析图片数据：===========================" + result);
			JSONObject js = JSONObject.parseObject(result);
			if(js == null) {
				return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"识别失败");
			}
			// If words_result or any of the labelled fields is absent, getJSONObject returns null
			// and the following call throws. The catch below turns that into 识别失败 instead of a
			// partial result.
			JSONObject jss = js.getJSONObject("words_result");
			JSONObject name = jss.getJSONObject("姓名");
			data.put("name",name.getString("words"));
			JSONObject sex = jss.getJSONObject("性别");
			String gender = sex.getString("words");
			// Only 女 maps to "1"; any other text, including 男, becomes "0".
			if("女".equals(gender)) {
				data.put("gender","1");
			}else {
				data.put("gender","0");
			}

			JSONObject nation = jss.getJSONObject("民族");
			data.put("nation",nation.getString("words"));

			JSONObject address = jss.getJSONObject("住址");
			data.put("address",address.getString("words"));

			JSONObject idNo = jss.getJSONObject("公民身份号码");
			data.put("idNo",idNo.getString("words"));
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"识别失败");
		}
		return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"获取成功",data);
	}

	/**
	 * Returns the configured contact value under the key mobile; no token is required.
	 */
	@RequestMapping(value = "/contactUs",method = RequestMethod.POST)
	@ResponseBody
	public ResponseData contactUs(HttpServletRequest request, HttpServletResponse response, Model model) {
		Map<String, Object> data = new HashMap<>();
		Setting setting = sysConfigService.get();
		data.put("mobile",setting.getContactUs());
		return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"请求成功",data);
	}
}
