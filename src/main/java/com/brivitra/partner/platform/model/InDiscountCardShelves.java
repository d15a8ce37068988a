/*
 * Lombok data holder for one in_discount_card_shelves row: announcement, background image, ids and
 * timestamps.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_discount_card_shelves
 */
@Data
public class InDiscountCardShelves {

    private Long id;

    private String announcement;

    private String backgroundImg;

    private Date createTime;

    /**
     * Held as a String, unlike the Long discountCardId in InDecryptDiscountCardWithBLOBs.
     */
    private String discountCardId;

    private Long merchantId;

    private Long publicUserId;

    private Date updateTime;
}
