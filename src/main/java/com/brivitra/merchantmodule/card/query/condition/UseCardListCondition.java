/*
 * Paged filter for verification records by merchant user and code, within a start-to-end time
 * window given as strings. Its equality ignores the inherited paging fields.
 */
package com.brivitra.merchantmodule.card.query.condition;

import com.brivitra.commons.QueryCondition;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 核销记录列表条件(时间为 yyyy-MM-dd HH:mm:ss)
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class UseCardListCondition extends QueryCondition {
    private Long merchantUserId;
    private String code;
    private String startTime;
    private String endTime;
}
