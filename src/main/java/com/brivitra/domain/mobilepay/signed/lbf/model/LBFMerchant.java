/*
 * Holds one merchant's signing application for the LBF pay channel and moves it through a fixed
 * status sequence. Applicants edit their details with update, which returns the status to
 * WAIT_REVIEW, and submitToService then moves it to AUDITING. The service provider either rejects
 * it to NOT_PASSED or submits it to the third party as TP_AUDITING, and pass finally marks it
 * SIGNED and records the issued installment number. Each transition checks the current status
 * first and, when the move is not allowed, throws LBFMerchantSignStatusNotSupportException without
 * changing anything, so callers must invoke them in this order.
 */
package com.brivitra.domain.mobilepay.signed.lbf.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.mobilepay.signed.SignedStatus;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

import lombok.Getter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Getter
public class LBFMerchant extends Entity<LBFMerchantId> {

    private static final Logger log = LoggerFactory.getLogger(LBFMerchant.class);

    /**
     * 商户id
     */
    private MerchantId merchantId;
    /**
     * 进件号
     */
    private String installmentNumber;
    /**
     * 商户进件时间
     */
    private Date merchantNumberTime;
    /**
     * 商户申请签约时间/商户签约时间
     */
    private Date applicationTime;
    /**
     * 所用的支付渠道Id
     */
    private Integer payChannelId;
    /**
     * 这笔申请的唯一请求号，商户提交资料到乐百分时生成
     */
    private String requestId;

    /**
     * Decides which transition methods are allowed; after construction only the transition methods
     * below change it.
     */
    private SignedStatus signStatus;

    private Date createTime;

    private Date updateTime;

    private Long creator;

    private String rejectReason;

    private String schedule;

    /**
     * The repository stores these four detail parts flat in one row, and only update replaces
     * them, all four together.
     */
    public BasicInfo basicInfo;
    private BusinessInfo businessInfo;
    private AccountInfo accountInfo;
    private ImgQualificationInfo imgQualificationInfo;

    /**
     * The repository uses this to rebuild a stored record; neither id nor updateTime is passed in,
     * so the id is set afterwards and updateTime stays null until a transition sets it.
     */
    public LBFMerchant(MerchantId merchantId, String installmentNumber, Date merchantNumberTime,
                       Date applicationTime, Integer payChannelId, String requestId, SignedStatus signStatus,
                       Date createTime, Long creator, String rejectReason, String schedule, BasicInfo basicInfo, BusinessInfo businessInfo, AccountInfo accountInfo, ImgQualificationInfo imgQualificationInfo) {
        this.merchantId = merchantId;
        this.installmentNumber = installmentNumber;
        this.merchantNumberTime = merchantNumberTime;
        this.applicationTime = applicationTime;
        this.payChannelId = payChannelId;
        this.requestId = requestId;
        this.signStatus = signStatus;
        this.createTime = createTime;
        this.creator = creator;
        this.rejectReason = rejectReason;
        this.schedule = schedule;
        this.basicInfo = basicInfo;
        this.businessInfo = businessInfo;
        this.accountInfo = accountInfo;
        this.imgQualificationInfo = imgQualificationInfo;

    }

    /**
     * 修改申请 只有商户未签约、待审核或审核未通过状态允许修改
     *
     * @param basicInfo          获取商户基础信息
     * @param businessInfo       获取商户经营信息
     * @param accountInfo        获取账户信息
     * @param imgQualificationInfo 获取资质图片信息
     */
    public void update(BasicInfo basicInfo,
                       BusinessInfo businessInfo,
                       AccountInfo accountInfo,
                       ImgQualificationInfo imgQualificationInfo) {
        // Edits are allowed from NOT_SIGNED, WAIT_REVIEW or NOT_PASSED. For example, a NOT_PASSED
        // application edited here goes back to WAIT_REVIEW and must be submitted again. Unlike the
        // other transitions, this one throws without logging.
        if (!SignedStatus.NOT_SIGNED.equals(this.getSignStatus()) && !SignedStatus.WAIT_REVIEW.equals(this.getSignStatus()) && !SignedStatus.NOT_PASSED.equals(this.getSignStatus())) {
            throw new LBFMerchantSignStatusNotSupportException();
        }
        this.basicInfo = basicInfo;
        this.businessInfo = businessInfo;
        this.accountInfo = accountInfo;
        this.imgQualificationInfo =imgQualificationInfo;
        this.updateTime = new Date();
        this.signStatus = SignedStatus.WAIT_REVIEW;

    }

    /**
     * 签约用户提交进行审核
     * 前置状态为：待审核；审核失败
     */
    public void submitToService() {
        // Only WAIT_REVIEW or NOT_PASSED may move to AUDITING, so an application cannot be
        // submitted again while it is already under review.
        if (!SignedStatus.WAIT_REVIEW.equals(this.getSignStatus()) && !SignedStatus.NOT_PASSED.equals(this.getSignStatus())) {
            log.info("乐百分提交服务商审核时状态不对，当前状态：" + this.getSignStatus());
            throw new LBFMerchantSignStatusNotSupportException();
        }

        this.updateTime = new Date();
        this.signStatus = SignedStatus.AUDITING;
    }

    /**
     * 服务商审核驳回
     * 前置状态为：审核中；提交第三方审核；审核失败
     *
     * @param rejectReason 驳回原因
     */
    public void reject(String rejectReason) {
        // NOT_PASSED is accepted too, so rejecting an application that is already rejected just
        // replaces the stored reason.
        if (!SignedStatus.AUDITING.equals(this.getSignStatus()) && !SignedStatus.TP_AUDITING.equals(this.getSignStatus()) && !SignedStatus.NOT_PASSED.equals(this.getSignStatus())) {
            log.info("乐百分服务商驳回审核时状态不对，当前状态：" + this.getSignStatus());
            throw new LBFMerchantSignStatusNotSupportException();
        }

        this.updateTime = new Date();
        this.rejectReason = rejectReason;
        this.signStatus = SignedStatus.NOT_PASSED;
    }

    /**
     * 提交乐百分审核
     * 前置状态为：审核中，审核失败
     *
     * @param requestId 乐百分请求id
     */
    public void submitToLbf(String requestId, String schedule) {
        // The same check is public as checkSubmitToLbf, so a caller can verify the status before
        // obtaining the requestId and schedule passed in here.
        checkSubmitToLbf();

        this.updateTime = new Date();
        this.requestId = requestId;
        this.schedule = schedule;
        this.signStatus = SignedStatus.TP_AUDITING;
    }

    /**
     * 可否提交乐百分审核：前置状态为审核中、审核失败，否则抛出异常
     */
    public void checkSubmitToLbf() {
        if (!SignedStatus.AUDITING.equals(this.getSignStatus()) && !SignedStatus.NOT_PASSED.equals(this.getSignStatus())) {
            log.info("提交乐百分审核时状态不对，当前状态：" + this.getSignStatus());
            throw new LBFMerchantSignStatusNotSupportException();
        }
    }

    /**
     * 签约通过
     * 前置状态为：第三方审核
     *
     * @param installmentNumber 乐百分进件号
     * @param merchantNumberTime 乐百分商户进件时间
     */
    public void pass(String installmentNumber, Date merchantNumberTime) {
        // Only TP_AUDITING may become SIGNED, and this is the only place the installment number
        // and its time are recorded.
        if (!SignedStatus.TP_AUDITING.equals(this.getSignStatus())) {
            log.info("乐百分签约通过时状态不对，当前状态：" + this.getSignStatus());
            throw new LBFMerchantSignStatusNotSupportException();
        }
        this.updateTime = new Date();
        this.signStatus = SignedStatus.SIGNED;
        this.installmentNumber = installmentNumber;
        this.merchantNumberTime = merchantNumberTime;
    }


}
