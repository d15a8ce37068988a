/*
 * Store-manager form for adding a QR code: only the name is validated, and there is no store id
 * field.
 */
package com.brivinia.merchant.FORM;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * @desc 店长新增收款二维码
 */
@Data
public class AddQRCodeManagerForm {

    @NotBlank(message = "二维码名称不能为空")
    private String qrcodeName;

    private Long storeUserId;

    private BigDecimal amount;
}
