/*
 * Contract for one channel transaction tied to a pay order, exposing its order, entry, channel,
 * amount, status and type. Implementations start the exchange in execute and take channel results
 * through snyc, whose untyped argument each implementation has to cast itself.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.domain.payment.orderpay.model.Money;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.shared.model.PayEntry;

/**
 * 支付交易
 */
public interface PayTransaction {

    PayOrderId getPayOrderId();

    PayEntry getPayEntry();

    PayChannelId getPayChannelId();

    Money getAmount();

    Status getStatus();

    Type getType();

    /**
     * 向支付通道发起交易
     */
    void execute();

    /**
     * 按通道的通知或查询结果同步交易
     */
    void snyc(Object obj);

    /**
     * 交易状态
     */
    enum Status {
        /**
         * Codes run from 0 for INITIAL to 3 for FAILED and are separate from the refund status
         * codes, which start at 1.
         */
        INITIAL(0),
        EXECUTING(1),
        FINISHED(2),
        FAILED(3);

        private final int code;

        Status(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 交易类型
     */
    enum Type {
        PAY(0),
        REFUND(1),
        REFRESH(2),
        REVERSE(3),
        FREEZE(4);

        private final int code;

        Type(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
