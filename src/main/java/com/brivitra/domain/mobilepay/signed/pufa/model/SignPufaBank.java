/*
 * Aggregate for a merchant's bank signing application, made of merchant, account and detail parts;
 * the signing status and error message live on the detail part. The record methods copy command
 * data onto the existing parts. The status methods move the detail through the Status codes, and
 * each refuses one forbidden starting state with SignPufaBankStatusException. statusList builds
 * code-to-label maps from the same enum.
 */
package com.brivitra.domain.mobilepay.signed.pufa.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.mobilepay.signed.pufa.service.model.CreatePufaBankCommand;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

public class SignPufaBank extends Entity<SignPufaBankId> {

    private final static Logger log = LoggerFactory.getLogger(SignPufaBank.class);

    /**
     * normalName and highName are alternative labels for each code; highName is empty for
     * INFOMATION and TOBECHECK.
     */
    public enum Status {
        INFOMATION("信息未录入","",(byte)0),
        TOBECHECK("待审核","",(byte)1),
        CHECKING("审核中","待审核",(byte)2),
        SUCCESSCHECKED("已签约","已签约",(byte)3),
        REJECTED("签约失败","签约失败",(byte)4),
        THIRDCHECKING("审核中","第三方审核中",(byte)5);
        public final String normalName;
        public final String highName;
        public final Byte code;
        Status (String normalName,String highName , Byte code) {
            this.normalName = normalName;
            this.highName=highName;
            this.code = code;
        }

        /**
         * Linear search by code; a code with no constant, such as 9, throws
         * IllegalArgumentException.
         */
        public static Status getStatus(byte code){
            for (Status value : Status.values()) {
                if (value.code.byteValue() == code) {
                    return value;
                }
            }
            throw new IllegalArgumentException();
        }
    }


    private SignPufaBankMerchant signPufaBankMerchant;
    private SignPufaBankAccount signPufaBankAccount;
    private SignPufaBankMerchantDetail signPufaBankMerchantDetail;

    public void recordBasic(CreatePufaBankCommand.MerchantBasicInfo basicInfo){
        SignPufaBankMerchant merchant = signPufaBankMerchant;
        Validate.notNull(merchant);
        // Spring copies every same-named readable property, nulls included, so a null field in the
        // command overwrites the stored value.
        BeanUtils.copyProperties(basicInfo,merchant);
    }

    public void recordAccount(CreatePufaBankCommand.MerchantAccountInfo accountInfo){
        SignPufaBankAccount account = signPufaBankAccount;
        Validate.notNull(account);
        BeanUtils.copyProperties(accountInfo,account);
    }
    public void recordDetail(CreatePufaBankCommand.MerchantDetailInfo detailInfo){
        SignPufaBankMerchantDetail detail = signPufaBankMerchantDetail;
        Validate.notNull(detail);
        BeanUtils.copyProperties(detailInfo,detail);
    }

    /**
     * Only an application already in CHECKING is refused; any other status, including
     * SUCCESSCHECKED or REJECTED, moves to CHECKING.
     */
    public void submitInfoStatus(){
        byte status = signPufaBankMerchantDetail.getStatus();
        if (status==Status.CHECKING.code){
            throw new SignPufaBankStatusException();
        }

        signPufaBankMerchantDetail.setStatus(Status.CHECKING.code);
    }

    public void updatePufaBank(Status status,String errMsg){
        byte oldCode = signPufaBankMerchantDetail.getStatus();
        // A signed application can no longer change status; from any other status, the new status
        // and error message are set as given.
        if (oldCode==Status.SUCCESSCHECKED.code){
            throw new SignPufaBankStatusException();
        }
        signPufaBankMerchantDetail.setStatus(status.code);
        signPufaBankMerchantDetail.setErrMsg(errMsg);
    }

    public void updateMchId(String mchId){
        // The sub-merchant id may be set only once; a non-blank existing value throws
        // SignPufaBankMchIdExistException.
        if (StringUtils.isNotBlank(signPufaBankMerchant.getMchId())){
            throw new SignPufaBankMchIdExistException();
        }

        signPufaBankMerchant.setMchId(mchId);
    }

    /**
     * Same rule as updatePufaBank: refused only when the status is already SUCCESSCHECKED.
     */
    public void updatePoly(Status status,String errMsg){
        byte oldCode = signPufaBankMerchantDetail.getStatus();
        if (oldCode==Status.SUCCESSCHECKED.code){
            throw new SignPufaBankStatusException();
        }
        signPufaBankMerchantDetail.setStatus(status.code);
        signPufaBankMerchantDetail.setErrMsg(errMsg);
    }



    public void reject(String errMsg){
        byte status = signPufaBankMerchantDetail.getStatus();
        // Rejecting twice is refused; rejection is allowed from every other status, SUCCESSCHECKED
        // included.
        if (status == Status.REJECTED.code){
            throw new SignPufaBankStatusException();
        }
        signPufaBankMerchantDetail.setErrMsg(errMsg);
        signPufaBankMerchantDetail.setStatus(Status.REJECTED.code);

    }

    /**
     * Type 0 maps codes 0 to 4 to their normal labels and leaves out THIRDCHECKING. Type 1 maps
     * codes 2 to 5 to their high labels, since the first two have blank high labels. Any other
     * type throws on the first constant.
     */
    public static Map<Byte,String> statusList(int type){
        Status[] values = Status.values();
        Map<Byte, String> map = new HashMap<>();
        for (Status value : values) {
            if (type==0){
                if (!value.code.equals(Status.THIRDCHECKING.code)){
                    map.put(value.code,value.normalName);
                }
            }else if (type==1){
                if (StringUtils.isNotBlank(value.highName)){
                    map.put(value.code,value.highName);
                }
            }else {
                throw new IllegalArgumentException();
            }
        }
        return map;
    }

    public SignPufaBankMerchant getSignPufaBankMerchant() {
        return signPufaBankMerchant;
    }

    public SignPufaBankAccount getSignPufaBankAccount() {
        return signPufaBankAccount;
    }

    public SignPufaBankMerchantDetail getSignPufaBankMerchantDetail() {
        return signPufaBankMerchantDetail;
    }

    public SignPufaBank(SignPufaBankMerchant signPufaBankMerchant, SignPufaBankAccount signPufaBankAccount, SignPufaBankMerchantDetail signPufaBankMerchantDetail) {
        this.signPufaBankMerchant = signPufaBankMerchant;
        this.signPufaBankAccount = signPufaBankAccount;
        this.signPufaBankMerchantDetail = signPufaBankMerchantDetail;
    }
}
