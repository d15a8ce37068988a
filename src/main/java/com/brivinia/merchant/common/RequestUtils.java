/*
 * Finds the client IP by checking proxy headers in a fixed order and falls back to the
 * connection's remote address.
 */
package com.brivinia.merchant.common;

import javax.servlet.http.HttpServletRequest;

/**
 * @desc 请求工具类
 */
public class RequestUtils {

    private static final String UNKNOWN = "unknown";

    /**
     * 取请求方的IP：先看代理转发的头，取第一个有效地址，都没有时取连接的远端地址
     */
    public static String getRequestIp(HttpServletRequest request) {
        // Order matters: the first header with a usable value wins, even if a later header holds
        // something different.
        String[] headers = {"X-Forwarded-For", "X-Real-IP", "Proxy-Client-IP", "WL-Proxy-Client-IP"};
        for (String header : headers) {
            String ip = request.getHeader(header);
            if (ip != null && ip.length() != 0 && !UNKNOWN.equalsIgnoreCase(ip)) {
                int index = ip.indexOf(',');
                // Only the first comma-separated entry is kept, so "a, b" gives "a".
                return index != -1 ? ip.substring(0, index).trim() : ip.trim();
            }
        }
        return request.getRemoteAddr();
    }
}
