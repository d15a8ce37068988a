package com.brivinia.agent.applyPay.wxSubMchManage;


/**
 * 微信小微商户申请列表一项
 */
public class ApplyWxSubMchManageList {
    /** 申请id */
    private Long id;
    /** 商户名称 */
    private String merchantName;
    /** 门店名称 */
    private String storeName;
    /** 业务员 */
    private String managerName;
    /** 微信审核状态 */
    private Byte wxStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public Byte getWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(Byte wxStatus) {
        this.wxStatus = wxStatus;
    }
}
