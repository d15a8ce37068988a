/*
 * Data-access calls for InSignChinaumsMerchant rows: plain insert, example-filtered query, update
 * by primary key and lookup by Long id.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignChinaumsMerchant;
import com.brivitra.partner.platform.model.InSignChinaumsMerchantExample;
import java.util.List;

public interface InSignChinaumsMerchantMapper {
    int insert(InSignChinaumsMerchant record);

    List<InSignChinaumsMerchant> selectByExample(InSignChinaumsMerchantExample example);

    int updateByPrimaryKeySelective(InSignChinaumsMerchant record);

    InSignChinaumsMerchant selectByPrimaryKey(Long id);
}
