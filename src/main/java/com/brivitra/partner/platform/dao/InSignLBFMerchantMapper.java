/*
 * Data-access calls for InSignLBFMerchant rows keyed by Long id: insert, example-filtered query,
 * update, lookup and delete by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignLBFMerchant;
import com.brivitra.partner.platform.model.InSignLBFMerchantExample;
import java.util.List;

public interface InSignLBFMerchantMapper {
    int insertSelective(InSignLBFMerchant record);

    List<InSignLBFMerchant> selectByExample(InSignLBFMerchantExample example);

    int updateByPrimaryKeySelective(InSignLBFMerchant record);

    InSignLBFMerchant selectByPrimaryKey(Long id);

    int deleteByPrimaryKey(Long id);
}
