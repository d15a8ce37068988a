/*
 * Filters a sub-agent search by status, owning manager and company name, on top of the inherited
 * query settings.
 */
package com.brivitra.promote.query.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

/**
 * 渠道商查询条件
 */
@Data
public class SubAgentCondition extends QueryCondition {

    private Integer status;

    /**
     * 所属业务员(客服)
     */
    private Long managerId;

    private String companyName;
}
