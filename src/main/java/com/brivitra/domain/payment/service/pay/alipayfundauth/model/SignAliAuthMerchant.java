/*
 * Entity for a merchant's pre-authorization signing. It holds the sign status, whether the
 * merchant may take payments, the pay channel and the platform merchant number. The three
 * transition methods set the sign status and stamp updateTime. successAuth and failAuth also
 * switch the can-pay flag, while confirmSigned leaves it unchanged. The nested enums pair a
 * display name with the numeric value kept in storage and resolve a stored value back to a
 * constant.
 */
package com.brivitra.domain.payment.service.pay.alipayfundauth.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.merchant.domain.model.MerchantId;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 商户支付宝预授权签约
 */
@Getter
@Setter
public class SignAliAuthMerchant extends Entity<SignAliAuthMerchantId> {

    private MerchantId merchantId;
    private SignStatus signStatus;
    private IsCanPay isCanPay;
    private PayChannelId payChannelId;
    /** 聚合平台商户号（服务商签约后写入） */
    private String merchantNum;
    private Date createTime;
    private Date updateTime;

    public SignAliAuthMerchant() {
    }

    public SignAliAuthMerchant(MerchantId merchantId, SignStatus signStatus, IsCanPay isCanPay, PayChannelId payChannelId,
                               Date createTime, Date updateTime) {
        this.merchantId = merchantId;
        this.signStatus = signStatus;
        this.isCanPay = isCanPay;
        this.payChannelId = payChannelId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * 商户确认签约，等待支付宝授权
     */
    public void confirmSigned() {
        // The current status is not checked before it is changed, so this moves to WAIT_AUTH from
        // any state.
        this.signStatus = SignStatus.WAIT_AUTH;
        this.updateTime = new Date();
    }

    /**
     * 授权成功，可以收款
     */
    public void successAuth() {
        this.signStatus = SignStatus.SUCCESS_AUTH;
        // Setting CAN_PAY together with SUCCESS_AUTH keeps the two flags consistent in one call.
        this.isCanPay = IsCanPay.CAN_PAY;
        this.updateTime = new Date();
    }

    /**
     * Marks authorization as failed and blocks payment collection in the same step.
     */
    public void failAuth() {
        this.signStatus = SignStatus.FAIL_AUTH;
        this.isCanPay = IsCanPay.NOT_CAN_PAY;
        this.updateTime = new Date();
    }

    /**
     * 签约状态
     */
    public enum SignStatus {
        /**
         * Values 1 to 5 follow the display names, from agent review through merchant confirmation
         * to the authorization outcome.
         */
        WAIT_AGENT_AUDIT("待服务商审核", 1),
        WAIT_CONFIRM("待商户确认签约", 2),
        WAIT_AUTH("待支付宝授权", 3),
        SUCCESS_AUTH("授权成功", 4),
        FAIL_AUTH("授权失败", 5);

        public final String name;
        public final Integer value;

        SignStatus(String name, Integer value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Scans the constants in order; an unknown value or null returns null instead of throwing.
         */
        public static SignStatus getSignStatus(Integer value) {
            for (SignStatus signStatus : values()) {
                if (signStatus.value.equals(value)) {
                    return signStatus;
                }
            }
            return null;
        }
    }

    /**
     * 能否收款
     */
    public enum IsCanPay {
        /**
         * 0 and 1 are the values the repository stores as bytes.
         */
        NOT_CAN_PAY("不可收款", 0),
        CAN_PAY("可收款", 1);

        public final String name;
        public final Integer value;

        IsCanPay(String name, Integer value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Returns null for any value other than 0 or 1, including null.
         */
        public static IsCanPay getIsCanPay(Integer value) {
            for (IsCanPay isCanPay : values()) {
                if (isCanPay.value.equals(value)) {
                    return isCanPay;
                }
            }
            return null;
        }
    }
}
