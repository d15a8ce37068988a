/*
 * Records one request's id, path, client address and user, then logs a begin line and an end line
 * with the elapsed time. The clock starts at construction, so create this as the request begins.
 * Call execBegin before execEnd, using the same logger.
 */
package com.brivitra.commons.log;

import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import org.slf4j.Logger;

import javax.servlet.http.HttpServletRequest;
import java.util.UUID;

/**
 * 一次接口请求的访问日志：请求号、用户、地址、耗时
 */
public class AccessLogData {

    /**
     * A random UUID without dashes gives a 32-character id that ties the begin and end lines
     * together.
     */
    private final String requestNO = UUID.randomUUID().toString().replace("-", "");

    private final String uri;

    private final String ip;

    private final Long userId;

    private final long beginTime = System.currentTimeMillis();

    public AccessLogData(HttpServletRequest request, MerchantUserCommon partner) {
        this.uri = request.getRequestURI();
        // getRemoteAddr is the direct peer, so behind a proxy it is the proxy's address.
        this.ip = request.getRemoteAddr();
        this.userId = partner == null ? null : partner.getId();
    }

    public String getRequestNO() {
        return requestNO;
    }

    public void execBegin(Logger log) {
        log.info("begin requestNO={} uri={} ip={} userId={}", requestNO, uri, ip, userId);
    }

    public void execEnd(Object result, Logger log) {
        // The result is rendered through its toString.
        log.info("end requestNO={} uri={} cost={}ms result={}", requestNO, uri, System.currentTimeMillis() - beginTime, result);
    }
}
