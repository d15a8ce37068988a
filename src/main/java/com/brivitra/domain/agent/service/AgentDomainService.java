/*
 * Coordinates agent workflows across agents, their clerk manager records, users, roles and
 * messages. Creation checks that the name and phone are unique, saves the agent, creates a
 * disabled clerk manager and notifies reviewers. Update, delete and review operations load the
 * agent, check its status and, for the Self variants, check that the caller owns it. They then
 * change state through Agent's methods and save. Signing goes further: it enables the agent's
 * single manager, creates a login user with the advanced-agent role and sends an SMS.
 */
package com.brivitra.domain.agent.service;

import com.brivitra.commons.config.LoginType;
import com.brivitra.domain.agent.exception.AgentAuthorityException;
import com.brivitra.domain.agent.exception.AgentErrorStatusException;
import com.brivitra.domain.agent.exception.AgentNoExitException;
import com.brivitra.domain.agent.exception.AgentNoUniqueException;
import com.brivitra.domain.agent.exception.AgentNotEditException;
import com.brivitra.domain.agent.model.Agent;
import com.brivitra.domain.agent.model.AgentId;
import com.brivitra.domain.agent.model.AgentRepository;
import com.brivitra.domain.agent.model.Level;
import com.brivitra.domain.agent.model.Status;
import com.brivitra.domain.agent.service.model.CreateAgent;
import com.brivitra.domain.agent.service.model.UpdateAgent;
import com.brivitra.domain.identityaccess.model.RoleId;
import com.brivitra.domain.identityaccess.model.RoleRepository;
import com.brivitra.domain.identityaccess.model.User;
import com.brivitra.domain.identityaccess.service.UserDomainService;
import com.brivitra.domain.manager.model.Manager;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.domain.manager.model.ManagerRepository;
import com.brivitra.publicmodule.domain.message.model.Message;
import com.brivitra.publicmodule.domain.message.model.MessageRepository;
import com.brivitra.domain.shared.model.Address;
import com.brivitra.domain.shared.model.Contact;
import com.brivitra.domain.shared.model.Position;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.RedisSMSInterface;
import com.brivitra.promote.dal.dto.ManagerInfoDTO;
import com.brivitra.promote.dal.mapper.ManagerDalDomainMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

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
     * Fills the notification with four values in order: agent name, manager name, level name and
     * company name.
     */
    private static final String msgContentTemplate = "【%s】%s 提交了%s: %s 需要审核";


    /**
     * 后台删除代理商
     */
    public void deleteAgentForAll(AgentId id) {
        Agent agent = agentRepository.fromId(id);
        if (agent == null) {
            throw new AgentNoExitException();
        }
        // Only a DISABLE agent may be deleted. Signed or under-review agents throw here.
        if (agent.getStatus().value != Status.DISABLE.value) {
            throw new AgentErrorStatusException();
        }
        agentRepository.delete(agent.getId());

        // The agent row is deleted first and its manager is then looked up by the agent id, so
        // both records go in one call.
        Manager manager = managerRepository.fromManagerByAgentId(id.getId());
        managerRepository.deleteByPrimaryKey(manager.getId());
    }


    /**
     * 删除本人名下的代理商
     */
    public void deleteAgentForSelf(ManagerId managerId ,AgentId id) {
        Agent agent = agentRepository.fromId(id);
        if (agent == null) {
            throw new AgentNoExitException();
        }

        // A wrong owner and a wrong status both end in AgentErrorStatusException, so callers
        // cannot tell which check failed.
        if (managerId.equals(agent.getManagerId()) && agent.getStatus().value == Status.DISABLE.value) {
            agentRepository.delete(agent.getId());
            Manager manager = managerRepository.fromManagerByAgentId(id.getId());
            managerRepository.deleteByPrimaryKey(manager.getId());
        } else {
            throw new AgentErrorStatusException();
        }

    }


    /**
     * 创建代理商
     */
    public void createAgent(final CreateAgent createAgent) throws Exception{

        // A null agent id means no row is excluded, so any existing agent with the same company
        // name or manager with the same phone blocks creation.
        verifyCompanyAndMobilePhone(null,
                                      createAgent.getCompanyName(),
                                   createAgent.getMobilePhone());

        // The new agent gets the creating manager as its owner and starts DISABLE with a one-year
        // term.
        Agent agent = new Agent(createAgent.getCompanyName(),
                new Contact(createAgent.getName(), createAgent.getMobilePhone()),
                Level.getLevel(createAgent.getLevel()),
                new ManagerId(createAgent.getManagerId()),
                new AgentId(createAgent.getAgentId()),
                new Address(createAgent.getProvince(), createAgent.getCity(), createAgent.getAddress()),
                createAgent.getPayProrata()
        );

        // A requested status that matches CHEKING puts the agent straight into review. Any other
        // requested status leaves it DISABLE.
        if (Status.CHEKING.value == createAgent.getStatus()) {
            agent.checkIng();
        }

        // The save must come first because it sets the agent's id, and the manager below is linked
        // through that id.
        agentRepository.save(agent);

        // Each agent gets a clerk manager built from the contact name and phone, and it stays
        // disabled until checkSign enables it.
        Manager manager = new Manager(
                createAgent.getName(),
                createAgent.getMobilePhone(),
                agent.getId(),
                Manager.ManagerType.CLERK,
                Manager.Status.DISABLE
        );
        managerRepository.save(manager);

        ManagerInfoDTO managerInfoDto = managerDalMapper.selectManagerInfoByManagerId(createAgent.getManagerId());
        String levelName = Level.getLevel(createAgent.getLevel()).name;

        // Every manager holding this role code gets one message, sent from the creating manager,
        // and the content is the same for each recipient.
        List<Long> managerIds = managerDalMapper.selectManagerIdsByRoleCode("0001");
        managerIds.forEach(id -> {
            String msgContent = String.format(msgContentTemplate, managerInfoDto.getAgentName(),
                    managerInfoDto.getManageName(), levelName, agent.getCompanyName());
            Message message = new Message(new ManagerId(createAgent.getManagerId()), new ManagerId(id), msgContent);
            messageRepository.save(message);
        });

    }


    public void verifyCompanyAndMobilePhone(AgentId agentId, String companyName, String mobilePhone) throws AgentNoUniqueException {

        // Both counts exclude the given agent when its id is set, so an update can keep its own
        // name and phone.
        int agentNum = agentRepository.countByCompanyName(agentId, companyName);

        int managerNum = managerRepository.countByMobilePhone(agentId, mobilePhone);

        if (agentNum > 0 || managerNum > 0) {

            throw new AgentNoUniqueException();

        }

    }


    /**
     * 更新代理商
     */
    private void updateAgent(UpdateAgent updateAgent) {
        Agent agent = agentRepository.fromId(new AgentId(updateAgent.getId()));
        if (agent == null) {
            throw new AgentNoExitException();
        }

        // Only SIGNING or DISABLE agents can be edited. An agent under review throws
        // AgentNotEditException.
        if (agent.getStatus() != Status.SIGNING && agent.getStatus() != Status.DISABLE) {
            throw new AgentNotEditException();
        }

        verifyCompanyAndMobilePhone(new AgentId(updateAgent.getId()),
                updateAgent.getCompanyName(),
                updateAgent.getMobilePhone());

        agent.updateInfo(
                updateAgent.getCompanyName(),
                new Contact(updateAgent.getName(), updateAgent.getMobilePhone()),
                Level.getLevel(updateAgent.getLevel()),
                new Address(updateAgent.getProvince(), updateAgent.getCity(), updateAgent.getAddress()),
                updateAgent.getPayProrata()
        );

        agentRepository.update(agent);

        // The clerk manager's name and phone are synced only while the agent is not signed. A
        // signed agent's manager keeps its old contact.
        if (Status.SIGNING != agent.getStatus()) {
            Manager manager = managerRepository.fromManagerByAgentId(agent.getId().getId());
            manager.updateInfo(agent.getContact().getName(), agent.getContact().getMobilePhone());
            managerRepository.update(manager);
        }

    }

    /**
     * 后台更新代理商
     */
    public void updateAgentForAll(UpdateAgent updateAgent) {

        updateAgent(updateAgent);

    }

    /**
     * 代理商自己更新代理商
     */
    public void updateAgentForSelf(UpdateAgent updateAgent) {

        // A manager id of 0 means no caller identity, so it is rejected before any lookup.
        if (updateAgent.getManagerId() == 0) {
            throw new AgentAuthorityException();
        }

        Agent agent = agentRepository.fromId(new AgentId(updateAgent.getId()));
        if (agent == null) {
            throw new AgentNoExitException();
        }
        // Only the owning manager may edit. The shared updateAgent is reached only after this
        // check passes.
        if (!new ManagerId(updateAgent.getManagerId()).equals(agent.getManagerId())) {
            throw new AgentAuthorityException();
        }

        updateAgent(updateAgent);

    }

    /**
     * 签约
     */
    public void checkSign(AgentId agentId) {
        Agent agent = agentRepository.fromId(agentId);
        if (agent != null) {
            // The status change happens in memory first and is saved to storage only at the end,
            // after the manager, user, role and SMS steps.
            agent.checkSign();

            List<ManagerInfoDTO> managers = managerDalMapper.selectManagerInfoByAgentId(agentId.getId());
            // The agent must have exactly one manager. Zero or several rows throw before anything
            // is enabled.
            if (managers == null || managers.size() != 1) {
                throw new RuntimeException("数据异常,请联系管理员!");
            } else {
                ManagerInfoDTO managerInfoDto = managers.get(0);
                Manager manager = managerRepository.fromId(new ManagerId(managerInfoDto.getId()));
                manager.enable();
                managerRepository.update(manager);
                // The user is created for the agent's owning manager and the agent's own manager,
                // then granted the advanced-agent role.
                User user = userDomainService.createUser(agent.getManagerId(), manager.getId());

                //高级代理商
                RoleId roleId = new RoleId(Position.ADVANCED_AGENT_USER_ID.value);
                roleRepository.addRole(user,roleId);

                //判断创建管理员短信
                if (LoginType.USERNAME_PASSWORD.equals(LoginType.getByValue(environment.getProperty("loginType", "")))) {
                    CodeMsg codeMsg = new CodeMsg(agent.getCompanyName(),
                            manager.getMobilePhone(),
                            user.getPassword().getPlaintext());
                    redisSMSInterface.pushRongLianSMS(
                            manager.getMobilePhone(),
                            0, codeMsg, new String[]{agent.getCompanyName(),
                            manager.getMobilePhone(),
                            user.getPassword().getPlaintext()}
                    );
                } else {
                    CodeMsg codeMsg = new CodeMsg(manager.getName(),
                            manager.getMobilePhone(),
                            null
                    );
                    redisSMSInterface.pushRongLianSMS(manager.getMobilePhone(),
                            5,
                            codeMsg,
                            new String[]{manager.getName(),
                                    manager.getMobilePhone()});
                }

                // This save is reached only if every earlier step succeeded, so a failure above
                // leaves the stored agent unsigned.
                agentRepository.update(agent);
            }
        } else {
            throw new AgentNoExitException();
        }
    }

    /**
     * 驳回
     */
    public void checkCancellation(AgentId agentId) {
        Agent agent = agentRepository.fromId(agentId);
        if (agent != null) {

            // The transition rules live in Agent.checkCancellation, which throws for an agent
            // already in CANCELLATION, so nothing is saved in that case.
            agent.checkCancellation();

            agentRepository.update(agent);

        } else {
            throw new AgentNoExitException();
        }
    }

    /**
     * 审核中
     */
    public void checkingAgentForAll(AgentId id) {
        Agent agent = agentRepository.fromId(id);
        if (agent != null) {
            // Agent.checkIng throws if the agent is already under review, so the update runs only
            // on a real change.
            agent.checkIng();
            agentRepository.update(agent);

        } else {
            throw new AgentNoExitException();
        }
    }


    public void checkingAgentForSelf(ManagerId managerId, AgentId id) {
        Agent agent = agentRepository.fromId(id);
        if (agent != null) {
            // Ownership is compared against the stored owner before the status change, and a
            // mismatch throws AgentAuthorityException without saving.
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

}
