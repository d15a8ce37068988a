/*
 * Handles customer advice records. add and modification stamp status and times on the record
 * carried by the VO and write it through the partner-platform mapper; search, detail, index,
 * count, check and delete go through the agent-side mapper. Paged reads return a VO whose Page
 * total comes from a separate count query run next to the list query. Several methods print a
 * failure's stack trace and rethrow the same exception.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentCustomerAdviceCommon;
import com.brivinia.agent.VO.AgentCustomerAdviceCommonVO;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.dao.AgentCustomerAdviceCommonMapper;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.service.CustomerAdviceService;
import com.brivinia.partner.platform.dao.AgentCustomerAdviceMapper;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomerAdviceServiceImpl implements CustomerAdviceService{
	@Autowired
    protected AgentCustomerAdviceCommonMapper agentCustomerAdviceCommonMapper;
	@Autowired
    protected AgentCustomerAdviceMapper agentCustomerAdviceMapper;
	@Autowired
	private AgentSalesmanMapper agentSalesmanMapper;
	
	/**
	 * Sets the owning manager, status 1 and equal create and update times on the nested record,
	 * then inserts it selectively. The return is 0 whenever the insert does not throw. A VO with
	 * no nested record fails with a NullPointerException, which is printed and rethrown.
	 */
	@Override
    @Transactional
	public int add(Long managerId, AgentCustomerAdviceCommonVO vo)
			throws MyException, Exception {
		try{
            AgentCustomerAdviceCommon acac=vo.getAgentCustomerAdviceCommon();
            acac.setManagerId(managerId);
            acac.setStatus((byte)1);
            acac.setUpdateTime(new Date());
            acac.setCreateTime(new Date());
            agentCustomerAdviceMapper.insertSelective(acac);
			return 0;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public AgentCustomerAdviceCommonVO search(Long managerId,AgentCustomerAdviceCommonVO vo){
        AgentCustomerAdviceCommonVO result = new AgentCustomerAdviceCommonVO();
        // A missing Page is replaced by a fresh one that is put only on the result, so both mapper
        // calls below still receive vo exactly as the caller passed it.
        Page page = vo.getPage()==null?new Page():vo.getPage();
        int searchCount = agentCustomerAdviceCommonMapper.searchCount(vo);
        page.setTotalCount(searchCount);
        result.setPage(page);
        List<AgentCustomerAdviceCommon> sources = agentCustomerAdviceCommonMapper.search(vo);
        result.setAgentCustomerAdviceCommons(sources);
        return result;
    }
	@Override
	public AgentCustomerAdviceCommonVO detailed(Long managerId,long id){
		 AgentCustomerAdviceCommonVO result = new AgentCustomerAdviceCommonVO();
	     // Wraps the single record fetched by id in a new VO; the page and list fields of the
	     // result stay unset.
	     AgentCustomerAdviceCommon sources =agentCustomerAdviceCommonMapper.getAgentCustomerAdviceCommonById(id);
	     result.setAgentCustomerAdviceCommon(sources);
	     return result;
	}
    @Override
    @Transactional
    public void modification(Long managerId, AgentCustomerAdviceCommonVO vo) {
        AgentCustomerAdviceCommon pas=vo.getAgentCustomerAdviceCommon();
        // A VO with no nested record is ignored without error; otherwise status goes back to 0 and
        // the update time is refreshed before the selective update by primary key.
        if(pas !=null){
             pas.setUpdateTime(new Date());
             pas.setStatus((byte)0);
             agentCustomerAdviceMapper.updateByPrimaryKeySelective(pas);
        }
    }
    @Override
    @Transactional
    public void delete(Long managerId, long id) {
    	agentCustomerAdviceCommonMapper.delete(id);
    }
    @Override
    public boolean checkAdvice(long id) {
    	Boolean flag=false;	
        int check=agentCustomerAdviceCommonMapper.checkAdvice(id);
        // Only a count of exactly 1 gives true; 0, or two or more matching rows, give false.
        if(check==1){
        	flag=true;
        }
        return flag;
    }
    @Override
    public boolean checkObject(Object... objects){
    	boolean flag=true;
    	for (Object o : objects) {
			// Stops at the first null or empty String. o=="" only matches the interned literal by
			// reference, while "".equals(o) matches any empty String. An empty argument list
			// returns true; ("a", "") returns false at the second element.
			if(o==null || o=="" || "".equals(o)){
				flag=false;
				break;
			}
		}
    	return flag;
    }

	@Override
	public AgentCustomerAdviceCommonVO searchIndex(Long managerId,AgentCustomerAdviceCommonVO vo) throws MyException, Exception {
        AgentCustomerAdviceCommonVO result = new AgentCustomerAdviceCommonVO();
		try{
			// A null VO becomes an empty one, so the page lookup below cannot throw on it.
			vo = vo==null?new AgentCustomerAdviceCommonVO():vo;
			Page page = vo.getPage()==null?new Page():vo.getPage();
	        result.setPage(page);
	        // The count query receives result, not vo, so it sees the chosen page with a null
	        // record, while the list query below receives vo.
	        result.setAgentCustomerAdviceCommon(null);
	        int searchIndexCount = agentCustomerAdviceCommonMapper.searchIndexCount(result);
	        page.setTotalCount(searchIndexCount);
	        result.setPage(page);
	        List<AgentCustomerAdviceCommon> anc = agentCustomerAdviceCommonMapper.searchIndex(vo);
	        result.setAgentCustomerAdviceCommons(anc);
			return result;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public int quantity(AgentCustomerAdviceCommonVO vo) throws MyException,
			Exception {
		try{
			return agentCustomerAdviceCommonMapper.quantity(vo);
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public AgentCustomerAdviceCommonVO inquire(AgentCustomerAdviceCommonVO vo)
			throws MyException, Exception {
		try{
			// Unlike search, rows are fetched before the count, the count comes from the same
			// mapper method that quantity uses, and vo itself is filled in and returned instead of
			// a new VO.
			List<AgentCustomerAdviceCommon> amc = agentCustomerAdviceCommonMapper.inquire(vo);
			Page page = vo.getPage()==null?new Page():vo.getPage();
			page.setTotalCount(agentCustomerAdviceCommonMapper.quantity(vo));
			vo.setPage(page);
			vo.setAgentCustomerAdviceCommons(amc);
			return vo;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
}
