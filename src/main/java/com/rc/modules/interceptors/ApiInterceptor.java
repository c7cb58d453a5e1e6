/*
 * Reads each request body as text, logs it with the caller's address and path, parses it as a JSON
 * object and stores both forms as request attributes for later handlers. If parsing fails, it
 * writes an error ResponseData as JSON and stops the handler chain. A start time saved as the
 * "date" attribute in preHandle is read back in postHandle to log how long the request took.
 */
package com.rc.modules.interceptors;

import com.alibaba.fastjson.JSONObject;
import com.rc.common.utils.JStreamFactory;
import com.rc.common.utils.WebUtils;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import java.util.Date;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.lang.Nullable;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * <p>
 * api前端接收参数拦截器
 * </p>
 */
@Component
public class ApiInterceptor extends HandlerInterceptorAdapter {

    /**
     * Attribute name under which handlers find the parsed JSONObject; "jsonStr" holds the raw
     * text.
     */
    public static final String JSON_DATA_KEY = "jsonData";

    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

        // A plain servlet body stream can be read only once, so handlers after this should use the
        // stored attributes rather than reading the body again.
        ServletInputStream in = request.getInputStream();
        String jsonStr = JStreamFactory.inputStreamToString(in);
        logger.info("ip:" + WebUtils.getRemoteHost(request) + ",访问路径：[" + request.getRequestURI() + "],请求数据--" + jsonStr + "--");

        // Set before parsing, so the start time exists whenever preHandle has run, even if parsing
        // then fails.
        request.setAttribute("date", new Date());

        try {
            JSONObject jo = JSONObject.parseObject(jsonStr);
            // 设置请求数据到 request 对象中
            request.setAttribute(JSON_DATA_KEY, jo);
            request.setAttribute("jsonStr", jsonStr);
            return true;
        } catch (Exception e) {
            logger.error("json解析错误:", e);
            ResponseData d = new ResponseData(ResponseData.Status.error, ApiErrorCode.PARSE_JSON_ERROR, "json解析错误");
            response.setContentType("application/json;charset=utf-8");
            response.getWriter().write(JSONObject.toJSONString(d));
            // Returning false skips the handler and postHandle; the status code is not changed, so
            // the error is signalled only by the JSON body.
            return false;
        }

    }


    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
                           @Nullable ModelAndView modelAndView) throws Exception {
        // For example, a start of 1000 ms and an end of 1250 ms logs 250ms. Spring skips
        // postHandle when the handler throws, so such requests get no timing line.
        Date d = (Date) request.getAttribute("date");
        if (d != null) {
            logger.info("ip:" + WebUtils.getRemoteHost(request) + ",访问路径：[" + request.getRequestURI() + "],访问耗时：" + (new Date().getTime() - d.getTime()) + "ms");
        }
    }
}
