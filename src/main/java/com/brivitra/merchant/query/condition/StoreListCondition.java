/*
 * Filter bean bound as parameter c to both storeListCount and storeList in StoreDalMapper.
 */
package com.brivitra.merchant.query.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

/**
 * 门店列表查询条件
 */
@Data
public class StoreListCondition extends QueryCondition {

    private Long merchantUserId;

    private String storeName;

    private Byte enable;
}
