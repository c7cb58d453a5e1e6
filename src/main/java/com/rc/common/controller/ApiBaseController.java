/*
 * Base for API controllers, giving each one a logger and a helper that resolves the caller's IP
 * through WebUtils.
 */
package com.rc.common.controller;

import com.rc.common.utils.WebUtils;
import javax.servlet.http.HttpServletRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * api 控制器基类
 */
public abstract class ApiBaseController {

    /**
     * getClass() names the logger after the concrete subclass, not after this base.
     */
    protected Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 请求方的 IP 地址
     */
    protected String getLocalIp(HttpServletRequest request) {
        return WebUtils.getRemoteHost(request);
    }
}
