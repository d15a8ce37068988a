package com.brivinia.merchant.VO;

/**
 * 网页授权参数(Oauth2Service 的入参)
 */
public class Oauth2Common {
}
