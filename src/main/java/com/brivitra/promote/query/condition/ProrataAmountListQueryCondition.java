package com.brivitra.promote.query.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

/**
 * 返佣列表查询条件
 */
@Data
public class ProrataAmountListQueryCondition extends QueryCondition {

    /**
     * 返佣渠道
     */
    private Integer type;

    /**
     * 年月，如 201801
     */
    private Integer yearMonth;

    /**
     * 上级运营商
     */
    private Long agentId;
}
