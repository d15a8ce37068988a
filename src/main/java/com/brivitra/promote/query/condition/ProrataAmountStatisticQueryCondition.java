/*
 * Holds the type, month and parent-agent filters for a commission statistic query.
 */
package com.brivitra.promote.query.condition;

import lombok.Data;

/**
 * 运营商返佣统计查询条件
 */
@Data
public class ProrataAmountStatisticQueryCondition {

    private Integer type;

    private Integer yearMonth;

    private Long agentId;
}
