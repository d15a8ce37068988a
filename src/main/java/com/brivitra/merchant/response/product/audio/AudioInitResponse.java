/*
 * Connection fields returned to a device: broker, topic, group id, username and password, all
 * strings.
 */
package com.brivitra.merchant.response.product.audio;

import lombok.Data;

/**
 * 云音响初始化返回（设备连接 MQTT 的参数）
 */
@Data
public class AudioInitResponse {
    private String broker;
    private String topic;
    private String groupId;
    private String username;
    private String password;
}
