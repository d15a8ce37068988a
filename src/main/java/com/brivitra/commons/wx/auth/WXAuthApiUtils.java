/*
 * Refreshes an authorizer's access token on a third-party platform by POSTing the component appid,
 * authorizer appid and refresh token through WXApi.
 */
package com.brivitra.commons.wx.auth;

import com.brivitra.commons.wx.WXApi;
import com.brivitra.commons.wx.auth.model.ApiAuthorizerTokenResp;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方平台授权接口
 */
public class WXAuthApiUtils {

    /**
     * 用刷新令牌为授权方（公众号）换取新的接口调用令牌
     */
    public static ApiAuthorizerTokenResp refreshAuthorizerTokenForComponent(String componentAppid, String componentAccessToken,
                                                                            String authorizerAppid, String authorizerRefreshToken) {
        Map<String, String> body = new HashMap<>();
        body.put("component_appid", componentAppid);
        body.put("authorizer_appid", authorizerAppid);
        body.put("authorizer_refresh_token", authorizerRefreshToken);
        // The component access token is appended to the query string unencoded, while the other
        // three values go in the JSON body. The reply is mapped onto ApiAuthorizerTokenResp.
        return WXApi.post("/cgi-bin/component/api_authorizer_token?component_access_token=" + componentAccessToken,
                body, ApiAuthorizerTokenResp.class);
    }
}
