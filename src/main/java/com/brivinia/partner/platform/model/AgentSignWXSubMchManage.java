/*
 * Mutable holder of six values that are read and written only through plain getters and setters,
 * with no checks and no state derived from other fields.
 */
package com.brivinia.partner.platform.model;

public class AgentSignWXSubMchManage {
    /**
     * Every field here is a wrapper type, so each one reads as null until its setter is called,
     * and null can be set back at any time.
     */
    private Long id;

    private String errMsg;

    private String microMchId;

    /**
     * status and wxStatus are separate Byte values, and nothing keeps them in step; each holds
     * null or any value from -128 to 127.
     */
    private Byte status;

    private Long wxIsvId;

    private Byte wxStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Long getWxIsvId() {
        return wxIsvId;
    }

    public void setWxIsvId(Long wxIsvId) {
        this.wxIsvId = wxIsvId;
    }

    public Byte getWxStatus() {
        return wxStatus;
    }

    public void setWxStatus(Byte wxStatus) {
        this.wxStatus = wxStatus;
    }
}
