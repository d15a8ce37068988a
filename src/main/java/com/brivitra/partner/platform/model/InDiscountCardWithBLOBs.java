/*
 * Lombok data holder for one in_discount_card row: display text and URLs, Byte option flags such
 * as canShare and codeType, Integer amounts and counts, a beginTimestamp and endTimestamp pair, a
 * Byte status, and creation and update times.
 */
package com.brivitra.partner.platform.model;

import lombok.Data;

import java.util.Date;

/**
 * 表 in_discount_card
 */
@Data
public class InDiscountCardWithBLOBs {

    private Long id;

    private String baseCodeType;

    private String brandName;

    private String businessService;

    private Byte canGiveFriend;

    private Byte canShare;

    private Byte canUseWithOtherDiscount;

    private Byte codeType;

    private String color;

    private String customUrl;

    private String customUrlName;

    private String customUrlSubTitle;

    private String dateInfo;

    private String dealDetail;

    private String defaultDetail;

    private String description;

    private Integer discount;

    private Integer getLimit;

    private String gift;

    private Integer leastCost;

    private String logoUrl;

    private String notice;

    private Integer quantity;

    private Integer reduceCost;

    private String servicePhone;

    private String timeLimit;

    private String title;

    private Long merchantId;

    private Integer totalQuantity;

    private Integer verifyCnt;

    private Date beginTimestamp;

    private Date endTimestamp;

    /**
     * Byte here, while InDecryptDiscountCardWithBLOBs keeps its status as a String.
     */
    private Byte status;

    private Date createTime;

    private Date updateTime;

    private String discountNumber;

    private String qrcodeUrl;

    private String publicNameId;

    /**
     * A String, not a boolean, so Lombok names its accessors getIsDelete and setIsDelete.
     */
    private String isDelete;
}
