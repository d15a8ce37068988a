/*
 * Card summary for shelf display: kind, amount or detail fields, and validity. Validity is given
 * either by begin and end timestamps or by fixed terms, depending on dateType.
 */
package com.brivitra.merchantmodule.card.query.dto;

import lombok.Data;

/**
 * 货架上的卡券
 */
@Data
public class CardShelvesListDTO {
    private Long id;
    private String title;
    private Byte codeType;
    private String defaultDetail;
    private String gift;
    private Integer discount;
    private Integer leastCost;
    private Integer reduceCost;
    private String dealDetail;
    private String dateType;
    private Integer beginTimestamp;
    private Integer endTimestamp;
    private Integer fixedTerm;
    private Integer fixedBeginTerm;
}
