/*
 * Like UpdateIsvFeeRateCommand, but aimed at merchantId and also carrying managerId. BigDecimal
 * keeps the decimal rates exact.
 */
package com.brivitra.promote.application.command;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class UpdateMerchantFeeRateCommand {

    private Long id;

    private Long merchantId;

    private Long managerId;

    private Integer payChannelId;

    private Integer payEntry;

    private Integer payType;

    private BigDecimal feeRate;

    private BigDecimal payFeeRate;

    private BigDecimal commissionRate;
}
