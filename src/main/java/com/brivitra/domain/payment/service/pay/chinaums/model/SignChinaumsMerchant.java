/*
 * Holds a merchant's application to sign up with Chinaums: the merchant, two agreement image
 * references, the pay channel, the Chinaums merchant number, the sign-up status and timestamps.
 * One constructor takes an existing id for rebuilding a stored record; the other does not call
 * setId, for a record not yet stored. The nested Status enum maps between its constants and the
 * byte codes 0 to 4 kept in storage.
 */
package com.brivitra.domain.payment.service.pay.chinaums.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.payment.chinaums.model.SignChinaumsMerchantId;
import com.brivitra.domain.payment.orderpay.model.PayChannelId;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

public class SignChinaumsMerchant extends Entity<SignChinaumsMerchantId> {

    private MerchantId merchantId;//商户id
    private String imgTerminalSalesAgreement;//商户与经销商签订的POS终端销售合同
    private String imgBankCardAgreement;//银行卡签购单
    private PayChannelId payChannelId;//支付通道编号
    private String chinaumsNumber;//银联商务商户号
    private Status status;//签约状态 0未开通 1待审核 2审核中 3已签约 4签约失败
    private Date createTime;// 创建时间
    private Date updateTime;// 修改时间

    /**
     * Used when rebuilding from storage: the id is handed to the Entity base through setId rather
     * than kept in a field here.
     */
    public SignChinaumsMerchant(SignChinaumsMerchantId signChinaumsMerchantId, MerchantId merchantId, String imgTerminalSalesAgreement,
                                String imgBankCardAgreement, PayChannelId payChannelId, String chinaumsNumber, Status status,
                                Date createTime, Date updateTime) {
        setId(signChinaumsMerchantId);
        this.merchantId = merchantId;
        this.imgTerminalSalesAgreement = imgTerminalSalesAgreement;
        this.imgBankCardAgreement = imgBankCardAgreement;
        this.payChannelId = payChannelId;
        this.chinaumsNumber = chinaumsNumber;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getImgTerminalSalesAgreement() {
        return imgTerminalSalesAgreement;
    }

    public String getImgBankCardAgreement() {
        return imgBankCardAgreement;
    }

    public PayChannelId getPayChannelId() {
        return payChannelId;
    }

    public String getChinaumsNumber() {
        return chinaumsNumber;
    }

    public Status getStatus() {
        return status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Same fields as the constructor above but without setting an id, so getId returns whatever
     * the Entity base holds before setId is called.
     */
    public SignChinaumsMerchant(MerchantId merchantId, String imgTerminalSalesAgreement,
                                String imgBankCardAgreement, PayChannelId payChannelId, String chinaumsNumber, Status status, Date createTime, Date updateTime) {
        this.merchantId = merchantId;
        this.imgTerminalSalesAgreement = imgTerminalSalesAgreement;
        this.imgBankCardAgreement = imgBankCardAgreement;
        this.payChannelId = payChannelId;
        this.chinaumsNumber = chinaumsNumber;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Each constant pairs a display label with the byte code stored in the database; getStatus
     * turns a stored code back into a constant.
     */
    public enum Status {
        NONACTIVATED("未开通", (byte) 0),
        PENDING_REVIEW("待审核", (byte) 1),
        UNDER_REVIEW("审核中", (byte) 2),
        SIGNED("已签约", (byte) 3),
        SIGNING_FAILED("签约失败", (byte) 4),
        ;

        /**
         * This public field holds the label, so status.name gives the label while the inherited
         * name() method still gives the constant name, such as "SIGNED".
         */
        public final String name;
        public final Byte value;

        Status(String name, Byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Scans the constants in declaration order and compares boxed Bytes by value, so (byte) 3
         * returns SIGNED and an unlisted code such as 7 returns null. A null argument makes
         * Validate.notNull throw a NullPointerException.
         */
        public static Status getStatus(Byte receiveStatus) {
            Validate.notNull(receiveStatus);
            for (Status returnStatus : values()) {
                if (Objects.equals(returnStatus.value, receiveStatus)) {
                    return returnStatus;
                }
            }
            return null;
        }
    }

}
