/*
 * Extends AgentMerchantApplication with a Page, a merchant name and a display value for status,
 * plus a list and a single instance of its own type, so one object can nest others.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.brivinia.partner.platform.model.AgentMerchantApplication;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class AgentMerchantApplicationVo extends AgentMerchantApplication {
	private Page page;
	private String merName;
	private String statusValue;//status的中文
	private List<AgentMerchantApplicationVo> agentMerchantApplicationVos;
	private AgentMerchantApplicationVo agentMerchantApplicationVo;
}
