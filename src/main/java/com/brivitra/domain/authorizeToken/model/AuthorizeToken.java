/*
 * Holds one authorization grant: the merchant, store and user identities it belongs to, the
 * authorization code and scope, the access and refresh tokens with their expiry times, and create
 * and update timestamps. The class declares no setters, so each stage of a grant is expressed by a
 * different constructor. These cover code and scope alone, ids plus code and scope stamped with a
 * creation time, freshly issued tokens stamped with an update time, or a full record rebuilt with
 * or without an explicit update time. AuthorizeTokenRepository reads it through its getters when
 * copying it into the persistence model.
 */
package com.brivitra.domain.authorizeToken.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.StoreId;

import java.util.Date;

public class AuthorizeToken extends Entity<AuthorizeTokenId> {

    /**
     * Kept in this class and returned by the getId override below, so a token's identity comes
     * only from constructor arguments.
     */
    private AuthorizeTokenId id;

    private MerchantId merchantId;

    private StoreId storeId;

    private StoreUserId storeUserId;

    private MerchantUserId merchantUserId;

    private String code;

    private String accessToken;

    private String scope;

    private String refreshToken;

    private Date accessExpiresTime;

    private Date refreshExpiresTime;

    private Date createTime;

    private Date updateTime;

    /**
     * Carries only the identity; every other field stays null.
     */
    public AuthorizeToken(AuthorizeTokenId id){
        this.id = id;

    }
    public AuthorizeToken(){

    }
    /**
     * Sets only the authorization code; neither timestamp is filled, so a repository copy of this
     * object carries null create and update times.
     */
    public AuthorizeToken(String code){
        this.code = code;
    }

    /**
     * Stores both tokens and their expiry times and stamps updateTime with the current time. Id,
     * owner ids, code, scope and createTime stay null.
     */
    public AuthorizeToken(String accessToken, String refreshToken, Date accessExpiresTime, Date refreshExpiresTime){
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accessExpiresTime = accessExpiresTime;
        this.refreshExpiresTime = refreshExpiresTime;
        this.updateTime = new Date();
    }

    /**
     * Starts a grant for its owners: createTime is stamped now, while updateTime and all token
     * fields stay null.
     */
    public AuthorizeToken(MerchantId merchantId,StoreId storeId,
                          StoreUserId storeUserId,MerchantUserId merchantUserId,
                          String code,String scope) {
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.merchantUserId = merchantUserId;
        this.code = code;
        this.scope = scope;
        this.createTime = new Date();
    }

    /**
     * 创建authorizeToken
     * @param code
     * @param scope
     */
    public AuthorizeToken(String code,String scope){
        this.code = code;
        this.scope = scope;
    }

    /**
     * Rebuilds a complete grant from known values but stamps updateTime with the current time
     * instead of taking it as an argument; the next constructor keeps a supplied update time.
     */
    public AuthorizeToken(AuthorizeTokenId authorizeTokenId,MerchantId merchantId,
                          StoreId storeId,
                          StoreUserId storeUserId,MerchantUserId merchantUserId,
                          String code,String accessToken,String scope,String refreshToken,
                          Date accessExpiresTime,Date refreshExpiresTime,Date createTime){
        this.id = authorizeTokenId;
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.merchantUserId = merchantUserId;
        this.code = code;
        this.accessToken = accessToken;
        this.scope = scope;
        this.refreshToken = refreshToken;
        this.accessExpiresTime = accessExpiresTime;
        this.refreshExpiresTime = refreshExpiresTime;
        this.createTime = createTime;
        this.updateTime = new Date();
    }
    /**
     * Same as the previous constructor except that updateTime is taken from the caller, so a
     * rebuilt record keeps the update time it was given.
     */
    public AuthorizeToken(AuthorizeTokenId authorizeTokenId,MerchantId merchantId,
                          StoreId storeId,
                          StoreUserId storeUserId,MerchantUserId merchantUserId,
                          String code,String accessToken,String scope,String refreshToken,
                          Date accessExpiresTime,Date refreshExpiresTime,Date createTime,Date updateTime){
        this.id = authorizeTokenId;
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.merchantUserId = merchantUserId;
        this.code = code;
        this.accessToken = accessToken;
        this.scope = scope;
        this.refreshToken = refreshToken;
        this.accessExpiresTime = accessExpiresTime;
        this.refreshExpiresTime = refreshExpiresTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
    /**
     * Non-null only when the id-only constructor or one of the two full constructors supplied an id.
     */
    @Override
    public AuthorizeTokenId getId() {
        return id;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public StoreId getStoreId() {
        return storeId;
    }

    public StoreUserId getStoreUserId() {
        return storeUserId;
    }

    public MerchantUserId getMerchantUserId() {
        return merchantUserId;
    }

    public String getCode() {
        return code;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getScope() {
        return scope;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Date getAccessExpiresTime() {
        return accessExpiresTime;
    }

    public Date getRefreshExpiresTime() {
        return refreshExpiresTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }
}
