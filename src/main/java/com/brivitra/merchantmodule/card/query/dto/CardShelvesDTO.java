/*
 * A merchant's shelf settings and preview URL, with the cards on that shelf listed as
 * CardShelvesListDTO items.
 */
package com.brivitra.merchantmodule.card.query.dto;

import java.util.List;

import lombok.Data;

/**
 * 卡券货架
 */
@Data
public class CardShelvesDTO {
    private String discountCardId;
    private String announcement;
    private String backgroundImg;
    private String previewUrl;
    private List<CardShelvesListDTO> cardShelvesList;
}
