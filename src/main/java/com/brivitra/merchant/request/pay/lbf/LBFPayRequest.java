/*
 * Order placement request; totalAmount is a BigDecimal, so the amount keeps exact decimal places.
 */
package com.brivitra.merchant.request.pay.lbf;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 乐百分 下单
 */
@Data
public class LBFPayRequest {
    private Long userId;
    private Long qrcodeId;
    private BigDecimal totalAmount;
    private String note;
    private String webSocketId;
}
