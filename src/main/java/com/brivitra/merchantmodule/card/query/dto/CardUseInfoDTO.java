/*
 * Card usage looked up by code. It holds the card kind and amounts, WeChat's consumability and
 * user card status, the validity window as begin and end strings, the verification note and cancel
 * time, and the usable time slots.
 */
package com.brivitra.merchantmodule.card.query.dto;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 按券码查询的卡券使用信息
 */
@Data
public class CardUseInfoDTO {
    private String discountNumber;
    private String title;
    private String logoUrl;
    private Byte codeType;
    private Byte canUseWithOtherDiscount;
    /**
     * Held as a Byte here, while the WeChat query reply's can_consume is tested as a boolean, so
     * the value must be converted when copied.
     */
    private Byte canConsume;
    private String userCardStatus;
    private String defaultDetail;
    private String gift;
    private Integer discount;
    private Integer leastCost;
    private Integer reduceCost;
    private String dealDetail;
    private String description;
    private String beginTime;
    private String endTime;
    private String note;
    private Date cancelTime;
    private List<TimeInfoList> timeInfoLists;

    /**
     * 可用时段
     */
    @Data
    public static class TimeInfoList {
        /**
         * Slot start and end stay strings, as in the other TimeInfoList types.
         */
        private String timeType;
        private String startTime;
        private String endTime;
    }
}
