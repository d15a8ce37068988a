/*
 * Lists four payment-fee kinds, each carrying a Chinese label in its public desc field.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.model;

public enum WechatType {

    WECHAT_PAY_FEE ("微信支付手续费"),

    ALIPAY_WALLET_FEE ("支付宝钱包手续费"),

    UNIONPAY_WALLET_DEBIT_FEE ("银联钱包借记卡手续费"),

    UNIONPAY_WALLET_CREDIT_FEE ("银联钱包贷记卡手续费");

    public String desc ;

    WechatType(String desc){
        this.desc = desc ;
    }
}
