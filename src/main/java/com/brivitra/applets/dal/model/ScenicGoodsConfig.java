/*
 * Carries one store goods row joined with its merchant's settings, as returned by
 * getStoreGoodsConfigByStoreGoodsId for building an order.
 */
package com.brivitra.applets.dal.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 门店商品下单配置（商品信息 + 商户配置）
 */
@Data
public class ScenicGoodsConfig {

    private Long scenicGoodsId;

    private String goodsName;

    private String goodsDesc;

    private String goodsPic;

    /**
     * 押金
     */
    private BigDecimal depositAmount;

    private BigDecimal rentAmount;

    /**
     * A Float. ScenicOrderDetail turns the matching order goods field into a BigDecimal through
     * toString, which keeps 0.1 as 0.1.
     */
    private Float rentUnit;

    private Byte rentStatus;

    private Byte computeRule;

    private Byte limitType;

    private Date limitTimePoint;

    private Integer limitTime;

    private Byte unitType;

    private Integer periodNum;

    /**
     * 商户自动关单时间（小时）
     */
    private Float autoCloseTime;

    /**
     * 商户允许归还天数
     */
    private Integer allowDays;
}
