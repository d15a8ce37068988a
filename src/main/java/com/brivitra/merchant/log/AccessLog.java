/*
 * Wraps every method under the controller package in an access-log entry. The entry records the
 * HTTP request and session user before the call and the result afterwards, on the "ACCESS" logger.
 * A request number is placed in the SLF4J MDC for the whole call, so other log lines from the same
 * thread can carry it.
 */
package com.brivitra.merchant.log;

import com.brivitra.commons.log.AccessLogData;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 记录api请求接口日志
 */
@Aspect
@Component
public class AccessLog {

    private static final Logger log = LoggerFactory.getLogger("ACCESS");

    @Around("execution(* com.brivitra.merchant.controller..*.*(..))")
    public Object doAround(ProceedingJoinPoint pjp) throws Throwable {

        // This relies on the call running on a request-bound thread. Outside one,
        // getRequestAttributes returns null.
        ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();

        HttpServletRequest request = sra.getRequest();

        // getSession() with no argument creates a session if none exists.
        MerchantUserCommon partner = (MerchantUserCommon) request.getSession().getAttribute("session.user");

        AccessLogData accessLogData = new AccessLogData(request, partner);

        MDC.put("requestNO", accessLogData.getRequestNO());

        accessLogData.execBegin(log);

        Object result = null;
        try {
            result = pjp.proceed();
        } catch (Exception e) {
            throw e;
        } finally {
            // This runs on success and on exception alike; after an exception, result is still
            // null.
            accessLogData.execEnd(result, log);
            // clear removes every MDC key on this pooled thread, not only requestNO.
            MDC.clear();
        }
        return result;
    }
}
