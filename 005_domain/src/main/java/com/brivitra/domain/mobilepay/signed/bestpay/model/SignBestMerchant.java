/*
 * Holds one merchant's signing application: the basic, business, settlement and personal
 * self-service parts, plus signing status, sign mode, application type, sub-merchant and parent
 * merchant. Submissions go through submitSignedInfomation. It either starts a new record at
 * WAIT_REVIEW or checks the stored record's status and copies this record's four detail parts onto
 * it. The approve, reject and success methods set status, mode and application type directly,
 * without checking the current status. Every constructor that takes a merchant id rejects null
 * with MerchantNotExistException. Apart from init and setVersion, each method that changes the
 * record refreshes the inherited timestamp through Timestamp.update().
 */
package com.brivitra.domain.mobilepay.signed.bestpay.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.mobilepay.signed.SignedStatus;
import com.brivitra.domain.mobilepay.signed.wx.model.MerchantNotExistException;

import java.util.Date;

public class SignBestMerchant extends Entity<SignBestMerchantId>{

    /**
     * Never null after any constructor except the no-argument one, because setMerchantId throws on
     * null.
     */
    private MerchantId merchantId;      //商户编号

    private BestBasic bestBasic;        //基本信息

    private BestBusiness bestBusiness;  //商户信息

    private BestAccount bestAccount;    //结算信息

    /**
     * Left null by constructors that take no BestPersonal; acceptPersonal and signedProd call
     * methods on it, so they need a record that has one.
     */
    private BestPersonal bestPersonal;    //商户自助签约信息

    private SignedStatus signedStatus;  //签约状态

    private String subMerchant;         //子商户号

    private Long parentMerchant;        //父商户的id

    /**
     * Only the full constructor sets it, and no method changes it later.
     */
    private Integer payChannelId;     //提现渠道id

    /**
     * Set to MERCHANT_MODE or ISV_MODE by the accept methods, signMerchantMode and personal
     * audits.
     */
    private SignMode signMode;          //签约模式

    /**
     * PERSONAL is set only by toAudtingStatus(PERSONAL), acceptPersonal and signedPersonalSuccess;
     * most other transitions reset it to STOCK.
     */
    private ApplicationType applicationType;    //提交申请类型

    /**
     * No constructor sets it; toAudtingStatus sets "3.0" for PERSONAL applications.
     */
    private String version;

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Builds an application with no id, timestamp, personal part, channel, mode or application
     * type.
     */
    public SignBestMerchant(MerchantId merchantId, BestBasic bestBasic, BestBusiness bestBusiness, BestAccount bestAccount, SignedStatus signedStatus, String subMerchant, Long parentMerchant) {
        setMerchantId(merchantId);
        this.bestBasic = bestBasic;
        this.bestBusiness = bestBusiness;
        this.bestAccount = bestAccount;
        this.signedStatus = signedStatus;
        this.subMerchant = subMerchant;
        this.parentMerchant = parentMerchant;
    }

    /**
     * Same as the previous constructor, with the personal self-service part added.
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
     * Rebuilds a stored record, setting every field except version.
     */
    public SignBestMerchant(SignBestMerchantId id, Timestamp timestamp, MerchantId merchantId, BestBasic bestBasic, BestBusiness bestBusiness, BestAccount bestAccount, SignedStatus signedStatus, String subMerchant, Long parentMerchant, Integer payChannelId, SignMode signMode, BestPersonal bestPersonal, ApplicationType applicationType) {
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
     * Sets an id but no timestamp, personal part, channel, mode or application type.
     */
    public SignBestMerchant(SignBestMerchantId id, MerchantId merchantId, BestBasic bestBasic, BestBusiness bestBusiness, BestAccount bestAccount, SignedStatus signedStatus, String subMerchant, Long parentMerchant) {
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
     * Passes createtime as both Timestamp arguments, so the record's two times start equal.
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
     * Status-only record: no detail parts are set, and application type is fixed to STOCK.
     */
    public SignBestMerchant(MerchantId merchantId, Timestamp timestamp, SignedStatus signedStatus){
        setMerchantId(merchantId);
        setTimestamp(timestamp);
        this.applicationType = ApplicationType.STOCK;
        this.signedStatus = signedStatus;
    }

    /**
     * Private, so merchantId can't be replaced after construction.
     */
    private void setMerchantId(MerchantId merchantId) {
        if (merchantId == null) {
            throw new MerchantNotExistException();
        }
        this.merchantId = merchantId;
    }

    /**
     * Copies only the four detail parts by reference. Status, mode, application type,
     * sub-merchant, parent and version stay as they are. A null argument changes nothing, not even
     * the timestamp.
     */
    public void update(SignBestMerchant newSignBestMerchant){
        if (newSignBestMerchant != null) {
            this.bestBasic = newSignBestMerchant.bestBasic;
            this.bestBusiness = newSignBestMerchant.bestBusiness;
            this.bestAccount = newSignBestMerchant.bestAccount;
            this.bestPersonal = newSignBestMerchant.bestPersonal;
            setTimestamp(getTimestamp().update());
        }
    }

    /**
     * 商户自助签约提交进件信息
     * @param old
     * @param lastStep
     * @param applicationType
     */
    public void submitSignedInfomation(SignBestMerchant old,boolean lastStep,ApplicationType applicationType){
        // No stored record: this submission becomes a new record at WAIT_REVIEW with a fresh
        // timestamp, and nothing else changes.
        if (old == null) {
            init();
        } else {
            // The last step moves the stored record to AUDITING; an earlier step only checks that
            // its status still allows edits. Either check throws before any data is copied, so a
            // rejected submission leaves old untouched.
            if (lastStep) {
                old.toAudtingStatus(applicationType);
            } else {
                old.checkCanUpdate();
            }
            // old is the object that changes; this submission's status and timestamp are not used.
            // Example: a stored NOT_PASSED record at the last step becomes AUDITING and gets the
            // new basic, business, account and personal parts.
            old.update(this);
        }
    }

    /**
     * Accepts only NOT_SIGNED, NOT_PASSED, SIGNED or WAIT_REVIEW, so a record already AUDITING or
     * TP_AUDITING throws. A PERSONAL application also switches to MERCHANT_MODE and version "3.0";
     * other types keep their mode and version. applicationType must not be null, since equals is
     * called on it.
     */
    public void toAudtingStatus(ApplicationType applicationType){
        if(  SignedStatus.NOT_SIGNED != this.signedStatus &&
                SignedStatus.NOT_PASSED != this.signedStatus &&
                SignedStatus.SIGNED != this.signedStatus &&
                SignedStatus.WAIT_REVIEW != this.signedStatus){
            throw new SignBestMerchantCannotChangeException();
        }
        this.signedStatus = SignedStatus.AUDITING;
        this.applicationType = applicationType;
        if(applicationType.equals(ApplicationType.PERSONAL)){
            this.signMode = SignMode.MERCHANT_MODE;
            setVersion("3.0");
        }
        this.setTimestamp(this.getTimestamp().update());
    }

    /**
     * Reached only on a first submission; both Timestamp values come from the current time.
     */
    private void init(){
       this.signedStatus = SignedStatus.WAIT_REVIEW;
       this.setTimestamp(new Timestamp(new Date(), new Date()));
    }

    /**
     * Unlike toAudtingStatus, this rejects SIGNED, so a signed record can change only through a
     * last-step submission.
     */
    private void checkCanUpdate(){
        if(  SignedStatus.NOT_SIGNED != this.signedStatus &&
                SignedStatus.NOT_PASSED != this.signedStatus &&
                SignedStatus.WAIT_REVIEW != this.signedStatus){
            throw new SignBestMerchantCannotChangeException();
        }
    }

    /**
     * 签约成功
     */
    public void signedSuccess(String subMerchant){
        // Stores the sub-merchant number and resets the application type to STOCK, even if it was
        // PERSONAL.
        this.subMerchant = subMerchant;
        this.signedStatus = SignedStatus.SIGNED;
        this.applicationType = ApplicationType.STOCK;
        this.setTimestamp(this.getTimestamp().update());
    }


    /**
     * 更新签约信息
     */
    public void updateSigned(String subMerchant){
        // Changes the sub-merchant and application type but keeps the signed status as it is.
        this.subMerchant = subMerchant;
        this.applicationType = ApplicationType.STOCK;
        this.setTimestamp(this.getTimestamp().update());
    }

    /**
     * Same as signedSuccess(String), but keeps the current sub-merchant.
     */
    public  void signedSuccess(){
        this.signedStatus = SignedStatus.SIGNED;
        this.applicationType = ApplicationType.STOCK;
        this.setTimestamp(this.getTimestamp().update());
    }
    /**
     * 同意签约
     * @param parentMerchant
     */
    public void acceptApply(Long parentMerchant){
        // Moves straight to TP_AUDITING, records the parent merchant and switches to ISV_MODE.
        this.signedStatus = SignedStatus.TP_AUDITING;
        this.parentMerchant = parentMerchant;
        this.signMode = SignMode.ISV_MODE;
        this.applicationType =ApplicationType.STOCK;
        this.setTimestamp(this.getTimestamp().update());
    }

    /**
     * Merchant-mode counterpart of acceptApply: same status and STOCK type, but no parent merchant
     * is recorded.
     */
    public void acceptApplyMerchant(){
        this.signedStatus = SignedStatus.TP_AUDITING;
        this.signMode = SignMode.MERCHANT_MODE;
        this.applicationType =ApplicationType.STOCK;
        this.setTimestamp(this.getTimestamp().update());
    }

    /**
     * Keeps PERSONAL as the type and writes operatorNo into the existing personal part.
     */
    public void acceptPersonal(String operatorNo,Long parentMerchant){
        this.signedStatus = SignedStatus.TP_AUDITING;
        this.signMode = SignMode.MERCHANT_MODE;
        this.applicationType =ApplicationType.PERSONAL;
        this.parentMerchant = parentMerchant;
        this.bestPersonal.setOperatorNo(operatorNo);
        this.setTimestamp(this.getTimestamp().update());
    }

    /**
     * 拒绝签约
     */
    public void rejectApply(){
        // Only status and timestamp change, and the details stay. Both checkCanUpdate and
        // toAudtingStatus accept NOT_PASSED, so the application can be submitted again.
        this.signedStatus = SignedStatus.NOT_PASSED;
        this.setTimestamp(this.getTimestamp().update());
    }


    /**
     * 商户模式签约成功
     */
    public void signMerchantMode(){
        // Clears subMerchant to null, whereas signedSuccess(String) sets one.
        this.signedStatus = SignedStatus.SIGNED;
        this.signMode = SignMode.MERCHANT_MODE;
        this.applicationType = ApplicationType.STOCK;
        this.subMerchant = null;
        this.setTimestamp(this.getTimestamp().update());
    }

    /**
     * Counterpart of signedSuccess() that keeps PERSONAL instead of resetting to STOCK.
     */
    public void signedPersonalSuccess(){
        this.signedStatus = SignedStatus.SIGNED;
        this.applicationType = ApplicationType.PERSONAL;
        this.setTimestamp(this.getTimestamp().update());
    }

    /**
     * Writes applyCode into the existing personal part and leaves the status unchanged.
     */
    public void signedProd(String applyCode){
        this.bestPersonal.setApplyCode(applyCode);
        this.setTimestamp(this.getTimestamp().update());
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

    public BestPersonal getBestPersonal() {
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
     * Skips the merchant id null check and leaves every field unset.
     */
    public SignBestMerchant() {
    }
}
