/*
 * Static table, built once when the class loads, from integer channel-type codes to the payment
 * combinations each channel supports. Each list comes from Arrays.asList and is fixed-size, so add
 * or remove throw UnsupportedOperationException. A lookup returns the shared list instance, not a
 * copy. Codes that are not keys, such as 2, 5 and 15, give null from get.
 */
package com.brivitra.domain.mobilepay.signed.payconfiguration.model;

import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 支付配置配置
 *
 */
public class PayConfMap {

    /**
     * 微信渠道配置
     * 扫码支付和刷卡支付
     */
    static final List<PayConf> WeixinPayConf = Arrays.asList(new PayConf(PayEntry.WXPAY,PayType.SCAN_PAY),
                                                new PayConf(PayEntry.WXPAY,PayType.MICRO_PAY));
    /**
     * 微信子商户
     * 刷卡支付
     */
    static final List<PayConf> WxSubConf = Arrays.asList(new PayConf(PayEntry.WXPAY,PayType.MICRO_PAY));

    /**
     * 支付宝渠道配置
     * 扫码支付 和 刷卡支付
     */
    static final List<PayConf> AliPayConf = Arrays.asList(new PayConf(PayEntry.ALIPAY,PayType.SCAN_PAY),
                                                          new PayConf(PayEntry.ALIPAY,PayType.MICRO_PAY));
    /**
     * 间连拉卡拉渠道配置
     * 只有pos机支付
     */
    static final List<PayConf> LklIndirectPayConf = Arrays.asList(new PayConf(PayEntry.CARDPAY,PayType.POS_PAY));
    /**
     * 浦发间连渠道配置
     * 微信、支付宝 的扫码、刷卡支付
     */
    static final List<PayConf> PufaIndirectPayConf = Arrays.asList(new PayConf(PayEntry.WXPAY,PayType.SCAN_PAY),
                                                                   new PayConf(PayEntry.WXPAY,PayType.MICRO_PAY),
                                                                   new PayConf(PayEntry.ALIPAY,PayType.SCAN_PAY),
                                                                   new PayConf(PayEntry.ALIPAY,PayType.MICRO_PAY));
    /**
     * 直清拉卡拉渠道配置
     * 只有pos机支付
     */
    static final List<PayConf> LklDirectPayConf = Arrays.asList(new PayConf(PayEntry.CARDPAY,PayType.POS_PAY));
    /**
     * 浦发直清渠道配置
     * 微信、支付宝 的扫码、刷卡支付
     */
    static final List<PayConf> PufaDirectPayConf = Arrays.asList(new PayConf(PayEntry.WXPAY,PayType.SCAN_PAY),
            new PayConf(PayEntry.WXPAY,PayType.MICRO_PAY),
            new PayConf(PayEntry.ALIPAY,PayType.SCAN_PAY),
            new PayConf(PayEntry.ALIPAY,PayType.MICRO_PAY));
    /**
     * 翼支付渠道配置
     * 扫码和刷卡 支付
     */
    static final List<PayConf> BestPayConf = Arrays.asList(new PayConf(PayEntry.BESTPAY,PayType.SCAN_PAY),
                                                           new PayConf(PayEntry.BESTPAY,PayType.MICRO_PAY));
    /**
     * 乐百分支付
     * 分期支付
     */
    static final List<PayConf> LbfConf = Arrays.asList(new PayConf(PayEntry.LBFPAY,PayType.INSTALLMENT_PAY));

    /**
     * 支付宝资金授权
     */
    static final List<PayConf> AliAuthConf = Arrays.asList(new PayConf(PayEntry.ALIPAY,PayType.ALI_PAY_FUND_AUTH));

    /**
     * 拉卡拉聚合支付
     * 微信，支付宝，银联
     */
    static final List<PayConf> LklPolyConf = Arrays.asList(new PayConf(PayEntry.WXPAY,PayType.SCAN_PAY),
                                                           new PayConf(PayEntry.WXPAY,PayType.MICRO_PAY),
                                                           new PayConf(PayEntry.ALIPAY,PayType.SCAN_PAY),
                                                           new PayConf(PayEntry.ALIPAY,PayType.MICRO_PAY),
                                                           new PayConf(PayEntry.UNIONPAY,PayType.SCAN_PAY));

    /**
     * 网商聚合
     * 微信+支付宝
     */
    static final List<PayConf> myBankPolyConf = Arrays.asList(new PayConf(PayEntry.WXPAY,PayType.SCAN_PAY),
                                                            new PayConf(PayEntry.WXPAY,PayType.MICRO_PAY),
                                                            new PayConf(PayEntry.ALIPAY,PayType.SCAN_PAY),
                                                            new PayConf(PayEntry.ALIPAY,PayType.MICRO_PAY));

    /**
     * 银商
     */
    static final List<PayConf> chinaumsPayConf = Arrays.asList(new PayConf(PayEntry.CARDPAY,PayType.POS_PAY));

    /**
     * 渠道类型 -> 支付配置
     */
    public static final HashMap<Integer, List<PayConf>> payConfMap = new HashMap<Integer, List<PayConf>>(){{
        // Code 1 maps to WXPAY scan pay and micro pay.
        put(1, WeixinPayConf);
        // Code 3 allows only WXPAY micro pay, a subset of code 1.
        put(3, WxSubConf);
        // Code 4 maps to ALIPAY scan pay and micro pay.
        put(4, AliPayConf);
        // Code 6 allows card POS pay only.
        put(6, LklIndirectPayConf);
        // Code 7 has four entries: scan pay and micro pay for both WXPAY and ALIPAY.
        put(7, PufaIndirectPayConf);
        // Code 8 has the same content as code 6 but is a separate list instance.
        put(8, LklDirectPayConf);
        // Code 9 has the same four entries as code 7.
        put(9, PufaDirectPayConf);
        // Code 10 maps to BESTPAY scan pay and micro pay.
        put(10, BestPayConf);
        // Code 11 maps to LBFPAY installment pay, the only installment entry in the table.
        put(11, LbfConf);
        // Code 12 allows only ALIPAY fund authorisation.
        put(12, AliAuthConf);
        // Code 13 is the largest list, with five entries: the four WXPAY and ALIPAY entries plus
        // UNIONPAY scan pay.
        put(13, LklPolyConf);
        // Code 14 repeats the four-entry WXPAY and ALIPAY set of codes 7 and 9.
        put(14, myBankPolyConf);
        // Code 16 allows card POS pay, the same content as codes 6 and 8.
        put(16, chinaumsPayConf);
    }};
}
