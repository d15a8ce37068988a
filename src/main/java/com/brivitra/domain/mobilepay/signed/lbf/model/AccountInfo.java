/*
 * Mutable Lombok holder for an LBF settlement account; every field is a free-form String with no
 * validation here.
 */
package com.brivitra.domain.mobilepay.signed.lbf.model;

import lombok.Data;

/**
 * 乐百分签约 结算账户信息
 */
@Data
public class AccountInfo {
    private String accountName;
    private String accountNumber;
    private String accountBank;
    private String accountBankNumber;
    private String businessProduct;
    private String remark;
}
