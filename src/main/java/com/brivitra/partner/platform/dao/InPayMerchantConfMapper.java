/*
 * Data-access calls for InPayMerchantConf rows: insert, query by an InPayMerchantConfExample
 * filter, and update by primary key.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InPayMerchantConf;
import com.brivitra.partner.platform.model.InPayMerchantConfExample;
import java.util.List;

public interface InPayMerchantConfMapper {
    int insertSelective(InPayMerchantConf record);

    List<InPayMerchantConf> selectByExample(InPayMerchantConfExample example);

    int updateByPrimaryKeySelective(InPayMerchantConf record);
}
