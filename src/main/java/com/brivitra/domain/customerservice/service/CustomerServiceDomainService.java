/*
 * Manages customer-service staff records for an agent, together with the login User that belongs
 * to each one. Creation validates the request and rejects a phone already in use. It then saves
 * the CustomerService, saves a User whose second ManagerId holds the new record's id, grants that
 * User a role and texts the login details. Edit, enable, disable and password reset load the
 * CustomerService by id and change it, then find its User through that same id via
 * selectInfoByManagerId, so both stay in step. updateShift hands agent companies from one manager
 * to other managers of the same agent.
 */
package com.brivitra.domain.customerservice.service;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.config.LoginType;
import com.brivitra.domain.agent.exception.AgentNoExitException;
import com.brivitra.domain.agent.model.Agent;
import com.brivitra.domain.agent.model.AgentId;
import com.brivitra.domain.agent.model.AgentRepository;
import com.brivitra.domain.constant.RoleConstant;
import com.brivitra.domain.customerservice.CustomerServiceId;
import com.brivitra.domain.customerservice.model.CustomerService;
import com.brivitra.domain.customerservice.model.CustomerServiceCancelException;
import com.brivitra.domain.customerservice.model.CustomerServiceException;
import com.brivitra.domain.customerservice.model.CustomerServiceMobilePhoneExitException;
import com.brivitra.domain.customerservice.model.CustomerServiceNoEmailException;
import com.brivitra.domain.customerservice.model.CustomerServiceNoExitException;
import com.brivitra.domain.customerservice.model.CustomerServiceNoMobilePhoneException;
import com.brivitra.domain.customerservice.model.CustomerServiceNoNameException;
import com.brivitra.domain.customerservice.model.CustomerServiceRepository;
import com.brivitra.domain.customerservice.service.model.CreateCustomerService;
import com.brivitra.domain.customerservice.service.model.EditCustomerService;
import com.brivitra.domain.customerservice.service.model.ShiftCustomerService;
import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.domain.identityaccess.model.RoleId;
import com.brivitra.domain.identityaccess.model.RoleRepository;
import com.brivitra.domain.identityaccess.model.User;
import com.brivitra.domain.identityaccess.model.UserRepository;
import com.brivitra.domain.manager.exception.ManagerNoExitException;
import com.brivitra.domain.manager.model.Manager;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.domain.manager.model.ManagerRepository;
import com.brivitra.domain.shared.model.Sex;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.RedisSMSInterface;
import com.brivitra.partner.platform.model.InUserExample;
import com.brivitra.promote.dal.mapper.CustomerServiceDalDomainMapper;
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

	@Autowired
	private CustomerServiceDalDomainMapper customerServiceDalDomainMapper;

	@Autowired
	private Environment environment;

	/**
	 * Rejects a null managerId or agentId before anything else. The managerId becomes the User's
	 * first ManagerId, and the agentId owns the new record.
	 */
	public void createCustomer(CreateCustomerService createCustomerService, AgentId agentId, ManagerId managerId) {
		if (managerId == null) {
			throw new CustomerServiceNoExitException();
		}
		if (agentId == null) {
			throw new AgentNoExitException();
		}
		// Enable and sex must each be 0 or 1. For example, an enable of 2 or a null sex fails
		// here, before any lookup or write.
		if (createCustomerService.getEnable() == null
				|| (createCustomerService.getEnable() > 1 || createCustomerService.getEnable() < 0)) {
			throw new CustomerServiceException("状态有误");
		}
		if (createCustomerService.getSex() == null
				|| (createCustomerService.getSex() > 1 || createCustomerService.getSex() < 0)) {
			throw new CustomerServiceException("性别有误");
		}
		long roleId;
		// Only null is rejected for the role. Any number is accepted and later mapped to one of
		// two role keys.
		if (createCustomerService.getRole() == null) {
			throw new CustomerServiceException("等级有误");
		}
		// Sex 0 maps to MALE and 1 to WOMAN. The status is ENABLE only when enable equals ENABLE's
		// value, and DISABLE otherwise.
		CustomerService customerService = new CustomerService(createCustomerService.getName(),
				createCustomerService.getMobilePhone(), createCustomerService.getEmail(), new AgentId(agentId.getId()),
				new Date(), new Date(), createCustomerService.getSex() == 0 ? Sex.MALE : Sex.WOMAN,
				createCustomerService.getEnable() == CustomerService.Status.ENABLE.value ? CustomerService.Status.ENABLE : CustomerService.Status.DISABLE,
				CustomerService.CustomerType.SERVICE);
		// Name, phone and email are checked on the built entity, so a blank field fails before the
		// phone lookup runs.
		checkCustomer(customerService);
		// A probe holding only the phone is sent to checkParameterCreating, and any match means
		// the phone is already taken.
		CustomerService checkCustomerServicePhone = customerServiceRepository
				.checkParameterCreating(new CustomerService(createCustomerService.getMobilePhone()));
		if (checkCustomerServicePhone != null) {
			throw new CustomerServiceMobilePhoneExitException();
		}

		roleId = createCustomerService.getRole();
		// Role 1 picks the "0007" entry of AGENT_ROLE, and every other value picks "0008". For
		// example, roles 0, 2 and 3 all end up with the same role.
		if (roleId == 1) {
			roleId = RoleConstant.AGENT_ROLE.get("0007");
		} else {
			roleId = RoleConstant.AGENT_ROLE.get("0008");
		}
		// The generated plain password goes both into the User and into the SMS, so it is kept in
		// this local.
		String pwd = RandomDigital.createPassword();

		// The CustomerService is saved before the User is built. The User then takes
		// customerService.getId() as its second ManagerId, which is the key every later method
		// uses to find this User.
		customerServiceRepository.save(customerService);
		User user = new User(getAccountNumber(), new Password(pwd),
				createCustomerService.getEnable() == CustomerService.Status.ENABLE.value ? User.Enable.ENBLE : User.Enable.DISABLE,
				new ManagerId(managerId.getId()), new ManagerId(customerService.getId().getId()));
		userRepository.save(user);
		// The role is attached after the user save, using the same User object.
		this.roleRepository.addRole(user, new RoleId(roleId));

		// The agent is read only after both saves. Its company name is the first value in the SMS,
		// and a missing agent throws AgentNoExitException at this point.
		Agent agent = agentRepository.fromId(new AgentId(agentId.getId()));
		if (agent == null) {
			throw new AgentNoExitException();
		}
		sendMessages(agent.getCompanyName(), createCustomerService.getMobilePhone(), pwd);
	}

	/**
	 * Loads the record, overwrites its name, phone, email and sex, and revalidates it. It then
	 * checks the phone against other records, saves, and resyncs the User's enable flag. Sex is
	 * not range-checked here: 0 gives MALE and any other value gives WOMAN.
	 */
	public void editCutomer(EditCustomerService editCustomerService) {
		CustomerService customerService = customerServiceRepository
				.fromId(new CustomerServiceId(editCustomerService.getId()));
		if (customerService == null) {
			throw new CustomerServiceNoExitException();
		}
		customerService.updateInfo(editCustomerService.getName(), editCustomerService.getMobilePhone(),
				editCustomerService.getEmail(), editCustomerService.getSex() == 0 ? Sex.MALE : Sex.WOMAN);

		checkCustomer(customerService);

		// The probe carries the record's own id together with the new phone. A non-null result
		// from checkParameter is treated as a phone clash.
		CustomerService checkParameter = new CustomerService(editCustomerService.getMobilePhone());
		checkParameter.setId(customerService.getId());
		CustomerService checkCustomerService = customerServiceRepository.checkParameter(checkParameter);
		if (checkCustomerService != null) {
			throw new CustomerServiceMobilePhoneExitException();
		}
		this.customerServiceRepository.update(customerService);
		User user = userRepository
				.selectInfoByManagerId(new User(new ManagerId(customerService.getId().getId())));
		// The User's enable flag follows the record's stored status, which this method does not
		// take from the request.
		if (customerService.getStatus().value == CustomerService.Status.ENABLE.value) {
			user.editEnable();
		} else {
			user.editDisable();
		}
		this.userRepository.update(user);

	}

	/**
	 * Sets the CustomerService to enabled first and then its User, which is looked up by the
	 * customer-service id.
	 */
	public void enableCustomer(CustomerServiceId customerServiceId) {
		CustomerService customerService = customerServiceRepository
				.fromId(new CustomerServiceId(customerServiceId.getId()));
		if (customerService == null) {
			throw new CustomerServiceNoExitException();
		}
		customerService.enable();
		this.customerServiceRepository.update(customerService);

		User user = userRepository
				.selectInfoByManagerId(new User(new ManagerId(customerService.getId().getId())));

		user.enable();
		this.userRepository.update(user);
	}

	/**
	 * Same order as enableCustomer, but both the record and its User are set to disabled.
	 */
	public void disableCustomer(CustomerServiceId customerServiceId) {
		CustomerService customerService = customerServiceRepository
				.fromId(new CustomerServiceId(customerServiceId.getId()));
		if (customerService == null) {
			throw new CustomerServiceNoExitException();
		}
		customerService.disable();
		this.customerServiceRepository.update(customerService);
		User user = userRepository
				.selectInfoByManagerId(new User(new ManagerId(customerService.getId().getId())));
		user.disable();
		this.userRepository.update(user);
	}

	/**
	 * Only checks that the record exists. The password string is passed unchanged to
	 * User.updatePassword.
	 */
	public void resetPas(CustomerServiceId customerServiceId, String password) {
		CustomerService customerService = customerServiceRepository.fromId(customerServiceId);
		if (customerService == null) {
			throw new CustomerServiceNoExitException();
		}
		User user = userRepository
				.selectInfoByManagerId(new User(new ManagerId(customerService.getId().getId())));
		user.updatePassword(password);
		this.userRepository.update(user);
	}

	/**
	 * Expects shiftManagers to be a JSON array such as
	 * [{"manager":{"id":12},"comps":[{"id":5},{"id":7}]}]. For each entry, the company ids are
	 * passed with the target and source manager ids to updateCustomerOfAgentByCancel. Any
	 * exception inside is rethrown as CustomerServiceCancelException.
	 */
	public void updateShift(ShiftCustomerService shiftCustomerService) {
		try {
			Manager agentManager = this.managerRepository.fromId(new ManagerId(shiftCustomerService.getId()));
			if (agentManager == null) {
				throw new ManagerNoExitException();
			}
			Gson gson = new Gson();
			// Gson decodes into plain maps and lists and turns every JSON number into a Double.
			// That is why the ids below are cast to Double and then narrowed with longValue.
			List<Map> managers = gson.fromJson(shiftCustomerService.getShiftManagers(), List.class);
			for (int i = 0; i < managers.size(); i++) {
				Map map = managers.get(i);
				Map manager = (Map) map.get("manager");
				Long toManagerId = ((Double) manager.get("id")).longValue();
				Manager toManager = this.managerRepository.fromId(new ManagerId(toManagerId));
				// The target manager must exist and belong to the same agent as the source
				// manager. Otherwise the shift stops with CustomerServiceCancelException.
				if (toManager == null || toManager.getAgentId().getId() != agentManager.getAgentId().getId()) {
					throw new CustomerServiceCancelException();
				}
				List<Map> companys = (List<Map>) map.get("comps");
				// An entry with a missing or empty comps list makes no mapper call, but its
				// manager is still checked.
				if (companys != null && companys.size() > 0) {
					List<Long> agentIds = new ArrayList<>();

					for (int j = 0; j < companys.size(); j++) {
						Map company = companys.get(j);
						agentIds.add(((Double) company.get("id")).longValue());
					}
					// With the example above, the map holds toManagerId 12, agentIds [5, 7] and
					// managerId set to the source id.
					HashMap<String, Object> agentMap = new HashMap<>();
					agentMap.put("toManagerId", toManagerId);
					agentMap.put("agentIds", agentIds);
					agentMap.put("managerId", shiftCustomerService.getId());
					customerServiceDalDomainMapper.updateCustomerOfAgentByCancel(agentMap);
				}
			}
		} catch (Exception e) {
			// Every failure, whether a missing manager, a bad cast or a mapper error, surfaces as
			// this one exception type.
			throw new CustomerServiceCancelException();
		}
	}

	/**
	 * Checks email, then phone, then name, and throws on the first one that is null or empty.
	 * Whitespace-only values pass.
	 */
	private void checkCustomer(CustomerService customerService) {
		if (customerService.getEmail() == null || "".equals(customerService.getEmail())) {
			throw new CustomerServiceNoEmailException();
		}
		if (customerService.getMobilePhone() == null || "".equals(customerService.getMobilePhone())) {
			throw new CustomerServiceNoMobilePhoneException();
		}
		if (customerService.getName() == null || "".equals(customerService.getName())) {
			throw new CustomerServiceNoNameException();
		}
	}

	/**
	 * Queues an SMS to the new phone. The loginType property, which is empty when unset, selects
	 * the template. In username/password mode template 0 is sent with the password; otherwise
	 * template 4 is sent without it.
	 */
	private void sendMessages(String agentName, String mobilePhone, String password) {

		if (LoginType.USERNAME_PASSWORD.equals(LoginType.getByValue(environment.getProperty("loginType","")))) {
			CodeMsg codeMsg = new CodeMsg(agentName,mobilePhone,password);
			redisSMSInterface.pushRongLianSMS(mobilePhone,0,codeMsg,new String[]{agentName,mobilePhone,password});
		} else {
			CodeMsg codeMsg = new CodeMsg(agentName,mobilePhone,null);
			redisSMSInterface.pushRongLianSMS(mobilePhone,4,codeMsg,new String[]{agentName,mobilePhone});
		}
	}

	/**
	 * Draws random usernames until countByUsername reports none. The returned name was therefore
	 * unused at the moment of the last check.
	 */
	private String getAccountNumber() {
		String username = null;
		do {
			username = RandomDigital.createUsername();
			InUserExample example = new InUserExample();
			example.createCriteria().andUsernameEqualTo(username);
		} while (userRepository.countByUsername(username) != 0);

		return username;

	}
}
