/*
 * Carries one merchant's configuration row keyed by merchant id: a receiver contact and address,
 * opening and closing times, numeric time limits and several byte-valued switches; Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.brivitra.applets.dao.model;

import java.util.Date;

import lombok.Data;

/**
 * 景区商户配置（表 in_scenic_merchant_config）
 */
@Data
public class InScenicMerchantConfig {

    private Long id;

    private Long merchantId;

    private String receiver;

    private String contactMobile;

    private String receiverAddress;

    private String postcode;

    private Integer limitTime;

    private Date openingTime;

    private Date closingTime;

    private Float autoCloseTime;

    private Byte buyInsteadReturn;

    private Byte emailReturn;

    private Byte cancelOrder;

    private Integer allowCancelOrderTime;

    private Byte confirmRentAmount;

    private String confirmPassword;

    private Byte printerVourher;
}
