/*
 * Writes one operation-log record through AgentLogService before each handler marked with
 * Operation runs, and never blocks the request. The username comes from the session user when one
 * exists. Otherwise it comes from the "username" request parameter, as on a login call. The
 * channel and flag come from the annotation. Each record gets status 0 and the client IP.
 */
package com.brivitra.merchant.interceptor;

import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivinia.merchant.VO.AgentOperationLogVO;
import com.brivinia.merchant.common.RequestUtils;
import com.brivinia.merchant.service.AgentLogService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class OperationIntercepter extends HandlerInterceptorAdapter {
    private static final Logger log = LoggerFactory.getLogger(OperationIntercepter.class);
    @Autowired
    private AgentLogService agentLogService;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        if (handler instanceof HandlerMethod) {
            HandlerMethod method = (HandlerMethod) handler;

            Operation oper = method.getMethodAnnotation(Operation.class);
            // The IP is looked up for every handler method, even unannotated ones.
            String ip = RequestUtils.getRequestIp(request);
            if (oper != null) {
                //会话中无用户时，按请求参数中的用户名记录操作日志
                String user = request.getParameter("username");
                log.info("user:---" + user);
                MerchantUserCommon users = (MerchantUserCommon) request.getSession().getAttribute("session.user");
                // The two branches are exclusive, because users is null in one and non-null in the
                // other. With neither a session user nor a username parameter, nothing is logged.
                if (user != null && users == null) {
                    AgentOperationLogVO agentLog = new AgentOperationLogVO();
                    // A non-numeric or empty channel or flag throws NumberFormatException here,
                    // which escapes preHandle.
                    agentLog.setChannel(Long.parseLong(oper.channel()));
                    agentLog.setFlag(Long.parseLong(oper.flag()));
                    agentLog.setUsername(user);
                    agentLog.setStatus(Long.parseLong("0"));
                    agentLog.setIp(ip);
                    agentLogService.insertUser(agentLog);
                }
                //会话中有用户时，按会话用户记录操作日志
                if (users != null) {
                    AgentOperationLogVO agentLog = new AgentOperationLogVO();
                    agentLog.setChannel(Long.parseLong(oper.channel()));
                    agentLog.setFlag(Long.parseLong(oper.flag()));
                    agentLog.setUsername(users.getUsername());
                    agentLog.setStatus(Long.parseLong("0"));
                    agentLog.setIp(ip);
                    agentLogService.insertUser(agentLog);
                }

            }

        }

        // Always true, so logging never stops the request.
        return true;
    }

}
