/*
 * Resolves the client IP from proxy headers, falling back to the socket address.
 */
package com.rc.common.utils;

import javax.servlet.http.HttpServletRequest;
import org.apache.commons.lang3.StringUtils;

/**
 * 请求相关工具
 */
public class WebUtils {

    /**
     * 客户端 IP：先取代理转发头，再取连接地址
     */
    public static String getRemoteHost(HttpServletRequest request) {
        String ip = request.getHeader("X-Forwarded-For");
        if (StringUtils.isBlank(ip) || "unknown".equalsIgnoreCase(ip)) {
            ip = request.getHeader("X-Real-IP");
        }
        if (StringUtils.isBlank(ip) || "unknown".equalsIgnoreCase(ip)) {
            ip = request.getRemoteAddr();
        }
        // A header may list several hops, and only the first is kept, so "A, B" yields "A". Blank
        // or "unknown" values fall through to the next source.
        return ip.split(",")[0].trim();
    }
}
