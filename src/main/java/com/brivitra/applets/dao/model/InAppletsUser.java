/*
 * Carries a user's aliUserId, name, phone, avatar and accessToken. The only condition
 * InAppletsUserExample offers matches on aliUserId.
 */
package com.brivitra.applets.dao.model;

import lombok.Data;

/**
 * 小程序用户（表 in_applets_user）
 */
@Data
public class InAppletsUser {

    private Long id;

    private String aliUserId;

    private String aliUserName;

    private String aliUserPhone;

    private String aliUserAvatar;

    private String accessToken;
}
