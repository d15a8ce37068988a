/*
 * Lombok's @Data generates getters, setters, equals, hashCode and toString for these private
 * fields. An instance is a mutable bean that holds one row's values, and each field may be null
 * because all use wrapper or reference types.
 */
package com.brivitra.applets.dao.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 景区小程序订单商品（表 in_scenic_applets_order_goods）
 */
@Data
public class InScenicAppletsOrderGoods {

    private Long id;

    private Long scenicAppletsOrderId;

    private Long scenicGoodsId;

    private String goodsName;

    private String goodsDesc;

    private String goodsPic;

    private BigDecimal guaranteeAmount;

    private Integer goodsNum;

    private BigDecimal rentAmount;

    private Float rentUnit;

    private Byte rentStatus;

    private Byte computeRule;

    private Byte limitType;

    private Date limitTimePoint;

    private Integer limitTime;
}
