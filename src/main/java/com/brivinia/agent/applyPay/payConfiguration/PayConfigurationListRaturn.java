/*
 * Result holder pairing a list of PayConfigurationList rows with the Page object that goes with
 * that result.
 */
package com.brivinia.agent.applyPay.payConfiguration;

import com.brivitra.merchant.request.Page;

import java.util.List;

public class PayConfigurationListRaturn {
    /** 支付配置信息集合 */
    private List<PayConfigurationList> payConfigurationList;
    /** 分页对象 */
    private Page page;

    public List<PayConfigurationList> getPayConfigurationList() {
        return payConfigurationList;
    }

    /**
     * The list reference is kept as given, so changes made to it afterwards are visible through
     * the getter.
     */
    public void setPayConfigurationList(List<PayConfigurationList> payConfigurationList) {
        this.payConfigurationList = payConfigurationList;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
