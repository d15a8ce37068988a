package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.domain.mobilepay.signed.AccountType;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 结算账户信息
 */
@Data
@AllArgsConstructor
public class SettlementAccount {

    /*账户类型*/
    private AccountType accountType;

    /*开户名称*/
    private String accountName;

    /*开户银行*/
    private String accountBank;

    /*开户银行城市*/
    private String cityOfAccountBank;

    /*开户支行*/
    private String accountBankBranch;

    /*银行账号*/
    private String accountNumber;
}
