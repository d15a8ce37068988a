/*
 * Data-access interface for store users: a check using an example object, the detail of one user,
 * a listing of store users with its count, and the merchant or store ids of a merchant user.
 */
package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.MerchantStoreUserCommon;
import com.brivinia.merchant.VO.MerchantStoreUserCommonVO;

import java.util.List;

public interface MerchantUserCommonMaper {

    List<MerchantStoreUserCommon> check(MerchantStoreUserCommon storeUser);

    MerchantStoreUserCommon userInfo(MerchantStoreUserCommonVO vo);

    List<MerchantStoreUserCommon> storeUserInfo(MerchantStoreUserCommonVO vo);

    /**
     * Count for storeUserInfo over the same vo.
     */
    int storeUserInfoCount(MerchantStoreUserCommonVO vo);

    /**
     * Returns one object from which the caller reads the merchant id or store id; it is null when
     * no row matches.
     */
    MerchantStoreUserCommon getMerchantIdOrStoreIdByMerchantUserId(Long id);
}
