/*
 * Holds one audit check request: audit ID, product IDs, authorizer app ID and refresh token, and a
 * callback.
 */
package com.brivitra.domain.product.service.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Underscored names carry into accessors, e.g. getAuthorizer_appid.
 */
@Setter
@Getter
public class WxAppletCheck {
  /**
   * 审核ID
   */
  private String auditId;
  /**
   * 商品表id
   */
  private Long productId;
  /**
   * 小程序商品id
   */
  private Long appletProductId;
  /**
   * 授权给第三方的小程序APPID
   */
  private String authorizer_appid;
  /**
   * 授权给第三方的refresh_token
   */
  private String authorizer_refresh_token;
  /**
   * 审核回调
   */
  private String auditCallback;
}
