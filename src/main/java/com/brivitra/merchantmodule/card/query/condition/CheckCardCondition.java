/*
 * Pairs a merchant user with a product id, used to check that the product is enabled.
 */
package com.brivitra.merchantmodule.card.query.condition;

import lombok.Data;

/**
 * 产品开通校验条件
 */
@Data
public class CheckCardCondition {
    private Long merchantUserId;
    private Long productId;
}
