package com.brivinia.agent.applyPay.xyBank;


/**
 * 兴业商户已配置的支付方式：聚合平台商户号、接口编码与开通状态
 */
public class ApplyPayTypeInfo {
    /** 开通状态 */
    private Byte status;
    /** 聚合平台商户号 */
    private String mchId;
    /** 接口编码 */
    private String apiCode;
    /** 支付方式id */
    private String payTypeId;
    /** 是否有微信公众号 */
    private Byte isHaveWxPublic;
    /** 兴业支付类型id */
    private Long xyPayTypeId;

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getApiCode() {
        return apiCode;
    }

    public void setApiCode(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public void setPayTypeId(String payTypeId) {
        this.payTypeId = payTypeId;
    }

    public Byte getIsHaveWxPublic() {
        return isHaveWxPublic;
    }

    public void setIsHaveWxPublic(Byte isHaveWxPublic) {
        this.isHaveWxPublic = isHaveWxPublic;
    }

    public Long getXyPayTypeId() {
        return xyPayTypeId;
    }

    public void setXyPayTypeId(Long xyPayTypeId) {
        this.xyPayTypeId = xyPayTypeId;
    }
}
