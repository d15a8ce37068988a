/*
 * Tracks one merchant's onboarding with the Chinaums channel as a state machine over Status. A new
 * record starts at CHECK_PENDING on the Chinaums pay channel, and recordInfo fills in the two
 * agreement images. Once both images are present, submit moves the record to CHECKING. From there,
 * accepted stores the Chinaums merchant number and leads to SIGNED, while reject leads to
 * SIGN_FAILED, from which submit may be called again. Each transition throws IllegalStateException
 * when called from the wrong state, and the eight-argument constructor rebuilds a stored record
 * without any checks.
 */
package com.brivitra.domain.mobilepay.signed.chinaums.model;

import com.brivitra.domain.payment.chinaums.model.SignChinaumsMerchantId;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.constant.PayChannelConstant;
import com.brivitra.domain.mobilepay.signed.channel.model.PayChannelId;
import com.brivitra.domain.product.model.UndefinedEnumException;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

/**
 * 银联商务商户信息
 */
public class SignChinaumsMerchant extends Entity<SignChinaumsMerchantId> {
    //商户ID
    private MerchantId merchantId;
    //终端销售合作协议
    private String imgTerminalSalesAgreement;
    //银行卡结算授权书
    private String imgBankCardAgreement;
    //支付渠道
    private PayChannelId payChannelId;
    //银联商务商户号
    private String chinaumsNumber;
    //状态
    private Status status;
    // 创建时间
    private Date createTime;
    //更新时间
    private Date updateTime;

    //创建进件流程
    public SignChinaumsMerchant(MerchantId merchantId) {
        // Only createTime is set here, so updateTime and chinaumsNumber stay null.
        this.merchantId = merchantId;
        this.createTime = new Date();
        this.payChannelId = new PayChannelId(PayChannelConstant.CHAINUMS);
        this.status = Status.CHECK_PENDING;
    }
    //保存资料，保存过程不做校验
    public void recordInfo(String imgTerminalSalesAgreement, String imgBankCardAgreement) {
        // Null or empty arguments are skipped rather than clearing a field, so the images can
        // arrive one per call. For example, recordInfo(null, "b.jpg") sets the bank card image and
        // keeps any earlier sales agreement image.
        if(imgBankCardAgreement!=null && !"".equals(imgBankCardAgreement))
            this.imgBankCardAgreement=imgBankCardAgreement;
        if(imgTerminalSalesAgreement!=null && !"".equals(imgTerminalSalesAgreement)){
            this.imgTerminalSalesAgreement=imgTerminalSalesAgreement;
        }

    }
    //提交进件流程
    public void submit() {
        // The state check runs before the document check, so a record in CHECKING or SIGNED fails
        // with 非法操作 even when its images are missing.
        if(!status.equals(Status.CHECK_PENDING)&&!status.equals(Status.SIGN_FAILED))
            throw new IllegalStateException("非法操作");
        // Both images must be non-null and non-empty. recordInfo never stores an empty string, but
        // the rebuild constructor can.
        if(this.imgBankCardAgreement==null||this.imgTerminalSalesAgreement==null
                ||"".equals(imgBankCardAgreement)||"".equals(imgTerminalSalesAgreement)){
            throw new IllegalStateException("资料未完善");
        }
        this.status = Status.CHECKING;
    }

    //审核通过
    public void accepted(String chinaumsNumber){
        // Only a record under review can be accepted, and the number is stored as given without a
        // null check.
        if(!status.equals(Status.CHECKING)){
            throw new IllegalStateException("非法操作");
        }
        this.chinaumsNumber = chinaumsNumber;
        this.status=Status.SIGNED;
    }

    public void reject(){
        // Rejection leaves the record in SIGN_FAILED, a state that submit accepts, so the merchant
        // can fix the images and resubmit.
        if(!status.equals(Status.CHECKING)){
            throw new IllegalStateException("非法操作");
        }
        this.status=Status.SIGN_FAILED;
    }

    public void updateChinaumsNumber(String chinaumsNumber) {
        // The number can be changed only after signing; every other state throws.
        if(!status.equals(Status.SIGNED)){
            throw new IllegalStateException("非法操作");
        }
        this.chinaumsNumber=chinaumsNumber;
    }

    /**
     * 进件状态
     */
    public enum Status{
        /**
         * code is the numeric form that fromValue reads, and value is the display text. No method
         * of this class moves a record into NOT_AVAILABLE.
         */
        NOT_AVAILABLE("未开通",0),
        CHECK_PENDING("待审核",1),
        CHECKING("审核中",2),
        SIGNED("已签约",3),
        SIGN_FAILED("签约失败",4),
        ;
        String value;
        Integer code;

        Status(String value,Integer code){
            this.value = value;
            this.code = code;
        }

        /**
         * This is a package-private lookup by numeric code, so 4 gives SIGN_FAILED. An unknown
         * code throws UndefinedEnumException, and so does null, because code.equals(null) is false
         * for every constant.
         */
        static Status fromValue(Integer code){
            for(Status status : Status.values()){
                if(status.code.equals(code)){
                    return status;
                }
            }
            throw new UndefinedEnumException();
        }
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

    public SignChinaumsMerchant(MerchantId merchantId,
                                String imgTerminalSalesAgreement,
                                String imgBankCardAgreement,
                                PayChannelId payChannelId,
                                String chinaumsNumber,
                                Status status,
                                Date createTime,
                                Date updateTime) {
        // Takes the status as given, so this constructor is the only way to produce a record in a
        // state other than CHECK_PENDING without passing through the transitions.
        this.merchantId = merchantId;
        this.imgTerminalSalesAgreement = imgTerminalSalesAgreement;
        this.imgBankCardAgreement = imgBankCardAgreement;
        this.payChannelId = payChannelId;
        this.chinaumsNumber = chinaumsNumber;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }
}
