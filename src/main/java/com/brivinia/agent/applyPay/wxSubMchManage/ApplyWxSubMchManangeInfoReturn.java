package com.brivinia.agent.applyPay.wxSubMchManage;


/**
 * 微信小微商户申请详情的返回
 */
public class ApplyWxSubMchManangeInfoReturn extends ApplyWxSubMchManage {
    /** 签约状态 */
    private Byte status;
    /** 微信审核状态 */
    private Byte wxStatus;
    /** 失败原因 */
    private String errMsg;
    /** 小微商户号 */
    private String microMchId;

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Byte getWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(Byte wxStatus) {
        this.wxStatus = wxStatus;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getMicroMchId() {
        return microMchId;
    }

    public void setMicroMchId(String microMchId) {
        this.microMchId = microMchId;
    }
}
