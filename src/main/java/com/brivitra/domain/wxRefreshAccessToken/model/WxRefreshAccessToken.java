/*
 * Domain entity holding the refresh token and its lifetime stored for one public-account user.
 * Three constructors cover three cases: user id only for lookups, a first grant that stamps both
 * timestamps with the current time, and a full form for rebuilding from a stored row.
 * editWxRefreshAccessToken overwrites the token data and bumps only updateTime, so createTime
 * keeps its first value.
 */
package com.brivitra.domain.wxRefreshAccessToken.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import lombok.Getter;

import java.util.Date;

@Getter
public class WxRefreshAccessToken extends Entity<WxRefreshAccessTokenId> {

    /**
     * Links the token to its public-account user; the repository's lookup by user filters on this
     * id.
     */
    private WxPublicUserInfoId publicUserId;
    /**
     * 刷新令牌
     */
    private String authorizerRefreshToken;
    /**
     * 授权token有效期
     */
    private String expiresIn;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * Sets only the user id and leaves the token and timestamps null, which is enough for
     * infoByPublicUserId because that method reads just this field.
     */
    public WxRefreshAccessToken(WxPublicUserInfoId publicUserId){
        this.publicUserId = publicUserId;
    }

    /**
     * 存储第一次授权的token
     * @param publicUserId
     * @param authorizerRefreshToken
     * @param expiresIn
     */
    public WxRefreshAccessToken(WxPublicUserInfoId publicUserId,String authorizerRefreshToken,String expiresIn){
        this.publicUserId = publicUserId;
        this.authorizerRefreshToken = authorizerRefreshToken;
        this.expiresIn = expiresIn;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * 修改token授权信息
     * @param publicUserId
     * @param authorizerRefreshToken
     * @param expiresIn
     */
    public void editWxRefreshAccessToken(WxPublicUserInfoId publicUserId,String authorizerRefreshToken,String expiresIn){
        this.publicUserId = publicUserId;
        this.authorizerRefreshToken = authorizerRefreshToken;
        this.expiresIn = expiresIn;
        this.updateTime = new Date();
    }

    /**
     * 查询信息，回显
     * @param publicUserId
     * @param authorizerRefreshToken
     * @param expiresIn
     * @param createTime
     * @param updateTime
     */
    public WxRefreshAccessToken(WxPublicUserInfoId publicUserId, String authorizerRefreshToken, String expiresIn, Date createTime, Date updateTime) {
        this.publicUserId = publicUserId;
        this.authorizerRefreshToken = authorizerRefreshToken;
        this.expiresIn = expiresIn;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
