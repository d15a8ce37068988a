/*
 * MyBatis mapper for AgentAliRefreshToken records: one lookup by merchant id, and an update that
 * writes a new refresh token and expiry time.
 */
package com.brivinia.merchant.dao;

import com.brivinia.partner.platform.model.AgentAliRefreshToken;

import java.util.Date;

import org.apache.ibatis.annotations.Param;

public interface AgentAliRefreshTokenCommonMapper {

	/**
	 * Takes a primitive long, so a caller cannot pass a null merchant id.
	 */
	AgentAliRefreshToken selectByMerchantId(long merchantId);

	/**
	 * Returns the number of rows changed.
	 */
	int updateRefreshTokenByAliUserId(@Param("expiresTime") Date expiresTime, @Param("refreshToken") String refreshToken, @Param("aliUserId") String aliUserId,@Param("merchantId") Long merchantId);

}
