/*
 * Holds one authorization grant: the merchant, store and users it belongs to, the authorization
 * code and requested scope, and the access and refresh tokens with their expiry times. Each
 * constructor fills a different subset of fields and leaves the rest null. The class itself has
 * only getters, so which fields a caller can rely on depends on the constructor used. The only
 * values the class sets on its own are timestamps taken from new Date().
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.mobilepay.signed.bestpay.model.SignBestMerchantStoreId;

import java.util.Date;

public class AuthorizeToken extends Entity<AuthorizeTokenId> {

    /**
     * 授权ID
     */
    private AuthorizeTokenId id;

    /**
     * 商户ID
     */
    private MerchantId merchantId;

    /**
     * 门店ID 门店user需要关联门店
     */
    private SignBestMerchantStoreId storeId;

    /**
     * 门店用户ID
     */
    private StoreUserId storeUserId;

    /**
     * 商户用户ID
     */
    private MerchantUserId merchantUserId;

    /**
     * 授权码
     */
    private String code;

    /**
     * 访问token
     */
    private String accessToken;

    /**
     * 申请的Scope权限
     */
    private String scope;

    /**
     * 刷新token
     */
    private String refreshToken;

    /**
     * accessToken的过期时间
     */
    private Date accessExpiresTime;

    /**
     * refreshToken的过期时间
     */
    private Date refreshExpiresTime;

    /**
     * 开通授权时间
     */
    private Date createTime;

    /**
     * 更新授权时间
     */
    private Date updateTime;

    /**
     * Leaves every field null, including the id and both timestamps.
     */
    public AuthorizeToken(){}

    public AuthorizeToken(AuthorizeTokenId authorizeTokenId){
        this.id = authorizeTokenId;
    }

    /**
     * Carries only the authorization code, and every other field stays null.
     */
    public AuthorizeToken(String code){
        this.code = code;
    }

    /**
     * Sets only the token pair and their expiry times, with updateTime stamped at construction.
     * createTime, code, scope and all owner ids stay null.
     */
    public AuthorizeToken(String accessToken,String refreshToken,Date accessExpiresTime,Date refreshExpiresTime){
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.accessExpiresTime = accessExpiresTime;
        this.refreshExpiresTime = refreshExpiresTime;
        this.updateTime = new Date();
    }

    /**
     * Sets the owner ids, code and scope, with createTime stamped now. No tokens, expiry times,
     * updateTime or id are set, so getId returns null.
     */
    public AuthorizeToken(MerchantId merchantId, SignBestMerchantStoreId storeId, StoreUserId storeUserId,
                          MerchantUserId merchantUserId, String code, String scope) {
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.storeUserId = storeUserId;
        this.merchantUserId = merchantUserId;
        this.code = code;
        this.scope = scope;
        this.createTime = new Date();
    }

    /**
     * Sets code and scope only, without the createTime stamp that the six-argument constructor
     * adds.
     */
    public AuthorizeToken(String code,String scope){
        this.code = code;
        this.scope = scope;
    }

    /**
     * 一般使用
     * @param id
     * @param merchantId
     * @param storeId
     * @param storeUserId
     * @param merchantUserId
     * @param code
     * @param accessToken
     * @param scope
     * @param refreshToken
     * @param accessExpiresTime
     * @param refreshExpiresTime
     * @param createTime
     * @param updateTime
     */
    public AuthorizeToken(AuthorizeTokenId id, MerchantId merchantId, SignBestMerchantStoreId storeId,
                          StoreUserId storeUserId, MerchantUserId merchantUserId, String code, String accessToken,
                          String scope, String refreshToken, Date accessExpiresTime, Date refreshExpiresTime,
                          Date createTime, Date updateTime) {
        // Every value, timestamps included, is taken as given. Nothing is stamped here, so a null
        // createTime or updateTime stays null.
        this.id = id;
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
     * Returns this class's own id field, which only the full and id-only constructors set. Every
     * other constructor leaves it null.
     */
    @Override
    public AuthorizeTokenId getId() {
        return id;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public SignBestMerchantStoreId getStoreId() {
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
