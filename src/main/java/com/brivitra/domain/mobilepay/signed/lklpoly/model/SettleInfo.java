/*
 * Holds a merchant's settlement account and fee settings: bank routing numbers, account holder
 * data, settlement period and per-channel fees as BigDecimal. Because an explicit constructor
 * exists, @Data generates no constructor here, but it still supplies setters, equals and hashCode,
 * and the hand-written getters replace the generated ones.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.model;

import java.math.BigDecimal;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SettleInfo {

    //支行联行号
    private String openningBankNo;

    //开户支行名称
    private String openningBankName;

    //清算联行号
    private String clearingBankNo;

    //银行卡号
    private String accountNo;

    //银行卡开户名称
    private String accountName;

    //借贷标识，开户行对公户或者私有卡件中的一个，0表示对公户，1表示私有卡
    private Byte accountKind;

    //身份证
    private String idCard;

    //清算周期
    private String settlePeriod;

    //借记卡费率
    private BigDecimal debitRate;

    //微信支付手续费
    private BigDecimal wechatPayFee;

    //支付宝钱包手续费
    private BigDecimal alipayWalletFee;

    //银联钱包扣率
    private BigDecimal unionpayWalletFee;

    /**
     * Takes every field except the debit rate, which is not a parameter; the three wallet fees are
     * stored as passed, with no null or range check.
     */
    public SettleInfo(String openningBankNo, String openningBankName, String clearingBankNo, String accountNo, String accountName, Byte accountKind, String idCard, String settlePeriod, BigDecimal wechatPayFee, BigDecimal alipayWalletFee, BigDecimal unionpayWalletFee) {
        this.openningBankNo = openningBankNo;
        this.openningBankName = openningBankName;
        this.clearingBankNo = clearingBankNo;
        this.accountNo = accountNo;
        this.accountName = accountName;
        this.accountKind = accountKind;
        this.idCard = idCard;
        this.settlePeriod = settlePeriod;
        this.wechatPayFee = wechatPayFee;
        this.alipayWalletFee = alipayWalletFee;
        this.unionpayWalletFee = unionpayWalletFee;
        // The debit rate is fixed to 0.078 on construction, built from a string so the BigDecimal
        // keeps exactly that value with scale 3; only setDebitRate can change it afterwards.
        this.debitRate = new BigDecimal("0.078");
    }

    public String getOpenningBankNo(){
        return this.openningBankNo ;
    }

    public String getOpenningBankName(){
        return this.openningBankName ;
    }

    public String getClearingBankNo(){
        return this.clearingBankNo ;
    }

    public String getAccountNo(){
        return this.accountNo ;
    }

    public String getAccountName(){
        return this.accountName ;
    }

    /**
     * Returned boxed, so callers comparing it with 0 or 1 must handle null when the constructor
     * received null.
     */
    public Byte getAccountKind(){
        return this.accountKind ;
    }

    public String getIdCard(){
        return this.idCard ;
    }

    public String getSettlePeriod(){
        return this.settlePeriod ;
    }

    public BigDecimal getDebitRate(){
        return this.debitRate ;
    }

    public BigDecimal getWechatPayFee(){
        return this.wechatPayFee ;
    }

    public BigDecimal getAlipayWalletFee(){
        return this.alipayWalletFee ;
    }

    public BigDecimal getUnionpayWalletFee(){
        return this.unionpayWalletFee ;
    }

}
