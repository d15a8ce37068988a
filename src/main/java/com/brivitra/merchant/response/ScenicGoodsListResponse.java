package com.brivitra.merchant.response;

import lombok.Data;

import java.math.BigDecimal;

/**
 * A single goods row. Money fields use BigDecimal to keep exact amounts.
 */
@Data
public class ScenicGoodsListResponse {
    // 商品物品id
    private Long id;
    // 商品名称
    private String goodsName;
    //商品图片
    private String goodsPic;
    // 押金金额
    private BigDecimal deposit;
    // 租金状态
    private Byte rentStatus;
    // 租金金额
    private BigDecimal rentAmt;
    // 时间单位
    private String unit;
    // 限制时间
    private Integer limitTime;
    // 限制类型
    private Byte limitType;
    //到点时间段
    private String limitTimePoint;
}
