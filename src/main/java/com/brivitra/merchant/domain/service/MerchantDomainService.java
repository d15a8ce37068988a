/*
 * Creates, edits, enables, disables and configures merchants by combining merchant, merchant-user,
 * role and manager repositories with lower-level mappers. Both creation paths save the merchant
 * first. They then draw random merchant numbers until the mapper reports one unused, create one
 * login user with a unique 32-length open id and generated credentials, grant it the MERCHANT
 * role, and send an SMS whose content depends on the loginType property. Edits check that the
 * merchant exists, that category and address are well formed, and that the caller has authority
 * before updateMerchant writes the changes. Enabling or disabling a merchant also applies the same
 * change to each of its users.
 */
package com.brivitra.merchant.domain.service;

import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.config.LoginType;
import com.brivitra.domain.shared.model.Address;
import com.brivitra.domain.shared.model.Contact;
import com.brivitra.merchant.dal.dto.MerchantUserDTO;
import com.brivitra.merchant.dal.mapper.MerchantDalDomainMapper;
import com.brivitra.merchant.domain.exception.MerchantCreateNullRelatedException;
import com.brivitra.merchant.domain.exception.MerchantException;
import com.brivitra.merchant.domain.exception.MerchantNoExitException;
import com.brivitra.merchant.domain.exception.MerchantParameterNoCheckException;
import com.brivitra.merchant.domain.exception.MerchantWrongCategoryAndCityException;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.merchant.domain.service.model.CreateMerchant;
import com.brivitra.merchant.domain.service.model.CreateOpenMerchant;
import com.brivitra.merchant.domain.service.model.UpdateMerchant;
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
import com.brivitra.domain.identityaccess.model.MerchantRoleId;
import com.brivitra.domain.identityaccess.model.MerchantRoleRepository;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.MerchantUserRole;
import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.domain.identityaccess.model.Status;
import com.brivitra.promote.domain.MerchantNoAuthorityException;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.manager.model.Manager;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.manager.model.ManagerRepository;
import com.brivitra.publicmodule.message.CodeMsg;
import com.brivitra.publicmodule.message.impl.RedisSMSInterfaceImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

/**
 * A Spring-managed singleton whose collaborators are all field-injected; the methods keep their
 * working data only in local variables.
 */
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
     * Supplies the parent agent id for a manager, the merchant-number uniqueness count, the users
     * linked to a merchant and the agent managers for an org id.
     */
    @Autowired
    private MerchantDalDomainMapper merchantDalDomainMapper;

    @Autowired
    private InMerchantMapper inMerchantMapper;

    @Autowired
    private MerchantUserDalDomainMapper merchantUserDalDomainMapper;
    @Autowired
    private RedisSMSInterfaceImpl redisSMSInterface;

    @Autowired
    private InOpenMerchantNoMapper inOpenMerchantNoMapper;

    @Autowired
    private InOpenOrgMapper inOpenOrgMapper;

    /**
     * Read only for the loginType property, which selects the SMS the creation methods send.
     */
    @Autowired
    private  Environment environment;

    /**
     * @description: check agent authority
     * @param: [managerId, id]
     * @return: boolean
     */
    public boolean checkMerchantAuthorityForAgent(Long managerId, Long id){
        boolean mainFlag = false;
        Manager manager = managerRepository.fromId(new ManagerId(managerId));
        Merchant merchant = merchantRepository.fromId(new MerchantId(id));
        // Returns false when either lookup finds nothing or the manager lacks an id or agent.
        // Otherwise it returns true when the manager's agent matches the merchant's agent or its
        // parent agent, so a manager of agent 7 may act on a merchant whose agent or parent agent
        // is 7.
        boolean minorFlag = manager != null && manager.getId() != null && manager.getAgentId() != null && merchant != null;
        if(minorFlag){
            mainFlag = manager.getAgentId().getId() == merchant.getAgentId().getId() || manager.getAgentId().getId() == merchant.getPAgentId().getId();
        }
        return mainFlag;
    }

    /**
     * @description: check merchant authority
     * @param: [managerId, id]
     * @return: boolean
     */
    public boolean checkMerchantAuthorityForManager(Long managerId, Long id){
        boolean mainFlag = false;
        Manager manager = managerRepository.fromId(new ManagerId(managerId));
        Merchant merchant = merchantRepository.fromId(new MerchantId(id));
        boolean minorFlag = manager != null && manager.getId() != null && manager.getAgentId() != null && merchant != null;
        if(minorFlag){
            // Only the merchant's own manager passes; the manager's agent must be non-null above
            // even though only manager ids are compared here.
            mainFlag = manager.getId().getId() == merchant.getManagerId().getId();
        }
        return mainFlag;
    }

    /**
     * @description: create one merchant
     * @param: [createMerchant]
     * @return: void
     */
    public void createMerchant(CreateMerchant createMerchant) {
        Manager manager = createMerchant.getManagerId() == null ? null : managerRepository.fromId(new ManagerId(createMerchant.getManagerId()));
        // When no manager id is given, or it names no manager, nothing is saved and
        // MerchantCreateNullRelatedException is thrown.
        boolean mainFlag = manager != null;
        if (mainFlag) {
            AgentId agentId = manager.getAgentId();
            // The agent id comes from the loaded manager, while the parent agent id comes from the
            // mapper keyed by manager id.
            AgentId pAgent = new AgentId(merchantDalDomainMapper.getPAgentId(createMerchant.getManagerId()));
            Contact contact = new Contact(createMerchant.getContact(), createMerchant.getMobilePhone(), createMerchant.getEmail());
            // The second ManagerId is fixed at 0 and the status starts as ENABLE; category,
            // address and prorata come straight from the request.
            Merchant merchant = new Merchant(agentId, new ManagerId(createMerchant.getManagerId()), pAgent, new ManagerId(0L), createMerchant.getName(), contact, Status.ENABLE, createMerchant.getCategory(), new Address(createMerchant.getProvince(), createMerchant.getCity(), createMerchant.getAddress()), createMerchant.getPayProrata());
            // Saved before number generation because the merchant number is derived from the id
            // the merchant holds once saved.
            merchantRepository.save(merchant);
            String merchantNum = RandomDigital.getMerchantRandomNum(merchant.getId().getId());
            // Redraws for as long as the mapper counts an existing merchant with that number.
            while (merchantDalDomainMapper.isMerchantNumOnly(merchantNum) != 0) {
                merchantNum = RandomDigital.getMerchantRandomNum(merchant.getId().getId());
            }
            merchant.setMerchantOnlyId(merchantNum);
            // A second write stores the chosen number on the already-saved merchant.
            merchantRepository.update(merchant);

            //4,merchantUser add
            int randomNum = 32;
            String randomOpenid = RandomDigital.randomDigital(randomNum);
            // Same retry pattern for the 32-length open id, checked against existing merchant
            // users.
            while (merchantUserDalDomainMapper.checkOpenId(randomOpenid) != 0) {
                randomOpenid = RandomDigital.randomDigital(randomNum);
            }
            String username = RandomDigital.createUsername();
            String password = RandomDigital.createPassword();
            // The user takes the merchant's status, ENABLE at this point, and is tied to it by
            // merchant id; the plain generated password is also kept in a local for the SMS.
            MerchantUser merchantUser = new MerchantUser(username, new Password(password), merchant.getStatus(), merchant.getId(), randomOpenid);
            merchantUserRepository.save(merchantUser);
            // 5,merchantRole add
            MerchantRoleId merchantRoleId = new MerchantRoleId(MerchantUserRole.MERCHANT.value);
            // Runs after the user save so the role is attached to the stored user.
            merchantRoleRepository.addMerchantUserRole(merchantUser, merchantRoleId);
            //find config center login type
            if (LoginType.USERNAME_PASSWORD.equals(LoginType.getByValue(environment.getProperty("loginType", "")))) {
                //6,send SMS
                CodeMsg codeMsg = new CodeMsg(merchant.getName(), username, password);
                // When the loginType property maps to USERNAME_PASSWORD, template 1 carries the
                // merchant name, username and password; a missing property is read as an empty
                // string before mapping.
                redisSMSInterface.pushRongLianSMS(merchant.getContact().getMobilePhone(), 1, codeMsg, new String[]{merchant.getName(), username, password});
            } else {
                //6,send SMS
                CodeMsg codeMsg = new CodeMsg(merchant.getName(), merchant.getContact().getMobilePhone(),null);
                // Otherwise template 4 carries only the merchant name and mobile phone, and the
                // generated credentials are not sent.
                redisSMSInterface.pushRongLianSMS(merchant.getContact().getMobilePhone(), 4, codeMsg, new String[]{merchant.getName(), merchant.getContact().getMobilePhone()});
            }
        } else {
            throw new MerchantCreateNullRelatedException();
        }
    }

    /**
     * @description: update a merchant,agent
     * @param: [updateMerchant]
     * @return: void
     */
    public void editMerchantForAgent(UpdateMerchant updateMerchant){
        // Both lookups run before the existence check, so a missing manager only surfaces as
        // MerchantNoAuthorityException once the merchant is found.
        Manager manager = managerRepository.fromId(new ManagerId(updateMerchant.getManagerId()));
        Merchant merchant = merchantRepository.fromId(new MerchantId(updateMerchant.getId()));
        // When the merchant does not exist, this throws MerchantNoExitException, like
        // editMerchantBySelf.
        if(merchant == null){
            throw new MerchantNoExitException();
        }else{
            // The caller must manage the merchant's own agent; a match on the parent agent alone,
            // which checkMerchantAuthorityForAgent would accept, is rejected here.
            if(manager == null || manager.getAgentId().getId() != merchant.getAgentId().getId()){
                throw new MerchantNoAuthorityException();
            }
            if(manager.getAgentId().getId() != merchant.getAgentId().getId()){
                throw new MerchantNoExitException();
            }
            // Fields are validated only after authority, so an unauthorised caller gets
            // MerchantNoAuthorityException even when the fields are also bad.
            boolean flagCategoryAndCity = checkCategoryAndCity(updateMerchant);
            if (!flagCategoryAndCity) {
                throw new MerchantWrongCategoryAndCityException();
            }
            // Reloads manager and merchant by id for a final authority check before the write.
            boolean flag = checkMerchantAuthorityForAgent(updateMerchant.getManagerId(), merchant.getId().getId());
            if(!flag){
                throw new MerchantParameterNoCheckException();
            }
            updateMerchant(merchant, updateMerchant);
        }

    }

    /**
     * @description: update a merchant,merchant
     * @param: [updateMerchant]
     * @return: void
     */
    public void editMerchantBySelf(UpdateMerchant updateMerchant){
        Merchant merchant = merchantRepository.fromId(new MerchantId(updateMerchant.getId()));
        if(merchant != null){
            boolean flagCategoryAndCity = checkCategoryAndCity(updateMerchant);
            if (flagCategoryAndCity) {
                // Passes only when the request's manager id equals the merchant's manager id, as
                // compared in checkMerchantAuthorityForManager.
                boolean flag = checkMerchantAuthorityForManager(updateMerchant.getManagerId(), merchant.getId().getId());
                if(flag){
                    updateMerchant(merchant, updateMerchant);
                }else{
                    throw new MerchantParameterNoCheckException();
                }
            } else {
                throw new MerchantWrongCategoryAndCityException();
            }
        }else{
            throw new MerchantNoExitException();
        }
    }

    /**
     * @description: reset merchant password
     * @param: [id, password]
     * @return: void
     */
    public void resetMerchantPassword(Long id, String password){
        Merchant merchant = merchantRepository.fromId(new MerchantId(id));
        if (merchant == null) {
            throw new MerchantNoExitException();
        }
        // Loads the single user for the merchant; the new password is wrapped in Password and
        // written back through the repository.
        MerchantUser merchantUser = merchantUserRepository.fromMerchantId(merchant.getId());
        merchantUser.setPassword(new Password(password));
        merchantUserRepository.update(merchantUser);
    }

    /**
     * @description: enable a merchant by id
     * @param: [id]
     * @return: void
     */
    public void enableMerchant(Long id){
        Merchant merchant = merchantRepository.fromId(new MerchantId(id));
        if (merchant != null) {
            merchant.enable();
            merchantRepository.update(merchant);
            // User ids come from the mapper by merchant id. Each user is then reloaded through the
            // repository, enabled and updated as a domain object. An empty list leaves only the
            // merchant changed.
            List<MerchantUserDTO> merchantUserIds = merchantDalDomainMapper.getMerchantUserByMerchantId(id);
            if (merchantUserIds.size() > 0) {
                merchantUserIds.forEach(merchantUserDto -> {
                    MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(merchantUserDto.getMerchantUserId()));
                    merchantUser.enable();
                    merchantUserRepository.update(merchantUser);
                });
            }
        } else {
            throw new MerchantNoExitException();
        }
    }

    /**
     * @description: disable a merchant by id
     * @param: [id]
     * @return: void
     */
    public void disableMerchant(Long id){
        Merchant merchant = merchantRepository.fromId(new MerchantId(id));
        if (merchant != null) {
            merchant.disable();
            merchantRepository.update(merchant);
            // Mirrors enableMerchant: the merchant is disabled first, then each linked user is
            // reloaded, disabled and updated.
            List<MerchantUserDTO> merchantUserIds = merchantDalDomainMapper.getMerchantUserByMerchantId(id);
            if (merchantUserIds.size() > 0) {
                merchantUserIds.forEach(merchantUserDto -> {
                    MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(merchantUserDto.getMerchantUserId()));
                    merchantUser.disable();
                    merchantUserRepository.update(merchantUser);
                });
            }
        } else {
            throw new MerchantNoExitException();
        }
    }

    /**
     * @description: configure the Alipay prorata limit of a merchant by id
     * @param: [id, proraraLimit]
     * @return: void
     */
    public void configAliProraraLimit(Long id, Double proraraLimit){
        Merchant merchant = merchantRepository.fromId(new MerchantId(id));
        if (merchant != null) {
            // The limit is handed unchanged to the merchant, which applies it; this method only
            // loads the merchant and persists the result.
            merchant.configAliProraraLimit(proraraLimit);
            merchantRepository.update(merchant);
        } else {
            throw new MerchantNoExitException();
        }
    }

    /**
     * @description: configure the WeChat prorata limit of a merchant by id
     * @param: [id, proraraLimit]
     * @return: void
     */
    public void configWXProraraLimit(Long id, Double proraraLimit){
        Merchant merchant = merchantRepository.fromId(new MerchantId(id));
        if (merchant != null) {
            // Same flow as configAliProraraLimit, but for the other prorata limit.
            merchant.configWXProraraLimit(proraraLimit);
            merchantRepository.update(merchant);
        } else {
            throw new MerchantNoExitException();
        }
    }

    /**
     * @description: check that category has three non-empty parts and the address fields are filled
     * @param: [updateMerchantCommand]
     * @return: boolean
     */
    private boolean checkCategoryAndCity(UpdateMerchant updateMerchantCommand) {
        // A null command counts as invalid instead of throwing.
        if(updateMerchantCommand == null){
            return false;
        }
        String category = updateMerchantCommand.getCategory();
        // Despite its name, city holds the street address, so this first gate needs a non-empty
        // category and a non-empty address.
        String city = updateMerchantCommand.getAddress();
        boolean fillStatus = (category != null && !category.equals("") && city != null && !city.equals(""));
        boolean flag;
        if (fillStatus) {
            String[] a = category.split(",");
            // For example, "a,b,c" passes; "a,,c" splits to three parts with an empty middle and
            // fails; "a,b" has two parts and fails; "a,b,c," passes because split drops the
            // trailing empty part.
            boolean aStatus = (a.length == 3 && a[0] != null && !a[0].equals("") && a[1] != null && !a[1].equals("") && a[2] != null && !a[2].equals(""));
            // The address is already known to be non-empty here; city and province only need to be
            // non-null, so empty values pass.
            boolean bStatus = updateMerchantCommand.getAddress() != null && updateMerchantCommand.getCity() != null && updateMerchantCommand.getProvince() != null;
            flag = (aStatus && bStatus);
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * @description: merchant update
     * @param: [merchant, updateMerchant]
     * @return: void
     */
    private void updateMerchant(Merchant merchant, UpdateMerchant updateMerchant){
        // Builds a fresh Address from the request and passes every editable field to the merchant,
        // so fields absent from the request are passed on as null.
        Address address = new Address(updateMerchant.getProvince(),updateMerchant.getCity(),updateMerchant.getAddress());
        merchant.updateMerchantInEdit(updateMerchant.getName(),updateMerchant.getContact(),updateMerchant.getMobilePhone(),address,updateMerchant.getCategory(),updateMerchant.getEmail(),updateMerchant.getPayProrata());
        merchantRepository.update(merchant);
    }

    /**
     * Checks whether a merchant other than the given id already uses the sub_mch_id.
     *
     * @param id
     * @param subMchId
     * @return true if the sub_mch_id is taken by another merchant
     */
    public boolean checkSubMchIdRepeat(Long id, String subMchId) {
        InMerchantExample example = new InMerchantExample();
        example.createCriteria().andSubMchIdEqualTo(subMchId);
        List<InMerchant> inMerchantList = inMerchantMapper.selectByExample(example);
        if (inMerchantList != null && inMerchantList.size() > 0) {
            for (InMerchant inMerchant : inMerchantList) {
                // Rows carrying the given id are skipped. With id 5, rows with ids 5 and 8 give
                // true, while a lone row with id 5 gives false. A null id makes every matching row
                // count.
                if (id != null && id.equals(inMerchant.getId())) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Creates a merchant for an external organisation and returns the generated merchant number,
     * which is also recorded against the caller's outside merchant number.
     */
    public String createOpenMerchant(CreateOpenMerchant createOpenMerchant) {
        InOpenMerchantNoExample inOpenMerchantNoExample = new InOpenMerchantNoExample();
        inOpenMerchantNoExample.createCriteria().andOutMerchantNoEqualTo(createOpenMerchant.getOutMerchantNo());
        List<InOpenMerchantNo> inOpenMerchantNos = inOpenMerchantNoMapper.selectByExample(inOpenMerchantNoExample);
        // Rejects an outside merchant number that is already mapped, before anything is written.
        if (inOpenMerchantNos != null && inOpenMerchantNos.size() > 0) {
            throw new MerchantException("外部商户号已存在");
        }

        // The org id selects agent managers; the first one returned becomes the merchant's manager
        // and supplies its agent and parent agent.
        List<InAgentManager> inAgentManagers = merchantDalDomainMapper.fromManagerByAgent(createOpenMerchant.getOrgId());
        if(inAgentManagers == null || inAgentManagers.size() == 0){
            throw new MerchantException("机构号有误");
        }
        InAgentManager inAgentManager = inAgentManagers.get(0);
        AgentId pAgent = new AgentId(merchantDalDomainMapper.getPAgentId(inAgentManager.getId()));
        Contact contact = new Contact(createOpenMerchant.getContactName(), createOpenMerchant.getMobilePhone(), createOpenMerchant.getEmail());
        // Province and city codes are parsed with Integer.parseInt, so a non-numeric code throws
        // NumberFormatException before the save; category and prorata are left null.
        Merchant merchant = new Merchant(new AgentId(inAgentManager.getAgentId()), new ManagerId(inAgentManager.getId()), pAgent, new ManagerId(0L), createOpenMerchant.getMerchantName(), contact, Status.ENABLE, null, new Address(Integer.parseInt(createOpenMerchant.getProvinceCode()), Integer.parseInt(createOpenMerchant.getCityCode()), createOpenMerchant.getAddress()), null);
        merchantRepository.save(merchant);
        String merchantNum = RandomDigital.getMerchantRandomNum(merchant.getId().getId());
        // Same number-drawing loop as createMerchant, keyed by the id assigned on save.
        while (merchantDalDomainMapper.isMerchantNumOnly(merchantNum) != 0) {
            merchantNum = RandomDigital.getMerchantRandomNum(merchant.getId().getId());
        }
        merchant.setMerchantOnlyId(merchantNum);
        merchantRepository.update(merchant);

        //4,merchantUser add
        int randomNum = 32;
        String randomOpenid = RandomDigital.randomDigital(randomNum);
        // Same open id retry as createMerchant; username and password are generated the same way.
        while (merchantUserDalDomainMapper.checkOpenId(randomOpenid) != 0) {
            randomOpenid = RandomDigital.randomDigital(randomNum);
        }
        String username = RandomDigital.createUsername();
        String password = RandomDigital.createPassword();
        MerchantUser merchantUser = new MerchantUser(username, new Password(password), merchant.getStatus(), merchant.getId(), randomOpenid);
        merchantUserRepository.save(merchantUser);
        // 5,merchantRole add
        MerchantRoleId merchantRoleId = new MerchantRoleId(MerchantUserRole.MERCHANT.value);
        merchantRoleRepository.addMerchantUserRole(merchantUser, merchantRoleId);
        InOpenOrgExample inOpenOrgExample = new InOpenOrgExample();
        inOpenOrgExample.createCriteria().andOrgIdEqualTo(createOpenMerchant.getOrgId());
        List<InOpenOrg> inOpenOrgs = inOpenOrgMapper.selectByExample(inOpenOrgExample);
        // This org lookup runs after the merchant, user and role writes above, so a failure here
        // throws after those writes were issued.
        if (inOpenOrgs == null || inOpenOrgs.size() == 0) {
            throw new MerchantException("机构号有误");
        }
        InOpenMerchantNo inOpenMerchantNo = new InOpenMerchantNo();
        inOpenMerchantNo.setOutMerchantNo(createOpenMerchant.getOutMerchantNo());
        inOpenMerchantNo.setMerchantNo(merchantNum);
        inOpenMerchantNo.setOpenOrgId(inOpenOrgs.get(0).getId());
        // The mapping row links the outside number, the generated merchant number and the id of
        // the first matching open org.
        inOpenMerchantNoMapper.insertSelective(inOpenMerchantNo);
        //find config center login type
        if (LoginType.USERNAME_PASSWORD.equals(LoginType.getByValue(environment.getProperty("loginType", "")))) {
            //6,send SMS
            CodeMsg codeMsg = new CodeMsg(merchant.getName(), username, password);
            // Same SMS choice as createMerchant: template 1 with credentials under
            // USERNAME_PASSWORD, otherwise template 4 with name and phone.
            redisSMSInterface.pushRongLianSMS(merchant.getContact().getMobilePhone(), 1, codeMsg, new String[]{merchant.getName(), username, password});
        } else {
            //6,send SMS
            CodeMsg codeMsg = new CodeMsg(merchant.getName(), merchant.getContact().getMobilePhone(),null);
            redisSMSInterface.pushRongLianSMS(merchant.getContact().getMobilePhone(), 4, codeMsg, new String[]{merchant.getName(), merchant.getContact().getMobilePhone()});
        }
        // Returned so the caller can refer to the new merchant by its generated number.
        return merchantNum;
    }
}
