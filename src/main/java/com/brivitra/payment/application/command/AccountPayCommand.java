/*
 * Lombok data command for an account payment. It carries the merchant user id, a Money amount, the
 * pay entry, pay type and pay terminal, and a free-text note. It can be built empty with setters
 * or through the all-args constructor.
 */
package com.brivitra.payment.application.command;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.domain.shared.model.PayTerminal;
import com.brivitra.domain.shared.model.PayType;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 记账支付Command
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AccountPayCommand {
    private MerchantUserId merchantUserId;
    private Money amount;
    private PayEntry payEntry;
    private PayType payType;
    private PayTerminal payTerminal;
    private String note;
}
