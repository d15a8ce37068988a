/*
 * Data-access calls for InWXPayMerchant rows keyed by Long id; each record crosses as
 * InWXPayMerchantWithBLOBs, and list queries go through selectByExampleWithBLOBs with an
 * InWXPayMerchantExample filter.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InWXPayMerchantExample;
import com.brivitra.partner.platform.model.InWXPayMerchantWithBLOBs;
import java.util.List;

public interface InWXPayMerchantMapper {
    int insertSelective(InWXPayMerchantWithBLOBs record);

    List<InWXPayMerchantWithBLOBs> selectByExampleWithBLOBs(InWXPayMerchantExample example);

    int updateByPrimaryKeySelective(InWXPayMerchantWithBLOBs record);

    InWXPayMerchantWithBLOBs selectByPrimaryKey(Long id);

    int deleteByPrimaryKey(Long id);
}
