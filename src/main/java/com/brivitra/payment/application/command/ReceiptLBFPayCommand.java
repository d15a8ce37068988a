/*
 * Mutable id and carriers-note pair with Lombok accessors, field-based equality and toString.
 */
package com.brivitra.payment.application.command;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 拉卡拉完成小票支付
 *
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class ReceiptLBFPayCommand {

    private Long id;

    private String carriersNote;

}
