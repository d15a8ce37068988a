/*
 * One fee rate row for isvId, identified by id, with channel, entry and type codes and three
 * BigDecimal rates.
 */
package com.brivitra.promote.application.command;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class UpdateIsvFeeRateCommand {

    private Long id;

    private Long isvId;

    private Integer payChannelId;

    private Integer payEntry;

    private Integer payType;

    private BigDecimal feeRate;

    private BigDecimal payFeeRate;

    private BigDecimal commissionRate;
}
