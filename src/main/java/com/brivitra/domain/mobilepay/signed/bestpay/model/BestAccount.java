/*
 * Chainable holder for the Best Pay settlement account. @Accessors(chain = true) makes each setter
 * return this, so all fields can be filled in one expression.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.domain.mobilepay.signed.AccountType;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 翼支付签约：结算账户
 */
@Data
@Accessors(chain = true)
public class BestAccount {

    private String bank;

    private String bankAccountNumber;

    private String accountNumber;

    private String accountName;

    private AccountType accountType;

    private String bankAddress;

    private String otherInfo;

    private String subBranch;
}
