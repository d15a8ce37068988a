/*
 * Holds one merchant's signing application and moves its SignStatus through the signing flow. A
 * new record starts through init at AGENT_AUDITING, while stored records come back through the
 * full constructor. submitInfo edits an existing record only while checkUpdateInfo allows it. The
 * agent, third-party and fee methods then move the status among AUDITING, THIRD_AUDITING, APPROVED
 * and REFUSED. Most state-changing methods end by calling the inherited update(), and status bytes
 * are turned into constants by SignStatus.getByValue.
 */
package com.brivitra.domain.mobilepay.signed.lklpoly.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.merchant.domain.model.MerchantId;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/*
  拉卡拉商户信息
 */
public class LklPolyMerchant extends Entity<LklPolyMerchantId> {

    /*
      商户id
     */
    private MerchantId merchantId;

    /*
      签约状态
     */
    private SignStatus signStatus;

    /*
      回调地址
     */
    private String callbackUrl;

    /*
      拉卡拉商户信息
     */
    private LklPolyMerchantInfo lklPolyMerchantInfo;

    /*
      结算信息
     */
    private SettleInfo settleInfo;

    /*
      资质图片信息
     */
    private QualificationPictureInfo qualificationPictureInfo;

    /**
     * 消息:运营商拒绝,第三方进件失败拒绝消息
     */
    private String message;

    /**
     * 二级代理商id
     */
    private Long isvId;

    /**
     * 二级代理商名称
     */
    private String isvName;

    /**
     * 商户编号
     */
    private String merchantNum;


    /**
     * Full constructor used by the repository when rebuilding from a stored row. It hands the
     * seven core fields to the next constructor, then sets message, isv fields and merchantNum,
     * which that constructor leaves null.
     */
    public LklPolyMerchant(LklPolyMerchantId id, MerchantId merchantId, Byte signStatus, String callbackUrl,
                           LklPolyMerchantInfo lklPolyMerchantInfo, SettleInfo settleInfo,
                           QualificationPictureInfo qualificationPictureInfo,
                           String message, Long isvId, String isvName, String merchantNum) {
        this(id, merchantId, signStatus, callbackUrl, lklPolyMerchantInfo, settleInfo, qualificationPictureInfo);
        this.message = message;
        this.isvId = isvId;
        this.isvName = isvName;
        this.merchantNum = merchantNum;
    }

    public LklPolyMerchant(LklPolyMerchantId id, MerchantId merchantId, Byte signStatus, String callbackUrl,
                           LklPolyMerchantInfo lklPolyMerchantInfo, SettleInfo settleInfo,
                           QualificationPictureInfo qualificationPictureInfo) {

        setId(id);
        this.merchantId = merchantId;
        // An unmatched or null byte makes getByValue return null, so signStatus can be null here,
        // and checkUpdateInfo then rejects edits.
        this.signStatus = SignStatus.getByValue(signStatus);
        this.callbackUrl = callbackUrl;
        this.lklPolyMerchantInfo = lklPolyMerchantInfo;
        this.settleInfo = settleInfo;
        this.qualificationPictureInfo = qualificationPictureInfo;
    }

    /**
     * Constructor for an entity not yet stored: no id is set, and LklPolyMerchantRepository.save
     * assigns one after the insert.
     */
    public LklPolyMerchant(MerchantId merchantId, Byte signStatus, String callbackUrl,
                           LklPolyMerchantInfo lklPolyMerchantInfo, SettleInfo settleInfo,
                           QualificationPictureInfo qualificationPictureInfo) {

        this.merchantId = merchantId;
        this.signStatus = SignStatus.getByValue(signStatus);
        this.callbackUrl = callbackUrl;
        this.lklPolyMerchantInfo = lklPolyMerchantInfo;
        this.settleInfo = settleInfo;
        this.qualificationPictureInfo = qualificationPictureInfo;
    }

    /**
     * 初始化签约信息，商户刚完成注册后
     */
    public void init() {
        //签约状态为待运营商审核
        this.signStatus = SignStatus.AGENT_AUDITING;

        //补充创建时间timestamp
        setTimestamp(new Timestamp(new Date(), null));
    }

    /**
     * 转入待服务商审核状态，商户最后一步反馈，业务引导图片看完，转入待服务商审核
     */
    public void toAuditingState() {
        //签约状态为待服务商审核
        this.signStatus = SignStatus.AUDITING;

        update();
    }

    /**
     * 提交资料
     *
     * @param old 如果本来存在商户信息，需要check
     * @param last 是否为最后一步提交资料
     */
    public void submitInfo(LklPolyMerchant old, boolean last) {

        // With an existing record, every change lands on old, and this only supplies the new data.
        // checkUpdateInfo runs first, so nothing is copied if old is in AUDITING, THIRD_AUDITING
        // or APPROVED or has a null status. With no old record, this gets AGENT_AUDITING and a
        // fresh create time.
        if (old != null ) {
            //非刚完成注册，第一次提交商户信息，checkUpdate
            old.checkUpdateInfo();

            //更新资料
            old.update(this);

            //签约状态变为待服务商审核
            if (last) {
                // Only the last step moves old to AUDITING; earlier steps keep its status, so it
                // stays editable.
                old.toAuditingState();
            }

        } else {
            //刚注册会有默认的商户信息，直接加入新的提交的商户资料覆盖掉
            this.init();
        }
    }

    /**
     * 代理商拒绝，待运营商审核:待服务商审核=》签约失败
     * @param message 拒绝原因
     */
    public void agentReject(String message) {
        //签约状态为签约失败
        this.signStatus = SignStatus.REFUSED;

        //拒绝理由
        this.message = message;

        update();
    }

    /**
     * 报单，提交报单成功和失败更新
     *
     * @param merchantNum 商户编号
     * @param isvId 二级代理商id
     * @param isvName 二级代理商
     * @param shopNo 商户注册号码
     */
    public void updateSubmitSuccess(String merchantNum, Long isvId, String isvName, String shopNo) {
        //拉卡拉商户号不为空，直接设置为已签约
        if (StringUtils.isNotBlank(shopNo)) {
            // A non-blank shopNo skips third-party review and marks the merchant signed. A null,
            // empty or whitespace-only shopNo such as "  " leads to THIRD_AUDITING instead.
            this.signStatus = SignStatus.APPROVED;
        } else {
            this.signStatus = SignStatus.THIRD_AUDITING;
        }

        // Written on both branches, replacing earlier values even with null.
        this.isvId =isvId;
        this.isvName = isvName;
        this.merchantNum = merchantNum;

        update();
    }

    /**
     * 报单提交第三方失败，状态变为拒绝，并且设置拒绝理由
     *
     * @param message 失败理由
     */
    public void updateSubmitFail(String message) {
        this.signStatus = SignStatus.REFUSED;
        this.message = message;

        update();
    }

    /**
     * 第三方客户审核成功
     */
    public void auditSuccess() {
        this.signStatus = SignStatus.APPROVED;

        update();
    }

    /**
     * 第三方客户审核失败
     * @param message 拒绝消息
     */
    public void auditFail(String message) {
        this.signStatus = SignStatus.REFUSED;
        this.message = message;

        update();
    }

    /**
     * 检查是否能修改,未开通，待运营商审核,签约失败
     */
    private void checkUpdateInfo(){
        // A null signStatus matches none of the three constants and therefore also throws.
        if (SignStatus.NOT_OPENED == this.signStatus || SignStatus.AGENT_AUDITING  == this.signStatus
                || SignStatus.REFUSED  == this.signStatus) {
            //未开通、待运营商审核和签约失败状态才能修改信息
        } else {
            throw new LklPolyMerchantCanNotChangeException();
        }
    }

    /**
     * 更新
     * @param lklPolyMerchant 提交新的申请资料
     */
    public void update(LklPolyMerchant lklPolyMerchant){
        // A null argument is ignored and update() is not called. Only merchantId, callbackUrl and
        // the three info objects are taken over; signStatus, message, isv fields, merchantNum, id
        // and timestamp keep this entity's values. The info objects are shared by reference with
        // the argument.
        if(lklPolyMerchant!=null) {
            //更新商户信息
            this.merchantId = lklPolyMerchant.getMerchantId();
            this.callbackUrl = lklPolyMerchant.getCallbackUrl();
            this.lklPolyMerchantInfo = lklPolyMerchant.getLklPolyMerchantInfo();
            this.settleInfo = lklPolyMerchant.getSettleInfo();
            this.qualificationPictureInfo = lklPolyMerchant.getQualificationPictureInfo();
            update();
        }
    }

    public void refreshInfo(String status, String message){
        // Maps an external status string: "1" to THIRD_AUDITING, "2" to APPROVED and "3" to
        // REFUSED. Any other value throws IllegalStateException before status or message change,
        // and a null string throws NullPointerException from the switch. message is overwritten in
        // every accepted case, even with null.
        switch (status) {
            case "1":{
                this.signStatus = SignStatus.THIRD_AUDITING;
                break;
            }
            case "2":{
                this.signStatus = SignStatus.APPROVED;
                break;
            }
            case "3":{
                this.signStatus = SignStatus.REFUSED;
                break;
            }
            default: {
                throw new IllegalStateException();
            }
        }

        this.message = message;
        update();
    }

    /**
     * 修改费率
     * 修改费率时需要拉卡拉再次审核
     * @param wechatPayFee 微信支付
     * @param alipayWalletFee 支付宝
     * @param unionpayWalletFee 云闪付
     * @param imgAgreement 服务商调价协议
     */
    public void updateFee(BigDecimal wechatPayFee, BigDecimal alipayWalletFee, BigDecimal unionpayWalletFee, String imgAgreement) {
        // Any fee change forces THIRD_AUDITING whatever the current status. settleInfo and
        // qualificationPictureInfo are changed through their setters, so any other holder of those
        // objects sees the new values. A blank imgAgreement keeps the existing agreement image.
        this.signStatus = SignStatus.THIRD_AUDITING;
        settleInfo.setWechatPayFee(wechatPayFee);
        settleInfo.setAlipayWalletFee(alipayWalletFee);
        settleInfo.setUnionpayWalletFee(unionpayWalletFee);
        if (StringUtils.isNotBlank(imgAgreement)) {
            qualificationPictureInfo.setImgAgreement(imgAgreement);
        }
        update();
    }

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
     * Signing states, each with a display name and the byte code the repository stores and reads
     * back.
     */
    public enum  SignStatus {

        /**
         * 未开通
         */
        NOT_OPENED("未开通", (byte) 0),

        /**
         * 待运营商审核
         */
        AGENT_AUDITING("待运营商审核", (byte) 1),


        /**
         * 待服务商审核
         */
        AUDITING("待服务商审核", (byte) 2),

        /**
         * 第三方审核中
         */
        THIRD_AUDITING("第三方审核中", (byte) 3),

        /**
         * 已签约
         */
        APPROVED("已签约", (byte) 4),

        /**
         * 签约失败
         */
        REFUSED("签约失败", (byte) 5);

        public final String name;
        public final Byte code;

        SignStatus(String name, Byte code) {
            this.code = code;
            this.name = name;
        }

        /**
         * Linear search comparing with equals, so any Byte of equal value matches. A null or
         * unmatched code, such as 6, returns null rather than throwing.
         */
        public static SignStatus getByValue(Byte code){
            for (SignStatus s: SignStatus.values()) {
                if (s.code.equals(code)) {
                    return s;
                }
            }
            return null;
        }
    }
}
