/*
 * Holds one merchant's signing application: its basic, business, account and personal sections,
 * plus its status, sign mode, application type, sub-merchant number and parent merchant. A new
 * submission calls submitSignedInfomation with the stored record. If there is no stored record,
 * the submission becomes a WAIT_REVIEW record. Otherwise the stored record is checked, optionally
 * moved to AUDITING, and given the new sections. Later calls move the status on: the accept
 * methods set TP_AUDITING, rejectApply sets NOT_PASSED, and the signed methods set SIGNED. Each of
 * these steps refreshes the timestamp through getTimestamp().update(), so a timestamp must already
 * be present.
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.domain.mobilepay.signed.SignedStatus;
import com.brivitra.domain.mobilepay.signed.wx.model.MerchantNotExistException;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

/**
 * 翼支付商户信息表
 */
public class SignBestMerchant extends Entity<SignBestMerchantId> {

    /**
     * 商户id
     */
    private MerchantId merchantId;
    /**
     * 基本信息
     */
    private BestBasic bestBasic;
    /**
     * 业务信息
     */
    private BestBusiness bestBusiness;
    /**
     * 账户信息
     */
    private BestAccount bestAccount;
    /**
     * 个体工商户信息
     */
    private BestPersonal bestPersonal;
    /**
     * 签约状态
     */
    private SignedStatus signedStatus;
    /**
     * 进件编号
     */
    private String subMerchant;
    /**
     * 所属ISV商户
     */
    private Long parentMerchant;
    /**
     * 支付通道
     */
    private Integer payChannelId;
    /**
     * 签约模式
     */
    private SignMode signMode;
    /**
     * 申请类型
     */
    private ApplicationType applicationType;

    /**
     * No constructor sets the version. Apart from setVersion itself, it is set only by
     * toAudtingStatus, which sets "3.0" for PERSONAL applications.
     */
    private String version;

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Every constructor that takes a merchant id routes it through setMerchantId, so a null id
     * throws. This one leaves the id, timestamp, pay channel, sign mode, application type and
     * personal section null.
     */
    public SignBestMerchant(MerchantId merchantId, BestBasic bestBasic,
                            BestBusiness bestBusiness, BestAccount bestAccount,
                            SignedStatus signedStatus, String subMerchant, Long parentMerchant) {

        setMerchantId(merchantId);
        this.bestBasic = bestBasic;
        this.bestBusiness = bestBusiness;
        this.bestAccount = bestAccount;
        this.signedStatus = signedStatus;
        this.subMerchant = subMerchant;
        this.parentMerchant = parentMerchant;
    }

    /**
     * Same as the constructor above, but it also takes the personal section.
     */
    public SignBestMerchant(MerchantId merchantId, BestBasic bestBasic, BestBusiness bestBusiness, BestAccount bestAccount, BestPersonal bestPersonal, SignedStatus signedStatus, String subMerchant, Long parentMerchant) {
        setMerchantId(merchantId);
        this.bestBasic = bestBasic;
        this.bestBusiness = bestBusiness;
        this.bestAccount = bestAccount;
        this.bestPersonal = bestPersonal;
        this.signedStatus = signedStatus;
        this.subMerchant = subMerchant;
        this.parentMerchant = parentMerchant;
    }

    /**
     * Sets every field except the version, including the id and the timestamp.
     */
    public SignBestMerchant(SignBestMerchantId id, Timestamp timestamp, MerchantId merchantId, BestBasic bestBasic,
                            BestBusiness bestBusiness, BestAccount bestAccount, SignedStatus signedStatus, String subMerchant,
                            Long parentMerchant, Integer payChannelId, SignMode signMode, BestPersonal bestPersonal, ApplicationType applicationType) {
        setId(id);
        setTimestamp(timestamp);
        setMerchantId(merchantId);
        this.bestBasic = bestBasic;
        this.bestBusiness = bestBusiness;
        this.bestAccount = bestAccount;
        this.signedStatus = signedStatus;
        this.subMerchant = subMerchant;
        this.parentMerchant = parentMerchant;
        this.payChannelId = payChannelId;
        this.signMode = signMode;
        this.bestPersonal = bestPersonal;
        this.applicationType = applicationType;
    }

    /**
     * Sets the id but no timestamp, pay channel, sign mode, application type or personal section.
     */
    public SignBestMerchant(SignBestMerchantId id, MerchantId merchantId, BestBasic bestBasic, BestBusiness bestBusiness,
                            BestAccount bestAccount, SignedStatus signedStatus, String subMerchant, Long parentMerchant) {
        setId(id);
        setMerchantId(merchantId);
        this.bestBasic = bestBasic;
        this.bestBusiness = bestBusiness;
        this.bestAccount = bestAccount;
        this.signedStatus = signedStatus;
        this.subMerchant = subMerchant;
        this.parentMerchant = parentMerchant;
    }

    /**
     * Builds the timestamp with both of its dates equal to createtime.
     */
    public SignBestMerchant(MerchantId merchantId, BestBasic bestBasic, BestBusiness bestBusiness, BestAccount bestAccount, SignedStatus signedStatus, String subMerchant, Long parentMerchant, Date createtime) {
        setMerchantId(merchantId);
        this.bestBasic = bestBasic;
        this.bestBusiness = bestBusiness;
        this.bestAccount = bestAccount;
        this.signedStatus = signedStatus;
        this.subMerchant = subMerchant;
        this.parentMerchant = parentMerchant;
        setTimestamp(new Timestamp(createtime, createtime));
    }

    /**
     * Minimal record with no info sections. The application type defaults to STOCK.
     */
    public SignBestMerchant(MerchantId merchantId, Timestamp timestamp, SignedStatus signedStatus) {
        setMerchantId(merchantId);
        setTimestamp(timestamp);
        this.applicationType = ApplicationType.STOCK;
        this.signedStatus = signedStatus;
    }

    /**
     * Rejects a null merchant id by throwing MerchantNotExistException.
     */
    private void setMerchantId(MerchantId merchantId) {
        if (merchantId == null) {
            throw new MerchantNotExistException();
        }
        this.merchantId = merchantId;
    }

    /**
     * Copies only the four info sections, null ones included. Status, sub-merchant, parent, mode
     * and type stay unchanged. A null argument leaves the record untouched, with no timestamp
     * refresh.
     */
    public void update(SignBestMerchant newSignBestMerchant) {
        if (newSignBestMerchant != null) {
            this.bestBasic = newSignBestMerchant.bestBasic;
            this.bestBusiness = newSignBestMerchant.bestBusiness;
            this.bestAccount = newSignBestMerchant.bestAccount;
            this.bestPersonal = newSignBestMerchant.bestPersonal;
            setTimestamp(getTimestamp().update());
        }
    }

    /**
     * Called on the incoming submission, with old as the stored record. Without old, this record
     * becomes WAIT_REVIEW with fresh timestamps. With old, the state change lands on old, not on
     * this record. For example, if old is NOT_PASSED, lastStep is true and the type is PERSONAL,
     * old becomes AUDITING in MERCHANT_MODE with version "3.0" and takes this record's sections.
     */
    public void submitSignedInfomation(SignBestMerchant old, boolean lastStep, ApplicationType applicationType) {

        if(old == null){
            init();
        }else{
            if (lastStep) {
                old.toAudtingStatus(applicationType);
            }else{
                // Intermediate steps only check that old is still editable; they do not change its
                // status.
                old.checkCanUpdate();
            }
            old.update(this);
        }
    }

    /**
     * Allowed only from NOT_SIGNED, NOT_PASSED, SIGNED or WAIT_REVIEW, so a record already in
     * AUDITING or TP_AUDITING throws. applicationType must be non-null, because equals is called
     * on it.
     */
    public void toAudtingStatus(ApplicationType applicationType) {
        if (SignedStatus.NOT_SIGNED != signedStatus
                && SignedStatus.NOT_PASSED != signedStatus
                && SignedStatus.SIGNED != signedStatus
                && SignedStatus.WAIT_REVIEW != signedStatus) {
            throw new SignBestMerchantCannotChangeException();
        }
        this.signedStatus = SignedStatus.AUDITING;
        this.applicationType = applicationType;
        // Only PERSONAL forces MERCHANT_MODE and version "3.0". Other types keep whatever sign
        // mode the record already had.
        if(applicationType.equals(ApplicationType.PERSONAL)){
            this.signMode=SignMode.MERCHANT_MODE;
            setVersion("3.0");
        }
        setTimestamp(getTimestamp().update());
    }

    /**
     * Starts a new record in WAIT_REVIEW, with created and updated both set to now.
     */
    private void init() {
        this.signedStatus=SignedStatus.WAIT_REVIEW;
        setTimestamp(new Timestamp(new Date(),new Date()));
    }

    /**
     * Uses the same allowed set as toAudtingStatus but without SIGNED. A signed record therefore
     * accepts changes only through a last-step submission.
     */
    private void checkCanUpdate(){
        if(SignedStatus.NOT_SIGNED!=signedStatus
                && SignedStatus.NOT_PASSED != signedStatus
                && SignedStatus.WAIT_REVIEW != signedStatus){
            throw new SignBestMerchantCannotChangeException();
        }
    }

    /**
     * Stores the sub-merchant number, marks the record SIGNED and resets the type to STOCK.
     */
    public void signedSuccess(String subMerchant) {
        this.subMerchant = subMerchant;
        this.signedStatus = SignedStatus.SIGNED;
        this.applicationType = ApplicationType.STOCK;
        setTimestamp(getTimestamp().update());
    }

    /**
     * Replaces the sub-merchant number and resets the type to STOCK without changing the status.
     */
    public void updateSigned(String subMerchant) {
        this.subMerchant = subMerchant;
        this.applicationType = ApplicationType.STOCK;
        setTimestamp(getTimestamp().update());
    }

    /**
     * Marks the record SIGNED and STOCK, keeping the existing sub-merchant number.
     */
    public void signedSuccess() {
        this.signedStatus = SignedStatus.SIGNED;
        this.applicationType = ApplicationType.STOCK;
        setTimestamp(getTimestamp().update());
    }

    /**
     * Moves the record to third-party review in ISV mode under the given parent merchant.
     */
    public void acceptApply(Long parentMerchant) {
        this.signedStatus = SignedStatus.TP_AUDITING;
        this.parentMerchant = parentMerchant;
        this.signMode = SignMode.ISV_MODE;
        this.applicationType = ApplicationType.STOCK;
        setTimestamp(getTimestamp().update());
    }
    /**
     * Moves the record to third-party review in merchant mode. The parent merchant is left as it
     * was.
     */
    public void acceptApplyMerchant(){
        this.signedStatus = SignedStatus.TP_AUDITING;
        this.signMode = SignMode.MERCHANT_MODE;
        this.applicationType = ApplicationType.STOCK;
        setTimestamp(getTimestamp().update());
    }

    /**
     * Requires a non-null personal section, which receives the operator number. The type becomes
     * PERSONAL rather than STOCK.
     */
    public void acceptPersonal(String operatorNo, Long parentMerchant){
        this.signedStatus=SignedStatus.TP_AUDITING;
        this.signMode = SignMode.MERCHANT_MODE;
        this.applicationType = ApplicationType.PERSONAL;
        this.parentMerchant = parentMerchant;
        this.bestPersonal.setOperatorNo(operatorNo);
        setTimestamp(getTimestamp().update());
    }
    /**
     * Changes only the status, so mode, type and sections survive for a later resubmission.
     */
    public void rejectApply() {
        this.signedStatus = SignedStatus.NOT_PASSED;
        setTimestamp(getTimestamp().update());
    }

    /**
     * Signs the record in merchant mode and clears any sub-merchant number.
     */
    public void signMerchantMode() {
        this.signedStatus = SignedStatus.SIGNED;
        this.signMode = SignMode.MERCHANT_MODE;
        this.applicationType = ApplicationType.STOCK;
        this.subMerchant = null;
        setTimestamp(getTimestamp().update());
    }

    /**
     * Unlike the other signed methods, this keeps the type as PERSONAL.
     */
    public void signedPersonalSuccess() {
        this.signedStatus = SignedStatus.SIGNED;
        this.applicationType = ApplicationType.PERSONAL;
        setTimestamp(getTimestamp().update());
    }

    /**
     * Requires a non-null personal section, which receives the apply code. The status is
     * unchanged.
     */
    public void signedProd(String applyCode) {
        this.bestPersonal.setApplyCode(applyCode);
        setTimestamp(getTimestamp().update());
    }


    public MerchantId getMerchantId() {
        return merchantId;
    }

    public BestBasic getBestBasic() {
        return bestBasic;
    }

    public BestBusiness getBestBusiness() {
        return bestBusiness;
    }

    public BestAccount getBestAccount() {
        return bestAccount;
    }

    public BestPersonal getBestPersonal(){
        return bestPersonal;
    }

    public SignedStatus getSignedStatus() {
        return signedStatus;
    }

    public String getSubMerchant() {
        return subMerchant;
    }

    public Long getParentMerchant() {
        return parentMerchant;
    }

    public Integer getPayChannelId() {
        return payChannelId;
    }

    public SignMode getSignMode() {
        return signMode;
    }

    public ApplicationType getApplicationType() {
        return applicationType;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Bypasses setMerchantId, leaving every field null.
     */
    public SignBestMerchant() {
    }
}
