/*
 * Holds one payment transaction for an order: transaction number, external order id, order number,
 * alipay fund order number, amount, pay status and pay time. The constructor takes all of these
 * and sets both creation and update times to the current moment. Afterwards the fields change only
 * through updateCallbackInfo, which applies a payment callback and then calls the base update.
 * createTransNo produces new transaction numbers using the prefix "T".
 */
package com.brivitra.domain.applets.model;

import com.brivitra.commons.UniqueNoUtils;
import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * 交易流水信息
 * 该实体对象是资金流转状态属性对象
 */
public class ScenicAppletsOrderTransaction extends Entity<ScenicAppletsOrderTransactionId> {
    /** 交易流水号 */
    private String transNo;
    /** 外部订单ID */
    private String outOrderId;
    /** 业务订单编号 */
    private String orderNum;
    /** 支付宝资金订单编号 */
    private String alipayFundOrderNo;
    /** 支付金额 */
    private BigDecimal payAmount;
    /** 资金流转状态 */
    private AliPayStatus payStatus;
    /** 支付时间 */
    private Date payTime;

    /**
     * Creation and update times are both set to the moment of construction.
     */
    public ScenicAppletsOrderTransaction(String transNo, String outOrderId, String orderNum, String alipayFundOrderNo, BigDecimal payAmount, AliPayStatus payStatus, Date payTime) {
        this.transNo = transNo;
        this.outOrderId = outOrderId;
        this.orderNum = orderNum;
        this.alipayFundOrderNo = alipayFundOrderNo;
        this.payAmount = payAmount;
        this.payStatus = payStatus;
        this.payTime = payTime;
        this.setTimestamp(new Timestamp(new Date(), new Date()));
    }

    /**
     * 更新统一下单支付业务回调消息
     * @param outOrderId 外部订单ID
     * @param alipayFundOrderNo 支付宝资金订单编号
     * @param payAmount 支付金额
     * @param payStatus 支付结果
     * @param transNo 交易流水号，为空时不更新
     * @param payTime 支付时间
     */
    public void updateCallbackInfo(String outOrderId,String alipayFundOrderNo, BigDecimal payAmount, AliPayStatus payStatus, String transNo, Date payTime) {
        this.outOrderId = outOrderId;
        this.alipayFundOrderNo = alipayFundOrderNo;
        this.payTime = payTime;
        this.payAmount = payAmount;
        this.payStatus = payStatus;
        // A null or empty transNo keeps the existing number. Every other field is overwritten,
        // even with null.
        if (StringUtils.isNotEmpty(transNo)) {
            this.transNo = transNo;
        }
        // The base Entity's update is called only after every field has been set.
        this.update();
    }

    /**
     * 创建交易流水号
     * @return 流水号
     */
    public static String createTransNo() {
        // Delegates to the shared unique-number generator with the prefix "T".
        return UniqueNoUtils.genUniqueNo("T");
    }

    public String getTransNo() {
        return transNo;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getAlipayFundOrderNo() {
        return alipayFundOrderNo;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public AliPayStatus getPayStatus() {
        return payStatus;
    }

    public Date getPayTime() {
        return payTime;
    }
}
