/*
 * Refund order entity that records one refund against a pay order, with its amounts, owner ids,
 * channel entry and status. Lombok generates getters and setters for every field. The three status
 * methods and updateOrderRefund each stamp updateTime with the current time, so the row shows its
 * last change. OrderRefundRepository converts it to and from the agent_order_refund row.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.LongIdentity;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.OrderRefundId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.shared.model.PayEntry;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 退款订单
 */
@Getter
@Setter
public class OrderRefund extends Entity<OrderRefundId> {

    private PayOrderId payOrderId;
    private Long orderTranscationId;
    /** 商户 id（支付订单的商户 id） */
    private LongIdentity merchantId;
    private MerchantUserId merchantUserId;
    private LongIdentity storeId;
    private PayEntry payEntry;
    /** 退款金额 */
    private Money refundAmount;
    /** 结算退款金额 */
    private Money settlementRefundAmount;
    private String refundOrderNumber;
    private Status status;
    private Date refundTime;
    private Date createTime;
    private Date updateTime;

    /**
     * Any status may move to any other, because none of the status methods check the current
     * status first.
     */
    public void successRefund() {
        this.status = Status.SUCCESS;
        this.updateTime = new Date();
    }

    public void processRefund() {
        this.status = Status.PROCESSING;
        this.updateTime = new Date();
    }

    public void failedRefund() {
        this.status = Status.FAILED;
        this.updateTime = new Date();
    }

    /**
     * 按渠道查询结果更新退款金额
     */
    public void updateOrderRefund(Money refundAmount, Money settlementRefundAmount) {
        // Both amounts are replaced, not added to, and null is accepted as given.
        this.refundAmount = refundAmount;
        this.settlementRefundAmount = settlementRefundAmount;
        this.updateTime = new Date();
    }

    /**
     * 退款状态，编码同 Refundment.Status
     */
    public enum Status {
        SUCCESS(Refundment.Status.SUCCESS.getCode()),
        PROCESSING(Refundment.Status.PROCESSING.getCode()),
        FAILED(Refundment.Status.FAILED.getCode());

        private final int code;

        Status(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Scans the three constants in order; a null or unknown code such as 0 gives null, and the
         * null check comes first so a null Integer is never unboxed.
         */
        public static Status getStatus(Integer code) {
            for (Status status : values()) {
                if (code != null && status.code == code) {
                    return status;
                }
            }
            return null;
        }
    }
}
