package com.brivitra.merchant.request.product.audio;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.Data;

/**
 * Device number is required and must be exactly 16 uppercase letters or digits.
 */
@Data
public class AudioInitRequest {

    /**
     * 设备号
     */
    @NotNull(message = "设备号不能为空")
    @Pattern(regexp = "^[A-Z0-9]{16}$",message = "设备号格式不匹配")
    private String deviceNum;
}
