/*
 * MyBatis mapper with integer-valued checks on an openId and on a user name, and a lookup of the
 * merchant id behind a merchant user id.
 */
package com.brivinia.merchant.dao;

import org.apache.ibatis.annotations.Param;

public interface AgentMerchantUserCommonMapper {
    int checkOpenId(String openId);

    int checkUserName(@Param("userName") String userName, @Param("id") Long id);

    Long getMerchantId(Long merchantUserId);
}
