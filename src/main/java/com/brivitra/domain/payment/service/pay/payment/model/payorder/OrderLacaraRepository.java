/*
 * Saves AgentOrderLacaraRefund rows by passing them straight to the mapper's insertSelective.
 */
package com.brivitra.domain.payment.service.pay.payment.model.payorder;

import com.brivinia.partner.platform.dao.AgentOrderLacaraRefundMapper;
import com.brivinia.partner.platform.model.AgentOrderLacaraRefund;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class OrderLacaraRepository {

    /**
     * 注入拉卡拉退款接口
     */
    @Autowired
    private AgentOrderLacaraRefundMapper agentOrderLacaraRefundMapper;

    /**
     * 创建对象
     * @param agentOrderLacaraRefund
     * @return
     */
    public int save(AgentOrderLacaraRefund agentOrderLacaraRefund) {

        // Returns the mapper's int result unchanged; no validation or mapping happens first.
        return agentOrderLacaraRefundMapper.insertSelective(agentOrderLacaraRefund);
    }
}
