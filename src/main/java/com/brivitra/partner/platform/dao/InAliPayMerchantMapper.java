/*
 * Mapper for InAliPayMerchant rows: insert, example-based listing, fetch by Long id, selective
 * update and delete, with records matched by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InAliPayMerchant;
import com.brivitra.partner.platform.model.InAliPayMerchantExample;
import java.util.List;

public interface InAliPayMerchantMapper {
    int insertSelective(InAliPayMerchant record);

    List<InAliPayMerchant> selectByExample(InAliPayMerchantExample example);

    InAliPayMerchant selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InAliPayMerchant record);

    int deleteByPrimaryKey(Long id);
}
