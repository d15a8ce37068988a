/*
 * Data-access calls for InSignAliAuthMerchant rows keyed by Long id: insert, query by an
 * InSignAliAuthMerchantExample filter, lookup and update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignAliAuthMerchant;
import com.brivitra.partner.platform.model.InSignAliAuthMerchantExample;
import java.util.List;

public interface InSignAliAuthMerchantMapper {
    int insertSelective(InSignAliAuthMerchant record);

    List<InSignAliAuthMerchant> selectByExample(InSignAliAuthMerchantExample example);

    InSignAliAuthMerchant selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InSignAliAuthMerchant record);
}
