/*
 * Domain service that drives the agent lifecycle across agent records, their linked back-office
 * manager accounts, admin messages and SMS. Creation checks uniqueness, saves the agent and then a
 * disabled CLERK manager tied to it, and posts a review message to each manager returned for role
 * code "0001". Updates and deletions load the agent first and only go ahead in allowed statuses.
 * The ForSelf variants also require the caller's manager id to match the agent's owner. checkSign
 * approves an agent by enabling its single manager, creating a user with the advanced-agent role
 * and sending an SMS, and only then persisting the agent.
 */
package com.brivitra.promote.domain.agent.service;

import com.brivitra.commons.config.LoginType;
import com.brivitra.domain.shared.model.Address;
import com.brivitra.domain.shared.model.Contact;
import com.brivitra.domain.shared.model.Position;
import com.brivitra.domain.identityaccess.model.RoleId;
import com.brivitra.domain.identityaccess.model.RoleRepository;
import com.brivitra.domain.identityaccess.model.User;
import com.brivitra.domain.identityaccess.service.UserDomainService;
import com.brivitra.promote.dal.dto.ManagerInfoDTO;
import com.brivitra.promote.dal.mapper.ManagerDalDomainMapper;
import com.brivitra.promote.domain.agent.exception.AgentAuthorityException;
import com.brivitra.promote.domain.agent.exception.AgentErrorStatusException;
import com.brivitra.promote.domain.agent.exception.AgentNoExitException;
import com.brivitra.promote.domain.agent.exception.AgentNoUniqueException;
import com.brivitra.promote.domain.agent.exception.AgentNotEditException;
import com.brivitra.promote.domain.agent.model.Agent;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.agent.model.AgentRepository;
import com.brivitra.promote.domain.agent.model.Level;
import com.brivitra.promote.domain.agent.model.Status;
import com.brivitra.promote.domain.agent.service.model.CreateAgent;
import com.brivitra.promote.domain.agent.service.model.UpdateAgent;
import com.brivitra.promote.domain.manager.model.Manager;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.manager.model.ManagerRepository;
import com.brivitra.publicmodule.domain.message.model.Message;
import com.brivitra.publicmodule.domain.message.model.MessageRepository;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.RedisSMSInterface;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Description: agent域服务
 */

@Component
public class AgentDomainService {

    @Autowired
    private AgentRepository agentRepository;

    @Autowired
    private UserDomainService userDomainService;

    @Autowired
    private RoleRepository roleRepository;

    @Autowired
    private ManagerRepository managerRepository;

    @Autowired
    private MessageRepository messageRepository;

    @Autowired
    private ManagerDalDomainMapper managerDalMapper;

    @Autowired
    private RedisSMSInterface redisSMSInterface;

    @Autowired
    private Environment environment;

    /**
     * 删除agent,通用方法
     * @param id
     */
    public void deleteAgentForAll(AgentId id) {
        Agent agent = agentRepository.fromId(id);
        if (agent == null) {
            throw new AgentNoExitException();
        }
        //状态是否为禁用
        if(agent.getStatus().value != Status.DISABLE.value){
            // Deletion is limited to agents whose status value equals DISABLE; any other status is
            // rejected before anything is removed.
            throw new AgentErrorStatusException();
        }
        //删除agent
        agentRepository.delete(agent.getId());

        //删除agnet对应Manager信息
        Manager manager = managerRepository.fromManagerByAgentId(id.getId());
        // The linked manager account is looked up by the raw agent id and removed after the agent
        // row, so both records go together.
        managerRepository.deleteByPrimaryKey(manager.getId());
    }

    /**
     * 代理商 删除下级
     *
     * @param managerId
     * @param id
     */
    public void deleteAgentForSelf(ManagerId managerId, AgentId id) {
        //判断改代理商是否存在
        Agent agent = agentRepository.fromId(id);
        if (agent == null) {
            throw new AgentNoExitException();
        }
        // Ownership and status share one exception: the agent must belong to the calling manager
        // and be in DISABLE status, so the caller cannot tell which condition failed.
        if (!managerId.equals(agent.getManagerId()) || agent.getStatus().value != Status.DISABLE.value) {
            throw new AgentErrorStatusException();
        }
        //删除agent
        agentRepository.delete(agent.getId());
        //删除agnet对应Manager信息
        Manager manager = managerRepository.fromManagerByAgentId(id.getId());
        // Removes the agent's back-office manager account, the same way deleteAgentForAll does.
        managerRepository.deleteByPrimaryKey(manager.getId());
    }

    /**
     * 创建代理商
     *
     * @param createAgent 代理商信息
     */
    public void createAgent(CreateAgent createAgent) throws Exception {
        //校验公司名和手机号是否存在
        AgentId newId = new AgentId(createAgent.getAgentId());
        // Passes null as the agent id because the new agent is not stored yet; a duplicate company
        // name or phone aborts creation before anything is saved.
        verifyCompanyAndMobilePhone(null, createAgent.getCompanyName(), createAgent.getMobilePhone());
        //创建代理商
        Agent agent = new Agent(
            createAgent.getCompanyName(),
            new Contact(
                createAgent.getName(),
                createAgent.getMobilePhone()
            ),
            Level.getLevel(createAgent.getLevel()),
            new ManagerId(createAgent.getManagerId()),
            newId,
            new Address(
                createAgent.getProvince(),
                createAgent.getCity(),
                createAgent.getAddress()
            ),
            createAgent.getPayProrata()
        );
        // An incoming status equal to CHEKING moves the agent into review before the first save;
        // any other value keeps whatever status the Agent constructor sets.
        if (Status.CHEKING.value == createAgent.getStatus()) {
            agent.checkIng();
        }
        // The agent is stored under the caller-supplied AgentId, which the manager below
        // references through agent.getId().
        agentRepository.save(agent);

        //保存代理商后台账户
        Manager manager = new Manager(
            createAgent.getName(),
            createAgent.getMobilePhone(),
            agent.getId(),
            Manager.ManagerType.CLERK,
            Manager.Status.DISABLE
        );
        // The back-office account starts as a disabled CLERK using the contact name and phone;
        // checkSign later enables it.
        managerRepository.save(manager);

        //通知超级管理员
        ManagerInfoDTO managerInfoDto = managerDalMapper.selectManagerInfoByManagerId(createAgent.getManagerId());
        // Resolves the level label once so every message uses the same text.
        final String levelName = Level.getLevel(createAgent.getLevel()).name;
        //查询超级管理员信息
        List<Long> managerIds = managerDalMapper.selectManagerIdsByRoleCode("0001");
        // One message is saved per returned manager id, each sent from the creating manager with
        // identical content; for example, three ids yield three saved messages.
        managerIds.forEach(id -> {
            String msgContent = String.format(msgContentTemplate, managerInfoDto.getAgentName(), managerInfoDto.getManageName(), levelName, agent.getCompanyName());
            Message message = new Message(new ManagerId(createAgent.getManagerId()), new ManagerId(id), msgContent);
            messageRepository.save(message);
        });
    }

    /**
     * 校验公司名和手机号是否存在
     *
     * @param id
     * @param companyName 公司名称
     * @param mobilePhone 手机号码
     */
    public void verifyCompanyAndMobilePhone(AgentId id, String companyName, String mobilePhone) throws AgentNoUniqueException {
        //校验公司名和手机号是否存在
        int agentNum = agentRepository.countByCompanyName(id, companyName);
        int managerNum = managerRepository.countByMobilePhone(id, mobilePhone);
        // Either an existing agent with this company name or an existing manager with this phone,
        // meaning a count above zero, rejects the input.
        if (agentNum > 0 || managerNum > 0) {
            throw new AgentNoUniqueException();
        }
    }

    /**
     * 更新代理商
     *
     * @param updateAgent 更新信息
     */
    private void updateAgent(UpdateAgent updateAgent) {
        Agent agent = agentRepository.fromId(new AgentId(updateAgent.getId()));
        if (agent == null) {
            throw new AgentNoExitException();
        }
        // Only agents in SIGNING or DISABLE status can be edited; here statuses are compared as
        // enum constants rather than by value.
        if (agent.getStatus() != Status.SIGNING && agent.getStatus() != Status.DISABLE) {
            throw new AgentNotEditException();
        }
        //校验公司名和手机号是否存在
        AgentId agentId = new AgentId(updateAgent.getId());
        // Uses the agent's own id when counting existing company names and
        // phones.
        verifyCompanyAndMobilePhone(agentId, updateAgent.getCompanyName(), updateAgent.getMobilePhone());
        //更新代理商信息
        agent.updateInfo(
            updateAgent.getCompanyName(),
            new Contact(
                updateAgent.getName(),
                updateAgent.getMobilePhone()
            ),
            Level.getLevel(updateAgent.getLevel()),
            new Address(
                updateAgent.getProvince(),
                updateAgent.getCity(),
                updateAgent.getAddress()
            ),
            updateAgent.getPayProrata()
        );
        agentRepository.update(agent);

        //更新代理商对应后台账户信息（经理用户）
        if (Status.SIGNING != agent.getStatus()) {
            // The linked manager's name and phone are copied from the agent's contact only when
            // the agent is not in SIGNING status.
            Manager manager = managerRepository.fromManagerByAgentId(agent.getId().getId());
            manager.updateInfo(agent.getContact().getName(), agent.getContact().getMobilePhone());
            managerRepository.update(manager);
        }
    }

    /**
     * 修改代理商,通用
     *
     * @param updateAgent 更新信息
     */
    public void updateAgentForAll(UpdateAgent updateAgent) {
        // This path has no ownership check: any agent that passes updateAgent's status and
        // uniqueness rules can be edited.
        updateAgent(updateAgent);
    }

    /**
     * 代理商 修改下级
     *
     * @param updateAgent
     */
    public void updateAgentForSelf(UpdateAgent updateAgent) {
        // A manager id of 0 is treated as missing and rejected as an authority failure.
        if (updateAgent.getManagerId() == 0) {
            throw new AgentAuthorityException();
        }
        Agent agent = agentRepository.fromId(new AgentId(updateAgent.getId()));
        if (agent == null) {
            throw new AgentNoExitException();
        }
        // The agent must belong to the requesting manager; updateAgent then reloads it and applies
        // the status and uniqueness rules.
        if (!new ManagerId(updateAgent.getManagerId()).equals(agent.getManagerId())) {
            throw new AgentAuthorityException();
        }
        updateAgent(updateAgent);
    }

    /**
     * 审核开启
     *
     * @param agentId 代理商id
     */
    public void checkSign(AgentId agentId) {
        //查询
        Agent agent = agentRepository.fromId(agentId);
        if (agent != null) {
            //审核
            agent.checkSign();
            //获取代理商对应的经理操作
            List<ManagerInfoDTO> managers = managerDalMapper.selectManagerInfoByAgentId(agentId.getId());
            //判断Manager在db中的存在
            if (managers != null && managers.size() == 1) {
                // Exactly one manager row must exist for the agent; zero rows, several rows or a
                // null list fall through to the generic RuntimeException.
                ManagerInfoDTO managerInfoDto = managers.get(0);
                //启用对应经理用户
                Manager manager = managerRepository.fromId(new ManagerId(managerInfoDto.getId()));
                // Enables the back-office account that createAgent stored as disabled; the agent's
                // approved state is written only after the user, role and SMS steps.
                manager.enable();
                managerRepository.update(manager);
                //创建用户
                User user = userDomainService.createUser(agent.getManagerId(), manager.getId());
                //修改角色为高级代理商
                RoleId roleId = new RoleId(Position.ADVANCED_AGENT_USER_ID.value);
                // The user created from the owning manager id and this manager's id is given the
                // role id taken from Position.ADVANCED_AGENT_USER_ID.
                roleRepository.addRole(user, roleId);
                //代理商审核通过,发送消息
                if (LoginType.USERNAME_PASSWORD.equals(LoginType.getByValue(environment.getProperty("loginType", ""))))
                {
                    // In username-password login mode the SMS uses template 0 and carries the
                    // company name, the phone and the user's plaintext password.
                    CodeMsg msg = new CodeMsg(agent.getCompanyName(), manager.getMobilePhone(), user.getPassword().getPlaintext());
                    //审核通过短信带上账号密码
                    redisSMSInterface.pushRongLianSMS(manager.getMobilePhone(), 0, msg, new String[]{agent.getCompanyName(),
                        manager.getMobilePhone(), user.getPassword().getPlaintext()});
                }else{
                    // In the other login modes template 5 is sent with the manager's name and
                    // phone and no password.
                    CodeMsg msg = new CodeMsg(manager.getName(), manager.getMobilePhone(), null);
                    //审核通过短信带上账号
                    redisSMSInterface.pushRongLianSMS(manager.getMobilePhone(), 5, msg, new String[]{manager.getName(), manager.getMobilePhone() });
                }
                //更新代理商
                agentRepository.update(agent);
            } else {
                throw new RuntimeException("数据异常,请联系管理员!");
            }
        } else {
            throw new AgentNoExitException();
        }
    }

    /**
     * 取消开启审核
     *
     * @param agentId 代理商id
     */
    public void checkCancellation(AgentId agentId) {
        Agent agent = agentRepository.fromId(agentId);
        if (agent != null) {
            // Reverts the review through the entity and persists it; no ownership check applies.
            agent.checkCancellation();
            agentRepository.update(agent);
        } else {
            throw new AgentNoExitException();
        }
    }
    /**
     * 签约审核
     *
     * @param agentId 代理商id
     */
    public void checkingAgentForAll(AgentId agentId) {
        Agent agent = agentRepository.fromId(agentId);
        if (agent != null) {
            // Puts any existing agent into review regardless of which manager owns it.
            agent.checkIng();
            agentRepository.update(agent);
        } else {
            throw new AgentNoExitException();
        }
    }
    /**
     * 代理商 签约
     *
     * @param managerId
     * @param agentId   代理商id
     */
    public void checkingAgentForSelf(ManagerId managerId, AgentId agentId) {
        Agent agent = agentRepository.fromId(agentId);
        if (agent != null) {
            // Only the owning manager may start review; any other manager gets
            // AgentAuthorityException.
            if (agent.getManagerId().equals(managerId)) {
                agent.checkIng();
                agentRepository.update(agent);
            } else {
                throw new AgentAuthorityException();
            }
        } else {
            throw new AgentNoExitException();
        }
    }

    /**
     * Placeholders are filled in order with agent name, manager name, level name and company name.
     */
    private final static String msgContentTemplate = "【%s】%s 提交了%s: %s 需要审核";

}
