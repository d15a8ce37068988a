/*
 * Holds the goods text for a payment: body, detail and tag. setGoodsDescription fills a blank body
 * from merchant and store data and returns this, so it can be chained.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.Store;

/**
 * 商品
 */
public class Good {

    /**
     * 商品描述
     */
    private String body;

    /**
     * 商品详情
     */
    private String detail;

    /**
     * 商品标记
     */
    private String tag;

    /**
     * 设置商品信息
     * @param merchantPlus
     * @return
     */
    public Good setGoodsDescription(Merchant merchantPlus, Store store) {

        // Runs only when body is null or empty. Later assignments override earlier ones, so a
        // store description beats the merchant's Alipay goods description, which beats the
        // merchant name. For example, with name "A", an empty Alipay description and store
        // description "B", the body becomes "B". merchantPlus and its getMerchantAliPay() must be
        // non-null here.
        if (body == null || body.isEmpty()) {
            body = merchantPlus.getName();
            if (merchantPlus.getMerchantAliPay().getGoodsDescription() != null
                    && !merchantPlus.getMerchantAliPay().getGoodsDescription().isEmpty()) {
                body = merchantPlus.getMerchantAliPay().getGoodsDescription();
            }
            // A null store keeps whatever the merchant data gave.
            if (store != null) {
                if (store != null && store.getGoodsDescription() != null
                        && !store.getGoodsDescription().isEmpty()) {
                    body = store.getGoodsDescription();
                }
            }
        }
        return this;
    }

    public String getBody() {
        return body;
    }

    public String getDetail() {
        return detail;
    }

    public String getTag() {
        return tag;
    }

    public Good(String body, String detail) {
        this.body = body;
        this.detail = detail;
    }

    public Good(String body, String detail, String tag) {
        this.body = body;
        this.detail = detail;
        this.tag = tag;
    }

    public Good() {
    }
}
