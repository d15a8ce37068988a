/*
 * Holds a transfer request as one Long manager id and two Integer id lists. The setters store the
 * lists as passed, without copying or checks, so either list may be null or empty.
 */
package com.brivitra.domain.shared.model;

import java.util.List;

/**
 * 转移：把商户、代理商移给某个管理员
 */
public class ShiftList {

    private Long managerId;

    /**
     * Merchant ids are Integer while managerId is Long, so callers must convert between the two
     * widths.
     */
    private List<Integer> merchantArray;

    private List<Integer> agentArray;

    public Long getManagerId() {
        return managerId;
    }

    public void setManagerId(Long managerId) {
        this.managerId = managerId;
    }

    public List<Integer> getMerchantArray() {
        return merchantArray;
    }

    public void setMerchantArray(List<Integer> merchantArray) {
        this.merchantArray = merchantArray;
    }

    public List<Integer> getAgentArray() {
        return agentArray;
    }

    public void setAgentArray(List<Integer> agentArray) {
        this.agentArray = agentArray;
    }
}
