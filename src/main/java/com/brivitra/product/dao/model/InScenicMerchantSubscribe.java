/*
 * Lombok @Data row object that InScenicMerchantSubscribeMapper reads and writes, with all fields
 * nullable.
 */
package com.brivitra.product.dao.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 景区商户预约订单（表 in_scenic_merchant_subscribe）
 */
@Data
public class InScenicMerchantSubscribe {

    private Long id;

    private Long merchantId;

    private Long productId;

    private String comOrderId;

    private String title;

    private String name;

    private String merchantPid;

    private String contactor;

    private String phone;

    private Integer orderItemNum;

    private Date orderTime;

    /**
     * BigDecimal keeps the price exact. Compare values with compareTo, because equals also
     * compares scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal totalPrice;

    private String pickupCode;

    private String authTicket;

    private Date joinTime;

    private String appId;

    /**
     * Unlike orderTime and joinTime, this field is a String, so no parsing or time-zone handling
     * happens on it.
     */
    private String timestamp;

    private Byte status;
}
