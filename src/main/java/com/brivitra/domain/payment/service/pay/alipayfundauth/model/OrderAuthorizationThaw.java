/*
 * An entity holding one thaw record for a pay order: amount, success state, thaw time, two
 * operation numbers and an optional link to its authorization. Several constructors serve
 * different stages. A new thaw starts in state FALSE with create and update times set to now, a
 * partial one carries only the id and the result fields, and the full ones rebuild a stored record
 * with its own times. editOrderAuthorizationThaw and the setters change it afterwards.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationPayId;
import com.brivitra.domain.payment.service.pay.alipayfundauth.model.OrderAuthorizationThawId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

public class OrderAuthorizationThaw extends Entity<OrderAuthorizationThawId> {

    private PayOrderId orderId ;            //支付单id

    private BigDecimal thawAmount  ;        //解冻金额

    private OrderAuthorizationThaw.Status state ;          //状态 成功 0 失败1

    private Date thawTime  ;         //解冻时间

    private Date createTime  ;          //创建时间

    private Date updateTime  ;          //更新时间

    private String thawAliOperationNumber ;

    private String thawOutOperationNumber ;

    /**
     * Null unless a constructor that takes it is used; no setter or edit method changes it later.
     */
    private OrderAuthorizationPayId orderAuthorizationPayId;

    /**
     * A new thaw whose outcome is not yet known: state FALSE, thawTime and thawAliOperationNumber
     * null, and no id.
     */
    public OrderAuthorizationThaw(PayOrderId orderId, BigDecimal thawAmount, String thawOutOperationNumber, OrderAuthorizationPayId orderAuthorizationPayId) {
        this.orderId = orderId;
        this.thawAmount = thawAmount;
        this.state = Status.FALSE;
        // createTime and updateTime come from two separate Date calls, so they can differ by a
        // millisecond.
        this.createTime = new Date();
        this.updateTime = new Date();
        this.thawOutOperationNumber = thawOutOperationNumber;
        this.orderAuthorizationPayId = orderAuthorizationPayId;
    }

    /**
     * Builds a thaw whose result is already known but that has no authorization link; both times
     * are set to now and no id is set.
     */
    public OrderAuthorizationThaw(PayOrderId orderId, BigDecimal thawAmount, OrderAuthorizationThaw.Status state, Date thawTime, String thawAliOperationNumber, String thawOutOperationNumber) {
        this.orderId = orderId;
        this.thawAmount = thawAmount;
        this.state = state;
        this.thawTime = thawTime;
        this.thawAliOperationNumber = thawAliOperationNumber;
        this.thawOutOperationNumber = thawOutOperationNumber;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * Overwrites every field except the id, createTime and the authorization link, and moves
     * updateTime to now.
     */
    public void editOrderAuthorizationThaw(PayOrderId orderId, BigDecimal thawAmount, OrderAuthorizationThaw.Status state, Date thawTime, String thawAliOperationNumber, String thawOutOperationNumber) {
        this.orderId = orderId;
        this.thawAmount = thawAmount;
        this.state = state;
        this.thawTime = thawTime;
        this.thawAliOperationNumber = thawAliOperationNumber;
        this.thawOutOperationNumber = thawOutOperationNumber;
        this.updateTime = new Date();
    }

    /**
     * Carries only the id and the result fields, so orderId, thawAmount, createTime and
     * orderAuthorizationPayId stay null.
     */
    public OrderAuthorizationThaw(OrderAuthorizationThawId orderAuthorizationThawId,OrderAuthorizationThaw.Status state, Date thawTime, String thawAliOperationNumber, String thawOutOperationNumber) {
        this.setId(orderAuthorizationThawId);
        this.state = state;
        this.thawTime = thawTime;
        this.thawAliOperationNumber = thawAliOperationNumber;
        this.thawOutOperationNumber = thawOutOperationNumber;
        this.updateTime = new Date();
    }

    /**
     * Rebuilds a stored thaw exactly, keeping the given times instead of stamping new ones.
     */
    public OrderAuthorizationThaw(OrderAuthorizationThawId orderAuthorizationThawId, PayOrderId orderId, BigDecimal thawAmount, Status state, Date thawTime, Date createTime, Date updateTime, String thawAliOperationNumber, String thawOutOperationNumber, OrderAuthorizationPayId orderAuthorizationPayId) {
        this.setId(orderAuthorizationThawId);
        this.orderId = orderId;
        this.thawAmount = thawAmount;
        this.state = state;
        this.thawTime = thawTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.thawAliOperationNumber = thawAliOperationNumber;
        this.thawOutOperationNumber = thawOutOperationNumber;
        this.orderAuthorizationPayId = orderAuthorizationPayId;
    }

    /**
     * A new thaw without a linked authorization order; its state and times are set afterwards.
     */
    public OrderAuthorizationThaw(PayOrderId orderId, BigDecimal thawAmount, String thawOutOperationNumber) {
        // Delegates with a null authorization id, so the state still starts as FALSE and both
        // times start as now.
        this(orderId, thawAmount, thawOutOperationNumber, null);
    }

    /**
     * Each setter changes only its own field; none of them touches updateTime, unlike
     * editOrderAuthorizationThaw.
     */
    public void setState(Status state) {
        this.state = state;
    }

    public void setThawTime(Date thawTime) {
        this.thawTime = thawTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setThawAliOperationNumber(String thawAliOperationNumber) {
        this.thawAliOperationNumber = thawAliOperationNumber;
    }

    public void setThawOutOperationNumber(String thawOutOperationNumber) {
        this.thawOutOperationNumber = thawOutOperationNumber;
    }

    public PayOrderId getOrderId() {
        return orderId;
    }

    public BigDecimal getThawAmount() {
        return thawAmount;
    }

    public Status getState() {
        return state;
    }

    public Date getThawTime() {
        return thawTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getThawAliOperationNumber() {
        return thawAliOperationNumber;
    }

    public String getThawOutOperationNumber() {
        return thawOutOperationNumber;
    }

    public OrderAuthorizationPayId getOrderAuthorizationPayId() {
        return orderAuthorizationPayId;
    }

    /**
     * Same as the full constructor that takes an id, but it leaves the id unset.
     */
    public OrderAuthorizationThaw( PayOrderId orderId, BigDecimal thawAmount, Status state, Date thawTime, Date createTime, Date updateTime, String thawAliOperationNumber, String thawOutOperationNumber, OrderAuthorizationPayId orderAuthorizationPayId) {
        this.orderId = orderId;
        this.thawAmount = thawAmount;
        this.state = state;
        this.thawTime = thawTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.thawAliOperationNumber = thawAliOperationNumber;
        this.thawOutOperationNumber = thawOutOperationNumber;
        this.orderAuthorizationPayId = orderAuthorizationPayId;
    }

    /**
     * name holds the Chinese label for success or failure, and value is the byte that getStatus
     * compares against.
     */
    public enum Status {
        TRUE("成功", (byte) 0),
        FALSE("失败", (byte) 1);
        public final String name;
        public final Byte value;

        Status(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Scans the constants for an equal byte: 0 gives TRUE, 1 gives FALSE, and any other value,
         * such as 2, gives null; a null argument makes Validate.notNull throw
         * NullPointerException.
         */
        public static Status getStatus(Byte receiveStatus) {
            Validate.notNull(receiveStatus);
            for (Status returnStatus : Status.values()) {
                // Objects.equals compares the Byte values, so separate boxed instances holding the
                // same number still match.
                if (Objects.equals(returnStatus.value, receiveStatus)) {
                    return returnStatus;
                }
            }

            return null;
        }
    }


}
