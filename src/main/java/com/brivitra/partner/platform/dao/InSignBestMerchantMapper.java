/*
 * Data-access calls for InSignBestMerchant rows keyed by Long id; both updateByPrimaryKey and
 * updateByPrimaryKeySelective are declared, next to insert, example query and lookup.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignBestMerchant;
import com.brivitra.partner.platform.model.InSignBestMerchantExample;
import java.util.List;

public interface InSignBestMerchantMapper {
    int insertSelective(InSignBestMerchant record);

    List<InSignBestMerchant> selectByExample(InSignBestMerchantExample example);

    InSignBestMerchant selectByPrimaryKey(Long id);

    int updateByPrimaryKey(InSignBestMerchant record);

    int updateByPrimaryKeySelective(InSignBestMerchant record);
}
