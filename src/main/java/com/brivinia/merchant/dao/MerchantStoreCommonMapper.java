/*
 * Data-access interface for store search, with a count over the same MerchantStoreCommonVO, a
 * check query returning a list, and the detail of one store looked up from that VO.
 */
package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.MerchantStoreCommon;
import com.brivinia.merchant.VO.MerchantStoreCommonVO;

import java.util.List;

public interface MerchantStoreCommonMapper {
    List<MerchantStoreCommon> storeSearch(MerchantStoreCommonVO vo);

    /**
     * Pass the same vo as storeSearch so the count matches the listed stores.
     */
    int storeSearchCount(MerchantStoreCommonVO vo);

    List<MerchantStoreCommon> onlyCheck(MerchantStoreCommonVO vo);

    MerchantStoreCommon storeInfo(MerchantStoreCommonVO vo);
}
