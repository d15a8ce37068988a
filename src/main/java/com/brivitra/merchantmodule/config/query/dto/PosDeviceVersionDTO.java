/*
 * The latest version string together with its fileTotal count.
 */
package com.brivitra.merchantmodule.config.query.dto;

import lombok.Data;

/**
 * 设备最新版本
 */
@Data
public class PosDeviceVersionDTO {
    private Integer fileTotal;
    private String newVersion;
}
