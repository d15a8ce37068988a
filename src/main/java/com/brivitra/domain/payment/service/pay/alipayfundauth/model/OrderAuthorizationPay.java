/*
 * Entity for one fund-authorization order linked to a payment order. It records the amounts frozen
 * and thawed, the merchant-side and channel-side order and operation numbers, the merchant, a
 * product code and a lifecycle Status. Separate constructors cover a new order whose channel
 * numbers are not yet known and a full rebuild with or without an id. State changes go through
 * editStatus, editOrderAuthorizationPay and plain setters, and only the two edit methods refresh
 * updateTime. Status pairs each state with a byte code and can map a code back to its state.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.merchant.domain.model.MerchantId;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

/**
 *  支付宝资金预授权 订单表
 */
public class OrderAuthorizationPay extends Entity<OrderAuthorizationPayId> {
    private PayOrderId orderId;//payOrder Id
    private BigDecimal freezeAmount;//冻结金额
    private Date freezeTime;//冻结时间
    private String outAuthOrderNumber;//商户授权资金订单号
    private String aliAuthOrderNumber;//支付宝授权资金订单号
    private Status status;//订单状态
    /**
     * The creating constructors start this at zero. The full constructors copy whatever is passed,
     * including null.
     */
    private BigDecimal thawAmount;//解冻金额
    private Date thawTime;//解冻时间
    private String freezeAliOperationNumber;//冻结支付宝操作流水号
    private String freezeOutOperationNumber;//冻结商户操作流水号
    private MerchantId merchantId;//商户id
    private Date createTime;
    private Date updateTime;
    /**
     * Filled from AliAuthConstant.PRODUCT_CODE only by the six-argument constructor. Other
     * constructors take it as an argument or leave it null.
     */
    private String productCode; // 销售产品码
    /** 构造函数、修改 */

    public void editStatus(Status status){
        // Unlike setStatus, this also refreshes updateTime, so use it when the change should count
        // as a modification.
        this.status = status;
        this.updateTime = new Date();
    }

    /**
     * Creates an order ahead of freezing. freezeTime, aliAuthOrderNumber, freezeAliOperationNumber
     * and thawTime stay null, and no id is set here.
     */
    public OrderAuthorizationPay(PayOrderId orderId, BigDecimal freezeAmount, Status status, String outAuthOrderNumber, String freezeOutOperationNumber,MerchantId merchantId) {
        this.orderId = orderId;
        this.freezeAmount = freezeAmount;
        this.status = status;
        // Starts at zero, not null, so getThawAmount has a value before any thaw is recorded.
        this.thawAmount = new BigDecimal(0);
        this.outAuthOrderNumber = outAuthOrderNumber;
        this.freezeOutOperationNumber = freezeOutOperationNumber;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.merchantId = merchantId;
        this.productCode = AliAuthConstant.PRODUCT_CODE;
    }
    /**
     * The only constructor that sets the id. It copies every field as given, timestamps included,
     * with no defaults or checks.
     */
    public OrderAuthorizationPay(OrderAuthorizationPayId orderAuthorizationPayId,PayOrderId orderId, BigDecimal freezeAmount, Date freezeTime, String outAuthOrderNumber, String aliAuthOrderNumber, Status status, BigDecimal thawAmount, Date thawTime, String freezeAliOperationNumber, String freezeOutOperationNumber, Date createTime, Date updateTime, MerchantId merchantId,String productCode) {
        super.setId(orderAuthorizationPayId);
        this.orderId = orderId;
        this.freezeAmount = freezeAmount;
        this.freezeTime = freezeTime;
        this.outAuthOrderNumber = outAuthOrderNumber;
        this.aliAuthOrderNumber = aliAuthOrderNumber;
        this.status = status;
        this.thawAmount = thawAmount;
        this.thawTime = thawTime;
        this.freezeAliOperationNumber = freezeAliOperationNumber;
        this.freezeOutOperationNumber = freezeOutOperationNumber;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.merchantId = merchantId;
        this.productCode = productCode;
    }

    /**
     * Sets both timestamps to now but leaves merchantId, productCode and the id unset, so they
     * read as null.
     */
    public OrderAuthorizationPay(PayOrderId orderId, BigDecimal freezeAmount, Date freezeTime, String outAuthOrderNumber, String aliAuthOrderNumber, Status status, BigDecimal thawAmount, Date thawTime, String freezeAliOperationNumber, String freezeOutOperationNumber) {
        this.orderId = orderId;
        this.freezeAmount = freezeAmount;
        this.freezeTime = freezeTime;
        this.outAuthOrderNumber = outAuthOrderNumber;
        this.aliAuthOrderNumber = aliAuthOrderNumber;
        this.status = status;
        this.thawAmount = thawAmount;
        this.thawTime = thawTime;
        this.freezeAliOperationNumber = freezeAliOperationNumber;
        this.freezeOutOperationNumber = freezeOutOperationNumber;
        this.createTime = new Date();
        this.updateTime = new Date();

    }

    /**
     * Overwrites the freeze-side data and stamps updateTime. It leaves thawAmount, thawTime,
     * merchantId and productCode unchanged. Each argument is copied as is, so passing null clears
     * that field.
     */
    public void editOrderAuthorizationPay(BigDecimal freezeAmount, Date freezeTime, String outAuthOrderNumber, String aliAuthOrderNumber, Status status, String freezeAliOperationNumber, String freezeOutOperationNumber) {
        this.freezeAmount = freezeAmount;
        this.freezeTime = freezeTime;
        this.outAuthOrderNumber = outAuthOrderNumber;
        this.aliAuthOrderNumber = aliAuthOrderNumber;
        this.status = status;
        this.freezeAliOperationNumber = freezeAliOperationNumber;
        this.freezeOutOperationNumber = freezeOutOperationNumber;
        this.updateTime = new Date();
    }
    /**
     * A new authorization order before the channel answers: the channel's own order and operation
     * numbers are given as placeholders and thawAmount starts at zero.
     */
    public OrderAuthorizationPay(PayOrderId orderId, BigDecimal freezeAmount, Status status, String outAuthOrderNumber, String freezeOutOperationNumber, String aliAuthOrderNumber, String freezeAliOperationNumber) {
        // Delegates to the ten-argument constructor, so merchantId and productCode stay null. That
        // constructor expects aliAuthOrderNumber before status, which is a different order from
        // this one's parameter list.
        this(orderId, freezeAmount, null, outAuthOrderNumber, aliAuthOrderNumber, status, new BigDecimal(0), null, freezeAliOperationNumber, freezeOutOperationNumber);
    }

    /**
     * None of these plain setters touch updateTime.
     */
    public void setOutAuthOrderNumber(String outAuthOrderNumber) {
        this.outAuthOrderNumber = outAuthOrderNumber;
    }

    public void setFreezeOutOperationNumber(String freezeOutOperationNumber) {
        this.freezeOutOperationNumber = freezeOutOperationNumber;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setFreezeAmount(BigDecimal freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    /** getter */
    public PayOrderId getOrderId() {
        return orderId;
    }

    public BigDecimal getFreezeAmount() {
        return freezeAmount;
    }

    public Date getFreezeTime() {
        return freezeTime;
    }

    public String getOutAuthOrderNumber() {
        return outAuthOrderNumber;
    }

    public String getAliAuthOrderNumber() {
        return aliAuthOrderNumber;
    }

    public Status getStatus() {
        return status;
    }

    public BigDecimal getThawAmount() {
        return thawAmount;
    }

    public Date getThawTime() {
        return thawTime;
    }

    public String getFreezeAliOperationNumber() {
        return freezeAliOperationNumber;
    }

    public String getFreezeOutOperationNumber() {
        return freezeOutOperationNumber;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getProductCode() {
        return productCode;
    }

    /** 构造函数 */
    public OrderAuthorizationPay(PayOrderId orderId, BigDecimal freezeAmount, Date freezeTime, String outAuthOrderNumber,
                                 String aliAuthOrderNumber, Status status, BigDecimal thawAmount,
                                 Date thawTime, String freezeAliOperationNumber, String freezeOutOperationNumber,
                                 MerchantId merchantId, Date createTime, Date updateTime,String productCode) {
        // A full copy like the id-taking constructor but without the id, and with merchantId
        // placed after freezeOutOperationNumber. Nothing is defaulted or checked.
        this.orderId = orderId;
        this.freezeAmount = freezeAmount;
        this.freezeTime = freezeTime;
        this.outAuthOrderNumber = outAuthOrderNumber;
        this.aliAuthOrderNumber = aliAuthOrderNumber;
        this.status = status;
        this.thawAmount = thawAmount;
        this.thawTime = thawTime;
        this.freezeAliOperationNumber = freezeAliOperationNumber;
        this.freezeOutOperationNumber = freezeOutOperationNumber;
        this.merchantId = merchantId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.productCode = productCode;
    }

    /**
     * 支付宝资金授权 状态
     */
    public enum Status {
        /**
         * getStatus matches on these byte values. Changing one means any code produced under the
         * old mapping no longer resolves to this state.
         */
        CREATE_ORDER("创建授权单", (byte) 0),
        FREEZE("冻结", (byte) 1),
        THAW("解冻", (byte) 2),
        FREEZE_FAILED("冻结失败", (byte) 3),
        COMPLETE("已完成", (byte) 4),
        ;
        /** 描述 */
        public final String name;
        /** 值 */
        public final Byte value;

        Status(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * get status
         */
        public static Status getStatus(Byte receiveStatus) {
            // A null code makes Validate.notNull throw NullPointerException before the loop, so
            // null never reaches the null return below.
            Validate.notNull(receiveStatus);
            for (Status returnStatus : Status.values()) {
                // Objects.equals compares the boxed Byte values. For example, a receiveStatus of 2
                // yields THAW whether or not the two Byte objects are the same instance.
                if (Objects.equals(returnStatus.value, receiveStatus)) {
                    return returnStatus;
                }
            }
            // An unknown code such as 5 returns null rather than throwing, so callers have to
            // check the result.
            return null;
        }
    }
}
