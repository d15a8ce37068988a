/*
 * Models a merchant's authorized public-account record: profile text fields, a state string,
 * authorizer access token, appscrect and appid, plus create and update times. The constructors
 * cover three uses: a merchant-only or appid-only probe for repository queries, a new record
 * stamped with the current time, and a rebuild from stored values. The edit methods change fields
 * in place, and the repository's update then writes whatever the entity holds. Only
 * editWxPublicUserInfo refreshes updateTime.
 */
package com.brivitra.domain.wxPublicUserInfo.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

public class WxPublicUserInfo extends Entity<WxPublicUserInfoId> {
    private MerchantId merchantId;
    private String nickName;
    private String headImg;
    private String serviceTypeInfo;
    private String verifyTypeInfo;
    private String userName;
    private String alias;
    private String businessInfo;
    private String qrcodeUrl;
    private String authorizationInfo;
    /**
     * WxPublicMenuService.checkPublic compares this with the literal "1"; any other value, null
     * included, makes it throw.
     */
    private String state;
    /**
     * checkPublic returns this token to its caller once the state check passes.
     */
    private String authorizerAccessToken;
    private String authorizerAppscrect;
    private String authorizerAppid;
    private Date createTime;
    private Date updateTime;

    /**
     * Probe constructor: every field except merchantId stays null, and merchantId is the only
     * field that infoByMerchant and infoByMerchantAndPublicUser read besides the id.
     */
    public WxPublicUserInfo(MerchantId merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Probe constructor for infoByAuthorizerAppid. merchantId stays null here, so this object must
     * not reach code that calls getMerchantId().getId(), such as infoByMerchant or the
     * repository's save and update.
     */
    public WxPublicUserInfo(String authorizerAppid) {
        this.authorizerAppid = authorizerAppid;
    }

    /**
     * Creates a new record. createTime and updateTime each come from a separate new Date() call,
     * so they can differ by a millisecond.
     */
    public WxPublicUserInfo(MerchantId merchantId, String nickName, String headImg, String serviceTypeInfo, String verifyTypeInfo, String userName, String alias, String businessInfo, String qrcodeUrl, String authorizationInfo, String state, String authorizerAccessToken, String authorizerAppscrect, String authorizerAppid) {
        this.merchantId = merchantId;
        this.nickName = nickName;
        this.headImg = headImg;
        this.serviceTypeInfo = serviceTypeInfo;
        this.verifyTypeInfo = verifyTypeInfo;
        this.userName = userName;
        this.alias = alias;
        this.businessInfo = businessInfo;
        this.qrcodeUrl = qrcodeUrl;
        this.authorizationInfo = authorizationInfo;
        this.state = state;
        this.authorizerAccessToken = authorizerAccessToken;
        this.authorizerAppscrect = authorizerAppscrect;
        this.authorizerAppid = authorizerAppid;
        createTime = new Date();
        updateTime = new Date();
    }

    //编辑公众号信息
    public void editWxPublicUserInfo(MerchantId merchantId, String nickName, String headImg, String serviceTypeInfo, String verifyTypeInfo, String userName, String alias, String businessInfo, String qrcodeUrl, String authorizationInfo, String state, String authorizerAccessToken, String authorizerAppscrect, String authorizerAppid) {
        this.merchantId = merchantId;
        this.nickName = nickName;
        this.headImg = headImg;
        this.serviceTypeInfo = serviceTypeInfo;
        this.verifyTypeInfo = verifyTypeInfo;
        this.userName = userName;
        this.alias = alias;
        this.businessInfo = businessInfo;
        this.qrcodeUrl = qrcodeUrl;
        this.authorizationInfo = authorizationInfo;
        this.state = state;
        this.authorizerAccessToken = authorizerAccessToken;
        this.authorizerAppscrect = authorizerAppscrect;
        this.authorizerAppid = authorizerAppid;
        this.updateTime = new Date();
    }

    //编辑状态
    public void editStatus(String state) {
        this.state = state;
    }

    //编辑授权码
    public void editAuthorizer(String authorizerAccessToken,String authorizerAppid){
        this.authorizerAccessToken=authorizerAccessToken;
        this.authorizerAppid=authorizerAppid;
    }
    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getServiceTypeInfo() {
        return serviceTypeInfo;
    }

    public String getVerifyTypeInfo() {
        return verifyTypeInfo;
    }

    public String getUserName() {
        return userName;
    }

    public String getAlias() {
        return alias;
    }

    public String getBusinessInfo() {
        return businessInfo;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getAuthorizationInfo() {
        return authorizationInfo;
    }

    public String getState() {
        return state;
    }

    public String getAuthorizerAccessToken() {
        return authorizerAccessToken;
    }

    public String getAuthorizerAppscrect() {
        return authorizerAppscrect;
    }

    public String getAuthorizerAppid() {
        return authorizerAppid;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Rebuild constructor used by the repository: it takes both timestamps as stored instead of
     * stamping the current time.
     */
    public WxPublicUserInfo(MerchantId merchantId, String nickName, String headImg, String serviceTypeInfo, String verifyTypeInfo, String userName, String alias, String businessInfo, String qrcodeUrl, String authorizationInfo, String state, String authorizerAccessToken, String authorizerAppscrect, String authorizerAppid, Date createTime, Date updateTime) {
        this.merchantId = merchantId;
        this.nickName = nickName;
        this.headImg = headImg;
        this.serviceTypeInfo = serviceTypeInfo;
        this.verifyTypeInfo = verifyTypeInfo;
        this.userName = userName;
        this.alias = alias;
        this.businessInfo = businessInfo;
        this.qrcodeUrl = qrcodeUrl;
        this.authorizationInfo = authorizationInfo;
        this.state = state;
        this.authorizerAccessToken = authorizerAccessToken;
        this.authorizerAppscrect = authorizerAppscrect;
        this.authorizerAppid = authorizerAppid;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
