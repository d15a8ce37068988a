/*
 * Lists, updates and decides product-opening audit records for agents and merchants. The two list
 * methods fill a Page with a total count and fetch one page of rows. Non-empty results pass
 * through status(), which adds a text label for each numeric status code. auditAll sets status 2
 * through the common mapper. getAllaudit sets a chosen status on one audit and logs the manager's
 * message. On status 3 it also records the merchant's product use and may trigger applet
 * deployment, all in one transaction.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentProductAuditCommonVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.dao.AgentProductAuditCommonMapper;
import com.brivinia.agent.reward.RewardDTO;
import com.brivinia.agent.service.AgentProductService;
import com.brivinia.partner.platform.dao.AgentMerchantMapper;
import com.brivinia.partner.platform.dao.AgentMerchantUseProductMapper;
import com.brivinia.partner.platform.dao.AgentProductAuditMapper;
import com.brivinia.partner.platform.dao.AgentProductAuditMsgMapper;
import com.brivinia.partner.platform.model.AgentMerchant;
import com.brivinia.partner.platform.model.AgentMerchantUseProduct;
import com.brivinia.partner.platform.model.AgentProductAudit;
import com.brivinia.partner.platform.model.AgentProductAuditMsg;
import com.brivinia.partner.platform.service.applet.AgentWXAppletDeployService;
import com.brivinia.partner.platform.service.constant.AppletConstant;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AgentProductauditServiceImpl implements AgentProductService{
	
	@Autowired
	private AgentProductAuditMapper agentProductAuditMapper;
	
	@Autowired
	private AgentProductAuditCommonMapper agentProductAuditCommonMapper;
	
	@Autowired
	private AgentProductAuditMsgMapper agentProductAuditMsgMapper;
	
	@Autowired
	private AgentMerchantUseProductMapper agentMerchantUseProductMapper;
	
	@Autowired
	private AgentMerchantMapper agentMerchantMapper;
	
	@Autowired
	private AgentWXAppletDeployService agentWXAppletDeployService;

	@Override
	public RewardDTO getAgentProductAll(Page page, Long agentId, AgentProductAuditCommonVO vo) {
		RewardDTO dto = new RewardDTO();
		// A null page is replaced by a fresh Page, so counting and paging always have an object to
		// work on; a caller's page is filled in place.
		Page pg =  page == null ? new Page() : page;
		try {
			// The total count is set before searchAll runs, so the mapper gets a page that already
			// knows how many rows match agentId and vo.
			pg.setTotalCount(agentProductAuditCommonMapper.searchAllCount(agentId, vo));
			List<AgentProductAuditCommonVO> agentProductAuditCommonVO = agentProductAuditCommonMapper.searchAll(pg,agentId,vo);
			// With zero rows the DTO's audit list is left unset rather than set to an empty list.
			if (agentProductAuditCommonVO.size() != 0) {
				List<AgentProductAuditCommonVO> param = status(agentProductAuditCommonVO);
				dto.setAgentProductAudit(param);
			}
			dto.setPage(pg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dto;
	}

	@Override
	public int auditAll(Long id) {
		int source = 0;
		try {
			// Only id and status are set; 2 is the code that status() labels as a submitted
			// application.
			AgentProductAuditCommonVO agent = new AgentProductAuditCommonVO();
			agent.setStatus((byte)2);
			agent.setId(id);
			source = agentProductAuditCommonMapper.auditAll(agent); 
		} catch (Exception e) {
			e.printStackTrace();
			// Failures are rethrown unchecked here, unlike the list methods, which swallow them.
			throw new RuntimeException(e);
		}	
		return source;
	}
	
	@Override
	public RewardDTO getAgentProductSenList(Page page, AgentProductAuditCommonVO vo) {
		RewardDTO dto = new RewardDTO();
		Page pg =  page == null ? new Page() : page;
		
		try {
			// The same count-then-page order as getAgentProductAll, filtered only by vo with no
			// agent id.
			pg.setTotalCount(agentProductAuditCommonMapper.searchSenCount(vo));
			List<AgentProductAuditCommonVO> agentProductAuditCommonVO = agentProductAuditCommonMapper.searchSen(pg, vo);
			if (agentProductAuditCommonVO.size() != 0) {
				List<AgentProductAuditCommonVO> param = status(agentProductAuditCommonVO);
				dto.setAgentProductAudit(param);
			}
			dto.setPage(pg);
		} catch (Exception e) { 
			e.printStackTrace();
		}
		return dto;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public int getAllaudit(Long managerId, Long id, Byte status, String description) {
		int source = 0;
		try {
			AgentProductAudit agentProductAudit = agentProductAuditMapper.selectByPrimaryKey(id);
			// An unknown id aborts before any write; the wrapped exception reaches the caller.
			if (agentProductAudit == null) {
				throw new Exception("非法访问");
			}
			agentProductAudit.setStatus(status);
			agentProductAuditMapper.updateByPrimaryKeySelective(agentProductAudit);
			
			// The message row is written for every decision, whether or not it passes.
			AgentProductAuditMsg auditMsg = new AgentProductAuditMsg();
			auditMsg.setMerchantId(agentProductAudit.getMerchantId());
			auditMsg.setProductAuditId(agentProductAudit.getId());
			auditMsg.setAuditMsg(description);
			auditMsg.setManagerId(managerId);
			agentProductAuditMsgMapper.insertSelective(auditMsg);
			
			// Status 3, which status() labels as approved, is the only code that grants the
			// product. Agent and parent agent ids come from the merchant row, not from the audit.
			if (agentProductAudit.getStatus() != null && agentProductAudit.getStatus().equals((byte)3)) {
				Long merchantId = agentProductAudit.getMerchantId();
				AgentMerchant agentMerchant = agentMerchantMapper.selectByPrimaryKey(merchantId);
				
				AgentMerchantUseProduct agentMerchantUseProduct = new AgentMerchantUseProduct();
				agentMerchantUseProduct.setManagerId(managerId);
				agentMerchantUseProduct.setProductId(agentProductAudit.getProductId());
				agentMerchantUseProduct.setMerchantId(agentProductAudit.getMerchantId());
				agentMerchantUseProduct.setAgentId(agentMerchant.getAgentId());
				agentMerchantUseProduct.setpAgentId(agentMerchant.getpAgentId());
				agentMerchantUseProductMapper.insertSelective(agentMerchantUseProduct);
				
				Long productId = agentProductAudit.getProductId();
				// Only the order-online product id triggers applet deployment; an exception there
				// also undoes the status, message and use rows.
				if (AppletConstant.ORDERONLINE_PRO_ID.equals(productId)) {//网上接单
					agentWXAppletDeployService.auditSuccessAfterAdd(agentProductAudit.getMerchantId(), agentProductAudit.getProductId());
				}
			}
			// A result of 1 is reached only after every step has completed.
			source = 1;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return source;
	}

	@Override
	public AgentProductAudit findByPrimaryKey(Long id) {
		return agentProductAuditMapper.selectByPrimaryKey(id);
	}
	
	
	
	//商品状态
	private List<AgentProductAuditCommonVO> status(List<AgentProductAuditCommonVO> agentProductAuditCommonVO) {
		// Edits each element in place by index and returns the same list. A code outside 0 to 4
		// keeps whatever statusValue it already had; for example, status 4 gets the failure label.
		for (int i = 0; i < agentProductAuditCommonVO.size(); i++) {
				if (agentProductAuditCommonVO.get(i).getStatus() == 0) {
					agentProductAuditCommonVO.get(i).setStatusValue("无状态");
				} else if (agentProductAuditCommonVO.get(i).getStatus() == 1) {
					agentProductAuditCommonVO.get(i).setStatusValue("开通申请");
				} else if (agentProductAuditCommonVO.get(i).getStatus() == 2) {
					agentProductAuditCommonVO.get(i).setStatusValue("已提交申请");
				} else if (agentProductAuditCommonVO.get(i).getStatus() == 3) {
					agentProductAuditCommonVO.get(i).setStatusValue("开通通过");
				} else if (agentProductAuditCommonVO.get(i).getStatus() == 4) {
					agentProductAuditCommonVO.get(i).setStatusValue("开通失败");
				} 
			}
		return agentProductAuditCommonVO;
	}



}
