/*
 * Carries only the id of the merchant to enable.
 */
package com.brivitra.merchant.application.command;

import lombok.Data;

/**
 * 启用商户
 */
@Data
public class EnableMerchantCommand {

    private Long id;
}
