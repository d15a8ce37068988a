/*
 * Holds the parameters for a WeChat mini-program audit; Lombok generates only getters and setters,
 * with no equals, hashCode or toString.
 */
package com.brivitra.product.domain.service.model;

import lombok.Getter;
import lombok.Setter;

/**
 * 微信小程序审核 相关参数
 */
@Getter
@Setter
public class WxAppletCheck {

    private Long merchantId;
    private String auditId;
    private Long productId;
    private Long appletProductId;
    /**
     * Lombok keeps the underscore, so the accessors are getAuthorizer_appid and
     * setAuthorizer_appid.
     */
    private String authorizer_appid;
    private String authorizer_refresh_token;
    private String auditCallback;
}
