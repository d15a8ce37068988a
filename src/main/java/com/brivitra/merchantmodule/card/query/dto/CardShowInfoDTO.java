/*
 * Full card detail for display. It has the same fields as CreateCardCommand except the merchant
 * and merchant-user ids, and declares its own time-slot type.
 */
package com.brivitra.merchantmodule.card.query.dto;

import java.util.List;

import lombok.Data;

/**
 * 卡券详情
 */
@Data
public class CardShowInfoDTO {
    private Byte codeType;
    private String defaultDetail;
    private String gift;
    private Integer discount;
    private Integer leastCost;
    private Integer reduceCost;
    private String dealDetail;
    private Integer quantity;
    private Integer getLimit;
    private String logoUrl;
    private String baseCodeType;
    private String brandName;
    private String title;
    private String color;
    private String notice;
    private String description;
    private String dateType;
    private Integer beginTimestamp;
    private Integer endTimestamp;
    private Integer fixedTerm;
    private Integer fixedBeginTerm;
    /**
     * This TimeInfoList is a separate nested type from the one in CreateCardCommand, so values
     * must be copied field by field between the two.
     */
    private List<TimeInfoList> timeInfoLists;
    private String businessService;
    private Byte canUseWithOtherDiscount;
    private Byte canShare;
    private Byte canGiveFriend;
    private String servicePhone;
    private String customUrl;
    private String customUrlSubTitle;
    private String customUrlName;

    /**
     * 可用时段
     */
    @Data
    public static class TimeInfoList {
        /**
         * The same three string fields as the other TimeInfoList types, with start and end kept as
         * text.
         */
        private String timeType;
        private String startTime;
        private String endTime;
    }
}
