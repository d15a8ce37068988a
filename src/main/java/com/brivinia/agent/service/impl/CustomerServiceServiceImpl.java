/*
 * Manages an agent's customer-service staff accounts, each made of an AgentManager row, an
 * AgentUser login and a role link. add creates all three and queues the generated password for SMS
 * through RedisService. edit, enable and cancel update the manager row or switch the linked user's
 * enable flag, and cancel refuses while agents are still listed for that manager. transfer moves
 * listed agents from one manager to other managers of the same agent. Most methods print any
 * exception and rethrow it.
 */
package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentCommon;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.CancelManagerVo;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivinia.agent.VO.CustomerServiceCommon;
import com.brivinia.agent.VO.CustomerServiceCommonVO;
import com.brivinia.agent.VO.Dictionary;
import com.brivitra.merchant.request.Page;
import com.brivinia.agent.common.Md5Tool;
import com.brivinia.agent.common.MyException;
import com.brivitra.commons.RandomDigital;
import com.brivinia.agent.dao.AgentCommonMapper;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.dao.CustomerServiceMapper;
import com.brivinia.agent.service.CustomerServiceService;
import com.brivinia.agent.service.RedisService;
import com.brivinia.partner.platform.dao.AgentManagerMapper;
import com.brivinia.partner.platform.dao.AgentUserHasRoleMapper;
import com.brivinia.partner.platform.dao.AgentUserMapper;
import com.brivinia.partner.platform.model.AgentManager;
import com.brivinia.partner.platform.model.AgentUser;
import com.brivinia.partner.platform.model.AgentUserCriteria;
import com.brivinia.partner.platform.model.AgentUserHasRoleKey;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CustomerServiceServiceImpl implements CustomerServiceService{
	@Autowired
    protected AgentCommonMapper agentCommonMapper;
	@Autowired
    private AgentUserMapper agentUserMapper;
	@Autowired
    private AgentManagerMapper agentManagerMapper;
	@Autowired
    private CustomerServiceMapper customerServiceMapper;
	@Autowired
    private AgentSalesmanMapper agentSalesmanMapper;
	@Autowired
	private AgentUserHasRoleMapper agentUserHasRoleMapper;
	@Autowired
    private RedisService redisService;
	@Override
	public CustomerServiceCommonVO search(Long managerId,CustomerServiceCommonVO vo) throws Exception {
		CustomerServiceCommonVO result = new CustomerServiceCommonVO();
		try{
			// A null vo, page or filter is replaced by an empty one and written back into vo, so
			// both mapper queries get the same non-null page and criteria.
			vo = vo==null?new CustomerServiceCommonVO():vo;
			Page page = vo.getPage()==null?new Page():vo.getPage();
			CustomerServiceCommon csc = vo.getCustomerServiceCommon()==null?new CustomerServiceCommon():vo.getCustomerServiceCommon();
			vo.setPage(page);
			vo.setCustomerServiceCommon(csc);
			// The total is counted first and stored on the same Page object that result returns,
			// so the caller gets the count together with the rows.
			int searchCount = customerServiceMapper.searchCount(vo);
	        page.setTotalCount(searchCount);
	        result.setPage(page);
	        List<CustomerServiceCommon> search = customerServiceMapper.search(vo);
	        result.setCustomerServiceCommons(search);
			return result;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	@Override
	@Transactional
	public int add(Long managerId, CustomerServiceCommonVO vo) throws Exception {
		try{
			String username = null;
			CustomerServiceCommon csc = vo.getCustomerServiceCommon();
			AgentUser user = new AgentUser();
			AgentUserHasRoleKey auh = new AgentUserHasRoleKey();
	    	// The caller's own manager record supplies the agent id and the agent name used for
	    	// the new account and the SMS text.
	    	AgentManagerCommon asm = agentSalesmanMapper.getMyInfo(managerId);
			// The caller's id is set only for the duplicate-phone check and then cleared before
			// the insert, so the database assigns the new key.
			csc.setId(managerId);
            // A non-empty result means the phone is already in use, and 0 is returned before
            // anything is inserted.
            if (agentSalesmanMapper.check(csc.getMobilePhone(),csc.getId()).size() != 0) {
                return 0;
            }
            csc.setUpdateTime(new Date());
            csc.setCreateTime(new Date());
            csc.setAgentId(asm.getAgentId());
            csc.setType(Dictionary.MANAGER_TYPE_CUSTOMER_SERVICE);
            csc.setId(null);
            // The user row below reads csc.getId() after this call, so it depends on the mapper
            // writing the generated key back into csc.
            agentManagerMapper.insertSelective(csc);
			int count = 0;
			// Random usernames are drawn until one matches no existing AgentUser. The loop has no
			// upper bound.
			do{
				username = RandomDigital.createUsername();
				AgentUserCriteria criteria = new AgentUserCriteria();
				criteria.createCriteria().andUsernameEqualTo(username);
				count = agentUserMapper.countByExample(criteria);
			}while(count != 0);
			user.setUsername(username);
			// The plain password is kept only to go into the SMS. The user row stores its MD5 hex
			// digest.
			String password = RandomDigital.createPassword();
			user.setPassword(DigestUtils.md5Hex(password));
			user.setUpdateTime(new Date());
			user.setCreateTime(new Date());
			user.setEnable(csc.getEnable());
			user.setManagerId(csc.getId());
			user.setCreator(managerId);
			agentUserMapper.insertSelective(user);
			auh.setUserId(user.getId());
			// A role of 1 maps to one role code and any other value maps to the other. info turns
			// stored roles 7 and 8 into 1 and 2.
			if(csc.getRole() == 1){
				auh.setRoleId(Dictionary.AGENT_ROLE.get(Dictionary.ROLE_CODE_SRKFZG));
			}else{
				auh.setRoleId(Dictionary.AGENT_ROLE.get(Dictionary.ROLE_CODE_SRKF));
			}
            agentUserHasRoleMapper.insertSelective(auh);
            //短信发送
            CodeMsg codeMsg = new CodeMsg(asm.getAgentName(), csc.getMobilePhone(), password);
            // The SMS is queued last, after all three inserts, inside the same transactional
            // method.
            redisService.pushRongLianSMS(csc.getMobilePhone(),0,codeMsg,asm.getAgentName(), csc.getMobilePhone(), password);
			return 1;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public CustomerServiceCommon info(Long id) throws Exception {
		CustomerServiceCommonVO result = new CustomerServiceCommonVO();
		CustomerServiceCommon csc = new CustomerServiceCommon();
		try{
			csc.setId(id);
			result.setCustomerServiceCommon(csc);
			// The mapper takes the VO as its parameter, so the id is wrapped in a VO that has only
			// that field set. A null row means nothing matched, and the request is rejected.
			csc = customerServiceMapper.info(result);
			if(csc == null){
				throw new Exception("非法访问");
			}
			// For example, a stored role of 7 comes back as 1 and a role of 8 as 2. Any other role
			// is returned unchanged.
			if(csc.getRole() == 7){
				csc.setRole(1);
			}else if(csc.getRole() == 8){
				csc.setRole(2);
			}
			return csc;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public int edit(Long managerId, CustomerServiceCommonVO vo) throws Exception {
		try{
			CustomerServiceCommon csc = vo.getCustomerServiceCommon();
			AgentUser user = new AgentUser();
	    	// Unlike add, the edited record's own id is used both to load its user id and for the
	    	// phone check.
	    	AgentManagerCommon asm = agentSalesmanMapper.getMyInfo(csc.getId());
            if (agentSalesmanMapper.check(csc.getMobilePhone(),csc.getId()).size() != 0) {
                return 0;
            }
            csc.setUpdateTime(new Date());
            agentManagerMapper.updateByPrimaryKeySelective(csc);
			// The login's enable flag is copied from the edited record so the manager and its user
			// stay in step. The user is found through the userId loaded above.
			user.setId(asm.getUserId());
			user.setUpdateTime(new Date());
			user.setEnable(csc.getEnable());
			agentUserMapper.updateByPrimaryKeySelective(user);
			return 1;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public CancelManagerVo cancelInfo(Long managerId,Long id) throws Exception {
		CancelManagerVo result = new CancelManagerVo();
		try{
			// Combines the chooseSearch(id) list with the agents still tied to id, which is the
			// same list cancel checks.
			List<CustomerServiceCommon> csc = customerServiceMapper.chooseSearch(id);
			List<AgentCommon> amc = agentCommonMapper.customerServiceCancel(id);
			result.setCustomerServiceCommons(csc);
			result.setAgents(amc);
			return result;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public List<CustomerServiceCommon> allSearch(Long managerId) throws Exception {
		try{
			List<CustomerServiceCommon> result = customerServiceMapper.allSearch();
			return result;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void transfer(Long managerId, Long id, String str) throws MyException,
			Exception {
		try{
			AgentManager agentManager = agentManagerMapper.selectByPrimaryKey(id);
			if(agentManager == null){
				throw new MyException("非法访问");
			}
			Gson gson = new Gson();
			// The JSON is parsed without element types, so Gson returns maps and lists with every
			// number as a Double. For example, an id written as 42 arrives as 42.0 and becomes 42L
			// through longValue.
			List<Map> managers = gson.fromJson(str,List.class);
			for (int i = 0; i < managers.size(); i++) {
				Map map = managers.get(i);
				Map manager = (Map) map.get("manager");
				Long toManagerId = ((Double)manager.get("id")).longValue();
				AgentManager toManager = agentManagerMapper.selectByPrimaryKey(toManagerId);
				// Each target must exist and belong to the same agent as manager id. One bad entry
				// throws, and rollbackFor = Exception.class undoes any reassignments made in
				// earlier iterations.
				if(toManager == null || !toManager.getAgentId().equals(agentManager.getAgentId())){
					throw new MyException("非法访问");
				}
				
				List<Map> companys = (List<Map>) map.get("comps");
				// An entry with no comps, or an empty list, gets only the target check and no
				// update.
				if(companys != null && companys.size() > 0){
					List<Long> agentIds = new ArrayList<Long>(); 
					for (int j = 0; j < companys.size(); j++) {
						Map company = companys.get(j);
						agentIds.add(((Double)company.get("id")).longValue());
					}
					HashMap<String, Object> agentMap = new HashMap<String,Object>();
					agentMap.put("toManagerId", toManagerId);
					agentMap.put("agentIds", agentIds);
					// managerId holds the manager being emptied, which is id, not the calling
					// manager.
					agentMap.put("managerId", id);
					agentCommonMapper.updateCustomerServiceOfAgentByCancel(agentMap);
				}
			}
		}catch(MyException e){
			// MyException is rethrown without printing. Other exceptions are printed first.
			throw e;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		
	}

	@Override
	public int cancel(Long managerId, Long id) throws MyException,
			Exception {
		try{
			AgentManager agentManager = agentManagerMapper.selectByPrimaryKey(id);
			if(agentManager == null){
				throw new MyException("非法访问");
			}
			List<AgentCommon> amc = agentCommonMapper.customerServiceCancel(id);
            // Returns 1 and changes nothing while any agent is still listed. A return of 0 means
            // the login was disabled.
            if (amc.size() != 0) {
            	return 1;
            }
			//查询注销人的信息
			AgentManagerCommon manager = agentSalesmanMapper.getMyInfo(id);
			//根据userId查询user，禁用user
			AgentUser user = agentUserMapper.selectByPrimaryKey(manager.getUserId());
			// Only the login's enable flag changes. The AgentManager row itself is left as it is.
			user.setEnable(Dictionary.DISABLE);
            agentUserMapper.updateByPrimaryKeySelective(user);
            return 0;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	@Transactional
	public void resetPassword(Long managerId, Long id, String password) {
        // A null or zero id, or an empty password, returns without any change. So does finding
        // zero or several users for the manager, and the caller gets no signal that the reset was
        // skipped.
        if(id == null || id.equals(0L) || password == null || "".equals(password)){
            return ;
        }
        AgentUserCriteria agentUserCriteria = new AgentUserCriteria();
        agentUserCriteria.createCriteria().andManagerIdEqualTo(id);
        List<AgentUser> agentUsers = agentUserMapper.selectByExample(agentUserCriteria);
        if(agentUsers.size() != 1){
            return ;
        }
        AgentUser agentUser = agentUsers.get(0);
        agentUser.setPassword(Md5Tool.getMD5Hex(password));
        agentUser.setUpdateTime(new Date());
        agentUserMapper.updateByPrimaryKeySelective(agentUser);
	}
	
	@Override
	@Transactional
	public void enable(Long managerId, Long id) throws MyException,
			Exception {
		try {
			//根据id查出agentManager(客服经理)
			AgentManager agentManager = agentManagerMapper.selectByPrimaryKey(id);
			//非法访问抛出异常
			if (agentManager == null) {
				throw new MyException("非法访问");
			}
			// Repeats cancel's final step without the remaining-agent check and sets the flag back
			// to ENABLE.
			AgentManagerCommon manager = agentSalesmanMapper.getMyInfo(id);
			AgentUser user = agentUserMapper.selectByPrimaryKey(manager.getUserId());
			user.setEnable(Dictionary.ENABLE);
			agentUserMapper.updateByPrimaryKeySelective(user);
		} catch (MyException e) {
			throw e;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}		
	}
}
