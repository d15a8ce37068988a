/*
 * Holds a merchant's WeChat Pay signing record: its application data groups, the owning merchant,
 * and several status fields that methods move between states. A new submission either initializes
 * itself through submitSignedInformation when no stored record exists, or copies selected groups
 * into the stored record once that record's status allows editing. Later methods record
 * third-party ISV review, signing, rejection and individual WeChat sub-statuses, and most of them
 * stamp updateTime. SignStatus maps each state to a byte code and two display labels.
 */
package com.brivitra.domain.mobilepay.signed.wx.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.mobilepay.signed.wxisv.model.WxISVId;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

/**
 * 微信支付签约信息
 **/
public class WXPayMerchant extends Entity<WXPayMerchantId> {

    private Contact contact;

    private Operating operating;

    private Basic basic;

    private BusinessLicense businessLicense;

    private OrganizationCode organizationCode;

    private Legal legal;

    private SettlementAccount settlementAccount;

    private MerchantId merchantId;

    private SignStatus signStatus;

    private Date createTime;

    private Date updateTime;

    private Long creator;

    private WXAppidConf wxAppidConf;

    //商户认证状态
    private VerifyStatus verifyStatus;

    // 微信支付宝签约状态 挂靠在商户之下
    private WxISVId wxISVId;

    // 商户微信状态
    private WXSignStatus wxSignStatus;

    // 支付渠道ID
    private Integer payChannelId;

    // 退款申请
    private String refundApply;

    public WXPayMerchant(
            Contact contact,
            Operating operating,
            Basic basic,
            BusinessLicense businessLicense,
            OrganizationCode organizationCode,
            Legal legal,
            SettlementAccount settlementAccount,
            MerchantId merchantId,
            SignStatus signStatus,
            Date createTime,
            Date updateTime,
            Long creator,
            WXAppidConf wxAppidConf,
            VerifyStatus verifyStatus,
            WxISVId wxISVId,
            WXSignStatus wxSignStatus,
            Integer payChannelId,
            String refundApply) {
        this.contact = contact;
        this.operating = operating;
        this.basic = basic;
        this.businessLicense = businessLicense;
        this.organizationCode = organizationCode;
        this.legal = legal;
        this.settlementAccount = settlementAccount;
        // The check runs after the first seven fields are assigned, but throwing here means no
        // instance is ever returned without a merchant id.
        if (merchantId == null) {
            throw new MerchantNotExistException();
        }
        this.merchantId = merchantId;
        this.signStatus = signStatus;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.creator = creator;
        this.wxAppidConf = wxAppidConf;
        this.verifyStatus = verifyStatus;
        this.wxISVId = wxISVId;
        this.wxSignStatus = wxSignStatus;
        this.payChannelId = payChannelId;
        this.refundApply = refundApply;
    }

    /**
     * 更新修改资料
     * @param wxPayMerchant
     * @param validateFlag
     */
    public void update(WXPayMerchant wxPayMerchant, Integer validateFlag) {
        // With a null source or flag, nothing changes, not even updateTime.
        if (wxPayMerchant == null || validateFlag == null) {
            return;
        }
        // Copied before the switch, so every non-null flag replaces the organization code, even a
        // flag that matches no case.
        this.organizationCode = wxPayMerchant.organizationCode;
        this.updateTime = new Date();
        // Each flag pair picks which groups are copied; for example, 21 copies basic, business
        // licence and legal, while 31 copies legal and the settlement account.
        switch (validateFlag) {
            case 10:
            case 11:
                this.contact = wxPayMerchant.contact;
                this.operating = wxPayMerchant.operating;
                break;
            case 20:
            case 21:
                this.basic = wxPayMerchant.basic;
                this.businessLicense = wxPayMerchant.businessLicense;
                this.legal = wxPayMerchant.legal;
                break;
            case 30:
            case 31:
                this.legal = wxPayMerchant.legal;
                this.settlementAccount = wxPayMerchant.settlementAccount;
                break;
            default:
                break;
        }
    }

    /**
     * 转换审核中状态
     */
    public void toAuditingState() {
        this.signStatus = SignStatus.AUDITING;
        this.updateTime = new Date();
    }

    /**
     * Called on the freshly submitted record; when a stored record exists, the changes land in old
     * and this object is left as it is.
     */
    public void submitSignedInformation(WXPayMerchant old, Integer validateFlag) {
        if (old != null) {
            // Checked before any state change, so a record in a locked status throws without being
            // moved to AUDITING or partly updated.
            old.checkUpdateInfo();
            // Flag 31 also puts the stored record into review; validateFlag is null-checked first
            // because comparing it with 31 unboxes it.
            if (validateFlag != null && validateFlag == 31) old.toAuditingState();
            old.update(this, validateFlag);
        } else {
            init();
        }
    }

    /**
     * Sets only the starting statuses and createTime; wxSignStatus, wxISVId and updateTime keep
     * whatever the constructor received.
     */
    private void init() {
        this.signStatus = SignStatus.NOT_SIGNED;
        this.wxAppidConf = WXAppidConf.NOT_PASSED;
        this.verifyStatus = VerifyStatus.NOT_SIGNED;
        this.createTime = new Date();
    }

    /**
     * 检查能否修改认证信息
     */
    private void checkUpdateInfo() {
        // Editing is allowed only while not yet signed, after a failed signing, or while waiting
        // for review; AUDITING, THIRD_AUDITING and SIGNED reject changes.
        if (!(SignStatus.NOT_SIGNED == signStatus
                || SignStatus.NOT_PASSED == signStatus
                || SignStatus.WAIT_REVIEW == signStatus)) {
            throw new WXPayMerchantCannotChangeException();
        }
    }

    /**
     * 授权商户微信支付目录
     */
    public void updateWXAppConfig(WXAppidConf conf) {
        // Unlike the status methods below, this leaves updateTime untouched.
        this.wxAppidConf = conf;
    }

    /**
     * 修改企业资料提交签约,此时为审核中,等待第三方ISV审核
     * @param wxISVId
     */
    public void auditingWXISV(WxISVId wxISVId) {
        this.signStatus = SignStatus.THIRD_AUDITING;
        this.wxISVId = wxISVId;
        this.updateTime = new Date();
    }

    /**
     * 微信支付宝签约 已签约
     * @param wxISVId
     */
    public void signWXISV(WxISVId wxISVId) {
        this.signStatus = SignStatus.SIGNED;
        this.wxISVId = wxISVId;
        this.updateTime = new Date();
    }

    /**
     * Same status change as signWXISV but keeps the ISV id that is already stored.
     */
    public void signPassWXISV() {
        this.signStatus = SignStatus.SIGNED;
        this.updateTime = new Date();
    }

    /**
     * Sets only the overall status; unlike auditNotPass it does not reset the three WeChat
     * sub-statuses.
     */
    public void rejectWXISV() {
        this.signStatus = SignStatus.NOT_PASSED;
        this.updateTime = new Date();
    }

    /**
     * 审核未通过
     */
    public void auditNotPass() {
        this.signStatus = SignStatus.NOT_PASSED;
        // Replaces the sub-status object outright, marking data audit, account verification and
        // agreement signing all as not passed.
        this.wxSignStatus = new WXSignStatus(WXSignStatus.Status.NOT_PASSED, WXSignStatus.Status.NOT_PASSED, WXSignStatus.Status.NOT_PASSED);
        this.updateTime = new Date();
    }

    /**
     * 开通微信相关状态
     * @param type
     */
    public void enableWXSignStatus(WXSignStatus.StatusType type) {
        // Requires wxSignStatus to be non-null, because the chosen setter is called on it; a null
        // or unmatched type changes nothing, and updateTime is not stamped.
        if (WXSignStatus.StatusType.DATA_AUDIT_STATUS.equals(type)) {
            this.wxSignStatus.setDataAuditStatus(WXSignStatus.Status.SIGNED);
        } else if (WXSignStatus.StatusType.ACCOUNT_VERIFICATION_STATUS.equals(type)) {
            this.wxSignStatus.setAccountVerificationStatus(WXSignStatus.Status.SIGNED);
        } else if (WXSignStatus.StatusType.AGREEMENT_SIGNED_STATUS.equals(type)) {
            this.wxSignStatus.setAgreementSignedStatus(WXSignStatus.Status.SIGNED);
        }
    }

    /**
     * 更新退款申请状态
     * @param refundApply
     */
    public void updateRefundApply(String refundApply) {
        this.refundApply = refundApply;
        this.updateTime = new Date();
    }

    public Contact getContact() {
        return contact;
    }

    public Operating getOperating() {
        return operating;
    }

    public Basic getBasic() {
        return basic;
    }

    public BusinessLicense getBusinessLicense() {
        return businessLicense;
    }

    public OrganizationCode getOrganizationCode() {
        return organizationCode;
    }

    public Legal getLegal() {
        return legal;
    }

    public SettlementAccount getSettlementAccount() {
        return settlementAccount;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public SignStatus getSignStatus() {
        return signStatus;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Long getCreator() {
        return creator;
    }

    public WXAppidConf getWxAppidConf() {
        return wxAppidConf;
    }

    public VerifyStatus getVerifyStatus() {
        return verifyStatus;
    }

    public WxISVId getWxISVId() {
        return wxISVId;
    }

    public WXSignStatus getWxSignStatus() {
        return wxSignStatus;
    }

    public Integer getPayChannelId() {
        return payChannelId;
    }

    public String getRefundApply() {
        return refundApply;
    }

    /**
     * Each constant carries two display labels and a byte code from 0 to 5; WAIT_REVIEW and
     * THIRD_AUDITING show different labels to the two audiences.
     */
    public enum SignStatus {
        /**
         * 签约状态
         */
        NOT_SIGNED("未开通", "未开通", (byte) 0),
        WAIT_REVIEW("待审核", "未开通", (byte) 1),
        AUDITING("审核中", "待审核", (byte) 2),
        SIGNED("已签约", "已签约", (byte) 3),
        NOT_PASSED("签约失败", "签约失败", (byte) 4),
        THIRD_AUDITING("审核中", "第三方审核中", (byte) 5),;

        public final String agentStatus;

        public final String serviceStatus;

        public final Byte codes;

        SignStatus(String agentStatus, String serviceStatus, Byte codes) {
            this.agentStatus = agentStatus;
            this.serviceStatus = serviceStatus;
            this.codes = codes;
        }

        /**
         * 根据 codes 获取签约状态
         *
         * @param value 状态值
         * @return
         */
        public static SignStatus getByValue(Byte value) {
            // Linear search over all constants; for example, (byte) 2 returns AUDITING, while an
            // unknown code or null returns null because Byte.equals is false for both.
            for (SignStatus s : values()) {
                if (s.codes.equals(value)) {
                    return s;
                }
            }
            return null;
        }
    }
}
