/*
 * Holds a merchant's WeChat authorization sign-up record: its sign status, whether it may pay, the
 * pay channel, the service provider and the application number. SignWxAuthMerchantRepository
 * converts it to and from stored rows using the byte codes of the two nested enums. Each of the
 * three state methods changes one status and stamps updateTime.
 */
package com.brivitra.domain.payment.service.pay.wxpayfundauth.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.domain.payment.wxpay.model.SignWxAuthMerchantId;

import java.util.Date;
import java.util.Objects;

public class SignWxAuthMerchant extends Entity<SignWxAuthMerchantId> {
    //商户id
    private MerchantId merchantId;
    //签约状态
    private SignStatus signStatus;
    //是否能支付
    private IsCanPay isCanPay;
    //渠道id
    private PayChannelId payChannelId;
    //服务商id
    private Long isvId;
    //服务商名称
    private String isvName;
    //申请单号
    private String merchantNum;
    //创建时间
    private Date createTime;
    //更新时间
    private Date updateTime;

    /**
     * Builds a record with no id, provider data or application number;
     * SignWxAuthMerchantRepository.save assigns the id after the insert.
     */
    public SignWxAuthMerchant(MerchantId merchantId, SignStatus signStatus, IsCanPay isCanPay,
                              PayChannelId payChannelId, Date createTime,Date updateTime) {
        this.merchantId = merchantId;
        this.signStatus = signStatus;
        this.isCanPay = isCanPay;
        this.payChannelId = payChannelId;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Rebuilds a complete record, id included, as fromMerchantId and fromMerchantNum do from a
     * stored row.
     */
    public SignWxAuthMerchant(SignWxAuthMerchantId authMerchantId, MerchantId merchantId, SignStatus signStatus,
                              IsCanPay isCanPay, PayChannelId payChannelId, Long isvId, String isvName,
                              String merchantNum, Date createTime,Date updateTime) {
        this.setId(authMerchantId);
        this.merchantId = merchantId;
        this.signStatus = signStatus;
        this.isCanPay = isCanPay;
        this.payChannelId = payChannelId;
        this.isvId = isvId;
        this.isvName = isvName;
        this.merchantNum = merchantNum;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    //修改商户签约单为可支付状态
    public void confirmSigned(){
        this.isCanPay = IsCanPay.CAN_PAY;
        this.updateTime = new Date();
    }
    //修改商户签约单为授权成功状态
    public void successAuth(){
        this.signStatus = SignStatus.SUCCESS_AUTH;
        this.updateTime = new Date();
    }
    //修改商户签约单为授权失败状态
    public void failAuth(){
        this.signStatus = SignStatus.FAIL_AUTH;
        this.updateTime = new Date();
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public SignStatus getSignStatus() {
        return signStatus;
    }

    public IsCanPay getIsCanPay() {
        return isCanPay;
    }

    public PayChannelId getPayChannelId() {
        return payChannelId;
    }

    public Long getIsvId() {
        return isvId;
    }

    public String getIsvName() {
        return isvName;
    }

    public String getMerchantNum() {
        return merchantNum;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Each status pairs a display label with the byte code that is stored. The field name holds
     * that label and is separate from Enum.name(), which still returns the constant's identifier.
     */
    public enum SignStatus {

        NOT_SIGN("未开通", (byte) 0),

        WAIT_AGENT_AUDIT("待运渠审核", (byte) 1),

        WAIT_ISV_AUDIT("待服务商审核", (byte) 2),

        SUCCESS_SIGN("申请成功", (byte) 3),

        FAIL_SIGN("申请失败", (byte) 4),

        SUCCESS_AUTH("授权成功", (byte) 5),

        FAIL_AUTH("授权失败", (byte) 6);

        public final String name;
        public final Byte value;

        SignStatus(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Scans the constants for a matching code. Objects.equals lets a null argument match
         * nothing, and throw null then raises a NullPointerException. So a null or unknown code
         * such as 7 ends in that exception, never in a null return.
         */
        public static SignStatus getStatus(Byte signStatus) {
            for (SignStatus returnStatus : SignStatus.values()) {
                if (Objects.equals(returnStatus.value, signStatus)) {
                    return returnStatus;
                }
            }
            throw null;
        }
    }


    public enum IsCanPay {


        NOT_CAN_PAY("未开通，不能支付", (byte) 0),

        CAN_PAY("已开通，可支付", (byte) 1);

        public final String name;
        public final Byte value;

        IsCanPay(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Same lookup as SignStatus.getStatus: 0 and 1 map to the two constants, and any other
         * value, null included, ends in a NullPointerException.
         */
        public static IsCanPay getStatus(Byte isCanPay) {
            for (IsCanPay returnStatus : IsCanPay.values()) {
                if (Objects.equals(returnStatus.value, isCanPay)) {
                    return returnStatus;
                }
            }
            throw null;
        }
    }
}
