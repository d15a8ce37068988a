/*
 * Wraps two card code calls to WXApi, each adding the access token to the path as a query
 * parameter. queryCode returns the parsed reply without checking errcode. consumerCode reads a
 * generic JSON reply and throws IllegalStateException when the reply is missing or its errcode is
 * not WXConstant.SUCCESS_CODE.
 */
package com.brivitra.commons.wx.card;

import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.wx.WXApi;
import com.brivitra.commons.wx.WXConstant;
import com.brivitra.commons.wx.card.model.ConsumerCodeReq;
import com.brivitra.commons.wx.card.model.QueryCodeReq;
import com.brivitra.commons.wx.card.model.QueryCodeResp;

/**
 * 卡券接口
 */
public class WxCardUtils {

    public static QueryCodeResp queryCode(String accessToken, QueryCodeReq req) {
        return WXApi.post("/card/code/get?access_token=" + accessToken, req, QueryCodeResp.class);
    }

    /**
     * 核销 Code，微信返回失败时抛出
     */
    public static void consumerCode(String accessToken, ConsumerCodeReq req) {
        JSONObject resp = WXApi.post("/card/code/consume?access_token=" + accessToken, req, JSONObject.class);
        // The constant is on the left of equals, so a reply with no errcode key also counts as a
        // failure.
        if (resp == null || !WXConstant.SUCCESS_CODE.equals(resp.getInteger("errcode"))) {
            throw new IllegalStateException(resp == null ? "无返回" : resp.getString("errmsg"));
        }
    }
}
