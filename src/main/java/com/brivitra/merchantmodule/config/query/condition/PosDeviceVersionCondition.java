/*
 * Carries a device's current version so it can be compared with the newest.
 */
package com.brivitra.merchantmodule.config.query.condition;

import lombok.Data;

/**
 * 设备当前版本
 */
@Data
public class PosDeviceVersionCondition {
    private String deviceVersion;
}
