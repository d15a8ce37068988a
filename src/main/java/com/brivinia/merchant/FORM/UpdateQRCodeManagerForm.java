/*
 * Store-manager form for editing a QR code: id and a non-blank name are required, and there is no
 * store id field.
 */
package com.brivinia.merchant.FORM;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * @desc 店长修改收款二维码
 */
@Data
public class UpdateQRCodeManagerForm {

    @NotNull(message = "二维码id不能为空")
    private Long id;

    @NotBlank(message = "二维码名称不能为空")
    private String qrcodeName;

    private Long storeUserId;

    private BigDecimal amount;
}
