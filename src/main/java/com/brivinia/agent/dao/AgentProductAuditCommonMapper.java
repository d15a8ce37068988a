/*
 * Searches product audit records. Pending and sent lists take a named Page and filter, and their
 * counts take the same filter but no page; single records come back by Long id.
 */
package com.brivinia.agent.dao;

import com.brivinia.agent.VO.AgentProductAuditCommonVO;
import com.brivitra.merchant.request.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AgentProductAuditCommonMapper {

	// 待传送搜索
	List<AgentProductAuditCommonVO> searchAll(@Param("page") Page pages,@Param("agentId")Long agentId,@Param("vo") AgentProductAuditCommonVO audit);
	/**
	 * Unlike searchAll, takes no Page, so the count covers every match rather than one page.
	 */
	int searchAllCount(@Param(value = "agentId")Long agentId,@Param(value = "vo")AgentProductAuditCommonVO audit);
	// 已传送搜索
	List<AgentProductAuditCommonVO> searchSen(@Param("page") Page pages, @Param("vo") AgentProductAuditCommonVO vo);
	//已传送搜索statics
	int searchSenCount(@Param("vo") AgentProductAuditCommonVO auditVo);
	/*
	 * 一条FPGD
	 * */
	int auditAll(AgentProductAuditCommonVO audit);
	/**
	 * Returns one record, or null when the id has no match.
	 */
	AgentProductAuditCommonVO getProductAuditById(Long id);
	/**
	 * 小程序上传商品记录 统计条数
	 * @param vo
	 * @return
	 */
	int countAppletProductAudit(AgentProductAuditCommonVO vo);
	/**
	 * 获取小程序上传商品记录
	 * @param page
	 * @param vo
	 * @return
	 */
	List<AgentProductAuditCommonVO> listAppletProductAudit(@Param("page")Page page,@Param("vo") AgentProductAuditCommonVO vo);
}
