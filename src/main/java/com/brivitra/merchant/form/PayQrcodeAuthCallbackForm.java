/*
 * Binds the dynamic QR code authorization callback and converts it into the info object, parsing
 * the string user id and fee.
 */
package com.brivitra.merchant.form;

import com.brivinia.merchant.VO.pay.PayQrcodeAuthCallbackInfo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 动态收款码授权回调的参数
 */
@Data
public class PayQrcodeAuthCallbackForm {

    private String id;

    private String userId;

    private String totalFee;

    private String title;

    public PayQrcodeAuthCallbackInfo toPayQrcodeAuthCallbackInfo() {
        PayQrcodeAuthCallbackInfo info = new PayQrcodeAuthCallbackInfo();
        info.setId(id);
        // Null or empty gives null; any non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        info.setUserId(userId == null || userId.isEmpty() ? null : Long.valueOf(userId));
        // BigDecimal keeps the exact text, so "12.50" stays 12.50 with scale 2.
        info.setTotalFee(totalFee == null || totalFee.isEmpty() ? null : new BigDecimal(totalFee));
        info.setTitle(title);
        return info;
    }
}
