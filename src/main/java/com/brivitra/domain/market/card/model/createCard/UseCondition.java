/*
 * Card use condition holding only whether other discounts may combine.
 */
package com.brivitra.domain.market.card.model.createCard;

import lombok.Data;

/**
 * 使用条件
 */
@Data
public class UseCondition {
    private Boolean can_use_with_other_discount;
}
