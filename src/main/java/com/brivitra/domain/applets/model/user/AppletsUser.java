/*
 * Holds an Alipay mini-program user together with the access token obtained for them. Fields are
 * set only through the constructors and read through getters, so an instance does not change after
 * creation apart from its id.
 */
package com.brivitra.domain.applets.model.user;

import com.brivitra.dddbase.Entity;

public class AppletsUser extends Entity<AppletsUserId> {

    private String aliUserId;

    private String aliUserName;

    private String aliUserPhone;

    private String aliUserAvatar;

    private String accessToken;

    /**
     * 创建小程序用户
     *
     * @param aliUserId 小程序用户id
     * @param aliUserName 小程序用户名字
     * @param aliUserPhone 小程序用户手机号
     * @param aliUserAvatar 小程序用户头像
     * @param accessToken 支付宝临时token
     */
    public AppletsUser(String aliUserId, String aliUserName, String aliUserPhone, String aliUserAvatar,
            String accessToken) {
        this.aliUserId = aliUserId;
        this.aliUserName = aliUserName;
        this.aliUserPhone = aliUserPhone;
        this.aliUserAvatar = aliUserAvatar;
        this.accessToken = accessToken;
    }

    /**
     * Used when rebuilding a stored user. It delegates to the field constructor and then sets the
     * id, which the other constructor leaves unset.
     */
    public AppletsUser(AppletsUserId userId, String aliUserId, String aliUserName,
            String aliUserPhone, String aliUserAvatar, String accessToken) {
        this(aliUserId, aliUserName, aliUserPhone, aliUserAvatar, accessToken);
        this.setId(userId);
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public String getAliUserName() {
        return aliUserName;
    }

    public String getAliUserPhone() {
        return aliUserPhone;
    }

    public String getAliUserAvatar() {
        return aliUserAvatar;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
