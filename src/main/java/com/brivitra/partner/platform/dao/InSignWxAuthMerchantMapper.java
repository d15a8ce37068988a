/*
 * Insert, query by an InSignWxAuthMerchantExample filter and update by primary key for
 * InSignWxAuthMerchant rows.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignWxAuthMerchant;
import com.brivitra.partner.platform.model.InSignWxAuthMerchantExample;
import java.util.List;

public interface InSignWxAuthMerchantMapper {
    int insertSelective(InSignWxAuthMerchant record);

    List<InSignWxAuthMerchant> selectByExample(InSignWxAuthMerchantExample example);

    int updateByPrimaryKeySelective(InSignWxAuthMerchant record);
}
