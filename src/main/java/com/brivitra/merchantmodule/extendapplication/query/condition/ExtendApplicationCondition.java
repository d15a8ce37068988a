/*
 * Open-application query condition that adds a merchant user id to what QueryCondition carries.
 * Its equals and hashCode include the superclass fields.
 */
package com.brivitra.merchantmodule.extendapplication.query.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 开放应用查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ExtendApplicationCondition extends QueryCondition {
    private Long merchantUserId;
}
