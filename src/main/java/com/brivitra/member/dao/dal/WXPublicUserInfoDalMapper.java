/*
 * Fetches the Wx public account info authorized for a merchant.
 */
package com.brivitra.member.dao.dal;

import com.brivitra.member.dao.dal.model.AgentWXPublicUserInfo;

public interface WXPublicUserInfoDalMapper {

    AgentWXPublicUserInfo selectByMerchantId(Long merchantId);
}
