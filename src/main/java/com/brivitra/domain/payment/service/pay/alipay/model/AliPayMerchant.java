/*
 * Holds one merchant's Alipay onboarding application row as an entity with a Long id, and maps the
 * stored numeric status to the Status enum in both directions.
 */
package com.brivitra.domain.payment.service.pay.alipay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.isv.model.IsvId;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.merchant.domain.model.MerchantId;
import lombok.Getter;

import java.util.Date;

/**
 * 商户支付宝进件申请
 */
@Getter
public class AliPayMerchant extends Entity<Long> {

    private MerchantId merchantId;
    private Status status;
    private PayChannelId payChannelId;
    private IsvId isvId;
    private Date createTime;
    private Date updateTime;

    public AliPayMerchant(MerchantId merchantId, Status status, PayChannelId payChannelId, IsvId isvId, Date createTime, Date updateTime) {
        this.merchantId = merchantId;
        this.status = status;
        this.payChannelId = payChannelId;
        this.isvId = isvId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * 进件状态
     */
    public enum Status {
        /**
         * The numbers 0 to 4 are what the repository writes to, and reads back from, the status
         * column as a byte.
         */
        NOT_APPLY("未申请", 0),
        WAIT_AGENT_AUDIT("待服务商审核", 1),
        AUDITING("审核中", 2),
        SIGNED("已签约", 3),
        AUDIT_FAILED("审核失败", 4);

        public final String name;
        public final Integer value;

        Status(String name, Integer value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Linear scan over the five constants: getStatus(3) returns SIGNED, while an unknown
         * number such as 9, or null, matches nothing and yields null.
         */
        public static Status getStatus(Integer value) {
            for (Status status : values()) {
                if (status.value.equals(value)) {
                    return status;
                }
            }
            return null;
        }
    }
}
