/*
 * Fetches the JS-SDK ticket with a GET through WXApi. A missing reply, or one with no ticket key,
 * gives null.
 */
package com.brivitra.commons.wx.jssdk;

import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.wx.WXApi;

/**
 * JS-SDK 接口
 */
public class WXJssdkUtils {

    /**
     * 获取 jsapi_ticket，失败时为 null
     */
    public static String getTicket(String accessToken) {
        JSONObject resp = WXApi.get("/cgi-bin/ticket/getticket?type=jsapi&access_token=" + accessToken, JSONObject.class);
        return resp == null ? null : resp.getString("ticket");
    }
}
