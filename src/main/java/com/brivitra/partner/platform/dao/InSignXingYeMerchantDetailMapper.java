/*
 * Lookup, update and delete by Long id for InSignXingYeMerchantDetail rows; nothing here inserts
 * them.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignXingYeMerchantDetail;

public interface InSignXingYeMerchantDetailMapper {
    int deleteByPrimaryKey(Long id);

    InSignXingYeMerchantDetail selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(InSignXingYeMerchantDetail record);
}
