/*
 * Serializable snapshot of a merchant user's ids, credentials, merchant name and home route; the
 * fixed serialVersionUID keeps stored instances readable after compatible recompiles.
 */
package com.brivitra.privileges.olddao.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 登录商户用户（存于会话）
 */
@Data
public class MerchantUserCommon implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long merchantId;

    private Long storeId;

    private Long storeUserId;

    private String username;

    private String password;

    private String merchantName;

    /**
     * 首页组件的前端路由
     */
    private String state;
}
