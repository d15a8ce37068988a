/*
 * Models a scenic-area applet as an entity that moves through a signing workflow and a separate
 * deploy workflow, and can rebuild itself from a stored row. The public constructor starts each
 * new applet at AGENT_AUDITING, UN_DEPOLY and INIT. The workflow methods then change signStatus or
 * depolyStatus, and each throws when the transition is repeated or not allowed. Each of them ends
 * with the inherited update(). appletSignStatus has no setter: updateAppletSignStatus recomputes
 * it from the current signStatus and a rent-side status, so it should be called after signStatus
 * changes. The two nested enums map stored byte codes to statuses and back.
 */
package com.brivitra.domain.product.model;

import com.brivitra.common.utils.BeanFieldUtils;
import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.product.dao.model.InSignScenicApplet;

import java.util.Date;

/**
 * 风景区小程序
 */
public class ScenicApplet extends Entity<ScenicAppletId> {

    /**
     * 商户id
     */
    private MerchantId merchantId;

    /**
     * 商品id
     */
    private ProductAuditId productAuditId;

    /**
     * 风景区签约芝麻租赁ID
     */
    private SignZhimaRentId signZhimaRentId;

    /**
     * 签约状态
     */
    private SignStatus signStatus;

    /**
     * 发布状态
     */
    private DepolyStatus depolyStatus;

    /**
     * 小程序签约状态
     */
    private AppletSignStatus appletSignStatus;

    /**
     * 提交审核时间(发布时间)
     */
    private Date depolyTime;

    /**
     * 签约时间(返回成功的时间 此时间为结果 并非申请时间)
     */
    private Date signTime;

    /**
     * 小程序名称(中文)
     */
    private String appletNameCn;

    /**
     * 小程序名称(英文)
     */
    private String appletNameEn;

    /**
     * 小程序LOGO
     */
    private String appletLogo;

    /**
     * 小程序口号
     */
    private String appletSlogan;

    /**
     * 应用简介
     */
    private String appDesc;

    /**
     * 本应用专属客服电话
     */
    private String merchantServicePhone;

    /**
     * 经营地址-省
     */
    private String province;

    /**
     * 经营地址-省名
     */
    private String provinceName;

    /**
     * 经营地址-市
     */
    private String city;

    /**
     * 经营地址-市名
     */
    private String cityName;

    /**
     * 经营信息-详细地址
     */
    private String address;

    /**
     * 商户联系方式-联系人姓名
     */
    private String merchantContactName;

    /**
     * 商户联系方式-手机
     */
    private String merchantContactPhone;

    /**
     * 商户联系方式-邮箱
     */
    private String merchantContactMail;

    /**
     * Part of the editable applet info: written by the public constructor and replaced by
     * updateAppletInfo.
     */
    private String itemId;

    /**
     * minimart分配给服务商的authtoken
     */
    private String appAuthToken;

    /**
     * 小程序授权给minimart的appid
     */
    private String authAppid;

    /**
     * 小程序批次号
     */
    private String batchNo;

    /**
     * 小程序审核版本上传状态
     */
   private Byte miniVersionUploaded;

    /**
     * 小程序消息模板id
     */
    private String messageTemplateId;

    /**
     * 小程序版本号
     */
    private String appVersion;

    /**
     * 小程序版本号的描述(升级使用)
     */
    private String appVersionDesc;

    /**
     * 小程序模板id
     */
    private String templateId;

    /**
     * 地域( 2: 国内, 3:国外和港澳台)
     */
    private String regionType;

    /**
     * 功能主页挂载类目(可填入多个,逗号隔开)
     */
    private String appCategoryIds;

    /**
     * Used only by convertToEntity, which fills each field from a stored row instead of applying
     * the initial workflow states.
     */
    private ScenicApplet() {
    }

    /**
     * SignStatus:AGENT_AUDITING
     * DepolyStatus:UN_DEPOLY
     * appletSignStatus:INIT(初始)
     *
     * @param merchantId
     * @param productAuditId
     * @param appletNameCn
     * @param appletNameEn
     * @param appletLogo
     * @param appletSlogan
     * @param appDesc
     * @param merchantServicePhone
     * @param province
     * @param provinceName
     * @param city
     * @param cityName
     * @param address
     * @param merchantContactName
     * @param merchantContactPhone
     * @param merchantContactMail
     * @param appVersion
     * @param appVersionDesc
     * @param templateId
     * @param regionType
     * @param appCategoryIds
     * @param itemId
     */
    public ScenicApplet(MerchantId merchantId,ProductAuditId productAuditId,String appletNameCn, String appletNameEn, String appletLogo, String appletSlogan, String appDesc, String merchantServicePhone, String province, String provinceName, String city, String cityName, String address, String merchantContactName, String merchantContactPhone, String merchantContactMail, String appVersion, String appVersionDesc, String templateId, String regionType, String appCategoryIds , String itemId) {
        // Copies caller data as given, with no validation. signZhimaRentId, signTime, depolyTime,
        // appAuthToken, authAppid, batchNo and messageTemplateId stay null until later workflow
        // steps or setters fill them.
        this.merchantId = merchantId;
        this.productAuditId = productAuditId;
        this.appletNameCn = appletNameCn;
        this.appletNameEn = appletNameEn;
        this.appletLogo = appletLogo;
        this.appletSlogan = appletSlogan;
        this.appDesc = appDesc;
        this.merchantServicePhone = merchantServicePhone;
        this.province = province;
        this.provinceName = provinceName;
        this.city = city;
        this.cityName = cityName;
        this.address = address;
        this.merchantContactName = merchantContactName;
        this.merchantContactPhone = merchantContactPhone;
        this.merchantContactMail = merchantContactMail;
        this.itemId = itemId;
        this.appVersion = appVersion;
        this.appVersionDesc = appVersionDesc;
        this.templateId = templateId;
        this.regionType = regionType;
        this.appCategoryIds = appCategoryIds;
        this.signStatus = SignStatus.AGENT_AUDITING;
        this.depolyStatus = DepolyStatus.UN_DEPOLY;
        this.appletSignStatus = AppletSignStatus.INIT;
        // Marks the review version as not yet uploaded; updateMiniUpload or setMiniVersionUploaded
        // change it later.
        this.miniVersionUploaded = 0;
        // The repository's convertToInEntity reads the create and update times from this
        // Timestamp, so an applet without one cannot be converted to a row.
        this.setTimestamp(new Timestamp());
    }

    /**
     * 更新小程序信息
     *
     * @param appletNameCn
     * @param appletNameEn
     * @param appletLogo
     * @param appletSlogan
     * @param merchantServicePhone
     * @param province
     * @param provinceName
     * @param city
     * @param cityName
     * @param address
     * @param merchantContactName
     * @param merchantContactPhone
     * @param merchantContactMail
     * @param itemId
     * @param appDesc
     */
    public void updateAppletInfo(String appletNameCn, String appletNameEn, String appletLogo, String appletSlogan,
                                 String merchantServicePhone, String province, String provinceName, String city,
                                 String cityName, String address, String merchantContactName, String merchantContactPhone,
                                 String merchantContactMail,String itemId,String appDesc) {
        // Replaces every editable display and contact field in one call, nulls included, and
        // touches no status, so it can run at any stage of the workflow.
        this.appletNameCn = appletNameCn;
        this.appletNameEn = appletNameEn;
        this.appletLogo = appletLogo;
        this.appletSlogan = appletSlogan;
        this.merchantServicePhone = merchantServicePhone;
        this.province = province;
        this.provinceName = provinceName;
        this.city = city;
        this.cityName = cityName;
        this.address = address;
        this.merchantContactName = merchantContactName;
        this.merchantContactPhone = merchantContactPhone;
        this.merchantContactMail = merchantContactMail;
        this.itemId = itemId;
        this.appDesc = appDesc;
        this.update();
    }

    /**
     * 提交服务商审核
     *
     */
    public void submitToFacilitator() {
        // Only a new applet (AGENT_AUDITING) or a refused one (REFUSED) may be sent for
        // facilitator review, which lets a refused applet be resubmitted. For example, an applet
        // at THIRD_AUDITING (code 3) throws here.
        if (this.signStatus != SignStatus.REFUSED && this.signStatus != SignStatus.AGENT_AUDITING) {
            throw new ScenicAppletSignStatusException();
        }
        this.signStatus = SignStatus.FACILITATOR_AUDITING;
        this.update();
    }

    /**
     * 服务商审核驳回
     *
     */
    public void fctReject() {
        // Rejection is allowed from any status except REFUSED, so rejecting the same applet a
        // second time throws instead of passing silently.
        if (this.signStatus == SignStatus.REFUSED) {
            throw new ScenicAppletSignStatusException();
        }
        this.signStatus = SignStatus.REFUSED;
        this.update();
    }

    /**
     * 提交支付宝审核
     *
     */
    public void submitToAli() {
        // This throws only when the applet is already at THIRD_AUDITING. Every other status,
        // APPROVED and REFUSED included, is moved to THIRD_AUDITING.
        if (this.signStatus == SignStatus.THIRD_AUDITING) {
            throw new ScenicAppletSignStatusException();
        }
        this.signStatus = SignStatus.THIRD_AUDITING;
        this.update();
    }

    /**
     * 批量确认
     *
     * @param appAuthToken
     * @param authAppid
     */
    public void batchConfirm (String appAuthToken,String authAppid) {
        // Stores the authorization token and the authorized app id with no status check and no
        // null check.
        this.appAuthToken = appAuthToken;
        this.authAppid = authAppid;
        this.update();
    }

    /**
     * 更新支付宝签约的状态
     *
     * @param signStatus
     */
    public void refreshAliAudit(SignStatus signStatus) {
        // Only a real change is accepted: the same result reported twice raises an exception. Any
        // other SignStatus, including a non-final one, is taken as the new state.
        if (this.signStatus == signStatus) {
            throw new ScenicAppletSignStatusException();
        }
        this.signStatus = signStatus;
        // signTime is stamped only on the move to APPROVED; any other outcome leaves an earlier
        // signTime as it was.
        if (signStatus == SignStatus.APPROVED) {
            this.signTime = new Date();
        }
        this.update();
    }

    /**
     * 更新小程序签约状态
     */
    public void updateAppletSignStatus(SignZhimaRent.SignStatus zhimaStatus) {
        // The new value is derived from the byte codes of this applet's own signStatus and the
        // given rent-side status. signStatus must therefore be non-null and current before the
        // call; for example, at THIRD_AUDITING the first argument is 3.
        this.appletSignStatus = AppletSignStatus.getAppletSignStatus(this.signStatus.code.byteValue(), zhimaStatus.code.byteValue());
        this.update();
    }

    /**
     * 发布小程序
     */
    public void depolyApplet() {
        // Deploying happens once: a second call throws ScenicAppletDepolyStatusException, and no
        // method here sets depolyStatus back to UN_DEPOLY.
        if (this.depolyStatus == DepolyStatus.DEPOLY) {
            throw new ScenicAppletDepolyStatusException();
        }
        this.depolyStatus = DepolyStatus.DEPOLY;
        // depolyTime keeps the first successful deploy, because a repeat call fails before it
        // reaches this line.
        this.depolyTime = new Date();
        this.update();
    }

    /**
     * 更新小程序上传信息
     *
     * @param appVersion
     * @param templateId
     * @param miniVersionUploaded
     */
    public void updateMiniUpload (String appVersion,String templateId,Byte miniVersionUploaded) {
        // Overwrites the version, the template id and the upload flag together with no status
        // check; appVersionDesc is left unchanged.
        this.appVersion = appVersion;
        this.templateId = templateId;
        this.miniVersionUploaded = miniVersionUploaded;
        this.update();
    }

    /**
     *
     * @param inApplet
     * @return com.brivitra.domain.product.model.ScenicApplet
     */
    public static ScenicApplet convertToEntity(InSignScenicApplet inApplet) {
        // Starts from the private constructor, so none of the new-applet defaults apply and every
        // state comes from the row.
        ScenicApplet applet = new ScenicApplet();
        // These five fields are wrapper or enum types in the entity, so the generic copy skips
        // them and they are converted explicitly below.
        String[] ignores = new String[]{"merchantId","productAuditId", "signStatus", "depolyStatus", "appletSignStatus"};
        BeanFieldUtils.copyProperties(inApplet, applet, ignores);
        // The id and the timestamp are rebuilt from the row's id and its create and update times.
        applet.setId(new ScenicAppletId(inApplet.getId()));
        applet.setTimestamp(new Timestamp(inApplet.getCreateTime(), inApplet.getUpdateTime()));
        // An unknown sign code gives null here instead of an exception, while an unknown deploy
        // code on the next line throws IllegalArgumentException.
        applet.signStatus = SignStatus.getSignStatus(inApplet.getSignStatus());
        // A null stored deploy status or applet sign status fails here with a NullPointerException
        // when byteValue() is called.
        applet.depolyStatus = DepolyStatus.getDeployStatus(inApplet.getDepolyStatus().byteValue());
        applet.appletSignStatus = AppletSignStatus.getAppletSignStatus(inApplet.getAppletSignStatus().byteValue());
        applet.merchantId = new MerchantId(inApplet.getMerchantId());
        applet.productAuditId = new ProductAuditId(inApplet.getProductAuditId());
        return applet;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public ProductAuditId getProductAuditId() {
        return productAuditId;
    }

    public SignZhimaRentId getSignZhimaRentId() {
        return signZhimaRentId;
    }

    public SignStatus getSignStatus() {
        return signStatus;
    }

    public DepolyStatus getDepolyStatus() {
        return depolyStatus;
    }

    public AppletSignStatus getAppletSignStatus() {
        return appletSignStatus;
    }

    public Date getDepolyTime() {
        return depolyTime;
    }

    public Date getSignTime() {
        return signTime;
    }

    public String getAppletNameCn() {
        return appletNameCn;
    }

    public String getAppletNameEn() {
        return appletNameEn;
    }

    public String getAppletLogo() {
        return appletLogo;
    }

    public String getAppletSlogan() {
        return appletSlogan;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getMerchantServicePhone() {
        return merchantServicePhone;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAddress() {
        return address;
    }

    public String getMerchantContactName() {
        return merchantContactName;
    }

    public String getMerchantContactPhone() {
        return merchantContactPhone;
    }

    public String getMerchantContactMail() {
        return merchantContactMail;
    }

    public String getItemId() {
        return itemId;
    }

    public String getAppAuthToken() {
        return appAuthToken;
    }

    public String getAuthAppid() {
        return authAppid;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public Byte getMiniVersionUploaded() {
        return miniVersionUploaded;
    }

    public String getMessageTemplateId() {
        return messageTemplateId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersionDesc() {
        return appVersionDesc;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getRegionType() {
        return regionType;
    }

    public String getAppCategoryIds() {
        return appCategoryIds;
    }

    /**
     * These three plain setters do not call update(), unlike the workflow methods above.
     */
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setMiniVersionUploaded(Byte miniVersionUploaded) {
        this.miniVersionUploaded = miniVersionUploaded;
    }

    public void setMessageTemplateId(String messageTemplateId) {
        this.messageTemplateId = messageTemplateId;
    }

    /**
     * 0:未发布 1:已发布
     */
    public enum DepolyStatus {
        UN_DEPOLY("未发布",(byte)0),
        DEPOLY("已发布",(byte)1),
        ;
        public String value;
        public byte code;

        DepolyStatus(String value, byte code) {
            this.value = value;
            this.code = code;
        }

        /**
         * The byte code is widened to int for the comparison. For example, 1 returns DEPOLY, and a
         * code with no match, such as 2, throws IllegalArgumentException.
         */
        public static DepolyStatus getDeployStatus(int currentStatus) {
            for (DepolyStatus subStatus : DepolyStatus.values()) {
                if (subStatus.code == currentStatus) {
                    return subStatus;
                }
            }
            throw new IllegalArgumentException("状态为空");
        }

    }

    /**
     * 签约状态 0:未申请 1:待运渠审核  2:待服务商审核  3:第三方审核中 4:已签约 5:签约失败
     */
    public enum SignStatus {
        UN_APPLY("未申请",(byte)0),
        AGENT_AUDITING("待运渠审核",(byte)1),
        FACILITATOR_AUDITING("待服务商审核",(byte)2),
        THIRD_AUDITING("第三方审核中",(byte)3),
        APPROVED("已签约",(byte)4),
        REFUSED("签约失败",(byte)5),
        ;
        public String value;
        /**
         * code is a boxed Byte, so getSignStatus compares codes with equals rather than ==.
         */
        public Byte code;

        SignStatus(String value, Byte code) {
            this.code = code;
            this.value = value;
        }

        /**
         * Searches the constants in order. A null or unmatched code returns null: (byte)4 gives
         * APPROVED, while (byte)9 gives null.
         */
        public static SignStatus getSignStatus(Byte code) {
            for (SignStatus signStatus : values()) {
                if (signStatus.code.equals(code)) {
                    return signStatus;
                }
            }
            return null;
        }
    }
}
