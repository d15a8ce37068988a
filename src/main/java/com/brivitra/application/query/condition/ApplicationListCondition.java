/*
 * Extends the shared query condition with the id of the merchant user whose applications are
 * listed.
 */
package com.brivitra.application.query.condition;

import com.brivitra.commons.QueryCondition;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 应用列表查询条件（当前登录商户用户的商户）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ApplicationListCondition extends QueryCondition {

    private Long merchantUserId;
}
