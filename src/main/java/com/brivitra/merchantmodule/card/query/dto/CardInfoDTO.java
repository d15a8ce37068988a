/*
 * Card details combined with one code's verification record. Kind, amounts and texts come from the
 * card; note, user card status and cancel time come from the record.
 */
package com.brivitra.merchantmodule.card.query.dto;

import java.util.Date;

import lombok.Data;

/**
 * 卡券及核销记录信息
 */
@Data
public class CardInfoDTO {
    private String discountNumber;
    private String title;
    private String logoUrl;
    private Byte codeType;
    private Byte canUseWithOtherDiscount;
    private String defaultDetail;
    private String gift;
    private Integer discount;
    private Integer leastCost;
    private Integer reduceCost;
    private String dealDetail;
    private String description;
    private String timeLimit;
    private String note;
    private String userCardStatus;
    private Date cancelTime;
}
