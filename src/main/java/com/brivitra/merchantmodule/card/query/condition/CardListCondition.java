/*
 * Paged card-list filter by merchant user, status and title. Its equality ignores the inherited
 * paging fields.
 */
package com.brivitra.merchantmodule.card.query.condition;

import com.brivitra.commons.QueryCondition;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 卡券列表条件
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CardListCondition extends QueryCondition {
    private Long merchantUserId;
    private Byte status;
    private String title;
}
