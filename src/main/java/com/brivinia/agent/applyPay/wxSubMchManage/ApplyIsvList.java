package com.brivinia.agent.applyPay.wxSubMchManage;


/**
 * 可选的微信服务商
 */
public class ApplyIsvList {
    /** 服务商id */
    private Long id;
    /** 服务商名称 */
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
