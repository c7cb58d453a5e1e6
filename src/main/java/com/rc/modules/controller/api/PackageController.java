/*
 * Serves the first package setting to any request that carries a token. The token is only checked
 * for being non-blank and is never resolved to a user. Rows with is_delete 0 are sorted by orders
 * ascending, and the first one is returned.
 */
package com.rc.modules.controller.api;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.rc.common.controller.ApiBaseController;
import com.rc.modules.entity.SetPackage;
import com.rc.modules.service.PackageService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("apiPackageController")
@RequestMapping("/api/package")
public class PackageController extends ApiBaseController {
    @Autowired
    private PackageService packageService;

    @RequestMapping(value = "/packageInfo", method = RequestMethod.POST)
	public @ResponseBody ResponseData packageInfo(HttpServletRequest request, HttpServletResponse response, Model model) {
		String token = request.getHeader("token");
		if(StringUtils.isBlank(token)) {
			return new ResponseData(ResponseData.Status.error, ApiErrorCode.TOKEN_INVALID, "请先登录");
		}

        QueryWrapper<SetPackage> queryWrapper = new QueryWrapper<SetPackage>();
        queryWrapper.eq("is_delete", 0);
        List<SetPackage> info = packageService.list(queryWrapper.orderByAsc("orders"));

		// For example, rows with orders 2 and 5 return the one with 2. With no rows a new
		// SetPackage is sent, so the reply always carries an object rather than null.
		if(!info.isEmpty()) {
			return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", info.get(0));
		}else{
			return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "请求成功", new SetPackage());
		}
	}

}
