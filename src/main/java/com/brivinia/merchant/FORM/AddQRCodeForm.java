/*
 * Request body for a merchant adding a payment QR code; validation rejects a blank name or a
 * missing store.
 */
package com.brivinia.merchant.FORM;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * @desc 商户新增收款二维码
 */
@Data
public class AddQRCodeForm {

    @NotBlank(message = "二维码名称不能为空")
    private String qrcodeName;

    @NotNull(message = "门店不能为空")
    private Long storeId;

    private Long storeUserId;

    private BigDecimal amount;
}
