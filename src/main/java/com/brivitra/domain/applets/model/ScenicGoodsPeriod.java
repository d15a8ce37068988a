/*
 * Describes one time period attached to a goods item: its start and end times, a duration, a rent
 * unit and an amount, plus two enum types. The field comments say the last three can be read
 * either as rental values or as fixed-interval values. Lombok's @Getter generates the read
 * accessors, and every field is set only by the constructor.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.Entity;
import lombok.Getter;

import java.beans.ConstructorProperties;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 景区商品时间段
 */

@Getter
public class ScenicGoodsPeriod extends Entity<ScenicGoodsPeriodId> {

    /**
     * 时间段绑定商品
     */
    private ScenicGoodsId goodsId;

    /**
     * 时间段开始时间
     */
    private Date startTime;

    /**
     * 时间段结束时间
     */
    private Date endTime;

    /**
     * 租赁时长 或 间隔时长
     */
    private Integer periodTime;

    /**
     * 租赁单位 或 恒定时间间隔
     */
    private Integer periodRentUnit;

    /**
     * 租赁金额 或 恒定金额
     */
    private BigDecimal rentAmount;

    /**
     * 时间段租金计算单位
     */
    private PeriodType periodType;

    /**
     * 时间段时间间隔类型
     */
    private GoodsPeriodType goodsPeriodType;

    /**
     * The annotation records the parameter names in order. Bean tools and deserializers that
     * honour java.beans.ConstructorProperties can then build the object by property name, so the
     * list must stay aligned with the parameter order.
     */
    @ConstructorProperties({"goodsId", "startTime", "endTime", "periodTime", "periodRentUnit", "rentAmount","periodType","goodsPeriodType"})
    public ScenicGoodsPeriod(ScenicGoodsId goodsId, Date startTime, Date endTime, Integer periodTime, Integer periodRentUnit, BigDecimal rentAmount, PeriodType periodType, GoodsPeriodType goodsPeriodType) {
        this.goodsId = goodsId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.periodTime = periodTime;
        this.periodRentUnit = periodRentUnit;
        this.rentAmount = rentAmount;
        this.periodType = periodType;
        this.goodsPeriodType = goodsPeriodType;
    }
}
