package com.brivinia.merchant.service;

import com.brivinia.merchant.VO.Oauth2Common;
import com.brivinia.merchant.VO.TokenResponse;
import com.brivinia.merchant.service.exception.Oauth2Exception;

/**
 * queryAppid reports an invalid appid through Oauth2Exception. accessToken also receives a
 * TokenResponse and an Integer cardStatus.
 */
public interface Oauth2Service {

	/**
	 * 检查appid的有效性
	 *
	 * @param appid
	 * @throws Oauth2Exception,Exception
	 */
	void queryAppid(String appid) throws Oauth2Exception,Exception;

	/**
	 * 授权后获取code
	 *
	 * @param appid appid
	 * @param redirectUri 重定向地址
	 * @param state state
	 * @return String
	 */
	String getCode(String appid, String redirectUri, String state);

	/**
	 * 获取accessToken
	 *
	 * @param oauth2Common Oauth2Common
	 * @return TokenResponse
     */
	TokenResponse accessToken(Oauth2Common oauth2Common ,TokenResponse tokenResponse, Integer cardStatus);
}
