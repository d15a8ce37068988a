/*
 * Data-access calls for InSignLklPolyMerchant rows keyed by Long id; both updateByPrimaryKey and
 * updateByPrimaryKeySelective sit beside insert, example query and lookup.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignLklPolyMerchant;
import com.brivitra.partner.platform.model.InSignLklPolyMerchantExample;
import java.util.List;

public interface InSignLklPolyMerchantMapper {
    int insertSelective(InSignLklPolyMerchant record);

    List<InSignLklPolyMerchant> selectByExample(InSignLklPolyMerchantExample example);

    InSignLklPolyMerchant selectByPrimaryKey(Long id);

    int updateByPrimaryKey(InSignLklPolyMerchant record);

    int updateByPrimaryKeySelective(InSignLklPolyMerchant record);
}
