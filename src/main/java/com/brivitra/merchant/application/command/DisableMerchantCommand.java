/*
 * Carries only the id of the merchant to disable.
 */
package com.brivitra.merchant.application.command;

import lombok.Data;

/**
 * 禁用商户
 */
@Data
public class DisableMerchantCommand {

    private Long id;
}
