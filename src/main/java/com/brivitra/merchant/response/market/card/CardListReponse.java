/*
 * Card list row returned to clients. beginTimestamp and endTimestamp are strings here but Integers
 * in CardCreateRequest, so filling this row from create data needs a conversion.
 */
package com.brivitra.merchant.response.market.card;

import lombok.Data;

/**
 * 卡券列表
 */
@Data
public class CardListReponse {
    private Long discountCardId;
    private String title;
    private String cardLogo;
    private String description;
    private Byte codeType;
    private Byte status;
    private Integer totalQuantity;
    private Integer quantity;
    private Integer verifyCnt;
    private String qrcodeUrl;
    private String dateInfoType;
    private Integer fixedTerm;
    private Integer fixedBeginTerm;
    private String beginTimestamp;
    private String endTimestamp;
}
