package com.brivinia.agent.applyPay.xyBank;

/**
 * 地区、银行或行业的一项：编号与名称
 */
public class ApplyArea {
    /** 编号 */
    private String id;
    /** 名称 */
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
