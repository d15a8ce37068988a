/*
 * Returns to a device the broker, topic, group id and credentials it needs to open its MQTT
 * connection.
 */
package com.brivitra.audio.application.result;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 云音响初始化结果（设备连接 MQTT 的参数）
 */
@Data
@NoArgsConstructor
public class AudioInitResult {
    private String broker;
    private String topic;
    private String groupId;
    private String username;
    private String password;
}
