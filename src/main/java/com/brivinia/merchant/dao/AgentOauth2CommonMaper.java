/*
 * MyBatis mapper for an OAuth2-style flow: it stores authorization codes with an expiry date and
 * app id, finds the app id of a code, matches an appid with a code, looks applications up by appid
 * and secret, and stores access tokens with an openid and an expiry time.
 */
package com.brivinia.merchant.dao;

import com.brivinia.partner.platform.model.AgentAccessToken;
import com.brivinia.partner.platform.model.AgentMerchantApplication;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @desc  oauth2公共Mapper
 */
public interface AgentOauth2CommonMaper {

    String queryAppid(String code);

    void addCode(@Param("code") String code, @Param("afterDate") Date afterDate, @Param("appId") String appId);

    List<AgentAccessToken> getAppIdAndCode(@Param("appid") String appid, @Param("code") String code);

    List<AgentMerchantApplication> getAgentMerchantApplication(@Param("appid")String appid,@Param("secret") String secret);

    void addToken(@Param("code") String code, @Param("openid") String openid, @Param("token") String token, @Param("accessTokenExpireTime") Date accessTokenExpireTime);

    String QueryOpenid(Integer order_id);
}
