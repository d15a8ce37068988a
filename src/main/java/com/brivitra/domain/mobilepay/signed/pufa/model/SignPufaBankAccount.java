/*
 * Pufa settlement account row built through its all-args constructor, which takes all seventeen
 * fields in declaration order.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.util.Date;

/**
 * 浦发签约 结算账户信息
 */
@Data
@AllArgsConstructor
public class SignPufaBankAccount {
    private Long id;

    private String accountCode;

    private Long bankId;

    private String accountName;

    private String accountType;

    private String contactLine;

    private String bankName;

    private String province;

    private String city;

    private String idCardType;

    private String idCard;

    private String address;

    private String tel;

    private Date createTime;

    private Long merchantId;

    private Long payChannelId;

    /**
     * Declared last, after payChannelId, so county is the final constructor argument, apart from
     * province and city.
     */
    private String county;
}
