/*
 * Extends DataVailParams with one AgentMerchant and a list of them, one AgentMerchantCommon and a
 * list of those, and a Page, all with Lombok accessors.
 */
package com.brivinia.agent.VO;

import com.brivitra.merchant.request.Page;

import com.brivinia.partner.platform.model.AgentMerchant;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class AgentMerchantVO extends DataVailParams {
  private AgentMerchant agentMerchant;
  private List<AgentMerchant> agentMerchantList;
  private AgentMerchantCommon agentMchCommon;
  private List<AgentMerchantCommon> AgentMerchantCommons;
  private Page page;
}
