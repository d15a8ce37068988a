package com.brivitra.merchantmodule.accesstoken.query.dto;

/**
 * 按 openid 查得的商户信息(AccessTokenDalMapper.findDetails 的结果)
 */
public class MerchantInformationDTO {
}
