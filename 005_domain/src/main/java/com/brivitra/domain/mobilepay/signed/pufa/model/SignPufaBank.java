/*
 * Aggregate for a merchant's signing application, holding its merchant, account and review-detail
 * parts. The record methods copy matching properties from a CreatePufaBankCommand section into the
 * part already held. The status methods move the review detail through the Status codes, and each
 * one refuses a single prior state by throwing SignPufaBankStatusException. statusList builds
 * code-to-label maps for display, and Status.getStatus turns a stored byte back into the enum.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.mobilepay.signed.pufa.service.model.CreatePufaBankCommand;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

@Getter
public class SignPufaBank extends Entity<SignPufaBankId> {

    private static final Logger log = LoggerFactory.getLogger(SignPufaBank.class);
    /** 商户信息*/
    private SignPufaBankMerchant signPufaBankMerchant;
    /** 账户信息*/
    private SignPufaBankAccount signPufaBankAccount;
    /** 审核信息*/
    private SignPufaBankMerchantDetail signPufaBankMerchantDetail;

    public void recordBasic(CreatePufaBankCommand.MerchantBasicInfo basicInfo) {
        // The part must already exist, because properties are copied into it rather than replacing
        // it.
        Preconditions.checkNotNull(signPufaBankMerchant);
        BeanUtils.copyProperties(basicInfo,signPufaBankMerchant);
    }

    public void recordAccount(CreatePufaBankCommand.MerchantAccountInfo accountInfo){
        Preconditions.checkNotNull(signPufaBankAccount);
        BeanUtils.copyProperties(accountInfo,signPufaBankAccount);
    }

    public void recordDetail(CreatePufaBankCommand.MerchantDetailInfo detailInfo){
        Preconditions.checkNotNull(signPufaBankMerchantDetail);
        BeanUtils.copyProperties(detailInfo,signPufaBankMerchantDetail);
    }

    /**
     * 更新信息审核字段(提交信息)
     */
    public void submitInfoStatus() {
        byte oldCode = signPufaBankMerchantDetail.getStatus();
        // Submitting again while the review is in progress is refused; any other state, including
        // REJECTED, can be resubmitted.
        if (oldCode == Status.CHECKING.code){
            throw new SignPufaBankStatusException();
        }
        signPufaBankMerchantDetail.setStatus(Status.CHECKING.code);
    }

    public void updatePufaBank(Status status,String errMsg){
        byte oldCode = signPufaBankMerchantDetail.getStatus();
        // Once signing has succeeded, the status can no longer change through this method or
        // updatePoly. Any other state is overwritten with the given status and message.
        if (oldCode == Status.SUCCESSCHECKED.code){
            throw new SignPufaBankStatusException();
        }
        signPufaBankMerchantDetail.setStatus(status.code);
        signPufaBankMerchantDetail.setErrMsg(errMsg);
    }

    public void updateMchId(String mchId){
        // The merchant number can be set only once; a non-blank existing value throws
        // SignPufaBankMchIdExistException.
        if (StringUtils.isNotBlank(signPufaBankMerchant.getMchId())){
            throw new SignPufaBankMchIdExistException();
        }
        signPufaBankMerchant.setMchId(mchId);
    }

    public void updatePoly(Status status,String errMsg){
        byte oldCode = signPufaBankMerchantDetail.getStatus();
        if (oldCode == Status.SUCCESSCHECKED.code){
            throw new SignPufaBankStatusException();
        }
        signPufaBankMerchantDetail.setStatus(status.code);
        signPufaBankMerchantDetail.setErrMsg(errMsg);
    }

    public void reject(String errMsg){
        byte oldCode = signPufaBankMerchantDetail.getStatus();
        // Only a repeated rejection is refused, so even a SUCCESSCHECKED record can be rejected
        // here.
        if (oldCode == Status.REJECTED.code){
            throw new SignPufaBankStatusException();
        }
        signPufaBankMerchantDetail.setErrMsg(errMsg);
        signPufaBankMerchantDetail.setStatus(Status.REJECTED.code);
    }

    /**
     * Type 0 gives the normal label for every status except THIRDCHECKING, five entries in all.
     * Type 1 gives a high label only where one exists: CHECKING, SUCCESSCHECKED, REJECTED and
     * THIRDCHECKING. Any other type throws.
     */
    public static Map<Byte,String> statusList(int type){
        Status[] values = Status.values();
        Map<Byte,String> map = new HashMap<>();
        for (Status value : values) {
            if (type == 0){
                if (!value.code.equals(Status.THIRDCHECKING.code))
                map.put(value.code,value.normalName);
            }else if (type == 1){
                if (StringUtils.isNotBlank(value.highName))
                map.put(value.code,value.highName);
            }else {
                throw new IllegalArgumentException();
            }
        }
        return map;
    }

    /**
     * Codes 0 to 5 are the stored byte values. normalName and highName are the two label sets used
     * by statusList, and an empty highName means the status has no high label.
     */
    public enum Status{

        INFOMATION("信息未录入","",(byte)0),

        TOBECHECK("待审核","",(byte)1),
        CHECKING("审核中","待审核",(byte)2),
        SUCCESSCHECKED("已签约","已签约",(byte)3),
        REJECTED("签约失败","签约失败",(byte)4),
        THIRDCHECKING("审核中","第三方审核中",(byte)5)

        ;
        public final String normalName;

        public final String highName;

        public final Byte code;

        Status(String normalName,String highName, Byte code) {
            this.normalName = normalName;
            this.highName = highName;
            this.code = code;
        }

        /**
         * Linear search by code. The Byte field is unboxed for the comparison, and an unknown code
         * throws IllegalArgumentException.
         */
        public static Status getStatus(byte code){
            Status[] values = Status.values();
            for (Status value : values) {
                if (value.code == code){
                    return value;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * The parts are stored as given, and the record and status methods later dereference them.
     */
    public SignPufaBank(SignPufaBankMerchant signPufaBankMerchant, SignPufaBankAccount signPufaBankAccount, SignPufaBankMerchantDetail signPufaBankMerchantDetail) {
        this.signPufaBankMerchant = signPufaBankMerchant;
        this.signPufaBankAccount = signPufaBankAccount;
        this.signPufaBankMerchantDetail = signPufaBankMerchantDetail;
    }
}
