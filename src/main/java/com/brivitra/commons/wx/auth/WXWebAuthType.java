/*
 * Names the two web authorization scopes a caller chooses between.
 */
package com.brivitra.commons.wx.auth;

/**
 * 网页授权方式：静默授权（snsapi_base）或用户信息授权（snsapi_userinfo）
 */
public enum WXWebAuthType {
    BASE,
    USERINFO
}
