package com.brivitra.product.query.condition;

import com.brivitra.commons.QueryCondition;

/**
 * 产品审核列表查询条件
 */
public class ProductCondition extends QueryCondition {
}
