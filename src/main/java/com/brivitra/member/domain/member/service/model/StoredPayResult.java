/*
 * Outcome of a member stored-value payment that is handed back to callers: a success flag with an
 * error message, the amounts involved, and the balance, time and openId after payment. It is a
 * plain mutable holder with hand-written getters and setters and no logic, so nothing here checks
 * that the amounts agree with each other or with the success flag.
 */
package com.brivitra.member.domain.member.service.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 会员储值支付结果
 */
public class StoredPayResult {

    /**
     * Nothing in the class ties this flag to the other fields; a caller sets each of them
     * separately.
     */
    private boolean success;

    private String errMsg;

    /**
     * payAmount, discount, realPayAmount and paidInAmount are stored independently; none is
     * derived from another here.
     */
    private BigDecimal payAmount;

    private BigDecimal discount;

    private BigDecimal realPayAmount;

    /**
     * Kept apart from realPayAmount; the class does not compute either one from the other.
     */
    private BigDecimal paidInAmount;

    /**
     * 支付后可用余额
     */
    private BigDecimal balance;

    private Date payTime;

    /**
     * Set by the caller like every other field; it is not filled from any other value here.
     */
    private String openId;

    public boolean isSuccess() {
        return success;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public BigDecimal getRealPayAmount() {
        return realPayAmount;
    }

    public BigDecimal getPaidInAmount() {
        return paidInAmount;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public Date getPayTime() {
        return payTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public void setRealPayAmount(BigDecimal realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    public void setPaidInAmount(BigDecimal paidInAmount) {
        this.paidInAmount = paidInAmount;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
