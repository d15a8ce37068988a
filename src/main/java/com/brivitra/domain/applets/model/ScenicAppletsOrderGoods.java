/*
 * Holds one rented item line of an order as a domain entity: a snapshot of the goods (name,
 * description, picture), deposit and rent amounts, quantity, rent status, rounding rule and
 * time-limit settings. There are two ways to build one. The identity constructor rebuilds a stored
 * line with its own id and order id. The id-less constructor builds a new line, and its order id
 * is attached afterwards through setAppletsOrderId. Lombok generates a getter for every field, and
 * the repository's property copy reads those getters when it turns the entity into a persistence
 * row.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.Entity;
import lombok.Getter;

import java.math.BigDecimal;
import java.util.Date;

@Getter
public class ScenicAppletsOrderGoods extends Entity<ScenicAppletsOrderGoodsId> {

    /**
     * Link to the owning order and the only field with a setter, so a line built without it can be
     * attached once the order's id is known; the repository's save rejects a line where this is
     * still null.
     */
    private ScenicAppletsOrderId appletsOrderId;

    private Long scenicGoodsId;

    private String goodsName;

    private String goodsDesc;

    private String goodsPic;

    private BigDecimal guaranteeAmount;

    private Integer goodsNum;

    private BigDecimal rentAmount;

    private Float rentUnit;

    private GoodsRentStatus goodsRentStatus;

    private GoodsRounding computeRule;

    private ScenicGoodsLimitType limitType;

    private Date limitTimePoint;

    private Integer limitTime;

    /**
     * Only the second constructor sets this and periodNum, so lines rebuilt from storage by the
     * repository's convertToEntity carry null for both.
     */
    private Byte unitType;

    private Integer periodNum;



    /**
     * Rebuilds an existing line, assigning the entity id through the base class's setId.
     */
    public ScenicAppletsOrderGoods(ScenicAppletsOrderGoodsId goodsId,
                                   ScenicAppletsOrderId appletsOrderId,
                                   Long scenicGoodsId,
                                   String goodsName,
                                   String goodsDesc,
                                   String goodsPic,
                                   BigDecimal guaranteeAmount,
                                   Integer goodsNum,
                                   BigDecimal rentAmount,
                                   Float rentUnit,
                                   GoodsRentStatus goodsRentStatus,
                                   GoodsRounding computeRule,
                                   ScenicGoodsLimitType limitType,
                                   Date limitTimePoint,
                                   Integer limitTime) {
        setId(goodsId);
        this.appletsOrderId = appletsOrderId;
        this.scenicGoodsId = scenicGoodsId;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.goodsPic = goodsPic;
        this.guaranteeAmount = guaranteeAmount;
        this.goodsNum = goodsNum;
        this.rentAmount = rentAmount;
        this.rentUnit = rentUnit;
        this.goodsRentStatus = goodsRentStatus;
        this.computeRule = computeRule;
        this.limitType = limitType;
        this.limitTimePoint = limitTimePoint;
        this.limitTime = limitTime;
    }

    /**
     * Builds a line that is not yet stored: it has no entity id and no order id, so
     * setAppletsOrderId must be called before the repository will save it.
     */
    public ScenicAppletsOrderGoods(Long scenicGoodsId,
                                   String goodsName,
                                   String goodsDesc,
                                   String goodsPic,
                                   BigDecimal guaranteeAmount,
                                   Integer goodsNum,
                                   BigDecimal rentAmount,
                                   Float rentUnit,
                                   GoodsRentStatus goodsRentStatus,
                                   GoodsRounding computeRule,
                                   ScenicGoodsLimitType limitType,
                                   Date limitTimePoint,
                                   Integer limitTime,
                                   Byte unitType,
                                   Integer periodNum) {
        this.scenicGoodsId = scenicGoodsId;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.goodsPic = goodsPic;
        this.guaranteeAmount = guaranteeAmount;
        this.goodsNum = goodsNum;
        this.rentAmount = rentAmount;
        this.rentUnit = rentUnit;
        this.goodsRentStatus = goodsRentStatus;
        this.computeRule = computeRule;
        this.limitType = limitType;
        this.limitTimePoint = limitTimePoint;
        this.limitTime = limitTime;
        this.unitType = unitType;
        this.periodNum = periodNum;
    }

    public void setAppletsOrderId(ScenicAppletsOrderId appletsOrderId) {
        this.appletsOrderId = appletsOrderId;
    }
}
