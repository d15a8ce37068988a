/*
 * Stock change request; nothing here checks that type is 0 or 1 or that number is positive.
 */
package com.brivitra.merchant.request.market.card;

import lombok.Data;

/**
 * 修改库存(type 0 增加 1 减少)
 */
@Data
public class EditQuantityRequest {
    private Long codeId;
    private Integer type;
    private Integer number;
}
