/*
 * Creates manager accounts and keeps each Manager row matched with its login User and role. The
 * three create methods share one path: check the ids and the 0/1 sex and status codes, build a
 * CLERK Manager, reject empty fields or a phone already used, map the requested position to a
 * role, save the Manager for its id, then save a User with a fresh username and random password,
 * attach the role and send an SMS. Edits and status changes write the Manager, then mirror its
 * enable state onto the linked User; updateShift reassigns merchants and agents from JSON.
 */
package com.brivitra.domain.manager.service;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.config.LoginType;
import com.brivitra.domain.agent.exception.AgentNoExitException;
import com.brivitra.domain.agent.model.Agent;
import com.brivitra.domain.agent.model.AgentId;
import com.brivitra.domain.agent.model.AgentRepository;
import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.domain.identityaccess.model.RoleId;
import com.brivitra.domain.identityaccess.model.RoleRepository;
import com.brivitra.domain.identityaccess.model.User;
import com.brivitra.domain.identityaccess.model.UserRepository;
import com.brivitra.domain.manager.exception.ManagerCreateException;
import com.brivitra.domain.manager.exception.ManagerMobilePhoneExistException;
import com.brivitra.domain.manager.exception.ManagerNoEmailException;
import com.brivitra.domain.manager.exception.ManagerNoExitException;
import com.brivitra.domain.manager.exception.ManagerNoMobilePhoneException;
import com.brivitra.domain.manager.exception.ManagerNoNameException;
import com.brivitra.domain.manager.exception.UserNoExitException;
import com.brivitra.domain.manager.model.Manager;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.domain.manager.model.ManagerRepository;
import com.brivitra.domain.manager.service.model.CreateManager;
import com.brivitra.domain.manager.service.model.EditManager;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.domain.shared.model.Position;
import com.brivitra.domain.shared.model.Sex;
import com.brivitra.domain.shared.model.ShiftList;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.RedisSMSInterface;
import com.brivitra.partner.platform.model.InUserExample;

import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JsonConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in one transaction; the exceptions thrown here are unchecked (no method
 * declares them), so by Spring's default they roll back all rows written earlier in the same call.
 */
@Service
@Transactional
public class ManagerDomainService {
    @Autowired
    private AgentRepository agentRepository;
    @Autowired
    private RoleRepository roleRepository;
    @Autowired
    private UserRepository userRepository;
    @Autowired
    private MerchantRepository merchantRepository;
    @Autowired
    private ManagerRepository managerRepository;
    /**
     * Used only by sendMessages to queue the account SMS.
     */
    @Autowired
    private RedisSMSInterface redisSMSInterface;
    /**
     * Read only for the loginType property that decides which SMS is sent.
     */
    @Autowired
    private Environment environment;
    //创建子管理员

    public void createManager(CreateManager createManager, AgentId agentId, ManagerId managerId) {
        // Both ids are checked before anything else, so a null one fails without any database
        // work.
        if (managerId == null) {
            throw new ManagerNoExitException();
        }
        if (agentId == null) {
            throw new AgentNoExitException();
        }
        // Sex and status must each be 0 or 1; null or a value such as 2 throws before the Manager
        // is built, which keeps the 0/1 mappings below complete.
        if (createManager.getSex() == null || !(createManager.getSex() <= 1 && createManager.getSex() >= 0)) {
            throw new ManagerCreateException("性别有误");
        }
        if (createManager.getStatus() == null || !(createManager.getStatus() <= 1 && createManager.getStatus() >= 0)) {
            throw new ManagerCreateException("状态有误");
        }
        // Sex 0 maps to MALE and the other accepted value, 1, to WOMAN; a status equal to
        // ENABLE.value gives ENABLE, otherwise DISABLE. Create and update times both start as now,
        // and every manager made here is a CLERK.
        Manager manager = new Manager(createManager.getName(), createManager.getMobilePhone(),
                createManager.getEmail(), new AgentId(agentId.getId()), new Date(),
                new Date(), createManager.getSex() == 0 ? Sex.MALE : Sex.WOMAN, createManager.getStatus() == Manager.Status.ENABLE.value ? Manager.Status.ENABLE : Manager.Status.DISABLE,
                Manager.ManagerType.CLERK);

        checkManager(manager);                                                            //校验字段是否都有值
        // The probe Manager carries only the phone; an existing row with that phone under any
        // agent blocks creation.
        Manager checkManager = managerRepository.checkParameterCreating(new Manager(createManager.getMobilePhone()));
        if (checkManager != null) {
            throw new ManagerMobilePhoneExistException();
        }
        // Only the advanced position is kept; any other value, known or not, falls back to the
        // ordinary role, so a caller cannot select a role outside these two.
        long roleId = createManager.getPosition();
        if (roleId == Position.ADVANCED_USER_ID.value) {
            roleId = Position.ADVANCED_USER_ID.value;
        } else {
            roleId = Position.ORDINARY_USER_ID.value;
        }

        String pwd = RandomDigital.createPassword();
        // save writes the generated key back onto manager, and the User built next takes that id
        // as its last argument.
        managerRepository.save(manager);//插入managerId

        // The User gets a username that was free when checked, the random password, an enable flag
        // that mirrors status, the managerId argument and the new manager's id.
        User user = new User(getAccountNumber(), new Password(pwd), createManager.getStatus() == Manager.Status.ENABLE.value ? User.Enable.ENBLE : User.Enable.DISABLE, new ManagerId(managerId.getId()), manager.getId());
        userRepository.save(user);
        roleRepository.addRole(user, new RoleId(roleId));
        // The agent is looked up only after the inserts; if it is missing, the exception rolls
        // back the manager, user and role rows.
        Agent agent = agentRepository.fromId(new AgentId(agentId.getId()));
        if (agent == null) {
            throw new AgentNoExitException();
        }
        // The SMS is queued last, so no message goes out when an earlier step throws.
        sendMessages(agent.getCompanyName(), createManager.getMobilePhone(), pwd);

    }

    //创建二级代理商管理员
    public void createAgentManager(CreateManager createManager, AgentId agentId, ManagerId managerId) {
        // Same checks and Manager construction as createManager; only the role mapping below
        // differs.
        if (managerId == null) {
            throw new ManagerNoExitException();
        }
        if (agentId == null) {
            throw new AgentNoExitException();
        }
        if (createManager.getSex() == null || !(createManager.getSex() <= 1 && createManager.getSex() >= 0)) {
            throw new ManagerCreateException("性别有误");
        }
        if (createManager.getStatus() == null || !(createManager.getStatus() <= 1 && createManager.getStatus() >= 0)) {
            throw new ManagerCreateException("状态有误");
        }
        Manager manager = new Manager(createManager.getName(), createManager.getMobilePhone(),
                createManager.getEmail(), new AgentId(agentId.getId()), new Date(),
                new Date(), createManager.getSex() == 0 ? Sex.MALE : Sex.WOMAN, createManager.getStatus() == Manager.Status.ENABLE.value ? Manager.Status.ENABLE : Manager.Status.DISABLE,
                Manager.ManagerType.CLERK);

        checkManager(manager);
        Manager checkManager = managerRepository.checkParameterCreating(new Manager(createManager.getMobilePhone()));
        if (checkManager != null) {
            throw new ManagerMobilePhoneExistException();
        }
        String pwd = RandomDigital.createPassword();
        //确定角色
        long roleId = createManager.getPosition();
        // The advanced and auditor agent positions are kept as given, and any value matching
        // neither becomes ORDINARY_AGENT_USER_ID.
        if (roleId == Position.ADVANCED_AGENT_USER_ID.value) {
            roleId = Position.ADVANCED_AGENT_USER_ID.value;
        } else {
            if (roleId == Position.AUDITOR_AGENT_USER_ID.value) {
                roleId = Position.AUDITOR_AGENT_USER_ID.value;
            } else {
                roleId = Position.ORDINARY_AGENT_USER_ID.value;
            }
        }

        managerRepository.save(manager);//插入managerId
        //创建登录账号密码
        User user = new User(getAccountNumber(), new Password(pwd), createManager.getStatus() == Manager.Status.ENABLE.value ? User.Enable.ENBLE : User.Enable.DISABLE, new ManagerId(managerId.getId()), manager.getId());
        userRepository.save(user);
        roleRepository.addRole(user, new RoleId(roleId));

        // As in createManager, a missing agent here undoes the rows already written in this call.
        Agent agent = agentRepository.fromId(new AgentId(agentId.getId()));
        if (agent == null) {
            throw new AgentNoExitException();
        }
        sendMessages(agent.getCompanyName(), createManager.getMobilePhone(), pwd);

    }


    //创建三级代理商管理员
    public void createSubAgentManager(CreateManager createManager, AgentId agentId, ManagerId managerId) {
        // Same validation and Manager setup as createManager, differing only in the two sub-agent
        // roles chosen below.
        if (managerId == null) {
            throw new ManagerNoExitException();
        }
        if (agentId == null) {
            throw new AgentNoExitException();
        }
        if (createManager.getSex() == null || !(createManager.getSex() <= 1 && createManager.getSex() >= 0)) {
            throw new ManagerCreateException("性别有误");
        }
        if (createManager.getStatus() == null || !(createManager.getStatus() <= 1 && createManager.getStatus() >= 0)) {
            throw new ManagerCreateException("状态有误");
        }
        Manager manager = new Manager(createManager.getName(), createManager.getMobilePhone(),
                createManager.getEmail(), new AgentId(agentId.getId()), new Date(),
                new Date(), createManager.getSex() == 0 ? Sex.MALE : Sex.WOMAN, createManager.getStatus() == Manager.Status.ENABLE.value ? Manager.Status.ENABLE : Manager.Status.DISABLE,
                Manager.ManagerType.CLERK);

        checkManager(manager);
        Manager checkManager = managerRepository.checkParameterCreating(new Manager(createManager.getMobilePhone()));
        if (checkManager != null) {
            throw new ManagerMobilePhoneExistException();
        }
        //确定角色
        long roleId = createManager.getPosition();
        // Only ADVANCED_SUB_AGENT_USER_ID is kept; every other position becomes
        // ORDINARY_SUB_AGENT_USER_ID.
        if (roleId == Position.ADVANCED_SUB_AGENT_USER_ID.value) {
            roleId = Position.ADVANCED_SUB_AGENT_USER_ID.value;
        } else {
            roleId = Position.ORDINARY_SUB_AGENT_USER_ID.value;
        }

        String pwd = RandomDigital.createPassword();
        managerRepository.save(manager);//插入managerId

        User user = new User(getAccountNumber(), new Password(pwd), createManager.getStatus() == Manager.Status.ENABLE.value ? User.Enable.ENBLE : User.Enable.DISABLE, new ManagerId(managerId.getId()), manager.getId());
        userRepository.save(user);
        roleRepository.addRole(user, new RoleId(roleId));

        Agent agent = agentRepository.fromId(new AgentId(agentId.getId()));
        if (agent == null) {
            throw new AgentNoExitException();
        }
        sendMessages(agent.getCompanyName(), createManager.getMobilePhone(), pwd);
    }


    /**
     * The loginType property, empty when unset, picks the message. For USERNAME_PASSWORD the
     * password goes into both the CodeMsg and the parameter array with template code 0; otherwise
     * template code 4 gets only agent name and phone. Calling equals on the constant means a null
     * from getByValue takes the second branch. The second parameter is the phone, not the
     * generated username.
     */
    private void sendMessages(String agentName, String mobilePhone, String password) {
        //发送账号通知短信：
        if (LoginType.USERNAME_PASSWORD.equals(LoginType.getByValue(environment.getProperty("loginType", "")))) {
            CodeMsg codeMsg = new CodeMsg(agentName, mobilePhone, password);
            redisSMSInterface.pushRongLianSMS(mobilePhone, 0, codeMsg, new String[]{agentName, mobilePhone, password});
        } else {
            CodeMsg codeMsg = new CodeMsg(agentName, mobilePhone, null);
            redisSMSInterface.pushRongLianSMS(mobilePhone, 4, codeMsg, new String[]{agentName, mobilePhone});
        }
    }


    //修改子管理员

    public void editManager(EditManager editManager) {
        // Looks up by the request's id; a missing manager fails before the sex and status codes
        // are validated.
        Manager manager = managerRepository.fromId(editManager.getId());
        if (manager == null) {
            throw new ManagerNoExitException();
        }
        if (editManager.getSex() == null || !(editManager.getSex() <= 1 && editManager.getSex() >= 0)) {
            throw new ManagerCreateException("性别有误");
        }
        if (editManager.getStatus() == null || !(editManager.getStatus() <= 1 && editManager.getStatus() >= 0)) {
            throw new ManagerCreateException("状态有误");
        }
        // updateInfo applies the new values in memory first, so checkManager below validates the
        // edited fields, not the stored ones.
        manager.updateInfo(editManager.getName(), editManager.getMobilePhone(), editManager.getEmail(), new Date()
                , editManager.getSex() == 0 ? Sex.MALE : Sex.WOMAN, editManager.getStatus() == Manager.Status.ENABLE.value ? Manager.Status.ENABLE : Manager.Status.DISABLE);
        checkManager(manager);
        // The probe carries the new phone and this manager's id, so the duplicate check skips the
        // manager's own row; resubmitting an unchanged phone therefore passes.
        Manager checkParameter = new Manager(editManager.getMobilePhone());
        checkParameter.setId(manager.getId());
        Manager checkManager = managerRepository.checkParameter(checkParameter);
        if (checkManager != null) {
            throw new ManagerMobilePhoneExistException();
        }

        // The Manager row is written first, and its id then finds the linked User.
        managerRepository.update(manager);
        //同样修改用户状态

        User user = userRepository.selectInfoByManagerId(new User(manager.getId()));
        //开启禁用已修改
        if (editManager.getStatus() == Manager.Status.ENABLE.value) {
            // The User's enable state follows the edited status: ENABLE.value calls editEnable,
            // and the other accepted value calls editDisable.
            user.editEnable();
        } else {
            user.editDisable();
        }

        userRepository.update(user);


    }

    //用户起用
    public void enableManager(ManagerId managerId) {
        // A fresh ManagerId is built from the argument's value for the lookup; a missing manager
        // throws.
        Manager manager = managerRepository.fromId(new ManagerId(managerId.getId()));
        if (manager == null) {
            throw new ManagerNoExitException();
        }

        // The Manager is switched and saved first, then its User, both inside the one transaction.
        manager.enable();
        managerRepository.update(manager);
        User user = userRepository.selectInfoByManagerId(new User(manager.getId()));
        user.enable();
        userRepository.update(user);

    }

    //用户禁用
    public void disableManager(ManagerId managerId) {
        Manager manager = managerRepository.fromId(managerId);
        if (manager == null) {
            throw new ManagerNoExitException();
        }
        // Mirrors enableManager: disable and save the Manager, then disable and save its User.
        manager.disable();
        managerRepository.update(manager);
        User user = userRepository.selectInfoByManagerId(new User(manager.getId()));
        user.disable();
        userRepository.update(user);

    }

    //管理员密码修改
    public void resetPas(ManagerId managerId, String password) {

        Manager manager = managerRepository.fromId(managerId);
        if (manager == null) {
            throw new ManagerNoExitException();
        }
        // Unlike the status methods, this checks that a User exists for the manager and throws
        // UserNoExitException if not.
        User user = userRepository.selectInfoByManagerId(new User(manager.getId()));
        if (user == null) {
            throw new UserNoExitException();
        }
        // The password string goes to updatePassword as given; this method checks neither its
        // length nor its format.
        user.updatePassword(password);
        userRepository.update(user);


    }

    /**
     * Each JSON object names a manager plus merchant and agent ids to point at it; for example
     * [{managerId:5, merchantArray:[11,12]}] moves merchants 11 and 12 to manager 5. A missing
     * manager or agent throws and rolls back every move already made in the call.
     */
    public void updateShift(String shiftListJson, ManagerId managerId) {

        JSONArray array = JSONArray.fromObject(shiftListJson);
        // json-lib builds each element with ShiftList as the bean template, so the JSON keys must
        // match ShiftList property names.
        List<ShiftList> shiftLists = JSONArray.toList(array, new ShiftList(), new JsonConfig());

        for (ShiftList shiftList : shiftLists) {
            Long managerIds = shiftList.getManagerId();
            List<Integer> merchantArray = shiftList.getMerchantArray();
            List<Integer> agentArray = shiftList.getAgentArray();

            // Each entry's manager must exist before any of its merchants or agents are changed.
            Manager manager = managerRepository.fromId(new ManagerId(managerIds));
            if (manager == null) {
                throw new ManagerNoExitException();

            }
            // Null or empty id lists are skipped, so an entry may move only merchants, only
            // agents, or neither.
            if (merchantArray != null && merchantArray.size() > 0) {
                for (Integer aMerchantArray : merchantArray) {
                    // The Integer ids from the JSON are widened to long for the id types.
                    Merchant merchant = merchantRepository.fromId(new MerchantId(aMerchantArray.longValue()));
                    merchant.shiftMerchant(new ManagerId(managerIds));
                    merchantRepository.update(merchant);
                }
            }
            if (agentArray != null && agentArray.size() > 0) {
                for (Integer anAgentArray : agentArray) {
                    Agent agent = agentRepository.fromId(new AgentId(anAgentArray.longValue()));
                    if (agent == null) {
                        throw new AgentNoExitException();
                    }
                    agent.shiftAgentId(new ManagerId(managerIds));
                    agentRepository.update(agent);
                }
            }
        }
    }


    /**
     * Draws random usernames until countByUsername finds the name unused, so the returned name was
     * free at the time of the check.
     */
    private String getAccountNumber() {
        String username = null;
        do {
            username = RandomDigital.createUsername();
            InUserExample inUserExample = new InUserExample();
            inUserExample.createCriteria().andUsernameEqualTo(username);
        } while (userRepository.countByUsername(username) != 0);
        return username;
    }

    /**
     * Empty strings count as missing, but whitespace does not. Checks run email, phone, then name,
     * so with email and name both empty only ManagerNoEmailException is thrown.
     */
    private void checkManager(Manager manager) {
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
