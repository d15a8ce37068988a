/*
 * Holds one authorization record: the authorization code, access and refresh tokens, the app ids,
 * two expiry values, the authorization time and a user id. Every field is set once by the
 * constructor and only read afterwards, since the class exposes getters and no setters.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

public class ScenicAppletsToken extends Entity<ScenicAppletsTokenId>{

    private String appAuthCode; //商家授权码
    private Integer expiresId;  //令牌有效期
    private String appId;//应用ID
    private String authAppId;//授权方应用ID
    private String appRefreshToken; //刷新令牌
    private Date authTime;//授权时间
    private Integer reExpiresId;//刷新有效期时间
    private String userId;
    private String appAuthToken;//授权token 令牌

    /**
     * Arguments are assigned in declaration order. ScenicAppletsTokenRepository.transformOut
     * depends on this order, passing expiresId second and reExpiresId seventh, so reordering
     * parameters silently swaps values.
     */
    public ScenicAppletsToken(String appAuthCode, Integer expiresId, String appId, String authAppId, String appRefreshToken, Date authTime, Integer reExpiresId, String userId, String appAuthToken) {
        this.appAuthCode = appAuthCode;
        this.expiresId = expiresId;
        this.appId = appId;
        this.authAppId = authAppId;
        this.appRefreshToken = appRefreshToken;
        this.authTime = authTime;
        this.reExpiresId = reExpiresId;
        this.userId = userId;
        this.appAuthToken = appAuthToken;
    }

    public String getAppAuthCode() {
        return appAuthCode;
    }

    public Integer getExpiresId() {
        return expiresId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAuthAppId() {
        return authAppId;
    }

    public String getAppRefreshToken() {
        return appRefreshToken;
    }

    public Date getAuthTime() {
        return authTime;
    }

    public Integer getReExpiresId() {
        return reExpiresId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppAuthToken() {
        return appAuthToken;
    }
}
