package com.brivinia.agent.applyPay.wxSubMchManage;


/**
 * 微信小微商户申请的请求参数：字段名即接口参数名，签名按字段名排序取全部非空字段（sign 除外），不要加入别的字段
 */
public class ApplyWxSubMchManageSign {
    /** 服务商公众号appid */
    private String appid;
    /** 服务商商户号 */
    private String mch_id;
    /** 商户名称 */
    private String merchant_name;
    /** 商户简称 */
    private String merchant_shortname;
    /** 收款人姓名 */
    private String recipient_name;
    /** 收款人身份证号 */
    private String recipient_idcardno;
    /** 收款人微信号 */
    private String recipient_wechatid;
    /** 经营类目 */
    private String business;
    /** 商户备注 */
    private String merchant_remark;
    /** 客服电话 */
    private String service_phone;
    /** 商户地址编码 */
    private String merchant_gbaddress;
    /** 商户详细地址 */
    private String merchant_detailaddress;
    /** 联系人 */
    private String contact;
    /** 联系人手机 */
    private String contact_phone;
    /** 联系人邮箱 */
    private String contact_email;
    /** 签名 */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getMerchant_shortname() {
        return merchant_shortname;
    }

    public void setMerchant_shortname(String merchant_shortname) {
        this.merchant_shortname = merchant_shortname;
    }

    public String getRecipient_name() {
        return recipient_name;
    }

    public void setRecipient_name(String recipient_name) {
        this.recipient_name = recipient_name;
    }

    public String getRecipient_idcardno() {
        return recipient_idcardno;
    }

    public void setRecipient_idcardno(String recipient_idcardno) {
        this.recipient_idcardno = recipient_idcardno;
    }

    public String getRecipient_wechatid() {
        return recipient_wechatid;
    }

    public void setRecipient_wechatid(String recipient_wechatid) {
        this.recipient_wechatid = recipient_wechatid;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getMerchant_remark() {
        return merchant_remark;
    }

    public void setMerchant_remark(String merchant_remark) {
        this.merchant_remark = merchant_remark;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getMerchant_gbaddress() {
        return merchant_gbaddress;
    }

    public void setMerchant_gbaddress(String merchant_gbaddress) {
        this.merchant_gbaddress = merchant_gbaddress;
    }

    public String getMerchant_detailaddress() {
        return merchant_detailaddress;
    }

    public void setMerchant_detailaddress(String merchant_detailaddress) {
        this.merchant_detailaddress = merchant_detailaddress;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getContact_email() {
        return contact_email;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
