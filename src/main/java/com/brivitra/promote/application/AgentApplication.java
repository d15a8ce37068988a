/*
 * Application-level entry points for agent management. Most calls wrap raw ids into AgentId or
 * ManagerId and hand off to AgentDomainService. Bonus-rate and customer-service changes instead
 * load the Agent from AgentRepository, mutate it and save it. Bonus-rate writes also copy the new
 * rate into a Redis hash after the repository update. Several salesperson-scoped operations reject
 * a non-positive or mismatched manager id before touching data.
 */
package com.brivitra.promote.application;

import com.brivitra.promote.application.command.BindCustomerCommand;
import com.brivitra.promote.application.command.CreateAgentCommand;
import com.brivitra.promote.application.command.UpdateAgentCommand;
import com.brivitra.promote.domain.agent.exception.AgentAuthorityException;
import com.brivitra.promote.domain.agent.exception.AgentNoExitException;
import com.brivitra.promote.domain.agent.model.Agent;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.agent.model.AgentRepository;
import com.brivitra.promote.domain.agent.service.AgentDomainService;
import com.brivitra.promote.domain.agent.service.model.CreateAgent;
import com.brivitra.promote.domain.agent.service.model.UpdateAgent;
import com.brivitra.promote.domain.manager.model.ManagerId;

import java.math.BigDecimal;
import java.util.Objects;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.BoundHashOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

@Service
public class AgentApplication {

    private final AgentRepository agentRepository;
    private final AgentDomainService agentDomainService;

    /**
     * Redis hash bound to the key bonus:rate. Each field written here is an agent id as a decimal
     * string, and its value is the rate's BigDecimal.toString, e.g. agent 42 with rate 0.05 is
     * stored as field "42" with value "0.05".
     */
    private BoundHashOperations<String, String, String> bonusHashRedis;

    @Autowired
    public AgentApplication(AgentRepository agentRepository, AgentDomainService agentDomainService,RedisTemplate<String, String> redisTemplate) {
        this.agentRepository = agentRepository;
        this.agentDomainService = agentDomainService;
        bonusHashRedis = redisTemplate.boundHashOps("bonus:rate");
    }

    /**
     * 总后台删除代理商
     *
     * @param id
     */
    public void deleteAgentForAll(long id) {
        agentDomainService.deleteAgentForAll(new AgentId(id));
    }

    /**
     * 业务员删除代理商
     *
     * @param managerId
     * @param id
     */
    public void deleteAgentForSelf(long managerId, long id) {
        // A manager id of 0 or below is rejected with AgentAuthorityException, so the domain
        // delete only runs with a positive id.
        if (managerId <= 0) {
            throw new AgentAuthorityException();
        }
        agentDomainService.deleteAgentForSelf(new ManagerId(managerId),new AgentId(id));
    }


    /**
     * 总后台保存代理商
     *
     * @param createAgentCommand
     */

    @Transactional
    public void createAgentForAll(CreateAgentCommand createAgentCommand) throws Exception {
        CreateAgent createAgent = new CreateAgent();
        // copyProperties fills same-named, type-compatible properties. The next two lines then map
        // contact onto name and contactPhone onto mobilePhone, which overrides any value the copy
        // put there.
        BeanUtils.copyProperties(createAgentCommand, createAgent);
        createAgent.setName(createAgentCommand.getContact());
        createAgent.setMobilePhone(createAgentCommand.getContactPhone());
        agentDomainService.createAgent(createAgent);
    }

    /**
     * 总后台编辑代理商信息
     *
     * @param updateAgentCommand
     */
    @Transactional
    public void updateAgentForAll(UpdateAgentCommand updateAgentCommand) {
        UpdateAgent updateAgent = new UpdateAgent();
        // Uses the same mapping as creation: the property copy is followed by contact to name and
        // contactPhone to mobilePhone.
        BeanUtils.copyProperties(updateAgentCommand, updateAgent);
        updateAgent.setName(updateAgentCommand.getContact());
        updateAgent.setMobilePhone(updateAgentCommand.getContactPhone());
        agentDomainService.updateAgentForAll(updateAgent);
    }

    /**
     * pc后台编辑代理商信息
     *
     * @param updateAgentCommand
     */
    @Transactional
    public void updateAgentForSelf(UpdateAgentCommand updateAgentCommand) {
        // The manager id on the command must be positive; the check runs before any mapping, so no
        // update reaches the domain service otherwise.
        if (updateAgentCommand.getManagerId() <= 0) {
            throw new AgentAuthorityException();
        }
        UpdateAgent updateAgent = new UpdateAgent();
        BeanUtils.copyProperties(updateAgentCommand, updateAgent);
        updateAgent.setName(updateAgentCommand.getContact());
        updateAgent.setMobilePhone(updateAgentCommand.getContactPhone());
        agentDomainService.updateAgentForSelf(updateAgent);
    }

    /**
     * 总后台审核
     *
     * @param id
     */
    @Transactional
    public void checkingAgentForAll(long id) {
        agentDomainService.checkingAgentForAll(new AgentId(id));
    }

    /**
     * pc后台审核
     *
     * @param managerId
     * @param id
     */
    @Transactional
    public void checkingAgentForSelf(long managerId, long id) {
        agentDomainService.checkingAgentForSelf(new ManagerId(managerId), new AgentId(id));
    }

    /**
     * 总后台签约/解约
     *
     * @param agentId
     */

    @Transactional
    public void checkSignForAll(Long agentId) {
        // requireNonNull throws NullPointerException with this message when the id is null, before
        // an AgentId is built.
        Objects.requireNonNull(agentId, "运营商/渠道商id不能为空");
        agentDomainService.checkSign(new AgentId(agentId));
    }

    @Transactional
    public void checkCancellationForAll(Long agentId) {
        Objects.requireNonNull(agentId, "运营商/渠道商id不能为空");
        agentDomainService.checkCancellation(new AgentId(agentId));
    }
    
    /**
     * 修改默认抽成比例
     * @param bonusRate 抽成比例
     */
    @Transactional
    public void saveDefaultBonusRate(Long agentId,BigDecimal bonusRate) {
    	// Loads, mutates and saves the agent, then writes the rate to Redis. An unknown agent
    	// fails the Assert with IllegalArgumentException before either write. The Redis put
    	// happens only after the repository update returns.
    	Agent agent = agentRepository.fromId(new AgentId(agentId));
    	Assert.notNull(agent,"服务商不存在！");
    	agent.updateBonusRate(bonusRate);
		agentRepository.update(agent);
		//更新redis
		bonusHashRedis.put(agentId+"", bonusRate.toString());
	}
    /**
     * 总后台配置服务商订单抽成比例
     * @param bonusRate 抽成比例
     */
    public void saveAgentBonusRateAll(Long agentId,BigDecimal bonusRate) {
    	// Null ids or rates are rejected up front with IllegalArgumentException; the Redis field
    	// is written only after the repository update.
    	Assert.notNull(agentId,"运营商id不能为空");
    	Assert.notNull(bonusRate,"抽成比例不能为空");
    	Agent agent = agentRepository.fromId(new AgentId(agentId));
    	Assert.notNull(agent,"运营商不存在！");
    	agent.updateBonusRate(bonusRate);
		agentRepository.update(agent);
		//更新redis
		bonusHashRedis.put(agentId+"", bonusRate.toString());
	}
    /**
     * 业务员配置远营商抽成比例
     * @param bonusRate
     */
    public void saveAgentBonusRateSelf(Long managerId,Long agentId,BigDecimal bonusRate) {
    	Assert.notNull(managerId,"所属业务员id不能为空");
    	Assert.notNull(agentId,"运营商id不能为空");
    	Assert.notNull(bonusRate,"抽成比例不能为空");
    	Agent agent = agentRepository.fromId(new AgentId(agentId));
    	Assert.notNull(agent,"运营商不存在！");
    	// Ownership check: the agent's stored manager id must equal the caller's. For example,
    	// caller 7 editing an agent whose manager is 9 fails with IllegalArgumentException, and
    	// nothing is written.
    	Assert.isTrue(managerId.longValue() == agent.getManagerId().getId(),"该运营商不属于当前业务员");
    	agent.updateBonusRate(bonusRate);
		agentRepository.update(agent);
		//更新redis
		bonusHashRedis.put(agentId+"", bonusRate.toString());
	}

    /**
     * 绑定客服
     *
     * @param customerCommand
     */
    public void bindCustomerService(BindCustomerCommand customerCommand) {
        // A missing agent raises AgentNoExitException. Otherwise the customer-service id is
        // wrapped as a ManagerId and bound on the aggregate before it is saved.
        Agent agent = agentRepository.fromId(new AgentId(customerCommand.getAgentId()));
        if (agent == null) {
            throw new AgentNoExitException();
        }
        agent.bindCustomerService(new ManagerId(customerCommand.getCustomerServiceId()));
        agentRepository.update(agent);
    }


}
