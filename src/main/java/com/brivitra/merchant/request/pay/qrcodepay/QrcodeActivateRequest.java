/*
 * QR code activation body. Bean Validation checks only content, which must not be blank, and type,
 * which must not be null, and it does so only when the caller validates the object. userId and
 * storeId carry no constraint.
 */
package com.brivitra.merchant.request.pay.qrcodepay;

import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 激活二维码
 */
@Data
public class QrcodeActivateRequest {
    private Long userId;
    //扫码内容
    @NotBlank
    private String content;
    //二维码名称
    private String name;
    //0 指定门店 其他 登录用户的门店
    @NotNull
    private Integer type;
    private Long storeId;
}
