/*
 * Card update body: id selects the card, and the other seventeen fields repeat the opening fields
 * of CardCreateRequest. Stock, amounts, brand, fixed terms and time windows are not carried here.
 */
package com.brivitra.merchant.request.market.card;

import lombok.Data;

/**
 * 修改卡券
 */
@Data
public class UpdateCardRequest {
    private Long id;
    private Byte codeType;
    private String baseCodeType;
    private String logoUrl;
    private String color;
    private String title;
    private String notice;
    private String description;
    private String servicePhone;
    private String customUrl;
    private String customUrlName;
    private String customUrlSubTitle;
    private String dateType;
    private Integer beginTimestamp;
    private Integer endTimestamp;
    private Integer getLimit;
    private Byte canShare;
    private Byte canGiveFriend;
}
