/*
 * Result of a MyBank submit or query. success is a boxed Boolean, so a no-args instance holds
 * null, not false, until set.
 */
package com.brivitra.domain.mobilepay.signed.mybank.service.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 网商银行进件（及进件结果查询）的结果
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MyBankMerchantResult {

    private Boolean success;

    private String message;
}
