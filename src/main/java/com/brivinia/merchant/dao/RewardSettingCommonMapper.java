/*
 * Looks up a merchant's reward setting; callers must handle a null result.
 */
package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.Reward.RewardSettingCommon;

public interface RewardSettingCommonMapper {

    /**
     * 商户的打赏设置，没有时为null
     */
    RewardSettingCommon selectByMerchantId(Long merchantId);
}
