/*
 * Data access for InMerchantUseProduct records: two insert forms, a lookup by key, a list query by
 * example and a selective update by key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InMerchantUseProduct;
import com.brivitra.partner.platform.model.InMerchantUseProductExample;
import java.util.List;

public interface InMerchantUseProductMapper {
    int insert(InMerchantUseProduct record);

    int insertSelective(InMerchantUseProduct record);

    /**
     * Returns every row matching the criteria held in the example.
     */
    List<InMerchantUseProduct> selectByExample(InMerchantUseProductExample example);

    InMerchantUseProduct selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InMerchantUseProduct record);
}
