/*
 * Blocks calls to handlers marked with Login when the HTTP session holds no user under
 * "session.user", and lets every other request through. A blocked call gets a JSON Response with
 * error code 000006 written to the body, and the controller method is not invoked.
 */
package com.brivitra.merchant.interceptor;

import com.brivitra.merchant.response.Response;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.google.gson.Gson;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * 用户登录认证拦截器
 */

public class LoginInterceptor extends HandlerInterceptorAdapter {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        if (handler instanceof HandlerMethod) {
            HandlerMethod method = (HandlerMethod) handler;

            Login login = method.getMethodAnnotation(Login.class);

            if (login != null) {
                // A user object in the session is the only thing checked here.
                MerchantUserCommon partner = (MerchantUserCommon) request.getSession().getAttribute("session.user");

                if (partner == null) {
                    String url = request.getRequestURI();
                    // For these two exact URIs a redirect is sent as well, and the JSON body below
                    // is still written after it.
                    if (("/api/activity/get-wall").equals(url) || ("/api/activity/get-games").equals(url)) {
                        response.sendRedirect("/#/login");
                    }
                    Response res = new Response();
                    res.setErr_code("000006");
                    res.setErr_msg("未登录");
                    res.setSuccess(false);
                    Gson gson = new Gson();
                    response.getWriter().println(gson.toJson(res));
                    // Returning false stops Spring from calling the handler and any later
                    // interceptors.
                    return false;
                }
            }
        }

        return true;
    }

}
