/*
 * Holds one merchant's MyBank signing record: the three onboarding steps, the fee list and four
 * status enums. A new record comes from the step-one constructor. setFirstStep, setSecondStep and
 * setThirdStep then fill or replace the parts, while submitToAuditor, submitToMyBank, reject and
 * successRegister move signStatus through its lifecycle. enable and disable change merchantStatus
 * only after approval. convertToDomain and convertToInEntity map to and from the flat
 * InSignMyBankMerchant row, turning each enum into its byte code and back. The repository calls
 * them on load and write. Each successful state change ends with the base update().
 */
package com.brivitra.domain.mobilepay.signed.mybank.model;

import com.brivitra.common.utils.BeanFieldUtils;
import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.partner.platform.model.InSignMyBankFee;
import com.brivitra.partner.platform.model.InSignMyBankMerchant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * 网商银行签约信息
 */
public class SignMyBankMerchant extends Entity<SignMyBankMerchantId> {

    // 聚合平台商户id
    private Long merchantId;

    // 签约状态
    private SignStatus signStatus;

    // 网商开通状态
    private MyBankStatus myBankStatus;

    // 聚合平台状态
    private MerchantStatus merchantStatus;

    // 云联宝使用状态
    private YlbStatus ylbStatus;

    // 签约时间
    private Date signedTime;

    // 网商银行商户号
    private String merchantNum;

    // 网商银行服务商id
    private Long isvId;

    // 网商银行服务商名字
    private String isvName;

    // 启用原因
    private String enableReason;

    // 禁用原因
    private String disableReason;

    // 第一步 商户基本信息
    private MyBankMerchantInfo merchantInfo;

    // 第二步 账户信息
    private MyBankMerchantAccount merchantAccount;

    // 第三步 图像信息
    private MyBankMerchantPhoto merchantPhoto;

    // 费率
    private List<MyBankServiceFee> serviceFees;

    // 网商银行进件id
    private String myBankMerchantId;

    // 网商银行账户号
    private String accountNo;

    // 网商银行微信大商户号
    private String wxPid;

    // 网商银行smid
    private String smid;

    // 是否同意
    private Byte agreed;

    /**
     * Used only by convertToDomain, which then sets every status, part and the timestamp from the
     * stored row.
     */
    private SignMyBankMerchant() {
    }

    /**
     * Sets the starting state of a fresh application: AGENT_AUDITING, MyBank NOT_OPEN, merchant
     * DISABLE, ylbStatus NOT_SIGN, and a new Timestamp. Only the public step-one constructor
     * reaches it.
     */
    private SignMyBankMerchant(Long merchantId) {
        this.merchantId = merchantId;
        this.signStatus = SignStatus.AGENT_AUDITING;
        this.myBankStatus = MyBankStatus.NOT_OPEN;
        this.merchantStatus = MerchantStatus.DISABLE;
        this.ylbStatus = YlbStatus.NOT_SIGN;
        this.setTimestamp(new Timestamp());
    }

    /**
     * 以第一步信息构造新的签约信息
     *
     * @param merchantId 商户id
     * @param myBankMerchantInfo 网商第一步信息
     */
    public SignMyBankMerchant(Long merchantId, MyBankMerchantInfo myBankMerchantInfo) {
        // Chaining first sets the default statuses and timestamp, then attaches step one; update()
        // is not called here.
        this(merchantId);
        this.merchantInfo = myBankMerchantInfo;
    }

    /**
     * 设置第一步信息
     *
     * @param myBankMerchantInfo 网商第一步信息
     */
    public void setFirstStep(MyBankMerchantInfo myBankMerchantInfo) {
        // Replaces step one as a whole and does not check or change any status, so it works at any
        // signStatus.
        this.merchantInfo = myBankMerchantInfo;
        this.update();
    }

    /**
     * 聚合平台实体转换为领域模型
     *
     * @param inMerchant 网商进件商户信息
     * @param myBankFees 网商费率信息
     * @return 领域模型
     */
    public static SignMyBankMerchant convertToDomain(InSignMyBankMerchant inMerchant,
                                                     List<InSignMyBankFee> myBankFees) {
        // A null row fails at once; myBankFees may be null or empty and then gives an empty fee
        // list.
        Objects.requireNonNull(inMerchant);
        MyBankMerchantInfo merchantInfo = new MyBankMerchantInfo();
        // The enum-typed fields are kept out of the reflective copy and set by code lookup, and a
        // blank code becomes null instead of being looked up.
        BeanFieldUtils.copyProperties(inMerchant, merchantInfo, "merchantType", "dealType");
        merchantInfo.setMerchantType(StringUtils.isBlank(inMerchant.getMerchantType()) ? null
            : MerchantType.getTypeByCode(inMerchant.getMerchantType()));
        merchantInfo.setDealType(StringUtils.isBlank(inMerchant.getDealType()) ? null
            : DealType.getTypeByCode(inMerchant.getDealType()));
        // Principal details are copied from the same flat row, because the row stores every step
        // in one place.
        PrincipalDetail principalDetail = new PrincipalDetail();
        BeanFieldUtils.copyProperties(inMerchant, principalDetail);
        merchantInfo.setPrincipalDetail(principalDetail);
        MyBankMerchantAccount merchantAccount = new MyBankMerchantAccount();
        BeanFieldUtils.copyProperties(inMerchant, merchantAccount, "settleMode");
        // settleMode is checked only for null, not for blank, before its code lookup.
        merchantAccount
            .setSettleMode(inMerchant.getSettleMode() == null ? null : SettleMode.getModeByCode(inMerchant.getSettleMode()));
        MyBankMerchantPhoto merchantPhoto = new MyBankMerchantPhoto();
        BeanFieldUtils.copyProperties(inMerchant, merchantPhoto);
        List<MyBankServiceFee> serviceFees = new ArrayList<>();
        if (myBankFees != null && myBankFees.size() > 0) {
            // Each stored fee keeps its database id, so updateFees can later tell existing rows
            // (id set) from new ones (id null).
            myBankFees.forEach(fee -> {
                MyBankServiceFee serviceFee = new MyBankServiceFee(fee.getId(), fee.getMerchantId(),
                    MyBankServiceFee.ChannelType.getChannelTypeByCode(fee.getChannelType()),
                    MyBankServiceFee.FeeType.getFeeTypeByCode(fee.getFeeType()), fee.getFeeValue());
                serviceFees.add(serviceFee);
            });
        }
        SignMyBankMerchant merchant = new SignMyBankMerchant();
        merchant.setId(new SignMyBankMerchantId(inMerchant.getId()));
        // getByValue returns null for an unknown code, and that null is stored as the signStatus.
        merchant.signStatus = SignStatus.getByValue(inMerchant.getSignStatus());
        merchant.myBankStatus = MyBankStatus.getTypeByCode(inMerchant.getMyBankStatus());
        merchant.merchantStatus = MerchantStatus.getTypeByCode(inMerchant.getMerStatus());
        merchant.ylbStatus = YlbStatus.getTypeByCode(inMerchant.getYlbStatus());
        // The copy skips the four status names so it cannot overwrite the enums resolved just
        // above; other same-named row properties land on the entity.
        BeanFieldUtils.copyProperties(inMerchant, merchant, "signStatus", "myBankStatus", "merchantStatus",
            "ylbStatus");
        merchant.merchantInfo = merchantInfo;
        merchant.merchantAccount = merchantAccount;
        merchant.serviceFees = serviceFees;
        merchant.merchantPhoto = merchantPhoto;
        merchant.agreed = inMerchant.getAgreed();
        // Rebuilds the timestamp from the stored create and update times instead of stamping a new
        // one.
        merchant.setTimestamp(new Timestamp(inMerchant.getCreateTime(), inMerchant.getUpdateTime()));
        return merchant;
    }

    /**
     * 第二步信息 账户和费率信息
     *
     * @param merchantAccount 商户账户
     * @param serviceFees 费率
     */
    public void setSecondStep(MyBankMerchantAccount merchantAccount, List<MyBankServiceFee> serviceFees) {
        this.merchantAccount = merchantAccount;
        // When fees are already loaded, each existing fee updates itself from the incoming list
        // via updateFee and the list object is kept, so the fees keep their ids. Only an empty or
        // null list is replaced outright. Example: a record loaded with two fees still holds those
        // same two objects after this call.
        if (this.serviceFees != null && this.serviceFees.size() > 0) {
            this.serviceFees.forEach(oldFee -> oldFee.updateFee(serviceFees));
        } else {
            this.serviceFees = serviceFees;
        }
        this.update();
    }

    /**
     * 提交服务商审核
     *
     * @param agreed 是否同意
     */
    public void submitToAuditor(Byte agreed) {
        // Moves to AUDITING and stores the agreement flag without checking the current signStatus.
        signStatus = SignMyBankMerchant.SignStatus.AUDITING;
        this.agreed = agreed;
        this.update();
    }

    /**
     * 提交三方审核
     *
     * @param merchantNum 商户号
     * @param isvId 服务商id
     * @param isvName 服务商名字
     */
    public void submitToMyBank(String merchantNum, Long isvId, String isvName) {
        // Moves to THIRD_AUDITING without a status check and records the merchant number and
        // service provider the submission went under.
        signStatus = SignMyBankMerchant.SignStatus.THIRD_AUDITING;
        this.merchantNum = merchantNum;
        this.isvId = isvId;
        this.isvName = isvName;
        this.update();
    }

    /**
     * 启用
     */
    public void enable(MerchantStatus merchantStatus, String message) {
        // Accepted only for an APPROVED record whose merchantStatus actually changes. Calling
        // before approval, or passing the status it already has, throws SignMyBankStatusException.
        // Example: APPROVED and ENABLE, then enable(ENABLE, msg), throws. The given status is
        // stored as passed, and only enableReason is written.
        if (signStatus == SignStatus.APPROVED && !Objects.equals(this.merchantStatus, merchantStatus)) {
            this.merchantStatus = merchantStatus;
            this.enableReason = message;
            this.update();
        } else {
            throw new SignMyBankStatusException();
        }
    }

    /**
     * 禁用
     */
    public void disable(MerchantStatus merchantStatus, String message) {
        // Same guard as enable: APPROVED and a real change are required, otherwise
        // SignMyBankStatusException. Only disableReason is written.
        if (signStatus == SignStatus.APPROVED && !Objects.equals(this.merchantStatus, merchantStatus)) {
            this.merchantStatus = merchantStatus;
            this.disableReason = message;
            this.update();
        } else {
            throw new SignMyBankStatusException();
        }
    }

    /**
     * 设置第三步信息 网商银行图像信息
     *
     * @param merchantPhoto 商户图像信息
     */
    public void setThirdStep(MyBankMerchantPhoto merchantPhoto, Byte agreed) {
        // Replaces step three and the agreement flag together; statuses are untouched.
        this.merchantPhoto = merchantPhoto;
        this.agreed = agreed;
        this.update();
    }

    /**
     * 领域模型转换为数据库实体
     *
     * @return 网商聚合平台数据表实体
     */
    public InSignMyBankMerchant convertToInEntity() {
        InSignMyBankMerchant inEntity = new InSignMyBankMerchant();
        // The four enums are skipped in the bulk copy and written as byte codes. Each is
        // dereferenced through .code, so all four must be non-null here.
        BeanFieldUtils.copyProperties(this, inEntity, "signStatus", "myBankStatus",
            "merchantStatus", "ylbStatus");
        inEntity.setSignStatus(signStatus.code);
        inEntity.setMyBankStatus(myBankStatus.code);
        inEntity.setMerStatus(merchantStatus.code);
        inEntity.setYlbStatus(ylbStatus.code);
        // Each part is flattened into the same row in the order info, principal detail, account,
        // photo; a null part leaves its columns unset.
        if (merchantInfo != null) {
            BeanFieldUtils.copyProperties(merchantInfo, inEntity, "merchantType", "dealType");
            MerchantType merchantType = merchantInfo.getMerchantType();
            inEntity.setMerchantType(merchantType == null ? null : merchantType.code);
            DealType dealType = merchantInfo.getDealType();
            inEntity.setDealType(dealType == null ? null : dealType.code);
            PrincipalDetail detail = merchantInfo.getPrincipalDetail();
            BeanFieldUtils.copyProperties(detail, inEntity);
        }
        if (merchantAccount != null) {
            BeanFieldUtils.copyProperties(merchantAccount, inEntity, "settleMode");
            SettleMode settleMode = merchantAccount.getSettleMode();
            inEntity.setSettleMode(settleMode == null ? null : settleMode.code);
        }
        if (merchantPhoto != null) {
            BeanFieldUtils.copyProperties(merchantPhoto, inEntity);
        }
        // Timestamps and agreed are set last. Service fees are not part of this row and go through
        // the repository's updateFees.
        inEntity.setCreateTime(getTimestamp().getCreateTime());
        inEntity.setUpdateTime(getTimestamp().getUpdateTime());
        inEntity.setAgreed(getAgreed());
        return inEntity;
    }

    /**
     * 拒绝 非空的商户号和服务商信息会被更新
     */
    public void reject(String merchantNum, Long isvId, String isvName) {
        // Sets REFUSED from any status. Null arguments keep the current values, so a refusal
        // before submitToMyBank can leave merchantNum and the provider fields empty.
        this.signStatus = SignStatus.REFUSED;
        if (merchantNum != null) {
            this.merchantNum = merchantNum;
        }
        if (isvId != null) {
            this.isvId = isvId;
        }
        if (isvName != null) {
            this.isvName = isvName;
        }
        this.update();
    }

    /**
     * 拒绝
     */
    public void reject() {
        // Refuses without touching the merchant number or the service-provider fields.
        this.signStatus = SignStatus.REFUSED;
        this.update();
    }

    /**
     * 三方注册成功
     * 原先若为已签约状态 则无需改变商户状态
     *
     * @param accountNo 网商银行账户号
     * @param wxPid 网商银行微信大商户号
     * @param myBankMerchantId 网商银行进件id
     */
    public void successRegister(String accountNo, String wxPid, String smid, String myBankMerchantId) {
        // Only a first approval switches the merchant to ENABLE. A repeat registration on an
        // already APPROVED record keeps the enable or disable choice made since. Example: APPROVED
        // with DISABLE stays DISABLE.
        if (!SignStatus.APPROVED.equals(signStatus)) {
            merchantStatus = MerchantStatus.ENABLE;
        }
        signStatus = SignStatus.APPROVED;
        this.accountNo = accountNo;
        this.myBankMerchantId = myBankMerchantId;
        this.wxPid = wxPid;
        this.smid = smid;
        // signedTime is reset to the current time on every successful registration, including
        // repeats.
        this.signedTime = new Date();
        this.update();
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public SignStatus getSignStatus() {
        return signStatus;
    }

    public MyBankStatus getMyBankStatus() {
        return myBankStatus;
    }

    public MerchantStatus getMerchantStatus() {
        return merchantStatus;
    }

    public YlbStatus getYlbStatus() {
        return ylbStatus;
    }

    public Date getSignedTime() {
        return signedTime;
    }

    public String getMerchantNum() {
        return merchantNum;
    }

    public Long getIsvId() {
        return isvId;
    }

    public String getIsvName() {
        return isvName;
    }

    public String getEnableReason() {
        return enableReason;
    }

    public String getDisableReason() {
        return disableReason;
    }

    public MyBankMerchantInfo getMerchantInfo() {
        return merchantInfo;
    }

    public MyBankMerchantAccount getMerchantAccount() {
        return merchantAccount;
    }

    public MyBankMerchantPhoto getMerchantPhoto() {
        return merchantPhoto;
    }

    public List<MyBankServiceFee> getServiceFees() {
        return serviceFees;
    }

    public String getMyBankMerchantId() {
        return myBankMerchantId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getWxPid() {
        return wxPid;
    }

    public String getSmid() {
        return smid;
    }

    public Byte getAgreed() {
        return agreed;
    }

    /**
     * 签约状态
     */
    public enum SignStatus {

        /**
         * convertToInEntity stores these byte codes in the row's signStatus column, and getByValue
         * maps them back.
         */
        NOT_OPENED("未开通",(byte)0),
        AGENT_AUDITING("待运渠审核",(byte)1),
        AUDITING("待服务商审核",(byte)2),
        THIRD_AUDITING("第三方审核中",(byte)3),
        APPROVED("已签约",(byte)4),
        REFUSED("签约失败",(byte)5);

        public final String name;
        public final Byte code;

        SignStatus(String name,Byte code) {
            this.code = code;
            this.name = name;
        }

        /**
         * Scans the values in a linear pass. A null or unmatched code finds no match and returns
         * null.
         */
        public static SignStatus getByValue(Byte code) {
            for (SignStatus status : values()) {
                if (status.code.equals(code)) {
                    return status;
                }
            }
            return null;
        }
    }
}
