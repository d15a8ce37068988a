package com.brivitra.merchant.request.product.audio;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import lombok.Data;

/**
 * id of the binding and the number of the device it moves to are both required.
 */
@Data
public class AudioQrcodeEditRequest {

    /**
     * 音箱二维码绑定id
     */
    @NotNull(message = "id不能为空")
    private Long id;
    /**
     * 设备号
     */
    @NotNull(message = "设备号不能为空")
    @Pattern(regexp = "^[A-Z0-9]{16}$",message = "设备号格式不匹配")
    private String deviceNum;
}
