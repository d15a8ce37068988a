/*
 * Holds an order's merchant and ISV profit-share rates, which calProrata sets together.
 */
package com.brivitra.domain.payment.orderpay.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单分润比
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Prorata {

    /**
     * 商户费率（代理分润比）
     */
    private Double prorata;

    /**
     * 服务商分润比
     */
    private Double subProrata;

    /**
     * 按代理和服务商的分润比计算商户分润；limit 小于 0 表示不限制，否则商户费率不超过 limit
     */
    public Prorata calProrata(double agentProrata, Double isvProrata, Double limit) {
        // For example, agent 0.6 with limit 0.38 gives 0.38, and limit -1 or null keeps 0.6. Agent
        // 0.3 with limit 0.38 stays 0.3. The ISV rate is stored unchanged.
        this.prorata = limit != null && limit >= 0 && agentProrata > limit ? limit : agentProrata;
        this.subProrata = isvProrata;
        return this;
    }
}
