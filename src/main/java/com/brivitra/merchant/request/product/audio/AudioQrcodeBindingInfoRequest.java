/*
 * Device number query: a null deviceNum passes, otherwise it needs exactly 16 uppercase letters or
 * digits.
 */
package com.brivitra.merchant.request.product.audio;

import javax.validation.constraints.Pattern;

import lombok.Data;

@Data
public class AudioQrcodeBindingInfoRequest {


    /**
     * 设备号
     */
    @Pattern(regexp = "^[A-Z0-9]{16}$",message = "设备号格式不匹配")
    private String deviceNum;
}
