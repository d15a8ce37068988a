/*
 * Pairs an order id with the note text to store for it.
 */
package com.brivinia.merchant.VO;

import lombok.Data;

/**
 * @desc 流水备注
 */
@Data
public class MerchantPayOrderNoteVO {

    /** 订单id */
    private Long id;

    private String note;
}
