/*
 * Paged cash-box config filter by name. Unlike the card conditions, its equality includes the
 * inherited paging fields.
 */
package com.brivitra.merchantmodule.config.query.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 收银台配置列表条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BoxConfigCondition extends QueryCondition {
    private String name;
}
