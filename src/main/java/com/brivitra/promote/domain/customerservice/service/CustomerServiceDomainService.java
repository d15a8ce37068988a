/*
 * Manages customer-service staff records for an agent and keeps each one paired with a login User.
 * Creation validates the input, checks that the phone is unused, saves the CustomerService, then
 * saves a User whose ManagerId equals the new record's id, grants that User a role and texts the
 * credentials. Edit, enable, disable and password reset each reload the record by id and then
 * reach the same User through that id. updateShift passes the ids listed in a JSON handover
 * payload to the DAL mapper, together with the source and target manager ids. Problems are
 * reported by throwing domain exceptions, never by returning a status.
 */
package com.brivitra.promote.domain.customerservice.service;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.config.LoginType;
import com.brivitra.domain.shared.model.Sex;
import com.brivitra.partner.platform.model.InUserExample;
import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.domain.identityaccess.model.RoleId;
import com.brivitra.domain.identityaccess.model.RoleRepository;
import com.brivitra.domain.identityaccess.model.User;
import com.brivitra.domain.identityaccess.model.UserRepository;
import com.brivitra.promote.dal.mapper.CustomerServiceDalDomainMapper;
import com.brivitra.promote.domain.agent.exception.AgentNoExitException;
import com.brivitra.promote.domain.agent.model.Agent;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.agent.model.AgentRepository;
import com.brivitra.promote.domain.constant.RoleConstant;
import com.brivitra.promote.domain.customerservice.CustomerServiceId;
import com.brivitra.promote.domain.customerservice.model.CustomerService;
import com.brivitra.promote.domain.customerservice.model.CustomerServiceCancelException;
import com.brivitra.promote.domain.customerservice.model.CustomerServiceException;
import com.brivitra.promote.domain.customerservice.model.CustomerServiceMobilePhoneExitException;
import com.brivitra.promote.domain.customerservice.model.CustomerServiceNoEmailException;
import com.brivitra.promote.domain.customerservice.model.CustomerServiceNoExitException;
import com.brivitra.promote.domain.customerservice.model.CustomerServiceNoMobilePhoneException;
import com.brivitra.promote.domain.customerservice.model.CustomerServiceNoNameException;
import com.brivitra.promote.domain.customerservice.model.CustomerServiceRepository;
import com.brivitra.promote.domain.customerservice.service.model.CreateCustomerService;
import com.brivitra.promote.domain.customerservice.service.model.EditCustomerService;
import com.brivitra.promote.domain.customerservice.service.model.ShiftCustomerService;
import com.brivitra.promote.domain.manager.exception.ManagerNoExitException;
import com.brivitra.promote.domain.manager.model.Manager;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.manager.model.ManagerRepository;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.RedisSMSInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class CustomerServiceDomainService {

    @Autowired
    private AgentRepository agentRepository;

    @Autowired
    private RoleRepository roleRepository;

    @Autowired
    private UserRepository userRepository;

    @Autowired
    private CustomerServiceRepository customerServiceRepository;

    @Autowired
    private RedisSMSInterface redisSMSInterface;

    @Autowired
    private ManagerRepository managerRepository;

    /**
     * Used only by updateShift, to apply each handover batch.
     */
    @Autowired
    private CustomerServiceDalDomainMapper customerServiceDalDomainMapper;

    /**
     * Read only in sendMessages, for the loginType property that picks the SMS template.
     */
    @Autowired
    private Environment environment;

    /**
     * 创建客服
     * @param createCustomerService
     * @param agentId
     * @param managerId
     */
    public void createCustomer(CreateCustomerService createCustomerService,AgentId agentId,ManagerId managerId){

        //判断是否登录
        if(managerId == null){
            // Creation runs in a fixed order. Inputs are validated and the phone is checked before
            // anything is written. The CustomerService is saved before the User, because the User
            // stores customerService.getId(). The SMS goes out last. A null manager id raises
            // CustomerServiceNoExitException.
            throw new CustomerServiceNoExitException();
        }
        if(agentId == null){
            throw new AgentNoExitException();
        }

        // enable must be 0 or 1, so null, -1 and 2 all fail here. Below, the value equal to
        // CustomerService.Status.ENABLE.value becomes ENABLE and the other becomes DISABLE.
        if(createCustomerService.getEnable() == null || !(createCustomerService.getEnable() <= 1 && createCustomerService.getEnable() >= 0)){
            throw new CustomerServiceException("状态有误");
        }
        // sex must be 0 or 1; below, 0 becomes MALE and 1 becomes WOMAN.
        if(createCustomerService.getSex() == null || !(createCustomerService.getSex() <= 1 && createCustomerService.getSex() >= 0)){
            throw new CustomerServiceException("性别有误");
        }
        // Only null is rejected here; any non-null role passes and is mapped below.
        if(createCustomerService.getRole() == null){
            throw new CustomerServiceException("等级有误");
        }
        CustomerService customerService = new CustomerService(
                createCustomerService.getName(),
                createCustomerService.getMobilePhone(),
                createCustomerService.getEmail(),
                new AgentId(agentId.getId()),
                new Date(),
                new Date(),
                createCustomerService.getSex() == 0 ? Sex.MALE : Sex.WOMAN,
                createCustomerService.getEnable() == CustomerService.Status.ENABLE.value ? CustomerService.Status.ENABLE : CustomerService.Status.DISABLE,
                CustomerService.CustomerType.SERVICE
        );
        // Email, phone and name must be non-empty before the phone lookup runs.
        checkCustomer(customerService);
        // The probe is built from just the mobile phone, so a non-null match stops creation before
        // anything is saved.
        CustomerService checkCustomerServicePhone = customerServiceRepository.checkParameterCreating(new CustomerService(createCustomerService.getMobilePhone()));
        if(checkCustomerServicePhone != null){
            throw new CustomerServiceMobilePhoneExitException();
        }
        long roleId = createCustomerService.getRole();
        // Role 1 maps to the AGENT_ROLE entry under key 0007; any other value, for example 0 or 2,
        // maps to key 0008.
        if(roleId == 1){
            roleId = RoleConstant.AGENT_ROLE.get("0007");
        }
        else {
            roleId = RoleConstant.AGENT_ROLE.get("0008");
        }
        // The plain password is kept so that it can be wrapped in Password for the User and also
        // sent in the SMS.
        String pwd = RandomDigital.createPassword();
        //保存客服
        customerServiceRepository.save(customerService);
        //添加用户及角色
        User user = new User(
                getAccountNumber(),
                new Password(pwd),
                createCustomerService.getEnable() == CustomerService.Status.ENABLE.value ? User.Enable.ENBLE : User.Enable.DISABLE,
                new ManagerId( managerId.getId() ),
                new ManagerId( customerService.getId().getId() ));
        userRepository.save(user);
        // The role is attached only after the user is saved, pairing the role id chosen above with
        // this user.
        roleRepository.addRole(user, new RoleId(roleId));

        //查询代理商姓名
        Agent agent = agentRepository.fromId( new AgentId(agentId.getId()) );
        // The agent is looked up only after the service record, user and role are written. Its
        // company name becomes the first SMS parameter.
        if(agent == null){
            throw new AgentNoExitException();
        }
        sendMessages(agent.getCompanyName(),createCustomerService.getMobilePhone(),pwd);

    }

    /**
     * 编辑客服
     * @param editCustomerService
     */
    public void editCutomer(EditCustomerService editCustomerService) {

        //判断editCustomerService中id存不存在
        CustomerService customerService = customerServiceRepository.fromId(new CustomerServiceId(editCustomerService.getId()));
        //如果不存在
        if (customerService == null) {
            // Edit reloads the record, applies name, phone, email and sex (0 becomes MALE,
            // anything else WOMAN), validates, checks the phone, saves, then copies the record's
            // status onto the linked User.
            throw new CustomerServiceNoExitException();
        }
        //更改信息
        customerService.updateInfo(editCustomerService.getName(),
                editCustomerService.getMobilePhone(),
                editCustomerService.getEmail(),
                editCustomerService.getSex() == 0 ? Sex.MALE : Sex.WOMAN);
        //判断是否有不合规添加 手机号码已注册/不能为空等
        checkCustomer(customerService);
        // Unlike creation, this probe also carries the record's own id, so checkParameter receives
        // both the new phone and the record being edited.
        CustomerService checkParameter = new CustomerService(editCustomerService.getMobilePhone());
        checkParameter.setId(customerService.getId());
        CustomerService checkCustomerService = customerServiceRepository.checkParameter(checkParameter);
        if(checkCustomerService != null){
            throw new CustomerServiceMobilePhoneExitException();
        }

        //更新
        customerServiceRepository.update(customerService);
        //同步用户状态
        User user = userRepository.selectInfoByManagerId(new User(new ManagerId(customerService.getId().getId())));
        // The record's current status decides the User's flag: ENABLE calls editEnable, anything
        // else calls editDisable.
        if (customerService.getStatus().value == CustomerService.Status.ENABLE.value) {
            user.editEnable();
        }else{
            user.editDisable();
        }
        userRepository.update(user);
    }

    /**
     * 启用
     * @param customerServiceId
     */
    public void enableCustomer(CustomerServiceId customerServiceId) {
        //判断customerServiceId是否存在
        CustomerService customerService = customerServiceRepository.fromId(new CustomerServiceId(customerServiceId.getId()));
        // The CustomerService is updated first, then the User found through a ManagerId equal to
        // the record's id, so both are switched together.
        if (customerService == null) {
            throw new CustomerServiceNoExitException();
        }
        customerService.enable();
        customerServiceRepository.update(customerService);

        User user = userRepository.selectInfoByManagerId(new User(new ManagerId(customerService.getId().getId())));
        user.enable();
        userRepository.update(user);
    }
    /**
     * 禁用
     * @param customerServiceId
     */
    public void disableCustomer(CustomerServiceId customerServiceId) {
        //判断customerServiceId是否存在
        CustomerService customerService = customerServiceRepository.fromId(new CustomerServiceId(customerServiceId.getId()));
        // Mirror of enableCustomer: the record is disabled and saved, then its linked User is
        // disabled too.
        if (customerService == null) {
            throw new CustomerServiceNoExitException();
        }
        customerService.disable();
        customerServiceRepository.update(customerService);

        User user = userRepository.selectInfoByManagerId(new User(new ManagerId(customerService.getId().getId())));
        user.disable();
        userRepository.update(user);

    }

    /**
     * 重置密码
     * @param customerServiceId
     * @param password
     */
    public void resetPas(CustomerServiceId customerServiceId, String password){
        //判断id是否存在
        CustomerService customerService = customerServiceRepository.fromId(customerServiceId);
        // The id is only checked for existence. The supplied password string is passed unchanged
        // to User.updatePassword on the linked User.
        if(customerService == null){
            throw new CustomerServiceNoExitException();
        }
        User user = userRepository.selectInfoByManagerId( new User( new ManagerId( customerService.getId().getId()) ) );
        user.updatePassword(password);
        userRepository.update(user);
    }

    /**
     * 客服交接
     * @param shiftCustomerService
     */
    public void updateShift(ShiftCustomerService shiftCustomerService) {
        // The whole handover runs inside one try, so any failure surfaces as
        // CustomerServiceCancelException, including a missing source manager, a malformed payload
        // or a mapper error. Batches already sent to the mapper before a failure are not undone
        // here.
        try {
            //判断ID是否存在
            Manager agentManager = managerRepository.fromId(new ManagerId(shiftCustomerService.getId()));
            if (agentManager == null) {
                throw new ManagerNoExitException();
            }

            Gson gson = new Gson();

            // The payload is parsed into raw maps, so Gson yields every number as a Double. Each
            // entry is expected to hold a manager object with an id and an optional comps list of
            // objects with ids.
            List<Map> managers = gson.fromJson(shiftCustomerService.getShiftManagers(), List.class);

            for (int i = 0; i < managers.size(); i++) {
                Map map = managers.get(i);
                Map manager = (Map) map.get("manager");
                // Example: a manager id of 12 arrives as 12.0 and becomes 12L.
                Long toManagerId = ((Double) manager.get("id")).longValue();

                //判断被交接的客服是否存在
                Manager toManager = managerRepository.fromId(new ManagerId(toManagerId));
                // The target manager must exist and must share the source manager's agent id.
                if (toManager == null || toManager.getAgentId().getId() != agentManager.getAgentId().getId()) {
                    throw new CustomerServiceCancelException();
                }

                //判断是否有被交接的商户
                List<Map> companys = (List<Map>) map.get("comps");
                // An entry with a null or empty comps list sends nothing to the mapper. Example:
                // comps [{id:5},{id:9}] with target 12 and source 3 gives toManagerId 12, agentIds
                // [5, 9] and managerId 3.
                if (companys != null && companys.size() > 0) {
                    List<Long> agentIds = new ArrayList<>();
                    for (int j = 0; j < companys.size(); j++) {
                        Map company = companys.get(j);
                        agentIds.add(((Double) company.get("id")).longValue());
                    }

                    Map<String, Object> agentMap = new HashMap<>();
                    agentMap.put("toManagerId", toManagerId);
                    agentMap.put("agentIds", agentIds);
                    agentMap.put("managerId", shiftCustomerService.getId());

                    // The mapper is called once per entry.
                    customerServiceDalDomainMapper.updateCustomerOfAgentByCancel(agentMap);
                }

            }

        } catch (Exception e) {
            throw new CustomerServiceCancelException();
        }
    }

    /**
     * 判断客服信息是否合规
     * @param customerService
     */
    private void checkCustomer(CustomerService customerService){
        // Fields are checked in the order email, phone, name; the first null or empty one decides
        // which exception is thrown.
        if(customerService.getEmail() == null || "".equals(customerService.getEmail())){
            throw new CustomerServiceNoEmailException();
        }
        if(customerService.getMobilePhone() == null || "".equals(customerService.getMobilePhone())){
            throw new CustomerServiceNoMobilePhoneException();
        }
        if(customerService.getName() == null || "".equals(customerService.getName())){
            throw new CustomerServiceNoNameException();
        }

    }

    /**
     * 发送短信通知客服
     * @param agentName
     * @param mobilePhone
     * @param password
     */
    private void sendMessages(String agentName,String mobilePhone,String password){
        // The loginType property defaults to empty. Only when it resolves to USERNAME_PASSWORD
        // does the SMS use template 0 and include the password. Otherwise it uses template 4 with
        // just the agent name and phone.
        if (LoginType.USERNAME_PASSWORD.equals(LoginType.getByValue(environment.getProperty("loginType", "")))) {
            CodeMsg codeMsg = new CodeMsg(agentName,mobilePhone,password);
            redisSMSInterface.pushRongLianSMS(mobilePhone, 0, codeMsg, new String[]{agentName,mobilePhone,password});
        } else {
            CodeMsg codeMsg = new CodeMsg(agentName,mobilePhone,null);
            redisSMSInterface.pushRongLianSMS(mobilePhone, 4, codeMsg, new String[]{agentName,mobilePhone});
        }
    }

    /**
     * 生成用户名
     *
     * @return
     */
    private String getAccountNumber() {
        // Keeps drawing random usernames until countByUsername reports no user with that name; the
        // loop has no retry limit.
        String username = null;
        do {
            username = RandomDigital.createUsername();
            InUserExample inUserExample = new InUserExample();
            inUserExample.createCriteria().andUsernameEqualTo(username);
        } while (userRepository.countByUsername(username) != 0);
        return username;
    }
}
