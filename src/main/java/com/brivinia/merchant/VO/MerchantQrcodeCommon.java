/*
 * One payment QR code with its merchant, store and bound cashier, each given as an id plus a
 * display name; the same fields serve as query filters.
 */
package com.brivinia.merchant.VO;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * @desc 收款二维码，查询时也作为过滤条件
 */
@Data
public class MerchantQrcodeCommon {

    private Long id;
    private Long merchantId;
    private String merchantName;
    private Long storeId;
    private String storeName;
    /** 绑定的收银员 */
    private Long storeUserId;
    private String realname;
    private String qrcodeName;
    /** 固定金额，为空或0时由付款人输入 */
    private BigDecimal amount;
    /** 0启用 1禁用 */
    private Byte enable;
    private Date createTime;
}
