/*
 * Insert, lookup by Long id and update by primary key for InXingyeMerchantPayType rows.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InXingyeMerchantPayType;

public interface InXingyeMerchantPayTypeMapper {
    int insertSelective(InXingyeMerchantPayType record);

    InXingyeMerchantPayType selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InXingyeMerchantPayType record);
}
