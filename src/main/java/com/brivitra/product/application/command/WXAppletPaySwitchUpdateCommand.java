/*
 * Lombok @Data command whose id and paySwitch ProductApplication.updatePaySwitch passes straight
 * to the domain service.
 */
package com.brivitra.product.application.command;

import lombok.Data;

/**
 * 微信小程序支付开关
 */
@Data
public class WXAppletPaySwitchUpdateCommand {

    private Long id;

    private Integer paySwitch;
}
