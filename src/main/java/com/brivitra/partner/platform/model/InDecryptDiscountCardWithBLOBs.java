/*
 * Lombok data holder for one in_decrypt_discount_card row, carrying order and discount numbers,
 * store, merchant and store-user ids, a String status, notes and timestamps.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_decrypt_discount_card
 */
@Data
public class InDecryptDiscountCardWithBLOBs {

    private Long id;

    private Date createTime;

    private String description;

    private Long discountCardId;

    private String discountNumber;

    private Long merchantId;

    private String note;

    private String orderNumber;

    private String status;

    private Long storeId;

    private Long storeUserId;

    private Date updateTime;
}
