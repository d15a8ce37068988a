/*
 * Creates, edits, enables or disables merchants and sets their profit-share ratios, working
 * through domain repositories and table mappers. Both creation paths run the same sequence. They
 * save the merchant, derive a unique merchant number from its id and write it back, then create a
 * login user with a unique 32-digit openid. After that they attach the merchant role and send an
 * SMS notice. The edit paths check that the merchant exists, that category and address are
 * complete and that the caller owns the merchant, then delegate to updateMerchant. Enabling and
 * disabling change the merchant first and then each linked user.
 */
package com.brivitra.domain.merchant.service;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.config.LoginType;
import com.brivitra.domain.MerchantNoAuthorityException;
import com.brivitra.domain.agent.model.AgentId;
import com.brivitra.domain.identityaccess.model.MerchantRoleId;
import com.brivitra.domain.identityaccess.model.MerchantRoleRepository;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.MerchantUserRole;
import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.domain.identityaccess.model.Status;
import com.brivitra.promote.domain.manager.model.Manager;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.manager.model.ManagerRepository;
import com.brivitra.merchant.domain.exception.MerchantCreateNullRelatedException;
import com.brivitra.merchant.domain.exception.MerchantException;
import com.brivitra.merchant.domain.exception.MerchantNoExitException;
import com.brivitra.merchant.domain.exception.MerchantParameterNoCheckException;
import com.brivitra.merchant.domain.exception.MerchantWrongCategoryAndCityException;
import com.brivitra.domain.merchant.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.domain.merchant.model.MerchantRepository;
import com.brivitra.merchant.domain.service.model.CreateMerchant;
import com.brivitra.merchant.domain.service.model.CreateOpenMerchant;
import com.brivitra.merchant.domain.service.model.UpdateMerchant;
import com.brivitra.domain.shared.model.Address;
import com.brivitra.domain.shared.model.Contact;
import com.brivitra.merchant.dal.dto.MerchantUserDTO;
import com.brivitra.merchant.dal.mapper.MerchantDalDomainMapper;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.impl.RedisSMSInterfaceImpl;
import com.brivitra.partner.platform.dao.InMerchantMapper;
import com.brivitra.partner.platform.dao.InOpenMerchantNoMapper;
import com.brivitra.partner.platform.dao.InOpenOrgMapper;
import com.brivitra.partner.platform.model.InAgentManager;
import com.brivitra.partner.platform.model.InMerchant;
import com.brivitra.partner.platform.model.InMerchantExample;
import com.brivitra.partner.platform.model.InOpenMerchantNo;
import com.brivitra.partner.platform.model.InOpenMerchantNoExample;
import com.brivitra.partner.platform.model.InOpenOrg;
import com.brivitra.partner.platform.model.InOpenOrgExample;
import com.brivitra.privileges.dal.mapper.MerchantUserDalDomainMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class MerchantDomainService {

    @Autowired
    private MerchantRepository merchantRepository;

    @Autowired
    private MerchantUserRepository merchantUserRepository;

    @Autowired
    private MerchantRoleRepository merchantRoleRepository;

    @Autowired
    private ManagerRepository managerRepository;

    /**
     * Supplies parent-agent ids, merchant-number clash counts, merchant-user link rows and the
     * agent managers of an organization.
     */
    @Autowired
    private MerchantDalDomainMapper merchantDalDomainMapper;

    @Autowired
    private InMerchantMapper inMerchantMapper;

    /**
     * Used here only to count existing users holding a candidate openid.
     */
    @Autowired
    private MerchantUserDalDomainMapper merchantUserDalDomainMapper;

    /**
     * Sends the notice that follows a successful creation.
     */
    @Autowired
    private RedisSMSInterfaceImpl redisSMSInterface;

    /**
     * Holds the link from an external merchant number to the internal merchant number.
     * createOpenMerchant also queries it to reject duplicates.
     */
    @Autowired
    private InOpenMerchantNoMapper inOpenMerchantNoMapper;

    /**
     * Resolves an organization id to the open-org row whose id is stored with each external
     * merchant link.
     */
    @Autowired
    private InOpenOrgMapper inOpenOrgMapper;

    /**
     * Read for the loginType property, which decides what the creation SMS contains.
     */
    @Autowired
    private Environment environment;

    //判断代理商是否具有商户编辑权限
    public boolean checkMerchantAuthorityForAgent(Long managerId, Long id) {
        // The result stays false unless the manager, its id, its agent id and the merchant are all
        // present.
        boolean mainFlag = false;
        Manager manager = managerRepository.fromId(new com.brivitra.promote.domain.manager.model.ManagerId(managerId));
        Merchant merchant = merchantRepository.fromId(new MerchantId(id));
        boolean minorFlag = manager != null && manager.getId() != null && manager.getAgentId() != null && merchant != null;
        // Access is granted when the manager's agent id matches either the merchant's own agent or
        // its parent agent.
        if (minorFlag) mainFlag = manager.getAgentId().getId() == merchant.getAgentId().getId() || manager.getAgentId().getId() == merchant.getPAgentId().getId();
        return mainFlag;
    }

    //判断商户管理员是否具有商户编辑权限
    public boolean checkMerchantAuthorityForManager(Long managerId, Long id){
        boolean mainFlag = false;
        Manager manager = managerRepository.fromId(new com.brivitra.promote.domain.manager.model.ManagerId(managerId));
        Merchant merchant = merchantRepository.fromId(new MerchantId(id));
        boolean minorFlag = manager != null && manager.getId() != null && manager.getAgentId() != null && merchant != null;
        // Only the manager recorded on the merchant passes. The guard still requires a non-null
        // agent id, even though only the manager ids are compared.
        if (minorFlag) mainFlag =  manager.getId().getId() == merchant.getManagerId().getId();
        return mainFlag;
    }

    /**
     * 添加商户
     * @param createMerchant
     */
    public void createMerchant(CreateMerchant createMerchant) {
        //添加商户时，直接根据商户管理员id得到商代，再添加商户
        Manager manager = createMerchant.getManagerId() == null ? null : managerRepository.fromId(new com.brivitra.promote.domain.manager.model.ManagerId(createMerchant.getManagerId()));
        // A null managerId or an unknown manager skips every write and ends in
        // MerchantCreateNullRelatedException.
        if (manager != null){
            // The agent comes from the manager, while the parent agent is looked up separately by
            // the same manager id.
            AgentId agentId = new AgentId(manager.getAgentId().getId());
            AgentId pAgent =new AgentId(merchantDalDomainMapper.getPAgentId(createMerchant.getManagerId()));
            Contact contact = new Contact(createMerchant.getContact(),createMerchant.getMobilePhone(),createMerchant.getEmail());
            // The merchant starts with Status.ENABLE and a ManagerId of 0 in the fourth position.
            // Category and pay share are taken from the command unchanged.
            Merchant merchant = new Merchant(agentId,new ManagerId(createMerchant.getManagerId()),pAgent,new ManagerId(0L),createMerchant.getName(),contact,Status.ENABLE,createMerchant.getCategory(),new Address(createMerchant.getProvince(),createMerchant.getCity(), createMerchant.getAddress()),createMerchant.getPayProrata());
            // Saving must come first, because the merchant number below is derived from the
            // merchant id read after this save.
            merchantRepository.save(merchant);

            // 创建商户成功后创建商户用户及角色关系
            String merchantNum =RandomDigital.getMerchantRandomNum(merchant.getId().getId());
            // A non-zero count means another merchant already holds the number, so a new candidate
            // is drawn until none clashes.
            while (merchantDalDomainMapper.isMerchantNumOnly(merchantNum)!= 0) {
                merchantNum = RandomDigital.getMerchantRandomNum(merchant.getId().getId());
            }
            merchant.setMerchantOnlyId(merchantNum);
            // A second write stores the number, which could not exist at save time.
            merchantRepository.update(merchant);

            // Length, in digits, of the generated openid.
            int randomNum = 32;
            String randomOpenid = RandomDigital.randomDigital(randomNum);
            // 保证openid在数据库中唯一
            while (merchantUserDalDomainMapper.checkOpenId(randomOpenid) != 0) {
                randomOpenid = RandomDigital.randomDigital(randomNum);
            }
            // 生成商户用户的用户名和密码
            String username = RandomDigital.createUsername();
            // The plain password stays in a local so it can be put in the SMS after the user is
            // saved.
            String password = RandomDigital.createPassword();

            // The user takes the merchant's status, so it starts enabled like the merchant.
            MerchantUser merchantUser = new MerchantUser(username,new Password(password),merchant.getStatus(), merchant.getId(), randomOpenid);

            // 保存商户用户
            merchantUserRepository.save(merchantUser);
            // 为商户用户分配相应的角色
            MerchantRoleId merchantRoleId = new MerchantRoleId(MerchantUserRole.MERCHANT.value);
            // The role link needs the saved user, so it must follow merchantUserRepository.save.
            merchantRoleRepository.addMerchantUserRole(merchantUser, merchantRoleId);

            // 创建商户成功后发送账号和密码
            if (LoginType.USERNAME_PASSWORD.equals(LoginType.getByValue(environment.getProperty("loginType", ""))) ) {
                // With username/password login, template 1 carries the merchant name, username and
                // password. Any other login type sends template 4 with the name and mobile number
                // and no credentials.
                CodeMsg codeMsg = new CodeMsg(merchant.getName(), username, password);
                redisSMSInterface.pushRongLianSMS(merchant.getContact().getMobilePhone(), 1, codeMsg, new String[]{merchant.getName(), username, password});
            }  else {
                CodeMsg codeMsg = new CodeMsg(merchant.getName(), merchant.getContact().getMobilePhone(), null);
                redisSMSInterface.pushRongLianSMS(merchant.getContact().getMobilePhone(), 4, codeMsg, new String[]{merchant.getName(), merchant.getContact().getMobilePhone()});
            }
        }else {
            throw new MerchantCreateNullRelatedException();
        }
    }

    /**
     * 商代商户编辑
     * @param updateMerchant
     */
    public void editMerchantForAgent(UpdateMerchant updateMerchant) {
        Manager manager = managerRepository.fromId(new com.brivitra.promote.domain.manager.model.ManagerId(updateMerchant.getManagerId()));
        Merchant merchant = merchantRepository.fromId(new MerchantId(updateMerchant.getId()));
        // The checks run in order: existence, a direct agent match, category and address
        // completeness, then checkMerchantAuthorityForAgent. The first failing check throws its
        // own exception type.
        if (merchant == null) {
            throw new MerchantNoExitException();
        } else if (manager.getAgentId().getId() != merchant.getAgentId().getId()) {
            throw new MerchantNoAuthorityException();
        } else if (manager.getAgentId().getId() != merchant.getAgentId().getId()) {
            throw new MerchantNoExitException();
        } else if (!checkCategoryAndCity(updateMerchant)) {
            throw new MerchantWrongCategoryAndCityException();
        } else if (!checkMerchantAuthorityForAgent(updateMerchant.getManagerId(), merchant.getId().getId())){
            throw new MerchantParameterNoCheckException();
        } else {
            // Reached only after every check above has passed.
            updateMerchant( merchant, updateMerchant);
        }
    }

    /**
     * 商户编辑商户的基本信息
     * @param updateMerchant
     */
    public void editMerchantBySelf(UpdateMerchant updateMerchant) {
        // This path follows the agent edit but checks ownership by manager id through
        // checkMerchantAuthorityForManager.
        Merchant merchant = merchantRepository.fromId(new MerchantId(updateMerchant.getId()));
        if (merchant == null) {
            throw new MerchantNoExitException();
        } else if (!checkCategoryAndCity(updateMerchant)) {
            throw new MerchantWrongCategoryAndCityException();
        } else if (!checkMerchantAuthorityForManager(updateMerchant.getManagerId(), merchant.getId().getId())){
            throw new MerchantParameterNoCheckException();
        } else {
            updateMerchant(merchant, updateMerchant);
        }
    }

    /**
     * 重置密码
     */
    public void resetMerchantPassword(Long id, String password) {
        // An unknown merchant id throws before any user is looked up.
        Merchant merchant = merchantRepository.fromId(new MerchantId(id));
        if (merchant == null) throw new MerchantNoExitException();
        // The merchant's single user is fetched and its password replaced with a Password built
        // from the raw input.
        MerchantUser merchantUser = merchantUserRepository.fromMerchantId(merchant.getId());
        merchantUser.setPassword(new Password(password));
        merchantUserRepository.update(merchantUser);
    }

    /**
     * 商户  启用
     * @param id 商户id
     */
    public void enableMerchant(Long id) {
        Merchant merchant = merchantRepository.fromId(new MerchantId(id));
        if (merchant == null) throw new MerchantNoExitException();
        // The merchant's status is persisted before its users are touched.
        merchant.enable();
        merchantRepository.update(merchant);

        // The mapper returns link rows only. Each user is loaded through the repository so the
        // domain enable() runs on a full object.
        List<MerchantUserDTO> merchantUserIds = merchantDalDomainMapper.getMerchantUserByMerchantId(id);
        // With no linked users, only the merchant changes.
        if (merchantUserIds.size() > 0) {
            merchantUserIds.forEach(merchantUserDto -> {
                MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(merchantUserDto.getMerchantUserId()));
                merchantUser.enable();
                merchantUserRepository.update(merchantUser);
            });
        }
    }

    /**
     * 商户  禁用
     * @param id 商户id
     */
    public void disableMerchant(Long id) {
        Merchant merchant = merchantRepository.fromId(new MerchantId(id));
        if (merchant == null) throw new MerchantNoExitException();
        // Mirrors enableMerchant: the merchant is disabled and saved first, then each linked user
        // is loaded, disabled and updated one at a time.
        merchant.disable();
        merchantRepository.update(merchant);

        List<MerchantUserDTO> merchantUserIds = merchantDalDomainMapper.getMerchantUserByMerchantId(id);
        if (merchantUserIds.size() > 0) {
            merchantUserIds.forEach(merchantUserDto -> {
                MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(merchantUserDto.getMerchantUserId()));
                merchantUser.disable();
                merchantUserRepository.update(merchantUser);
            });
        }
    }

    /**
     * 设置商户支付宝分润比
     * @param id
     * @param proraraLimit
     */
    public void configAliProraraLimit(Long id, Double proraraLimit) {
        Merchant merchant = merchantRepository.fromId(new MerchantId(id));
        if (merchant == null) throw new MerchantNoExitException();
        // The merchant object applies the ratio. This method only loads, delegates and persists,
        // throwing MerchantNoExitException for an unknown id.
        merchant.configAliProraraLimit(proraraLimit);
        merchantRepository.update(merchant);
    }

    /**
     * 设置商户微信分润比
     * @param id
     * @param proraraLimit
     */
    public void configWXProraraLimit(Long id, Double proraraLimit) {
        Merchant merchant = merchantRepository.fromId(new MerchantId(id));
        if (merchant == null) throw new MerchantNoExitException();
        // Same flow as the Alipay ratio, for the WeChat ratio.
        merchant.configWXProraraLimit(proraraLimit);
        merchantRepository.update(merchant);
    }


    /**
     * 检查商户品类城市填写是否有问题
     * 品类：保证品类已填写，而且三级品类完整
     * 城市： 保证省、市、地址已填写
     * @param updateMerchantCommand
     * @return
     */
    private boolean checkCategoryAndCity(UpdateMerchant updateMerchantCommand) {
        // A null command counts as invalid instead of throwing.
        if (updateMerchantCommand == null) {
            return false;
        }
        String category =  updateMerchantCommand.getCategory();
        String address = updateMerchantCommand.getAddress();
        // Category and address must both be non-null and non-empty before the category is split.
        boolean fillStatus =  category != null && !category.equals("") && address != null && !address.equals("");
        boolean flag;
        if (fillStatus) {
            // String.split drops trailing empty strings, so "a,b," gives 2 parts and fails the
            // length test. "a,,c" gives 3 parts and fails on the empty middle part.
            String[] categoryParts = category.split(",");
            boolean categoryComplete =  categoryParts.length == 3 && categoryParts[0] != null && !categoryParts[0].equals("") && categoryParts[1] != null && !categoryParts[1].equals("") && categoryParts[2] != null && !categoryParts[2].equals("");
            // Province and city are only tested for null, with no emptiness check.
            boolean addressComplete = updateMerchantCommand.getAddress() != null &&  updateMerchantCommand.getCity() != null && updateMerchantCommand.getProvince() != null ;
            flag = categoryComplete && addressComplete;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * 商户的更新
     * @param merchant
     * @param updateMerchant
     */
    private void updateMerchant(Merchant merchant, UpdateMerchant updateMerchant) {
        // A fresh Address is built from province, city and street. Every editable field, including
        // pay share, is handed to updateMerchantInEdit and then persisted.
        Address address = new Address(updateMerchant.getProvince(), updateMerchant.getCity(), updateMerchant.getAddress());
        merchant.updateMerchantInEdit(updateMerchant.getName(),updateMerchant.getContact(),updateMerchant.getMobilePhone(),address,updateMerchant.getCategory(),updateMerchant.getEmail(),updateMerchant.getPayProrata());
        merchantRepository.update(merchant);
    }

    public boolean checkSubMchIdRepeat(Long id, String subMchId) {

        // Returns true when any other merchant row uses subMchId. A row whose id equals the given
        // id is ignored, so re-saving an unchanged value passes. With id null, any match counts.
        // Example: rows 5 and 8 with id 5 give true because of row 8, while row 5 alone gives
        // false.
        InMerchantExample inMerchantExample = new InMerchantExample();
        inMerchantExample.createCriteria().andSubMchIdEqualTo(subMchId);
        List<InMerchant> inMerchantList = inMerchantMapper.selectByExample(inMerchantExample);
        if (inMerchantList == null || inMerchantList.size() <= 0) {
            return false;
        } else {
            for(InMerchant inMerchant : inMerchantList){
                if (id == null || !id.equals(inMerchant.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 外部创建商户
     * @param createOpenMerchant
     */
    public String createOpenMerchant(CreateOpenMerchant createOpenMerchant) {
        // A duplicate external merchant number is rejected before anything is written.
        InOpenMerchantNoExample inOpenMerchantNoExample = new InOpenMerchantNoExample();
        inOpenMerchantNoExample.createCriteria().andOutMerchantNoEqualTo(createOpenMerchant.getOutMerchantNo());
        List<InOpenMerchantNo> inOpenMerchantNos =inOpenMerchantNoMapper.selectByExample(inOpenMerchantNoExample);
        if (inOpenMerchantNos != null && inOpenMerchantNos.size() > 0) {
            throw new MerchantException("外部商户号已存在");
        }

        // The organization id must resolve to at least one agent manager. The first one in the
        // list becomes the merchant's agent and manager.
        List<InAgentManager> inAgentManagers = merchantDalDomainMapper.fromManagerByAgent(createOpenMerchant.getOrgId());
        if (inAgentManagers == null || inAgentManagers.size() == 0){
            throw new MerchantException("机构号有误");
        }
        //添加商户时，根据机构号得到商代管理员，再添加商户
        InAgentManager inAgentManager = inAgentManagers.get(0);

        // The parent agent is resolved by manager id, as in createMerchant.
        AgentId pAgent = new AgentId(merchantDalDomainMapper.getPAgentId(inAgentManager.getId()));
        Contact contact = new Contact(createOpenMerchant.getContactName(), createOpenMerchant.getMobilePhone(), createOpenMerchant.getEmail());

        // Category and pay share stay null. Province and city codes go through Integer.parseInt,
        // so a non-numeric code throws NumberFormatException before the save.
        Merchant merchant = new Merchant(new AgentId(inAgentManager.getAgentId().longValue()), new ManagerId(inAgentManager.getId().longValue()), pAgent, new ManagerId(0L),
                createOpenMerchant.getMerchantName(), contact, Status.ENABLE, null,
                new Address(Integer.parseInt(createOpenMerchant.getProvinceCode()), Integer.parseInt(createOpenMerchant.getCityCode()), createOpenMerchant.getAddress()), null);

        merchantRepository.save(merchant);

        // 创建商户成功后创建商户用户及角色关系
        String merchantNum =RandomDigital.getMerchantRandomNum(merchant.getId().getId());
        // Same clash-and-redraw loop as createMerchant, keyed on the new merchant id.
        while (merchantDalDomainMapper.isMerchantNumOnly(merchantNum)!= 0) {
            merchantNum = RandomDigital.getMerchantRandomNum(merchant.getId().getId());
        }
        merchant.setMerchantOnlyId(merchantNum);
        merchantRepository.update(merchant);

        int randomNum = 32;
        String randomOpenid = RandomDigital.randomDigital(randomNum);
        // 保证openid在数据库中唯一
        while (merchantUserDalDomainMapper.checkOpenId(randomOpenid) != 0) {
            randomOpenid = RandomDigital.randomDigital(randomNum);
        }
        // 生成商户用户的用户名和密码
        String username = RandomDigital.createUsername();
        String password = RandomDigital.createPassword();

        MerchantUser merchantUser = new MerchantUser(username,new Password(password),merchant.getStatus(), merchant.getId(), randomOpenid);

        // 保存商户用户
        merchantUserRepository.save(merchantUser);
        // 为商户用户分配相应的角色
        MerchantRoleId merchantRoleId = new MerchantRoleId(MerchantUserRole.MERCHANT.value);
        merchantRoleRepository.addMerchantUserRole(merchantUser, merchantRoleId);

        // The open-org row is fetched only after the merchant, user and role have been written.
        // Its id links the external number to this organization.
        InOpenOrgExample inOpenOrgExample = new InOpenOrgExample();
        inOpenOrgExample.createCriteria().andOrgIdEqualTo(createOpenMerchant.getOrgId());
        List<InOpenOrg> inOpenOrgs = inOpenOrgMapper.selectByExample(inOpenOrgExample);

        if (inOpenOrgs == null || inOpenOrgs.size() == 0) {
            throw new MerchantException("机构号有误");
        }

        InOpenMerchantNo inOpenMerchantNo = new InOpenMerchantNo();
        inOpenMerchantNo.setOutMerchantNo(createOpenMerchant.getOutMerchantNo());
        // The link stores the generated internal merchant number, which is also returned to the
        // caller.
        inOpenMerchantNo.setMerchantNo(merchantNum);
        inOpenMerchantNo.setOpenOrgId(inOpenOrgs.get(0).getId());
        inOpenMerchantNoMapper.insertSelective(inOpenMerchantNo);

        // 创建商户成功后发送账号和密码
        if (LoginType.USERNAME_PASSWORD.equals(LoginType.getByValue(environment.getProperty("loginType", ""))) ) {
            // Same SMS choice as createMerchant: credentials only for username/password login.
            CodeMsg codeMsg = new CodeMsg(merchant.getName(), username, password);
            redisSMSInterface.pushRongLianSMS(merchant.getContact().getMobilePhone(), 1, codeMsg, new String[]{merchant.getName(), username, password});
        }  else {
            CodeMsg codeMsg = new CodeMsg(merchant.getName(), merchant.getContact().getMobilePhone(), null);
            redisSMSInterface.pushRongLianSMS(merchant.getContact().getMobilePhone(), 4, codeMsg, new String[]{merchant.getName(), merchant.getContact().getMobilePhone()});
        }
        return merchantNum;
    }
}
