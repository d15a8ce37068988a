/*
 * Runs the lifecycle of a sub-agent and the single clerk manager created with it: creation with a
 * duplicate check, editing while pending or signing, deletion of rejected entries, and sign
 * confirmation. deleteSubAgent, updateSubAgent and checkSign first load the sub-agent through its
 * repository and throw SubAgentNotExistException when it is absent. The paired Manager is found by
 * agent id, so these methods expect one manager per sub-agent. createSubAgent sets up that pairing
 * with a disabled clerk, and checkSign later enables it, creates a login user with a role and
 * sends an SMS.
 */
package com.brivitra.promote.domain.subagent.service;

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
import com.brivitra.promote.domain.agent.exception.AgentErrorStatusException;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.agent.service.AgentDomainService;
import com.brivitra.promote.domain.manager.model.Manager;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.manager.model.ManagerRepository;
import com.brivitra.promote.domain.subagent.SimpleAgentFactory;
import com.brivitra.promote.domain.subagent.exception.SubAgentNameOrPhoneExistException;
import com.brivitra.promote.domain.subagent.exception.SubAgentNotExistException;
import com.brivitra.promote.domain.subagent.model.SubAgent;
import com.brivitra.promote.domain.subagent.model.SubAgentId;
import com.brivitra.promote.domain.subagent.model.SubAgentRepository;
import com.brivitra.promote.domain.subagent.service.model.CreateSubAgent;
import com.brivitra.promote.domain.subagent.service.model.UpdateSubAgent;
import com.brivitra.publicmodule.domain.message.model.Message;
import com.brivitra.publicmodule.domain.message.model.MessageRepository;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.RedisSMSInterface;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class SubAgentDomainService {

    @Autowired
    private SubAgentRepository subAgentRepository;
    @Autowired
    private ManagerRepository managerRepository;
    @Autowired
    private UserDomainService userDomainService;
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
    @Autowired
    private Environment environment;

    /**
     * 删除不通过的渠道商
     * @param subAgentId
     */
    public void deleteSubAgent(SubAgentId subAgentId){
        SubAgent subAgent = subAgentRepository.fromId(subAgentId);
        if(subAgent != null){
            // Only a sub-agent whose status value equals DISABLE may be removed; any other status
            // raises AgentErrorStatusException.
            if(subAgent.getStatus().value != SubAgent.Status.DISABLE.value){
                throw new AgentErrorStatusException();
            }
            subAgentRepository.delete(subAgent.getId());

            // Expects exactly one manager tied to this agent id, the clerk made by createSubAgent;
            // zero or several managers throws IllegalArgumentException.
            int count = managerRepository.fromCountByAgentId(subAgentId.getId());

            if (count != 1) {
                throw new IllegalArgumentException("未审核通过状态查询出多个或没有业务员");
            }
            Manager manager = managerRepository.fromManagerByAgentId(subAgentId.getId());
            managerRepository.deleteByPrimaryKey(manager.getId());
        }else{
            throw new SubAgentNotExistException();
        }
    }

    /**
     * 添加渠道商,并且自动创建渠道商的业务员
     * @param createSubAgent
     */
    public void createSubAgent(CreateSubAgent createSubAgent){
        // checkIfUseable must find no sub-agent with this company name or phone and no manager
        // with this phone; otherwise creation stops before anything is saved.
        if(!checkIfUseable(createSubAgent.getCompanyName(),createSubAgent.getContactPhone())){
            throw new  SubAgentNameOrPhoneExistException();
        }
        SubAgent subAgent =  SimpleAgentFactory.buildSubAgentByCreateSubAgent(createSubAgent);
        // The id read from subAgent on the next line is taken after this save, and the clerk
        // reuses it as its AgentId.
        subAgentRepository.save(subAgent);
        // The clerk gets the sub-agent's contact name and phone and starts as DISABLE; checkSign
        // enables it later.
        Manager manager = new Manager(createSubAgent.getContact(), createSubAgent.getContactPhone(),new AgentId(subAgent.getId().getId()), Manager.ManagerType.CLERK, Manager.Status.DISABLE);
        managerRepository.save(manager);

        // Loads the submitting manager named by createSubAgent.getManagerId() to put its agent
        // name and manager name into the review notice.
        ManagerInfoDTO managerInfoDTO = managerDalDomainMapper.selectManagerInfoByManagerId(createSubAgent.getManagerId());
        String level = "渠道商";
        // One review message is saved for each manager holding the ADVANCED_USER_ID role code,
        // sent from the submitting manager; an empty list saves no message.
        List<Long> managerIds = managerDalDomainMapper.selectManagerIdsByRoleCode(Position.ADVANCED_USER_ID.code);
        managerIds.forEach(s -> {
            Message message = new Message(new ManagerId(createSubAgent.getManagerId()),new ManagerId(s),
                    "【"+managerInfoDTO.getAgentName()+"】"+managerInfoDTO.getManageName()+" 提交了"+level+": "+subAgent.getCompanyName()+" 需要审核");
            messageRepository.save(message);
        });
    }

    /**
     * 修改渠道商信息
     *
     * @param updateSubAgent
     */
    public void updateSubAgent(UpdateSubAgent updateSubAgent){

        SubAgent subAgent = subAgentRepository.fromId(new SubAgentId(updateSubAgent.getId()));

        if(subAgent != null){

            // Editing is allowed only while the status is DISABLE or SIGNING; any other status
            // throws.
            if(subAgent.getStatus().value != SubAgent.Status.DISABLE.value && subAgent.getStatus().value != SubAgent.Status.SIGNING.value){
                throw new IllegalArgumentException("非法访问");
            }
            // Hands the uniqueness check of the new company name and phone to AgentDomainService,
            // passing this record's id as an AgentId.
            agentDomainService.verifyCompanyAndMobilePhone(new AgentId(updateSubAgent.getId()),updateSubAgent.getCompanyName(), updateSubAgent.getContactPhone());
            Contact contact = new Contact(updateSubAgent.getContact(),updateSubAgent.getContactPhone());
            Address address = new Address(updateSubAgent.getProvince(),updateSubAgent.getCity(),updateSubAgent.getAddress());

            subAgent.updateInfo(updateSubAgent.getCompanyName(),contact,address,updateSubAgent.getPayProrata());
            subAgentRepository.update(subAgent);
            //同步更新业务员信息
            if(subAgent.getStatus().value != SubAgent.Status.SIGNING.value){
                // Given the check above, only the DISABLE case reaches here; the clerk's name and
                // phone are copied from the updated contact.
                Manager manager = managerRepository.fromManagerByAgentId(subAgent.getId().getId());
                manager.updateInfo(subAgent.getContact().getName(),subAgent.getContact().getMobilePhone());
                managerRepository.update(manager);
            }
        }else{

            throw new SubAgentNotExistException();
        }
    }


    /**
     * Confirms signing: the entity's checkSign changes its state, the single linked manager is
     * enabled, a login user with the ADVANCED_SUB_AGENT_USER_ID role is created, an SMS is sent,
     * and only then is the sub-agent persisted.
     */
    public void checkSign(Long subAgentId){

        SubAgent subAgent = subAgentRepository.fromId(new SubAgentId(subAgentId));

        if(subAgent != null){
            subAgent.checkSign();

            // Managers come from the DAL mapper; a null list or any size other than one throws a
            // RuntimeException asking the user to contact an administrator.
            List<ManagerInfoDTO> managers = managerDalDomainMapper.selectManagerInfoByAgentId(subAgentId);

            if(managers != null&& managers.size() == 1){
                ManagerInfoDTO managerInfoDTO = managers.get(0);

                Manager manager = managerRepository.fromId(new ManagerId(managerInfoDTO.getId()));
                manager.enable();
                managerRepository.update(manager);

                // The user is built from the sub-agent's managerId and the clerk's id; its
                // password plaintext is used in the SMS below.
                User user = userDomainService.createUser(subAgent.getManagerId(),manager.getId());
                RoleId roleId=new RoleId(Position.ADVANCED_SUB_AGENT_USER_ID.value);
                roleRepository.addRole(user, roleId);

                // The loginType property, defaulting to an empty string, chooses the SMS. For
                // USERNAME_PASSWORD, template id 0 carries the company name, phone and plaintext
                // password. Otherwise, template id 4 carries only the manager name and phone.
                if(LoginType.USERNAME_PASSWORD.equals(LoginType.getByValue(environment.getProperty("loginType","")))){
                    //短信内容
                    CodeMsg codeMsg = new CodeMsg(subAgent.getCompanyName(), manager.getMobilePhone(), user.getPassword().getPlaintext());
                    //短信模板id
                    int model = 0;
                    //短信参数
                    String[] args = new String[]{subAgent.getCompanyName(), manager.getMobilePhone(), user.getPassword().getPlaintext()};
                    redisSMSInterface.pushRongLianSMS(manager.getMobilePhone(), model, codeMsg, args);
                }else{
                    //短信内容
                    CodeMsg codeMsg = new CodeMsg(manager.getName(), manager.getMobilePhone(), null);
                    //短信模板id
                    int model = 4;
                    //短信参数
                    String[] args = new String[]{manager.getName(), manager.getMobilePhone()};
                    redisSMSInterface.pushRongLianSMS(manager.getMobilePhone(), model, codeMsg, args);
                }
                // The sub-agent is saved only after the manager, user, role and SMS steps, so an
                // exception in any of them leaves its new state unsaved.
                subAgentRepository.update(subAgent);
            }else{
                throw new RuntimeException("数据异常,请联系管理员!");
            }
        }else{
            throw new SubAgentNotExistException();
        }
    }


    /**
     * Returns true only when both counts are zero. For example, a company name already used by a
     * sub-agent gives total 1 and false. The manager count matches by phone, with null passed as
     * its first argument.
     */
    private boolean checkIfUseable(final String companyName, final String mobilephone){
        final int total = subAgentRepository.countByCompanyNameOrContactPhone(companyName, mobilephone);

        final int count = managerRepository.countByMobilePhone(null, mobilephone);
        return total == 0 && count == 0;
    }



}
