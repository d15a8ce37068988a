/*
 * Handles account work for back-office managers and merchant staff: login with an optional Aliyun
 * AFS slider check, creating, editing and password changes for accounts, filtering a user's menu
 * components by the products the merchant uses, and enabling or disabling a store user. Merchant
 * staff are kept as three linked records: a StoreUser row, a MerchantUser login row that points at
 * it through StoreUserId, and a role link in MerchantRoleRepository. Create methods must save the
 * StoreUser first because its id feeds the MerchantUser. Back-office accounts are User records,
 * found by username or by a Manager's mobile phone.
 */
package com.brivitra.domain.identityaccess.service;

import com.alibaba.fastjson.JSON;
import com.aliyuncs.DefaultAcsClient;
import com.aliyuncs.IAcsClient;
import com.aliyuncs.afs.model.v20180112.AuthenticateSigRequest;
import com.aliyuncs.afs.model.v20180112.AuthenticateSigResponse;
import com.aliyuncs.profile.DefaultProfile;
import com.aliyuncs.profile.IClientProfile;
import com.brivitra.commons.Check;
import com.brivitra.commons.RandomDigital;
import com.brivitra.commons.RegularCheck;
import com.brivitra.domain.identityaccess.exception.MerchantUserExistException;
import com.brivitra.domain.identityaccess.exception.MerchantUserNotExistsException;
import com.brivitra.domain.identityaccess.exception.PasswordErrorException;
import com.brivitra.domain.identityaccess.exception.PasswordRuleException;
import com.brivitra.domain.identityaccess.exception.PasswordVerifyException;
import com.brivitra.domain.identityaccess.exception.PasswordWrongException;
import com.brivitra.domain.identityaccess.exception.UserLoginException;
import com.brivitra.domain.identityaccess.model.MerchantRoleId;
import com.brivitra.domain.identityaccess.model.MerchantRoleRepository;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.MerchantUserRole;
import com.brivitra.domain.identityaccess.model.Password;
import com.brivitra.domain.identityaccess.model.Status;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserId;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.domain.identityaccess.model.User;
import com.brivitra.domain.identityaccess.model.UserId;
import com.brivitra.domain.identityaccess.model.UserRepository;
import com.brivitra.domain.identityaccess.service.model.CreateManagerUser;
import com.brivitra.domain.identityaccess.service.model.CreateMerchantUser;
import com.brivitra.domain.identityaccess.service.model.EditManagerUser;
import com.brivitra.domain.identityaccess.service.model.EditMerchantUser;
import com.brivitra.domain.identityaccess.service.model.ModifyMobilePhone;
import com.brivitra.domain.identityaccess.service.model.ModifyPassword;
import com.brivitra.domain.identityaccess.service.model.UserLogin;
import com.brivitra.promote.domain.manager.model.Manager;
import com.brivitra.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.manager.model.ManagerRepository;
import com.brivitra.domain.merchant.exception.MerchantNotExistsException;
import com.brivitra.merchant.domain.exception.StoreUnauthorizedAccess;
import com.brivitra.merchant.domain.exception.UnauthorizedAccessException;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.Store;
import com.brivitra.merchant.domain.model.StoreId;
import com.brivitra.merchant.domain.model.StoreRepository;
import com.brivitra.partner.platform.dao.InMerchantComponentMenuHasProductMapper;
import com.brivitra.partner.platform.dao.InMerchantUseProductMapper;
import com.brivitra.partner.platform.model.InMerchantComponentMenuHasProduct;
import com.brivitra.partner.platform.model.InMerchantUseProduct;
import com.brivitra.partner.platform.model.InMerchantUseProductExample;
import com.brivitra.privileges.dal.dto.MerchantUserDTO;
import com.brivitra.privileges.dal.dto.UserComponentDTO;
import com.brivitra.privileges.dal.dto.UserLoginDTO;
import com.brivitra.privileges.dal.dto.UserLoginInfoDTO;
import com.brivitra.privileges.dal.mapper.UserDalDomainMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 账号领域服务
 *
 */
@Component
public class UserDomainService {
    private static final Logger log = LoggerFactory.getLogger(UserDomainService.class);

    /**
     * Holds back-office User accounts; used by login, by username generation and by password
     * changes.
     */
    @Autowired
    private UserRepository userRepository;

    /**
     * Used only by verifyAccounts, to find a Manager by mobile phone when the login name matches
     * no User.
     */
    @Autowired
    private ManagerRepository managerRepository;

    @Autowired
    private MerchantUserRepository merchantUserRepository;

    @Autowired
    private StoreUserRepository storeUserRepository;

    @Autowired
    private MerchantRoleRepository merchantRoleRepository;

    /**
     * Query mapper for merchant-user name and openid uniqueness counts, the merchant login lookup,
     * the login-info lookup and the per-user component list.
     */
    @Autowired
    private UserDalDomainMapper userDalDomainMapper;

    /**
     * Read only in removeProductComponent, to learn which products the merchant uses.
     */
    @Autowired
    private InMerchantUseProductMapper inMerchantUseProductMapper;

    /**
     * Read only in removeProductComponent; every component-to-product row is loaded with no
     * filter.
     */
    @Autowired
    private InMerchantComponentMenuHasProductMapper inMerchantComponentMenuHasProductMapper;

    @Autowired
    private StoreRepository storeRepository;

    /**
     * This field and the next two are read in afsValidate to build the AFS client and request;
     * property defaults apply when the keys are absent.
     */
    @Value("${aliyun.accesskey.id:''}")
    private String accesskey;

    @Value("${aliyun.accesskey.secret:''}")
    private String secret;

    @Value("${aliyun.afs.appkey:''}")
    private String aliyunAfsAppkey;

    /**
     * Endpoint host registered for the afs product on every afsValidate call; defaults to
     * afs.aliyuncs.com.
     */
    @Value("${aliyun.afs.domain:afs.aliyuncs.com}")
    private String aliyunAfsDomain;


    /**
     * A blank login flag means a plain name and password check with no slider step. Otherwise all
     * four AFS fields must be non-blank and pass afsValidate before the password is checked, so a
     * bad slider result is reported before any account lookup.
     */
    public void login(UserLogin userLogin) throws Exception {
        if (StringUtils.isBlank(userLogin.getLoginFlag())) {
            verifyAccounts(userLogin.getUsername(), userLogin.getPassword());
        } else {
            if (StringUtils.isBlank(userLogin.getAfsToken())
                    || StringUtils.isBlank(userLogin.getCsessionid())
                    || StringUtils.isBlank(userLogin.getAfsScene())
                    || StringUtils.isBlank(userLogin.getSig())) {
                throw new UserLoginException("请进行滑动验证");
            }
           // A network or SDK failure inside afsValidate comes back as false, so the user sees the
           // retry message, not an exception.
           boolean validate = afsValidate(userLogin);
            if (!validate) {
                throw new UserLoginException("请再尝试一次");
            }
            verifyAccounts(userLogin.getUsername(),userLogin.getPassword());
        }

    }

    /**
     * Tries the name as a User username first; if none exists, treats it as a Manager mobile phone
     * and loads the User linked to that manager. Every failure (no manager, no linked user, wrong
     * password) throws the same UserLoginException with no message, so the caller cannot tell
     * which step failed.
     */
    private void verifyAccounts(String username, String password) {
        //商户用户登录
        User user = userRepository.fromByUsername(username);
        //商户用户不存在(后台登录)
        if (user == null) {
            //手机号登录
            Manager manager = managerRepository.fromByMobilePhone(username);
            if (manager == null) {
                throw new UserLoginException();
            }
            ManagerId id = manager.getId();
            user = userRepository.selectInfoByManagerId(new User(id));
            if (user == null) {
                throw new UserLoginException();
            }
        }
        // Builds a Password from the raw input and compares it with the stored Password through
        // Password.equals.
        if (!new Password(password).equals(user.getPassword())) {
            throw new UserLoginException();
        }
    }


    /**
     * Draws random usernames until one has no existing row, then saves a User with a random
     * password. The loop has no attempt limit. The returned User carries the generated Password,
     * so it is the caller's one chance to hand on the credentials.
     */
    public User createUser(ManagerId creatorId, ManagerId managerId) {
        String username;
        //判断用户名重复
        while (true) {
            username = RandomDigital.createUsername();

            if (checkUserName(username)) {
                break;
            }
        }
        String password = RandomDigital.createPassword();
        User user = new User(username, new Password(password), creatorId, managerId);
        userRepository.save(user);
        return user;
    }

    /**
     * Checks in this order: new and confirmation values match, the new value passes
     * Check.checkString, then the old password matches the stored one. Only after all three does
     * it update the User. The account is found through the manager's login info id, not the
     * manager id itself.
     */
    public void modifyPassword(ModifyPassword modifyPassword) throws PasswordVerifyException, PasswordRuleException, PasswordWrongException {
        ManagerId managerId = modifyPassword.getManagerId();
        UserLoginInfoDTO userLoginInfoDto = userDalDomainMapper.selectLoginUserInfo(managerId.getId());
        String newPassword = modifyPassword.getNewPassword();
        String vailPassword = modifyPassword.getVailPassword();
        String oldPassword = modifyPassword.getOldPassword();

        //验证出入的新密码
        boolean equals = StringUtils.equals(newPassword, vailPassword);
        if (!equals) {
            throw new PasswordVerifyException();
        }
        // The first check already made both strings equal, so this passes exactly when the new
        // password passes Check.checkString.
        if (!Check.checkString(newPassword) && !Check.checkString(vailPassword)) {
            throw new PasswordRuleException();
        }

        //验证旧密码是否一致
        User user = userRepository.fromId(new UserId(userLoginInfoDto.getId()));
        boolean correct = new Password(oldPassword).equals(user.getPassword());
        if (!correct) {
            throw new PasswordWrongException();
        }
        // updatePassword gets the raw string; any conversion into the stored form happens inside
        // User.
        user.updatePassword(newPassword);
        userRepository.update(user);
    }

    /**
     * True only when no User has this username; createUser uses it to stop its retry loop.
     */
    private boolean checkUserName(String username) {
        int count = userRepository.countByUsername(username);
        if (count == 0) {
            return true;
        }
        return false;
    }

    public void modifyPhone(ModifyMobilePhone modifyMobilePhone) {

    }

    /**
     * Same flow as createUser(CreateMerchantUser) except the StoreUser gets no portrait and the
     * generated openid is returned. Steps: password format check, name uniqueness, save StoreUser,
     * pick a free 32-digit openid, save MerchantUser linked to the StoreUser, then add the role.
     */
    public String createApiUser(CreateMerchantUser createMerchantUser) {
        //验证密码是否合法
        if (!RegularCheck.checkStringStandard(createMerchantUser.getPassword())) {
            throw new PasswordErrorException();
        }
        //验证商户名是否重复
        int usernameCount = userDalDomainMapper.checkMerchantUserName(createMerchantUser.getUsername(), -1L);
        // Only a count of exactly 1 is rejected here, while the edit methods reject any non-zero
        // count.
        if (usernameCount == 1) {
            throw new MerchantUserExistException();
        }
        //增加店员
        StoreUser storeUser = new StoreUser(new StoreId(createMerchantUser.getStoreId()), new MerchantId(createMerchantUser.getMerchantId()), StoreUser.Status.getStatus(createMerchantUser.getMerchantEnable().byteValue()),
                createMerchantUser.getRealname(), createMerchantUser.getMobilePhone(), StoreUser.Sex.getSex(createMerchantUser.getSex()), StoreUser.UserType.getType(createMerchantUser.getType()));
        // Saved before the MerchantUser is built, since the next step reads storeUser.getId() to
        // link the two rows.
        storeUserRepository.save(storeUser);
        //增加门店用户
        //验证openid重复
        String randomOpenid = RandomDigital.randomOnlyNumber(32);
        // Regenerates the 32-digit numeric openid while the mapper reports a row already holding
        // it; each clash is logged and retried with no limit.
        while (userDalDomainMapper.checkMerchantUserOpenid(randomOpenid) == 1) {
            randomOpenid = RandomDigital.randomOnlyNumber(32);
            log.info("openid有重复,再次生成");
        }
        // The merchant user's status comes from the same merchantEnable byte as the store user's.
        // The literal 0 fills one field of MerchantUser at creation.
        MerchantUser merchantUser = new MerchantUser(new StoreUserId(storeUser.getId().getId()), new MerchantId(createMerchantUser.getMerchantId()), Status.getStatus(createMerchantUser.getMerchantEnable().byteValue()),
                createMerchantUser.getUsername(), new Password(createMerchantUser.getPassword()), 0, randomOpenid);
        merchantUserRepository.save(merchantUser);
        //增加账号角色
        MerchantRoleId merchantRoleId = null;
        // Type maps to role: CLERK gets MASTER, SERVICE gets SALEMAN. Any other type leaves
        // merchantRoleId null, and that null goes to addMerchantUserRole. For example, type CLERK
        // gives a MerchantRoleId built from MASTER.value.
        if (createMerchantUser.getType().equals(StoreUser.UserType.CLERK.value)) {
            merchantRoleId = new MerchantRoleId(MerchantUserRole.MASTER.value);
        } else if (createMerchantUser.getType().equals(StoreUser.UserType.SERVICE.value)) {
            merchantRoleId = new MerchantRoleId(MerchantUserRole.SALEMAN.value);
        }
        merchantRoleRepository.addMerchantUserRole(merchantUser, merchantRoleId);
        return randomOpenid;
    }


    /**
     * Creates a staff account with a portrait, following the same order as createApiUser but
     * returning nothing.
     */
    public void createUser(CreateMerchantUser createMerchantUser) {
        //验证密码是否合法
        if (!RegularCheck.checkStringStandard(createMerchantUser.getPassword())) {
            throw new PasswordErrorException();
        }
        //验证商户名是否重复
        int usernameCount = userDalDomainMapper.checkMerchantUserName(createMerchantUser.getUsername(), -1L);
        if (usernameCount == 1) {
            throw new MerchantUserExistException();
        }
        //增加店员
        StoreUser storeUser = new StoreUser(new StoreId(createMerchantUser.getStoreId()), new MerchantId(createMerchantUser.getMerchantId()), StoreUser.Status.getStatus(createMerchantUser.getMerchantEnable().byteValue()),
                createMerchantUser.getRealname(), createMerchantUser.getMobilePhone(), StoreUser.Sex.getSex(createMerchantUser.getSex()), StoreUser.UserType.getType(createMerchantUser.getType()),
                createMerchantUser.getPortrait());
        storeUserRepository.save(storeUser);
        //验证图片
        if (createMerchantUser.getPortrait() != null) {
            setStoreUserImg(storeUser.getId().getId(), createMerchantUser.getPortrait());
        }
        //增加门店用户
        //验证openid重复
        String randomOpenid = RandomDigital.randomOnlyNumber(32);
        while (userDalDomainMapper.checkMerchantUserOpenid(randomOpenid) == 1) {
            randomOpenid = RandomDigital.randomOnlyNumber(32);
            log.info("openid有重复,再次生成");
        }
        MerchantUser merchantUser = new MerchantUser(new StoreUserId(storeUser.getId().getId()), new MerchantId(createMerchantUser.getMerchantId()),
                Status.getStatus(createMerchantUser.getMerchantEnable().byteValue()), createMerchantUser.getUsername(), new Password(createMerchantUser.getPassword()), 0, randomOpenid);
        merchantUserRepository.save(merchantUser);
        //增加账号角色
        MerchantRoleId merchantRoleId = null;
        if (createMerchantUser.getType().equals(StoreUser.UserType.CLERK.value)) {
            merchantRoleId = new MerchantRoleId(MerchantUserRole.MASTER.value);
        } else if (createMerchantUser.getType().equals(StoreUser.UserType.SERVICE.value)) {
            merchantRoleId = new MerchantRoleId(MerchantUserRole.SALEMAN.value);
        }
        merchantRoleRepository.addMerchantUserRole(merchantUser, merchantRoleId);
    }


    /**
     * Edits by MerchantUser id: loads the login row, follows its StoreUserId to the staff row, and
     * rejects a name held by any other merchant user. The store id is kept from the stored
     * StoreUser, while merchant id, status, profile fields and type come from the request. The
     * role link is then updated from the type, using the same mapping as on creation.
     */
    public void editApiUser(EditMerchantUser editMerchantUser) {
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(editMerchantUser.getId()));
        StoreUser storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        //验证用户名是否有变,有变的话验证重复
        int usernameCount = userDalDomainMapper.checkMerchantUserName(editMerchantUser.getUsername(), merchantUser.getId().getId());
        if (usernameCount != 0) {
            throw new MerchantUserExistException();
        }
        // editStoreUser mutates the loaded StoreUser in place, and the same object is passed to
        // update. Note that StoreUser.Status.getStatus takes the merchantEnable value unconverted
        // here, while the MerchantUser call below uses byteValue().
        storeUser.editStoreUser(storeUser.getId(), new StoreId(storeUser.getStoreId().getId()), new MerchantId(editMerchantUser.getMerchantId()), StoreUser.Status.getStatus(editMerchantUser.getMerchantEnable()),
                editMerchantUser.getRealname(), editMerchantUser.getMobilePhone(), StoreUser.Sex.getSex((editMerchantUser.getSex())), StoreUser.UserType.getType(editMerchantUser.getType()), editMerchantUser.getPortrait());
        storeUserRepository.update(storeUser);

        //更改商户用户
        merchantUser.editMerchantUser(merchantUser.getId(), storeUser.getId(), new MerchantId(editMerchantUser.getMerchantId()), Status.getStatus(editMerchantUser.getMerchantEnable().byteValue()), editMerchantUser.getUsername());
        merchantUserRepository.update(merchantUser);
        //修改账号角色
        MerchantRoleId merchantRoleId = null;
        if (editMerchantUser.getType().equals(StoreUser.UserType.CLERK.value)) {
            merchantRoleId = new MerchantRoleId(MerchantUserRole.MASTER.value);
        } else if (editMerchantUser.getType().equals(StoreUser.UserType.SERVICE.value)) {
            merchantRoleId = new MerchantRoleId(MerchantUserRole.SALEMAN.value);
        }
        merchantRoleRepository.updateMerchantUserRole(merchantUser, merchantRoleId);
    }

    /**
     * Unlike editApiUser, the request id is used as a StoreUser id: it is passed to
     * queryMerchantUser and to StoreUserId. The merchant user's own id, taken from the returned
     * DTO, is what the name check leaves out.
     */
    public void editUser(EditMerchantUser editMerchantUser) {
        MerchantUserDTO merchantUserDTO = userDalDomainMapper.queryMerchantUser(editMerchantUser.getId());
        //验证用户名重复
        int usernameCount = userDalDomainMapper.checkMerchantUserName(editMerchantUser.getUsername(), merchantUserDTO.getId());
        if (usernameCount != 0) {
            throw new MerchantUserExistException();
        } else {
            //修改店员
            StoreUser user = storeUserRepository.fromId(new StoreUserId(editMerchantUser.getId()));
            // A fresh StoreUser is built from request fields, store id included, rather than
            // editing the loaded object; the portrait falls back to the stored one when the
            // request portrait is null.
            StoreUser storeUser = new StoreUser(new StoreUserId(editMerchantUser.getId()), new StoreId(editMerchantUser.getStoreId()), new MerchantId(editMerchantUser.getMerchantId()),
                    StoreUser.Status.getStatus(editMerchantUser.getMerchantEnable().byteValue()), editMerchantUser.getRealname(), editMerchantUser.getMobilePhone(),
                    StoreUser.Sex.getSex(editMerchantUser.getSex()), StoreUser.UserType.getType(editMerchantUser.getType()), editMerchantUser.getPortrait() == null ? user.getPortrait() : editMerchantUser.getPortrait());
            storeUserRepository.update(storeUser);
            //验证图片
            if (editMerchantUser.getPortrait() != null) {
                setStoreUserImg(storeUser.getId().getId(), editMerchantUser.getPortrait());
            }
            //修改门店用户
            MerchantUser merchantUser = new MerchantUser(new MerchantUserId(merchantUserDTO.getId()), new StoreUserId(storeUser.getId().getId()), new MerchantId(editMerchantUser.getMerchantId()),
                    Status.getStatus(editMerchantUser.getMerchantEnable().byteValue()), editMerchantUser.getUsername());
            merchantUserRepository.update(merchantUser);
            //修改账号角色
            MerchantRoleId merchantRoleId = null;
            if (editMerchantUser.getType().equals(StoreUser.UserType.CLERK.value)) {
                merchantRoleId = new MerchantRoleId(MerchantUserRole.MASTER.value);
            } else if (editMerchantUser.getType().equals(StoreUser.UserType.SERVICE.value)) {
                merchantRoleId = new MerchantRoleId(MerchantUserRole.SALEMAN.value);
            }
            merchantRoleRepository.updateMerchantUserRole(merchantUser, merchantRoleId);
        }

    }

    /**
     * Creates a manager-side staff account: the StoreUser type is always SERVICE and the role
     * always SALEMAN, whatever the request holds. Validation, openid generation and save order
     * match the merchant-user create methods.
     */
    public void createManagerUser(CreateManagerUser createManagerUser) {
        //验证密码是否合法
        if (!RegularCheck.checkStringStandard(createManagerUser.getPassword())) {
            throw new PasswordErrorException();
        }
        //验证商户名是否重复
        int usernameCount = userDalDomainMapper.checkMerchantUserName(createManagerUser.getUsername(), -1L);
        if (usernameCount == 1) {
            throw new MerchantUserExistException();
        }
        //增加店员
        StoreUser storeUser = new StoreUser(new StoreId(createManagerUser.getStoreId()), new MerchantId(createManagerUser.getMerchantId()), StoreUser.Status.getStatus(createManagerUser.getMerchantEnable().byteValue()),
                createManagerUser.getRealname(), createManagerUser.getMobilePhone(), StoreUser.Sex.getSex(createManagerUser.getSex()), StoreUser.UserType.SERVICE,
                createManagerUser.getPortrait());
        storeUserRepository.save(storeUser);
        //增加门店用户
        //验证openid重复
        String randomOpenid = RandomDigital.randomOnlyNumber(32);
        while (userDalDomainMapper.checkMerchantUserOpenid(randomOpenid) == 1) {
            randomOpenid = RandomDigital.randomOnlyNumber(32);
            log.info("openid有重复,再次生成");
        }
        MerchantUser merchantUser = new MerchantUser(new StoreUserId(storeUser.getId().getId()), new MerchantId(createManagerUser.getMerchantId()), Status.getStatus(createManagerUser.getMerchantEnable().byteValue()),
                createManagerUser.getUsername(), new Password(createManagerUser.getPassword()), 0, randomOpenid);
        merchantUserRepository.save(merchantUser);
        //增加账号角色
        MerchantRoleId merchantRoleId = new MerchantRoleId(MerchantUserRole.SALEMAN.value);
        merchantRoleRepository.addMerchantUserRole(merchantUser, merchantRoleId);
    }

    /**
     * Looks up the login row through the StoreUser id given in the request and throws
     * MerchantUserNotExistsException if there is none. Store id, merchant id and user type are
     * kept from the stored StoreUser, while the MerchantUser gets its merchant id from the
     * request. Roles and password are not touched.
     */
    public void editManagerUser(EditManagerUser editUser) {
        MerchantUser merchantUser = merchantUserRepository.fromStoreUserId(new StoreUserId(editUser.getId()));
        if (merchantUser == null) {
            throw new MerchantUserNotExistsException();
        }
        StoreUser storeUser = storeUserRepository.fromId(new StoreUserId(editUser.getId()));
        //验证用户名是否有变,有变的话验证重复
        int usernameCount = userDalDomainMapper.checkMerchantUserName(editUser.getUsername(), merchantUser.getId().getId());
        if (usernameCount != 0) {
            throw new MerchantUserExistException();
        }
        // getType(storeUser.getUserType().value) maps the stored type through its value and back,
        // so the type stays unchanged.
        storeUser.editStoreUser(storeUser.getId(), new StoreId(storeUser.getStoreId().getId()), new MerchantId(storeUser.getMerchantId().getId()),
                StoreUser.Status.getStatus(editUser.getMerchantEnable()), editUser.getRealname(), editUser.getMobilePhone(),
                StoreUser.Sex.getSex((editUser.getSex())), StoreUser.UserType.getType(storeUser.getUserType().value), editUser.getPortrait());
        storeUserRepository.update(storeUser);
        //更改商户用户
        merchantUser.editMerchantUser(new MerchantUserId(merchantUser.getId().getId()), new StoreUserId(storeUser.getId().getId()), new MerchantId(editUser.getMerchantId()),
                Status.getStatus(editUser.getMerchantEnable().byteValue()), editUser.getUsername());
        merchantUserRepository.update(merchantUser);
    }

    /**
     * Checks the new password's format first, then finds the merchant user by StoreUser id. The
     * password is rewritten only when that user belongs to merchantId; otherwise
     * UnauthorizedAccessException is thrown. For example, a store user of merchant 7 reset with
     * merchantId 8 is refused.
     */
    public void resetPassword(long merchantId, Long storeUserId, String password) {
        //验证密码是否合法
        if (!RegularCheck.checkStringStandard(password)) {
            throw new PasswordErrorException();
        }
        MerchantUserDTO merchantUserDTO = userDalDomainMapper.queryMerchantUser(storeUserId);
        if (merchantUserDTO == null) {
            throw new MerchantUserNotExistsException();
        }
        if (merchantUserDTO.getMerchantId() == merchantId) {
            // The MerchantUser built here carries only its id, the StoreUserId and the new
            // Password, and this is the object passed to update.
            MerchantUser merchantUser = new MerchantUser(new MerchantUserId(merchantUserDTO.getId()), new StoreUserId(storeUserId), new Password(password));
            merchantUserRepository.update(merchantUser);
        } else {
            throw new UnauthorizedAccessException();
        }
    }

    /**
     * Same slider flow as login, using commons-lang instead of lang3 blank checks, but returns the
     * login DTO from the mapper query for the merchant-side session.
     */
    public UserLoginDTO merchantLogin(UserLogin userLogin) throws Exception {
        UserLoginDTO userLoginDTO;
        if (org.apache.commons.lang.StringUtils.isBlank(userLogin.getLoginFlag())) {
            userLoginDTO =verifyAccount(userLogin.getUsername(), userLogin.getPassword());
        } else {
            if (org.apache.commons.lang.StringUtils.isBlank(userLogin.getAfsToken())
                    || org.apache.commons.lang.StringUtils.isBlank(userLogin.getCsessionid())
                    || org.apache.commons.lang.StringUtils.isBlank(userLogin.getAfsScene())
                    || org.apache.commons.lang.StringUtils.isBlank(userLogin.getSig())) {
                throw new UserLoginException("请进行滑动验证");
            }
            boolean validate = afsValidate(userLogin);
            if (!validate) {
                throw new UserLoginException("请再尝试一次");
            }
            userLoginDTO = verifyAccount(userLogin.getUsername(), userLogin.getPassword());
        }
        return userLoginDTO;

    }

    /**
     * The mapper is queried with the username and the value of a Password built from the raw
     * input, so matching happens in the query, not by Password.equals. An account tied to a store
     * is refused when that store's status is WRITEOFF; an account with a null store id skips that
     * check.
     */
    private UserLoginDTO verifyAccount(String username, String password) {
        UserLoginDTO userLoginDTO = userDalDomainMapper.login(username,new Password(password).getPassword());
        if (userLoginDTO == null) {
            throw new UserLoginException();
        }
        if(userLoginDTO.getStoreId()!=null){
        Store store = storeRepository.fromId(new StoreId(userLoginDTO.getStoreId()));
        if(store.getStatus() == Store.Status.WRITEOFF){
            throw new UserLoginException();
            }
        }
        return userLoginDTO;
    }

    /**
     * Builds a new Aliyun client for the cn-hangzhou region on every call, registers the
     * configured AFS domain, and sends the session id, sig, token and scene from the browser with
     * the configured app key. Only a response code of 100 counts as passed. Any exception during
     * the call is printed and turned into false, so callers never see SDK errors.
     */
    private boolean afsValidate(UserLogin userLogin) throws Exception {
        //afs验证

        IClientProfile profile = DefaultProfile.getProfile("cn-hangzhou", accesskey, secret);
        IAcsClient client = new DefaultAcsClient(profile);
        // addEndpoint is static on DefaultProfile, so each call registers the endpoint again for
        // the whole process, not only for this client.
        DefaultProfile.addEndpoint("cn-hangzhou",
                "cn-hangzhou", "afs", aliyunAfsDomain);

        AuthenticateSigRequest request= new AuthenticateSigRequest();

        request.setSessionId(userLogin.getCsessionid()); // 必填参数，从前端获取，不可更改
        request.setSig(userLogin.getSig());  // 必填参数，从前端获取，不可更改
        request.setToken(userLogin.getAfsToken()); // 必填参数，从前端获取，不可更改
        request.setScene(userLogin.getAfsScene());  //必填参数，从前端获取，不可更改
        request.setAppKey(aliyunAfsAppkey); //必填参数，后端填写
        // A fixed remote IP is sent, not the address of the user logging in.
        request.setRemoteIp("127.0.0.1"); //必填参数，后端填写
        boolean afsCheck;
        try {
            // Request and response are logged as JSON at info level on every login attempt.
            log.info("登录afs验证请求："+ JSON.toJSONString(request));
            AuthenticateSigResponse response = client.getAcsResponse(request);
            log.info("登录afs验证响应："+ JSON.toJSONString(response));
            if (response.getCode() == 100) {
                //验签通过
                afsCheck=true;
            } else{
                afsCheck=false;
            }
        }
        catch (Exception e) {
            afsCheck=false;
            e.printStackTrace();
        }
        return afsCheck;
    }

    /**
     * Loads the components linked to the user, then drops those tied only to products the merchant
     * does not use, along with their direct children.
     */
    public List<UserComponentDTO> merchantUserComponentList(Long userId,Long merchantId){
        List<UserComponentDTO> userComponentDTOS = userDalDomainMapper.merchantUserComponentList(userId);
        //判断产品组件是否移除
        List<UserComponentDTO> resultList = removeProductComponent(userComponentDTOS, merchantId);
        return resultList;
    }

    /**
     * Works on a copy, so the mapper's list is not changed. A component id goes into the remove
     * set only when none of its component-to-product rows points at a product the merchant uses.
     * The two lists make this hold whatever order the rows come in: a used-product row both
     * records the id as kept and takes it out of the remove set, and a later unused row cannot add
     * a kept id back.
     */
    private List<UserComponentDTO> removeProductComponent(List<UserComponentDTO> userComponentDTOS, Long merchantId) {


        List<UserComponentDTO> resultList =new ArrayList<>();

        resultList.addAll(userComponentDTOS);


        InMerchantUseProductExample inMerchantUseProductExample = new InMerchantUseProductExample();
        inMerchantUseProductExample.createCriteria().andMerchantIdEqualTo(merchantId);

        //商户使用该产品信息
        List<InMerchantUseProduct> inMerchantUseProductList = inMerchantUseProductMapper.selectByExample(inMerchantUseProductExample);

        // Index of the merchant's used products keyed by product id; a repeated product id keeps
        // its last row. The map is logged after every insert.
        Map<Long, InMerchantUseProduct> map = new HashMap<>();
        for (int i = 0; i < inMerchantUseProductList.size(); i++) {
            InMerchantUseProduct inMerchantUseProduct = inMerchantUseProductList.get(i);
            Long productId = inMerchantUseProduct.getProductId();
            //商户使用的所有的产品
            map.put(productId, inMerchantUseProduct);
            log.info("product="+map.toString());
        }



        //商户组件对应的产品信息
        List<InMerchantComponentMenuHasProduct> inMerchantComponentMenuHasProductList = inMerchantComponentMenuHasProductMapper.selectByExample(null);

        //保存的需要移除的组件id
        Set<Integer> removeIdList = new HashSet<>();
        //保存需要不移除的组件id
        List<Integer> noRemoveIdList = new ArrayList<>();

        for (int i = 0; i < inMerchantComponentMenuHasProductList.size(); i++) {
            InMerchantComponentMenuHasProduct inMerchantComponentMenuHasProduct = inMerchantComponentMenuHasProductList.get(i);
            // The product id is widened to long so the lookup key matches the Long keys of the
            // map.
            InMerchantUseProduct inMerchantUseProduct = map.get(inMerchantComponentMenuHasProduct.getProductId().longValue());
            //商户使用该产品
            if (inMerchantUseProduct != null) {
                //不移除
                //判断该组件是否被使用，已经使用的组件不用移除
                log.info("noremoveId="+ inMerchantComponentMenuHasProduct.getMerchantComponentId());
                noRemoveIdList.add(inMerchantComponentMenuHasProduct.getMerchantComponentId());
                //判断是否已存在于移除列表，如果有的话就剔除掉
                removeIdList.remove(inMerchantComponentMenuHasProduct.getMerchantComponentId());
            } else {
                //移除
                boolean isRemove = true;
                //判断该组件是否被使用，已经使用的组件不用移除
                for (int j = 0; j <noRemoveIdList.size() ; j++) {
                     if(inMerchantComponentMenuHasProduct.getMerchantComponentId().equals(noRemoveIdList.get(j))){
                         isRemove = false;
                     }
                }
                if(isRemove) {
                    log.info("removeId=" + inMerchantComponentMenuHasProduct.getMerchantComponentId());
                    removeIdList.add(inMerchantComponentMenuHasProduct.getMerchantComponentId());
                }
            }

        }
        //移除列表有数据，进行剔除操作，没有则直接返回
        if (removeIdList.size() > 0) {
            //找出所有需要移除的组件(分别是一级子目录和二级子目录),进行剔除
            for (UserComponentDTO component : userComponentDTOS) {

                //一次移除二级目录下的
                Iterator<Integer> it = removeIdList.iterator();
                while (it.hasNext()) {
                    Integer next = it.next();
                    //一级子目录移除，或者二级子目录移除
                    if (component.getId().equals(next.longValue()) || component.getParentId().equals(next.longValue())) {

                        resultList.remove(component);
                    }

                }
            }

        }


        return  resultList;

    }


    /**
     * 设置店员头像
     *
     * @param storeUserId
     * @param portrait
     */
    public void setStoreUserImg(Long storeUserId, String portrait) {
        // The StoreUser holds only the id and portrait, so this update targets just the portrait.
        StoreUser storeUser = new StoreUser(new StoreUserId(storeUserId), portrait);
        storeUserRepository.update(storeUser);
    }
    /**
     * 禁用门店
     * @param storeUserId
     * @param merchantUserId
     */
    public void disableStore(StoreUserId storeUserId, MerchantUserId merchantUserId){

        //门店负责人
        MerchantUser merchantUser = merchantUserRepository.fromId(merchantUserId);
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }

        //店员
        StoreUser storeUser=storeUserRepository.fromId(storeUserId);
        if (storeUser == null) {
            throw new StoreUnauthorizedAccess();
        }
        storeUser.disabledStore();
        storeUserRepository.update(storeUser);
        // 禁用门店负责人
        MerchantUser storeMerchantUser = merchantUserRepository.fromStoreUserId(storeUserId);
        storeMerchantUser.disable();
        merchantUserRepository.update(storeMerchantUser);
    }

    /**
     * 开启门店
     * @param storeUserId
     * @param merchantUserId
     */
    public void enabledStore(StoreUserId storeUserId, MerchantUserId merchantUserId) {
        //门店负责人
        MerchantUser merchantUser = merchantUserRepository.fromId(merchantUserId);
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }

        //店员
        StoreUser storeUser = storeUserRepository.fromId(storeUserId);
        if (storeUser == null) {
            throw new StoreUnauthorizedAccess();
        }
        storeUser.enableStoreUser();
        storeUserRepository.update(storeUser);
        // 启用门店负责人
        MerchantUser storeMerchantUser = merchantUserRepository.fromStoreUserId(storeUserId);
        storeMerchantUser.enable();
        merchantUserRepository.update(storeMerchantUser);
    }


}
