package com.brivitra.partner.platform.model;

import lombok.Data;

/**
 * 表 in_discount_card
 */
@Data
public class InDiscountCardWithBLOBs {

    private Long id;

    private String baseCodeType;

    private String brandName;

    private String businessService;

    private String canGiveFriend;

    private String canShare;

    private String canUseWithOtherDiscount;

    private String codeType;

    private String color;

    private String customUrl;

    private String customUrlName;

    private String customUrlSubTitle;

    private String dateInfo;

    private String dealDetail;

    private String defaultDetail;

    private String description;

    private String discount;

    private String getLimit;

    private String gift;

    private String leastCost;

    private String logoUrl;

    private String notice;

    private String quantity;

    private String reduceCost;

    private String servicePhone;

    private String timeLimit;

    private String title;
}
