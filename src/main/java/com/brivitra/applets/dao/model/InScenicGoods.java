/*
 * Lombok's @Data generates accessors, equals, hashCode and toString, making this a mutable bean
 * for one row whose fields may each be null.
 */
package com.brivitra.applets.dao.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 景区商品（表 in_scenic_goods）
 */
@Data
public class InScenicGoods {

    private Long id;

    private Long merchantId;

    private String goodsName;

    private String goodsDesc;

    /**
     * BigDecimal keeps exact decimal values here and in rentAmt, unlike the Float unit field.
     */
    private BigDecimal deposit;

    private Byte unitType;

    private Float unit;

    private Integer limitTime;

    private String goodsPic;

    private BigDecimal rentAmt;

    private Byte rounding;

    private Byte rentStatus;

    private String goodsCategory;

    private Byte deleteTag;

    private Date limitTimePoint;

    private Byte limitType;

    private Integer periodNum;

    private Date createTime;

    private Date updateTime;
}
