package com.brivinia.merchant.service;

/**
 * Maps a user id to its merchant id and declares no checked exception.
 */
public interface MerchantUserCommonService {
    /**
     * 查询商户信息 ----得到ID
     *
     * @param userId 用户id
     * @return MerchantId
     */
    Long  getMerchantId(Long userId);
}
