/*
 * Declares order overview queries keyed by agentId. These are lists grouped by merchant, channel
 * and salesman, day and month totals, picOfAgent, and paged More versions of the three groupings.
 */
package com.brivinia.agent.service;

import com.brivitra.merchant.request.Page;
import com.brivinia.agent.VO.PayOrderOverView;
import com.brivinia.agent.VO.PayOrderOverViewVo;
import com.brivinia.agent.order.OrderDTO;
import java.util.List;

public interface PayOrderOverViewService {

    /**
     * The three grouped lists take a flag string. Their More counterparts drop the flag, take a
     * Page, and return an OrderDTO.
     */
    List<PayOrderOverView> OrderByMerchantAgent(String flag, Long agentId) throws Exception;

    List<PayOrderOverView> OrderByChannelAgent(String flag, Long agentId) throws Exception;

    List<PayOrderOverView> OrderBySalesmanAgent(String flag, Long agentId) throws Exception;

    PayOrderOverView OrderDayAgent(Long agentId) throws Exception;

    PayOrderOverView OrderMonAgent(Long agentId) throws Exception;

    PayOrderOverViewVo picOfAgent(Long agentId, PayOrderOverViewVo vo) throws Exception;

    OrderDTO orderByChannelAgentMore(Page page, Long agentId) throws Exception;

    OrderDTO orderByMerchantAgentMore(Page page, Long agentId) throws Exception;

    OrderDTO orderBySalesmanAgentMore(Page page, Long agentId) throws Exception;
}
