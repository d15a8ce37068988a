/*
 * Manages staff accounts under an agent: creating them with a linked login user and role, editing,
 * enabling and disabling them, resetting passwords and reassigning merchants and agents to them.
 * The three create methods share one sequence: check sex and status ranges, build the Manager, run
 * checkManager, reject a phone already in use, pick a role id, save the manager, save a User with
 * a unique generated username and random password, attach the role, then load the agent and send
 * the notice through sendMessages. Because the class is @Transactional and the thrown exceptions
 * are unchecked, a failure partway through a public method rolls back the writes already made in
 * that call. The edit, enable and disable methods update both the Manager and its linked User so
 * their status stays in step.
 */
package com.brivitra.promote.domain.manager.service;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.config.LoginType;
import com.brivitra.domain.shared.model.Position;
import com.brivitra.domain.shared.model.Sex;
import com.brivitra.domain.shared.model.ShiftList;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.partner.platform.model.InUserExample;
import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.domain.identityaccess.model.RoleId;
import com.brivitra.domain.identityaccess.model.RoleRepository;
import com.brivitra.domain.identityaccess.model.User;
import com.brivitra.domain.identityaccess.model.UserRepository;
import com.brivitra.promote.domain.agent.exception.AgentNoExitException;
import com.brivitra.promote.domain.agent.model.Agent;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.agent.model.AgentRepository;
import com.brivitra.promote.domain.manager.exception.ManagerCreateException;
import com.brivitra.promote.domain.manager.exception.ManagerMobilePhoneExistException;
import com.brivitra.promote.domain.manager.exception.ManagerNoEmailException;
import com.brivitra.promote.domain.manager.exception.ManagerNoExitException;
import com.brivitra.promote.domain.manager.exception.ManagerNoMobilePhoneException;
import com.brivitra.promote.domain.manager.exception.ManagerNoNameException;
import com.brivitra.promote.domain.manager.exception.UserNoExitException;
import com.brivitra.promote.domain.manager.model.Manager;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.manager.model.ManagerRepository;
import com.brivitra.promote.domain.manager.service.model.CreateManager;
import com.brivitra.promote.domain.manager.service.model.EditManager;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.RedisSMSInterface;

import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 运营经理领域服务类
 *
 */
@Service
@Transactional
public class ManagerDomainService {
    /**
     * Spring injects these repositories by field; the service reads and writes managers, users,
     * roles, agents and merchants only through them.
     */
    @Autowired
    private AgentRepository   agentRepository;
    @Autowired
    private RoleRepository    roleRepository;
    @Autowired
    private UserRepository    userRepository;
    @Autowired
    private MerchantRepository  merchantRepository;
    @Autowired
    private ManagerRepository managerRepository;
    /**
     * Queue for outgoing SMS notices, used only by sendMessages.
     */
    @Autowired
    private RedisSMSInterface redisSMSInterface;
    /**
     * Supplies the loginType property that sendMessages reads to decide whether the password goes
     * into the notice.
     */
    @Autowired
    private Environment environment;

    /**
     * 新增运营帐户
     */
    public void createManager(CreateManager createManager, AgentId agentId, ManagerId managerId) {
        // managerId is the operator doing the creation and agentId the owning agent; both are
        // checked before anything is built.
        if (managerId == null) {
            throw new ManagerNoExitException();
        }
        if (agentId == null) {
            throw new AgentNoExitException();
        }
        // Sex and status must each be 0 or 1; rejecting null here also keeps the later byteValue()
        // call from seeing null.
        if (createManager.getSex() == null || createManager.getSex() > 1 || createManager.getSex() < 0) {
            throw new ManagerCreateException("性别有误");
        }
        if (createManager.getStatus() == null || createManager.getStatus() > 1 || createManager.getStatus() < 0) {
            throw new ManagerCreateException("状态有误");
        }
        // A sex equal to Sex.MALE.value gives MALE and the other accepted value gives WOMAN;
        // status maps the same way to ENABLE or DISABLE. Both dates are the current time and the
        // type is always CLERK.
        Manager manager = new Manager(createManager.getName(), createManager.getMobilePhone(),
                createManager.getEmail(), new AgentId(agentId.getId()), new Date(), new Date(),
                (createManager.getSex().byteValue() == Sex.MALE.value) ? Sex.MALE : Sex.WOMAN,
                (createManager.getStatus() == Manager.Status.ENABLE.value) ? Manager.Status.ENABLE : Manager.Status.DISABLE,
                Manager.ManagerType.CLERK);
        // Required fields are checked before the phone lookup, so an empty phone fails with the
        // missing-phone error, not the duplicate error.
        checkManager(manager);
        // The probe Manager carries only the phone; a non-null result means the phone is already
        // taken.
        Manager checkManager = managerRepository.checkParameterCreating(new Manager(
                createManager.getMobilePhone()));
        if (checkManager != null) {
            throw new ManagerMobilePhoneExistException();
        }
        // Only the advanced-user position is kept as requested; any other value, including an
        // unknown id, becomes the ordinary-user role.
        long roleId = createManager.getPosition();
        if (roleId == Position.ADVANCED_USER_ID.value) {
            roleId = Position.ADVANCED_USER_ID.value;
        } else {
            roleId = Position.ORDINARY_USER_ID.value;
        }
        String pwd = RandomDigital.createPassword();
        // The manager is saved before the User is built, because the User takes manager.getId() as
        // its link to this account.
        managerRepository.save(manager);
        // The login user gets a unique generated username, the random password, the same enabled
        // state as the manager, the creating operator's id and the new manager's id.
        User user = new User(getAccountNumber(), new Password(pwd),
                (createManager.getStatus() == Manager.Status.ENABLE.value) ? User.Enable.ENBLE : User.Enable.DISABLE,
                new ManagerId(managerId.getId()), manager.getId());
        userRepository.save(user);
        roleRepository.addRole(user, new RoleId(roleId));
        // The agent is loaded only for its company name; if it is missing, the exception rolls
        // back the manager, user and role written above.
        Agent agent = agentRepository.fromId(new AgentId(agentId.getId()));
        if (agent == null) {
            throw new AgentNoExitException();
        }
        // The notice goes out last, so a failure in any earlier step sends nothing.
        sendMessages(agent.getCompanyName(), createManager.getMobilePhone(), pwd);
    }

    /**
     * 新增代理商运营帐户
     */
    public void createAgentManager(CreateManager createManager, AgentId agentId, ManagerId managerId) {
        // Same checks, mapping and write order as createManager; only the set of role ids differs.
        if (managerId == null) {
            throw new ManagerNoExitException();
        }
        if (agentId == null) {
            throw new AgentNoExitException();
        }
        if (createManager.getSex() == null || createManager.getSex() > 1 || createManager.getSex() < 0) {
            throw new ManagerCreateException("性别有误");
        }
        if (createManager.getStatus() == null || createManager.getStatus() > 1 || createManager.getStatus() < 0) {
            throw new ManagerCreateException("状态有误");
        }
        Manager manager = new Manager(createManager.getName(), createManager.getMobilePhone(),
                createManager.getEmail(), new AgentId(agentId.getId()), new Date(), new Date(),
                (createManager.getSex().byteValue() == Sex.MALE.value) ? Sex.MALE : Sex.WOMAN,
                (createManager.getStatus() == Manager.Status.ENABLE.value) ? Manager.Status.ENABLE : Manager.Status.DISABLE,
                Manager.ManagerType.CLERK);
        checkManager(manager);
        Manager checkManager = managerRepository.checkParameterCreating(new Manager(
                createManager.getMobilePhone()));
        if (checkManager != null) {
            throw new ManagerMobilePhoneExistException();
        }
        // 角色关联
        String pwd = RandomDigital.createPassword();
        long roleId = createManager.getPosition();
        // Agent accounts keep two requested positions, advanced and auditor; any other value
        // becomes the ordinary agent role.
        if (roleId == Position.ADVANCED_AGENT_USER_ID.value) {
            roleId = Position.ADVANCED_AGENT_USER_ID.value;
        } else if (roleId == Position.AUDITOR_AGENT_USER_ID.value) {
            roleId = Position.AUDITOR_AGENT_USER_ID.value;
        } else {
            roleId = Position.ORDINARY_AGENT_USER_ID.value;
        }
        managerRepository.save(manager);
        User user = new User(getAccountNumber(), new Password(pwd),
                (createManager.getStatus() == Manager.Status.ENABLE.value) ? User.Enable.ENBLE : User.Enable.DISABLE,
                new ManagerId(managerId.getId()), manager.getId());
        userRepository.save(user);
        roleRepository.addRole(user, new RoleId(roleId));
        Agent agent = agentRepository.fromId(new AgentId(agentId.getId()));
        if (agent == null) {
            throw new AgentNoExitException();
        }
        sendMessages(agent.getCompanyName(), createManager.getMobilePhone(), pwd);
    }

    /**
     * 新增下级代理商帐户
     */
    public void createSubAgentManager(CreateManager createManager, AgentId agentId, ManagerId managerId) {
        // Follows createManager step for step, differing only in the sub-agent role ids chosen
        // below.
        if (managerId == null) {
            throw new ManagerNoExitException();
        }
        if (agentId == null) {
            throw new AgentNoExitException();
        }
        if (createManager.getSex() == null || createManager.getSex() > 1 || createManager.getSex() < 0) {
            throw new ManagerCreateException("性别有误");
        }
        if (createManager.getStatus() == null || createManager.getStatus() > 1 || createManager.getStatus() < 0) {
            throw new ManagerCreateException("状态有误");
        }
        Manager manager = new Manager(createManager.getName(), createManager.getMobilePhone(),
                createManager.getEmail(), new AgentId(agentId.getId()), new Date(), new Date(),
                (createManager.getSex().byteValue() == Sex.MALE.value) ? Sex.MALE : Sex.WOMAN,
                (createManager.getStatus() == Manager.Status.ENABLE.value) ? Manager.Status.ENABLE : Manager.Status.DISABLE,
                Manager.ManagerType.CLERK);
        checkManager(manager);
        Manager checkManager = managerRepository.checkParameterCreating(new Manager(
                createManager.getMobilePhone()));
        if (checkManager != null) {
            throw new ManagerMobilePhoneExistException();
        }
        // 角色关联
        long roleId = createManager.getPosition();
        // The advanced sub-agent position is kept; every other value maps to the ordinary
        // sub-agent role.
        if (roleId == Position.ADVANCED_SUB_AGENT_USER_ID.value) {
            roleId = Position.ADVANCED_SUB_AGENT_USER_ID.value;
        } else {
            roleId = Position.ORDINARY_SUB_AGENT_USER_ID.value;
        }
        String pwd = RandomDigital.createPassword();
        managerRepository.save(manager);
        User user = new User(getAccountNumber(), new Password(pwd),
                (createManager.getStatus() == Manager.Status.ENABLE.value) ? User.Enable.ENBLE : User.Enable.DISABLE,
                new ManagerId(managerId.getId()), manager.getId());
        userRepository.save(user);
        roleRepository.addRole(user, new RoleId(roleId));
        Agent agent = agentRepository.fromId(new AgentId(agentId.getId()));
        if (agent == null) {
            throw new AgentNoExitException();
        }
        sendMessages(agent.getCompanyName(), createManager.getMobilePhone(), pwd);
    }

    /**
     * 注册发送消息
     */
    private void sendMessages(String agentName, String mobilePhone, String password) {
        // The loginType property, read with an empty default when unset, is resolved through
        // LoginType.getByValue; only USERNAME_PASSWORD includes the generated password in the
        // notice.
        if(LoginType.USERNAME_PASSWORD.equals(LoginType.getByValue(environment.getProperty("loginType","")))){
            CodeMsg codeMsg = new CodeMsg(agentName, mobilePhone, password);
            // Template selector 0 with three parameters: agent name, phone and password.
            redisSMSInterface.pushRongLianSMS(mobilePhone,0,codeMsg,new String[]{agentName,mobilePhone,password});
        }else {
            CodeMsg codeMsg = new CodeMsg(agentName, mobilePhone, null);
            // Template selector 4 with two parameters; the CodeMsg gets a null password, so this
            // branch never sends the password.
            redisSMSInterface.pushRongLianSMS(mobilePhone,4,codeMsg,new String[]{agentName,mobilePhone});
        }
    }

    /**
     * 编辑员工信息
     *
     */
    public void editManager(EditManager editManager) {
        // The id comes from the edit request itself; an unknown id fails before any input check.
        Manager manager = managerRepository.fromId(editManager.getId());
        if (manager == null) {
            throw new ManagerNoExitException();
        }
        if (editManager.getSex() == null || editManager.getSex() > 1 || editManager.getSex() < 0) {
            throw new ManagerCreateException("性别有误");
        }
        if (editManager.getStatus() == null || editManager.getStatus() > 1 || editManager.getStatus() < 0) {
            throw new ManagerCreateException("状态有误");
        }
        // The loaded manager is changed in memory before validation; if a later check throws,
        // update is never called and the transaction rolls back.
        manager.updateInfo(editManager.getName(), editManager.getMobilePhone(), editManager.getEmail(),
                new Date(), (editManager.getSex().byteValue() == Sex.MALE.value) ? Sex.MALE : Sex.WOMAN,
                (editManager.getStatus() == Manager.Status.ENABLE.value) ? Manager.Status.ENABLE : Manager.Status.DISABLE);
        checkManager(manager);
        // Unlike creation, the probe also carries this manager's id and goes to checkParameter; a
        // non-null result is still treated as the phone being in use.
        Manager checkParameter = new Manager(editManager.getMobilePhone());
        checkParameter.setId(manager.getId());
        Manager checkManager = managerRepository.checkParameter(checkParameter);
        if (checkManager != null) {
            throw new ManagerMobilePhoneExistException();
        }
        managerRepository.update(manager);
        // The linked User is found by manager id and its enabled flag follows the edited status,
        // so login access matches the manager record.
        User user = userRepository.selectInfoByManagerId(new User(manager.getId()));
        if (editManager.getStatus() == Manager.Status.ENABLE.value) {
            user.editEnable();
        } else {
            user.editDisable();
        }
        userRepository.update(user);
    }

    /**
     * 启用员工信息
     */
    public void enableManager(ManagerId managerId) {
        // Both the manager and its linked user are switched on and each is saved with update.
        Manager manager = managerRepository.fromId(new ManagerId(managerId.getId()));
        if (manager == null) {
            throw new ManagerNoExitException();
        }
        manager.enable();
        managerRepository.update(manager);
        User user = userRepository.selectInfoByManagerId(new User(manager.getId()));
        user.enable();
        userRepository.update(user);
    }

    /**
     * 停用员工信息
     */
    public void disableManager(ManagerId managerId) {
        // Mirror of enableManager: the manager and its linked user are both marked disabled and
        // saved.
        Manager manager = managerRepository.fromId(managerId);
        if (manager == null) {
            throw new ManagerNoExitException();
        }
        manager.disable();
        managerRepository.update(manager);
        User user = userRepository.selectInfoByManagerId(new User(manager.getId()));
        user.disable();
        userRepository.update(user);
    }

    /**
     * 重置密码（员工）
     *
     */
    public void resetPas(ManagerId managerId, String password) {
        // Both the manager and its linked user must exist; this method passes the given password
        // to User.updatePassword without changing it.
        Manager manager = managerRepository.fromId(managerId);
        if (manager == null) {
            throw new ManagerNoExitException();
        }
        User user = userRepository.selectInfoByManagerId(new User(manager.getId()));
        if (user == null) {
            throw new UserNoExitException();
        }
        user.updatePassword(password);
        userRepository.update(user);
    }

    /**
     * 编辑排班信息
     */
    public void updateShift(String shiftListJson, ManagerId managerId) {
        // Input is a JSON array converted into ShiftList beans; for example
        // [{"managerId":5,"merchantArray":[1,2]}] reassigns merchants 1 and 2 to manager 5.
        JSONArray array = JSONArray.fromObject(shiftListJson);
        List<ShiftList> shiftLists= JSONArray.toList(array, new ShiftList(), new JsonConfig());
        for (ShiftList shiftList:shiftLists){
            Long managerIds=shiftList.getManagerId();
            List<Integer> merchantArray=shiftList.getMerchantArray();
            List<Integer> agentArray=shiftList.getAgentArray();
            // Each entry's manager must exist before anything is moved; a missing one throws and
            // rolls back entries already applied.
            Manager manager = managerRepository.fromId(new ManagerId(managerIds));
            if(manager==null){
                throw new ManagerNoExitException();
            }
            // Null or empty lists are skipped, so an entry may move only merchants, only agents or
            // nothing.
            if (merchantArray!=null && merchantArray.size()>0){
                for(Integer merchantId:merchantArray){
                    // Integer ids are widened to long for the lookup, and each merchant is updated
                    // right after being pointed at the manager.
                    Merchant merchant=merchantRepository.fromId(new MerchantId(merchantId.longValue()));
                    if(merchant==null){
                        throw new ManagerCreateException("商户不存在");
                    }
                    merchant.shiftMerchant(new ManagerId(managerIds));
                    merchantRepository.update(merchant);
                }
            }
            if (agentArray!=null && agentArray.size()>0){
                for(Integer agentIdItem:agentArray){
                    // Agents are handled the same way; any unknown agent id aborts the whole call.
                    Agent agent=agentRepository.fromId(new AgentId(agentIdItem.longValue()));
                    if(agent==null){
                        throw new AgentNoExitException();
                    }
                    agent.shiftAgentId(new ManagerId(managerIds));
                    agentRepository.update(agent);
                }
            }
        }
    }

    /**
     * 生成帐号
     */
    private String getAccountNumber() {
        // Draws random usernames until countByUsername reports zero matches; the loop has no retry
        // limit and ends only when an unused name comes up.
        String username = null;
        do {
            username = RandomDigital.createUsername();
            InUserExample inUserExample = new InUserExample();
            inUserExample.createCriteria().andUsernameEqualTo(username);
        } while (this.userRepository.countByUsername(username) != 0);
        return username;
    }

    /**
     * 验证字段
     */
    private void checkManager(Manager manager) {
        // Fields are checked in the order email, phone, name, and the first null or empty one
        // decides which exception is thrown.
        if (manager.getEmail() == null || "".equals(manager.getEmail())) {
            throw new ManagerNoEmailException();
        }
        if (manager.getMobilePhone() == null || "".equals(manager.getMobilePhone())) {
            throw new ManagerNoMobilePhoneException();
        }
        if (manager.getName() == null || "".equals(manager.getName())) {
            throw new ManagerNoNameException();
        }
    }
}
