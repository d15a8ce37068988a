/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString, so an instance is a
 * mutable bean carrying one row's values, each possibly null.
 */
package com.brivitra.applets.dao.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 景区商品时段（表 in_scenic_goods_period）
 */
@Data
public class InScenicGoodsPeriod {

    private Long id;

    private Long scenicGoodsId;

    private Date startTime;

    private Date endTime;

    private Integer periodTime;

    private Integer periodRentUnit;

    private BigDecimal rentAmount;

    private Byte periodType;

    private Byte goodsPeriodType;

    private Date createTime;

    private Date updateTime;
}
