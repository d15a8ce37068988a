/*
 * Holds a merchant's opening hours and its cancel and rent-confirmation settings, read for one
 * merchant id.
 */
package com.brivitra.applets.dal.model;

import java.util.Date;

import lombok.Data;

/**
 * 景区商户配置查询记录
 */
@Data
public class ScenicMerchantConfig {

    private Date openingTime;

    private Date closingTime;

    private Byte cancelOrder;

    private Integer allowCancelOrderTime;

    private Byte confirmRentAmount;

    private String confirmPassword;
}
