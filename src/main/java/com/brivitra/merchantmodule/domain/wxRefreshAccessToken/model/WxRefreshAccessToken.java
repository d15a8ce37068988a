/*
 * Holds the refresh token issued for one public account, with its expiry kept as text plus
 * creation and update times. Constructors build lookup probes, new records and rows rebuilt from
 * storage, and editWxRefreshAccessToken changes a record in place.
 */
package com.brivitra.merchantmodule.domain.wxRefreshAccessToken.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.wxPublicUserInfo.model.WxPublicUserInfoId;
import lombok.Getter;

import java.util.Date;

@Getter
public class WxRefreshAccessToken extends Entity<WxRefreshAccessTokenId> {
    /**
     * 公众号id
     */
    private WxPublicUserInfoId publicUserId;
    /**
     * 授权刷新令牌
     */
    private String authorizerRefreshToken;
    /**
     * 失效时间
     */
    private String expiresIn;

    /**
     * 添加时间
     */
    private Date createTime;
    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * Sets only the account id, which is all the repository's lookup by public-account id reads.
     */
    public WxRefreshAccessToken (WxPublicUserInfoId publicUserId){
        this.publicUserId =publicUserId;
    }
    /**
     * New record: the two timestamps come from separate current-time calls and can differ
     * slightly.
     */
    public WxRefreshAccessToken (WxPublicUserInfoId publicUserId,String authorizerRefreshToken,String expiresIn){
        this.publicUserId =publicUserId;
        this.authorizerRefreshToken =authorizerRefreshToken;
        this.expiresIn =expiresIn;
        this.createTime =new Date();
        this.updateTime =new Date();
    }
    /**
     * Keeps createTime and the id, so a repository update targets the same row.
     */
    public void editWxRefreshAccessToken(WxPublicUserInfoId publicUserId,String authorizerRefreshToken,String expiresIn){
        this.publicUserId =publicUserId;
        this.authorizerRefreshToken =authorizerRefreshToken;
        this.expiresIn =expiresIn;
        this.updateTime =new Date();
    }

    /**
     * Rebuilds from stored values without restamping any time.
     */
    public WxRefreshAccessToken(WxPublicUserInfoId publicUserId, String authorizerRefreshToken, String expiresIn, Date createTime, Date updateTime) {
        this.publicUserId = publicUserId;
        this.authorizerRefreshToken = authorizerRefreshToken;
        this.expiresIn = expiresIn;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
