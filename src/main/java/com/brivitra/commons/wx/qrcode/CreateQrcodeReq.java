/*
 * Builds the request for a parameterised QR code from a lifetime, an ActionName and a numeric
 * scene id. All fields are final and set once in the constructor.
 */
package com.brivitra.commons.wx.qrcode;

import java.util.Collections;
import java.util.Map;

/**
 * 生成带参数二维码的请求
 */
public class CreateQrcodeReq {

    /**
     * 二维码类型：临时整型参数、永久整型参数
     */
    public enum ActionName {
        QR_SCENE,
        QR_LIMIT_SCENE
    }

    private final Long expire_seconds;

    private final ActionName action_name;

    private final Map<String, Map<String, Long>> action_info;

    public CreateQrcodeReq(Long expireSeconds, ActionName actionName, Long sceneId) {
        this.expire_seconds = expireSeconds;
        this.action_name = actionName;
        // The scene id is nested two levels deep in immutable single-entry maps. For example,
        // sceneId 42 gives action_info {scene: {scene_id: 42}}.
        this.action_info = Collections.singletonMap("scene", Collections.singletonMap("scene_id", sceneId));
    }

    public Long getExpire_seconds() {
        return expire_seconds;
    }

    public ActionName getAction_name() {
        return action_name;
    }

    public Map<String, Map<String, Long>> getAction_info() {
        return action_info;
    }
}
