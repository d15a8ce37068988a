/*
 * Posts a JSON body holding a device xid and a message to the configured push domain plus
 * /push/message, and returns the raw response.
 */
package com.brivitra.commons.pushmessage;

import com.alibaba.fastjson.JSONObject;
import com.brivitra.commons.HttpUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 客户端消息推送（按设备 xid）：推送服务地址取自配置 cj.push.api.domain
 */
@Component
public class CjPushUtils {

    /**
     * Defaults to empty. The URL then has no scheme, and building the request throws
     * IllegalArgumentException.
     */
    @Value("${cj.push.api.domain:}")
    private String domain;

    /**
     * @return 推送服务的响应
     */
    public String sendSampleMessage(String xid, String message) throws Exception {
        JSONObject body = new JSONObject();
        body.put("xid", xid);
        body.put("message", message);
        return HttpUtils.post(domain + "/push/message", body.toJSONString());
    }
}
