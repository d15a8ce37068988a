package com.brivinia.agent.service.impl;

import com.brivinia.agent.VO.AgentComponentCommon;
import com.brivinia.agent.VO.AgentManagerCommon;
import com.brivinia.agent.VO.AgentUserCommon;
import com.brivinia.agent.VO.AgentUserCommonVO;
import com.brivinia.agent.VO.CodeMsg;
import com.brivinia.agent.common.Check;
import com.brivinia.agent.common.MyException;
import com.brivinia.agent.common.RandomDigital;
import com.brivinia.agent.dao.AgentComponentCommonMapper;
import com.brivinia.agent.dao.AgentSalesmanMapper;
import com.brivinia.agent.dao.AgentUserComMapper;
import com.brivinia.agent.service.RedisService;
import com.brivinia.agent.service.UserService;
import com.brivinia.partner.platform.dao.AgentComponentMapper;
import com.brivinia.partner.platform.dao.AgentManagerMapper;
import com.brivinia.partner.platform.dao.AgentMapper;
import com.brivinia.partner.platform.dao.AgentRoleHasComponentMapper;
import com.brivinia.partner.platform.dao.AgentRoleMapper;
import com.brivinia.partner.platform.dao.AgentUserHasRoleMapper;
import com.brivinia.partner.platform.dao.AgentUserMapper;
import com.brivinia.partner.platform.model.Agent;
import com.brivinia.partner.platform.model.AgentComponent;
import com.brivinia.partner.platform.model.AgentComponentCriteria;
import com.brivinia.partner.platform.model.AgentCriteria;
import com.brivinia.partner.platform.model.AgentManager;
import com.brivinia.partner.platform.model.AgentManagerCriteria;
import com.brivinia.partner.platform.model.AgentRole;
import com.brivinia.partner.platform.model.AgentRoleCriteria;
import com.brivinia.partner.platform.model.AgentRoleHasComponentCriteria;
import com.brivinia.partner.platform.model.AgentRoleHasComponentKey;
import com.brivinia.partner.platform.model.AgentUser;
import com.brivinia.partner.platform.model.AgentUserHasRoleKey;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("oldUserServiceImpl")
public class UserServiceImpl implements UserService {
    @Autowired
    private AgentUserComMapper agentUserComMapper;
    @Autowired
    private AgentMapper agentMapper;

    @Autowired
    private AgentManagerMapper managerMapper;

    @Autowired
    private AgentUserMapper userMapper;

    @Autowired
    private AgentRoleMapper roleMapper;

    @Autowired
    private AgentComponentMapper componentMapper;

    @Autowired
    private AgentUserHasRoleMapper userHasRoleMapper;

    @Autowired
    private AgentRoleHasComponentMapper roleHasComponentMapper;

    @Autowired
    private AgentSalesmanMapper agentSalesmanMapper;

    @Autowired
    private AgentComponentCommonMapper agentComponentCommonMapper;

    @Autowired
    private RedisService redisService;

    @Override
    public List<AgentComponentCommon> getPriorities(AgentManagerCommon source) {
        return agentComponentCommonMapper.getPriorities(source);
    }

    @Override
    @Transactional
    public int changePassword(AgentUserCommonVO vo) throws Exception{
        try {
            AgentUserCommonVO au = vo == null ? new AgentUserCommonVO() : vo;
            AgentUserCommon auc = au.getAgentUserCommon() == null ? new AgentUserCommon() : vo.getAgentUserCommon();
            if (!Check.checkString(auc.getNewPassword()) && !Check.checkString(auc.getVailPassword())) {
                throw new MyException("密码必须是6-16位字母+数字组合!");
            }
            if (auc.getNewPassword() == null || auc.getVailPassword() == null) {
                throw new MyException("新密码或确认密码为空,密码修改失败!");
            }
            if (!auc.getNewPassword().equals(auc.getVailPassword()) || Objects.equals("", auc.getNewPassword()) || Objects.equals("", auc.getVailPassword())) {
                throw new MyException("新密码与确认密码不相同,密码修改失败!");
            }
            auc.setOldPassword(DigestUtils.md5Hex(auc.getOldPassword()));
            auc.setNewPassword(DigestUtils.md5Hex(auc.getNewPassword()));
            auc.setVailPassword(DigestUtils.md5Hex(auc.getVailPassword()));
            au.setAgentUserCommon(auc);
            if (agentSalesmanMapper.changeOldPassword(au).size() <= 0) {
                throw new MyException("原密码错误,密码修改失败!");
            }
            agentSalesmanMapper.changePassword(au);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
    @Override
    public AgentManagerCommon getMyInfo(Long id) {
        return agentSalesmanMapper.getMyInfo(id);
    }

    private AgentManager getManagerByMobilePhone(String mobilePhone) {
        AgentManagerCriteria criteria = new AgentManagerCriteria();
        criteria.createCriteria().andMobilePhoneEqualTo(mobilePhone);
        List<AgentManager> managers = managerMapper.selectByExample(criteria);
        if (managers != null && managers.size() > 0) {
            return managers.get(0);
        } else {
            return null;
        }
    }

    private void createAgent(Agent agent) {
        Agent exist = getAgentByName(agent.getCompanyName());
        if (exist == null ) {
            agent.setCreateTime(new Date());
            agent.setUpdateTime(new Date());
            //管理员信息
            if (!agent.getCompanyName().equals("top")) {
                AgentManager manager = getManagerByMobilePhone("17777777777");
                agent.setManagerId(manager.getId());
            }
            agent.setJoinTime(new Date());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            switch (agent.getTerm()) {
                case 0:
                    calendar.add(Calendar.YEAR, 1);
                    break;
                case 1:
                    calendar.add(Calendar.YEAR, 2);
                    break;
                case 2:
                    calendar.add(Calendar.YEAR, 3);
                    break;
                default:
                    calendar.add(Calendar.YEAR, 1);
            }
            agent.setEndTime(calendar.getTime());
            agentMapper.insertSelective(agent);
            //基础信息
            AgentManager manager = new AgentManager();
            manager.setName(agent.getContact());
            manager.setMobilePhone(agent.getContactPhone());
            manager.setAgentId(agent.getId());
            manager.setCreateTime(new Date());
            manager.setUpdateTime(new Date());
            managerMapper.insertSelective(manager);
            //账户信息
            AgentUser user = new AgentUser();
            user.setUsername(manager.getMobilePhone());
            user.setManagerId(manager.getId());
            user.setCreator(0L);
            user.setPassword(DigestUtils.md5Hex("61"));
            user.setCreateTime(new Date());
            user.setUpdateTime(new Date());
            userMapper.insertSelective(user);
            //角色信息
            AgentRole role;
            if (agent.getCompanyName().equals("top")) {
                role = getRoleByCode("0001");
            } else if (agent.getRecommendId() != null) {
                role = getRoleByCode("0005");
            } else {
                role = getRoleByCode("0003");
            }
            AgentUserHasRoleKey userHasRoleKey = new AgentUserHasRoleKey();
            userHasRoleKey.setUserId(user.getId());
            userHasRoleKey.setRoleId(role.getId());
            userHasRoleMapper.insertSelective(userHasRoleKey);
        }
    }

    private Agent getAgentByName(String name) {
        AgentCriteria criteria = new AgentCriteria();
        criteria.createCriteria().andCompanyNameEqualTo(name);
        List<Agent> agents = agentMapper.selectByExample(criteria);
        if (agents != null && agents.size() > 0) {
            return agents.get(0);
        } else {
            return null;
        }
    }

    private AgentRole getRoleByCode(String code) {
        AgentRoleCriteria criteria = new AgentRoleCriteria();
        criteria.createCriteria().andCodeEqualTo(code);
        List<AgentRole> roles = roleMapper.selectByExample(criteria);
        if (roles != null && roles.size() > 0) {
            return roles.get(0);
        } else {
            return null;
        }
    }

    private AgentComponent getComponentByCode(String code) {
        AgentComponentCriteria componentCriteria = new AgentComponentCriteria();
        componentCriteria.createCriteria().andCodeEqualTo(code);
        List<AgentComponent> components = componentMapper.selectByExample(componentCriteria);
        if (components != null && components.size() > 0) {
            return components.get(0);
        } else {
            return null;
        }
    }

    private AgentRoleHasComponentKey getRoleHasComponentKey(Long roleId, Long componentId) {
        AgentRoleHasComponentCriteria criteria = new AgentRoleHasComponentCriteria();
        criteria.createCriteria().andRoleIdEqualTo(roleId).andComponentIdEqualTo(componentId);
        List<AgentRoleHasComponentKey> componentKeys = roleHasComponentMapper.selectByExample(criteria);
        if (componentKeys != null && componentKeys.size() > 0) {
            return componentKeys.get(0);
        } else {
            return null;
        }
    }

    private void createRole(AgentRole role) {
        AgentRole exist = getRoleByCode(role.getCode());
        if (exist == null) {
            role.setCreateTime(new Date());
            role.setUpdateTime(new Date());
            roleMapper.insertSelective(role);
        } else {
            role.setId(exist.getId());
            role.setCreateTime(exist.getCreateTime());
            role.setUpdateTime(exist.getUpdateTime());
        }
    }

    private void createComponent(AgentComponent component) {
        AgentComponent exist = getComponentByCode(component.getCode());
        if (exist == null) {
            component.setCreateTime(new Date());
            component.setUpdateTime(new Date());
            componentMapper.insertSelective(component);
        } else {
            component.setId(exist.getId());
            component.setParentId(exist.getParentId());
            component.setCreateTime(exist.getCreateTime());
            component.setUpdateTime(exist.getUpdateTime());
        }
    }

    private void createRoleHasComponent(String roleCode, String componentCode) {
        AgentRole agentRole = getRoleByCode(roleCode);
        AgentComponent agentComponent = getComponentByCode(componentCode);
        if (agentRole != null && agentComponent != null) {
            AgentRoleHasComponentKey componentKey = getRoleHasComponentKey(agentRole.getId(), agentComponent.getId());
            if (componentKey == null) {
                componentKey = new AgentRoleHasComponentKey();
                componentKey.setRoleId(agentRole.getId());
                componentKey.setComponentId(agentComponent.getId());
                roleHasComponentMapper.insertSelective(componentKey);
            }
        }
    }

    @Override
    public AgentManagerCommon information(Long id) throws Exception{
        AgentManagerCommon amc = new AgentManagerCommon();
        try {
            AgentManagerCommon result = agentSalesmanMapper.getMyInfo(id);
            amc.setName(result.getName());
            amc.setMobilePhone(result.getMobilePhone());
            amc.setEmail(result.getEmail());
            amc.setSex(result.getSex());
            amc.setStatus(result.getStatus());
            amc.setAgentName(result.getAgentName());
            amc.setJoinTime(result.getJoinTime());
            if (result.getLevel() == 0) {
                amc.setProrata(result.getProrata());
            }
            return amc;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public String getPhoneByUsername(String username)throws MyException, Exception {
        try {
            String getMerchantPhone = "";
            AgentUserCommon agrntUserCommon = agentUserComMapper.getPhoneByUsername(username);
            if (agrntUserCommon == null) {
                throw new MyException("该用户名不存在");
            }
            return agrntUserCommon.getMerchantPhone();
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    @Override
    public String getCode(String phone)throws Exception {
        String code = RandomDigital.getCode();

        CodeMsg codeMsg = new CodeMsg(code);
        redisService.pushRongLianSMS(phone, 3, codeMsg, code);
        return code;
    }

    @Override
    public boolean isCode(String localCode, String inputCode)throws Exception {
        return localCode.trim().equals(inputCode.trim());
    }

    @Override
    public void updatePwd(String inputCode, String locaCode, String password, String username)throws MyException, Exception {
        try {
            AgentUserCommon agrntUserCommon = agentUserComMapper.getPhoneByUsername(username);
            agrntUserCommon.setPassword(DigestUtils.md5Hex(password));
            if (!isCode(locaCode, inputCode)) {
                throw new MyException("验证码不匹配");
            }else{
                AgentUser au = new AgentUser();
                au.setId(agrntUserCommon.getUserId());
                au.setPassword(agrntUserCommon.getPassword());
                userMapper.updateByPrimaryKeySelective(au);
            }
        } catch (MyException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
