package com.brivitra.domain.mobilepay.signed.mybank.model;

import lombok.Data;

/**
 * 网商签约第二步 账户信息
 */
@Data
public class MyBankMerchantAccount {

    /** 结算方式 */
    private SettleMode settleMode;

    /** 账户类型 01 对私 02 对公 */
    private String accountType;

    /** 银行卡号 */
    private String bankCardNo;

    /** 持卡人姓名 */
    private String bankCertName;

    /** 联行号 */
    private String contactLine;

    /** 开户支行 */
    private String branchName;

    /** 开户省份 */
    private String branchProvince;

    /** 开户城市 */
    private String branchCity;

    /** 持卡人证件类型 */
    private String certType;

    /** 持卡人证件号 */
    private String certNo;

    /** 持卡人地址 */
    private String certHolderAddress;

    /** 他行卡号 */
    private String otherBankCardNo;

    /** 是否支持预付 */
    private Integer supportPrepayment;

    /** 是否支持分期 */
    private Integer supportStage;
}
