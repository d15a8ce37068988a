/*
 * Shelf settings; discountCardId is a String here, unlike the Long ids used elsewhere.
 */
package com.brivitra.merchant.request.market.card;

import lombok.Data;

/**
 * 保存货架
 */
@Data
public class SaveCodeShelcesRequest {
    private String discountCardId;
    private String announcement;
    private String backgroundImg;
}
