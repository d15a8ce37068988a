/*
 * Request pairing a payment QR code id with a device number and status.
 */
package com.brivitra.merchant.request.product.audio;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.Data;

/**
 * Validation rejects a null qrcodeId; deviceNum must match 16 uppercase letters or digits, e.g.
 * ABCD1234EFGH5678.
 */
@Data
public class AudioQrcodeBindingRequest {

    /**
     * 支付二维码id
     */
    @NotNull(message = "支付二维码id不能为空")
    private Long qrcodeId;
    /**
     * 设备号
     */
    @Pattern(regexp = "^[A-Z0-9]{16}$",message = "设备号格式不匹配")
    private String deviceNum;
    /**
     * 状态
     */
    private Integer Status;
}
