/*
 * Lombok data holder for one in_fee_rate_setting_log row: BigDecimal commission, fee and pay-fee
 * rates with their channel, type and entity codes, an enable flag, and creation and effective
 * times.
 */
package com.brivitra.partner.platform.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 表 in_fee_rate_setting_log
 */
@Data
public class InFeeRateSettingLog {

    private BigDecimal commissionRate;

    private Date createTime;

    private Date effectiveTime;

    private Byte enableSetting;

    private BigDecimal feeRate;

    private Long isvId;

    private Long merchantId;

    private Integer payChannelId;

    private Byte payEntity;

    private BigDecimal payFeeRate;

    private Byte payType;
}
