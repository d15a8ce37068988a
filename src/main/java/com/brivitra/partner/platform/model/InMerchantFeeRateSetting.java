/*
 * Row holder for in_merchant_fee_rate_setting with Lombok accessors; rates are BigDecimal, and
 * each of feeRate, commissionRate, payFeeRate and enableSetting has a matching new-prefixed field
 * kept alongside effectiveTime.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_merchant_fee_rate_setting
 */
@Data
public class InMerchantFeeRateSetting {

    private Long id;

    private BigDecimal commissionRate;

    private Date effectiveTime;

    private Byte enableSetting;

    private BigDecimal feeRate;

    private Long merchantId;

    private BigDecimal newCommissionRate;

    private Byte newEnableSetting;

    private BigDecimal newFeeRate;

    private BigDecimal newPayFeeRate;

    private Integer payChannelId;

    private Byte payEntry;

    private BigDecimal payFeeRate;

    private Byte payType;
}
