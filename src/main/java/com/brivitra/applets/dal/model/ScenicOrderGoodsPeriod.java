/*
 * Describes one billing period of an order goods. Start and end times serve the sectioned kind,
 * and periodTime minutes with periodRentUnit serve the stage-by-time kind.
 */
package com.brivitra.applets.dal.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 订单商品的计费时段（表 in_scenic_order_goods_period，下单时从商品时段复制）
 */
@Data
public class ScenicOrderGoodsPeriod {

    private Long scenicOrderGoodsId;

    private Date startTime;

    private Date endTime;

    private Integer periodTime;

    private Integer periodRentUnit;

    private BigDecimal rentAmount;

    private Byte periodType;

    private Byte goodsPeriodType;
}
