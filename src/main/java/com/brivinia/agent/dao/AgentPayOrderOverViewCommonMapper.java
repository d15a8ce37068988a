/*
 * Feeds dashboard figures: top lists, day and month totals, daily curves, paged lists and
 * sub-agent totals. Most methods take an agent id, while the curve queries take a
 * PayOrderOverViewVo. The paged lists take a Page plus the id as named parameters, and each paged
 * list has a count that takes only the id.
 */
package com.brivinia.agent.dao;

import com.brivitra.merchant.request.Page;
import com.brivinia.agent.VO.PayOrderOverView;
import com.brivinia.agent.VO.PayOrderOverViewVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AgentPayOrderOverViewCommonMapper {
	/**
	 * 首页：展示代理商下的数据信息|交易额(商户/渠道商/业务员，前5名，从高到低)&订单数(商户/渠道商/业务员，前5名，从高到低)
	 * @return
	 */
	 List<PayOrderOverView> orderByMerchantAmountAgent(long agentId);
	 /**
	  * Takes a primitive long like the method above, while the rest use Long, so passing a null
	  * Long here throws on unboxing.
	  */
	 List<PayOrderOverView> orderByMerchantNumAgent(long agentId);

	 List<PayOrderOverView> orderByChannelAmountAgent(Long agentId);
	 List<PayOrderOverView> orderByChannelNumAgent(Long agentId);

	 List<PayOrderOverView> orderBySalesmanAmountAgent(Long agentId);
	 List<PayOrderOverView> orderBySalesmanNumAgent(Long agentId);

	 /**
	  * Each day and month lookup returns one PayOrderOverView; a query yielding several rows makes
	  * MyBatis throw.
	  */
	 PayOrderOverView selectDayOrderAmount(Long agentId);
	 PayOrderOverView selectDayOrderRefund(Long agentId);
	 PayOrderOverView selectDayProrata(Long agentId);
	 PayOrderOverView selectMonOrderAmount(Long agentId);
	 PayOrderOverView selectMonOrderRefund(Long agentId);
	 PayOrderOverView selectMonProrata(Long agentId);
	/**
	 * 首页：展示代理商下的数据信息|代理商当月交易额变化的曲线，从该月1号到31号每天的交易额
	 * @return
	 */
	 List<PayOrderOverView> picOfAgentAmount(PayOrderOverViewVo pooVo);
	 List<PayOrderOverView> picOfAgentProrata(PayOrderOverViewVo pooVo);
	 List<PayOrderOverView> picOfAgentRefund(PayOrderOverViewVo pooVo);
	 /**
	  * 首页：展示代理商下的数据信息|渠道商交易额&订单数列表查看更多
	  * @param page
	  * @param agentId
	  * @return
	  */
	 List<PayOrderOverView> orderByChannelAgentMore(@Param("page")Page page, @Param("agentId") Long agentId);
	 /**
	  * Page and agentId are bound by name, so the mapped query must refer to them as page and
	  * agentId.
	  */
	 List<PayOrderOverView> orderByMerchantAgentMore(@Param("page")Page page, @Param("agentId") Long agentId);
	 List<PayOrderOverView> orderBySalesmanAgentMore(@Param("page")Page page, @Param("agentId") Long agentId);

	 /**
	  * Takes no Page, so the count gives the agent's full total whatever page is requested.
	  */
	 int countOrderByChannelAgentMore(@Param("agentId") Long agentId);
	 int countOrderByMerchantAgentMore(@Param("agentId") Long agentId);
	 int countOrderBySalesmanAgentMore(@Param("agentId") Long agentId);
	/**
	 *
	 * 首页：官方服务平台维度：
	 * （1）代理商下的所有直级代理商的：日交易额|日退款额|月交易额|月退款额
	 */
	 PayOrderOverView selectSubAgentDayOrderAmount(@Param("agentId") Long agentId);
	 PayOrderOverView selectSubAgentDayOrderRefund(@Param("agentId") Long agentId);
	 PayOrderOverView selectSubAgentMonOrderAmount(@Param("agentId") Long agentId);
	 PayOrderOverView selectSubAgentMonOrderRefund(@Param("agentId") Long agentId);
}
