/*
 * Carries either one customer-service record or a list of them, plus paging state, in a class that
 * extends DataVailParams; all fields are reached through plain accessors.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import java.util.List;

public class CustomerServiceCommonVO extends DataVailParams {
    /**
     * The single record and the list below are independent fields, so both can be set at once and
     * neither clears the other.
     */
    private CustomerServiceCommon customerServiceCommon;
    private List<CustomerServiceCommon> customerServiceCommons;
    /**
     * Paging state for the list; null unless setPage is called.
     */
    private Page page;

    public CustomerServiceCommon getCustomerServiceCommon() {
        return customerServiceCommon;
    }

    public void setCustomerServiceCommon(CustomerServiceCommon customerServiceCommon) {
        this.customerServiceCommon = customerServiceCommon;
    }

    public List<CustomerServiceCommon> getCustomerServiceCommons() {
        return customerServiceCommons;
    }

    public void setCustomerServiceCommons(List<CustomerServiceCommon> customerServiceCommons) {
        this.customerServiceCommons = customerServiceCommons;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

}
