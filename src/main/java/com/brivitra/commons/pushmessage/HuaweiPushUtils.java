/*
 * Posts a JSON body with a list of device tokens and a message to the configured push domain plus
 * /push/message, and returns the raw response.
 */
package com.brivitra.commons.pushmessage;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.HttpUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 华为设备消息推送（按设备 token）：推送服务地址取自配置 huawei.push.api.domain
 */
@Component
public class HuaweiPushUtils {

    /**
     * Defaults to empty. The URL then has no scheme, and building the request throws
     * IllegalArgumentException.
     */
    @Value("${huawei.push.api.domain:}")
    private String domain;

    /**
     * @return 推送服务的响应
     */
    public String sendSampleMessage(JSONArray deviceTokens, String message) throws Exception {
        JSONObject body = new JSONObject();
        // The whole JSONArray goes under token, so several devices receive the message in one
        // call.
        body.put("token", deviceTokens);
        body.put("message", message);
        return HttpUtils.post(domain + "/push/message", body.toJSONString());
    }
}
