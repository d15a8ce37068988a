/*
 * Plain bean holding an authorized account's appid and refresh token, filled by
 * WXPublicUserInfoDalMapper.selectByMerchantId.
 */
package com.brivitra.member.dao.dal.model;

/**
 * 商户授权的微信公众号信息
 */
public class AgentWXPublicUserInfo {

    private String authorizerAppid;

    /**
     * Token used to renew the authorizer's access token; it is stored here as given.
     */
    private String authorizerRefreshToken;

    public String getAuthorizerAppid() {
        return authorizerAppid;
    }

    public void setAuthorizerAppid(String authorizerAppid) {
        this.authorizerAppid = authorizerAppid;
    }

    public String getAuthorizerRefreshToken() {
        return authorizerRefreshToken;
    }

    public void setAuthorizerRefreshToken(String authorizerRefreshToken) {
        this.authorizerRefreshToken = authorizerRefreshToken;
    }
}
