/*
 * Write-only mapper for InMerchantComponent: selective insert and selective update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InMerchantComponent;

public interface InMerchantComponentMapper {
    int insertSelective(InMerchantComponent record);

    int updateByPrimaryKeySelective(InMerchantComponent record);
}
