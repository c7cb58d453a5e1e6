/*
 * Serves one POST endpoint that returns an agreement record chosen by its type. The handler does
 * not read the request body itself. It takes the JSONObject stored under the request attribute
 * "jsonData", reads "type" from it, and rejects a blank value with COMMON_ERROR. Otherwise it
 * passes the type to AgreementService.getByCond and wraps the result in a success response.
 */
package com.rc.modules.controller.api;

import com.alibaba.fastjson.JSONObject;
import com.rc.common.controller.ApiBaseController;
import com.rc.modules.entity.Agreement;
import com.rc.modules.service.AgreementService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("apiAgreementController")
@RequestMapping("/api/agreement")
public class AgreementController extends ApiBaseController {
    @Autowired
    private AgreementService agreementService;//协议

    @RequestMapping(value = "/agreementInfo",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData agreementInfo(HttpServletRequest request, HttpServletResponse response, Model model) {
        // If the jsonData attribute was never set, object is null and the next line throws
        // NullPointerException.
        JSONObject object = (JSONObject)request.getAttribute("jsonData");
        String type = object.getString("type");
        if(StringUtils.isBlank(type)) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"协议类别不能为空");
        }
        // getByCond's result is not checked, so a type with no matching record still gets a
        // success reply with null data.
        Agreement info = agreementService.getByCond(type);
        return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"请求成功",info);
    }
}
