/*
 * Manages the lifecycle of sub-agent records, each paired with a single manager record. Creation
 * checks the company name and phone against both sub-agents and managers, saves the sub-agent,
 * saves a disabled clerk manager linked by the sub-agent's id, and then saves one review message
 * per manager id found for the advanced-user role code. Updates and deletes are allowed only in
 * certain statuses. Outside the signing state, an update also copies the contact onto the paired
 * manager. Sign approval enables the manager, creates a login user with a role, and pushes an SMS
 * whose content depends on the configured login type.
 */
package com.brivitra.domain.subagent.service;

import com.brivitra.commons.config.LoginType;
import com.brivitra.domain.agent.exception.AgentErrorStatusException;
import com.brivitra.domain.agent.model.AgentId;
import com.brivitra.domain.agent.service.AgentDomainService;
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
import com.brivitra.domain.subagent.SimpleAgentFactory;
import com.brivitra.domain.subagent.exception.SubAgentNameOrPhoneExistException;
import com.brivitra.domain.subagent.exception.SubAgentNotExistException;
import com.brivitra.domain.subagent.model.SubAgent;
import com.brivitra.domain.subagent.model.SubAgentId;
import com.brivitra.domain.subagent.model.SubAgentRepository;
import com.brivitra.domain.subagent.service.model.CreateSubAgent;
import com.brivitra.domain.subagent.service.model.UpdateSubAgent;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.RedisSMSInterface;
import com.brivitra.promote.dal.dto.ManagerInfoDTO;
import com.brivitra.promote.dal.mapper.ManagerDalDomainMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * sub-agent domain service
 */
@Component
public class SubAgentDomainService {

    @Autowired
    private SubAgentRepository subAgentRepository;

    @Autowired
    private ManagerRepository managerRepository;

    @Autowired
    private UserDomainService userDomainService;

    /**
     * In this class only its select methods are called: manager display info and id lookups. All
     * writes go through managerRepository.
     */
    @Autowired
    private ManagerDalDomainMapper managerDalDomainMapper;

    @Autowired
    private RedisSMSInterface redisSMSInterface;

    @Autowired
    private MessageRepository messageRepository;

    @Autowired
    private AgentDomainService agentDomainService;

    @Autowired
    private RoleRepository roleRepository;

    /**
     * Supplies the loginType property that checkSign reads to pick the SMS variant. A missing
     * property is read as an empty string.
     */
    @Autowired
    private Environment environment;

    /**
     * 删除渠道商
     * @param subAgentId 渠道商id
     */
    public void deleteSubAgent(SubAgentId subAgentId) {
        SubAgent subAgent = subAgentRepository.fromId(subAgentId);
        if (subAgent != null) {
            //判断渠道商审核符合状态
            if (subAgent.getStatus().value != SubAgent.Status.DISABLE.value) {
                // Only a DISABLE sub-agent can be deleted. The check compares numeric status
                // values, so any other status, for example SIGNING, ends here.
                throw new AgentErrorStatusException();
            }
            //删除渠道商
            subAgentRepository.delete(subAgent.getId());
            // The sub-agent id is used as the agent id to find the linked managers. Exactly one
            // must exist, and zero or several raise IllegalArgumentException.
            int count = managerRepository.fromCountByAgentId(subAgentId.getId());
            if (count != 1) {
                throw new IllegalArgumentException("未审核通过状态查询出多个或没有业务员");
            }
            // With the count confirmed as one, this lookup yields the single linked manager, which
            // is then removed by primary key.
            Manager manager = managerRepository.fromManagerByAgentId(subAgentId.getId());
            //删除业务员
            managerRepository.deleteByPrimaryKey(manager.getId());
        } else {
            // An unknown id is reported as SubAgentNotExistException rather than silently ignored.
            throw new SubAgentNotExistException();
        }
    }

    /**
     * 创建渠道商
     * @param createSubAgent     创建渠道商信息
     */
    public void createSubAgent(CreateSubAgent createSubAgent) {
        // Uniqueness is checked before anything is written, so a name or phone already in use
        // aborts creation with no records saved.
        if (!checkIfUseable(createSubAgent.getCompanyName(),createSubAgent.getContactPhone())) {
            throw new SubAgentNameOrPhoneExistException();
        } else {
            //创建渠道商
            SubAgent subAgent = SimpleAgentFactory.buildSubAgentByCreateSubAgent(createSubAgent);
            // The manager built next reads subAgent.getId() after this call, so the sub-agent must
            // be saved before the manager is created.
            subAgentRepository.save(subAgent);
            // The default manager is a CLERK in DISABLE status, built from the contact name and
            // phone; checkSign is what later enables it.
            Manager manager = new Manager(createSubAgent.getContact(), createSubAgent.getContactPhone(),
                    new AgentId(subAgent.getId().getId()), Manager.ManagerType.CLERK, Manager.Status.DISABLE);
            //同时创建一个默认业务员
            managerRepository.save(manager);
            //创建消息
            ManagerInfoDTO managerInfoDTO = managerDalDomainMapper.selectManagerInfoByManagerId(createSubAgent.getManagerId());
            // Label inserted into the review message text.
            String Level = "渠道商";
            // Recipients are the manager ids for the ADVANCED_USER_ID role code. If the list is
            // empty, the sub-agent and manager are still saved but no message is.
            List<Long> managerIds = managerDalDomainMapper.selectManagerIdsByRoleCode(Position.ADVANCED_USER_ID.code);
            managerIds.forEach(id -> {
                // Each message goes from the submitting manager to one recipient and names the
                // submitter's agent, the submitter's manager name and the new company. For
                // example, two recipient ids produce two saved messages.
                Message message = new Message(new ManagerId(createSubAgent.getManagerId()),
                        new ManagerId(id),
                        "【"+managerInfoDTO.getAgentName()+"】"+managerInfoDTO.getManageName()+" 提交了"+ Level +": "+subAgent.getCompanyName()+" 需要审核");
                messageRepository.save(message);
            });
        }
    }

    /**
     * 更新渠道商
     * @param updateSubAgent    修改渠道商名称、联系人、联系电话、地址、费率
     */
    public void updateSubAgent(UpdateSubAgent updateSubAgent) {
        // The same update id serves as the SubAgentId here and as the AgentId for the duplicate
        // check below.
        SubAgent subAgent = subAgentRepository.fromId(new SubAgentId(updateSubAgent.getId()));
        if (subAgent != null) {
            //判断修改状态
            if (subAgent.getStatus().value != SubAgent.Status.DISABLE.value &&
                    subAgent.getStatus().value != SubAgent.Status.SIGNING.value) {
                // Only DISABLE or SIGNING sub-agents are editable; any other status rejects the
                // call.
                throw new IllegalArgumentException("非法访问");
            }
            //查询公司名称和手机号码是否重复
            agentDomainService.verifyCompanyAndMobilePhone(new AgentId(updateSubAgent.getId()),
                    updateSubAgent.getCompanyName(), updateSubAgent.getContactPhone());
            //根据修改信息更新
            Contact contact = new Contact(updateSubAgent.getContact(), updateSubAgent.getContactPhone());
            Address address = new Address(updateSubAgent.getProvince(), updateSubAgent.getCity(), updateSubAgent.getAddress());
            // The new name, contact, address and payProrata are handed to the entity together, and
            // the entity is then persisted as a whole.
            subAgent.updateInfo(
                    updateSubAgent.getCompanyName(),
                    contact,
                    address,
                    updateSubAgent.getPayProrata()
            );
            subAgentRepository.update(subAgent);
            //非签约状态时同步更新业务员信息
            if (subAgent.getStatus().value != SubAgent.Status.SIGNING.value) {
                // The manager's name and phone are taken from the sub-agent after updateInfo, so
                // they match what was just saved. In SIGNING status the manager is left untouched.
                Manager manager = managerRepository.fromManagerByAgentId(subAgent.getId().getId());
                manager.updateInfo(subAgent.getContact().getName(), subAgent.getContact().getMobilePhone());
                managerRepository.update(manager);
            }
        } else {
            throw new SubAgentNotExistException();
        }
    }

    /**
     * 审核签约渠道商
     * @param subAgentId 审核签约渠道商id
     */
    public void checkSign(Long subAgentId) {
        SubAgent subAgent = subAgentRepository.fromId(new SubAgentId(subAgentId));
        if (subAgent != null) {
            // The entity state changed here is written only by the update at the end, after the
            // manager, user, role and SMS steps have run.
            subAgent.checkSign();
            List<ManagerInfoDTO> managers = managerDalDomainMapper.selectManagerInfoByAgentId(subAgentId);
            // Exactly one linked manager is required; a null, empty or multi-row result ends in
            // the RuntimeException below.
            if (managers != null && managers.size() == 1) {
                ManagerInfoDTO managerInfoDTO = managers.get(0);
                // The DTO is used only for its id; the full Manager is reloaded so it can be
                // enabled and saved.
                Manager manager = managerRepository.fromId(new ManagerId(managerInfoDTO.getId()));
                manager.enable();
                //校验通过修改业务员状态
                managerRepository.update(manager);
                // The user is created from the sub-agent's managerId and the enabled manager's id,
                // then granted the ADVANCED_SUB_AGENT_USER_ID role.
                User user = userDomainService.createUser(subAgent.getManagerId(), manager.getId());

                RoleId roleId = new RoleId(Position.ADVANCED_SUB_AGENT_USER_ID.value);
                roleRepository.addRole(user,roleId);
                //发送短信
                if (LoginType.USERNAME_PASSWORD.equals(LoginType.getByValue(environment.getProperty("loginType","")))) {
                    // When the loginType property maps to USERNAME_PASSWORD, the SMS carries the
                    // company name, phone and the new user's plaintext password. Otherwise only
                    // the manager's name and phone are sent.
                    CodeMsg codeMsg = new CodeMsg(subAgent.getCompanyName(), manager.getMobilePhone(), user.getPassword().getPlaintext());
                    redisSMSInterface.pushRongLianSMS(
                            manager.getMobilePhone(),
                            0,
                            codeMsg,
                            new String[]{subAgent.getCompanyName(), manager.getMobilePhone(), user.getPassword().getPlaintext()});
                } else {
                    // Here the third CodeMsg field is null, and the parameter array holds only
                    // name and phone.
                    CodeMsg codeMsg = new CodeMsg(manager.getName(),manager.getMobilePhone(),null);
                    redisSMSInterface.pushRongLianSMS(
                            manager.getMobilePhone(),
                            4,
                            codeMsg,
                            new String[]{manager.getName(), manager.getMobilePhone()});
                }
            } else {
                throw new RuntimeException("数据异常,请联系管理员!");
            }
            // Written last, once the manager update, user creation, role grant and SMS push have
            // all been issued.
            subAgentRepository.update(subAgent);
        } else {
            throw new SubAgentNotExistException();
        }
    }

    /**
     * 检验名称和电话号码唯一性
     * @param companyName       渠道商名称
     * @param mobilephone       联系人电话
     * @return 名称和电话均未被使用时为true
     */
    private boolean checkIfUseable(String companyName, String mobilephone) {
        // Counts sub-agents matching either the name or the phone, plus managers holding the
        // phone. Both counts must be zero, so a phone already used by any manager blocks creation
        // even when the name is new.
        int total = subAgentRepository.countByCompanyNameOrContactPhone(companyName, mobilephone);
        int count = managerRepository.countByMobilePhone(null,mobilephone);
        return total == 0 && count == 0;
    }
}
