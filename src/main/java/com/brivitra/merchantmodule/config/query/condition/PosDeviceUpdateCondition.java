/*
 * Requests one slice of a version's update package, starting at offset and running for length.
 */
package com.brivitra.merchantmodule.config.query.condition;

import lombok.Data;

/**
 * 设备更新包分段
 */
@Data
public class PosDeviceUpdateCondition {
    private String newVersion;
    private int offset;
    private int length;
}
