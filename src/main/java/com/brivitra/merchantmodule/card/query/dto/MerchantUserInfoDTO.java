/*
 * A merchant user's merchant id and state, plus the merchant's account original id and authorizer
 * access token.
 */
package com.brivitra.merchantmodule.card.query.dto;

import lombok.Data;

/**
 * 商户用户所属商户及其公众号授权信息
 */
@Data
public class MerchantUserInfoDTO {
    private Long merchantId;
    private String state;
    private String WXpublicPrimevalId;
    private String authorizerAccessToken;
}
