/*
 * Combines the receipt settings with the list of payment-status options used for filtering.
 */
package com.brivitra.merchantmodule.config.query.dto;

import com.brivitra.payment.query.order.dto.OpenPayStatusDTO;

import java.util.List;

import lombok.Data;

/**
 * 小票配置及支付状态筛选项
 */
@Data
public class ConfigDTO {
    private ConfigTicketingInfoDTO configTicketing;
    private List<OpenPayStatusDTO> configPayStatus;
}
