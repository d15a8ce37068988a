package com.brivitra.partner.platform.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 表 in_order_pay
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InOrderPayWithBLOBs extends InOrderPay {
}
