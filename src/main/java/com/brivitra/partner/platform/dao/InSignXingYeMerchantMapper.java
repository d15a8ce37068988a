/*
 * Data-access calls for InSignXingYeMerchant rows keyed by Long id: delete, example-filtered
 * query, lookup and update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignXingYeMerchant;
import com.brivitra.partner.platform.model.InSignXingYeMerchantExample;
import java.util.List;

public interface InSignXingYeMerchantMapper {
    int deleteByPrimaryKey(Long id);

    List<InSignXingYeMerchant> selectByExample(InSignXingYeMerchantExample example);

    InSignXingYeMerchant selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InSignXingYeMerchant record);
}
