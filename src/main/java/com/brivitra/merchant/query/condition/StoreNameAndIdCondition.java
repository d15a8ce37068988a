/*
 * Filter for StoreDalMapper.searchStoreNameAndId; unlike the other conditions, it extends no base
 * class.
 */
package com.brivitra.merchant.query.condition;

import lombok.Data;

/**
 * 门店名称和id查询条件，enable为-1时不按状态过滤
 */
@Data
public class StoreNameAndIdCondition {

    private Long merchantUserId;

    private Byte enable;
}
