package com.brivinia.merchant.VO.pay;

import java.math.BigDecimal;

import lombok.Data;

/**
 * @desc 动态收款码授权回调带回的收款信息
 */
@Data
public class PayQrcodeAuthCallbackInfo {

    /** 收款码标识（页面的 websocket id） */
    private String id;
    /** 发起收款的商户用户id */
    private Long userId;
    /** 收款金额 */
    private BigDecimal totalFee;
    /** 收款说明 */
    private String title;
}
