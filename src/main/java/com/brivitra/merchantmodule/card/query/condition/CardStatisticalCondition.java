/*
 * Merchant user and day string for a daily verification statistics query.
 */
package com.brivitra.merchantmodule.card.query.condition;

import lombok.Data;

/**
 * 卡券统计条件(日期 yyyy-MM-dd)
 */
@Data
public class CardStatisticalCondition {
    private Long merchantUserId;
    private String time;
}
