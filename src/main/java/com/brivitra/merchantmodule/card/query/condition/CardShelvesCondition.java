/*
 * Either id can locate a shelf: the acting merchant user, or the merchant directly.
 */
package com.brivitra.merchantmodule.card.query.condition;

import lombok.Data;

/**
 * 卡券货架条件:商户用户或商户
 */
@Data
public class CardShelvesCondition {
    private Long merchantUserId;
    private Long merchantId;
}
