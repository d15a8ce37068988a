/*
 * LaCara signing entity that holds a merchant's document fields, each paired with a same-named
 * field suffixed Oss, together with two status enums and the appid, requestId and mchId values.
 * The constructor sets every field but takes no id. updateSignLaCara moves laCaraStatus to
 * AUDITING, updateMchId moves it to SIGNED and signFailed moves it to FAILED. Each mutator stamps
 * updateTime with the current time, and changeMchId swaps the merchant number without touching
 * status.
 */
package com.brivitra.domain.mobilepay.signed.lacara.model;

import com.brivitra.dddbase.Entity;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 拉卡拉签约
 */
@Getter
@Setter
public class SignLaCara extends Entity<SignLaCaraId> {

    private Long merchantId;
    /**
     * Internal signing stage, separate from laCaraStatus; none of the methods below change it.
     */
    private Status status;
    /**
     * Changed by the three review methods below and by its Lombok setter.
     */
    private LaCaraStatus laCaraStatus;
    private Date createTime;
    private Date updateTime;
    private String businessLicense;
    private String taxRegistration;
    private String idCard;
    private String bankCard;
    private String storeFront;
    private String storeCheckstand;
    private String storeInfo;
    /**
     * agreementStatus and specialStatus are raw bytes with no enum mapping in this class.
     */
    private Byte agreementStatus;
    private Byte specialStatus;
    private String appid;
    private Long mchId;
    private Integer payChannelId;
    /**
     * greement and greementOss follow the same plain/Oss pairing as the document fields.
     */
    private String greement;
    private String greementOss;
    private String businessLicenseOss;
    private String taxRegistrationOss;
    private String idCardOss;
    private String bankCardOss;
    private String storeFrontOss;
    private String storeCheckstandOss;
    private String storeInfoOss;
    private String special;
    private String specialOss;
    private String requestId;
    /**
     * Written by signFailed; updateMchId and updateSignLaCara leave it as is.
     */
    private String errMsg;

    /**
     * Assigns all thirty fields positionally in declaration order. Many adjacent parameters are
     * Strings, so an argument-order slip still compiles.
     */
    public SignLaCara(Long merchantId, Status status, LaCaraStatus laCaraStatus, Date createTime, Date updateTime, String businessLicense, String taxRegistration, String idCard, String bankCard, String storeFront, String storeCheckstand, String storeInfo, Byte agreementStatus, Byte specialStatus, String appid, Long mchId, Integer payChannelId, String greement, String greementOss, String businessLicenseOss, String taxRegistrationOss, String idCardOss, String bankCardOss, String storeFrontOss, String storeCheckstandOss, String storeInfoOss, String special, String specialOss, String requestId, String errMsg) {
        this.merchantId = merchantId;
        this.status = status;
        this.laCaraStatus = laCaraStatus;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.businessLicense = businessLicense;
        this.taxRegistration = taxRegistration;
        this.idCard = idCard;
        this.bankCard = bankCard;
        this.storeFront = storeFront;
        this.storeCheckstand = storeCheckstand;
        this.storeInfo = storeInfo;
        this.agreementStatus = agreementStatus;
        this.specialStatus = specialStatus;
        this.appid = appid;
        this.mchId = mchId;
        this.payChannelId = payChannelId;
        this.greement = greement;
        this.greementOss = greementOss;
        this.businessLicenseOss = businessLicenseOss;
        this.taxRegistrationOss = taxRegistrationOss;
        this.idCardOss = idCardOss;
        this.bankCardOss = bankCardOss;
        this.storeFrontOss = storeFrontOss;
        this.storeCheckstandOss = storeCheckstandOss;
        this.storeInfoOss = storeInfoOss;
        this.special = special;
        this.specialOss = specialOss;
        this.requestId = requestId;
        this.errMsg = errMsg;
    }

    /**
     * 已提交拉卡拉审核：记下 appid 与请求号（回调按请求号找回本记录）
     */
    public void updateSignLaCara(String appid, String requestId) {
        this.appid = appid;
        this.requestId = requestId;
        this.laCaraStatus = LaCaraStatus.AUDITING;
        // Only updateTime gets a fresh Date; createTime is left alone.
        this.updateTime = new Date();
    }

    /**
     * 审核通过：记下子商户号
     */
    public void updateMchId(String mchId) {
        // Long.valueOf runs first and throws NumberFormatException on null or non-numeric text,
        // leaving the status unchanged; "12345" stores 12345L and sets SIGNED.
        this.mchId = Long.valueOf(mchId);
        this.laCaraStatus = LaCaraStatus.SIGNED;
        this.updateTime = new Date();
    }

    /**
     * 审核失败：记下原因
     */
    public void signFailed(String errMsg) {
        // Overwrites any earlier message and does not clear mchId.
        this.errMsg = errMsg;
        this.laCaraStatus = LaCaraStatus.FAILED;
        this.updateTime = new Date();
    }

    /**
     * 已签约的记录更换子商户号
     */
    public void changeMchId(String mchId) {
        // Parses like updateMchId but leaves laCaraStatus as is, so it does not move a record into
        // SIGNED.
        this.mchId = Long.valueOf(mchId);
        this.updateTime = new Date();
    }

    /**
     * 签约状态
     */
    public enum Status {
        INFOMATION((byte) 0),
        TOBECHECK((byte) 1),
        CHECKING((byte) 2),
        SUCCESSCHECKED((byte) 3),
        REJECTED((byte) 4),
        THIRDCHECKING((byte) 5);

        public final Byte code;

        Status(Byte code) {
            this.code = code;
        }

        /**
         * Takes a primitive byte, so a caller passing a null Byte gets a NullPointerException from
         * unboxing before this runs.
         */
        public static Status getStatus(byte code) {
            for (Status value : values()) {
                // value.code is unboxed for ==, so this compares numbers; 3 gives SUCCESSCHECKED.
                if (value.code == code) {
                    return value;
                }
            }
            // Unlike the null-returning lookups in the other enums shown, an unknown code such as
            // 9 is an error here.
            throw new IllegalArgumentException();
        }
    }

    /**
     * 拉卡拉审核状态：0 已签约，1 未提交，2 资料已提交，3 签约失败，4 拉卡拉审核中
     */
    public enum LaCaraStatus {
        SIGNED((byte) 0),
        UNSUBMIT((byte) 1),
        SUBMITINFO((byte) 2),
        FAILED((byte) 3),
        AUDITING((byte) 4);

        public final Byte code;

        LaCaraStatus(Byte code) {
            this.code = code;
        }

        public static LaCaraStatus getStatus(byte code) {
            for (LaCaraStatus value : values()) {
                // Same primitive-byte lookup as Status.getStatus; 4 gives AUDITING and 5 throws
                // IllegalArgumentException.
                if (value.code == code) {
                    return value;
                }
            }
            throw new IllegalArgumentException();
        }
    }
}
