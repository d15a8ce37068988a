/*
 * Looks up template ids and sends template messages through WXApi. getTemplateId first lists the
 * account's private templates and returns the id of the first one whose title equals title. Only
 * when nothing matches, or no list comes back, does it add a template from the library by number,
 * so repeated calls reuse an existing template. send returns the reply without checking it.
 */
package com.brivitra.commons.wx.msg;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.wx.WXApi;
import com.brivitra.commons.wx.msg.model.SendResp;
import com.brivitra.commons.wx.msg.model.TemplateMsg;

import java.util.Collections;

/**
 * 模板消息接口
 */
public class WXMsgApiUtils {

    /**
     * 取公众号中标题为 title 的模板 id；没有时按模板库编号 number 添加。失败时为 null
     */
    public static String getTemplateId(String accessToken, String number, String title) {
        JSONObject all = WXApi.get("/cgi-bin/template/get_all_private_template?access_token=" + accessToken, JSONObject.class);
        JSONArray list = all == null ? null : all.getJSONArray("template_list");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject template = list.getJSONObject(i);
                // With a null title nothing matches, so the call always goes on to add a template.
                if (title != null && title.equals(template.getString("title"))) {
                    return template.getString("template_id");
                }
            }
        }
        JSONObject added = WXApi.post("/cgi-bin/template/api_add_template?access_token=" + accessToken,
                Collections.singletonMap("template_id_short", number), JSONObject.class);
        return added == null ? null : added.getString("template_id");
    }

    public static SendResp send(String accessToken, TemplateMsg templateMsg) {
        return WXApi.post("/cgi-bin/message/template/send?access_token=" + accessToken, templateMsg, SendResp.class);
    }
}
