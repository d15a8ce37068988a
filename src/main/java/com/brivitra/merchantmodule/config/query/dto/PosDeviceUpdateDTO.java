/*
 * One slice of the update package, carried as text in byteDate.
 */
package com.brivitra.merchantmodule.config.query.dto;

import lombok.Data;

/**
 * 设备更新包分段(Base64)
 */
@Data
public class PosDeviceUpdateDTO {
    private String byteDate;
}
