/*
 * Gates handlers marked with Permissions against the list of components stored in the session
 * under "session.user.components". A handler runs only when some component's code exactly equals
 * the annotation value. Otherwise resWriter writes a JSON error 000002 and returns false, which
 * stops the handler.
 */
package com.brivitra.merchant.interceptor;

import com.brivitra.merchant.response.Response;
import com.brivitra.privileges.olddao.dto.MerchantComponentCommon;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * 权限拦截器，用于判断某个操作查询功能对应的接口是否有权限进行操作
 */
public class PermissionsInterceptor extends HandlerInterceptorAdapter {
    private static final Logger log = LoggerFactory.getLogger(PermissionsInterceptor.class);

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        if (handler instanceof HandlerMethod) {
            HandlerMethod method = (HandlerMethod) handler;

            Permissions p = method.getMethodAnnotation(Permissions.class);

            if (p != null) {
                // The cast is unchecked, so a session value of another element type fails only
                // when the loop reads it.
                List<MerchantComponentCommon> comps = (List<MerchantComponentCommon>) request.getSession().getAttribute("session.user.components");

                // A missing or empty list denies access at once, with no warning logged.
                if (comps == null || comps.size() == 0){
                    return resWriter(response);
                }

                String permissionsCode = p.value();
                for (MerchantComponentCommon comp : comps) {
                    // Matching is case-sensitive equality, and the first match grants access.
                    if (comp.getCode().equals(permissionsCode)) {
                        return true;
                    }
                }

                MerchantUserCommon partner = (MerchantUserCommon) request.getSession().getAttribute("session.user");

                log.warn("用户ID:" + partner.getId() + "不具备" + method.getBeanType().getSimpleName() + "." + method.getMethod().getName() + "功能的访问权限");

                return resWriter(response);
            }
        }

        return true;
    }


    /**
     * 写出无权限的响应，并中断后续处理
     */
    private boolean resWriter(HttpServletResponse response) throws Exception {
        // Encoding and content type are set before getWriter is called, since the writer's charset
        // is fixed at that first call. The Chinese message below then goes out as UTF-8.
        response.setCharacterEncoding(StandardCharsets.UTF_8.displayName());
        response.setContentType("application/json");

        Response res = new Response(false);
        res.setErr_code("000002");
        res.setErr_msg("无权限使用该功能");

        Gson gson = new Gson();

        response.getWriter().println(gson.toJson(res));
        // Returned so that preHandle can hand it straight back and halt the chain.
        return false;
    }
}
