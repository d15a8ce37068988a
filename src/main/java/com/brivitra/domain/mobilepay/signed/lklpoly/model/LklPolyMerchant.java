/*
 * Entity holding one merchant's signing application and its SignStatus. A new application enters
 * AGENT_AUDITING through init. submitInfo lets an existing one be edited only in NOT_OPENED,
 * AGENT_AUDITING or REFUSED, and moves it to AUDITING on the last step. Submission and audit
 * results then move it to THIRD_AUDITING, APPROVED or REFUSED, some of them with a message. Every
 * state change ends by calling the inherited update(). Constructors take the status as a Byte code
 * and map it through SignStatus.getByValue.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.merchant.domain.model.MerchantId;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * 商户实体
 *
 */
public class LklPolyMerchant extends Entity<LklPolyMerchantId> {

    /*商户id*/
    private MerchantId merchantId;
    /*签约状态*/
    private SignStatus signStatus;
    /*回调地址*/
    private String callbackUrl;
    /*商户信息*/
    private LklPolyMerchantInfo lklPolyMerchantInfo;
    /*费率信息*/
    private SettleInfo settleInfo;
    /*商户资质照信息*/
    private QualificationPictureInfo qualificationPictureInfo;
    /*更新消息*/
    private String message;

    /**
     * isvId, isvName and merchantNum are set only by the full constructor and updateSubmitSuccess.
     * The copying update(LklPolyMerchant) leaves them unchanged.
     */
    private Long isvId;

    private String isvName;

    private String merchantNum;

    /**
     * 根据id创建
     *
     * @param lklPolyMerchantId      商户签约id
     * @param merchantId             商户id
     * @param signStatus             签约状态
     * @param callbackUrl            回调地址
     * @param lklPolyMerchantInfo    商户信息
     * @param settleInfo             费率信息
     * @param qualificationPictureInfo    商户资质照信息
     */
    public LklPolyMerchant(LklPolyMerchantId lklPolyMerchantId, MerchantId merchantId, Byte signStatus,
                           String callbackUrl, LklPolyMerchantInfo lklPolyMerchantInfo,
                           SettleInfo settleInfo, QualificationPictureInfo qualificationPictureInfo,String message,
                           Long isvId,String isvName,String merchantNum) {
        // Delegates to the id constructor, then adds the message and the three submission fields.
        this(lklPolyMerchantId,merchantId,signStatus,callbackUrl,lklPolyMerchantInfo,settleInfo,qualificationPictureInfo);
        this.message=message;
        this.isvId=isvId;
        this.isvName=isvName;
        this.merchantNum=merchantNum;
    }

    /**
     * Rebuilds an entity with its id. The status byte is looked up, so (byte)4 gives APPROVED and
     * an unknown code such as 9 gives a null status.
     */
    public LklPolyMerchant(LklPolyMerchantId lklPolyMerchantId, MerchantId merchantId, Byte signStatus,
                           String callbackUrl, LklPolyMerchantInfo lklPolyMerchantInfo,
                           SettleInfo settleInfo, QualificationPictureInfo qualificationPictureInfo){
        this.setId(lklPolyMerchantId);
        this.merchantId = merchantId;
        this.signStatus = SignStatus.getByValue(signStatus);
        this.callbackUrl = callbackUrl;
        this.lklPolyMerchantInfo = lklPolyMerchantInfo;
        this.settleInfo = settleInfo;
        this.qualificationPictureInfo = qualificationPictureInfo;
    }

    /**
     * 创建
     *
     * @param merchantId          商户id
     * @param signStatus          签约状态
     * @param callbackUrl         回调地址
     * @param lklPolyMerchantInfo 商户信息
     * @param settleInfo          费率信息
     * @param qualificationPictureInfo 商户资质照信息
     */
    public LklPolyMerchant(MerchantId merchantId, Byte signStatus, String callbackUrl,
                           LklPolyMerchantInfo lklPolyMerchantInfo, SettleInfo settleInfo,
                           QualificationPictureInfo qualificationPictureInfo) {
        // No id is assigned here. init replaces whatever status was passed in.
        this.merchantId = merchantId;
        this.signStatus = SignStatus.getByValue(signStatus);
        this.callbackUrl = callbackUrl;
        this.lklPolyMerchantInfo = lklPolyMerchantInfo;
        this.settleInfo = settleInfo;
        this.qualificationPictureInfo = qualificationPictureInfo;
    }

    //创建
    public void init() {
        // Any starting status is overwritten with AGENT_AUDITING, and a timestamp is created with
        // the current date and a null second value.
        this.signStatus = SignStatus.AGENT_AUDITING;
        this.setTimestamp(new Timestamp(new Date(), null));
    }

    //待服务商审核
    public void toAuditingState() {
        this.signStatus = SignStatus.AUDITING;
        this.update();
    }

    /**
     * With an existing record, this object only carries new data. old is checked before copying,
     * so a locked record is left untouched, and only old changes state, moving to AUDITING only
     * when lastStep is true. With no existing record, this object itself is initialised.
     */
    public void submitInfo(LklPolyMerchant old, boolean lastStep) {
        if(old!=null){
            old.checkUpdateInfo();
            old.update(this);
            if(lastStep) {
                old.toAuditingState();
            }
        }
        else{
            this.init();
        }
    }

    //审核拒绝
    public void agentReject(String message) {
        this.signStatus = SignStatus.REFUSED;
        this.message = message;
        this.update();
    }

    //审核通过，提交成功
    public void updateSubmitSuccess(String merchantNum, Long isvId, String isvName, String shopNo) {
        // A non-blank shop number means signing is complete. A null, empty or whitespace shopNo
        // leaves the merchant in third-party audit.
        if(StringUtils.isNotBlank(shopNo)){
            this.signStatus = SignStatus.APPROVED;
        }else{
            this.signStatus = SignStatus.THIRD_AUDITING;
        }
        this.isvId = isvId;
        this.isvName = isvName;
        this.merchantNum = merchantNum;
        this.update();
    }

    //审核未通过，提交失败
    public void updateSubmitFail(String message) {
        this.signStatus = SignStatus.REFUSED;
        this.message = message;
        this.update();
    }

    //审核成功
    public void auditSuccess() {
        this.signStatus = SignStatus.APPROVED;
        this.update();
    }

    //审核失败
    public void auditFail(String message) {
        this.signStatus = SignStatus.REFUSED;
        this.message = message;
        this.update();
    }

    //------------------------------签约状态判断------------------------------//
    private void checkUpdateInfo(){
        //只有未开通、待运营审核、签约失败状态才可进行变更
        if(SignStatus.NOT_OPENED == signStatus || SignStatus.AGENT_AUDITING == signStatus
                || SignStatus.REFUSED == signStatus){
            // do nothing
        }
        else{
            // Reached from AUDITING, THIRD_AUDITING, APPROVED, or a null status left by an unknown
            // code.
            throw new LklPolyMerchantCanNotChangeException();
        }
    }


    /**
     * 更新信息
     *
     * @param lklPolyMerchant 更新内容
     */
    public void update(LklPolyMerchant lklPolyMerchant) {
        // A null argument changes nothing. Status, message and the submission fields are never
        // copied from the argument.
        if(lklPolyMerchant!=null) {
            this.merchantId = lklPolyMerchant.getMerchantId();
            this.callbackUrl = lklPolyMerchant.getCallbackUrl();
            this.lklPolyMerchantInfo = lklPolyMerchant.getLklPolyMerchantInfo();
            this.settleInfo = lklPolyMerchant.getSettleInfo();
            this.qualificationPictureInfo = lklPolyMerchant.getQualificationPictureInfo();
            this.update();
        }
    }

    /**
     * 更新资质审核结果
     * @param status
     * @param message
     */
    public void refreshInfo(String status, String message){
        // A null status throws NullPointerException from the switch. A code outside "1" to "3",
        // such as "4", throws before the message is changed. For example, "3" sets REFUSED and
        // stores the message.
        switch (status){
            case "1":   this.signStatus = SignStatus.THIRD_AUDITING;break;
            case "2":   this.signStatus = SignStatus.APPROVED;break;
            case "3":   this.signStatus = SignStatus.REFUSED;break;
            default:    throw new IllegalStateException();
        }
        this.message = message;
        update();
    }

    /**
     * 更新费率
     * @param wechatPayFee
     * @param alipayWalletFee
     * @param unionpayWalletFee
     * @param imgAgreement
     */
    public void updateFee(BigDecimal wechatPayFee, BigDecimal alipayWalletFee, BigDecimal unionpayWalletFee, String imgAgreement){
        // The status moves to THIRD_AUDITING whatever its current value. settleInfo must be
        // non-null, and qualificationPictureInfo must be non-null when imgAgreement is non-blank.
        this.signStatus = SignStatus.THIRD_AUDITING;
        this.settleInfo.setWechatPayFee(wechatPayFee);
        this.settleInfo.setAlipayWalletFee(alipayWalletFee);
        this.settleInfo.setUnionpayWalletFee(unionpayWalletFee);
        // A blank or null imgAgreement keeps the existing agreement image.
        if(StringUtils.isNotBlank(imgAgreement)) {
            this.qualificationPictureInfo.setImgAgreement(imgAgreement);
        }
        update();
    }

    /****************Getters***********************/

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public SignStatus getSignStatus() {
        return signStatus;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public LklPolyMerchantInfo getLklPolyMerchantInfo() {
        return lklPolyMerchantInfo;
    }

    public SettleInfo getSettleInfo() {
        return settleInfo;
    }

    public QualificationPictureInfo getQualificationPictureInfo() {
        return qualificationPictureInfo;
    }

    public String getMessage() {
        return message;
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

    /**
     * Codes run 0 to 5 in lifecycle order. The constructors and getByValue depend on these byte
     * values.
     */
    public enum SignStatus {
        //未提交资料
        NOT_OPENED("未开通",(byte)0),
        //待运营审核
        AGENT_AUDITING("待运营审核",(byte)1),
        //待服务商审核
        AUDITING("待服务商审核",(byte)2),
        //待第三方审核
        THIRD_AUDITING("第三方审核中",(byte)3),
        //已签约
        APPROVED("已签约",(byte)4),
        //签约失败
        REFUSED("签约失败",(byte)5);

        public final String name;
        public final Byte code;

        SignStatus(String name, Byte value) {
            this.code = value;
            this.name = name;
        }

        //根据值获取枚举，没有则返回null
        public static SignStatus getByValue(Byte code) {
            // Scans every constant. Because s.code is never null, a null code matches nothing and
            // returns null.
            for (SignStatus s : SignStatus.values()) {
                if (s.code.equals(code)) {
                    return s;
                }
            }
            return null;
        }
    }
}
