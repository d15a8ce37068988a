/*
 * Holds one repayment record for a pay order. It keeps the repayment type as a PayType enum, plus
 * the term count, amount and two dates as unparsed strings. One constructor takes an id for
 * records that already exist, and the other leaves the id unset for new ones. The edit method
 * replaces all six fields together.
 */
package com.brivitra.domain.payment.service.pay.installment.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.installment.model.OrderLBFRepaymentId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;

import org.apache.commons.lang3.Validate;

/**
 * 乐百分还款流水
 */
public class OrderLBFRepayment extends Entity<OrderLBFRepaymentId> {

    private PayOrderId orderId; // 支付订单ID

    private PayType payType;  // 还款方式

    /**
     * Kept as text, and this class does no parsing or range checks on it or on the amount and date
     * fields below.
     */
    private String terms; // 还款期数

    private String sumAmount;   // 还款金额

    private String instalmentDate;    // 分期付款确认交易时间

    private String nextDate;  // 下期还款日期
    public   OrderLBFRepayment(OrderLBFRepaymentId orderLBFRepaymentId, PayOrderId orderId, PayType payType, String terms, String sumAmount, String instalmentDate, String nextDate){
        // The id is set through the base Entity, for records loaded with a known key.
        super.setId(orderLBFRepaymentId);
        this.orderId = orderId;
        this.payType = payType;
        this.terms = terms;
        this.sumAmount = sumAmount;
        this.instalmentDate = instalmentDate;
        this.nextDate = nextDate;
    }

    /**
     * Overwrites every field, including the pay order id. Callers must pass the current values of
     * fields they mean to keep, because a null replaces them.
     */
    public void editOrderLBFRepayment(PayOrderId orderId, PayType payType, String terms, String sumAmount, String instalmentDate, String nextDate){
        this.orderId = orderId;
        this.payType = payType;
        this.terms = terms;
        this.sumAmount = sumAmount;
        this.instalmentDate = instalmentDate;
        this.nextDate = nextDate;
    }

    /**
     * Leaves the id unset, for a repayment that has not been stored yet.
     */
    public OrderLBFRepayment(PayOrderId orderId, PayType payType, String terms, String sumAmount, String instalmentDate, String nextDate){
        this.orderId = orderId;
        this.payType = payType;
        this.terms = terms;
        this.sumAmount = sumAmount;
        this.instalmentDate = instalmentDate;
        this.nextDate = nextDate;
    }

    public PayOrderId getOrderId() {
        return orderId;
    }

    public PayType getPayType() {
        return payType;
    }

    public String getTerms() {
        return terms;
    }

    public String getSumAmount() {
        return sumAmount;
    }

    public String getInstalmentDate() {
        return instalmentDate;
    }

    public String getNextDate() {
        return nextDate;
    }

    public enum PayType{
        NORMALREPAYMENT("正常还款",0),
        PREPAYMENT("提前还款",1),;
        private String name;
        private int code;

        PayType(String name, int code) {
            this.name = name;
            this.code = code;
        }

        /**
         * Linear lookup by code. A code that matches no value, such as 2, returns null rather than
         * throwing.
         */
        public static PayType getPayType(int code){
            Validate.notNull(code);
            for(PayType payType : PayType.values()){
                if (payType.code == code){
                    return payType;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public int getCode() {
            return code;
        }
    }
}
