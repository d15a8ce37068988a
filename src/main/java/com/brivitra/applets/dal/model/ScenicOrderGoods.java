/*
 * Holds one order goods row with the fields ScenicOrderDetail reads to price it: rentStatus picks
 * the method, computeRule the rounding and periodList the stages.
 */
package com.brivitra.applets.dal.model;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * 订单商品查询记录
 */
@Data
public class ScenicOrderGoods {

    /**
     * 订单商品id
     */
    private String id;

    /**
     * 景区商品id
     */
    private Long goodsId;

    private String goodsName;

    private String goodsDesc;

    private String goodsPic;

    /**
     * Multiplies the per-unit rent in computeTotalRentAmount.
     */
    private Integer goodsNum;

    private BigDecimal guaranteeAmount;

    private BigDecimal rentAmount;

    private Float rentUnit;

    private Byte rentStatus;

    private Byte computeRule;

    /**
     * 多阶/分段计费时段
     */
    private List<ScenicOrderGoodsPeriod> periodList;
}
