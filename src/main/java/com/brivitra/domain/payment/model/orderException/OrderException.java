/*
 * Records an exception flagged against a pay order: a two-value status, a text description, and
 * create and update times. A new record starts in EXCEPTION status stamped with the current time.
 * editOrderException later changes status and text and refreshes only the update time. The full
 * constructors rebuild records read back by OrderExceptionRepository, which stores the status as
 * the byte from getCode and maps it back through Status.getStatus.
 */
package com.brivitra.domain.payment.model.orderException;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.orderpay.model.OrderExceptionId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;

import java.util.Date;

/**
 * Description:订单异常对象
 */
public class OrderException extends Entity<OrderExceptionId> {
    //订单对象
    private PayOrderId orderId;
    //状态
    private OrderException.Status status;
    //异常描述
    private String exception;
    //创建时间
    private Date createTime;
    //修改时间
    private Date updateTime;

    public OrderException(OrderExceptionId orderExceptionId, PayOrderId orderId, OrderException.Status status, String exception, Date createTime, Date updateTime) {
        this.setId(orderExceptionId);
        this.orderId = orderId;
        this.status = status;
        this.exception = exception;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Status is forced to EXCEPTION. The two timestamps come from separate new Date() calls, so
     * they can differ by a millisecond.
     */
    public OrderException(PayOrderId orderId, String exception) {
        this.orderId = orderId;
        this.status = OrderException.Status.EXCEPTION;
        this.exception = exception;
        this.createTime = new Date();
        this.updateTime = new Date();
    }

    /**
     * createTime is left untouched so it keeps the original time. Switching to NORMAL keeps the
     * record and changes only its status, text and update time.
     */
    public void editOrderException(OrderException.Status status, String exception) {
        this.status = status;
        this.exception = exception;
        this.updateTime = new Date();
    }

    public PayOrderId getOrderId() {
        return this.orderId;
    }

    public OrderException.Status getStatus() {
        return this.status;
    }

    public String getException() {
        return this.exception;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public OrderException(PayOrderId orderId, OrderException.Status status, String exception, Date createTime, Date updateTime) {
        this.orderId = orderId;
        this.status = status;
        this.exception = exception;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public static enum Status {
        NORMAL("正常", (byte) 0),
        EXCEPTION("异常", (byte) 1);

        private String name;
        private Byte code;

        Status(String name, Byte code) {
            this.name = name;
            this.code = code;
        }

        /**
         * Scans the constants linearly. A code that matches none, including null, yields null
         * rather than an exception, so the repository can build an entity whose status is null.
         */
        public static OrderException.Status getStatus(Byte code) {
            for (OrderException.Status status : values()) {
                if (status.code == code) {
                    return status;
                }
            }

            return null;
        }

        public String getName() {
            return this.name;
        }

        public Byte getCode() {
            return this.code;
        }
    }
}
