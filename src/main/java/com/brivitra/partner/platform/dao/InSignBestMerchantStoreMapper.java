/*
 * Insert, update, lookup and delete by Long id for InSignBestMerchantStore rows; no list query is
 * declared.
 */
package com.brivitra.partner.platform.dao;

import com.brivitra.partner.platform.model.InSignBestMerchantStore;

public interface InSignBestMerchantStoreMapper {
    int insertSelective(InSignBestMerchantStore record);

    int updateByPrimaryKeySelective(InSignBestMerchantStore record);

    InSignBestMerchantStore selectByPrimaryKey(Long id);

    int deleteByPrimaryKey(Long id);
}
