package com.brivitra.merchant.domain.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok's all-args constructor takes the fields in declaration order: goodsDescription,
 * appAuthToken, aliProraraLimit, aliUserId. The repository calls it in that order, so reordering
 * the fields breaks the mapping.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MerchantAliPay {

    /*商户 支付宝 商品描述*/
    private String goodsDescription;
    /*商户 支付宝 授权码*/
    private String appAuthToken;
    /*商户 支付宝 配置的 费率上限*/
    private Double aliProraraLimit;
    /*商户 支付宝 userId*/
    private String aliUserId;


    /**
     * Sets only the authorization token and user id.
     */
    public MerchantAliPay(String appAuthToken, String aliUserId) {
        this.appAuthToken = appAuthToken;
        this.aliUserId = aliUserId;
    }

    public MerchantAliPay(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }


}
