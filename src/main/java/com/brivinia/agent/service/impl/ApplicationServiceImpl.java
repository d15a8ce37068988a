/*
 * Serves the merchant application list, detail and audit actions. agentApplication defaults the
 * page and filter on the incoming vo, counts the matches, fetches the rows and turns numeric
 * statuses into labels. getDetail passes the id straight to the mapper. auditApplication accepts
 * only a final status of 2 or 3 and returns the mapper's row count. Any failure in
 * auditApplication is printed and reported as 0.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentMerchantApplicationVo;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.dao.AgentMerchantApplicationCommonMapper;
import com.brivinia.agent.service.ApplicationService;
import com.brivinia.partner.platform.dao.AgentMerchantApplicationMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ApplicationServiceImpl implements ApplicationService {
	@Autowired
	private AgentMerchantApplicationMapper agentMerchantApplicationMapper;
	@Autowired
	private AgentMerchantApplicationCommonMapper agentMerchantApplicationCommonMapper;

	@Override
	public AgentMerchantApplicationVo agentApplication( AgentMerchantApplicationVo vo ) {
		AgentMerchantApplicationVo agent = new AgentMerchantApplicationVo();
		try {

			// Both defaults are written back onto the caller's vo, because the count and list
			// queries read the page and filter from it.
			Page page = vo.getPage() == null ? new Page() : vo.getPage();
			AgentMerchantApplicationVo agentvo = vo.getAgentMerchantApplicationVo() == null ? new AgentMerchantApplicationVo() : vo.getAgentMerchantApplicationVo();
			// 获取分页详情
			vo.setPage( page );
			// 模糊查询条件
			vo.setAgentMerchantApplicationVo( agentvo );
			// 得到满足条件的所有数量
			int count = agentMerchantApplicationCommonMapper.countPage( vo );
			page.setTotalCount( count );
			agent.setPage( page );
			List<AgentMerchantApplicationVo> result = agentMerchantApplicationCommonMapper.selectAllapplication( vo );
			//将状态中的数字换成汉字
			if( result.size() != 0 ) {
				for( int i = 0; i < result.size(); i++ ) {
					if( result.get( i ).getStatus() == 0 ) {
						result.get( i ).setStatusValue( "" );
					} else if( result.get( i ).getStatus() == 1 ) {
						result.get( i ).setStatusValue( "审核中" );
					} else if( result.get( i ).getStatus() == 2 ) {
						result.get( i ).setStatusValue( "审核成功" );
					} else if( result.get( i ).getStatus() == 3 ) {
						result.get( i ).setStatusValue( "审核失败" );
					}
				}
			}
			agent.setAgentMerchantApplicationVos( result );
		} catch( Exception e ) {
			// Every exception, checked or not, leaves this method as a RuntimeException that wraps
			// the original.
			throw new RuntimeException( e );
		}
		return agent;
	}

	@Override
	public AgentMerchantApplicationVo getDetail( long id ) {
		AgentMerchantApplicationVo vo = agentMerchantApplicationCommonMapper.getAllDetail( id );
		return vo;
	}

	@Override
	public int auditApplication( Long id, Integer status ) {
		int result = 0;
		try {
			// A null or zero id, or a status other than 2 or 3, throws inside the try and ends as
			// a return of 0. A null status also ends as 0, through the exception thrown by
			// status.equals.
			if( id == null || id == 0 ) {
				throw new Exception();
			}
			if( !( status.equals( 2 ) || status.equals( 3 ) ) ) {
				throw new Exception();
			}
			// A return of 0 cannot tell rejected input apart from an update that matched no row.
			result = agentMerchantApplicationCommonMapper.auditApplication( id, status );
		} catch( Exception e ) {
			e.printStackTrace();
		}
		return result;
	}
}
