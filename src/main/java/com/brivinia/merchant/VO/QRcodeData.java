/*
 * Data for the scan-to-pay page: the QR code or order, its amount and cashier, and two nested
 * holders that carry only the merchant's and the store's id and name.
 */
package com.brivinia.merchant.VO;

import java.math.BigDecimal;

import lombok.Data;

/**
 * @desc 扫码支付页的数据：二维码（或订单）、商户、门店
 */
@Data
public class QRcodeData {

    /** 二维码id */
    private Long id;
    private String qrcodeName;
    /** 订单id，按订单付款时有值 */
    private Long orderId;
    /** 固定金额，为空或0时由付款人输入 */
    private BigDecimal amount;
    private Long storeUserId;
    private Merchant merchant;
    private MerchantStore merchantStore;

    @Data
    public static class Merchant {
        private Long id;
        private String name;
    }

    @Data
    public static class MerchantStore {
        private Long id;
        private String storeName;
    }
}
