/*
 * Data-access calls for InSignMyBankMerchant rows: insert, example-filtered query, lookup by Long
 * id and update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignMyBankMerchant;
import com.brivitra.partner.platform.model.InSignMyBankMerchantExample;
import java.util.List;

public interface InSignMyBankMerchantMapper {
    int insertSelective(InSignMyBankMerchant record);

    List<InSignMyBankMerchant> selectByExample(InSignMyBankMerchantExample example);

    InSignMyBankMerchant selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InSignMyBankMerchant record);
}
