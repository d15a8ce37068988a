package com.brivinia.merchant.VO;

/**
 * 网页授权换取的令牌(Oauth2Service 的出参)
 */
public class TokenResponse {
}
