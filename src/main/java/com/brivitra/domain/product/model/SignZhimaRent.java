/*
 * Domain entity for a merchant's rent signing application. It holds the merchant category, company
 * alias and logo, usage scenario, and three sets of contact details for conflict, service and data
 * matters. A new application comes from the public constructor, which starts it at INIT with fresh
 * timestamps. Stored rows are rebuilt through convertToEntity, which copies plain fields from the
 * persistence model and converts the id, merchant id, status code and timestamps by hand. After
 * that, the status moves only through updateSignStatus, which records the signing time on approval
 * and calls the inherited update().
 */
package com.brivitra.domain.product.model;

import com.brivitra.common.utils.BeanFieldUtils;
import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.product.dao.model.InSignZhimaRent;

import java.util.Date;

/**
 * 芝麻租赁合约实体
 *
 */
public class SignZhimaRent extends Entity<SignZhimaRentId> {

    /**
     * Signing progress codes persisted as bytes, running from INIT (0) through the review stages
     * to APPROVED (4) or REFUSED (5).
     */
    public enum SignStatus {

        INIT("初始化",(byte) 0),
        AGENT_AUDITING("待运渠审核",(byte) 1),
        FACILITATOR_AUDITING("待服务商审核",(byte) 2),
        THIRD_AUDITING("第三方审核中",(byte) 3),
        APPROVED("已签约",(byte) 4),
        REFUSED("签约失败",(byte) 5),
        ;

        public String value;

        public Byte code;

        SignStatus(String value, Byte code) {
            this.code = code;
            this.value = value;
        }

        /**
         * Scans the constants comparing byte codes with equals. An unknown code such as 6, or a
         * null code, returns null, so a stored row with such a code loads with a null status.
         */
        public static SignStatus getSignStatus(Byte code) {
            for (SignStatus status : SignStatus.values()) {
                if (status.code.equals(code)) {
                    return status;
                }
            }
            return null;
        }
    }

    private MerchantId merchantId;

    private SignStatus signStatus;

    private String mcc;

    private String mccName;

    private String companyAlias;

    private String companyLogo;

    private String useScenesType;

    private String useScenesOther;

    private String conflictSolveName;

    private String conflictSolvePhone;

    private String conflictSolveMail;

    private String serviceSolveName;

    private String serviceSolvePhone;

    private String serviceSolveMail;

    private String dataSolveName;

    private String dataSolvePhone;

    private String dataSolveMail;

    private Date signTime;

    /**
     * Private so that only convertToEntity can create an empty instance to fill from a stored row.
     */
    private SignZhimaRent() {

    }

    // 创建签约实体
    public SignZhimaRent(MerchantId merchantId, String mcc, String mccName, String companyAlias, String companyLogo,
                         String useScenesType, String useScenesOther, String conflictSolveName, String conflictSolvePhone,
                         String conflictSolveMail, String serviceSolveName, String serviceSolvePhone, String serviceSolveMail,
                         String dataSolveName, String dataSolvePhone, String dataSolveMail) {
        this.merchantId = merchantId;
        this.mcc = mcc;
        this.mccName = mccName;
        this.companyAlias = companyAlias;
        this.companyLogo = companyLogo;
        this.useScenesType = useScenesType;
        this.useScenesOther = useScenesOther;
        this.conflictSolveName = conflictSolveName;
        this.conflictSolvePhone = conflictSolvePhone;
        this.conflictSolveMail = conflictSolveMail;
        this.serviceSolveName = serviceSolveName;
        this.serviceSolvePhone = serviceSolvePhone;
        this.serviceSolveMail = serviceSolveMail;
        this.dataSolveName = dataSolveName;
        this.dataSolvePhone = dataSolvePhone;
        this.dataSolveMail = dataSolveMail;
        // Every new application starts at INIT regardless of input, and signTime stays unset until
        // approval.
        this.signStatus = SignStatus.INIT;
        // Both creation and update timestamps start as the current time for a new application.
        setTimestamp(new Timestamp(new Date(), new Date()));
    }

    // 更新时间
    public void updateTime() {
        update();
    }

    /**
     * Throws SignZhimaRentStatusException when the target equals the current status. Any other
     * target is accepted with no ordering check, so REFUSED back to INIT passes. Moving to
     * APPROVED stamps signTime with the current time. Other moves leave any earlier signTime as it
     * was, and every accepted change ends by calling update().
     */
    public void updateSignStatus(SignStatus signStatus) {

        if (this.signStatus == signStatus) {
            throw new SignZhimaRentStatusException();
        }
        this.signStatus = signStatus;
        if (signStatus == SignStatus.APPROVED) {
            this.signTime = new Date();
        }
        update();
    }

    //转成实体
    static SignZhimaRent convertToEntity(InSignZhimaRent inSignZhimaRent) {
        SignZhimaRent signZhimaRent = new SignZhimaRent();
        // merchantId and signStatus need conversion from the raw values in the stored row, so they
        // are named here and assigned explicitly after the bulk copy.
        String[] properties = new String[]{"merchantId", "signStatus"};
        BeanFieldUtils.copyProperties(inSignZhimaRent, signZhimaRent, properties);
        // The stored row carries a raw id value, so it is wrapped into SignZhimaRentId by hand.
        signZhimaRent.setId(new SignZhimaRentId(inSignZhimaRent.getId()));
        signZhimaRent.merchantId = new MerchantId(inSignZhimaRent.getMerchantId());
        // An unrecognised stored code leaves signStatus null rather than failing the load.
        signZhimaRent.signStatus = SignStatus.getSignStatus(inSignZhimaRent.getSignStatus());
        // Restores the stored creation and update times instead of using the current time as the
        // public constructor does.
        signZhimaRent.setTimestamp(new Timestamp(inSignZhimaRent.getCreateTime(), inSignZhimaRent.getUpdateTime()));
        return signZhimaRent;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public SignStatus getSignStatus() {
        return signStatus;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMccName() {
        return mccName;
    }

    public String getCompanyAlias() {
        return companyAlias;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getUseScenesType() {
        return useScenesType;
    }

    public String getUseScenesOther() {
        return useScenesOther;
    }

    public String getConflictSolveName() {
        return conflictSolveName;
    }

    public String getConflictSolvePhone() {
        return conflictSolvePhone;
    }

    public String getConflictSolveMail() {
        return conflictSolveMail;
    }

    public String getServiceSolveName() {
        return serviceSolveName;
    }

    public String getServiceSolvePhone() {
        return serviceSolvePhone;
    }

    public String getServiceSolveMail() {
        return serviceSolveMail;
    }

    public String getDataSolveName() {
        return dataSolveName;
    }

    public String getDataSolvePhone() {
        return dataSolvePhone;
    }

    public String getDataSolveMail() {
        return dataSolveMail;
    }

    public Date getSignTime() {
        return signTime;
    }
}
