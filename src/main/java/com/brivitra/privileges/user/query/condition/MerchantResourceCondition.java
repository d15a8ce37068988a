package com.brivitra.privileges.user.query.condition;

import com.brivitra.commons.QueryCondition;

/**
 *  商户组件查询条件
 */
public class MerchantResourceCondition extends QueryCondition {


}
